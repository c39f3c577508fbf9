/*
 * Bridges an Android app and a BLE smart pen. It scans for pens and connects through a pooled GATT
 * layer, gated by a small SQLite whitelist. It also sends command frames to the pen and turns
 * notification replies into cached status fields, a chained status read and listener callbacks.
 * Each 10-byte stroke packet is decoded into a 62-byte record, then into a Dot with page
 * remapping, force scaling, tilt correction and pen down/move/up classification, and delivered to
 * a TQLPenSignal. Nearly all decoder, status and stroke state lives in fields shared by the online
 * and offline paths, so the packets of one stream must reach split in order.
 */
package com.midera.tqlpencomm;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.midera.tqlpencomm.listener.OnBLEConnectListener;
import com.midera.tqlpencomm.listener.OnBLEReceiveDataListener;
import com.midera.tqlpencomm.listener.OnBLEWriteDataListener;
import com.midera.tqlpencomm.listener.OnBLEWriteDescriptorListener;
import com.midera.tqlpencomm.listener.TQLPenSignal;
import com.midera.tqlpencomm.util.BLELogUtil;
import com.midera.tqlpencomm.util.QueueUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Receives GATT callbacks as the receive, write and descriptor listener. As a Runnable, it is the
 * body of the worker thread that GetInstance starts; that thread drains myQueue through the
 * StrokeCorrector.
 */
public class PenCommAgent implements OnBLEReceiveDataListener, OnBLEWriteDataListener, OnBLEWriteDescriptorListener, Runnable {


    private static final String TAG = "PenCommAgent";
    private static final String TAG1 = "PenCommAgent1";
    /**
     * Success: code=0 Failure:code is Non-zero.
     */
    private static final int ERR_NOTBLUETOOTH = 30001;
    /**
     * init returns one of these error codes, or 0 when Bluetooth and BLE are both present.
     */
    private static final int ERR_NOTSUPPORTBLE = 30002;
    private static final int ERR_CANNOTENABLE = 30003;

    /**
     * Each UUID is kept in two forms: strings are passed to writeData and writeDescriptor, and
     * UUID objects are compared against incoming characteristics in onReceiveData.
     */
    public static final String STR_DESCRIPTOR_CCCD = "";
    public static final UUID DESCRIPTOR_CCCD = UUID.fromString(STR_DESCRIPTOR_CCCD);
    public static final String STR_STROKE_SERVICE_UUID = "";
    public static final UUID STROKE_SERVICE_UUID = UUID.fromString(STR_STROKE_SERVICE_UUID);
    public static final String STR_STROKE_WRITE_CHAR_UUID = "";
    public static final UUID STROKE_WRITE_CHAR_UUID = UUID.fromString(STR_STROKE_WRITE_CHAR_UUID);
    public static final String STR_STROKE_NOTIFY_CHAR_UUID = "";
    public static final UUID STROKE_NOTIFY_CHAR_UUID = UUID.fromString(STR_STROKE_NOTIFY_CHAR_UUID);

    /**
     * The command service carries request frames and their status and value replies, which
     * penNotifyCommand parses.
     */
    public static final String STR_COMMAND_SERVICE_UUID = "";
    public static final UUID COMMAND_SERVICE_UUID = UUID.fromString(STR_COMMAND_SERVICE_UUID);
    public static final String STR_COMMAND_WRITE_CHAR_UUID = "";
    public static final UUID COMMAND_WRITE_CHAR_UUID = UUID.fromString(STR_COMMAND_WRITE_CHAR_UUID);
    public static final String STR_COMMAND_NOTIFY_CHAR_UUID = "";
    public static final UUID COMMAND_NOTIFY_CHAR_UUID = UUID.fromString(STR_COMMAND_NOTIFY_CHAR_UUID);

    /**
     * The offline service carries dots stored on the pen. Its notifications are enabled only after
     * the pen accepts an offline upload request.
     */
    public static final String STR_OFFLINE_SERVICE_UUID = "";
    public static final UUID OFFLINE_SERVICE_UUID = UUID.fromString(STR_OFFLINE_SERVICE_UUID);
    public static final String STR_OFFLINE_WRITE_CHAR_UUID = "";
    public static final UUID OFFLINE_WRITE_CHAR_UUID = UUID.fromString(STR_OFFLINE_WRITE_CHAR_UUID);
    public static final String STR_OFFLINE_NOTIFY_CHAR_UUID = "";
    public static final UUID OFFLINE_NOTIFY_CHAR_UUID = UUID.fromString(STR_OFFLINE_NOTIFY_CHAR_UUID);

    /**
     * The singleton built lazily by GetInstance; every later call returns this same object.
     */
    private static PenCommAgent pencommagent;
    /**
     * The listener that receives connection events, dots and status results. It is static, so the
     * most recent setTQLPenSignalListener call wins. connect and the stroke code call it without a
     * null check, so set it before connecting.
     */
    private static TQLPenSignal pensignal;
    /**
     * Chosen once in the constructor from checkSDK. When true, scans use BLEScanner; when false,
     * scans use the adapter's legacy startLeScan path.
     */
    private boolean isSupBle = true;
    private static Application mApplication;
    private static BluetoothAdapter mBluetoothAdapter;
    /**
     * The address that every command write and notification subscription targets. It is set by
     * connect before the connection outcome is known.
     */
    private static String curMac;
    private BLEBluetoothGattPool bleBluetoothGattPool;
    private BLEScanner bleScanner;
    private BLEWriteData bleWriteData;
    /**
     * Shared by the worker thread in run and by penOfflinedata. Both pass it one dot at a time and
     * receive a list of corrected dots.
     */
    private StrokeCorrector strokeCorrector = new StrokeCorrector();
    /**
     * Polled by run. Its entries are cast to Dot when dequeued, so anything placed in it must be a
     * Dot.
     */
    private QueueUtils myQueue = new QueueUtils();
    /**
     * On the legacy scan path, the app callback is stored here and leScanCallBack keeps the exact
     * adapter callback instance. stopLeScan must receive that same instance to stop the scan.
     */
    private BLEScanner.OnBLEScanListener appScanCallBack = null;
    private BluetoothAdapter.LeScanCallback leScanCallBack = null;

    /************message ID***********************/
    private final int MSG_STOP_SCAN = 10001;
    private final int MSG_REQ_NAME = 20001;
    private final int MSG_REQ_VER = 20002;

    private final int MSG_REQ_TIME = 20003;
    private final int MSG_REQ_FORCMAX = 20004;
    private final int MSG_REQ_BAT = 20005;
    private final int MSG_REQ_MEM = 20006;
    private final int MSG_REQ_ONMODE = 20007;
    private final int MSG_REQ_BEEP = 20008;
    private final int MSG_REQ_OFFTIME = 20009;
    private final int MSG_REQ_SENSI = 20010;
    private final int MSG_REQ_ALLSTATUS = 21000;
    private final int MSG_REQ_MAC = 200020;

    /**
     * True from an accepted pen-down dot until the next pen-up. Both the online and the offline
     * dot paths read and write it.
     */
    private static boolean firstDot = false;
    /**
     * Cached pen status, filled by penNotifyCommand replies and returned by the getters. Each
     * field keeps the default shown here until its reply arrives.
     */
    private static String mPen_name = "SmartPen";
    private static String mPen_firmware = "";
    private static String mMCUPen_firmware = "";
    private static String mPen_mac = "";
    private static long mPen_timetick = 0;
    private static int mPen_forcemax = 0;
    private static int mPen_battery = 0;
    private static boolean mPen_charging = false;
    private static int mPen_usedmem = 0;
    private static boolean mPen_autopowermode = false;
    private static boolean mPen_beep = false;
    /**
     * Holds the auto-shutdown time reported by NOTIFY_AUTOOFFTIME, or the value committed after a
     * successful write.
     */
    private static int mPen_autoshutdownTime = 20;
    /**
     * Selects the force-scaling branch in outputForce, 0 to 4. It is updated by a sensitivity read
     * or by a confirmed sensitivity write.
     */
    private static int mPen_penSensitivity = 0;
    private static int mPenLED = 0;
    private static int mPen_OfflineDataList = 0;
    private  static  String mPen_penCustomerID = "";
    /**
     * Selects how penStrokeDot and penOfflinedata remap coordinates and page ids. 0 leaves them
     * unchanged; 1 and 2 apply the two grid transforms.
     */
    private static int mPen_penOIDSize = 0;
    private  static  int mPen_tmp_penOIDSize= 0;
    private  static  int mPen_penOwnerID= 0;
    private  static  int mPen_tmp_penOwnerID= 0;
    private  static  int mPen_penSectionID= 0;
    private  static  int mPen_tmp_penSectionID= 0;
    private  static int mPen_twenpressure = 0;
    private  static int mPen_threepressure = 0;
    private static int mPen_tmp_pressure = 0;
    private static int mPen_type = 0;
    private static int mPen_DotType = 0;
    private static int mPen_DataType = 0;
    private static int mPen_EnableLED = 0;

    /********************temporal parameters************************/
    private static String mPen_tmp_name;
    /**
     * Each setter stores the requested value in one of these fields before writing it. The
     * matching status reply copies it into the cached field only when the pen reports success, so
     * a failed write leaves the cache unchanged.
     */
    private static long mPen_tmp_timetick;
    private static boolean mPen_tmp_autopoermode;
    private static boolean mPen_tmp_beep;
    private static int mPen_tmp_autoshutdownTime;
    private static int mPen_tmp_penSensitivity;
    private static int mPen_tmp_PenLED;
    private int gXYDataFormat = 0;

    /**
     * Request and reply codes sit in byte 0 of every command frame. In most pairs the reply is the
     * request plus one, for example CMD_READ_NAME 0xA0 and NOTIFY_NAME 0xA1. penNotifyCommand
     * switches on the reply codes.
     */
    private static final byte CMD_READ_NAME         =  (byte) (0xA0);
    private static final byte NOTIFY_NAME          =  (byte) (0xA1);
    private static final byte CMD_WRITE_NAME        =  (byte) (0xA2);
    private static final byte NOTIFY_NAME_STATUS     =  (byte) (0xA3);
    private static final byte CMD_READ_MAC          =  (byte) (0xA4);
    private static final byte NOTIFY_MAC           =  (byte) (0xA5);
    private static final byte CMD_READ_FIRMWARE     =  (byte) (0xA6);
    private static final byte NOTIFY_FIRMWARE      =  (byte) (0xA7);
    private static final byte CMD_READ_BATTERY     =  (byte) (0xA8);
    private static final byte NOTIFY_BATTERY       =  (byte) (0xA9);
    private static final byte CMD_READ_TIME        =  (byte) (0xAA);
    private static final byte NOTIFY_TIME         =  (byte) (0xAB);
    private static final byte CMD_WRITE_TIME        =  (byte) (0xAC);
    private static final byte NOTIFY_TIME_STATUS     =  (byte) (0xAD);
    private static final byte CMD_READ_AUTOOFFTIME  =  (byte) (0xB0);
    private static final byte NOTIFY_AUTOOFFTIME  = (byte) (0xB1);
    private static final byte CMD_WRITE_AUTOOFFTIME =  (byte) (0xB2);
    private static final byte NOTIFY_AUTOOFFTIME_STATUS =  (byte) (0xB3);
    private static final byte CMD_WRITE_FACTORYRESET    =  (byte) (0xB4);
    private static final byte NOTIFY_FACTORYRESET_STATUS        =  (byte) (0xB5);
    private static final byte CMD_READ_USEDMEM   =  (byte) (0xB6);
    private static final byte NOTIFY_USEDMEM  = (byte) (0xB7);
    private static final byte CMD_READ_AUTOONMODE   = (byte) (0xB8);
    private static final byte NOTIFY_AUTOONMODE    =  (byte) (0xB9);
    private static final byte CMD_WRITE_AUTOONMODE  =  (byte) (0xBA);
    private static final byte NOTIFY_AUTOONMODE_STATUS        =  (byte) (0xBB);
    private static final byte CMD_READ_BEEP        =  (byte) (0xBC);
    private static final byte NOTIFY_BEEP         =  (byte) (0xBD);
    private static final byte CMD_WRITE_BEEP        =  (byte) (0xBE);
    private static final byte NOTIFY_BEEP_STATUS       =  (byte) (0xBF);

    /**
     * Offline-transfer codes. NOTIFY_OFFLINE_END_STATUS has no request of its own here; the pen
     * sends it when a transfer finishes.
     */
    private static final byte CMD_OFFLINE_INFO          =  (byte) (0xC0);
    private static final byte NOTIFY_OFFLINE_INFO       =  (byte) (0xC1);
    private static final byte CMD_WRITE_OFFLINE_UPLOAD  =  (byte) (0xC2);
    private static final byte NOTIFY_OFFLINE_UPLOAD_STATUS     =  (byte) (0xC3);
    private static final byte NOTIFY_OFFLINE_END_STATUS  = (byte) (0xC5);
    private static final byte CMD_OFFLINE_COMFIRM = (byte) (0xC6);
    private static final byte NOTIFY_OFFLINE_COMFIRM_STATUS       =  (byte) (0xC7);
    private static final byte CMD_OFFLINE_DELET        =  (byte) (0xC8);
    private static final byte NOTIFY_OFFLINE_DELET_STATUS       =  (byte) (0xC9);
    private static final byte CMD_READ_SENSITIVITY        =  (byte) (0xD0);
    private static final byte NOTIFY_SENSITIVITY         =  (byte) (0xD1);
    private static final byte CMD_WRITE_SENSITIVITY        =  (byte) (0xD2);
    private static final byte NOTIFY_SENSITIVITY_STATUS       =  (byte) (0xD3);
    private static final byte CMD_READ_LED        =  (byte) (0xD4);
    private static final byte NOTIFY_LED        =  (byte) (0xD5);
    private static final byte CMD_WRITE_LED        =  (byte) (0xD6);
    private static final byte NOTIFY_LED_STATUS       =  (byte) (0xD7);
    private static final byte CMD_READ_PRESSURE        =  (byte) (0xD8);
    private static final byte NOTIFY_PRESSURE_VALUE     =  (byte) (0xD9);
    private static final byte CMD_MCUFIRMWARE          =  (byte) (0xDA); // mcu firmware
    private static final byte NOTIFY_MCUFIRMWARE          =  (byte) (0xDB); // mcu firmware
    private static final byte CMD_CUSTOMER_ID      =  (byte) (0xDC);
    private static final byte NOTIFY_CUSTOMER_ID    =  (byte) (0xDD);
    private static final byte CMD_WRITE_CUSTOMERID      =  (byte) (0xDE);
    private static final byte NOTIFY_WRITE_CUSTOMERID    =  (byte) (0xDF);
    private static final byte CMD_READ_OIDFORMAT      =  (byte) (0xE0);
    private static final byte NOTIFY_READ_OIDFORMAT    =  (byte) (0xE1);
    private static final byte CMD_WRITE_OIDFORMAT      =  (byte) (0xE2);
    private static final byte NOTIFY_WRITE_OIDFORMAT    =  (byte) (0xE3);
    private static final byte READ_PEN_TYPE      =  (byte) (0xE4);
    private static final byte NOTIFY_PEN_TYPE    =  (byte) (0xE5);
    private static final byte READ_PEN_DOTTYPE      =  (byte) (0xE6);
    private static final byte NOTIFY_PEN_DOTTYPE    =  (byte) (0xE7);
    private static final byte WRITE_PEN_DATATYPE      =  (byte) (0xE8);
    private static final byte NOTIFY_WRITE_PEN_DATATYPE    =  (byte) (0xE9);
    private static final byte READ_PEN_DATATYPE      =  (byte) (0xEA);
    private static final byte NOTIFY_READ_PEN_DATATYPE    =  (byte) (0xEB);
    private static final byte READ_PENENABLE_LED      =  (byte) (0xEC);
    private static final byte NOTIFY_PENENABLE_LED    =  (byte) (0xED);
    private static final byte WRITE_PENENABLE_LED      =  (byte) (0xEE);
    private static final byte NOTIFY_WRIYE_PENENABLE_LED    =  (byte) (0xEF);
    private static final byte WRITE_CHANGE_APPLED      =  (byte) (0xF0);
    private static final byte NOTIFY_WRIYE_CHANGE_APPLED    =  (byte) (0xF1);
    private static final byte WRITE_PENPOINT_PARA      =  (byte) (0xF2);
    private static final byte NOTIFY_WRIYE_PENPOINT_PARA    =  (byte) (0xF3);

    /**
     * Used by AngleToOffsetX and AngleToOffsetY: offset = PENLEN_DISTANCE × cos or sin(angle) /
     * units-per-step. At angle 0 the X offset is −2.9 / 1.524 ≈ −1.903 coordinate units.
     */
    private static final double XDIST_PERUNIT = 1.524;
    private static final double YDIST_PERUNIT = 1.524;
    private static final double PENLEN_DISTANCE = -2.9;
    /**
     * Added to the angle by the one-argument offset helpers before reducing modulo 360.
     */
    private static  int ANGLEOFFSET = 1;

