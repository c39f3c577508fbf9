/*
 * The static factory picks a concrete device manager by class. Every manager also gets two shared
 * services: the connected device, read from PFUSSDeviceManager's static deviceStats, and the log
 * level, set on the PFULog singleton. Subclasses supply searching and the device list.
 */
package com.belnonex.pfu.mobile.device;

import android.content.Context;

import java.util.List;

/**
 * The SDK's entry point: the device manager of a device type, which searches for devices and knows
 * the connected one.
 */
public abstract class PFUDeviceManager {

    int m_nDeviceType;

    /**
     * The manager of the given class, set up for the device type; null for an unknown class or type.
     */
    public static PFUDeviceManager getDeviceManagerWithType(Class<? extends PFUDeviceManager> managerClass,
                                                            int deviceType, Context context) {
        // The classes are compared by identity, so only exactly PFUSSDeviceManager.class matches
        // and a subclass of it gets null.
        if (managerClass == PFUSSDeviceManager.class) {
            return PFUSSDeviceManager.getDeviceManager(deviceType, context);
        }
        return null;
    }

    public abstract PFUDeviceError searchForDevices(int searchForType);

    public abstract PFUDeviceError findDeviceUnicast(String deviceAddress);

    public abstract List<PFUDevice> getDeviceList();

    /**
     * Every manager reports the same device here, because it comes from static state and not from
     * this instance.
     */
    public PFUDevice getConnectedDevice() {
        return PFUSSDeviceManager.deviceStats.getConnectedDevice();
    }

    public void setLogLevel(int level) {
        PFULog.getInstance().setLogLevel(level);
    }
}
