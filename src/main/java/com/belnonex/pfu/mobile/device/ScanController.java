/*
 * Acts as a network scanner and sends the SDK's scan events from it. Static state (the search
 * socket, the advertised name and the shared feeder list) models the one scanner, while each
 * instance tracks the device the app selected and connected. A daemon thread answers UDP searches
 * with a host record, and connect compares the selected device's MAC with the scanner's. Scans
 * move the feeder's pages into the save folder and report each step as a local broadcast through
 * send. setContext must therefore come before any connect, disconnect or scan.
 */
package com.belnonex.pfu.mobile.device;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the SDK's scanner protocol engine and, as no scanner can be had here, for the
 * scanner itself: a ScanSnap iX1500 on the local network, driven by a run or a test.
 * - powerOn(name) puts the scanner on the network: on this machine it answers the SDK's UDP search
 *   (DeviceFinder, port 52217) under that name, so searches find it; powerOff() takes it away
 *   and empties its feeder.
 * - loadPaper(paths) puts page images (JPEG files) in its feeder.
 * - connect() to that scanner reports PfuDeviceDidConnect, to any other PfuDeviceFailToConnect.
 * - startScan()/continueScan() feed every sheet in the feeder: each image is copied into the save
 *   folder as a sheet's front side (the back counts as blank and removed) and announced with
 *   SSDeviceDidScanPage, then SSDeviceDidFinishScan follows; an empty feeder gives
 *   SSDeviceDidErrorDuringScan with ERR_DOCUMENT_FEEDER_EMPTY. Only this JPEG output is made; the
 *   app asks for no PDF.
 * Status codes as PFUSSDevice reads them: 4099 connected, 4098 disconnected, 40961 scanning, 40963
 * scan ended.
 */
public class ScanController {

    static final int CATEGORY_SCANSNAP = 0;
    static final int CATEGORY_ALTERNATE = 1;

    /**
     * An event X goes out as action NOTIFY + X + ".msg" with its data under NOTIFY + X + ".data";
     * SSDeviceDidScanPage, for example, becomes
     * com.belnonex.pfu.mobile.device.notify.SSDeviceDidScanPage.msg.
     */
    private static final String NOTIFY = "com.belnonex.pfu.mobile.device.notify.";
    private static final int SEARCH_PORT = 52217;
    private static final byte[] SCANNER_MAC = {0x02, 0x00, 0x00, 0x00, 0x15, 0x00};
    /**
     * connect compares the selected device's MAC text with this string, ignoring case, so it has
     * to match the MAC that hostRecord sends.
     */
    private static final String SCANNER_MAC_TEXT = "02:00:00:00:15:00";
    private static final String SCANNER_PRODUCT = "scansnap ix1500 ";

    /**
     * send passes it to LocalBroadcastManager, so it must be set before any event is sent.
     */
    private static Context context;
    private static DatagramSocket scannerSocket;
    private static String scannerName;
    /**
     * Shared by all instances and threads; every access in this class holds its lock.
     */
    private static final List<String> feeder = new ArrayList<String>();

    boolean continueMode;
    boolean cancelable = true;
    private PFUSSDevice device;
    private PFUSSDevice connectedDevice;
    /**
     * Volatile so that a request set from another thread is seen by startScan's loop, which checks
     * the flags before each sheet.
     */
    private volatile boolean scanInProgress;
    private volatile boolean cancelRequested;
    private volatile boolean stopRequested;

