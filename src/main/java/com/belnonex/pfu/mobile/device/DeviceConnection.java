/*
 * Holds one volatile flag shared across threads, which DeviceFinder raises when keep-alives go
 * unanswered.
 */
package com.belnonex.pfu.mobile.device;

/**
 * Stand-in for the SDK's network connection to a scanner. The stand-in link is ScanController; only
 * the flag that DeviceFinder raises when the scanner stops answering keep-alives stands here.
 */
class DeviceConnection {

    static volatile boolean keepAliveLost;
}
