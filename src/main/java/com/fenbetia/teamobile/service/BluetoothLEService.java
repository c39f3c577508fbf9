/*
 * Wraps the pen communication agent in a bound Android service. Clients bind, get the service
 * through LocalBinder, then call initialize() before connect(), since the connection and status
 * methods use the agent that initialize() sets. Pen events arrive later on the TQLPenSignal
 * callback. It records connection state, forwards dots and offline-download progress to the
 * registered listeners, and copies pen status into static T1Constants fields. Changes are
 * announced as broadcasts with no extras, so receivers read the new values from T1Constants;
 * close() drops the agent, and initialize() must run again before further use.
 */
package com.fenbetia.teamobile.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.fenbetia.teamobile.T1Constants;
import com.midera.tqlpencomm.Dot;
import com.midera.tqlpencomm.PenCommAgent;
import com.midera.tqlpencomm.listener.TQLPenSignal;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BluetoothLEService extends Service {

    private final static String TAG = "BluetoothLEService";

    public final static String ACTION_GATT_CONNECTED = "ACTION_GATT_CONNECTED";
    public final static String ACTION_GATT_DISCONNECTED = "ACTION_GATT_DISCONNECTED";
    public final static String ACTION_GATT_SERVICES_DISCOVERED = "ACTION_GATT_SERVICES_DISCOVERED";
    public final static String ACTION_PEN_STATUS_CHANGE = "ACTION_PEN_STATUS_CHANGE";
    public final static String ACTION_DATA_AVAILABLE = "ACTION_DATA_AVAILABLE";
    public final static String EXTRA_DATA = "COM.EXAMPLE.SONIXBLESAMPLE.EXTRA_DATA";

    public final static String DEVICE_DOES_NOT_SUPPORT_UART = "DEVICE_DOES_NOT_SUPPORT_UART";
    public final static String RECEVICE_DOT = "RECEVICE_DOT";

    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;

    /**
     * Address of the pen that connect() last targeted; the disconnect callback and close() clear
     * it, so a later connect() to the same pen starts a fresh connection.
     */
    private String mBluetoothDeviceAddress;
    /**
     * Each listener slot holds one listener and may stay null, so every forwarding callback checks
     * for null first.
     */
    private OnDataReceiveListener onDataReceiveListener = null;
    private OnConnectStateListener onConnectStateListener = null;
    /**
     * connect() sets this to STATE_CONNECTING; only the pen callback moves it to STATE_CONNECTED
     * or STATE_DISCONNECTED.
     */
    private int mConnectionState = STATE_DISCONNECTED;
    /**
     * Set in initialize(); null before that and after close().
     */
    private PenCommAgent bleManager;

    int nInvalidPositionCount = 0;
    int nMaxInvalidPositionCount = 5;

    /**
     * Gets live dots from onReceiveDot, stored offline strokes one dot at a time, the offline
     * count from onOfflineDataList and the download result flag.
     */
    public interface OnDataReceiveListener {
        void onOfflineDataReceive(Dot dot);
        void onDataReceive(Dot dot);

        void onOfflineDataNum(int num);

        void onFinishedOfflineDown(boolean bSuccess);
    }

    /**
     * onConnected passes on the agent's raw success code and pen address unchanged.
     */
    public interface OnConnectStateListener {
        void onConnected(int nSucc, String s);

        void onDisconnected();
    }

    /**
     * The intent carries only the action, so receivers learn details from T1Constants or by
     * calling into the service.
     */
    private void broadcastUpdate(final String action) {
        final Intent intent = new Intent(action);
        sendBroadcast(intent);
    }

    @Override
    public void onCreate() {
        Log.i(TAG, "onCreate");
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags,int startId) {
        Log.i(TAG, "onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Every bind gets the same LocalBinder, so all clients share this instance and its single
        // listener slots.
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }


    /**
     * Initializes the pen communication agent.
     *
     * @return Return true if the initialization is successful.
     */
    public boolean initialize() {
        bleManager = PenCommAgent.GetInstance(getApplication());
        // The callback is registered before the capability checks, so it stays attached even when
        // this method returns false.
        bleManager.setTQLPenSignalListener(mPenSignalCallback);

        if (!bleManager.isSupportBluetooth()) {
            Log.e(TAG, "Unable to Support Bluetooth");
            return false;
        }
        if(!bleManager.isSupportBLE()){
            Log.e(TAG, "Unable to Support BLE.");
            return false;
        }
        return true;
    }

    /**
     * Connects to the pen with the given address.
     *
     * @param address
     *            The device address of the destination device.
     *
     * @return Return true if the connection is initiated successfully. The
     *         connection result is reported asynchronously through the
     *         pen signal callback.
     */
    public boolean connect(final String address) {
        // A null address is rejected before the agent is touched, so this check works even before
        // initialize().
        if (address == null) {
            Log.w(TAG,"BluetoothAdapter not initialized or unspecified address.");
            return false;
        }
// Previously connected device. Try to reconnect.
        if (mBluetoothDeviceAddress != null
                && address.equals(mBluetoothDeviceAddress)
                && bleManager.isConnect(address)) {
            // Reached only when the address matches the last target and the agent reports that pen
            // linked; no second connect is issued.
            Log.d(TAG,"Trying to use an existing pen for connection.");
            return true;
        }

        // Every other case issues a connect: a new address, the first call, or the same pen no
        // longer linked. The address is recorded at once, and true means only that the request
        // went out; the outcome arrives through onConnected or onDisconnected.
        Log.d(TAG,"Trying to create a new connection.");
        bleManager.connect(address);
        mBluetoothDeviceAddress = address;
        mConnectionState = STATE_CONNECTING;
        return true;
    }

    /**
     * Get the connect status
     */
    public  boolean isConnect(){
        return bleManager.isConnect();
    }

    /**
     * Disconnects an existing connection or cancel a pending connection. The
     * disconnection result is reported asynchronously through the
     * pen signal callback.
     */
    public void disconnect() {
        // Uses the address recorded by connect(); the field is cleared later by the onDisconnected
        // callback, not here.
        bleManager.disconnect(mBluetoothDeviceAddress);
    }

    /**
     * After using a given BLE device, the app must call this method to ensure
     * resources are released properly.
     */
    public void close() {
        // A second call returns here because the first one nulled the agent.
        if (bleManager == null) {
            return;
        }
        Log.w(TAG,"mBluetoothGatt closed");
        bleManager.disconnect(mBluetoothDeviceAddress);
        mBluetoothDeviceAddress = null;
        // After this, initialize() must run again before connect(), isConnect(), disconnect() or
        // getPenStatus(), each of which uses the agent.
        bleManager = null;
    }

    /**
     * 获取笔状态
     */
    public void getPenStatus() {
        Log.d(TAG,"----------getPenStatus----------");
        // The reply comes asynchronously through onReceivePenStatus.
        bleManager.ReqPenStatus();
    }

    /**
     * transfrom seconds to date
     */
    public static String timedate(Long seconds) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The value passes through an int. Values outside the int range, or null (which becomes
        // the text null), make parseInt throw NumberFormatException.
        int i = Integer.parseInt(String.valueOf(seconds));
        // 1000L keeps the millisecond product a long. For example, 60 gives 60000 ms, formatted as
        // 1970-01-01 00:01:00 when the default time zone is UTC.
        String date = sdr.format(new Date(i * 1000L));
        return date;
    }

    /**
     * Lets in-process clients take the service object straight from the IBinder returned by
     * onBind.
     */
    public class LocalBinder extends Binder {
        public BluetoothLEService getService() {
            return BluetoothLEService.this;
        }
    }

    private final IBinder mBinder = new LocalBinder();

    /**
     * The agent calls this for pen events once initialize() registers it; pen up/down, OID format,
     * authentication and offline-start events have empty bodies and are ignored.
     */
    private TQLPenSignal mPenSignalCallback = new TQLPenSignal() {

        @Override
        public void onUpDown(boolean isPenUp) {
        }

        @Override
        public void onConnected(int nSucc, String penAddress) {
            Log.d(TAG,"TQLPenSignal had Connected");
            // State and broadcast are updated whatever nSucc holds; only the listener gets the
            // code to interpret.
            mConnectionState = STATE_CONNECTED;
            broadcastUpdate(ACTION_GATT_CONNECTED);
            Log.i(TAG, "Connected to GATT server.");
            if (onConnectStateListener != null) {
                onConnectStateListener.onConnected(nSucc, penAddress);
            }
        }

        @Override
        public void onDisconnected() {
            Log.d(TAG,"TQLPenSignal had onDisconnected");
            mConnectionState = STATE_DISCONNECTED;
            broadcastUpdate(ACTION_GATT_DISCONNECTED);
            // Clearing the address here makes the next connect() to the same pen take the
            // new-connection path.
            mBluetoothDeviceAddress = null;
            if (onConnectStateListener != null) {
                onConnectStateListener.onDisconnected();
            }
        }

        @Override
        public void onReceiveOIDFormat(int oidFormat) {
            //oid format changed
        }

        @Override
        public void onReceiveOfflineStrokes(Dot dot) {
            Log.d(TAG, dot.toString());
            if (onDataReceiveListener != null) {
                // Stored offline dots go to a separate listener method from live dots, so
                // receivers can tell the two streams apart.
                onDataReceiveListener.onOfflineDataReceive(dot);
            }
        }

        @Override
        public void onOfflineDataList(int size) {
            //do something with dot size count
            if (onDataReceiveListener != null) {
                onDataReceiveListener.onOfflineDataNum(size);
            }
        }

        @Override
        public void onPenAuthenticated() {

        }

        @Override
        public void onFinishedOfflineDownload(boolean bSuccess) {
            Log.d(TAG,"-------offline download success-------");
            if (onDataReceiveListener != null) {
                onDataReceiveListener.onFinishedOfflineDown(bSuccess);
            }

        }

        @Override
        public void onStartOfflineDownload(boolean bStart) {

        }


        @Override
        public void onReceivePenStatus(long tiktime, int penTipForce,
                                       int penBatt, int penMemUsage, boolean autoPowerOnMode,
                                       boolean autoPowerOnMen, short penAutoShutdownTime,
                                       short penSensitivity) {
            Log.d(TAG, "PenStatus {"
                    + "timetick:" + tiktime
                    + ", forcemax:" + penTipForce
                    + ", battery:" + penBatt
                    + ", usedmem:" + penMemUsage
                    + ", autopowerMode:" + autoPowerOnMode
                    + ", beep:" + autoPowerOnMen
                    + ", autoshutdownTime:" + penAutoShutdownTime
                    + ", penSensitivity:" + penSensitivity + "}");
            // mtime stays 0 unless tiktime is positive. Otherwise tiktime is added as milliseconds
            // to 2010-01-01 00:00:00 in the default time zone and the sum is turned into whole
            // seconds; tiktime 1500 gives that instant plus 1 second. A parse failure is swallowed
            // and leaves 0.
            long mtime=0;
            if (tiktime > 0) {
                SimpleDateFormat   formatter   =   new   SimpleDateFormat   ("yyyy-MM-dd HH:mm:ss");
                try{
                    Log.i(TAG,"sad222222");
                    Date date=formatter.parse("2010-01-01 00:00:00");
                    mtime=date.getTime()+tiktime;
                    mtime=mtime/1000;
                }
                catch(Exception ee){

                }
            }
            // The raw tiktime, not mtime, is stored. Name, MAC and firmware are read back from the
            // agent, so bleManager must still be set when this callback runs.
            T1Constants.mBattery = penBatt;
            T1Constants.mUsedMem= penMemUsage;
            T1Constants.mTimer = tiktime;
            T1Constants.mPowerOnMode = autoPowerOnMode;
            T1Constants.mPowerOffTime = penAutoShutdownTime;
            T1Constants.mBeep = autoPowerOnMen;
            T1Constants.mPenSens = penSensitivity;
            T1Constants.mPenName = bleManager.getPenName();
            T1Constants.mBTMac = bleManager.getPenMAC();
            T1Constants.mFirmWare = bleManager.getPenFirmWare();
            T1Constants.mMCUFirmWare = bleManager.getPenMCUFirmWare();
            Log.i(TAG, "Disconnected from GATT server." + mtime);
            // Sent after every field is written, so receivers reading T1Constants see the whole
            // update.
            broadcastUpdate(ACTION_PEN_STATUS_CHANGE);

        }

        @Override
        public void onPenSensitivitySetUpResponse(boolean bSuccess) {
            // Each setup response follows this pattern: only success copies the staged tmp_ value
            // into the live field, so a failure keeps the previous setting. The broadcast is sent
            // either way, so receivers must reread the field rather than assume the change took
            // effect.
            if (bSuccess) {
                T1Constants.mPenSens = T1Constants.tmp_mPenSens;
            }
            Log.i(TAG, "Disconnected from GATT server.");
            broadcastUpdate(ACTION_PEN_STATUS_CHANGE);
        }

        @Override
        public void onPenBeepSetUpResponse(boolean bSuccess) {
            if (bSuccess) {
                T1Constants.mBeep = T1Constants.tmp_mBeep;
            }
            Log.i(TAG, "Disconnected from GATT server.");
            broadcastUpdate(ACTION_PEN_STATUS_CHANGE);
        }

        @Override
        public void onPenAutoShutdownSetUpResponse(boolean bSuccess) {
            if (bSuccess) {
                T1Constants.mPowerOffTime = T1Constants.tmp_mPowerOffTime;
            }
            Log.i(TAG, "Disconnected from GATT server.");
            broadcastUpdate(ACTION_PEN_STATUS_CHANGE);
        }

        @Override
        public void onPenAutoPowerOnSetUpResponse(boolean bSuccess) {
            if (bSuccess) {
                T1Constants.mPowerOnMode = T1Constants.tmp_mPowerOnMode;
            }
            Log.i(TAG, "Disconnected from GATT server.");
            broadcastUpdate(ACTION_PEN_STATUS_CHANGE);
        }

        @Override
        public void onPenNameSetupResponse(boolean bSuccess) {
            if (bSuccess) {
                T1Constants.mPenName = T1Constants.tmp_mPenName;
            }
            Log.i(TAG, "Disconnected from GATT server.");
            broadcastUpdate(ACTION_PEN_STATUS_CHANGE);
        }

        @Override
        public void onPenTimetickSetupResponse(boolean bSuccess) {
            if (bSuccess) {
                T1Constants.mTimer = T1Constants.tmp_mTimer;
            }
            Log.i(TAG, "Disconnected from GATT server.");
            broadcastUpdate(ACTION_PEN_STATUS_CHANGE);
        }

        @Override
        public void onReceiveDot(Dot dot) {
            Log.d(TAG, "bluetooth service recivice====="+dot.toString());
            // With no listener registered, live dots are dropped after logging.
            if (onDataReceiveListener != null) {
                onDataReceiveListener.onDataReceive(dot);
            }
        }
    };

    public void setOnDataReceiveListener(OnDataReceiveListener onDataReceiveListener) {
        // Replaces any earlier listener; passing null stops forwarding.
        this.onDataReceiveListener = onDataReceiveListener;
    }

    public void setOnConnectStateListener(OnConnectStateListener onConnectStateListener) {
        // Only one connection listener is kept, so a second client setting one takes over the
        // first one's slot.
        this.onConnectStateListener = onConnectStateListener;
    }

}
