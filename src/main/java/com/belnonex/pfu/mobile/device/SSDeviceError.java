/*
 * Differs from PFUDeviceError only by type, and it too can be created only inside this package.
 */
package com.belnonex.pfu.mobile.device;

/**
 * Result of a ScanSnap call: 0 for success, otherwise the SSDEVICEERR code.
 */
public class SSDeviceError extends PFUDeviceError {

    SSDeviceError(int errorCode) {
        super(errorCode);
    }
}