    /**
     * Page identifiers decoded from the last 0xFE 0x01 packet of subtype 0xA0. split copies them
     * into bytes 1 to 4 of every record it builds.
     */
    private int gOID;
    private int gBID;
    private int gPID;
    private int gSID;
    private int gxOID;
    private int gyOID;
    private int gxBID;
    private int gyBID;
    private int gxPID;
    private int gyPID;
    private int gxSID;
    private int gySID;
    /**
     * gAbsX and gAbsY are the base coordinates from the last init packet. gAbsXM and gAbsYM are
     * the current coordinates, base plus or minus the 8-bit delta of a 0xFC packet. gAbsfx and
     * gAbsfy are 7-bit fractional parts, 0 to 127.
     */
    private int gAbsX;
    private int gAbsfx;
    private int gAbsY;
    private int gAbsfy;
    /**
     * Combined X and Y values read from the full bit fields of an 0xA0 init packet, before the
     * page-id split.
     */
    private int gAbsXT;
    private int gAbsYT;
    private int gAbsXM;
    private int gAbsYM;

    /**
     * The tilt offset in coordinate units, computed from gInitAngle at pen-down. goxa, goxb, goya
     * and goyb split it into a whole part and hundredths so it can be subtracted from x/fx and
     * y/fy.
     */
    private double goAngleOffsetX;
    private double goAngleOffsetY;
    private int goxa, goxb, goya, goyb;
    int gCurAngle = 0;

    /**
     * The last coordinate seen with nonzero force. The angle and step filter in split falls back
     * to it.
     */
    private int gPreCX;
    private int gPreCY;
    private int gPreCfx;
    private int gPreCfy;

    /**
     * Reset to zero after each successful connection.
     */
    private int reConnectCount = 0;

