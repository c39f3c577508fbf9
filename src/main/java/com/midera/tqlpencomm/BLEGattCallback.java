/*
 * Turns Android's GATT callbacks for one pen link into calls on four optional listeners, one per
 * kind of event. Each callback reads its listener field when the event arrives, so a setter may
 * run before or after connecting. An event whose listener is unset is dropped without trace. A
 * non-success GATT status becomes a BLEException whose message carries the raw status number.
 */
package com.midera.tqlpencomm;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;

import com.midera.tqlpencomm.listener.OnBLEConnectListener;
import com.midera.tqlpencomm.listener.OnBLEReceiveDataListener;
import com.midera.tqlpencomm.listener.OnBLEWriteDataListener;
import com.midera.tqlpencomm.listener.OnBLEWriteDescriptorListener;

/**
 * GATT events of one pen link, handed on to the SDK's listeners: a connection that comes up or goes
 * down, discovered services, notifications, and the results of writes.
 */
public class BLEGattCallback extends BluetoothGattCallback {

    /**
     * Each listener may stay null; the matching callbacks then do nothing.
     */
    private OnBLEConnectListener connectListener;
    private OnBLEReceiveDataListener receiveDataListener;
    private OnBLEWriteDataListener writeDataListener;
    private OnBLEWriteDescriptorListener writeDescriptorListener;

    public void setOnBLEConnectListener(OnBLEConnectListener listener) {
        this.connectListener = listener;
    }

    public void setOnBLEReceiveDataListener(OnBLEReceiveDataListener listener) {
        this.receiveDataListener = listener;
    }

    public void setOnBLEWriteDataListener(OnBLEWriteDataListener listener) {
        this.writeDataListener = listener;
    }

    public void setOnBLEWriteDescriptorListener(OnBLEWriteDescriptorListener listener) {
        this.writeDescriptorListener = listener;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (connectListener == null) {
            return;
        }
        // Connected counts only together with GATT_SUCCESS. A CONNECTED state with any other
        // status reaches no listener, and neither do the CONNECTING and DISCONNECTING states.
        if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
            connectListener.onConnectSuccess(gatt, status, newState);
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            connectListener.onConnectFailure(gatt, new BLEException("disconnected, status " + status), newState);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // A discovery that ends with any other status is not reported at all, so a listener
        // waiting for services hears nothing.
        if (connectListener != null && status == BluetoothGatt.GATT_SUCCESS) {
            connectListener.onServicesDiscovered(gatt, status);
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (receiveDataListener != null) {
            // The characteristic is handed on as it is; the listener reads the notified bytes from
            // it.
            receiveDataListener.onReceiveData(characteristic);
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (writeDataListener == null) {
            return;
        }
        if (status == BluetoothGatt.GATT_SUCCESS) {
            writeDataListener.onWriteDataSuccess(gatt, characteristic, status);
        } else {
            // On failure the gatt and characteristic are not passed on; only the status survives,
            // inside the message.
            writeDataListener.onWriteDataFailure(new BLEException("write failed, status " + status));
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        if (writeDescriptorListener == null) {
            return;
        }
        if (status == BluetoothGatt.GATT_SUCCESS) {
            writeDescriptorListener.onWriteDescriptorSuccess(gatt, descriptor, status);
        } else {
            writeDescriptorListener.onWriteDescriptorFailure(new BLEException("descriptor write failed, status " + status));
        }
    }
}
