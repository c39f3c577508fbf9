package kr.neolab.sdk.pen;

import java.io.File;

import kr.neolab.sdk.pen.penmsg.IPenMsgListener;

/**
 * Stand-in for the NeoLab pen SDK's controller interface: the requests the app makes of the pen.
 * Answers come to the IPenMsgListener.
 */
public interface IPenCtrl {

    void startup();

    void setListener(IPenMsgListener listener);

    void connect(String address);

    void disconnect();

    void inputPassword(String password);

    void reqSetupPassword(String oldPassword, String newPassword);

    void reqPenStatus();

    void reqAddUsingNoteAll();

    void reqOfflineDataList();

    void reqOfflineData(int sectionId, int ownerId, int noteId);

    void removeOfflineData(int sectionId, int ownerId);

    void reqSetupAutoPowerOnOff(boolean on);

    void reqSetupPenBeepOnOff(boolean on);

    void reqSetupPenTipColor(int color);

    void reqSetupAutoShutdownTime(short minutes);

    void reqSetupPenSensitivity(short sensitivity);

    void upgradePen(File firmware);

    void suspendPenUpgrade();
}
