package com.midera.tqlpencomm;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the TQL SDK's Bluetooth-LE connection to the pen. No pen can be had here (BLEScanner
 * finds none), so no link comes up: connect() opens an Android BluetoothGatt handle (with an empty
 * callback: no radio event reaches the SDK) and then, on the main thread, reports to the SDK's
 * BLEGattCallback that the connection failed.
 */
public class BLEConnect {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public BluetoothGatt connect(Context context, String mac, final BLEGattCallback callback) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return null;
        }
        final BluetoothGatt gatt = adapter.getRemoteDevice(mac).connectGatt(context, false, new BluetoothGattCallback() {
        });
        if (gatt == null) {
            return null;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onConnectionStateChange(gatt, BluetoothGatt.GATT_FAILURE, BluetoothProfile.STATE_DISCONNECTED);
            }
        });
        return gatt;
    }

    void disconnect(BluetoothGatt gatt, BLEGattCallback callback) {
        gatt.close();
    }
}
