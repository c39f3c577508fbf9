/*
 * Adds no state to PFUDeviceError; the type alone tells receivers that the code is a reason for a
 * failed connection.
 */
package com.belnonex.pfu.mobile.device;

/**
 * Why a connection to a scanner failed, sent with the PfuDeviceFailToConnect broadcast: 1 the
 * scanner is used by another device, 2 wrong password, anything else a failed connection.
 */
public class SSDeviceConnectionError extends PFUDeviceError {

    SSDeviceConnectionError(int errorCode) {
        super(errorCode);
    }
}
