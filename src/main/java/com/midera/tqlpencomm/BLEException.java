/*
 * Checked exception carrying only a message; BLEGattCallback puts the GATT status number into that
 * message.
 */
package com.midera.tqlpencomm;

/**
 * Error of the pen's Bluetooth-LE link (scan, connection, write), handed to the SDK's listeners.
 */
public class BLEException extends Exception {

    public BLEException(String message) {
        super(message);
    }
}
