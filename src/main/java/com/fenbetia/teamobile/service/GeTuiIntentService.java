/*
 * Handles callbacks from the GeTui push SDK; all events except pass-through messages are only
 * logged. A message payload becomes text through the platform default charset and is parsed as
 * JSON into a GeTuiPojo. It is then wrapped in a GeTuiEventType keyed by its type and posted on
 * the RxBus singleton, so subscribers act on it rather than this class.
 */
package com.fenbetia.teamobile.service;

import android.content.Context;
import android.text.TextUtils;

import com.android.looedu.homework_lib.model.GeTuiPojo;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.fenbetia.teamobile.EventType.GeTuiEventType;
import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public class GeTuiIntentService extends GTIntentService {

    private String TAG = "GeTuiIntentService";

    public GeTuiIntentService() {}

    @Override
    public void onReceiveServicePid(Context context, int pid){
        Logger.e(TAG, "onReceiveServicePid " + pid);
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Logger.e(TAG, "onReceiveClientId " +  clientid);
    }

    // 在收到透传消息时调用
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage message) {
        Logger.e(TAG, "onReceiveMessageData " + message.getPayload().toString());
        String output = new String(message.getPayload());
        Logger.i(TAG, "onReceiveMessageData " + output);
        // Empty payloads are skipped without posting anything.
        if (!TextUtils.isEmpty(output)) {
            try {
                GeTuiPojo geTuiPojo = new Gson().fromJson(output, GeTuiPojo.class);
                if (geTuiPojo == null){
                    // Gson yields null for some inputs, such as the JSON literal null. The
                    // fallback takes the single character after the first colon as the type, so
                    // only a one-digit type survives. Content is the text between the last colon
                    // and the last double quote.
                    String type = output.substring(output.indexOf(":")+1, output.indexOf(":")+2);
                    String content = output.substring(output.lastIndexOf(":") + 1, output.lastIndexOf("\""));
                    geTuiPojo = new GeTuiPojo(Integer.parseInt(type),content);
                }
                GeTuiEventType eventType = new GeTuiEventType(geTuiPojo.getType(), geTuiPojo);
                RxBus.getInstance().post(eventType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Logger.e(TAG, "onReceiveOnlineState " + online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Logger.e(TAG, "onReceiveCommandResult appId:" + cmdMessage.getAppid() + " action:" + cmdMessage.getAction());
    }
}
