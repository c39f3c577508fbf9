package kr.neolab.sdk.pen.penmsg;

/**
 * Stand-in for the NeoLab pen SDK's listener: the pen's dots and messages.
 */
public interface IPenMsgListener {

    void onReceiveDot(int sectionId, int ownerId, int noteId, int pageId, int x, int y, int fx, int fy,
                      int force, long timeStamp, int type, int color);

    void onReceiveMessage(PenMsg msg);
}
