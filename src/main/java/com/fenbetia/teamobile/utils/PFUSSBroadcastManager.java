/*
 * Wraps the scanner SDK's device manager for the app: it searches for scanners, connects to one,
 * runs scan sessions and turns the SDK's local broadcasts into calls on a BroadcastCallback. The
 * constructor registers an inner receiver for ten SDK actions with LocalBroadcastManager and
 * prepares a shared scan-settings object. searchForDevices or searchByIp must run first, because
 * they create the device manager that isConnected, disconnectDevice, startScanSession and the
 * receiver all read. List-changed broadcasts fill device_list, which connectWithDevice indexes by
 * position, and the device field is shared between the public methods and the receiver.
 * unregisterReceiver removes the receiver and disconnects any connected scanner.
 */
package com.fenbetia.teamobile.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.TeaBaseContents;
import com.belnonex.pfu.mobile.device.PFUDevice;
import com.belnonex.pfu.mobile.device.PFUDeviceError;
import com.belnonex.pfu.mobile.device.PFUDeviceManager;
import com.belnonex.pfu.mobile.device.PFUSSDevice;
import com.belnonex.pfu.mobile.device.PFUSSDeviceManager;
import com.belnonex.pfu.mobile.device.SSDeviceConnectionError;
import com.belnonex.pfu.mobile.device.SSDevicePageInfo;
import com.belnonex.pfu.mobile.device.SSDeviceScanSettings;
import com.belnonex.pfu.mobile.device.SSDeviceScanningError;

import java.util.ArrayList;
import java.util.List;

public class PFUSSBroadcastManager {
    private static final String TAG = "PFU-LOG";

    /**
     * Holds the last list reported in a list-changed broadcast. It is null until the first such
     * broadcast, and the positions passed to connectWithDevice index into it.
     */
    private ArrayList<PFUDevice> device_list;
    /**
     * Holds the device last picked from the list or fetched as connected. The finish-scan branch
     * of the receiver also reads it to decide whether to end a session.
     */
    private PFUSSDevice device;
    /**
     * Created lazily by the first search call and null before that.
     */
    private PFUDeviceManager deviceManager;

    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver broadcastReceiver;
    private IntentFilter filter;

    private Context app_context;
    /**
     * Scan settings shared by startScanSession and the receiver. The receiver checks their file
     * format to decide whether per-page files are reported.
     */
    private SSDeviceScanSettings m_scanSetting;
    private BroadcastCallback mCallback;


    /**
     * Registers the receiver before any search can run, so no list or connection broadcast is
     * missed. It then points output at the app's scan path and applies the format-0 preset. Call
     * unregisterReceiver when done, because the registration keeps a reference to the inner
     * receiver and through it to this object.
     */
    public PFUSSBroadcastManager(Context context, BroadcastCallback callback) {
        filter = new IntentFilter();
        localBroadcastManager = null;
        broadcastReceiver = null;
        device = null;
        app_context = null;
        m_scanSetting = new SSDeviceScanSettings();

        app_context = context;
        mCallback = callback;
        localBroadcastManager = LocalBroadcastManager.getInstance(app_context);

        filter.addAction("com.belnonex.pfu.mobile.device.notify.PfuListOfDeviceDidChange.msg");
        filter.addAction("com.belnonex.pfu.mobile.device.notify.PfuDeviceDidConnect.msg");
        filter.addAction("com.belnonex.pfu.mobile.device.notify.PfuDeviceDidDisconnect.msg");
        filter.addAction("com.belnonex.pfu.mobile.device.notify.PfuDeviceFailToConnect.msg");
        filter.addAction("com.belnonex.pfu.mobile.device.notify.SSDeviceDidFinishScan.msg");
        filter.addAction("com.belnonex.pfu.mobile.device.notify.SSDeviceDidScanPage.msg");
        filter.addAction("com.belnonex.pfu.mobile.device.notify.SSDeviceDidFinishMakePDF.msg");
        filter.addAction("com.belnonex.pfu.mobile.device.notify.SSDeviceDidErrorDuringScan.msg");
        filter.addAction("com.belnonex.pfu.mobile.device.notify.SSDeviceDidPressScanButton.msg");
        filter.addAction("com.belnonex.pfu.mobile.device.notify.PfuLogOutput.msg");
        broadcastReceiver = new CustomReceiver();
        localBroadcastManager.registerReceiver(broadcastReceiver, filter);

        setOutputPath(TeaBaseContents.getScanPath());
        setFileFormat(0);
    }

