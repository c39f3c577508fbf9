/*
 * Wraps one immutable status code and is Serializable, so it can ride in a broadcast Intent as an
 * extra.
 */
package com.belnonex.pfu.mobile.device;

import java.io.Serializable;

/**
 * A scanner's status, sent with the SSDeviceScanStatusDidChange broadcast.
 */
public class SSDeviceScanStatus implements Serializable {

    private final int status;

    SSDeviceScanStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