    /******************************************/
    private OnBLEConnectListener BLEConnectListener = new OnBLEConnectListener() {
        @Override
        public void onConnectSuccess(BluetoothGatt gatt, int status, int newState) {
            // Reports the cached force maximum and firmware. These come from the previous status
            // read, or are the defaults if no read has happened yet.
            pensignal.onConnected(mPen_forcemax, mPen_firmware);
            gatt.discoverServices();
            reConnectCount = 0;
        }

        @Override
        public void onConnectFailure(BluetoothGatt gatt, BLEException exception, int newState) {
            // Tears down the pool entry for curMac, whichever device failed.
            if (gatt != null) {
                disconnect(curMac);
            }
            if (gatt != null) {
                // Only a failure of the current pen, compared case-insensitively by address, is
                // reported to the app as a disconnection.
                if (gatt.getDevice().getAddress().toUpperCase().equals(curMac.toUpperCase())) {
                    BLELogUtil.e(TAG, "onConnectFailure");
                    pensignal.onDisconnected();
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Stroke notifications are enabled first. Command notifications are enabled by each
            // command method after it writes.
            setStrokeNotify(curMac);
        }
    };

    /**
     * Scratch record that split fills for each accepted packet and hands to processDots or
     * processOfflineDots. Layout: 0 seq, 1 SID, 2 OID, 3 BID, 4 PID, 5–6 X low/high, 7 fx, 8–9 Y
     * low/high, 10 fy, 11–12 force low/high, 13–18 zero, 19–20 angle low/high. It is reused for
     * every packet, and processDots copies it into gtxtValue before it is overwritten.
     */
    byte[] g_CompressData = new byte[62];
    /**
     * On the legacy scan path, maps each scanned address to byte 16 of its raw scan record.
     */
    private HashMap<String,Byte> macMap =new HashMap<>();
    public void setXYDataFormat(int format){
        BLELogUtil.d(TAG,"------setXYDataFormat-----");
        this.gXYDataFormat = format;
    }
    /**
     * Routes by characteristic: stroke notifications go to the online dot path, command
     * notifications to penNotifyCommand, offline notifications to the offline dot path. Other
     * UUIDs are ignored.
     */
    @Override
    public void onReceiveData(BluetoothGattCharacteristic characteristic) {
        UUID uuid = characteristic.getUuid();
        byte[] value = characteristic.getValue();

        if (uuid.equals(STROKE_NOTIFY_CHAR_UUID)) {
            BLELogUtil.d(TAG,"receive online dot length is "+value.length);

           // The true flag makes split send records to processDots rather than processOfflineDots.
           judgeReceiveData(value,value.length,true);
           Log.i(TAG,"oooooooooooo");
        } else if (uuid.equals(COMMAND_NOTIFY_CHAR_UUID)) {
            BLELogUtil.d(TAG,"penNotifyCommand 1");
            penNotifyCommand(value);
            String str = new String(value);
            BLELogUtil.d(TAG,"penNotifyCommand 2");

            BLELogUtil.d(TAG,"-----------------------------");
        } else if (uuid.equals(OFFLINE_NOTIFY_CHAR_UUID)) {
            BLELogUtil.d(TAG,"receive offline dot length is "+value.length);
            judgeReceiveData(value,value.length,false);
        }
    }

    // split the received data into packets of 10 bytes
    private void judgeReceiveData(byte[] data,int len,Boolean flag){
        // Only payloads that are an exact multiple of 10 bytes are split. A 20-byte value yields
        // two packets, while a 25-byte value is dropped whole, with no partial packet kept.
        if(len%10==0){
            int count = len/10;
            for(int i=0;i<count;i++){
                byte[] bytes = new byte[10];
                System.arraycopy(data,i*10,bytes,0,10);
                split(bytes,flag);
            }
        }
    }

    /**
     * Reads bytes 0 to 9, so it needs a packet of at least 10 bytes. judgeReceiveData always
     * passes exactly 10.
     */
    private void logOriginData(byte[] value){
        String a = Integer.toHexString(value[0] & 0xff);
        String b = Integer.toHexString(value[1] & 0xff);
        String c = Integer.toHexString(value[2] & 0xff);
        String d = Integer.toHexString(value[3] & 0xff);
        String e = Integer.toHexString(value[4] & 0xff);
        String f = Integer.toHexString(value[5] & 0xff);
        String g = Integer.toHexString(value[6] & 0xff);
        String h = Integer.toHexString(value[7] & 0xff);
        String i = Integer.toHexString(value[8] & 0xff);
        String j = Integer.toHexString(value[9] & 0xff);
        Log.i("TESTBT"," ");
        Log.i("TESTBT","------stroke data start-------");
        Log.i("TESTBT2","----origin data----"+a+" "+b+" "+c+" "+d+" "+e+" "+f+" "+g+" "+h+" "+i+" "+j);
    }

    /**
     * Allows one pen-up record per stroke. A zero-force 0x60 or 0xA0 packet emits at once and sets
     * the count to 3. Otherwise, zero-force 0x70 or 0xB0 packets emit on the third one, counting 0
     * → 1 → 2 → emit. A 0xFE 0x02 packet clears both fields.
     */
    private boolean gbPenUpGot = false;
    private int gPenUpPtNo = 0;

    /**
     * Decodes one 10-byte packet into the shared coordinate state and, when bValidate ends true,
     * builds a 62-byte record for the online or offline path. Byte 0 picks the family: 0xFC is a
     * relative dot whose subtype is the high nibble of byte 2, and 0xFE is a control packet whose
     * byte 1 picks init (0x01) or 0x02. angle and force stay 0 for subtypes that don't carry them.
     */
    private void split(byte[] value,Boolean bsource) {
        int angle = 0, force = 0;
        String sType = "";
        byte seq = 0;
        boolean bValidate = false;
        Log.i(TAG,"the length of data is "+value.length);
        logOriginData(value);
        switch(value[0]&0xff){
            case 0xfc:
                // Bit 2 of byte 2 gives the sign; the low 2 bits of byte 2 and the top 6 of byte 3
                // give an 8-bit magnitude. Example: byte 2 = 0x65 and byte 3 = 0x08 give sign +,
                // magnitude (1 << 6) + 2 = 66, so gAbsXM = gAbsX + 66.
                if((value[2] & 0xf0) == 0x60){
                    if((value[2]  & 4) == 4) {
                        gAbsXM = gAbsX + ((value[2] & 3) << 6) + ((value[3] & 0xfc) >> 2);
                    }else if((value[2] & 4) == 0) {
                        gAbsXM = gAbsX - (((value[2] & 3) << 6) + ((value[3] & 0xfc) >> 2));
                    }
                    // A 7-bit fraction, 0 to 127, built from the low 2 bits of byte 3 and the top
                    // 5 of byte 4.
                    gAbsfx = ((value[3] & 3) << 5) + ((value[4] & 0xf8) >> 3);
                    if((value[4]  & 4) == 4){
                        gAbsYM = gAbsY + ((value[4] & 3) << 6) + ((value[5] & 0xfc) >> 2);
                    }else if((value[4]  & 4) == 0){
                        gAbsYM = gAbsY - (((value[4] & 3) << 6) + ((value[5] & 0xfc) >> 2)) ;
                    }
                    gAbsfy = ((value[5] & 3) << 5) + (( value[6] & 0xf8) >> 3);
                    // Angle is 9 bits (0 to 511) and force is 10 bits (0 to 1023), both packed
                    // across bytes 6 to 8. Byte 9 is the sequence counter copied into record byte
                    // 0.
                    angle = ((value[6] & 7) << 6) + ((value[7] & 0xfc) >> 2);
                    force = ((value[7] & 3) << 8) + (value[8]  & 0xff);
                    seq = (byte) (value[9]  & 0xff);
                    int x01 = gAbsfx;
                    int y01 = gAbsfy;

                    // A dot with pressure becomes the fallback position. A zero-force dot is
                    // forwarded only as the first pen-up of the stroke.
                    if (force != 0){
                        bValidate = true;
                        gPreCX = gAbsXM;
                        gPreCY = gAbsYM;
                        gPreCfx = x01;
                        gPreCfy = y01;
                    } else {
                        if (!gbPenUpGot) {
                            gbPenUpGot = true;
                            gPenUpPtNo =3;
                            bValidate = true;
                            sType = "";
                        }
                    }
                } else if ((value[2] & 0xf0) == 0x70) {
                    angle = ((value[6] & 7) << 6) + ((value[7]  & 0xfc) >> 2);
                    force = ((value[7]  & 3) << 8) + (value[8]  & 0xff);
                    seq = (byte) (value[9]  & 0xff);
                    // only the pen-up dot of this type is forwarded
                    if(force >0) {
                        bValidate = false;
                    }else if(force == 0){
                        int x01 = gAbsfx;
                        int y01 = gAbsfy;
                        if (!gbPenUpGot) {
                            if (gPenUpPtNo >= 2) {
                                gbPenUpGot = true;
                                sType = "";
                                bValidate = true;
                            } else {
                                gPenUpPtNo++;
                            }
                        }
                    }
                } else if ((value[2] & 0xf0) == 0x40) {
                    bValidate = true;
                } else if ((value[2] & 0xf0) == 0x80) {
                    bValidate = true;
                }else if((value[2] & 0xf0) == 0xa0){
                    if((value[2]  & 4) == 4) {
                        gAbsXM = gAbsX + ((value[2] & 3) << 6) + ((value[3] & 0xfc) >> 2);
                    }else if((value[2]  & 4) == 0) {
                        gAbsXM = gAbsX - (((value[2] & 3) << 6) + ((value[3] & 0xfc) >> 2));
                    }

                    gAbsfx = ((value[3] & 3) << 5) + ((value[4] & 0xf8) >> 3);
                    if((value[4]  & 4) == 4){
                        gAbsYM = gAbsY + ((value[4] & 3) << 6) + ((value[5] & 0xfc) >> 2);
                    }else if((value[4]  & 4) == 0){
                        gAbsYM = gAbsY - (((value[4] & 3) << 6) + ((value[5] & 0xfc) >> 2)) ;
                    }

                    gAbsfy = ((value[5] & 3) << 5) + (( value[6] & 0xf8) >> 3);

                    angle = ((value[6] & 7) << 6) + ((value[7] & 0xfc) >> 2);
                    force = ((value[7] & 3) << 8) + (value[8]  & 0xff);
                    seq = (byte) (value[9]  & 0xff);
                    int x01 = gAbsfx;
                    int y01 = gAbsfy;

                    if (force != 0){
                        bValidate = true;
                        gPreCX = gAbsXM;
                        gPreCY = gAbsYM;
                        gPreCfx = x01;
                        gPreCfy = y01;
                    } else {
                        if (!gbPenUpGot) {
                            gbPenUpGot = true;
                            gPenUpPtNo =3;
                            bValidate = true;
                            sType = "";
                        }
                    }
                } else if ((value[2] & 0xf0) == 0xb0) {
                    angle = ((value[6] & 7) << 6) + ((value[7]  & 0xfc) >> 2);
                    force = ((value[7]  & 3) << 8) + (value[8]  & 0xff);
                    seq = (byte) (value[9]  & 0xff);
                    // only the pen-up dot of this type is forwarded
                    if(force >0) {
                        bValidate = false;
                    }else if(force == 0){
                        int x01 = gAbsfx;
                        int y01 = gAbsfy;
                        if (!gbPenUpGot) {
                            if (gPenUpPtNo >= 2) {
                                gbPenUpGot = true;
                                sType = "";
                                bValidate = true;
                            } else {
                                gPenUpPtNo++;
                            }
                        }
                    }
                } else {
                    bValidate = true;
                }

                break;
            // Adds the top 5 bits of byte 2 to the fractional Y, takes angle, force and seq from
            // bytes 2 to 5, and reopens pen-up reporting for the next stroke.
            case 0xfe:
                if(value[1] == 0x02){
                    gAbsfy += (value[2] & 0xf8) >> 3;
                    angle = ((value[2] & 0x07) << 6) + ((value[3] & 0xfc) >> 2);
                    force = ((value[3] & 0x03) << 8) + (value[4]& 0xff);
                    seq = value[5] ;
                    int x01 = gAbsfx;
                    int y01 = gAbsfy;
                    sType = "";
                    bValidate = true;
                    gbPenUpGot = false;
                    gPenUpPtNo = 0;
                } else if (value[1] == 0x01) {
                        int init_flag = (value[2] & 0xf0);
                        // A short init packet: 14-bit absolute X and Y, with the current point
                        // reset to this base. bValidate stays false, so no record is produced.
                        if (init_flag == 0x60) {

                            gAbsX = ((value[4] & 0x3f) << 8) + (value[5] & 0xff);
                            gAbsfx = ((value[6] & 0xfe) >> 1);
                            gAbsY = ((value[8] & 0xff) << 6) + ((value[9] & 0xfc) >> 2);
                            gAbsfy = (value[9] & 0x03) << 5;
                            gAbsXM = gAbsX;
                            gAbsYM = gAbsY;
                            force = 0;
                            sType = "";
                        } else if (init_flag == 0x40 ) {
                            bValidate = true;
                        } else if  (init_flag == 0x80) {
                            bValidate = true;
                        }else if(init_flag == 0xa0){
                            // A full init packet. One bit each from bytes 3 and 6 gives gSID, 0 to
                            // 3, and two 4-bit fields give gOID = x + y × 16. Example: byte 3 bit
                            // 6 set and byte 6 bit 0 clear give gSID = 1.
                            gAbsXT = ((value[3] & 0x7f) << 16) + ((value[4] & 0xff) << 8) + (value[5] & 0xff);
                            gAbsYT = ((value[6] & 1) << 22) + ((value[7] & 0xff) << 14) + ((value[8] & 0xff) << 6) + ((value[9] & 0xfc) >> 2);
                            gxSID = (value[3] & 0x40) >> 6;
                            gySID = value[6] & 1;
                            gxOID = (value[3] & 0x3c) >> 2;
                            gyOID = (value[7] & 0xf0) >> 4;
                            gOID = gxOID  +  gyOID*16;
                            gSID = gxSID  + gySID*2;
                            // gSID sets how the remaining bits divide between book and
                            // coordinates. SIDs 0 and 1 use 5+5-bit book halves (gBID = x + y ×
                            // 32) and 9-bit X/Y. SID 2 uses 3+3 bits (× 8) and 11-bit X/Y. SID 3
                            // uses 2+2 bits (× 4) and 12-bit X/Y. The page is always two 4-bit
                            // halves, x + y × 16.
                            switch (gSID) {
                                case 0:
                                case 1:
                                    gxBID = ((value[3] & 3) << 3) + ((value[4] & 0xe0) >> 5);
                                    gyBID = ((value[7] & 0xf) << 1) + ((value[8] & 0x80) >> 7);
                                    gxPID = (value[4] & 0x1e) >> 1;
                                    gyPID = (value[8] & 0x78) >> 3;
                                    gBID = gxBID + gyBID*32;
                                    gPID = gxPID + gyPID*16;
                                    gAbsX = ((value[4] & 1) << 8) + (value[5] & 0xff);
                                    gAbsY = ((value[8] & 7) << 6) + ((value[9] & 0xfc) >> 2);
                                    break;
                                case 2:
                                    gxBID = ((value[3] & 3) << 1) + ((value[4] & 0x80) >> 7);
                                    gyBID = (value[7] & 0xe) >> 1;
                                    gxPID = (value[4] & 0x78) >> 3;
                                    gyPID = ((value[7] & 1) << 3) + ((value[8] & 0xe0) >> 5);
                                    gBID = gxBID + gyBID*8;
                                    gPID = gxPID + gyPID*16;
                                    gAbsX = ((value[4] & 7) << 8) + (value[5] & 0xff);
                                    gAbsY = ((value[8] & 0x1f) << 6) + ((value[9] & 0xfc) >> 2);
                                    break;
                                case 3:
                                    gxBID = value[3] & 3;
                                    gyBID = (value[7] & 0xc) >> 2;
                                    gxPID = (value[4] & 0xf0) >> 4;
                                    gyPID = ((value[7] & 3) << 2) + ((value[8] & 0xc0) >> 6);
                                    gBID = gxBID + gyBID*4;
                                    gPID = gxPID + gyPID*16;
                                    gAbsX = ((value[4] & 0xf) << 8) + (value[5] & 0xff);
                                    gAbsY = ((value[8] & 0x3f) << 6) + ((value[9] & 0xfc) >> 2);
                                    break;
                                default:
                                    break;
                            }
                            gAbsfx = ((value[6] & 0xfe) >> 1);
                            gAbsfy = ((value[9] & 3) << 5);

                            // The current point restarts at the new base, so the following 0xFC
                            // deltas are measured from it.
                            gAbsXM = gAbsX;
                            gAbsYM = gAbsY;
                            sType = "";
                        } else {
                            bValidate = true;
                        }
                }
                break;
            default:
                break;
        }
        Log.i("TESTBT1","-------bValidate-------"+bValidate+"====="+force);
        if (bValidate) {
            // the dot type decides how the reference points are updated
            int typeIndex = -1;
            switch (sType.hashCode()) {
                case 315628216:
                    if (sType.equals("")) {
                        typeIndex = 1;
                    }
                    break;
                case 315360137:
                    if (sType.equals("")) {
                        typeIndex = 0;
                    }
                    break;
                case -1908049086:
                    if (sType.equals("")) {
                        typeIndex = 2;
                    }
                    break;
                default:
                    break;
            }
            // Case 0 seeds both reference points with the current position, case 1 shifts them
            // forward, and case 2 checks a third point against the first two.
            switch (typeIndex) {
                case 0:
                    gx2 = gAbsXM + gAbsfx / 100.0f;
                    gy2 = gAbsYM + gAbsfy / 100.0f;
                    gx1 = gx2;
                    gy1 = gy2;
                    break;
                case 1:
                    gx1 = gx2;
                    gy1 = gy2;
                    gx2 = gAbsXM + gAbsfx / 100.0f;
                    gy2 = gAbsYM + gAbsfy / 100.0f;
                    break;
                case 2:
                    gx3 = gAbsXM + gAbsfx / 100.0f;
                    gy3 = gAbsYM + gAbsfy / 100.0f;
                    // fall back to the previous dot if the direction or the step length jumps too much
                    if (AngleDifferent(PointsAngle(gx1, gy1, gx2, gy2), PointsAngle(gx1, gy1, gx3, gy3)) > 30) {
                        Log.i("TEST3", "the diff of angle > 101111");
                        gAbsXM = gPreCX;
                        gAbsYM = gPreCY;
                        gAbsfx = gPreCfx;
                        gAbsfy = gPreCfy;
                    } else {
                        // Example: a first step of length 2 followed by a step of 7 gives a ratio
                        // of 3.5, which is above 3.0, so the stored previous position is restored.
                        double dist12 = Math.sqrt((gx2 - gx1) * (gx2 - gx1) + (gy2 - gy1) * (gy2 - gy1));
                        if (Math.sqrt((gx3 - gx2) * (gx3 - gx2) + (gy3 - gy2) * (gy3 - gy2)) / dist12 > 3.0) {
                            Log.i("TEST3", "the diff of angle > 1022222");
                            gAbsXM = gPreCX;
                            gAbsYM = gPreCY;
                            gAbsfx = gPreCfx;
                            gAbsfy = gPreCfy;
                        }
                    }
                    break;
                default:
                    break;
            }

            // The sequence counter comes from the packet. The ids come from the last 0xA0 init
            // packet. The casts keep only the low 8 bits, so a gBID of 300 is stored as 44.
            g_CompressData[0] = seq;
            g_CompressData[1] = (byte) gSID;
            g_CompressData[2] = (byte) gOID;
            g_CompressData[3] = (byte) gBID;
            g_CompressData[4] = (byte) gPID;
            // Stored little-endian: an X of 300 becomes 44 and 1. processDots rebuilds it as 44 +
            // 1 × 256.
            g_CompressData[5] = (byte) (gAbsXM % 256);
            g_CompressData[6] = (byte) (gAbsXM / 256);
            g_CompressData[7] = (byte) gAbsfx;
            g_CompressData[8] = (byte) (gAbsYM % 256);
            g_CompressData[9] = (byte) (gAbsYM / 256);
            g_CompressData[10] = (byte) gAbsfy;
            // A force of 1023 becomes 255 and 3. Bytes 13 to 18 are cleared so no value from an
            // earlier record remains.
            g_CompressData[11] = (byte) (force % 256);
            g_CompressData[12] = (byte) (force / 256);
            g_CompressData[13] = 0;
            g_CompressData[14] = 0;
            g_CompressData[15] = 0;
            g_CompressData[16] = 0;
            g_CompressData[17] = 0;
            g_CompressData[18] = 0;
            g_CompressData[19] = (byte) (angle % 256);
            g_CompressData[20] = (byte) (angle / 256);

            Log.i("TESTBT1", "-----start split data------"+bsource);
            // The source flag chosen in onReceiveData decides which pipeline receives the record.
            if(bsource) {
                processDots(g_CompressData);
            }else{
                processOfflineDots(g_CompressData);
            }

        }
    }

    int gAngle = 0;
    /**
     * Fields for the first three dots of a stroke. gtxtValue buffers their records, gFirstPtCount
     * counts them, and gFirstPtIndex (0 or 1) says whether the first is skipped when they are
     * flushed. gbNormal is false until the buffer has been flushed.
     */
    ArrayList<Dot> aFirstList = new ArrayList<>();

    int g_thirdPoint = 0;
    private int angle1 = 0;
    private int[] nangle = new int[3];
    int adiff12,adiff23,adiff31;
    private int gInitAngle = 0;
    private  int gPAngle = 0;
    private  int gIndex = 0;
    private int gPointZ = 0;
    private boolean gbNormal = false;
    private byte[][] gtxtValue =  new byte[3][62];
    private float[] pointX123 = new float[3];
    private float[] pointY123 = new float[3];
    private int gFirstPtIndex = 0;
    private int gFirstPtCount = 0;

    /**
     * bIsDown is true once the first-point buffer has been flushed, so later dots with pressure
     * skip buffering. bUpCounter counts zero-force dots since the stroke began.
     */
    private boolean bIsDown = false;
    private boolean bIsFirstDot = false;
    private  int brushCount = 0;

    private int pointx = 0;
    private int pointy = 0;
    private int pointfx = 0;
    private int pointfy = 0;
    private int index1 = 0;
    private int bUpCounter = 0;

    private float gx1, gx2, gx3, gy1, gy2, gy3;

    /**
     * Returns the direction from start to end in whole degrees, truncated toward zero, in the
     * range −180 to 180. Example: (0,0) to (1,1) gives atan2(1,1) = π/4, so 45; (0,0) to (−1,0)
     * gives 180.
     */
    private int PointsAngle(float startx, float starty, float endx, float endy){
        double x, y;
        x= endx - startx;               //x coordinate;
        y= endy - starty;               //y coordinate;
        double val = Math.atan2(y,x);   //atan2(y,x) return value: (-pi, pi]
        int angle = (int)(val/Math.PI*180);

        return angle;
    }

    /**
     * Double-checked creation guarded by a lock on the TAG string. The first call builds the agent
     * and starts its worker thread running run(); later calls return the same object and ignore
     * their argument.
     */
    public static PenCommAgent GetInstance(Application mApplication) {
        if (pencommagent == null) {
            synchronized (TAG) {
                if (pencommagent == null) {
                    pencommagent = new PenCommAgent(mApplication);
                    new Thread(pencommagent).start();
                }
            }
        }
        return pencommagent;
    }

    /**
     * Stores the Application in a static field shared by every method. The no-argument Handler
     * binds to the calling thread's Looper, so the first GetInstance call must come from a thread
     * that has one, such as the main thread.
     */
    private PenCommAgent(Application mApplication) {
        this.mApplication = mApplication;
        if(checkSDK())
        {
            isSupBle = true;
        }else{
            isSupBle = false;
        }
        initPool();
        mDelayHandler = new Handler();
    }

    /**
     * True when the platform offers a default Bluetooth adapter.
     */
    public boolean isSupportBluetooth() {
        boolean isSupBT=true;
        if (BluetoothAdapter.getDefaultAdapter() == null){
            isSupBT = false;
        }
        return isSupBT;
    }

    /**
     * Checks the package manager for the Bluetooth LE system feature.
     */
    public boolean isSupportBLE() {
        boolean isSupBLE = mApplication
                .getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        return isSupBLE;
    }

    /**
     * False without an adapter; otherwise reports whether the adapter is switched on.
     */
    public boolean isBluetoothEnable() {
        boolean isEnable = false;
        if (isSupportBluetooth()) {
            isEnable = BluetoothAdapter.getDefaultAdapter().isEnabled();
        }
        return isEnable;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the request start from a non-Activity context; init passes the
     * application context here. The user's answer is not awaited.
     */
    public void enableBluetooth(Context context) {
        Intent enableBT = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        enableBT.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(enableBT);
    }

    /**
     * whether connect
     *
     * @return true connected ; false disconnected
     */
    public boolean isConnect() {
        // Asks the pool about the current pen's address.
        return bleBluetoothGattPool.isConnect(curMac);
    }

    public boolean isConnect(String mac) {
        return bleBluetoothGattPool.isConnect(mac);
    }

    /**
     * Replaces the shared static listener used by every callback in this class.
     */
    public void setTQLPenSignalListener(TQLPenSignal penSignal) {
        this.pensignal = penSignal;
    }

    /**
     * Returns 0 as soon as BLE hardware exists, even when it only launched the enable request,
     * because enabling finishes later and asynchronously. It returns ERR_NOTBLUETOOTH without an
     * adapter and ERR_NOTSUPPORTBLE without the LE feature.
     */
    public int init() {
        int errcode = 0;

        if (isSupportBluetooth()) {

            if (isSupportBLE()) {

                if (!isBluetoothEnable()) {
                    enableBluetooth(mApplication.getApplicationContext());
                }
                errcode = 0;
            } else {
                BLELogUtil.d(TAG,"No Suppert BLE");
                errcode = ERR_NOTSUPPORTBLE;
            }
        } else {
            BLELogUtil.d(TAG,"No Suppert Bluetooth");
            errcode = ERR_NOTBLUETOOTH;
        }

        return errcode;
    }

    /**
     * scan all BLE devices default time 5 seconds
     */
    public void FindAllDevices(BLEScanner.OnBLEScanListener bleScanCallBack) {
        // Scans with a 5000 ms timeout.
        BLELogUtil.d(TAG,"findall");
        FindAllDevices(5000, bleScanCallBack);
    }

    /**
     * scan all BLE devices
     */
    public void FindAllDevices(int timeout, BLEScanner.OnBLEScanListener bleScanCallBack) {
        // On Lollipop and newer, one BLEScanner is created and then reused, with its listener and
        // timeout replaced on each call. Older systems use startLeScan plus a delayed stop on
        // mDelayHandler.
        if(isSupBle){
            if (bleScanner == null) {
                bleScanner = new BLEScanner(timeout, bleScanCallBack);
            }
            bleScanner.setOnBLEScanListener(bleScanCallBack);
            bleScanner.setTimeout(timeout);
            BLELogUtil.d(TAG,"startScan1");
            byte[] bb = "".getBytes();
            Log.i(TAG,""+bb.length);

            bleScanner.startScan();
        }else{
            mBluetoothAdapter =((BluetoothManager)mApplication.getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
           if(mBluetoothAdapter != null){
               BLELogUtil.d(TAG,"Scan for Android 4.4");

               appScanCallBack = bleScanCallBack;
               mBluetoothAdapter.startLeScan(leScanCallBack = new BluetoothAdapter.LeScanCallback() {
                   @Override
                   public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                       // Reads byte 16 of the raw record, so this path needs scan records of at
                       // least 17 bytes.
                       macMap.put(device.getAddress(),scanRecord[16]);
                       Log.e(TAG, "map is "+String.valueOf(macMap));

                       appScanCallBack.onScanResult(device, rssi, scanRecord);
                   }
               });
               // Stops the legacy scan after the timeout, using the same callback instance that
               // started it.
               mDelayHandler.postDelayed(new Runnable() {
                   @Override
                   public void run() {
                       BLELogUtil.e(TAG,"Scan TimeOut Stop" );

                       mBluetoothAdapter.stopLeScan(leScanCallBack);
                   }
               },timeout);
           }
        }
    }

    /**
     * stop scan
     */
    public void stopFindAllDevices() {
        // Uses the same branch as FindAllDevices, so it stops whichever scan style was started.
        if(isSupBle) {
            if (bleScanner != null) {
                bleScanner.stopScan();
            }
        }else{
            if(mBluetoothAdapter != null){
                mBluetoothAdapter.stopLeScan(leScanCallBack);     //Android 4.4
            }
        }
    }

    /**
     * connect device
     *
     * @param mac device mac
     * @return true  success
     */
    public boolean connect(String mac) {
        // Scanning is stopped first. The whitelist at /sdcard/TQL/whiteList.db is then checked,
        // and any database error is only logged before connecting continues. A pooled GATT is
        // reconnected; otherwise a new one is opened and pooled. A true result means the request
        // was issued; the outcome arrives later through BLEConnectListener.
        stopFindAllDevices();
        File file;
        SQLiteDatabase db;
        try {
            String rootdir = "/sdcard/TQL/";
            makeRootDirectory(rootdir);
            file = new File("/sdcard/TQL/whiteList.db");
            db = SQLiteDatabase.openOrCreateDatabase(file, null);
            // Turns off SQLite's sync-on-commit for this connection, so inserts don't wait for the
            // disk.
            String sql = "PRAGMA synchronous = OFF;";
            db.execSQL(sql);
            createTable(db);
            if (bIsExists(db, mac) == false ) {
                // An unknown address is refused when the scanner reports it can't connect;
                // otherwise it is added to the whitelist. With no BLEScanner, as on the legacy
                // scan path, unknown addresses are neither checked nor recorded.
                if (bleScanner != null) {
                    if(bleScanner.bCanConnect(mac) == false){
                        pensignal.onDisconnected();
                        return false;
                    }
                    insert(db, mac);
                }
            }
        }catch (Exception e){
            Log.e(TAG, "query whiteList failure..." + e.toString());
        }

        BLEGattCallback mBluetoothGattCallback;
        // A pooled callback is reused so listeners attached earlier stay in place. The connect
        // listener is attached again on every call.
        mBluetoothGattCallback = bleBluetoothGattPool.getBluetoothGattCallback(mac);
        if (mBluetoothGattCallback == null) {
            mBluetoothGattCallback = new BLEGattCallback();
        }
        mBluetoothGattCallback.setOnBLEConnectListener(BLEConnectListener);

        BluetoothGatt mBluetoothGatt = bleBluetoothGattPool.getBluetoothGatt(mac);

        if (mBluetoothGatt == null) {
            try {
                BLEConnect connect = new BLEConnect();
                mBluetoothGatt = connect.connect(mApplication.getApplicationContext(), mac, mBluetoothGattCallback);
                if (mBluetoothGatt == null) {
                    pensignal.onDisconnected();
                    return false;
                } else {
                    Log.i("", "========curMac == mac===========");
                    curMac = mac;
                    // Registers the agent so notifications reach onReceiveData. The pool entry is
                    // stored only after the GATT object exists.
                    mBluetoothGattCallback.setOnBLEWriteDataListener(this);
                    mBluetoothGattCallback.setOnBLEReceiveDataListener(this);
                    bleBluetoothGattPool.setBluetoothGatt(mac, mBluetoothGatt, mBluetoothGattCallback);
                }
            } catch (Exception e) {
                Log.e(TAG, "connect gatt not null----" + e.toString());
                pensignal.onDisconnected();
                return false;
            }
            return true;
        } else {
            // curMac switches to this address before the reconnect result is known.
            curMac = mac;
            Boolean bConnect = false;
            try {
                bConnect = mBluetoothGatt.connect();
                Log.i("", "---connect else -----"+bConnect+"===="+mBluetoothGatt.getDevice().getAddress());
            }catch (Exception e){
                Log.e("","==connect else=="+e.toString());
            }
            if (bConnect) {
                if (mDelayHandler != null) {
                    mDelayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 2000);
                }
                return bConnect;
            }
            return bConnect;
        }

    }

    /**
     * disconnect device
     *
     * @param mac device mac
     */
    public synchronized void disconnect(String mac) {
        // Synchronized so concurrent calls from the app and from onConnectFailure tear down pool
        // entries one at a time.
        bleBluetoothGattPool.disconnectGatt(mac);
    }

    /**
     * Pen RTC Setup
     */
    public void ReqAdjustRTC() {
        // Formats the current time and parses it back to drop milliseconds. It then sends the
        // whole seconds between that time and the reference date parsed below. A parse failure
        // drops the request without any callback.
        SimpleDateFormat simpDatFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String TimeStr = simpDatFormat.format(new Date());
        long result = 0L;

        try {
            Date nowTime = simpDatFormat.parse(TimeStr);
            Date targetTime = simpDatFormat.parse("");
            result = (nowTime.getTime() - targetTime.getTime()) / 1000;
            Log.i(TAG,""+TimeStr+"----------"+nowTime.getTime()+", "+targetTime.getTime()+", "+result);
            ReqSetupPenRTCTime(result);
        } catch (Exception e) {
        }
    }
    /**
     * Offline data list
     */
    public void ReqOfflineDataList() {
        // The pen's answer arrives as NOTIFY_OFFLINE_INFO and is passed to onOfflineDataList.
        BLELogUtil.d(TAG,"Check Pen Offline data Count...");

        ReqPenOffLineDataList();
       }

    /**
     * Offline data
     * bStart: true-start false-stop
     */

    public void ReqOfflineDataTransfer(boolean bStart) {
        // A successful NOTIFY_OFFLINE_UPLOAD_STATUS reply enables offline notifications.
        // NOTIFY_OFFLINE_END_STATUS later reports the end of the transfer.
        BLELogUtil.d(TAG,"Start/Stop transfer:"+bStart);

        WritePenOffLineTransfer(bStart);
    }

    /**
     * remove the offline data
     */
    public void RemoveOfflineData(int index, int length) {
        // Sends the delete command. Its result, NOTIFY_OFFLINE_DELET_STATUS, is only logged.
        BLELogUtil.d(TAG,"UpLoad Offline data Success...");
        DeleteOfflineData();
    }
    
    /**
     * Positive while a full status read is in progress. Each value reply then requests the next
     * item, and NOTIFY_PENENABLE_LED sets it back to 0 and reports. If one reply never arrives,
     * the chain stops there and the value stays positive.
     */
    private int req_step = 0;
    /**
     * Pen Status Get: MAC/NAME/VERSION/TIME/BAT/MEM...
     */
    public void ReqPenStatus(){
        // Order of the chain: MAC, name, firmware, time, battery, used memory, auto-on, beep,
        // auto-off time, MCU firmware, customer ID, sensitivity, pressure, pen type, dot type,
        // data type, enable-LED, then onReceivePenStatus.
        req_step = 10;
        BLELogUtil.d(TAG,"Strat Get Pen Status...");
        ReqPenMac();
    }

    /**
     * Pen power on mode  set
     * bEnabled: true--auto power on
     */
    public void ReqSetupPenAutoPowerOn(boolean bEnabled){
        // The cache changes only on a successful NOTIFY_AUTOONMODE_STATUS reply, which also calls
        // onPenAutoPowerOnSetUpResponse.
        BLELogUtil.d(TAG,"change Pen AutoPowerOn:"+bEnabled);
        mPen_tmp_autopoermode = bEnabled;
        WritePenAutoOnMode(bEnabled);
    }
    /**
     * Pen auto shutdown time set
     */
    public void ReqSetupPenAutoShutdownTime(short autoshutdownTime){
        // Committed on a successful NOTIFY_AUTOOFFTIME_STATUS reply and reported through
        // onPenAutoShutdownSetUpResponse.
        BLELogUtil.d(TAG,"change Pen AutoShutdownTime:" + autoshutdownTime);
        mPen_tmp_autoshutdownTime = autoshutdownTime;
        WritePenAutoOffTime(autoshutdownTime);
    }
    /**
     * Pen factory reset
     */
    public void ReSetupPenReset(){
        // The reply NOTIFY_FACTORYRESET_STATUS is only logged; no listener is called.
        Log.i(TAG,"==========ReSetupPenReset==========");
        WritePenFactoryRst();
    }
    /**
     * Setup Pen RTC time
     * nTimetick: time tick
     */
    public void ReqSetupPenRTCTime(long nTimetick){
        // Committed to mPen_timetick on a successful NOTIFY_TIME_STATUS reply.
        // onPenTimetickSetupResponse is called for success or failure.
        BLELogUtil.d(TAG,"change Pen RTCTime:"+nTimetick);
        mPen_tmp_timetick = nTimetick;
        WritePenTime(nTimetick);
    }

    /**
     * Setup Pen Sensitivity
     */
    public void ReqSetupPenSensitivity(short nSensitivity){
        // Once the pen confirms, the new value switches the outputForce branch applied to every
        // later dot.
        BLELogUtil.d(TAG,"change Pen Sensitivity:"+nSensitivity);
        mPen_tmp_penSensitivity = nSensitivity;
        WritePenSensitivity(nSensitivity);
    }
    /**
     * Setup Pen beep enabled
     * bEnable: true--enabled; false--disabled
     */
    public void ReqSetupPenBeep(boolean bEnable){
        // Committed on a successful NOTIFY_BEEP_STATUS reply and reported through
        // onPenBeepSetUpResponse.
        BLELogUtil.d(TAG,"change Pen Beep:"+bEnable);
        mPen_tmp_beep = bEnable;
        WritePenBeep(bEnable);
    }

    /**
     * Setup LED
     */
    public void ReqSetupPenLED(int value){
        // The reply NOTIFY_LED_STATUS is only logged; no listener is called.
        BLELogUtil.d(TAG,""+value);
        WritePenLED(value);
    }

    /**
     * Setup Pen OIDFormat
     */
    private void  ReqSetupOIDFormat(int IdSize,int OwnerId,int SectionId){
        // On a successful NOTIFY_WRITE_OIDFORMAT reply the three stored values become current. The
        // new size then changes the coordinate remap in the dot paths.
        BLELogUtil.d(TAG,"change Pen OIDFormat:"+IdSize);
        mPen_tmp_penOIDSize = IdSize;
        mPen_tmp_penOwnerID = OwnerId;
        mPen_tmp_penSectionID = SectionId;
        WriteOID3Format(IdSize,OwnerId,SectionId);
    }

    /**
     * Setup Customer ID
     */

    private  void ReqSetupCustomerID(int customer_id_one,int customer_id_two){
        // The reply NOTIFY_WRITE_CUSTOMERID is only logged.
        BLELogUtil.d(TAG,"change Pen OIDFormat:"+customer_id_one+", "+customer_id_two);
        WriteCustomerID(customer_id_one,customer_id_two);
    }

    /**
     * Setup Pen DotType
     */
    public void ReqSetupPenDotType(byte value){
        // Result arrives with no listener callback; the cached dot type is refreshed only by a
        // later read.
        writePenDotType(value);
    }

    /**
     * Setup Pen EnableLED
     */
    public void ReqSetupPenEnableLED(byte value) {
        writePenEnableLED(value);
    }

    /**
     * Pen change AppLED
     */
    public void ReqPenChangeAppLED(byte btEnable) {
        // The pen answers with NOTIFY_WRIYE_CHANGE_APPLED, which is only logged.
        writeChangeAppLED(btEnable);
    }

    /**
     * Setup Pen Name
     * strName: current pen name
     */
    public void ReqSetupPenName(String name){
        // Committed to mPen_name on a successful NOTIFY_NAME_STATUS reply. onPenNameSetupResponse
        // reports either outcome.
        BLELogUtil.d(TAG,"change Pen Name:"+name);
        mPen_tmp_name = name;
        WritePenName(name);
    }

    /**
     * Get Pen name
     * Pen Name
     */
    public String getPenName(){
        // Holds the name from the last NOTIFY_NAME reply or confirmed rename, and is "SmartPen"
        // before either.
        return mPen_name;
    }
    /**
     * Get Pen FirmWare
     * Pen FirmWareVersion
     */
    public String getPenFirmWare(){
        // Empty until a NOTIFY_FIRMWARE reply arrives.
        return mPen_firmware;
    }
    /**
     * Get MCU Pen FirmWare
     * Pen FirmWareVersion
     */
    public String getPenMCUFirmWare(){
        // A decimal number such as "25", or "25_3" when the pen reports an MCU type other than 1.
        return mMCUPen_firmware;
    }
    /**
     * Get Pen Mac
     * Pen mac address
     */
    public String getPenMAC(){
        // Colon-separated lowercase hex built by MacBytesToHexString.
        return mPen_mac;
    }
    /**
     * Get Customer ID
     */
    public String getCustomerID(){
        // Two decimal numbers joined by a space, taken from a NOTIFY_CUSTOMER_ID reply.
        return mPen_penCustomerID;
    }

    /**
     * Get Pen Pressure min
     * Pen Pressure min.
     */
    public int getPenTwenPressure(){
        // Both pressure values come from one NOTIFY_PRESSURE_VALUE reply, read big-endian.
        return mPen_twenpressure;
    }

    /**
     * Get Pen Pressure max
     * Pen Pressure max.
     */
    public int getPenThreePressure(){
        return mPen_threepressure;
    }

    /**
     * Get Pen Product type
     * Pen Product type.
     */
    public int getPenType(){
        return mPen_type;
    }

    /**
     * Get Pentip type
     * Pentip type.
     */
    public int getPenDotType(){
        return mPen_DotType;
    }
    /**
     * Get Pen data type
     * Pen data type.
     */
    public int getPenDataType(){
        return mPen_DataType;
    }
    /**
     * Get Pen EnableLED
     * Pen EnableLED.
     */
    public int getPenEnableLED(){
        return mPen_EnableLED;
    }

    /********************************************** init bluetooth
     ***************************************************************/

    //create new class for bluetoothgatt
    private void initPool() {
        // The pool maps each address to its GATT object and callback; connect, writeData and
        // writeDescriptor all look up by address.
        bleBluetoothGattPool = new BLEBluetoothGattPool();
    }

    /**
     * API level 21 and newer use the BLEScanner path.
     */
    private static boolean checkSDK() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return true;
        } else {
            return false;
        }
    }

