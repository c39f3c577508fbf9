package com.midera.tqlpencomm;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the TQL SDK's Bluetooth-LE scanner; no pen can be had here and no radio is used.
 * startScan() finds no pen: when the timeout passes it reports onScanFailed.
 */
public class BLEScanner {

    public interface OnBLEScanListener {

        void onScanResult(BluetoothDevice device, int rssi, byte[] scanRecord);

        void onScanFailed(BLEException exception);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int timeout;
    private OnBLEScanListener listener;

    private final Runnable endScan = new Runnable() {
        @Override
        public void run() {
            listener.onScanFailed(new BLEException("no pen found"));
        }
    };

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
        stopScan();
        handler.postDelayed(endScan, timeout);
    }

    public void stopScan() {
        handler.removeCallbacks(endScan);
    }

    /**
     * Only a pen found by the last scan may be connected, and none is found.
     */
    public boolean bCanConnect(String mac) {
        return false;
    }
}
