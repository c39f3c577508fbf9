/*
 * Wraps an immutable int result code; it is Serializable so it can travel as a broadcast Intent
 * extra, and its package-private constructor keeps the creation of results inside this package.
 */
package com.belnonex.pfu.mobile.device;

import java.io.Serializable;

/**
 * Result of an SDK call: 0 for success, otherwise the error code.
 */
public class PFUDeviceError implements Serializable {

    private final int errorCode;

    PFUDeviceError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
