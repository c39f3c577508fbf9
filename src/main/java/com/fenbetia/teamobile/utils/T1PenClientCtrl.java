/*
 * Adapts the shared PenCommAgent to the app's listener interfaces. The constructor initialises the
 * agent and registers this object for its callbacks. Later calls such as connect, scanning and pen
 * setup pass straight through to the agent. Agent callbacks go back out through three optional
 * listeners: connection and offline-download events go to msgReceiveListener, and live dots are
 * posted to the main thread for dotReceiveListener and dotDealListener. The MAC address and
 * connection flag are static and so shared by all instances; a successful connect sets them and
 * onDisconnected clears them.
 */
package com.fenbetia.teamobile.utils;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.listener.DotDealListener;
import com.fenbetia.teamobile.listener.DotReceiveListener;
import com.fenbetia.teamobile.listener.MsgReceiveListener;
import com.midera.tqlpencomm.BLEScanner;
import com.midera.tqlpencomm.Dot;
import com.midera.tqlpencomm.PenCommAgent;
import com.midera.tqlpencomm.listener.TQLPenSignal;

import java.util.List;

import kr.neolab.sdk.ink.structure.Stroke;

public class T1PenClientCtrl extends DigitalPenFactory implements TQLPenSignal {
    private static final String TAG = "T1PenClientCtrl";

    private static T1PenClientCtrl mInstance;

    private PenCommAgent mPenCommAgent;
    /**
     * Set by connect and onConnected and cleared by onDisconnected; the isConnected() method does
     * not read it and asks the agent instead.
     */
    private static volatile boolean isConnected;
    /**
     * Empty or null means no pen is known; both disconnect and isConnected() check it before they
     * touch the agent.
     */
    private static volatile String mMacAddress;
    /**
     * Stays -1 until the constructor stores the agent's init result; init() does not update it.
     */
    private int isInited = -1;

    DotReceiveListener dotReceiveListener;
    MsgReceiveListener msgReceiveListener;
    DotDealListener dotDealListener;

    /**
     * Built on the application's main looper so that live dots reach listeners on the UI thread;
     * because it is static, each new instance replaces it for all instances.
     */
    private static Handler mHandler;




    public T1PenClientCtrl() {
        mHandler = new Handler(App.getInstance().getMainLooper());
        mPenCommAgent = PenCommAgent.GetInstance(App.getInstance());
        isInited = mPenCommAgent.init();
        setXYDataFormat(1);
        isConnected = false;
        mPenCommAgent.setTQLPenSignalListener(this);
    }

    @Override
    public boolean connect(String macAddress) {
        Logger.d(TAG, "Connect MacAddress ===> " + macAddress);
        // State and the success message change only when the agent reports success; on false
        // nothing is stored and the caller just gets false.
        boolean result = mPenCommAgent.connect(macAddress);
        if (result) {
            mMacAddress = macAddress;
            isConnected = true;
            // The listener is optional; without it a successful connect is only logged.
            if (msgReceiveListener != null) {
                msgReceiveListener.receiveMsg(BaseContents.T1PEN_CONNECTION_SUCCESS, "");
            }
            Logger.i(TAG, "T1 connect success!");
        }
        return result;
    }


    @Override
    public int getIsInited() {
        return isInited;
    }

    @Override
    public int init() {
        Logger.d(TAG, "init");
        // Runs the agent's init again and returns its code, leaving isInited unchanged.
        return mPenCommAgent.init();
    }

    @Override
    public void disconnect() {
        // mMacAddress is cleared only in onDisconnected, so it stays set after this request until
        // that callback runs.
        if (!TextUtils.isEmpty(mMacAddress)) {
            Logger.d(TAG, "disconnect macaddress ===> " + mMacAddress);
            mPenCommAgent.disconnect(mMacAddress);
        }
    }

    @Override
    public void findAllDevices(@NonNull BLEScanner.OnBLEScanListener listener) {
        Logger.d(TAG, "findAllDevices Start");
        mPenCommAgent.FindAllDevices(listener);
    }

    @Override
    public void stopFindAllDevices() {
        Logger.d(TAG, "findAllDevices Stop");
        mPenCommAgent.stopFindAllDevices();
    }

    public void setXYDataFormat(int countType) {
        Logger.d(TAG, "setXYDataFormat ===> " + countType);
        mPenCommAgent.setXYDataFormat(countType);
    }

