package com.midera.tqlpencomm;

import android.bluetooth.BluetoothGatt;

/**
 * Stand-in for switching on a notification of the TQL pen. No link to a pen comes up here (see
 * BLEConnect): a request on a handle is accepted at once.
 */
public class BLEWriteDescriptor {

    public boolean writeDescriptor(BluetoothGatt gatt, String serviceUUID, String characteristicUUID,
                                   String descriptorUUID) {
        return gatt != null;
    }
}
