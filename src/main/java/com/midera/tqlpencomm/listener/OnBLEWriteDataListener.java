/*
 * Write results from BLEGattCallback and BLEWriteData.
 */
package com.midera.tqlpencomm.listener;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.midera.tqlpencomm.BLEException;

/**
 * Result of a command written to the pen.
 */
public interface OnBLEWriteDataListener {

    /**
     * The parameter data receives the GATT status: both callers pass it, and BLEWriteData always
     * passes GATT_SUCCESS.
     */
    void onWriteDataSuccess(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int data);

    void onWriteDataFailure(BLEException exception);
}