    /**
     * Creates the manager on first use with type 4150, the value getBandAndType maps to its
     * general brand string. It then starts a search and returns the SDK's error code, and the
     * found devices arrive later as a list-changed broadcast. Any throwable is reported to the
     * callback with the generic scan-failure message.
     */
    public int searchForDevices() {
        try {
            // get device manager
            if (deviceManager == null) {
                deviceManager = PFUDeviceManager.getDeviceManagerWithType(PFUSSDeviceManager.class, 4150, app_context);
                deviceManager.setLogLevel(3);
            }
            PFUDeviceError error = deviceManager.searchForDevices(256);
            Logger.e(TAG, "searchForDevices ErrorCode : " + error.getErrorCode());
            return error.getErrorCode();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            if (mCallback != null) {
                mCallback.onFailedToScanEvent("\u626b\u63cf\u65f6\u51fa\u73b0\u5f02\u5e38\uff0c\u8bf7\u91cd\u542f\u626b\u63cf\u4eea\u540e\u91cd\u65b0\u626b\u63cf\uff01");
            }
        }
        // Reached only after a throwable, since the try block returns on every other path.
        return -1;
    }

    /**
     * Uses the same lazy manager set-up as searchForDevices, but asks the SDK to look for a
     * scanner at one address. Unlike the broadcast search, it does not log the returned code.
     */
    public int searchByIp(String ip) {
        try {
            // get device manager
            if (deviceManager == null) {
                deviceManager = PFUDeviceManager.getDeviceManagerWithType(PFUSSDeviceManager.class, 4150, app_context);
                deviceManager.setLogLevel(3);
            }
            PFUDeviceError error = deviceManager.findDeviceUnicast(ip);
            return error.getErrorCode();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            if (mCallback != null) {
                mCallback.onFailedToScanEvent("\u626b\u63cf\u65f6\u51fa\u73b0\u5f02\u5e38\uff0c\u8bf7\u91cd\u542f\u626b\u63cf\u4eea\u540e\u91cd\u65b0\u626b\u63cf\uff01");
            }
        }
        return -1;
    }

