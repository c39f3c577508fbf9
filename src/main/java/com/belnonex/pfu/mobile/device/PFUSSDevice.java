/*
 * Represents one networked scanner identified by a HostInfo and drives its connection and scanning
 * through a ScanController session, returning SSDeviceError codes instead of throwing. Callers go
 * through connect, beginScanSession, one or more scanDocuments calls, then endScanSession and
 * disconnect. Each step checks the integer scan status and the scanSessionActive flag, and returns
 * 40963 or 40964 when called out of order. Within this class only updateStatus changes the status;
 * it mirrors connection-range values into the base class and broadcasts an intent when the value
 * changes, using the static context set by setContext. Scan options flow from an
 * SSDeviceScanSettings through applySettings into the shared ScanSnapSettings singleton, which
 * validateScanSettings checks before a scan starts or continues.
 */
package com.belnonex.pfu.mobile.device;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;

import java.io.File;
import java.io.Serializable;

/**
 * The Class PFUSSDevice.
 */
public class PFUSSDevice extends PFUDevice implements Serializable {

    /**
     * The object of the PFULog class.
     */
    transient PFULog log= PFULog.getInstance();

    /** The context. */
    private static Context context;

    /** The host info. */
    HostInfo hostInfo = null;

    /**
     * The scanner connection session.
     */
    transient ScanController session = null;

    /** The password. */
    String password = null;

    /**
     * The holder to save status.
     */
    transient int scanStatus = 4097;

    /** The scan pending. */
    private transient boolean scanPending = false;

    /** The scan session active. */
    private transient boolean scanSessionActive = false;


    /**
     * Constructor.
     *
     * @param hostInfo the host info
     */
    PFUSSDevice(HostInfo hostInfo) {
        super();

        // The HostInfo is kept by reference; the getters below return null, or 0 for the device
        // type, when it is null.
        this.hostInfo = hostInfo;
    }

    /**
     * Sets the context.
     *
     * @param context the new context
     */
    static void setContext(Context context) {
        // Stored statically, so every instance broadcasts through the same context. It must be set
        // before any status change, because updateStatus passes it to
        // LocalBroadcastManager.getInstance.
        PFUSSDevice.context = context;
    }

