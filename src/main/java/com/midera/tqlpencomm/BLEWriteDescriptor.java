/*
 * Answers a notification request from the gatt alone: true whenever one is given, false for null.
 * No listener hears of it, so the return value is the only result.
 */
package com.midera.tqlpencomm;

import android.bluetooth.BluetoothGatt;

/**
 * Stand-in for switching on a notification of the TQL pen (see BLEConnect): the stand-in pen sends
 * every notification unasked, so each request is accepted at once.
 */
public class BLEWriteDescriptor {

    public boolean writeDescriptor(BluetoothGatt gatt, String serviceUUID, String characteristicUUID,
                                   String descriptorUUID) {
        return gatt != null;
    }
}
