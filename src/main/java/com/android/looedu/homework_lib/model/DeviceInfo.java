package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * The phone the app runs on, as reported to the server.
 */
public class DeviceInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String deviceId;
    private String phoneBrand;
    private String phoneModel;
    private int buildLevel;
    private String buildVersion;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPhoneBrand(String phoneBrand) {
        this.phoneBrand = phoneBrand;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setBuildLevel(int buildLevel) {
        this.buildLevel = buildLevel;
    }

    public void setBuildVersion(String buildVersion) {
        this.buildVersion = buildVersion;
    }
}