    /**************************************************************************************************************************************************************************************************************
     ======================================================================
     basic function                
     ======================================================================
     **************************************************************************************************************************************************************************************************************/
    @Override
    public void onWriteDataSuccess(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int data) {

    }

    /**
     * Write and descriptor outcomes are not acted on. Command results are judged only from the
     * notification replies in penNotifyCommand.
     */
    @Override
    public void onWriteDataFailure(BLEException exception) {

    }

    @Override
    public void onWriteDescriptorSuccess(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {

    }

    @Override
    public void onWriteDescriptorFailure(BLEException exception) {

    }

    /**
     * Created in the constructor and used for the legacy scan timeout.
     */
    private Handler mDelayHandler;

    /**
     * @param serviceUUID        service UUID
     * @param characteristicUUID characteristic UUID
     * @param descriptorUUID     descriptor UUID
     */
    public void writeDescriptor(String mac, String serviceUUID, String characteristicUUID, String descriptorUUID) {
        // Needs a pool entry for the address, which connect creates. A false write result goes to
        // onWriteDescriptorFailure.
        BLEGattCallback mBluetoothGattCallback = bleBluetoothGattPool.getBluetoothGattCallback(mac);
        mBluetoothGattCallback.setOnBLEWriteDescriptorListener(this);
        BLEWriteDescriptor bleWriteDescriptor = new BLEWriteDescriptor();
        BluetoothGatt gatt = bleBluetoothGattPool.getBluetoothGatt(mac);
        boolean result = bleWriteDescriptor.writeDescriptor(gatt,
                serviceUUID, characteristicUUID,
                descriptorUUID);
        if (!result) {
            onWriteDescriptorFailure(new BLEException(""));
        }
    }

    /**
     * A single BLEWriteData is created on first use and shared by every later write. The pooled
     * GATT and callback for the address are handed to it.
     */
    public void writeData(String mac, String serviceUUID, String characteristicUUID, byte bytes[]) {
        BLEGattCallback mBluetoothGattCallback = bleBluetoothGattPool.getBluetoothGattCallback(mac);
        BLELogUtil.d(TAG,"writeData ...");
        if (bleWriteData == null) {
            bleWriteData = new BLEWriteData(this);
        }
        BLELogUtil.d(TAG,"writeData1");
        bleWriteData.setOnBLEWriteDataListener(this);
        bleWriteData.setOnBLEWriteDataListener(this);
        BLELogUtil.d(TAG,"writeData2");
        bleWriteData.writeData(bleBluetoothGattPool.getBluetoothGatt(mac),
                mBluetoothGattCallback, serviceUUID, characteristicUUID, bytes);
        BLELogUtil.d(TAG,"writeData3");

    }

    /**
     * Writes the client configuration descriptor in the stroke service so stroke packets start
     * arriving.
     */
    private void setStrokeNotify(String mac) {
        BLELogUtil.d(TAG,"setStrokeNotify ...");
        writeDescriptor(mac,
                STR_STROKE_SERVICE_UUID,
                STR_STROKE_WRITE_CHAR_UUID,
                STR_DESCRIPTOR_CCCD);

    }

    /**
     * Each command method calls this after its write, so the command notifications that carry the
     * reply are enabled.
     */
    private void setCommandNotify(String mac) {
        BLELogUtil.d(TAG,"setCommandNotify ...");

        writeDescriptor(mac,
                STR_COMMAND_SERVICE_UUID,
                STR_COMMAND_WRITE_CHAR_UUID,
                STR_DESCRIPTOR_CCCD);
    }

    /**
     * Called only after the pen accepts an offline upload. From then on offline packets reach
     * onReceiveData.
     */
    private void setOfflineNotify(String mac) {
        BLELogUtil.d(TAG,"setOfflineNotify ...");
        writeDescriptor(mac,
                STR_OFFLINE_SERVICE_UUID,
                STR_OFFLINE_WRITE_CHAR_UUID,
                STR_DESCRIPTOR_CCCD);
    }

    /**
     * Each read request below follows the same steps: a frame on the command write characteristic,
     * then re-enabling command notifications. The reply is handled in penNotifyCommand.
     */
    private void ReqPenName(){       //req read pen name
        BLELogUtil.d(TAG,"ReqPenName ...");
        writeData(curMac, STR_COMMAND_SERVICE_UUID, STR_COMMAND_WRITE_CHAR_UUID, new byte[]{});
        BLELogUtil.d(TAG,"setCommandNotify 1");
        setCommandNotify(curMac);
        BLELogUtil.d(TAG,"setCommandNotify 2");
    }
    /**
     * Frame is [CMD_WRITE_NAME, length, name bytes] in the platform default charset. For "Pen1"
     * that is six bytes: 0xA2, 4, then the four characters. Lengths over 255 keep only their low 8
     * bits in byte 1.
     */
    private void WritePenName(String name){    //req write pen name
        BLELogUtil.d(TAG,"WritePenName ...");
        byte[] bt_name = name.getBytes();
        int len = bt_name.length;
        byte[] data = new byte[len+2];
        data[0] = CMD_WRITE_NAME;
        data[1] = (byte)len;
        System.arraycopy(bt_name, 0, data, 2, len);
        writeData(curMac, STR_COMMAND_SERVICE_UUID, STR_COMMAND_WRITE_CHAR_UUID, data);
        setCommandNotify(curMac);
    }
    /**
     * First step of the ReqPenStatus chain; the NOTIFY_MAC reply starts the name request.
     */
    private void ReqPenMac(){       //req read pen mac
        BLELogUtil.d(TAG,"-----------------------------");
        BLELogUtil.d(TAG,"ReqPenMac ...");
        writeData(curMac, STR_COMMAND_SERVICE_UUID, STR_COMMAND_WRITE_CHAR_UUID, new byte[]{});
        BLELogUtil.d(TAG,"setCommandNotify 1");
        setCommandNotify(curMac);
        BLELogUtil.d(TAG,"setCommandNotify 2");
    }
    private void ReqPenFirmware(){  //req read pen firmware
        BLELogUtil.d(TAG,"ReqPenFirmware ...");
        writeData(curMac, STR_COMMAND_SERVICE_UUID, STR_COMMAND_WRITE_CHAR_UUID, new byte[]{});
        BLELogUtil.d(TAG,"setCommandNotify 1");
        setCommandNotify(curMac);
        BLELogUtil.d(TAG,"setCommandNotify 2");
    }
    private void ReqMCUPenFirmware(){  //req read pen mcu firmware
        BLELogUtil.d(TAG,"ReqPenMCUFirmware ...");
        writeData(curMac, STR_COMMAND_SERVICE_UUID, STR_COMMAND_WRITE_CHAR_UUID, new byte[]{});
        BLELogUtil.d(TAG,"setCommandNotify 1");
        setCommandNotify(curMac);
        BLELogUtil.d(TAG,"setCommandNotify 2");
    }
    private void ReqPenBattery(){  //req read pen battery
        BLELogUtil.d(TAG,"ReqPenBattery ...");
        writeData(curMac, STR_COMMAND_SERVICE_UUID, STR_COMMAND_WRITE_CHAR_UUID, new byte[]{});
        BLELogUtil.d(TAG,"setCommandNotify 1");
        setCommandNotify(curMac);
        BLELogUtil.d(TAG,"setCommandNotify 2");
    }
    private void ReqPenTime(){   //req read pen rtc time tick
        BLELogUtil.d(TAG,"ReqPenTime ...");
        writeData(curMac, STR_COMMAND_SERVICE_UUID, STR_COMMAND_WRITE_CHAR_UUID, new byte[]{});
        BLELogUtil.d(TAG,"setCommandNotify 1");
        setCommandNotify(curMac);
        BLELogUtil.d(TAG,"setCommandNotify 2");
    }
    /**
     * The stored mPen_tmp_timetick is committed when NOTIFY_TIME_STATUS reports success.
     */
    private void WritePenTime(long nTime){    //req write pen rtc time tick
        byte[] data = {};
        Log.i(TAG,"WritePenTime-----");
        writeData(curMac, STR_COMMAND_SERVICE_UUID, STR_COMMAND_WRITE_CHAR_UUID, data);
        setCommandNotify(curMac);
    }

    private void ReqPenAutoOffTime(){   //req read pen auto shutdown time
        BLELogUtil.d(TAG,"ReqPenAutoOffTime ...");
        writeData(curMac, STR_COMMAND_SERVICE_UUID, STR_COMMAND_WRITE_CHAR_UUID, new byte[]{});
        BLELogUtil.d(TAG,"setCommandNotify 1");
        setCommandNotify(curMac);
        BLELogUtil.d(TAG,"setCommandNotify 2");
    }
    /**
     * The reply NOTIFY_AUTOOFFTIME_STATUS commits mPen_tmp_autoshutdownTime on success.
     */
    private void WritePenAutoOffTime(int nTime){    //req write pen auto shutdown time
        byte[] data = {};
        writeData(curMac, STR_COMMAND_SERVICE_UUID, STR_COMMAND_WRITE_CHAR_UUID, data);
        setCommandNotify(curMac);
    }

    private void WritePenFactoryRst(){
        writeData(curMac, STR_COMMAND_SERVICE_UUID, STR_COMMAND_WRITE_CHAR_UUID, new byte[]{});
        setCommandNotify(curMac);
    }

    private void ReqPenUsedMem(){       //req read pen memory
        BLELogUtil.d(TAG,"");
        writeData(curMac, STR_COMMAND_SERVICE_UUID, STR_COMMAND_WRITE_CHAR_UUID, new byte[]{});
        BLELogUtil.d(TAG,"setCommandNotify 1");
        setCommandNotify(curMac);
        BLELogUtil.d(TAG,"setCommandNotify 2");
    }

    private void ReqPenAutoOnMode(){
        BLELogUtil.d(TAG,"ReqPenAutoOnMode ...");
        writeData(curMac, STR_COMMAND_SERVICE_UUID, STR_COMMAND_WRITE_CHAR_UUID, new byte[]{});
        BLELogUtil.d(TAG,"setCommandNotify 1");
        setCommandNotify(curMac);
        BLELogUtil.d(TAG,"setCommandNotify 2");
    }
    /**
     * Frame is [command, payload length 1, flag], with the flag 1 for on and 0 for off.
     */
    private void WritePenAutoOnMode(boolean nAutoOnMode){    //req write pen auto on mode
        byte[] data = new byte[3];
        data[0] = CMD_WRITE_AUTOONMODE;
        data[1] = 1;
        if(nAutoOnMode){data[2] = 1;}else{data[2] = 0;}
        writeData(curMac, STR_COMMAND_SERVICE_UUID, STR_COMMAND_WRITE_CHAR_UUID, data);
        setCommandNotify(curMac);
    }

    private void ReqPenBeep(){
        BLELogUtil.d(TAG,"ReqPenBeep ...");
        writeData(curMac, STR_COMMAND_SERVICE_UUID, STR_COMMAND_WRITE_CHAR_UUID, new byte[]{});
        BLELogUtil.d(TAG,"setCommandNotify 1");
        setCommandNotify(curMac);
        BLELogUtil.d(TAG,"setCommandNotify 2");
    }
    /**
     * Same three-byte frame as the auto-on write: command, length 1, then 1 or 0.
     */
    private void WritePenBeep(boolean nBeep){    //req write pen beep
        byte[] data = new byte[3];
        data[0] = CMD_WRITE_BEEP;
        data[1] = 1;
        if(nBeep){data[2] = 1;}else{data[2] = 0;}
        writeData(curMac, STR_COMMAND_SERVICE_UUID, STR_COMMAND_WRITE_CHAR_UUID, data);
        setCommandNotify(curMac);
    }

    private void ReqPenSensitivity(){
        BLELogUtil.d(TAG,"ReqPenSensitivity ...");
        writeData(curMac, STR_COMMAND_SERVICE_UUID, STR_COMMAND_WRITE_CHAR_UUID, new byte[]{});
        BLELogUtil.d(TAG,"setCommandNotify 1");
        setCommandNotify(curMac);
        BLELogUtil.d(TAG,"setCommandNotify 2");
    }

    /**
     * The NOTIFY_SENSITIVITY_STATUS reply commits the stored sensitivity.
     */
    private void WritePenSensitivity(int nSensitivity){    //req write pen sensitivity
        byte[] data = {};
        writeData(curMac, STR_COMMAND_SERVICE_UUID, STR_COMMAND_WRITE_CHAR_UUID, data);
        setCommandNotify(curMac);
    }

    private void ReqPenLED(){
        BLELogUtil.d(TAG,"");
        writeData(curMac, STR_COMMAND_SERVICE_UUID, STR_COMMAND_WRITE_CHAR_UUID, new byte[]{});
        BLELogUtil.d(TAG,"setCommandNotify 1");
        setCommandNotify(curMac);
        BLELogUtil.d(TAG,"setCommandNotify 2");
    }

    public void ReqCustomerID(){
        BLELogUtil.d(TAG,"ReqCustomerID ...");
        writeData(curMac, STR_COMMAND_SERVICE_UUID, STR_COMMAND_WRITE_CHAR_UUID, new byte[]{});
        BLELogUtil.d(TAG,"setCommandNotify 1");
        setCommandNotify(curMac);
        BLELogUtil.d(TAG,"setCommandNotify 2");

    }

    /**
     * Part of the status chain. NOTIFY_PEN_TYPE stores the type and, during a chain, requests the
     * dot type.
     */
    private void ReqPenType(){          // read pen type
        writeData(curMac, STR_COMMAND_SERVICE_UUID, STR_COMMAND_WRITE_CHAR_UUID, new byte[]{});
        BLELogUtil.d(TAG,"setCommandNotify 1");
        setCommandNotify(curMac);
        BLELogUtil.d(TAG,"setCommandNotify 2");
    }

    private void writePenDotType(byte value) {         //write pen dot type
        byte[] data = {};
        writeData(curMac, STR_COMMAND_SERVICE_UUID, STR_COMMAND_WRITE_CHAR_UUID, data);
        setCommandNotify(curMac);
    }

    private void writePenEnableLED(byte value) {    //write pen Enable LED
        byte[] data = {};
        writeData(curMac, STR_COMMAND_SERVICE_UUID, STR_COMMAND_WRITE_CHAR_UUID, data);
        setCommandNotify(curMac);
    }

    private void writeChangeAppLED(byte nEnable) {    //write pen change app LED
        byte[] data = {};
        writeData(curMac, STR_COMMAND_SERVICE_UUID, STR_COMMAND_WRITE_CHAR_UUID, data);
        setCommandNotify(curMac);
    }

    private void writePenPointPara(){
        writeData(curMac, STR_COMMAND_SERVICE_UUID, STR_COMMAND_WRITE_CHAR_UUID, new byte[]{});
        setCommandNotify(curMac);
    }

    private void ReqPenDataType(){          // read pen data type
        writeData(curMac, STR_COMMAND_SERVICE_UUID, STR_COMMAND_WRITE_CHAR_UUID, new byte[]{});
        BLELogUtil.d(TAG,"setCommandNotify 1");
        setCommandNotify(curMac);
        BLELogUtil.d(TAG,"setCommandNotify 2");
    }

    private void ReqPenEnableLED() {
        writeData(curMac, STR_COMMAND_SERVICE_UUID, STR_COMMAND_WRITE_CHAR_UUID, new byte[]{});
        BLELogUtil.d(TAG,"setCommandNotify 1");
        setCommandNotify(curMac);
        BLELogUtil.d(TAG,"setCommandNotify 2");
     }

    private void ReqPenDotType() {
        writeData(curMac, STR_COMMAND_SERVICE_UUID, STR_COMMAND_WRITE_CHAR_UUID, new byte[]{});
        BLELogUtil.d(TAG,"setCommandNotify 1");
        setCommandNotify(curMac);
        BLELogUtil.d(TAG,"setCommandNotify 2");
    }

    private void WriteCustomerID(int customerr_id_ONE,int customer_id_TWO){    //write customer IDs
        byte[] data = {};
        writeData(curMac, STR_COMMAND_SERVICE_UUID, STR_COMMAND_WRITE_CHAR_UUID, data);
        setCommandNotify(curMac);
    }

    private void ReqOID3Format(){   //req read OID format
        BLELogUtil.d(TAG,"-----------------------------");
        BLELogUtil.d(TAG,"");
        writeData(curMac, STR_COMMAND_SERVICE_UUID, STR_COMMAND_WRITE_CHAR_UUID, new byte[]{});
        BLELogUtil.d(TAG,"setCommandNotify 1");
        setCommandNotify(curMac);
        BLELogUtil.d(TAG,"setCommandNotify 2");
    }

    private  void ReqPenPressure(){
        writeData(curMac, STR_COMMAND_SERVICE_UUID, STR_COMMAND_WRITE_CHAR_UUID, new byte[]{});
        BLELogUtil.d(TAG,"setCommandNotify 1");
        setCommandNotify(curMac);
        BLELogUtil.d(TAG,"setCommandNotify 2");
    }

    private void WriteOID3Format(int oidSize,int owerID,int sectionID){    //req write OID format
        byte[] data = {};
        writeData(curMac, STR_COMMAND_SERVICE_UUID, STR_COMMAND_WRITE_CHAR_UUID, data);
        setCommandNotify(curMac);
    }

    private void WritePenLED(int value){    //req write pen LED
        byte[] data = {};
        writeData(curMac, STR_COMMAND_SERVICE_UUID, STR_COMMAND_WRITE_CHAR_UUID, data);
        setCommandNotify(curMac);
    }

    private void ReqPenOffLineDataList(){ //read pen offline count
        BLELogUtil.d(TAG,"ReqPenOffLineDataList ...");
        writeData(curMac, STR_COMMAND_SERVICE_UUID, STR_COMMAND_WRITE_CHAR_UUID, new byte[]{});
        BLELogUtil.d(TAG,"setCommandNotify 1");
        setCommandNotify(curMac);
        BLELogUtil.d(TAG,"setCommandNotify 2");
    }

    /**
     * The flag selects the start or the stop frame. Command notifications are enabled in either
     * case.
     */
    private void WritePenOffLineTransfer(boolean bTransfer){ //start/stop offline transfer
         if(bTransfer) {
           writeData(curMac, STR_COMMAND_SERVICE_UUID, STR_COMMAND_WRITE_CHAR_UUID, new byte[]{});
        }else{
           writeData(curMac, STR_COMMAND_SERVICE_UUID, STR_COMMAND_WRITE_CHAR_UUID, new byte[]{});
       }
        setCommandNotify(curMac);
    }

    /**
     * Unlike the other command methods, this one doesn't re-enable command notifications after
     * writing.
     */
    private void DeleteOfflineData(){
        writeData(curMac, STR_COMMAND_SERVICE_UUID, STR_COMMAND_WRITE_CHAR_UUID, new byte[]{});
     }


    /**
     * The flag selects the confirm or the reject frame. The reply NOTIFY_OFFLINE_COMFIRM_STATUS is
     * only logged.
     */
    private void WritePenOffLineConfirm(boolean bConfirm){ //confirm by bConfirm
        if(bConfirm) {
            writeData(curMac, STR_COMMAND_SERVICE_UUID, STR_COMMAND_WRITE_CHAR_UUID, new byte[]{});
        }else{
            writeData(curMac, STR_COMMAND_SERVICE_UUID, STR_COMMAND_WRITE_CHAR_UUID, new byte[]{});
        }
        setCommandNotify(curMac);
    }

    public void WritePenOffLineDelet() {
        writeData(curMac, STR_COMMAND_SERVICE_UUID, STR_COMMAND_WRITE_CHAR_UUID, new byte[]{});
        setCommandNotify(curMac);
    }

    //translate the byte to hex
    private String MacBytesToHexString(byte[] bytes, int len) {
        // Returns null for a null or empty array; len is clamped to the array length. Bytes become
        // two-digit lowercase hex, with a colon after each of the first five. Six bytes give
        // "aa:bb:cc:dd:ee:ff", while three bytes give "0a:1b:ff:" with a trailing colon.
        StringBuilder hs = new StringBuilder("");
        String temp = null;
        int count = len;

        if (bytes == null || bytes.length <= 0) {
            return null;
        }

        if(count >= bytes.length){
            count = bytes.length;
        }
        for (int n = 0; n < count; n++) {
            temp =Integer.toHexString(bytes[n] & 0xFF);
            if (temp.length() < 2) {
                hs.append(0);
            }

            hs.append(temp);

            if (n < 5) {
                hs.append(":");
            }
        }

        return hs.toString();
    }

    /**
     * Adds nDiv degrees without reducing modulo 360; cosine handles any angle.
     */
    private double AngleToOffsetX(int angle, int nDiv)     //get offset of x.
    {
        int _angle = angle + nDiv;
        return PENLEN_DISTANCE*Math.cos(_angle*Math.PI/180)/XDIST_PERUNIT;
    }

    /**
     * Example: angle 89 becomes 90°, giving cos ≈ 0 and an offset near 0. Angle 0 becomes 1°,
     * giving −2.9 × cos(1°) / 1.524 ≈ −1.903.
     */
    private double AngleToOffsetX(int angle)     //get offset of x.
    {
        int _angle = (angle + ANGLEOFFSET)%360;
        return PENLEN_DISTANCE*Math.cos(_angle*Math.PI/180)/XDIST_PERUNIT;
    }

    /**
     * The sign is flipped relative to X, so angles between 0 and 180 give a positive Y offset.
     */
    private double AngleToOffsetY(int angle, int nDiv)     //get offset of y.
    {
        int _angle = angle + nDiv;
        return -1.0*PENLEN_DISTANCE*Math.sin(_angle*Math.PI/180)/YDIST_PERUNIT;
    }

    /**
     * Example: angle 89 becomes 90°, giving −1 × −2.9 × 1 / 1.524 ≈ 1.903.
     */
    private double AngleToOffsetY(int angle)     //get offset of y.
    {
        int _angle = (angle + ANGLEOFFSET)%360;
        return -1.0*PENLEN_DISTANCE*Math.sin(_angle*Math.PI/180)/YDIST_PERUNIT;
    }


    /**
     * Buffers the first three pressured records of a stroke until CheckFirstPtValidate has picked
     * the tilt angle and decided whether to drop the first one. It then flushes them to
     * penStrokeDot; later records pass straight through. Force is rebuilt little-endian from bytes
     * 11 and 12.
     */
    private void processDots(byte[] data){
        int force = ((data[12] & 0xff) << 8) + (data[11] & 0xff);

        if (data.length > 62) {
            Log.i(TAG,"------data length "+data.length);
            return ;
        }

        // A pressured dot arriving before the stroke has started, after fewer than three
        // zero-force dots, resets the down state so the new stroke buffers its first points again.
        if (bUpCounter < 3 && force > 0 && firstDot == false) {
            Log.i(TAG,"----find the number of up < 3---set Flag false----");
            bIsFirstDot = false;
            brushCount = 0;
            bUpCounter = 0;
            bIsDown = false;
        }

        // The record is copied because g_CompressData is overwritten by the next packet. The first
        // and second dots return here without output; the third triggers the check.
        if (bIsDown == false && force > 0) {
            for (int i = 0; i < data.length; i++) {
                gtxtValue[gFirstPtCount][i] = data[i];
            }

            gFirstPtCount++;

            if (gFirstPtCount < 3) {
                return;
            } else if (gFirstPtCount == 3) {
                Log.i(TAG,"-----check three point----");
                CheckFirstPtValidate();
            }
        }

        // The flush starts at gFirstPtIndex, so either all three buffered dots or only the last
        // two are emitted. Setting bIsDown keeps later dots from being buffered again.
        if (gbNormal == false) {            //check the first 3 points of values whether be invalid.
            Log.i(TAG,"----------send three points----------gbNormal = "+gbNormal);

            gbNormal = true;
            bIsDown = true;

            for (int i1 = gFirstPtIndex; i1 < 3; i1++) {
                penStrokeDot(gtxtValue[i1]);
            }
        } else {
            Log.i(TAG,"---------send normal point----------gbNormal = "+gbNormal);
            penStrokeDot(data);
        }
    }
    // pick the initial angle and decide whether the first of the 3 buffered points is skipped
    private void CheckFirstPtValidate(){
        // Rebuilds X, Y and angle from bytes 5–6, 8–9 and 19–20 of each buffered record.
        int[] angleValue = new int[3];

        Log.i(TAG,"-------checkFirstValue-------");

        for (int i = 0; i < 3; i++) {
            pointX123[i] = (gtxtValue[i][5] & 0xff) + (gtxtValue[i][6] & 0xff) * 256;
            pointY123[i] = (gtxtValue[i][8] & 0xff) + (gtxtValue[i][9] & 0xff) * 256;
            angleValue[i] = (gtxtValue[i][19] & 0xff) + (gtxtValue[i][20] & 0xff) * 256;
        }

        // The angle of the closest-agreeing pair becomes gInitAngle, with ties going to the
        // earlier comparison. Example: angles 10, 12 and 200 give differences 2, 172 and 170, so
        // gInitAngle = 10.
        int adiff12 = AngleDifferent(angleValue[0], angleValue[1]);
        int adiff23 = AngleDifferent(angleValue[1], angleValue[2]);
        adiff31 = AngleDifferent(angleValue[2], angleValue[0]);

        if (adiff12 <= adiff23) {
            if (adiff12 <= adiff31) {
                Log.i(TAG,"-------gInitAngle1-------"+gInitAngle);
                gInitAngle = angleValue[0];
            } else {
                Log.i(TAG,"-------gInitAngle2-------"+gInitAngle);
                gInitAngle = angleValue[2];
            }
        } else {
            if (adiff23 <= adiff31) {
                Log.i(TAG,"-------gInitAngle3-------"+gInitAngle);
                gInitAngle = angleValue[1];
            } else {
                Log.i(TAG,"-------gInitAngle4-------"+gInitAngle);
                gInitAngle = angleValue[0];
            }
        }

        // gbNormal is reset so the caller flushes the buffer. The first point is skipped when it
        // is more than 10 units from both the second and the third on either axis.
        gbNormal = false;
        gFirstPtIndex = 0;

        if ((Math.abs(pointX123[0] - pointX123[1]) > 10) || (Math.abs(pointY123[0] - pointY123[1]) > 10)) {
            if ((Math.abs(pointX123[0] - pointX123[2]) > 10 || (Math.abs(pointY123[0] - pointY123[2]) > 10))) {
                Log.i(TAG,"");
                gFirstPtIndex = 1;
            }
        }

    }

    /**
     * Gives the shorter way around the circle: 350 and 10 differ by 340, which becomes 20.
     */
    private int AngleDifferent(int a, int b){
        int diff = Math.abs(a - b);
        if (diff > 180) diff = 360 - diff;
        return diff;
    }

    /**
     * Treats the value as seconds since the epoch and formats it in the default time zone.
     * Integer.parseInt throws for values outside the int range.
     */
    private static String timeDate(Long time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int i = Integer.parseInt(String.valueOf(time));
        String times = sdr.format(new Date(i * 1000L));
        return times;
    }

    /**
     * Example: at sensitivity 0, a force of 200 becomes 800 and any force from 256 up becomes
     * 1023. Sensitivity 1 doubles up to 511; 2 passes through; 3 halves and 4 quarters. Forces
     * below the divisor stay unchanged, so a force of 1 stays 1 instead of becoming 0, which the
     * later code treats as pen-up.
     */
    private int outputForce(int gdata){
        Log.i(TAG,"outputForce----------"+mPen_penSensitivity);
        int data;
        switch (mPen_penSensitivity) {
            case 0:
                if (gdata < 256) {
                    data = gdata * 4;
                } else {
                    data = 1023;
                }
                break;
            case 1:
                if (gdata < 512) {
                    data = gdata * 2;
                } else {
                    data = 1023;
                }
                break;
            case 2:
                data = gdata;
                break;
            case 3:
                data = gdata;
                if (gdata >= 2) {
                    data = gdata / 2;
                } else {
                    data = gdata;
                }
                break;
            case 4:
                data = gdata;
                if (gdata >= 4) {
                    data = gdata / 4;
                } else {
                    data = gdata;
                }
                break;
            default:
                data = gdata;
                break;
        }
        return data;
    }

    /**
     * gCurPageID and gCurBookID hold the page of the current stroke. preDot is the last valid
     * position, used in place of pen-up dots whose coordinates are invalid.
     */
    int gCurPage = -1;
    long gNum = 0;
    int gCounter1 = 0;
    int gCounter2 = 0;
    Dot dot1 = new Dot();
    Dot dot2 = new Dot();

    private int TotalPageID;
    private int Column;
    private int Row;
    private Dot preDot = new Dot();

    int gCurPageID = -1;
    int gCurBookID = -1;
    private int btSendPenUpCounter = 0;
    private int sdkSendToAppCounter = 0;
    private int gFlyPtCount = 0;
    private  double omov_x = 0.0;
    private  double omov_y = 0.0;
    private  int omov_angle = 0;

    PriorityBlockingQueue queue = new PriorityBlockingQueue<>();
    Lock lock = new ReentrantLock();

    /**
     * Builds a Dot from one record, remaps pages for the OID size, scales force, subtracts the
     * tilt offset and classifies the dot as down, move or up. It then calls onReceiveDot directly,
     * so this path bypasses the StrokeCorrector.
     */
    private void penStrokeDot(byte[] data) {
        Dot dot = new Dot();
        dot.Counter = data[0] & 0xff;
        dot.SectionID = data[1] & 0xff;
        dot.OwnerID = data[2] & 0xff;
        dot.BookID = data[3] & 0xff;
        dot.PageID = data[4] & 0xff;
        dot.x = (data[5] & 0xff) + (data[6] & 0xff) * 256;
        // Turns the 7-bit fraction into hundredths: 64 becomes 50, and 127 becomes 99.
        dot.fx = (data[7] & 0xff) * 100 / 128;
        dot.y = (data[8] & 0xff) + (data[9] & 0xff) * 256;
        dot.fy = (data[10] & 0xff) * 100 / 128;
        dot.force = (data[12] & 0xff);
        dot.force <<= 8;
        dot.force = dot.force + (data[11] & 0xff);

        // Size 1 folds a large plane into pages. Example: x 700, y 1000 gives column 2, row 3,
        // page index 158, so book 0, page 158, x 70, y 73. Size 2 goes the other way: book 0, page
        // 80 gives index 80, row 1, column 6, so x grows by 1326, y by 217, and both ids become 0.
        switch (mPen_penOIDSize) {
            case 0:
                Log.i(TAG,""+mPen_penOIDSize);
                break;
            case 1:
                Log.i(TAG,""+mPen_penOIDSize);
                Column = dot.x / 315;
                Row = dot.y / 309;
                TotalPageID = Column + Row * 52;

                dot.BookID = TotalPageID / 256;
                dot.PageID = TotalPageID % 256;

                dot.x = dot.x % 315;
                dot.y = dot.y % 309;
                break;
            case 2:
                Log.i(TAG,""+mPen_penOIDSize);
                int temp = dot.BookID * 256 + dot.PageID;
                int row = temp / 74;
                int column = temp % 74;

                dot.x += column * 221;
                dot.y += row * 217;

                dot.BookID = 0;
                dot.PageID = 0;
                break;
            default:
                Log.i(TAG,""+mPen_penOIDSize);
                break;
        }

        // Keeps the raw force before sensitivity scaling.
        gPointZ = dot.force;
        dot.force = outputForce(dot.force);
        Log.i(TAG,"outputForce222222--------------"+dot.force);
        dot.angle = (data[19] & 0xff) + (data[20] & 0xff) * 256;
        angle1 = 0;

        Log.i("TEST4","---------");
        Log.i("TEST4","origin data=====dot.x = " + dot.x+", dot.fx = "+dot.fx
                +", dot.y = " + dot.y+", dot.fy = "+dot.fy
                +", dot.angle = " + dot.angle+", dot.force = "+dot.force);

        // At the start of a stroke, the tilt offset is computed once from gInitAngle and kept for
        // the rest of the stroke.
        if (firstDot == false && dot.force > 0)
        {
            goAngleOffsetX = AngleToOffsetX(gInitAngle);
            goAngleOffsetY = AngleToOffsetY(gInitAngle);

            gCurAngle = 0;
            gPAngle = 0;
        }
        else
        {
            int m_Tempangle = AngleDifferent(0, gCurAngle);
            int m_Tempangle1 = AngleDifferent(0, gPAngle);
            //if gCurAngle changed too much then points shouldn't be adjusted.
            //if gCurAngle is stable then points should be adjusted.
            if (m_Tempangle > 45 && m_Tempangle1 < 5) {
                goAngleOffsetX = AngleToOffsetX(0);
                goAngleOffsetY = AngleToOffsetY(0);
                gCurAngle = 0;
            }
            if (m_Tempangle1 < 10)
            {
                gPAngle = 0;
            }
        }

        // Splits the offset into a rounded whole part and hundredths. Example: −1.903 gives goxa =
        // −2 and goxb = round(0.097 × 100) = 10. Subtracting both moves x up by 2 and fx down by
        // 10, a net shift of about +1.90.
        goxa = (int) Math.round( goAngleOffsetX);
        goxb = (int)Math.round((goAngleOffsetX - (float)goxa)*100);

        goya = (int) Math.round( goAngleOffsetY);
        goyb = (int)Math.round((goAngleOffsetY - (float)goya)*100);

        BLELogUtil.d(TAG,"::::origin pointX= " + ( (double)(dot.x + (float) dot.fx / 100))+":::::pointY= "+(double) (dot.y + (float) dot.fy / 100));

        // Only points with both coordinates positive are shifted. Zero or negative points stay as
        // they are and are rejected or replaced below.
        if(dot.x > 0 && dot.y > 0){
            dot.x  = dot.x - goxa;
            dot.fx  = dot.fx - goxb;

            // Borrow or carry keeps fx in 0 to 99. Example: fx 5 − 10 = −5 becomes 95 with x
            // reduced by 1.
            if(dot.fx < 0 ){
                dot.fx += 100;
                dot.x  -= 1;
            }else if(dot.fx >=100){
                dot.fx -=100;
                dot.x +=1;
            }

            dot.y  = dot.y - goya;
            dot.fy  = dot.fy - goyb;

            if(dot.fy < 0){
                dot.fy += 100;
                dot.y -= 1;
            }else if(dot.fy >=100){
                dot.fy -=100;
                dot.y +=1;
            }
        }

        Log.i("TEST4","after angle correct data=====dot.x = " + dot.x+", dot.fx = "+dot.fx
                +", dot.y = " + dot.y+", dot.fy = "+dot.fy
                +", dot.angle = " + dot.angle+", dot.force = "+dot.force);

        Log.i("TEST","after angle correct------dot.counter = "+dot.Counter + "---dot.x = " + dot.x+"---dot.y = " + dot.y+"---dot.fx = " + dot.fx+"---dot.fy = " + dot.fy+
        "---dot.force = "+dot.force+"---dot.angle = "+dot.angle);

        // A pressured dot with valid coordinates opens the stroke as PEN_DOWN and records its
        // page. An invalid one is dropped without opening the stroke. Once the stroke is open, a
        // move dot is dropped only when both its page and its book differ from the stroke's.
        if (dot.force > 0) {
            if (firstDot == false){
                if(dot.x <= 0 || dot.y <= 0){
                    Log.i("TEST","down, find invalid point-------dot.x = " + dot.x+"---dot.y = " + dot.y
                    +"---dot.fx = " + dot.fx+"---dot.fy = " + dot.fy+"---dot.angle = "+dot.angle);
                    return;
                }else{
                    firstDot = true;

                    bUpCounter = 0;

                    gCurBookID = dot.BookID;
                    gCurPageID = dot.PageID;

                    dot.type = Dot.DotType.PEN_DOWN;
                    pensignal.onUpDown(firstDot);
                }
            }else{
                   if(dot.x <= 0 || dot.y <= 0){
                      Log.i("TEST","move, find invalid point-------dot.x = " + dot.x+"---dot.y = " + dot.y
                            +"---dot.fx = " + dot.fx+"---dot.fy = " + dot.fy+"---dot.angle = "+dot.angle);
                        return;
                }else{
                        if(gCurPageID != dot.PageID && gCurBookID != dot.BookID  ) {
                            return;
                        }

                        preDot.x = dot.x;
                        preDot.y = dot.y;
                        preDot.fx = dot.fx;
                        preDot.fy = dot.fy;

                        gCurBookID = dot.BookID;
                        gCurPageID = dot.PageID;
                        preDot.PageID = gCurPageID;
                        dot.type = Dot.DotType.PEN_MOVE;
                }
            }
        } else {    //Pen up
            // The first zero-force dot after pen-down becomes PEN_UP on the stroke's page. It
            // closes the stroke and re-arms first-point buffering. Invalid coordinates are
            // replaced with preDot.
            if(firstDot == true ) {
                    btSendPenUpCounter++;

                    Log.i("TEST4", btSendPenUpCounter+"---dot.x= " + dot.x + "---dot.y= " + dot.y
                            + "---dot.fx = " + dot.fx + "---dot.fy = " + dot.fy +"--dot.force---"+dot.force+"---firstDot---"+firstDot);
                    Log.i(TAG,"for test the dot of pen_up--------"+dot);

                    if(gCurPageID != dot.PageID || gCurBookID != dot.BookID) {
                        dot.PageID = gCurPageID;
                        dot.BookID = gCurBookID;
                    }

                    firstDot = false;
                    gFirstPtCount = 0;

                    if (dot.x <= 0 || dot.y <= 0) {
                        Log.i("TEST4","dot < 0---------dot = preDot");
                        dot.x = preDot.x;                     //use the last valid dot
                        dot.y = preDot.y;
                        dot.fx = preDot.fx;
                        dot.fy = preDot.fy;

                        gCurBookID = dot.BookID;
                        gCurPageID = dot.PageID;
                        dot.PageID = preDot.PageID;
                        bUpCounter++;
                        Log.i("TEST4","-----find the first pen_up dot, <x, y < 0>  return-----");
                    } else {
                        Log.i("TEST4","dot > 0---------preDot = dot");
                        preDot.x = dot.x;
                        preDot.y = dot.y;
                        preDot.fx = dot.fx;
                        preDot.fy = dot.fy;
                        gCurBookID = dot.BookID;
                        gCurPageID = dot.PageID;
                        preDot.PageID = dot.PageID;
                        bUpCounter++;
                    }

                    dot.type = Dot.DotType.PEN_UP;
                    Log.i("TEST4","=====bUpCounter11111=====" + bUpCounter);
                    sdkSendToAppCounter++;
                    Log.i("TEST","sdkSendToAppCounter pen_up-----------" + btSendPenUpCounter + "---dot.Counter= " + dot.Counter
                    + "---dot.x= " + dot.x + "---dot.y= " + dot.y   + "---dot.fx= " + dot.fx  + "---dot.fy= " + dot.fy );
                    pensignal.onUpDown(firstDot);
            }
        }


       // Zero-force dots that arrive after the stroke is closed are still typed PEN_UP, so the
       // listener receives each of them. They also count toward bUpCounter.
       if(dot.type == null && dot.x > 0 && dot.y > 0 && dot.force == 0 ) {
            Log.i("TEST4","discover type null, set pen_up >0-----"+dot+", firstDot = "+firstDot);
            gFirstPtCount = 0;
            brushCount = 0;
            index1 = 0;
            bUpCounter++;
            Log.i("TEST4","=====bUpCounter22222=====" + bUpCounter);
            preDot.x = dot.x;
            preDot.y = dot.y;
            preDot.fx = dot.fx;
            preDot.fy = dot.fy;

            gCurBookID = dot.BookID;
            gCurPageID = dot.PageID;

            preDot.PageID = dot.PageID;

            dot.type = Dot.DotType.PEN_UP;
            pensignal.onUpDown(firstDot);
        }else if(dot.type == null && (dot.x <= 0 || dot.y <= 0) && dot.force == 0 ) {
                   gFirstPtCount = 0;
                   brushCount = 0;
                   index1 = 0;
                   dot.x = preDot.x;                     //use the last valid dot
                   dot.y = preDot.y;
                   dot.fx = preDot.fx;
                   dot.fy = preDot.fy;
                   dot.type = Dot.DotType.PEN_UP;
                   gCurBookID = dot.BookID;
                   gCurPageID = dot.PageID;
                   dot.PageID = preDot.PageID;
                   bUpCounter++;
                   pensignal.onUpDown(firstDot);
                   Log.i("TEST4","=====bUpCounter33333=====" + bUpCounter);
                   Log.i("TEST4","-----besides the first pen_up dot, find the other <x, y < 0>  return-----");
       }

        // When the zero-force count reaches 3, the down state is cleared and the dot is sent at
        // preDot's position. Counts of 4 or more drop the dot before delivery.
        if( dot.force == 0 ){               //worst case filter for repeated pen-up dots
            if( bUpCounter >= 3 ){
                 if( bUpCounter >= 4 ){
                     return;
                 }
                 Log.i("TEST4","--------the number of <force = 0> is 3--------");
                 bIsFirstDot = false;
                 bUpCounter = 0;
                 gFirstPtCount = 0;
                 bIsDown = false;

                Log.i("TEST4","-----worst case， used the dot which the end of pen_move-----");
                dot.x =preDot.x ;
                dot.y =preDot.y ;
                dot.fx =preDot.fx ;
                dot.fy =preDot.fy ;
                gCurBookID = dot.BookID;
                gCurPageID = dot.PageID;
                dot.PageID = preDot.PageID;
                dot.type = Dot.DotType.PEN_UP;
            }
        }

        // Dots from this path reach the listener on the thread that called split. Dots from run
        // reach it on the worker thread.
        if(pensignal != null){
            pensignal.onReceiveDot(dot);
        }

        Log.i("TEST","new dots----"+ myQueue.QueueLength1()+", dot.Counter = "+dot.Counter);
    }



    /**
     * The worker loop polls myQueue. For each entry it waits 5 ms, passes the dot through the
     * StrokeCorrector and delivers every dot the corrector returns.
     */
    @Override
    public void run() {
        while (true) {
            if (!myQueue.QueueEmpty1()) {
                try {
                    Thread.sleep(5L);
                    List<Dot> dots = strokeCorrector.correct_point((Dot) myQueue.deQueue1());
                    Log.i("TEST","new dots222----"+ myQueue.QueueLength1()+"----dots size"+dots);
                    for (Dot dot : dots) {
                        Log.i(TAG,"pensignal.onReceiveDot--------");
                        Log.i("TEST","------thread send dot------"+dot);
                        pensignal.onReceiveDot(dot);
                    }
                } catch (Exception e) {
                    Log.e("TEST",e.toString());
                    Log.i("TEST","Exception-------clear-------");
                    // Any exception empties the queue, so one bad entry can't fail again on every
                    // pass.
                    myQueue.clear1();
                }
            }
        }
    }

    /**
     * Byte 0 is the reply code. Value replies store their fields in the cache and, while req_step
     * is positive, request the next status item. Write replies treat byte 2 equal to 0 as success.
     */
    private void penNotifyCommand(byte[] value) {
        byte data;
        int DataLength = 0;
        boolean bState = false;
        data = value[0];
        Log.i(TAG,"penNotifyCommand-----, "+data);
        BLELogUtil.d(TAG,"penNotifyCommand ...");
        switch (data) {
            case NOTIFY_NAME:
                // The declared length is clamped to the bytes actually present. Example: an 8-byte
                // reply declaring 10 yields min(10, 6) = 6 name bytes.
                DataLength = Math.min(value[1] & 0xff, Math.max(value.length - 2, 0));
                byte[] pen_name = new byte[DataLength];
                System.arraycopy(value, 2, pen_name, 0, DataLength);
                mPen_name = new String(pen_name);
                BLELogUtil.d(TAG,""+mPen_name);
                if(req_step > 0){
                    ReqPenFirmware();
                }
                break;
            case NOTIFY_WRITE_PEN_DATATYPE:
                // Write replies carry only a status byte; byte 2 equal to 0 means the pen accepted
                // the change.
                boolean pen_write_datatype = (value[2] == 0);
                if(pen_write_datatype == true) {
                    BLELogUtil.d(TAG,"WRITE PEN_DATATYPE Success");
                }else{
                    BLELogUtil.e(TAG,"WRITE PEN_DATATYPE Failure");
                }
                break;
            case NOTIFY_PEN_TYPE:
                mPen_type = value[2] & 0xff;
                Log.i(TAG,"---NOTIFY_PEN_TYPE----"+mPen_type);

                if( req_step > 0){
                    ReqPenDotType();
                }

                break;
            case NOTIFY_PEN_DOTTYPE:
                mPen_DotType = value[2] & 0xff;
                Log.i(TAG,"---NOTIFY_PEN_DOTTYPE----"+mPen_type);

                if( req_step > 0){
                    ReqPenDataType();
                }

                break;
            case NOTIFY_WRIYE_PENENABLE_LED:
                boolean pen_write_enableled = (value[2] == 0);
                if(pen_write_enableled == true) {
                    BLELogUtil.d(TAG,"WRITE PENENABLE_LED Success");
                }else{
                    BLELogUtil.e(TAG,"WRITE PENENABLE_LED Failure");
                }
                break;
            case NOTIFY_PENENABLE_LED:
                mPen_EnableLED = value[2] & 0xff;
                Log.i(TAG,"---NOTIFY_PENENABLE_LED----"+mPen_EnableLED);

                // The last step of the status chain clears req_step before reporting, so further
                // enable-LED replies don't report again.
                if( req_step > 0){

                    BLELogUtil.d(TAG,"======"+req_step);
                    req_step = 0;
                    if (pensignal != null) {
                        pensignal.onReceivePenStatus(mPen_timetick, mPen_forcemax, mPen_battery,
                                mPen_usedmem, mPen_autopowermode, mPen_beep, (short) mPen_autoshutdownTime, (short) mPen_penSensitivity);
                    } else {
                        BLELogUtil.e(TAG,"penSignal Callback is null");
                    }
                }

                break;
            case NOTIFY_READ_PEN_DATATYPE:
                mPen_DataType = value[2] & 0xff;
                Log.i(TAG,"---NOTIFY_READ_PEN_DATATYPE----"+mPen_DataType);

                if( req_step > 0){
                    ReqPenEnableLED();
                }

                break;
            case NOTIFY_WRIYE_CHANGE_APPLED:
                boolean pen_write_appled = (value[2] == 0);
                if(pen_write_appled == true) {
                    BLELogUtil.d(TAG,"WRITE CHANGE_APPLED Success");
                }else{
                    BLELogUtil.e(TAG,"WRITE CHANGE_APPLED Failure");
                }
                break;
            case NOTIFY_WRIYE_PENPOINT_PARA:
                boolean pen_write_pointpara = (value[2] == 0);
                if(pen_write_pointpara == true) {
                    BLELogUtil.d(TAG,"WRITE PENPOINT_PARA Success");
                }else{
                    BLELogUtil.e(TAG,"WRITE PENPOINT_PARA Failure");
                }
                break;
            case NOTIFY_WRITE_OIDFORMAT:    //0xE3
                boolean pen_write_OID = (value[2] == 0);
                if(pen_write_OID == true) {
                    BLELogUtil.d(TAG,"WRITE OIDFORMAT Success");
                    // Only now do coordinate remapping and the cached owner and section change.
                    mPen_penOIDSize = mPen_tmp_penOIDSize;

                    mPen_penOwnerID = mPen_tmp_penOwnerID;
                    mPen_penSectionID = mPen_tmp_penSectionID;
                }else{
                    BLELogUtil.e(TAG,"WRITE OIDFORMAT Failure");
                }
                break;
            case NOTIFY_CUSTOMER_ID:
                int customerID1;
                int customerID2;
                // Two 16-bit IDs, little-endian: bytes 0x34, 0x12 give 0x1234 = 4660.
                customerID1 = (value[3] & 0xff) << 8;
                customerID1 = customerID1 + (value[2] & 0xff);
                customerID2 = (value[5] & 0xff) << 8;
                customerID2 = customerID2 + (value[4] & 0xff);

                Log.i(TAG,"----customer ID11----"+customerID1+", "+customerID2);
                mPen_penCustomerID =Integer.toString(customerID1) + " " + Integer.toString(customerID2);

                Log.i(TAG,"----customer ID22----"+mPen_penCustomerID);

                if( req_step > 0){

                    ReqPenSensitivity();
                }
                break;

            case NOTIFY_WRITE_CUSTOMERID:           //0xDF
                boolean pen_write_CusromerID = (value[2] == 0);
                if(pen_write_CusromerID == true) {
                    BLELogUtil.d(TAG,"WRITE CUSTOMERID Success");
                }else{
                    BLELogUtil.e(TAG,"WRITE CUSTOMERID Failure");
                }
                break;

            case NOTIFY_MCUFIRMWARE:
                // Version = byte 4 × 10 + byte 5, so bytes 2 and 5 give 25. A type byte other than
                // 1 appends "_" and byte 7, for example "25_3". The log line reads up to byte 7,
                // so replies need at least 8 bytes.
                int pen_mcuftype = value[1];    //Firmware type
                int mcuver1 = value[4]&0xFF;    //Firmware byte1
                int mcuver2 = value[5]&0xFF;    //Firmware byte2

                Log.i(TAG,"========"+value[1]+", "+value[2]+", "+value[3]+", "+value[4]+", "+value[5]+", "+value[6]+", "+value[7]);
                int mcutype = value[2]&0xFF;
                if(mcutype != 1){
                    Log.i(TAG,"-----confirm MCU type of version----"+mcutype);

                    int temp = value[7]&0xFF;
                    int _ver = mcuver1*10+mcuver2;
                    if (mcuver1 == 0){
                        mMCUPen_firmware = ""+ _ver+"_"+temp;
                    }else{
                        mMCUPen_firmware = ""+_ver+"_"+temp;
                    }

                }else{
                    Log.i(TAG,"-----confirm MCU type of version----"+mcutype);

                    int _ver = mcuver1*10+mcuver2;
                    if (mcuver1 == 0){
                        mMCUPen_firmware = ""+_ver;
                    }else{
                        mMCUPen_firmware = ""+_ver;
                    }
                }
                BLELogUtil.d(TAG,"PEN_MCUFIRMWARE:"+mMCUPen_firmware+"==="+value.toString());
                if( req_step > 0){

                    ReqCustomerID();
                }
                break;
            case NOTIFY_READ_OIDFORMAT:
                // Size is in byte 2, the owner in byte 3, and the section is 16-bit little-endian
                // in bytes 4 and 5.
                int TempOIDSize = (int) value[2] ;
                Log.i(TAG,"Read OIDFORMAT Success"+value[2]);

                mPen_penOIDSize = TempOIDSize & 0xff;
                mPen_penOwnerID = value[3]&0xff;
                mPen_penSectionID = ((value[5]&0xFF)<<8)|(value[4]&0xFF);

                if(pensignal != null){

                    Log.i(TAG,"-----read OID Format-----"+mPen_penOIDSize+", "+mPen_penOwnerID+", "+mPen_penSectionID);
                }

                break;
            case NOTIFY_TIME_STATUS:
                // The pen's status applies to the pending time write; the listener hears the
                // result either way.
                boolean pen_settime = (value[2] == 0);
                if(pen_settime == true) {
                    BLELogUtil.d(TAG,"Write Pen TIME Success");
                    mPen_timetick = mPen_tmp_timetick;
                }else{
                    BLELogUtil.e(TAG,"Write Pen TIME Failure");
                }
                if(pensignal != null){

                    pensignal.onPenTimetickSetupResponse(pen_settime);
                }
                break;
            case NOTIFY_TIME:
                // 32-bit little-endian. Bytes 00 00 00 80 produce Integer.MIN_VALUE, and the
                // widening cast keeps that sign, so the cached tick is −2147483648.
                int t = (value[2] & 0xFF) | ((value[3]<<8) & 0xFF00)
                        | ((value[4]<<16) & 0xFF0000) | ((value[5]<<24) & 0xFF000000);
                mPen_timetick = (long)t;
                BLELogUtil.d(TAG,""+mPen_timetick);
                if( req_step > 0){
                    ReqPenBattery();
                }

                break;
            case NOTIFY_BATTERY:
                // Level comes from byte 2; charging is true only when byte 3 equals 1.
                mPen_battery = value[2]&0xFF;
                mPen_charging = ((value[3]&0xFF) == 1)?true:false;
                BLELogUtil.d(TAG,"PEN_BATTERY:"+mPen_battery+" PEN_CHARGING:"+mPen_charging);
                if( req_step > 0){

                    ReqPenUsedMem();
                }
                break;
            case NOTIFY_USEDMEM:
                mPen_usedmem = value[2]&0xFF;
                BLELogUtil.d(TAG,""+mPen_usedmem);
                if( req_step > 0){

                    ReqPenAutoOnMode();
                }

                break;
            case NOTIFY_AUTOONMODE:
                mPen_autopowermode = ((value[2]&0xFF) == 1)?true:false;
                BLELogUtil.d(TAG,"PEN_AUTOONMODE:"+mPen_autopowermode);
                if( req_step > 0){
                    ReqPenBeep();
                }
                break;
            case NOTIFY_BEEP:
                mPen_beep = ((value[2]&0xFF) == 1)?true:false;
                BLELogUtil.d(TAG,""+mPen_beep);
                if( req_step > 0){
                    ReqPenAutoOffTime();
                }
                break;
            case NOTIFY_AUTOOFFTIME:

                // 16-bit little-endian: bytes 0x14, 0x00 give 20.
                int temp_minute = (int)((value[2]&0xFF)|((value[3]<<8)&0xFF00));
                mPen_autoshutdownTime = temp_minute;
                BLELogUtil.d(TAG,"PEN_OFFTIME:"+mPen_autoshutdownTime);
                if( req_step > 0){

                    ReqMCUPenFirmware();
                }

                break;
            case NOTIFY_MAC:
                // Clamped the same way as the name, so a short reply can't read past the array.
                int al = Math.min((int) (value[1]&0xFF), Math.max(value.length - 2, 0));
                byte [] pen_mac= new byte[al];
                System.arraycopy(value, 2, pen_mac, 0, al);
                mPen_mac = MacBytesToHexString(pen_mac, al);
                BLELogUtil.d(TAG,""+mPen_mac);
                if( req_step > 0){
                    ReqPenName();
                }
                break;
            case NOTIFY_FIRMWARE:
                int f_len = Math.min((int) (value[1]&0xFF), Math.max(value.length - 2, 0));
                byte [] pen_firmware= new byte[f_len];
                System.arraycopy(value, 2, pen_firmware, 0, f_len);
                mPen_firmware = new String(pen_firmware);
                BLELogUtil.d(TAG,"PEN_FIRMWARE:"+mPen_firmware);
                if( req_step > 0){
                    ReqPenTime();
                }
                break;
            case NOTIFY_OFFLINE_INFO:
                int offlinefilenum;
                byte[] OfflineDataList = new byte[4];
                System.arraycopy(value,2,OfflineDataList,0,4);
                // Byte 0 is masked, byte 1 is masked and shifted, and byte 3 is moved to the top.
                // Byte 2 is shifted left 24 then arithmetically right 8, which fills bits 24 to 31
                // when its high bit is set. Bytes 05 00 00 00 give 5, and 00 01 00 00 give 256.
                offlinefilenum = (OfflineDataList[0]&0xFF)|((OfflineDataList[1]<<8)&0xFF00)|((OfflineDataList[2]<<24)>>8)|(OfflineDataList[3]<<24);
                mPen_OfflineDataList = offlinefilenum;
                BLELogUtil.d(TAG,"PEN_OFFLINELIST:"+mPen_OfflineDataList);
                if (pensignal != null) {
                    pensignal.onOfflineDataList(offlinefilenum);
                }
                break;
            case NOTIFY_OFFLINE_UPLOAD_STATUS:
                bState = value[2] == 0;
                if (bState) {
                    BLELogUtil.d(TAG,"OFFLINE Start Success");
                    // Enables offline notifications so stored dots start arriving through
                    // onReceiveData.
                    setOfflineNotify(curMac);
                } else {
                    BLELogUtil.e(TAG,"OFFLINE Start Failure");
                }

                if (pensignal != null) {
                    pensignal.onStartOfflineDownload(bState);
                }
                break;
            case NOTIFY_OFFLINE_END_STATUS:
                bState = (value[2] == 0);
                if(bState){
                    BLELogUtil.d(TAG,"OFFLINE Transfer END");
                }else{
                    BLELogUtil.e(TAG,"OFFLINE Transfer Failure");
                }
                if (pensignal != null) {
                    pensignal.onFinishedOfflineDownload(bState);
                }
                break;
            case NOTIFY_OFFLINE_COMFIRM_STATUS:
                bState = value[2] == 0;
                if (bState) {
                    BLELogUtil.d(TAG,"OFFLINE confirm Success");
                } else {
                    BLELogUtil.e(TAG,"OFFLINE confirm Failure");
                }
                break;
            case NOTIFY_OFFLINE_DELET_STATUS:
                bState = value[2] == 0;
                if (bState) {
                    BLELogUtil.d(TAG,"OFFLINE DELET DATA Success");
                } else {
                    BLELogUtil.e(TAG,"OFFLINE DELET DATA Failure");
                }
                break;

            //write pen response.
            case NOTIFY_NAME_STATUS:
                // Each write-status case below commits its stored value only on success, then
                // reports to the listener where a callback exists.
                bState = value[2] == 0;
                if (bState) {
                    BLELogUtil.d(TAG,"Write Pen Name Success");
                    mPen_name = mPen_tmp_name;
                } else {
                    BLELogUtil.e(TAG,"Write Pen Name Failure");
                }
                if (pensignal != null) {
                    pensignal.onPenNameSetupResponse(bState);
                }
                break;
            case NOTIFY_BEEP_STATUS:
                bState = value[2] == (byte) 0;
                if (bState) {
                    BLELogUtil.d(TAG,"Write Pen BEEP Success");
                    mPen_beep = mPen_tmp_beep;
                }else{
                    BLELogUtil.e(TAG,"Write Pen BEEP Failure");
                }
                if (pensignal != null) {
                    pensignal.onPenBeepSetUpResponse(bState);
                }
                break;
            case NOTIFY_AUTOONMODE_STATUS:
                bState = value[2] == (byte) 0;
                if (bState) {
                    BLELogUtil.d(TAG,"Write Pen AUTO ON MODE Success");
                    mPen_autopowermode = mPen_tmp_autopoermode;
                }else{
                    BLELogUtil.e(TAG,"Write Pen AUTO ON MODE Failure");
                }
                if (pensignal != null) {
                    pensignal.onPenAutoPowerOnSetUpResponse(bState);
                }
                break;
            case NOTIFY_AUTOOFFTIME_STATUS:
                bState = value[2] == (byte) 0;
                if (bState) {
                    BLELogUtil.d(TAG,"Write Pen AUTO OFF TIME Success");
                    mPen_autoshutdownTime = mPen_tmp_autoshutdownTime;
                }else{
                    BLELogUtil.e(TAG,"Write Pen AUTO OFF TIME Failure");
                }
                if (pensignal != null) {
                    pensignal.onPenAutoShutdownSetUpResponse(bState);
                }
                break;
            case NOTIFY_FACTORYRESET_STATUS:
                bState = value[2] == (byte) 0;
                Log.i(TAG,"write Factory Reset status");
                if (bState) {
                    BLELogUtil.d(TAG,"write Factory Reset status Success");
                    Log.i(TAG,"write Factory Reset status Success");
                }else{
                    BLELogUtil.e(TAG,"write Factory Reset status Failure");
                }
                break;
            case NOTIFY_SENSITIVITY_STATUS:
                bState = value[2] == (byte) 0;
                if (bState) {
                    BLELogUtil.d(TAG,"Write Pen SENSITIVITY Success");
                    mPen_penSensitivity = mPen_tmp_penSensitivity;
                }else{
                    BLELogUtil.e(TAG,"Write Pen SENSITIVITY Failure");
                }
                if (pensignal != null) {
                    pensignal.onPenSensitivitySetUpResponse(bState);
                }
                break;
            case NOTIFY_LED_STATUS:
                bState = value[2] == (byte) 0;
                if (bState) {
                    BLELogUtil.d(TAG,"Write Pen LED Success");
                    mPenLED = mPen_tmp_PenLED;
                }else{
                    BLELogUtil.e(TAG,"Write Pen LED Failure");
                }
                break;
            case NOTIFY_SENSITIVITY:
                int pensensitivity;
                // A read updates the scaling branch at once, unlike the write path, which waits
                // for confirmation.
                pensensitivity = value[2] & 0xff;
                mPen_penSensitivity = pensensitivity;
                Log.i(TAG,"PEN_SENSITIVITY:"+mPen_penSensitivity);

                BLELogUtil.d(TAG,"PEN_SENSITIVITY:"+mPen_penSensitivity);
                if( req_step > 0){
                    ReqPenPressure();
                }

                break;
            case NOTIFY_LED:
                int pen_LED;
                pen_LED = value[2] & 0xff;
                mPenLED = pen_LED;
                BLELogUtil.d(TAG,""+mPenLED);
                break;

            case NOTIFY_PRESSURE_VALUE:
                // These two values are big-endian, unlike the little-endian fields above: bytes
                // 0x01, 0x2C give 300.
                int pen_twen =  ((value[2] & 0xFF) << 8 | (value[3]&0xFF));
                int pen_three = ((value[4] & 0xFF) << 8 | (value[5]&0xFF));
                mPen_twenpressure = pen_twen;
                mPen_threepressure = pen_three;
                Log.i(TAG,"---NOTIFY_PRESSURE_VALUE----"+mPen_twenpressure+", "+mPen_threepressure);

                if( req_step > 0){
                    ReqPenType();
                }

                break;
            default:
                BLELogUtil.e(TAG,"");
                break;
        }
    }

    /**
     * Same first-three-point buffering as processDots, feeding penOfflinedata. It uses the same
     * gtxtValue, gFirstPtCount, bIsDown, bUpCounter and firstDot, so online and offline strokes
     * share one stroke state.
     */
    private void processOfflineDots(byte[] data){
        Log.i(TAG,"start offline");

        int tempCounter = data[0]&0xff;
        int tempx = (data[5]&0xff) + (data[6]&0xff)*256;
        int tempfx = (data[7]&0xff)*100/128;

        int tempy = (data[8]&0xff) + (data[9]&0xff)*256;
        int tempfy = (data[10]&0xff)*100/128;

        int tempforce = ((data[12] & 0xff) << 8) + (data[11] & 0xff);
        int tempangle = (data[19]&0xff) + (data[20]&0xff)*256;

        Log.i("TESTBT","------after split-----"+"Counter = "+tempCounter+""+tempx+""+tempy+""+tempfx+""+
                ""+tempfy+", force = "+tempforce+", angle = "+tempangle);
        Log.i("TESTBT","------stroke data end-------\n\r");
        Log.i("TESTBT"," ");

        // The size check runs after the values are logged.
        if (data.length > 62) {
            Log.i(TAG,"------data length "+data.length);
            return ;
        }

        if (bUpCounter < 3 && tempforce > 0 && firstDot == false) {
            Log.i(TAG,"----find the number of up < 3---set Flag false----");
            bIsFirstDot = false;
            brushCount = 0;
            bUpCounter = 0;
            bIsDown = false;
        }

        if (bIsDown == false && tempforce > 0) {
            for (int i = 0; i < data.length; i++) {
                gtxtValue[gFirstPtCount][i] = data[i];
            }

            gFirstPtCount++;

            if (gFirstPtCount < 3) {
                return;
            } else if (gFirstPtCount == 3) {
                Log.i(TAG,"-----check three point----");
                CheckFirstPtValidate();
            }
        }

        if (gbNormal == false) {            //check the first 3 points of values whether be invalid.
            Log.i(TAG,"----------send three points----------gbNormal = "+gbNormal);

            gbNormal = true;
            bIsDown = true;

            for (int i1 = gFirstPtIndex; i1 < 3; i1++) {
                penOfflinedata(gtxtValue[i1]);
            }
        } else {
            Log.i(TAG,"---------send normal point----------gbNormal = "+gbNormal);
            penOfflinedata(data);
        }
    }

    /**
     * Mirrors penStrokeDot, including the remap, scaling, tilt correction and down/move/up rules.
     * The difference is at the end, where each dot passes through the StrokeCorrector and every
     * returned dot goes to onReceiveOfflineStrokes.
     */
    private void penOfflinedata(byte[] data) {
        Dot dot = new Dot();

        dot.Counter = data[0] & 0xff;
        dot.SectionID = data[1] & 0xff;
        dot.OwnerID = data[2] & 0xff;
        dot.BookID = data[3] & 0xff;
        dot.PageID = data[4] & 0xff;
        dot.x = (data[5] & 0xff) + (data[6] & 0xff) * 256;
        dot.fx = (data[7] & 0xff) * 100 / 128;
        dot.y = (data[8] & 0xff) + (data[9] & 0xff) * 256;
        dot.fy = (data[10] & 0xff) * 100 / 128;
        dot.force = (data[12] & 0xff);
        dot.force <<= 8;
        dot.force = dot.force + (data[11] & 0xff);

        switch (mPen_penOIDSize) {
            case 0:
                Log.i(TAG,""+mPen_penOIDSize);
                break;
            case 1:
                Log.i(TAG,""+mPen_penOIDSize);
                Column = dot.x / 315;
                Row = dot.y / 309;
                TotalPageID = Column + Row * 52;

                dot.BookID = TotalPageID / 256;
                dot.PageID = TotalPageID % 256;

                dot.x = dot.x % 315;
                dot.y = dot.y % 309;
                break;
            case 2:
                Log.i(TAG,""+mPen_penOIDSize);

                int temp = dot.BookID * 256 + dot.PageID;
                int row = temp / 74;
                int column = temp % 74;

                dot.x += column * 221;
                dot.y += row * 217;

                dot.BookID = 0;
                dot.PageID = 0;
                break;
            default:
                Log.i(TAG,""+mPen_penOIDSize);
                break;
        }

        gPointZ = dot.force;
        dot.force = outputForce(dot.force);

        dot.angle = (data[19] & 0xff) + (data[20] & 0xff) * 256;
        angle1 = 0;

        Log.i("TEST4","---------");
        Log.i("TEST4","origin data=====dot.x = " + dot.x+", dot.fx = "+dot.fx
                +", dot.y = " + dot.y+", dot.fy = "+dot.fy
                +", dot.angle = " + dot.angle+", dot.force = "+dot.force);

        if (firstDot == false && dot.force > 0)
        {
            goAngleOffsetX = AngleToOffsetX(gInitAngle);
            goAngleOffsetY = AngleToOffsetY(gInitAngle);

            gCurAngle = 0;
            gPAngle = 0;
        }
        else
        {
            int m_Tempangle = AngleDifferent(0, gCurAngle);
            int m_Tempangle1 = AngleDifferent(0, gPAngle);
            //if gCurAngle changed too much then points shouldn't be adjusted.
            //if gCurAngle is stable then points should be adjusted.
            if (m_Tempangle > 45 && m_Tempangle1 < 5) {
                goAngleOffsetX = AngleToOffsetX(0);
                goAngleOffsetY = AngleToOffsetY(0);
                gCurAngle = 0;
            }
            if (m_Tempangle1 < 10)
            {
                gPAngle = 0;
            }
        }

        goxa = (int) Math.round( goAngleOffsetX);
        goxb = (int)Math.round((goAngleOffsetX - (float)goxa)*100);

        goya = (int) Math.round( goAngleOffsetY);
        goyb = (int)Math.round((goAngleOffsetY - (float)goya)*100);

        BLELogUtil.d(TAG,"::::origin pointX= " + ( (double)(dot.x + (float) dot.fx / 100))+":::::pointY= "+(double) (dot.y + (float) dot.fy / 100));

        if(dot.x > 0 && dot.y > 0){
            dot.x  = dot.x - goxa;
            dot.fx  = dot.fx - goxb;

            if(dot.fx < 0 ){
                dot.fx += 100;
                dot.x  -= 1;
            }else if(dot.fx >=100){
                dot.fx -=100;
                dot.x +=1;
            }

            dot.y  = dot.y - goya;
            dot.fy  = dot.fy - goyb;

            if(dot.fy < 0){
                dot.fy += 100;
                dot.y -= 1;
            }else if(dot.fy >=100){
                dot.fy -=100;
                dot.y +=1;
            }
        }

        int pointx = dot.x;
        int pointy = dot.y;

        if (dot.force > 0) {

            if (firstDot == false){
                if(dot.x <= 0 || dot.y <= 0){
                    Log.i("TEST","down, find invalid point-------dot.x = " + dot.x+"---dot.y = " + dot.y
                            +"---dot.fx = " + dot.fx+"---dot.fy = " + dot.fy+"---dot.angle = "+dot.angle);
                    return;
                }else{
                    firstDot = true;
                    bUpCounter = 0;
                    gCurBookID = dot.BookID;
                    gCurPageID = dot.PageID;

                    dot.type = Dot.DotType.PEN_DOWN;
                    pensignal.onUpDown(firstDot);
                }
            }else{
                if(dot.x <= 0 || dot.y <= 0){
                    Log.i("TEST","move, find invalid point-------dot.x = " + dot.x+"---dot.y = " + dot.y
                            +"---dot.fx = " + dot.fx+"---dot.fy = " + dot.fy+"---dot.angle = "+dot.angle);
                    return;
                }else{
                    if(gCurPageID != dot.PageID && gCurBookID != dot.BookID  ) {
                        return;
                    }

                    preDot.x = dot.x;
                    preDot.y = dot.y;
                    preDot.fx = dot.fx;
                    preDot.fy = dot.fy;

                    gCurBookID = dot.BookID;
                    gCurPageID = dot.PageID;
                    preDot.PageID = gCurPageID;

                    dot.type = Dot.DotType.PEN_MOVE;
                }
            }
        } else {    //Pen up
            if(firstDot == true ) {
                btSendPenUpCounter++;

                Log.i("TEST4", btSendPenUpCounter+"---dot.x= " + dot.x + "---dot.y= " + dot.y
                        + "---dot.fx = " + dot.fx + "---dot.fy = " + dot.fy +"--dot.force---"+dot.force+"---firstDot---"+firstDot);
                Log.i(TAG,"for test the dot of pen_up--------"+dot);

                if(gCurPageID != dot.PageID || gCurBookID != dot.BookID) {
                    dot.PageID = gCurPageID;
                    dot.BookID = gCurBookID;
                }

                firstDot = false;
                gFirstPtCount = 0;

                if (dot.x <= 0 || dot.y <= 0) {
                    Log.i("TEST4","dot < 0---------dot = preDot");
                    dot.x = preDot.x;                     //use the last valid dot
                    dot.y = preDot.y;
                    dot.fx = preDot.fx;
                    dot.fy = preDot.fy;

                    gCurBookID = dot.BookID;
                    gCurPageID = dot.PageID;
                    dot.PageID = preDot.PageID;
                    bUpCounter++;
                    Log.i("TEST4","-----find the first pen_up dot, <x, y < 0>  return-----");
                } else {
                    Log.i("TEST4","dot > 0---------preDot = dot");
                    preDot.x = dot.x;
                    preDot.y = dot.y;
                    preDot.fx = dot.fx;
                    preDot.fy = dot.fy;
                    gCurBookID = dot.BookID;
                    gCurPageID = dot.PageID;
                    preDot.PageID = dot.PageID;
                    bUpCounter++;
                }

                dot.type = Dot.DotType.PEN_UP;
                Log.i("TEST4","=====bUpCounter11111=====" + bUpCounter);
                sdkSendToAppCounter++;
                Log.i("TEST","sdkSendToAppCounter pen_up-----------" + btSendPenUpCounter + "---dot.Counter= " + dot.Counter
                        + "---dot.x= " + dot.x + "---dot.y= " + dot.y   + "---dot.fx= " + dot.fx  + "---dot.fy= " + dot.fy );
                pensignal.onUpDown(firstDot);
            }
        }


        if(dot.type == null && dot.x > 0 && dot.y > 0 && dot.force == 0 ) {
            Log.i("TEST4","discover type null, set pen_up >0-----"+dot+", firstDot = "+firstDot);
            gFirstPtCount = 0;
            brushCount = 0;
            index1 = 0;
            bUpCounter++;
            Log.i("TEST4","=====bUpCounter22222=====" + bUpCounter);
            preDot.x = dot.x;
            preDot.y = dot.y;
            preDot.fx = dot.fx;
            preDot.fy = dot.fy;

            gCurBookID = dot.BookID;
            gCurPageID = dot.PageID;

            preDot.PageID = dot.PageID;

            dot.type = Dot.DotType.PEN_UP;
            pensignal.onUpDown(firstDot);
        }else if(dot.type == null && (dot.x <= 0 || dot.y <= 0) && dot.force == 0 ) {
            gFirstPtCount = 0;
            brushCount = 0;
            index1 = 0;
            dot.x = preDot.x;                     //use the last valid dot
            dot.y = preDot.y;
            dot.fx = preDot.fx;
            dot.fy = preDot.fy;
            dot.type = Dot.DotType.PEN_UP;
            gCurBookID = dot.BookID;
            gCurPageID = dot.PageID;
            dot.PageID = preDot.PageID;
            bUpCounter++;
            pensignal.onUpDown(firstDot);
            Log.i("TEST4","=====bUpCounter33333=====" + bUpCounter);
            Log.i("TEST4","-----besides the first pen_up dot, find the other <x, y < 0>  return-----");
        }

        if( dot.force == 0 ){               //worst case filter for repeated pen-up dots
            if( bUpCounter >= 3 ){
                if( bUpCounter >= 4 ){
                    return;
                }
                Log.i("TEST4","--------the number of <force = 0> is 3--------");
                bIsFirstDot = false;
                bUpCounter = 0;
                gFirstPtCount = 0;
                bIsDown = false;

                Log.i("TEST4","-----worst case， used the dot which the end of pen_move-----");
                dot.x =preDot.x ;
                dot.y =preDot.y ;
                dot.fx =preDot.fx ;
                dot.fy =preDot.fy ;
                gCurBookID = dot.BookID;
                gCurPageID = dot.PageID;
                dot.PageID = preDot.PageID;
                dot.type = Dot.DotType.PEN_UP;

            }
        }

        // One input dot can produce several corrected dots; they are delivered in the order the
        // corrector returns them.
        if(pensignal != null){
            BLELogUtil.d(TAG,"..............Offline DOT DATA..................");
            List<Dot> dots = strokeCorrector.correct_point(dot);
            for(int i=0; i<dots.size(); i++){
                Dot dot1 = dots.get(i);
                pensignal.onReceiveOfflineStrokes(dot1);
            }
        }
    }

    /**
     * Joins path and name with no separator, so filePath must end with one. A creation failure is
     * printed and the File object is still returned.
     */
    public File makeFilePath(String filePath, String fileName) {
        makeRootDirectory(filePath);
        File file = null;
        try {
            file = new File(filePath + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * mkdir creates only the last directory level, so the parent must already exist. Failures are
     * only logged.
     */
    public static void makeRootDirectory(String filePath) {
        File file = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {
            Log.i("error:", e + "");
        }
    }

    /**
     * "if not exists" makes this safe to run on every connect, and the single mac column holds the
     * whitelist.
     */
    private void createTable(SQLiteDatabase db) {
        String str = "create table if not exists whiteList (mac CHAR(20))";
        Log.i(TAG,"---create db ----"+str);

        if (db != null) {
            db.execSQL(str);
        }
    }

    /**
     * Scans every row and compares the strings exactly, so the same address in another letter case
     * counts as a different entry.
     */
    private Boolean bIsExists(SQLiteDatabase db, String mac) {
        Cursor cursor = db.query("whiteList", null, null, null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                if (cursor.getString(cursor.getColumnIndex("mac")).equals(mac)) {
                    return true;
                }
            }
            cursor.close();
        }
        return false;
    }

    /**
     * Closes the database after inserting, so the handle from connect can't be used afterwards.
     */
    private void insert(SQLiteDatabase db, String mac) {
            ContentValues values = new ContentValues();
             values.put("mac", mac);
             if (db != null) {
                db.insert("whiteList", null, values);
                db.close();
        }
    }

    //Firmware update part
    public boolean ReqFirmwareUpdate(String filePath) {
        return false;
    }
}
