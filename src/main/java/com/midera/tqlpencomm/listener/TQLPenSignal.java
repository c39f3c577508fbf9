/*
 * One callback surface for the pen agent. It covers connection and authentication, pen up or down,
 * live and offline dots, and the offline download's list, start and finish. It also carries the
 * pen's status and one boolean answer for each settings request.
 */
package com.midera.tqlpencomm.listener;

import com.midera.tqlpencomm.Dot;

/**
 * Everything PenCommAgent reports about the pen: connection, writing, offline data, status and the
 * answers to setting requests.
 */
public interface TQLPenSignal {

    void onConnected(int forceMax, String firmwareVersion);

    void onDisconnected();

    void onUpDown(boolean isPenDown);

    void onReceiveDot(Dot dot);

    void onReceiveOfflineStrokes(Dot dot);

    void onOfflineDataList(int size);

    void onStartOfflineDownload(boolean bStart);

    void onFinishedOfflineDownload(boolean bSuccess);

    void onReceivePenStatus(long timetick, int forceMax, int battery, int usedMemory, boolean autoPowerOn,
                            boolean beep, short autoShutdownTime, short sensitivity);

    /**
     * Each SetUpResponse method answers a setting request with bSuccess only. The new value is not
     * passed back, so a caller that needs it must keep its own copy.
     */
    void onPenSensitivitySetUpResponse(boolean bSuccess);

    void onPenBeepSetUpResponse(boolean bSuccess);

    void onPenAutoShutdownSetUpResponse(boolean bSuccess);

    void onPenAutoPowerOnSetUpResponse(boolean bSuccess);

    void onPenNameSetupResponse(boolean bSuccess);

    void onPenTimetickSetupResponse(boolean bSuccess);

    void onReceiveOIDFormat(int oidFormat);

    void onPenAuthenticated();
}
