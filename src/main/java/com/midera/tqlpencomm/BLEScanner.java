/*
 * Reports pens from a process-wide table that addPen fills, keyed by upper-cased address.
 * startScan posts two runnables on the main looper. One reports every pen in the table at once;
 * the other fires after the timeout and fails the scan only if nothing was reported. bCanConnect
 * checks the addresses reported by the latest scan, so it answers true for a pen only after a scan
 * has reported it.
 */
package com.midera.tqlpencomm;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the TQL SDK's Bluetooth-LE scanner; no pen can be had here and no radio is used.
 * The pens in range are those that a run or a test adds with addPen(address, scanRecord), the
 * scanRecord being the pen's advertisement. startScan() reports each of them to the listener on the
 * main thread; when the timeout passes and none was found, it reports onScanFailed.
 */
public class BLEScanner {

    public interface OnBLEScanListener {

        void onScanResult(BluetoothDevice device, int rssi, byte[] scanRecord);

        void onScanFailed(BLEException exception);
    }

    /** Signal strength reported for a stand-in pen: one lying next to the phone. */
    private static final int PEN_RSSI = -50;

    /**
     * Static, so all scanners share it. LinkedHashMap keeps insertion order, so pens are reported
     * in the order they were added, and a second addPen for the same address replaces the record
     * but keeps its place.
     */
    private static final Map<String, byte[]> PENS_IN_RANGE = new LinkedHashMap<String, byte[]>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Upper-cased addresses reported since the last startScan; cleared there and read by
     * bCanConnect and endScan.
     */
    private final Set<String> found = new HashSet<String>();
    private int timeout;
    private OnBLEScanListener listener;

    private final Runnable reportPens = new Runnable() {
        @Override
        public void run() {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // stopScan removes the pending endScan, so a missing adapter yields one onScanFailed,
            // not a second "no pen found" after the timeout.
            if (adapter == null) {
                stopScan();
                listener.onScanFailed(new BLEException("Bluetooth not available"));
                return;
            }
            Map<String, byte[]> pens;
            // The map is copied under the lock, so addPen on another thread can't change it during
            // the loop, and the listener runs without the lock held.
            synchronized (PENS_IN_RANGE) {
                pens = new LinkedHashMap<String, byte[]>(PENS_IN_RANGE);
            }
            for (Map.Entry<String, byte[]> pen : pens.entrySet()) {
                found.add(pen.getKey());
                // getRemoteDevice throws IllegalArgumentException for an address that is not a
                // valid Bluetooth address, so addPen must be given a well-formed one.
                listener.onScanResult(adapter.getRemoteDevice(pen.getKey()), PEN_RSSI, pen.getValue());
            }
        }
    };

    private final Runnable endScan = new Runnable() {
        @Override
        public void run() {
            // When at least one pen was reported, the timeout passes silently, because the
            // listener has no completion method.
            if (found.isEmpty()) {
                listener.onScanFailed(new BLEException("no pen found"));
            }
        }
    };

    /**
     * Puts a pen in range: address like "AA:BB:CC:DD:EE:FF", scanRecord its advertisement bytes.
     */
    public static void addPen(String address, byte[] scanRecord) {
        synchronized (PENS_IN_RANGE) {
            PENS_IN_RANGE.put(address.toUpperCase(), scanRecord);
        }
    }

    static boolean isInRange(String address) {
        synchronized (PENS_IN_RANGE) {
            return address != null && PENS_IN_RANGE.containsKey(address.toUpperCase());
        }
    }

    public BLEScanner(int timeout, OnBLEScanListener listener) {
        this.timeout = timeout;
        this.listener = listener;
    }

    public void setOnBLEScanListener(OnBLEScanListener listener) {
        this.listener = listener;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void startScan() {
        // Cancels the runnables of a scan still pending, so a restart neither reports pens twice
        // nor fires an old timeout.
        stopScan();
        found.clear();
        handler.post(reportPens);
        // timeout is in milliseconds, as postDelayed takes it. With 0, endScan still runs after
        // reportPens, which was posted first.
        handler.postDelayed(endScan, timeout);
    }

    public void stopScan() {
        handler.removeCallbacks(reportPens);
        handler.removeCallbacks(endScan);
    }

    /**
     * Only a pen found by the last scan may be connected.
     */
    public boolean bCanConnect(String mac) {
        // Case does not matter because both sides are upper-cased: a lower-case address matches
        // the same pen added in upper case.
        return mac != null && found.contains(mac.toUpperCase());
    }
}