    public boolean isConnected() {
        try {
            // Returns false without querying the agent when no address is stored; an exception
            // from the agent also yields false.
            if (TextUtils.isEmpty(mMacAddress)) {
                return false;
            } else {
                return mPenCommAgent.isConnect();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.e(TAG, "isConnected exception! " + ex.getMessage());
        }
        return false;
    }

    @Override
    public void reqPenStatus() {
        mPenCommAgent.ReqPenStatus();
    }

    public String getMacAddress() {
        return mMacAddress;
    }

    public String getPenName() {
        return mPenCommAgent.getPenName();
    }

    public void reqSetupPenSensitivity(short sensitivity) {
        mPenCommAgent.ReqSetupPenSensitivity(sensitivity);
    }

    public void reqSetupPenName(String penName) {
        mPenCommAgent.ReqSetupPenName(penName);
    }

    @Override
    public void setDotReceiveListener(DotReceiveListener dotReceiveListener) {
        this.dotReceiveListener = dotReceiveListener;
    }

    @Override
    public void setMsgReceiveListener(MsgReceiveListener msgReceiveListener) {
        this.msgReceiveListener = msgReceiveListener;
    }

    @Override
    public String[] getOfflineFiles() {
        return new String[0];
    }

    @Override
    public List<Stroke[]> parseOfflineData() {
        return null;
    }

    @Override
    public void removeOfflineData(int sectionId, int ownerId, int bookId) {

    }

    @Override
    public void reqOfflineData(int sectionId, int ownerId, int bookId) {

    }

    @Override
    public boolean deleteOfflineData() {
        return false;
    }

    @Override
    public void setDotDealListener(DotDealListener dotDealListener) {
        this.dotDealListener = dotDealListener;
    }

    @Override
    public PenCommAgent getPenCommAgent() {
        return mPenCommAgent;
    }

    @Override
    public void onConnected(int i, String s) {
        Logger.d(TAG, "onConnected ===>  forceMax : " + i + ", fwVersion : " + s);
        isConnected = true;
        // The three-second wait and the offline-list request run on a new thread, so the callback
        // thread is not blocked. Any exception from the request is ignored.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 连接后延时再请求离线数据列表
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                try {
                    mPenCommAgent.ReqOfflineDataList();
                } catch (Exception e) {
                }

            }
        }).start();

    }

    @Override
    public void onDisconnected() {
        Logger.d(TAG, "onDisconnected");
        // Emptying the address makes isConnected() return false and makes disconnect() skip the
        // agent until the next successful connect.
        isConnected = false;
        mMacAddress = "";
        if (msgReceiveListener != null) {
            msgReceiveListener.receiveMsg(BaseContents.T1PEN_PEN_CONNECTION_FAILURE, "");
        }
    }

    @Override
    public void onOfflineDataList(int i) {
        Logger.d(TAG, "onOfflineDataList i : " + i);

        if (msgReceiveListener != null) {
            // The int argument is sent as its decimal string, so 5 becomes "5".
            msgReceiveListener.receiveMsg(BaseContents.T1PEN_OFFLINE_DATA_NOTE_LIST,i+"");
        }
    }

    @Override
    public void onStartOfflineDownload(boolean b) {
        Logger.d(TAG, "onStartOfflineDownload : " + b);
        // Only a true flag is forwarded; false is logged and dropped.
        if (msgReceiveListener != null && b) {
            msgReceiveListener.receiveMsg(BaseContents.T1PEN_OFFLINE_DATA_SEND_START,"");
        }
    }

    @Override
    public void onFinishedOfflineDownload(boolean b) {
        Logger.d(TAG, "onFinishedOfflineDownload : " + b);
        //已经下载完成！
        if (msgReceiveListener != null && b) {
            msgReceiveListener.receiveMsg(BaseContents.T1PEN_OFFLINE_DATA_SEND_FINISHED,"");
        }
    }


    @Override
    public void onReceiveOfflineStrokes(Dot dot) {
        Logger.d(TAG, "onReceiveOfflineStrokes");
        Logger.d(TAG, "onReceiveDot ===> X: " + dot.x + ", Y: " + dot.y + ", force: " + dot.force + ", DotType: " + dot.type);
        // Unlike onReceiveDot, this calls the listener directly on the agent's callback thread
        // instead of posting to mHandler, and only dotReceiveListener is notified.
        if (dotReceiveListener != null) {
            dotReceiveListener.receiveDot(dot.SectionID, dot.OwnerID, dot.BookID, dot.PageID, dot.x, dot.y, dot.fx, dot.fy, dot.force, dot.timelong, convertDotType2N2(dot.type),0);
        }

    }

    @Override
    public void onPenAuthenticated() {
        Logger.d(TAG, "onPenAuthenticated");
    }

    @Override
    public void onPenAutoPowerOnSetUpResponse(boolean b) {
        Logger.d(TAG, "onPenAutoPowerOnSetUpResponse");
    }

    @Override
    public void onPenAutoShutdownSetUpResponse(boolean b) {
        Logger.d(TAG, "onPenAutoShutdownSetUpResponse");
    }

    @Override
    public void onPenBeepSetUpResponse(boolean b) {
        Logger.d(TAG, "onPenBeepSetUpResponse");
    }

    @Override
    public void onPenSensitivitySetUpResponse(boolean b) {
        Logger.d(TAG, "onPenSensitivitySetUpResponse");
    }


    @Override
    public void onReceiveDot(final Dot dot) {
        Logger.d(TAG, "onReceiveDot ===> X: " + dot.x + ", Y: " + dot.y + ", pageId: " + dot.PageID + ", DotType: " + dot.type);
        try {
            // Posting moves both listener calls onto the main looper, and both read the same final
            // dot. dotReceiveListener gets the separate integer and fractional coordinates, while
            // dotDealListener gets them combined and scaled by convertToPaperCoordinateX/Y.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (dotReceiveListener != null) {
                        dotReceiveListener.receiveDot(dot.SectionID, dot.OwnerID, dot.BookID, dot.PageID, dot.x, dot.y, dot.fx, dot.fy, dot.force, dot.timelong, convertDotType2N2(dot.type),0);
                    }
                    if (dotDealListener != null) {
                        dotDealListener.dealDot(dot.SectionID, dot.OwnerID, dot.BookID, dot.PageID, convertToPaperCoordinateX(dot.x, dot.fx), convertToPaperCoordinateY(dot.y, dot.fy), dot.force, dot.timelong, convertDotType2N2(dot.type),0);
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    @Override
    public void onReceivePenStatus(long l, int i, int i1, int i2, boolean b, boolean b1, short i3, short i4) {
        // Only the third int and the second boolean are logged; the other values are ignored.
        Logger.d(TAG, "onReceivePenStatus ===> battery : " + i1 + ", beep : " + b1);
    }

    @Override
    public void onUpDown(boolean pendown) {
        if (pendown) {
            Logger.d(TAG, "Pen Down");
        } else {
            Logger.d(TAG, "Pen Up");
        }
    }

    @Override
    public void onPenTimetickSetupResponse(boolean b) {
        Logger.d(TAG, "onPenTimetickSetupResponse");
    }

    @Override
    public void onPenNameSetupResponse(boolean b) {
        Logger.d(TAG, "onPenNameSetupResponse");
    }

    /**
     * 将点码坐标转换成点阵坐标
     *
     * @param xInt   坐标x的整数部分
     * @param xFloat 坐标x的小数部分
     */
    public float convertToPaperCoordinateX(int xInt, int xFloat) {
        // The fractional part counts hundredths: x=10 and fx=50 give 10.5, and 10.5*1.3547*72/25.4
        // is about 40.32.
        double x = (float) (xInt + (double) xFloat * 0.01);
        return (float) (x * 1.3547 * 72 / 25.4);
    }


    /**
     * 将点码坐标转换成点阵坐标
     *
     * @param yInt   坐标y的整数部分
     * @param yFloat 坐标y的小数部分
     */
    public float convertToPaperCoordinateY(int yInt, int yFloat) {
        double y = (float) (yInt + (double) yFloat * 0.01);
        // Same as X but with the factor 1.3758: y=10 and fy=50 give 10.5*1.3758*72/25.4, about
        // 40.95.
        return (float) (y * 1.3758 * 72 /25.4);
    }


    /**
     * 将点的类型转换为对应的类型值。
     */
    private int convertDotType2N2(Dot.DotType dotType) {
        // PEN_DOWN maps to 17 and PEN_UP to 20; every other type, including null, maps to 18.
        if (dotType == Dot.DotType.PEN_DOWN) {
            return 17;
        } else if (dotType == Dot.DotType.PEN_UP) {
            return 20;
        } else {
            return 18;
        }
    }

    @Override
    public void onReceiveOIDFormat(int i) {

    }
}
