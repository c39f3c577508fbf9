/*
 * Descriptor-write results from BLEGattCallback: success with the written descriptor and its GATT
 * status, failure as a BLEException whose message holds the status.
 */
package com.midera.tqlpencomm.listener;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;

import com.midera.tqlpencomm.BLEException;

/**
 * Result of switching a notification on at the pen.
 */
public interface OnBLEWriteDescriptorListener {

    void onWriteDescriptorSuccess(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status);

    void onWriteDescriptorFailure(BLEException exception);
}