    /**
     * Switches the stand-in scanner on under the given name; throws when the search port is taken.
     */
    public static synchronized void powerOn(String name) throws SocketException {
        // A second powerOn while the scanner is on is ignored, name included; call powerOff first
        // to use a new name.
        if (scannerSocket != null) {
            return;
        }
        // Binding throws SocketException when another socket already holds the port, and the
        // fields then stay unchanged because they are set only afterwards.
        final DatagramSocket socket = new DatagramSocket(SEARCH_PORT);
        scannerSocket = socket;
        scannerName = name;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                answerSearches(socket);
            }
        }, "StandInScanSnap");
        // As a daemon the thread does not keep the process alive; it ends when powerOff closes the
        // socket and receive throws.
        thread.setDaemon(true);
        thread.start();
    }

    public static synchronized void powerOff() {
        if (scannerSocket != null) {
            // Closing makes the blocked receive in answerSearches throw, which ends that thread.
            scannerSocket.close();
            scannerSocket = null;
        }
        scannerName = null;
        // Pages that were loaded but not yet scanned are dropped when the scanner goes off.
        synchronized (feeder) {
            feeder.clear();
        }
    }

    /**
     * Appends, so several loads before a scan add up; it works whether or not the scanner is on,
     * and a null list makes addAll throw NullPointerException.
     */
    public static void loadPaper(List<String> imagePaths) {
        synchronized (feeder) {
            feeder.addAll(imagePaths);
        }
    }

    static void setContext(Context appContext) {
        context = appContext;
    }

    void setDeviceCategory(int category) {
    }

    void setDevice(PFUSSDevice device) {
        this.device = device;
    }

    HostInfo getHostInfo() {
        return device == null ? null : device.getHostInfo();
    }

    synchronized PFUSSDevice getConnectedDevice() {
        return connectedDevice;
    }

    boolean connect() {
        HostInfo info = device.getHostInfo();
        // Fails when the scanner is off (no name) or the selected device is not the one the
        // scanner advertises. Error code 0 reaches receivers as a plain failed connection, not as
        // busy or wrong password. setDevice must have been called first, because device is
        // dereferenced above.
        if (scannerName == null || info == null || !SCANNER_MAC_TEXT.equalsIgnoreCase(info.getMacAddress())) {
            send("PfuDeviceFailToConnect", new SSDeviceConnectionError(0));
            return false;
        }
        // Only the field update is locked; the status change and the broadcast run outside the
        // lock.
        synchronized (this) {
            connectedDevice = device;
        }
        device.updateStatus(4099);
        send("PfuDeviceDidConnect", null);
        return true;
    }

    void disconnect() {
        PFUSSDevice lost;
        synchronized (this) {
            // Taking and clearing the field under the lock means two concurrent disconnects send
            // PfuDeviceDidDisconnect at most once; with nothing connected the call sends nothing.
            lost = connectedDevice;
            connectedDevice = null;
        }
        if (lost != null) {
            lost.updateStatus(4098);
            send("PfuDeviceDidDisconnect", null);
        }
    }

    /**
     * The link is gone (the scanner stopped answering): the same as a disconnect.
     */
    void closeChannel() {
        disconnect();
    }

    void requestScannerInfo() {
        // The stand-in scanner has no information to report beyond its search answer.
    }

    boolean startScan(ScanSnapSettings settings, String saveFolder) {
        // Returns false without any event when nothing is connected; otherwise it returns true,
        // and errors go out as broadcasts.
        PFUSSDevice scanner = getConnectedDevice();
        if (scanner == null) {
            return false;
        }
        List<String> sheets;
        synchronized (feeder) {
            // Copying and emptying the feeder in one locked step means pages loaded during this
            // scan wait for the next one.
            sheets = new ArrayList<String>(feeder);
            feeder.clear();
        }
        scanInProgress = true;
        cancelRequested = false;
        stopRequested = false;
        scanner.updateStatus(40961);
        // An empty feeder still goes through the scanning and scan-ended statuses before the error
        // is sent, so receivers see the same status sequence either way.
        SSDeviceScanningError error = sheets.isEmpty()
                ? new SSDeviceScanningError(SSDeviceScanningError.ERR_DOCUMENT_FEEDER_EMPTY) : null;
        // One timestamp per scan keeps file names distinct across scans, and pages are numbered
        // from 1: the third sheet becomes scan_<millis>_3.jpg.
        String stamp = String.valueOf(System.currentTimeMillis());
        // Cancel and stop are checked only between sheets, so the sheet being copied is finished.
        // A scan ended this way still sends SSDeviceDidFinishScan, not an error.
        for (int i = 0; i < sheets.size() && error == null && !cancelRequested && !stopRequested; i++) {
            File page = new File(saveFolder, "scan_" + stamp + "_" + (i + 1) + ".jpg");
            try {
                copy(new File(sheets.get(i)), page);
            } catch (IOException e) {
                // A failed copy ends the scan, and the remaining sheets are dropped because the
                // feeder was already emptied.
                error = new SSDeviceScanningError(SSDeviceScanningError.ERR_SAVE_IMAGE);
                break;
            }
            send("SSDeviceDidScanPage", new SSDevicePageInfo(page.getPath(), null));
        }
        scanInProgress = false;
        // The end status is set before the final event is sent.
        scanner.updateStatus(40963);
        if (error != null) {
            send("SSDeviceDidErrorDuringScan", error);
        } else {
            send("SSDeviceDidFinishScan", null);
        }
        return true;
    }

    boolean continueScan(ScanSnapSettings settings, String saveFolder) {
        // Behaves like a fresh scan and takes whatever is in the feeder now.
        return startScan(settings, saveFolder);
    }

    void prepareNextScan() {
        // The feeder is read afresh by each scan.
    }

    int finishScan() {
        // Only clears the stop flag and always returns 0.
        stopRequested = false;
        return 0;
    }

    int removeMultifeedPage() {
        // The stand-in scanner feeds one sheet at a time.
        return 0;
    }

    boolean isScanInProgress() {
        return scanInProgress;
    }

    void setCancelRequested(boolean requested) {
        cancelRequested = requested;
    }

    void setStopRequested(boolean requested) {
        stopRequested = requested;
    }

    void setContinueMode(boolean on) {
        continueMode = on;
    }

    /**
     * Events without data carry no extra, so receivers must allow the data extra to be missing.
     */
    private static void send(String event, Serializable data) {
        Intent intent = new Intent(NOTIFY + event + ".msg");
        if (data != null) {
            intent.putExtra(NOTIFY + event + ".data", data);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * The target file is created or truncated, and the nested finally blocks close both streams
     * even when reading or writing throws.
     */
    private static void copy(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * Answers each search for an iX1500 (a 32-byte packet: key code, action 0) with the scanner's
     * 124-byte host record (layout in DeviceFinder.parseHostInfo), the address being the asking
     * machine's own: the scanner stands on this machine.
     */
    private static void answerSearches(DatagramSocket socket) {
        // Longer requests are cut to this 32-byte buffer; only the first eight bytes are examined.
        byte[] buf = new byte[32];
        while (!socket.isClosed()) {
            DatagramPacket request = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(request);
                // Read big-endian, the ByteBuffer default, which is the same order hostRecord
                // writes.
                ByteBuffer in = ByteBuffer.wrap(buf, 0, request.getLength());
                // Short packets, IPv6 senders and other key codes or actions are skipped without
                // an answer. IPv4 is required because hostRecord writes a 4-byte address.
                if (request.getLength() < 8 || !(request.getAddress() instanceof Inet4Address)
                        || in.getInt() != DeviceFinder.KEY_CODE_WIFI_SCANNER_IX1500 || in.getInt() != 0) {
                    continue;
                }
                byte[] reply = hostRecord(request.getAddress(), scannerName);
                // Answers to the sender's own address and port.
                socket.send(new DatagramPacket(reply, reply.length, request.getAddress(), request.getPort()));
            } catch (IOException e) {
                // Any IOException ends the thread, which is how powerOff's close stops it.
                return;
            }
        }
    }

    private static byte[] hostRecord(InetAddress address, String name) {
        // The fields fill 120 of the 124 bytes, so the last 4 stay zero: 16 for the header and
        // password, 4 for the IPv4 address, 8 for the ports, 8 for the MAC, 4 for the status, 64
        // for the name and 16 for the product string.
        ByteBuffer out = ByteBuffer.allocate(124);
        out.putInt(DeviceFinder.KEY_CODE_WIFI_SCANNER_IX1500);
        out.putShort((short) 0);                 // notify code: search answer
        out.putShort((short) 0);                 // return code
        out.putShort((short) 5);                 // interface version before 6: a 4-byte status
        out.putShort(HostInfo.HOST_TYPE_SCANNER);
        out.putInt(0);                           // no password
        out.put(address.getAddress());
        out.putInt(0);                           // control and file ports: the link runs in process
        out.putInt(0);
        // Pads the 6-byte MAC with zeros to its 8-byte slot.
        out.put(Arrays.copyOf(SCANNER_MAC, 8));
        out.putInt(0);                           // status
        // The name is encoded in the platform charset and then cut or zero-padded to 64 bytes, so
        // a longer name loses its tail, possibly in the middle of a character.
        out.put(Arrays.copyOf(String.valueOf(name).getBytes(), 64));
        out.put(SCANNER_PRODUCT.getBytes());
        return out.array();
    }
}
