/*
 * Completes a write at once on the caller's thread: onWriteDataSuccess runs before writeData
 * returns. It gets a new writable characteristic holding the given characteristic UUID and bytes,
 * so the listener sees exactly what was sent.
 */
package com.midera.tqlpencomm;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.midera.tqlpencomm.listener.OnBLEWriteDataListener;

import java.util.UUID;

/**
 * Stand-in for writing a command to the TQL pen (see BLEConnect): the stand-in pen takes every
 * command and answers none, so the write is reported as done, with the written bytes, and nothing
 * else follows.
 */
public class BLEWriteData {

    private OnBLEWriteDataListener listener;

    public BLEWriteData(OnBLEWriteDataListener listener) {
        this.listener = listener;
    }

    public void setOnBLEWriteDataListener(OnBLEWriteDataListener listener) {
        this.listener = listener;
    }

    public void writeData(BluetoothGatt gatt, BLEGattCallback callback, String serviceUUID,
                          String characteristicUUID, byte[] data) {
        // With no listener the call is dropped, and nothing else observes the outcome.
        if (listener == null) {
            return;
        }
        if (gatt == null || callback == null) {
            listener.onWriteDataFailure(new BLEException("pen not connected"));
            return;
        }
        // UUID.fromString throws IllegalArgumentException on a malformed characteristicUUID,
        // before any listener is called.
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(
                UUID.fromString(characteristicUUID), BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.setValue(data);
        listener.onWriteDataSuccess(gatt, characteristic, BluetoothGatt.GATT_SUCCESS);
    }
}