    /**
     * Gets the host info.
     *
     * @return the host info
     */
    HostInfo getHostInfo() {
        return hostInfo;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.belnonex.pfu.mobile.device.PFUDevice#getDeviceType()
     */
    @Override
    public int getDeviceType() {
        // 0 is returned both for a missing HostInfo and for any key code not listed in the switch.
        int ret = 0;
        if (hostInfo == null) {
            return ret;
        }

        int key = hostInfo.getKeyCode();
        // Three key codes share the type 4150; the two remaining codes map to 4192 and 4167
        // respectively.
        switch (key) {
        case 1396790834:
        case 1447382611:
        case 1936936530:
            ret = 4150;
            break;
        case 1397642062:
            ret = 4192;
            break;
        case 1397966158:
            ret = 4167;
            break;

        default:
            break;
        }

        return ret;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.belnonex.pfu.mobile.device.PFUDevice#getDeviceName()
     */
    @Override
    public String getDeviceName() {
        if (hostInfo == null) {
            return null;
        }
        return hostInfo.getHostName();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.belnonex.pfu.mobile.device.PFUDevice#getMacAddress()
     */
    @Override
    public String getMacAddress() {
        if (hostInfo == null) {
            return null;
        }
        return hostInfo.getMacAddress();
    }

    /**
     * Requests the scanner information.
     *
     * @return the device error
     */
    public synchronized SSDeviceError getScannerInfo() {

        validateSession();

        // The status is read afresh for each comparison. Any of 4097, 4098 or 4100 counts as not
        // connected here, so only other values, such as 4099, go on.
        if (getScanStatus().getStatus() == 4097 ||
                getScanStatus().getStatus() == 4098 ||
                getScanStatus().getStatus() == 4100) {
            log.addLog("", "err : " + "SSDEVICEERR_DEVICE_NOT_CONNECTED", 1);
            return new SSDeviceError(40963);
        }

        // Scanner info is refused while a scan session is open, so endScanSession must come first.
        if (scanSessionActive) {
            log.addLog("", "err : " + "SSDEVICEERR_SEQUENCE_ERR", 1);
            return new SSDeviceError(40964);
        }

        // A null session here means connect was never called or validateSession dropped it for
        // belonging to another host; either case yields 65535.
        if (session != null) {
            session.requestScannerInfo();
        } else {
            log.addLog("", "err : " + "SSDEVICEERR_UNKNOWERR", 1);
            return new SSDeviceError(65535);
        }
        // 0 only means the request was handed to the controller; this method does not return the
        // scanner info itself.
        return new SSDeviceError(0);
    }

    /**
     * Gets the IP address.
     *
     * @return the IP address
     */
    public String getIPAddress() {
        if (hostInfo == null) {
            return null;
        }
        return hostInfo.getIPAddress();
    }

    /**
     * Gets the scan status.
     *
     * @return the scan status
     */
    public synchronized SSDeviceScanStatus getScanStatus() {
        // A new SSDeviceScanStatus is built on every call from the current int, so callers get a
        // snapshot rather than a live view.
        return new SSDeviceScanStatus(this.scanStatus);
    }

    /**
     * Sets the scan status.
     *
     * @param scanStatus the new scan status
     */
    private synchronized void setScanStatus(int scanStatus) {
        this.scanStatus = scanStatus;
    }

    /**
     * Sets the connection status.
     *
     * @param connectionStatus the new connection status
     */
    private synchronized void setConnectionStatus(int connectionStatus) {
        // Writes the base-class field directly, so the connection state is kept apart from later
        // scan-phase status values.
        super.m_connectionStatus = connectionStatus;
    }

    /**
     * Update status of scanner.
     *
     * @param status the status
     */
    synchronized void updateStatus(int status) {
        // Captured before setScanStatus so the comparison below can tell whether the value really
        // changed.
        SSDeviceScanStatus oldStatus = getScanStatus();
        log.addLog("", "Update Current Status : " + status, 2);
        setScanStatus(status);

        // To maintain connection status separately
        if (status == 4097
                || status == 4098
                || status == 4099
                || status == 4100) {
            // Only 4097 to 4100 update the connection status; scan-phase codes such as 40961 or
            // 40962 leave the last connection value in place.
            setConnectionStatus(status);
        }
        // Broadcast only on change: calling updateStatus twice with 4099 sends one intent, for the
        // first call only.
        if (oldStatus.getStatus() != status) {
            SSDeviceScanStatus scanStatus = new SSDeviceScanStatus(status);
            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
            // Action and extra key are built from the same prefix and event name; receivers must
            // register for the action ending in .msg and read the extra whose key ends in .data.
            Intent intent = new Intent("com.belnonex.pfu.mobile.device.notify." + "SSDeviceScanStatusDidChange" +".msg");
            intent.putExtra("com.belnonex.pfu.mobile.device.notify." + "SSDeviceScanStatusDidChange" + ".data", scanStatus);
            broadcastManager.sendBroadcast(intent);
        }
    }

    /**
     * Gets the revision.
     *
     * @return the revision
     */
    String getRevision() {
        if (hostInfo == null) {
            return null;
        }
        return hostInfo.getRevision();
    }

    /**
     * Gets the password.
     *
     * @return the password
     */
    public String getPassword() {
        return password;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.belnonex.pfu.mobile.device.PFUDevice#getProductID()
     */
    @Override
    public String getProductID() {
        if (hostInfo == null) {
            return null;
        }
        // The product ID is the host's product name. The model checks elsewhere in this class
        // match substrings such as ix100, ix500 and ix1500 against it.
        return hostInfo.getProductName();
    }

    /**
     * Sets the password.
     *
     * @param password the password
     */
    public synchronized void setPassword(String password) {
        this.password = password;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.belnonex.pfu.mobile.device.PFUDevice#connect()
     */
    @Override
    public synchronized PFUDeviceError connect() {
        boolean ret = false;

        log.addLog("", "Method : Begin", 2);

        // The result of validateSession is replaced on the next line, which always takes the
        // controller held in PFUSSDeviceManager.deviceStats and points it at this device.
        validateSession();

        session = PFUSSDeviceManager.deviceStats;
        session.setDevice(this);
        ret = session.connect();
        // A false result from the controller maps to 65535. This method does not change the scan
        // status itself on either path.
        if (ret == false) {
            log.addLog("", "err : " + "SSDEVICEERR_UNKNOWERR", 1);
            log.addLog("", "Method : End", 2);
            return new SSDeviceError(65535);
        } else {
            log.addLog("", "Method : End", 2);
            return new SSDeviceError(0);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.belnonex.pfu.mobile.device.PFUDevice#disconnect()
     */
    @Override
    public synchronized SSDeviceError disconnect() {

        log.addLog("", "Method : Begin", 2);

        validateSession();

        // Unlike getScannerInfo and beginScanSession, 4100 is not treated as disconnected here, so
        // a device in that status can still be disconnected.
        if (getScanStatus().getStatus() == 4097 || getScanStatus().getStatus() == 4098) {
            log.addLog("", "err : " + "SSDEVICEERR_DEVICE_NOT_CONNECTED", 1);

            log.addLog("", "Method : End", 2);
            return new SSDeviceError(40963);
        }

        // Disconnecting is refused while the status is 40961 or while a session is open, so
        // endScanSession must be called first.
        if (getScanStatus().getStatus() == 40961) {
            log.addLog("", "err : " + "SSDEVICEERR_SEQUENCE_ERR", 1);

            log.addLog("", "Method : End", 2);
            return new SSDeviceError(40964);
        }
        if (scanSessionActive) {
            log.addLog("", "err : " + "SSDEVICEERR_SEQUENCE_ERR", 1);
            log.addLog("", "Method : End", 2);
            return new SSDeviceError(40964);
        }

        // With no session the status is forced to 4097, which also resets the connection status
        // and broadcasts if it changed, and the call still reports not connected.
        if (session != null) {
            session.disconnect();
        } else {
            updateStatus(4097);
            log.addLog("", "err : " + "SSDEVICEERR_DEVICE_NOT_CONNECTED", 1);

            log.addLog("", "Method : End", 2);
            return new SSDeviceError(40963);
        }
        log.addLog("", "Method : End", 2);
        return new SSDeviceError(0);
    }


    /**
     * Begin scan session.
     *
     * @return the device error
     */
    public synchronized SSDeviceError beginScanSession() {
        log.addLog("", "Method : Begin", 2);

        // No validateSession call is made here, so only the status and the flag are checked. After
        // the not-connected check, only exactly 4099 passes the next one.
        if (getScanStatus().getStatus() == 4100 ||
                getScanStatus().getStatus() == 4097 ||
                getScanStatus().getStatus() == 4098) {
            log.addLog("", "err : " + "SSDEVICEERR_DEVICE_NOT_CONNECTED", 1);
            log.addLog("", "Method : End", 2);
            return new SSDeviceError(40963);
        }

        if (getScanStatus().getStatus() != 4099) {
            log.addLog("", "err : " + "SSDEVICEERR_SEQUENCE_ERR", 1);
            log.addLog("", "Method : End", 2);
            return new SSDeviceError(40964);
        }

        if (scanSessionActive) {
            log.addLog("", "err : " + "SSDEVICEERR_SEQUENCE_ERR", 1);
            log.addLog("", "Method : End", 2);
            return new SSDeviceError(40964);
        }
        // scanPending false makes the first scanDocuments call of this session start a new scan
        // rather than continue one.
        scanSessionActive = true;
        scanPending = false;
        // Defaults are rewritten into the shared ScanSnapSettings at every session start, so
        // values from an earlier session do not carry over.
        configureScanSnap();

        log.addLog("", "Method : End", 2);
        return new SSDeviceError(0);
    }

    /**
     * End scan session.
     *
     * @return the device error
     */
    public synchronized SSDeviceError endScanSession() {
        int errorCode = 0;

        log.addLog("", "Method : Begin", 2);

        // Ending a session that was never begun is a sequence error, and nothing is sent to the
        // controller.
        if (!scanSessionActive) {
            log.addLog("", "err : " + "SSDEVICEERR_SEQUENCE_ERR", 1);
            log.addLog("", "Method : End", 2);
            return new SSDeviceError(40964);
        }

        if (getScanStatus().getStatus() == 40961) {
            log.addLog("", "err : " + "SSDEVICEERR_SEQUENCE_ERR", 1);
            log.addLog("", "Method : End", 2);
            return new SSDeviceError(40965);
        }

        validateSession();

        // A running scan is flagged to stop before finishScan, and finishScan's code becomes this
        // method's return value. With no session the code stays 0.
        if (session != null) {
            if (session.isScanInProgress()) {
                session.setStopRequested(true);
            }
            errorCode = session.finishScan();
        }

        // After finishing, status 40962 or 40963, and 40964 on an ix1500, is moved back to 4099 so
        // that beginScanSession can pass its status check again.
        if (getScanStatus().getStatus() == 40963
                || getScanStatus().getStatus() == 40962
                || (getScanStatus().getStatus() == 40964 && getProductID().contains("ix1500"))) {
            updateStatus(4099);
        }

        // Both flags are reset whatever finishScan returned, so later scanDocuments calls get
        // 40964 until beginScanSession is called again.
        scanSessionActive = false;
        scanPending = false;

        log.addLog("", "Method : End", 2);
        return new SSDeviceError(errorCode);
    }


    /**
     * Scan documents.
     *
     * @param scanSettings the scan settings
     * @return the device error
     */
    public synchronized SSDeviceError scanDocuments(SSDeviceScanSettings scanSettings) {

        log.addLog("", "Method : Begin", 2);

        // The session is checked against this host first, so a controller serving another scanner
        // falls into the 40964 branch below as a null session.
        validateSession();

        if (getScanStatus().getStatus() == 4100 ||
                getScanStatus().getStatus() == 4097 ||
                getScanStatus().getStatus() == 4098) {

            log.addLog("", "err : " + "SSDEVICEERR_DEVICE_NOT_CONNECTED", 1);
            log.addLog("", "Method : End", 2);
            return new SSDeviceError(40963);
        }

        // Status 40961 is reported here as a scanning error with 40965, ahead of the session-flag
        // check.
        if (getScanStatus().getStatus() == 40961) {

            log.addLog("", "err : " + "SSDEVICEERR_SCANNING_ERR", 1);
            log.addLog("", "Method : End", 2);
            return new SSDeviceError(40965);
        }

        if (!scanSessionActive) {
            log.addLog("", "err : " + "SSDEVICEERR_SEQUENCE_ERR", 1);
            log.addLog("", "Method : End", 2);
            return new SSDeviceError(40964);
        }

        // Goes on only with a session and status 4099 or 40962, or 40964 on an ix1500. Every other
        // case, including a null session, returns 40964 from the else branch.
        if (session != null
                && (getScanStatus().getStatus() == 4099
                || getScanStatus().getStatus() == 40962
                || (getScanStatus().getStatus() == 40964
                && getProductID() != null && getProductID().contains("ix1500")))) {
            // scanPending means a scan was already started in this session, so this call continues
            // it instead of starting over.
            if (scanPending) {
                int ret;
                // ix1500 models are switched into continue mode before the next scan is prepared;
                // other models skip this step.
                if (getProductID().contains("ix1500")) {
                    if (!session.continueMode) {
                        session.setContinueMode(true);
                    }
                }
                session.prepareNextScan();

                // Passing true to applySettings keeps the file format, e-doc mode and save path
                // from the first scan. A null settings object skips applying and reuses the
                // current singleton values.
                if (scanSettings != null) {
                    ret = applySettings(scanSettings, true);
                    if (ret != 0) {
                        log.addLog("", "setScanSnapSettings Error : " + ret, 1);
                        log.addLog("", "Method : End", 2);
                        return new SSDeviceError(ret);
                    }
                }
                ScanSnapSettings settings = ScanSnapSettings.getInstance();
                // The singleton is validated even when no new settings were applied, so a save
                // path that has since become invalid still returns 40966.
                ret = validateScanSettings(settings);
                if (ret != 0) {
                    log.addLog("", "checkScanSetting Error : " + ret, 1);
                    log.addLog("", "Method : End", 2);
                    return new SSDeviceError(ret);
                }

                // A new String copy of the save path is passed as the document name.
                String documentName = new String(settings.getFileSavePath());
                if (session.continueScan(settings, documentName)) {
                    log.addLog("", "Method : End", 2);
                    return new SSDeviceError(0);
                }
                log.addLog("", "err : " + "SSDEVICEERR_UNKNOWERR", 1);
                log.addLog("", "Method : End", 2);
                return new SSDeviceError(65535);
            }
        } else {
            log.addLog("", "Method : End", 2);
            return new SSDeviceError(40964);
        }

        // First scan of the session: settings are applied in full, and a null argument makes
        // applySettings return 40962 here, unlike the continue path.
        int ret = applySettings(scanSettings, false);
        if (ret != 0) {
            log.addLog("", "setScanSnapSettings Error : " + ret, 1);
            log.addLog("", "Method : End", 2);
            return new SSDeviceError(ret);
        }
        ScanSnapSettings settings = ScanSnapSettings.getInstance();
        ret = validateScanSettings(settings);
        if (ret != 0) {
            log.addLog("", "Method : End", 2);
            return new SSDeviceError(ret);
        }

        String documentName = new String(settings.getFileSavePath());
        // scanPending is set only when startScan succeeds, so a failed start leaves the next call
        // on this first-scan path.
        if (session.startScan(settings, documentName)) {
            scanPending = true;
            log.addLog("", "Method : End", 2);
            return new SSDeviceError(0);
        }
        log.addLog("", "Method : End", 2);
        return new SSDeviceError(65535);
    }

    /**
     * Removes the page on which a multifeed was detected.
     *
     * @return the device error
     */
    public synchronized SSDeviceError removeMultifeedDetectedPage() {
        log.addLog("", "Method : Begin", 2);
        if (getScanStatus().getStatus() == 4100 ||
                getScanStatus().getStatus() == 4097 ||
                getScanStatus().getStatus() == 4098) {
            log.addLog("", "err : " + "SSDEVICEERR_DEVICE_NOT_CONNECTED", 1);
            log.addLog("", "Method : End", 2);
            return new SSDeviceError(40963);
        }

        // Only status 40962 allows removing a page; every other connected status is a sequence
        // error.
        if (getScanStatus().getStatus() != 40962) {
            log.addLog("", "err : " + "SSDEVICEERR_SEQUENCE_ERR", 1);
            log.addLog("", "Method : End", 2);
            return new SSDeviceError(40964);
        }

        validateSession();

        // A null session after validateSession returns success without doing anything.
        if (session == null) {
            log.addLog("", "Method : End", 2);
            return new SSDeviceError(0);
        }

        int errorCode = session.removeMultifeedPage();
        log.addLog("", "Method : End", 2);
        return new SSDeviceError(errorCode);
    }

    /**
     * Cancel scan.
     *
     * @return the device error
     */
    public synchronized SSDeviceError cancelScan() {
        log.addLog("", "Method : Begin", 2);

        validateSession();

        if (getScanStatus().getStatus() == 4097 ||
                getScanStatus().getStatus() == 4098) {
            log.addLog("", "err : " + "SSDEVICEERR_DEVICE_NOT_CONNECTED", 1);
            log.addLog("", "Method : End", 2);
            return new SSDeviceError(40963);
        }

        // Cancel is accepted only while the status is 40961; 4100 and every other value are
        // sequence errors.
        if (getScanStatus().getStatus() != 40961) {
            log.addLog("", "err : " + "SSDEVICEERR_SEQUENCE_ERR", 1);
            log.addLog("", "Method : End", 2);
            return new SSDeviceError(40964);
        }

        if (session != null) {
            // A scan in progress that the controller marks as not cancelable is refused. Otherwise
            // only the request flag is set, and success is returned without waiting.
            if (session.isScanInProgress() && !session.cancelable) {
                log.addLog("", "err : " + "SSDEVICEERR_SEQUENCE_ERR", 1);
                log.addLog("", "Method : End", 2);
                return new SSDeviceError(40964);
            }
            session.setCancelRequested(true);
        }

        log.addLog("", "Method : End", 2);
        return new SSDeviceError(0);
    }

    /**
     * Drops the session if it belongs to another scanner.
     */
    private void validateSession() {
        if (session == null) return;

        // isScanSnapSame compares the session's host with this device's. A mismatch only drops
        // this reference; nothing is disconnected.
        if (!session.getHostInfo().isScanSnapSame(hostInfo)) {
            session = null;
        }
    }

    /**
     * Check Valid Path
     *
     * @param path the folder path
     * @return true if the path is an existing folder on mounted external storage
     */
    boolean isValidSavePath(String path) {
        // 書き込み不能の場合
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // Every path is rejected while external storage is not in the MEDIA_MOUNTED state.
            return false;
        }

        // パスなしの場合
        if (path == null || path.equals("")) {
            return false;
        }

        // A path that exists and is not a plain file, that is a directory, is accepted;
        // writability itself is not checked.
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        if (file.isFile()) {
            return false;
        }

        return true;
    }


    /**
     * Configure scan snap with default setting
     *
     */
    void configureScanSnap() {
        ScanSnapSettings settings = ScanSnapSettings.getInstance();

        // Nothing is written when the singleton or the product ID is null, so earlier values stay
        // in place.
        if (settings != null && getProductID() != null) {
            settings.setFileNameType(0);
            settings.setFileNameMain("");
            settings.setQuality(0);
            settings.setColorMode(0);
            settings.setBinaryDensity(6);
            settings.setDelWhitePage(true);
            settings.setBleedThroughReduction(false);
            settings.setEDocMode(false);
            settings.setPaperSize(0);
            settings.setFileCompression(3);
            settings.setScanFileType(2);
            // The empty default save path fails validateScanSettings, so scanDocuments must be
            // given a save folder before the first scan succeeds.
            settings.setFileSavePath("");
            settings.setContinueReading(false);
            settings.setJpegSaveTogether(true);

            // Model defaults: ix100 gets brightness level 1, face-to-read 1 and no multifeed;
            // ix500 and ix1500 get 0, 3 and multifeed on. Other products keep earlier values for
            // these three.
            if (getProductID().contains("ix100")) {
                settings.setBrightnessLevel(1);
                settings.setFaceToRead(1);
                settings.setMultiFeed(false);
            } else if (getProductID().contains("ix500")) {
                settings.setBrightnessLevel(0);
                settings.setFaceToRead(3);
                settings.setMultiFeed(true);
            } else if (getProductID().contains("ix1500")) {
                settings.setBrightnessLevel(0);
                settings.setFaceToRead(3);
                settings.setMultiFeed(true);
            }
        }
    }

    /**
     * Apply Settings given by User
     *
     * @param in_scanSetting the settings given by the user
     * @param isSnapMode true when continuing a pending scan
     * @return 0 on success, otherwise an error code
     */
    int applySettings(SSDeviceScanSettings in_scanSetting, boolean isSnapMode) {
        // Accepted values are written straight into the shared singleton, so an error partway
        // through leaves the fields before it already changed.
        ScanSnapSettings settings = ScanSnapSettings.getInstance();

        // With no input the method returns 40962 before touching any setting.
        if (in_scanSetting == null) {
            return 40962;
        }

        // Paper Size
        int paperSizeVal = in_scanSetting.getPaperSize();
        // Throughout this method -9999 means not set and leaves the stored setting alone; any
        // other value outside a field's table returns 40962. For example, paper size 3 becomes 164
        // and 8 becomes 1.
        if (paperSizeVal != -9999) {
            switch (paperSizeVal) {
            case 0:
                paperSizeVal = 0;
                break;
            case 1:
                paperSizeVal = 3;
                break;
            case 2:
                paperSizeVal = 4;
                break;
            case 3:
                paperSizeVal = 164;
                break;
            case 4:
                paperSizeVal = 165;
                break;
            case 5:
                paperSizeVal = 166;
                break;
            case 6:
                paperSizeVal = 181;
                break;
            case 7:
                paperSizeVal = 182;
                break;
            case 8:
                paperSizeVal = 1;
                break;
            case 9:
                paperSizeVal = 2;
                break;

            default:
                return 40962;
            }
        }
        if (paperSizeVal != -9999) {
            settings.setPaperSize(paperSizeVal);
        }

        // File Format
        if (!isSnapMode) {
            // File format 1 becomes 2 and 0 stays 0; in snap mode the format of the first scan is
            // kept.
            int scanFileTypeVal = in_scanSetting.getFileFormat();
            if (scanFileTypeVal == 1) {
                scanFileTypeVal = 2;
            } else if (scanFileTypeVal == 0) {
                scanFileTypeVal = 0;
            } else if (scanFileTypeVal != -9999) {
                return 40962;
            }
            if (scanFileTypeVal != -9999) {
                settings.setScanFileType(scanFileTypeVal);
            }
        }

        // Color Mode
        int tmpColorSetting = in_scanSetting.getColorMode();
        // Color modes 0 to 3 pass through unchanged; the switch only serves to reject other
        // values.
        if (tmpColorSetting != -9999) {

            switch (tmpColorSetting) {
            case 0:
                tmpColorSetting = 0;
                break;
            case 1:
                tmpColorSetting = 1;
                break;
            case 2:
                tmpColorSetting = 2;
                break;
            case 3:
                tmpColorSetting = 3;
                break;
            default:
                return 40962;
            }
        }
        if (tmpColorSetting != -9999) {
            settings.setColorMode(tmpColorSetting);
        }

        // Brightness
        tmpColorSetting = in_scanSetting.getBrightness();
        // Brightness -5 to 5 is shifted by 6 into 1 to 11 and stored as binary density; for
        // example -2 becomes 4 and 0 becomes 6.
        if (tmpColorSetting != -9999) {
            switch (tmpColorSetting) {
            case -5:
                tmpColorSetting = 1;
                break;
            case -4:
                tmpColorSetting = 2;
                break;
            case -3:
                tmpColorSetting = 3;
                break;
            case -2:
                tmpColorSetting = 4;
                break;
            case -1:
                tmpColorSetting = 5;
                break;
            case 0:
                tmpColorSetting = 6;
                break;
            case 1:
                tmpColorSetting = 7;
                break;
            case 2:
                tmpColorSetting = 8;
                break;
            case 3:
                tmpColorSetting = 9;
                break;
            case 4:
                tmpColorSetting = 10;
                break;
            case 5:
                tmpColorSetting = 11;
                break;

            default:
                return 40962;
            }
        }
        if (tmpColorSetting != -9999) {
            settings.setBinaryDensity(tmpColorSetting);
        }

        // Image Quality
        int imageQualityVal = in_scanSetting.getImageQuality();
        // Image quality 0 to 3 is stored unchanged; other values return 40962.
        if (imageQualityVal != -9999) {
            switch (imageQualityVal) {
            case 0:
                imageQualityVal = 0;
                break;
            case 1:
                imageQualityVal = 1;
                break;
            case 2:
                imageQualityVal = 2;
                break;
            case 3:
                imageQualityVal = 3;
                break;
            default:
                return 40962;
            }
        }

        if (imageQualityVal != -9999) {
            settings.setQuality(imageQualityVal);
        }

        // Compression
        int compressionVal = in_scanSetting.getCompression();
        // Compression accepts only 1 to 5, so 0 returns 40962.
        if (compressionVal != -9999) {
            switch (compressionVal) {
            case 1:
                compressionVal = 1;
                break;
            case 2:
                compressionVal = 2;
                break;
            case 3:
                compressionVal = 3;
                break;
            case 4:
                compressionVal = 4;
                break;
            case 5:
                compressionVal = 5;
                break;
            default:
                return 40962;
            }
        }
        if (compressionVal != -9999) {
            settings.setFileCompression(compressionVal);
        }

        // Scanning Side
        int scanSideVal = in_scanSetting.getScanningSide();
        // Side 0 becomes 1 and side 1 becomes 3, the face-to-read values also used by
        // configureScanSnap.
        if (scanSideVal == 0) {
            scanSideVal = 1;
        } else if (scanSideVal == 1) {
            scanSideVal = 3;
        } else if (scanSideVal != -9999) {
            return 40962;
        }

        // ix100 models ignore a valid side value and keep the current face, which
        // configureScanSnap sets to 1; a null product ID also skips the write.
        if (scanSideVal != -9999
                && getProductID() != null
                && !getProductID().contains("ix100")) {
            settings.setFaceToRead(scanSideVal);
        }

        // Blank Page
        int delWhitePageVal = in_scanSetting.getBlankRemove();
        // Blank-page removal, like bleed-through reduction below, takes only 0 or 1 besides -9999.
        if (delWhitePageVal == 0) {
            settings.setDelWhitePage(false);
        } else if (delWhitePageVal == 1) {
            settings.setDelWhitePage(true);
        } else if (delWhitePageVal != -9999) {
            return 40962;
        }

        // BleedThrough
        int bleedThroughVal = in_scanSetting.getBleedThrough();
        if (bleedThroughVal == 1) {
            settings.setBleedThroughReduction(true);
        } else if (bleedThroughVal == 0) {
            settings.setBleedThroughReduction(false);
        } else if (bleedThroughVal != -9999) {
            return 40962;
        }

        // E-Doc. Mode
        if (!isSnapMode) {
            int eDocModeVal = in_scanSetting.getEDocMode();
            if (eDocModeVal == 1) {
                settings.setEDocMode(true);
            } else if (eDocModeVal == 0) {
                settings.setEDocMode(false);
            } else if (eDocModeVal != -9999) {
                return 40962;
            }
        }

        // MultiFeed
        int multiFeedVal = in_scanSetting.getMultiFeed();
        // Multifeed 1 is ignored on ix100 and when the product ID is null, while 0 always turns it
        // off.
        if (multiFeedVal == 0) {
            settings.setMultiFeed(false);
        } else if (multiFeedVal == 1) {
            if (getProductID() != null && !getProductID().contains("ix100")) {
                settings.setMultiFeed(true);
            }
        } else if (multiFeedVal != -9999) {
            return 40962;
        }

        // File Path
        if (!isSnapMode && in_scanSetting.getSaveFolderPath() != null) {
            settings.setFileSavePath(new String(in_scanSetting.getSaveFolderPath()));
        }

        // for e-doc and color mode
        if (settings.getColorMode() == 0
                && settings.isEDocMode()) {
            settings.setColorMode(1);
        }

        // FeedMode
        int feedMode = in_scanSetting.getFeedMode();
        // Feed mode has no not-set case: -9999, any unknown value, and 2 on a model other than
        // ix1500 all reset the brightness level to 0.
        if (feedMode == 0) {
            settings.setBrightnessLevel(0);
        } else if (feedMode == 1) {
            settings.setBrightnessLevel(1);
        } else if (feedMode == 2 && getProductID() != null && getProductID().contains("ix1500")) {
            settings.setBrightnessLevel(2);
        } else {
            settings.setBrightnessLevel(0);
        }

        return 0;
    }

    /**
     * Validate Scan Settings
     *
     * @param settings the settings to check
     * @return 0 if valid, otherwise an error code
     */
    private int validateScanSettings(ScanSnapSettings settings) {
        String sourceFolderPath = settings.getFileSavePath();

        // A null or invalid save path returns 40966 before any settings combination is checked.
        if (sourceFolderPath == null) {
            return 40966;
        }
        if (!isValidSavePath(sourceFolderPath)) {
            return 40966;
        }

        // Reject an unsupported file type and color mode combination
        if (settings.getScanFileType() == 0
                && settings.getColorMode() == 3) {
            return 40962;
        }

        // Error Handling for E-Doc Mode
        if (settings.isEDocMode()
                && (settings.getQuality() == 1
                || settings.getColorMode() == 2
                || settings.getColorMode() == 3
                || settings.getFileCompression() == 4
                || settings.getFileCompression() == 5
                || settings.isBleedThroughReduction())) {
            return 40962;
        }

        return 0;
    }

    /**
     * Checks whether a scan session is active.
     *
     * @return true if a scan session is active
     */
    boolean isScanSessionActive() {
        // Read without synchronization, unlike the methods that change the flag.
        return scanSessionActive;
    }
}