    /**
     * -----------------------------------------------
     * Connect scan instrument
     *
     * @param position the index
     */
    public void connectWithDevice(int position, String password) {

        // position must lie within the last reported list, and that list exists only after a
        // list-changed broadcast. The cast assumes each listed device is a PFUSSDevice.
        device = (PFUSSDevice) device_list.get(position);
        // connect broadcast device
        if (device != null) {
            // A null or empty password skips setPassword, so connect runs without setting one
            // here.
            if (!TextUtils.isEmpty(password)) {
                device.setPassword(password);
            }
            // The outcome comes back through the connect and fail-to-connect broadcasts that
            // CustomReceiver handles.
            device.connect();
        } else {
            // Shown when the list slot at position holds null; the toast is created with the
            // application context passed to the constructor.
            Toast.makeText(app_context, "连接中断，请重新搜索扫描仪后连接！", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * -----------------------------------------------
     * disconnect scan instrument
     */
    public void disconnectDevice() {
        try {
            // Asks the manager for the connected device rather than trusting the field. The field
            // may hold a listed device whose connection never succeeded.
            device = (PFUSSDevice) deviceManager.getConnectedDevice();
            if (device != null) {
                device.disconnect();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            if (mCallback != null) {
                mCallback.onFailedToScanEvent("\u626b\u63cf\u65f6\u51fa\u73b0\u5f02\u5e38\uff0c\u8bf7\u91cd\u542f\u626b\u63cf\u4eea\u540e\u91cd\u65b0\u626b\u63cf\uff01");
            }
        }
    }

    /**
     * -----------------------------------------------
     * Scan scan instrument
     */
    public void startScanSession() {
        try {
            // Refreshes the field from the manager for the same reason as in disconnectDevice;
            // with nothing connected, no scan starts and no callback fires.
            device = (PFUSSDevice) deviceManager.getConnectedDevice();
            if (device != null) {
                // The session opened here is closed by the receiver on a finish, error or
                // scanner-button broadcast.
                device.beginScanSession();
                // Scans with the current m_scanSetting, so output path and format must be set
                // before this call.
                device.scanDocuments(m_scanSetting);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            if (mCallback != null) {
                mCallback.onFailedToScanEvent("\u626b\u63cf\u65f6\u51fa\u73b0\u5f02\u5e38\uff0c\u8bf7\u91cd\u542f\u626b\u63cf\u4eea\u540e\u91cd\u65b0\u626b\u63cf\uff01");
            }
        }
    }

    /**
     * -----------------------------------------------
     * get scan instrument list
     *
     * @return the scan instrument list
     */
    public List<PFUDevice> getDeviceList() {
        // Before the first list-changed broadcast this returns a new empty list. After it, this
        // returns the stored list object itself rather than a copy, so a later broadcast replaces
        // the field, not the list a caller already holds.
        if (device_list == null) {
            return new ArrayList<PFUDevice>();
        }
        return device_list;
    }

    /**
     * Before any search the manager is null, so the call throws a NullPointerException, which is
     * caught and gives false.
     */
    public boolean isConnected() {
        try {
            if (deviceManager.getConnectedDevice() != null) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Unlike isConnected, this throws if no search has created the manager yet.
     */
    public PFUDevice getConnectedDevice() {
        return deviceManager.getConnectedDevice();
    }

    /**
     * -----------------------------------------------
     * set scan output path
     *
     * @param path the path
     */
    public void setOutputPath(String path) {
        // Stored in the shared settings that startScanSession passes to scanDocuments.
        m_scanSetting.setSaveFolderPath(path);
    }

    /**
     * -----------------------------------------------
     * set scan file format
     *
     * @param format the format
     */
    public void setFileFormat(int format) {
        // Format 0 applies a full preset of color, quality, side, blank-removal, bleed-through and
        // compression values. Format 1 changes only the file format and keeps the other values, so
        // switching from 0 to 1 keeps the format-0 preset. Any other value leaves the settings
        // unchanged.
        if (format == 0) {
            m_scanSetting.setFileFormat(0);
            m_scanSetting.setColorMode(1);
            m_scanSetting.setImageQuality(3);
            m_scanSetting.setScanningSide(1);
            m_scanSetting.setBlankRemove(1);
            m_scanSetting.setBleedThrough(1);
            m_scanSetting.setCompression(3);
        } else if (format == 1) {
            m_scanSetting.setFileFormat(1);
        }

    }

    /**
     * -----------------------------------------------
     * unregister custom receiver
     */
    public void unregisterReceiver() {
        // Unregistering first means that no broadcast sent after this, including any about the
        // disconnect below, reaches the callback.
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(broadcastReceiver);
            if (isConnected()) {
                disconnectDevice();
            }
        }
    }

    /**
     * -----------------------------------------------
     * custom receiver class
     *
     */
    @SuppressWarnings("unchecked")
    class CustomReceiver extends BroadcastReceiver {

        /**
         * Each action is tested by its own if rather than else-if; since the action strings all
         * differ, one branch at most runs per intent. Any throwable in a branch, such as a missing
         * extra or a null manager, is reported as the generic scan failure.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                // Log-output broadcasts are logged by their own branch below, so their action name
                // is not echoed.
                if (!"com.belnonex.pfu.mobile.device.notify.PfuLogOutput.msg".equals(action)) {
                    Logger.i("PFU-ACTION-LOG", action);
                }

                // ---  update device  list
                if ("com.belnonex.pfu.mobile.device.notify.PfuListOfDeviceDidChange.msg".equals(action)) {
                    Logger.e(TAG, "Receive ACTION_PFU_LIST_OF_DEVICES_DID_CHANGE !");
                    // Replaces the stored list with the manager's list. The cast needs
                    // getDeviceList to return an ArrayList, and any other type ends in the catch
                    // block.
                    device_list = (ArrayList<PFUDevice>) deviceManager.getDeviceList();
                    if (mCallback != null) {
                        mCallback.onDeviceListChangeEvent(device_list);
                    }
                }

                // ---  scan finish action
                if ("com.belnonex.pfu.mobile.device.notify.SSDeviceDidFinishScan.msg".equals(action)) {
                    // The field check only decides whether to end a session; the end is sent to
                    // whichever device is connected now.
                    if (device != null) {
                        device = (PFUSSDevice) deviceManager.getConnectedDevice();
                        device.endScanSession();
                    }
                    if (mCallback != null) {
                        mCallback.onScanFinishEvent();
                    }
                }

                // ---  get scan success action
                if ("com.belnonex.pfu.mobile.device.notify.SSDeviceDidScanPage.msg".equals(action)) {
                    SSDevicePageInfo pageInfo = (SSDevicePageInfo) intent.getSerializableExtra("com.belnonex.pfu.mobile.device.notify.SSDeviceDidScanPage.data");
                    String frontPageuri = pageInfo.getFilePathFront();
                    String backPageUri = pageInfo.getFilePathBack();

                    if (mCallback != null) {
                        // With a back path, both paths are joined by a comma, so front a.jpg and
                        // back b.jpg give "a.jpg,b.jpg". Without one, the front path goes alone.
                        String uri = backPageUri != null ? "" + frontPageuri + "," + backPageUri : frontPageuri;
                        // Per-page files are forwarded only in format 0; in other formats only the
                        // PDF-finished broadcast reports a file.
                        if (m_scanSetting.getFileFormat() == 0) {
                            mCallback.onFileCreatedAction(uri);
                        }

                    }
                }

                // ---  get scan success action
                if ("com.belnonex.pfu.mobile.device.notify.SSDeviceDidFinishMakePDF.msg".equals(action)) {
                    // If the extra is absent, null is passed on to the callback as is.
                    String pdf_file_path = intent.getStringExtra("com.belnonex.pfu.mobile.device.notify.SSDeviceDidFinishMakPdf.data");
                    if (mCallback != null) {
                        mCallback.onFileCreatedAction(pdf_file_path);
                    }
                }

                // ---  connect scan instrument success
                if ("com.belnonex.pfu.mobile.device.notify.PfuDeviceDidConnect.msg".equals(action)) {
                    if (mCallback != null) {
                        mCallback.onConnectionEvent();
                    }
                }
                // ---  connect scan instrument fail
                if ("com.belnonex.pfu.mobile.device.notify.PfuDeviceFailToConnect.msg".equals(action)) {
                    if (mCallback != null) {
                        // The error extra is read only when a callback exists. Code 2 calls
                        // onPasswordWrongEvent, code 1 calls onDeviceUsedEvent, and every other
                        // code calls onFailedToConnectEvent.
                        SSDeviceConnectionError error = (SSDeviceConnectionError) intent.getSerializableExtra("com.belnonex.pfu.mobile.device.notify.PfuDeviceFailToConnect.data");
                        int code = error.getErrorCode();
                        if (code == 2) {
                            mCallback.onPasswordWrongEvent();
                        } else if (code == 1) {
                            mCallback.onDeviceUsedEvent();
                        } else {
                            mCallback.onFailedToConnectEvent();
                        }
                    }
                }
                // ---  disconnect scan instrument success
                if ("com.belnonex.pfu.mobile.device.notify.PfuDeviceDidDisconnect.msg".equals(action)) {
                    if (mCallback != null) {
                        mCallback.onDisconnectedEvent();
                    }
                }

                // ---  scan error
                if ("com.belnonex.pfu.mobile.device.notify.SSDeviceDidErrorDuringScan.msg".equals(action)) {
                    // Cancels and closes the session on the connected device before the user is
                    // told, so no session stays open after an error.
                    device = (PFUSSDevice) deviceManager.getConnectedDevice();
                    if (device != null) {
                        device.cancelScan();
                        device.endScanSession();
                    }
                    if (mCallback != null) {
                        SSDeviceScanningError error = (SSDeviceScanningError) intent.getSerializableExtra("com.belnonex.pfu.mobile.device.notify.SSDeviceDidErrorDuringScan.data");
                        int code = error.getErrorCode();
                        String error_text;

                        // Codes 256 and 257 share one message. Codes 1 to 14 get their own
                        // messages, with 4, 5, 6 and 10 sharing one. Any other code falls back to
                        // the same generic text the catch blocks use.
                        if (code == 256 || code == 257) {
                            error_text = "\u626b\u63cf\u4eea\u5f02\u5e38\uff0c\u8bf7\u91cd\u542f\u626b\u63cf\u4eea\u540e\u91cd\u65b0\u626b\u63cf\uff01";
                        } else {
                            switch (code) {
                                case 1:
                                    error_text = "\u626b\u63cf\u4eea\u5361\u7eb8\uff0c\u8bf7\u53d6\u51fa\u540e\u7ee7\u7eed\u626b\u63cf\u4e4b\u540e\u7684\u7edf\u5206\u5361\uff01";
                                    break;
                                case 2:
                                    error_text = "\u8bf7\u5173\u95ed\u626b\u63cf\u4eea\u9876\u76d6\u540e\u518d\u8fdb\u884c\u626b\u63cf\uff01";
                                    break;
                                case 3:
                                    error_text = "\u8bf7\u653e\u5165\u8981\u626b\u63cf\u7684\u6587\u4ef6\u540e\u8fdb\u884c\u626b\u63cf\uff01";
                                    break;
                                case 4:
                                case 5:
                                case 6:
                                case 10:
                                    error_text = "\u4fdd\u5b58\u626b\u63cf\u7684\u6587\u4ef6\u65f6\u51fa\u73b0\u5f02\u5e38\uff0c\u8bf7\u786e\u8ba4\u4f60\u7684\u624b\u673a\u5b58\u50a8\u662f\u5426\u5df2\u6ee1\uff01";
                                    break;
                                case 7:
                                    error_text = "\u6587\u4ef6\u5927\u5c0f\u5df2\u8fbe\u5230\u9650\u5236\uff01";
                                    break;
                                case 8:
                                    error_text = "\u901a\u4fe1\u6545\u969c\uff0c\u8bf7\u786e\u4fdd\u624b\u673a\u548c\u626b\u63cf\u4eea\u5df2\u8fde\u63a5\u4e14\u5728\u540c\u4e00\u65e0\u7ebf\u7f51\u7edc\uff01";
                                    // Code 8 also calls onWIFIConnectFail before the shared
                                    // onFailedToScanEvent, so the callback gets two calls for this
                                    // one error.
                                    mCallback.onWIFIConnectFail();
                                    break;
                                case 9:
                                    error_text = "\u5df2\u68c0\u6d4b\u5230\u6587\u6863\u88c5\u8ba2\u9875\uff0c\u8bf7\u53bb\u9664\u540e\u7ee7\u7eed\u626b\u63cf\uff01";
                                    break;
                                case 11:
                                    error_text = "\u5df2\u68c0\u6d4b\u5230\u591a\u9875\u8fdb\u7eb8\uff0c\u8bf7\u786e\u8ba4\uff01";
                                    break;
                                case 12:
                                    error_text = "\u6240\u6709\u9875\u9762\u90fd\u88ab\u8ba4\u4e3a\u662f\u7a7a\u767d\u9875\uff0c\u8bf7\u786e\u8ba4\u662f\u5426\u653e\u53cd\uff01";
                                    break;
                                case 13:
                                    error_text = "\u626b\u63cf\u671f\u95f4\u8bf7\u52ff\u70b9\u51fb\u626b\u63cf\u6309\u94ae\uff01";
                                    break;
                                case 14:
                                    error_text = "\u626b\u63cf\u4eea\u7535\u6c60\u8fc7\u70ed\u5173\u95ed\uff0c\u8bf7\u7a0d\u540e\u542f\u52a8\u540e\u91cd\u65b0\u626b\u63cf\uff01";
                                    break;
                                default:
                                    error_text = "\u626b\u63cf\u65f6\u51fa\u73b0\u5f02\u5e38\uff0c\u8bf7\u91cd\u542f\u626b\u63cf\u4eea\u540e\u91cd\u65b0\u626b\u63cf\uff01";
                                    break;
                            }
                        }
                        mCallback.onFailedToScanEvent(error_text);

                    }
                }
                // ---  press scan button( let scan session finish to avoid connection lost )
                if ("com.belnonex.pfu.mobile.device.notify.SSDeviceDidPressScanButton.msg".equals(action)) {
                    // The session is ended first, and the toast appears only when a connected
                    // device was found.
                    device = (PFUSSDevice) deviceManager.getConnectedDevice();
                    if (device != null) {
                        device.endScanSession();
                        Toast.makeText(context, "请点击App上开始扫描按钮进行扫描", Toast.LENGTH_LONG).show();
                    }
                }

                if ("com.belnonex.pfu.mobile.device.notify.PfuLogOutput.msg".equals(action)) {
                    // SDK log lines are logged again at error level under the class tag.
                    Logger.e(TAG, intent.getStringExtra("com.belnonex.pfu.mobile.device.notify.PfuLogOutput.data"));

                }

            } catch (Throwable throwable) {
                throwable.printStackTrace();
                if (mCallback != null) {
                    mCallback.onFailedToScanEvent("\u626b\u63cf\u65f6\u51fa\u73b0\u5f02\u5e38\uff0c\u8bf7\u91cd\u542f\u626b\u63cf\u4eea\u540e\u91cd\u65b0\u626b\u63cf\uff01");
                }
            }
        }
    }

    /**
     * -----------------------------------------------
     * get device band by device type
     *
     * @param type the device type
     *
     * @return the device band
     */
    public static String getBandAndType(int type) {
        // Maps four type values to brand strings and returns an empty string for any other type.
        // 4150 is the value passed when the device manager is created.
        String band = "";
        if (8 == type) {
            band = "PFUSCANSNAP_IX100";
        } else if (256 == type) {
            band = "PFUSCANSNAP_IX1500";
        } else if (64 == type) {
            band = "PFUSCANSNAP_IX500";
        } else if (4150 == type) {
            band = "PFUSCANSNAP";
        }
        return band;
    }

    /**
     * Receiver-driven calls arrive on the main thread, where LocalBroadcastManager delivers.
     * Failure calls from the catch blocks of the public methods run on the caller's thread.
     */
    public interface BroadcastCallback {

        /**
         * Receives the manager's list object itself, the same one that connectWithDevice later
         * indexes.
         */
        void onDeviceListChangeEvent(ArrayList<PFUDevice> device_list);

        /**
         * In format 0, receives a page path or a comma-joined front and back pair; otherwise,
         * receives a PDF path.
         */
        void onFileCreatedAction(String path);

        void onDisconnectedEvent();

        void onFailedToConnectEvent();

        void onConnectionEvent();

        void onWIFIConnectFail();

        /**
         * Called with a message for the user on scan errors and on any throwable caught in this
         * class.
         */
        void onFailedToScanEvent(String errorString);

        /**
         * Called after each finish broadcast; the session is ended first only when the device
         * field is set.
         */
        void onScanFinishEvent();

        void onPasswordWrongEvent();

        void onDeviceUsedEvent();
    }

}
