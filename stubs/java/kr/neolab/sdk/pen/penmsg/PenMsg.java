package kr.neolab.sdk.pen.penmsg;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the NeoLab pen SDK's message: a type and a JSON text. The types the app reads: 2
 * connected, 4 disconnected, 5 authorized, 17 pen status ({"battery": percent}), 81 password
 * request ({"retry_count": n}), 82 and 83 password change done and failed.
 */
public class PenMsg {

    private final int penMsgType;
    private final String content;

    public PenMsg(int penMsgType, String content) {
        this.penMsgType = penMsgType;
        this.content = content;
    }

    public int getPenMsgType() {
        return penMsgType;
    }

    public String getContent() {
        return content;
    }

    public JSONObject getContentByJSONObject() {
        return getContentByJSONObject(content);
    }

    /**
     * The content as JSON, or null when it is missing or not JSON.
     */
    public static JSONObject getContentByJSONObject(String content) {
        if (content == null) {
            return null;
        }
        try {
            return new JSONObject(content);
        } catch (JSONException e) {
            return null;
        }
    }
}
