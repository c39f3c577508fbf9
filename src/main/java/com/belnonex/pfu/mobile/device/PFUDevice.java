/*
 * Declares what every device in the device list offers: identity getters plus connect and
 * disconnect, each of which reports a PFUDeviceError whose code 0 means success;
 * m_connectionStatus is left for subclasses to record.
 */
package com.belnonex.pfu.mobile.device;

/**
 * A device of the SDK, as the device list and the app see it. m_connectionStatus holds the last
 * connection status (4097 to 4100) that the device reported.
 */
public abstract class PFUDevice {

    protected int m_connectionStatus;

    public abstract int getDeviceType();

    public abstract String getDeviceName();

    public abstract String getMacAddress();

    public abstract String getProductID();

    public abstract PFUDeviceError connect();

    public abstract PFUDeviceError disconnect();
}
