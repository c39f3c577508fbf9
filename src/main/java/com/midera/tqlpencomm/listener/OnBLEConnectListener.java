/*
 * Receives BLEGattCallback's connection events; status and newState are Android's raw GATT and
 * profile constants.
 */
package com.midera.tqlpencomm.listener;

import android.bluetooth.BluetoothGatt;

import com.midera.tqlpencomm.BLEException;

/**
 * Connection events of one pen link, as BLEGattCallback reports them.
 */
public interface OnBLEConnectListener {

    void onConnectSuccess(BluetoothGatt gatt, int status, int newState);

    /**
     * BLEGattCallback calls this on every disconnect, with newState set to STATE_DISCONNECTED.
     */
    void onConnectFailure(BluetoothGatt gatt, BLEException exception, int newState);

    void onServicesDiscovered(BluetoothGatt gatt, int status);
}
