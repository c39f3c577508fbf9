/*
 * BLEGattCallback calls this once for each changed characteristic, if a listener is set.
 */
package com.midera.tqlpencomm.listener;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Notifications from the pen: the characteristic carries its UUID and the received bytes.
 */
public interface OnBLEReceiveDataListener {

    void onReceiveData(BluetoothGattCharacteristic characteristic);
}
