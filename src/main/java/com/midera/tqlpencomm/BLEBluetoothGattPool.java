/*
 * Two maps keyed by pen address are always changed together, so a handle and its callback are
 * added and removed as a pair. Every method locks the pool, so one address cannot be
 * half-registered in between. A pen counts as connected exactly while its handle is in the pool.
 */
package com.midera.tqlpencomm;

import android.bluetooth.BluetoothGatt;

import java.util.HashMap;
import java.util.Map;

/**
 * The open pen links, by pen address: each link's BluetoothGatt and the callback that serves it.
 */
public class BLEBluetoothGattPool {

    private final Map<String, BluetoothGatt> gatts = new HashMap<String, BluetoothGatt>();
    private final Map<String, BLEGattCallback> callbacks = new HashMap<String, BLEGattCallback>();

    public synchronized void setBluetoothGatt(String mac, BluetoothGatt gatt, BLEGattCallback callback) {
        // Overwrites any earlier entry for the same address; the old handle is not closed here.
        gatts.put(mac, gatt);
        callbacks.put(mac, callback);
    }

    public synchronized BluetoothGatt getBluetoothGatt(String mac) {
        return gatts.get(mac);
    }

    public synchronized BLEGattCallback getBluetoothGattCallback(String mac) {
        return callbacks.get(mac);
    }

    /**
     * True from setBluetoothGatt until disconnectGatt, whatever the link itself is doing.
     */
    public synchronized boolean isConnect(String mac) {
        return gatts.containsKey(mac);
    }

    /**
     * Closes the link and forgets it; a link that was up reports its end to its callback.
     */
    public synchronized void disconnectGatt(String mac) {
        // Both entries leave before disconnecting, so isConnect is false at once. An unknown
        // address removes nothing and closes nothing.
        BluetoothGatt gatt = gatts.remove(mac);
        BLEGattCallback callback = callbacks.remove(mac);
        if (gatt != null) {
            // A fresh BLEConnect works here because the live link is held in static fields.
            new BLEConnect().disconnect(gatt, callback);
        }
    }
}
