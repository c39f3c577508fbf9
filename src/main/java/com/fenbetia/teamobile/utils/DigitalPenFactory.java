/*
 * Declares the operations the app needs from either pen client: connecting by MAC address,
 * scanning over BLE, requesting, parsing and removing offline notes, and passing dots and messages
 * to listeners. getInstance picks the implementation from a DigitalPenType. The T1 client is
 * created once and cached here, so listeners set on it stay in place across later getInstance
 * calls until replaced.
 */
package com.fenbetia.teamobile.utils;

import com.fenbetia.teamobile.listener.DotDealListener;
import com.fenbetia.teamobile.listener.DotReceiveListener;
import com.fenbetia.teamobile.listener.MsgReceiveListener;
import com.midera.tqlpencomm.BLEScanner;
import com.midera.tqlpencomm.PenCommAgent;

import java.util.List;

import kr.neolab.sdk.ink.structure.Stroke;

/**
 * One contract for both digital pens. getInstance hands out the pen client of the given type:
 * N2PenClientCtrl's singleton for the N2 pen, one T1PenClientCtrl kept here for the T1 pen.
 */
public abstract class DigitalPenFactory {

    /**
     * Created on the first T1 request and then reused; nothing here ever clears it.
     */
    private static DigitalPenFactory mT1Instance;

    public static DigitalPenFactory getInstance(DigitalPenType type) {
        if (type == DigitalPenType.T1) {
            if (mT1Instance == null) {
                synchronized (DigitalPenFactory.class) {
                    // Checked again under the lock so a thread that waited on it does not replace
                    // the client another thread has just made.
                    if (mT1Instance == null) {
                        mT1Instance = new T1PenClientCtrl();
                    }
                }
            }
            return mT1Instance;
        }
        // Every type other than T1 gets this client, and that includes null, because the T1
        // comparison above simply fails.
        return N2PenClientCtrl.getInstance();
    }

    public abstract boolean connect(String mac);

    public abstract void disconnect();

    public abstract int init();

    public abstract int getIsInited();

    public abstract void findAllDevices(BLEScanner.OnBLEScanListener listener);

    public abstract void stopFindAllDevices();

    public abstract void reqPenStatus();

    public abstract void reqOfflineData(int sectionId, int ownerId, int noteId);

    public abstract void removeOfflineData(int sectionId, int ownerId, int noteId);

    public abstract boolean deleteOfflineData();

    public abstract String[] getOfflineFiles();

    public abstract List<Stroke[]> parseOfflineData();

    public abstract PenCommAgent getPenCommAgent();

    public abstract void setDotReceiveListener(DotReceiveListener listener);

    public abstract void setMsgReceiveListener(MsgReceiveListener listener);

    public abstract void setDotDealListener(DotDealListener listener);
}
