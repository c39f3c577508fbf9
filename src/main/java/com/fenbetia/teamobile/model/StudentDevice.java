/*
 * Serializable record of a device bound to a student or class. It holds a record id, an IMEI, an
 * int type, a bind time, brand and model strings, a name, a warning flag, the last
 * StudentDeviceStatus and a secureCode string. It is a plain carrier: accessors store and return
 * fields without checks, and the no-argument constructor leaves every field null, 0 or false.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; serializing
 * also requires the lastStatus object, when set, to be serializable.
 */
public class StudentDevice implements Serializable {
    /**
     * The fields have no access modifier, so other classes in this package can read and write them
     * directly, bypassing the accessors.
     */
    String recordId;//记录id
    String studentOrClassId;//学生或班级id
    String IMEI;//设备id号
    int type;//设备类型
    String bindTime;//绑定日期
    String deviceBrandInfo;//设备生产商(品牌)
    String deviceSystemInfo;//设备型号
    String name;//设备名称

    boolean hasWarnInfo;//是否有预警信息
    StudentDeviceStatus lastStatus;
    String secureCode;

    public StudentDevice() {
    }

    /**
     * Eight of the eleven parameters are Strings, so passing two of them in the wrong order still
     * compiles and silently stores swapped values.
     */
    public StudentDevice(String recordId, String studentOrClassId, String IMEI, int type, String bindTime, String deviceBrandInfo, String deviceSystemInfo, String name, boolean hasWarnInfo, StudentDeviceStatus lastStatus, String secureCode) {
        this.recordId = recordId;
        this.studentOrClassId = studentOrClassId;
        this.IMEI = IMEI;
        this.type = type;
        this.bindTime = bindTime;
        this.deviceBrandInfo = deviceBrandInfo;
        this.deviceSystemInfo = deviceSystemInfo;
        this.name = name;
        this.hasWarnInfo = hasWarnInfo;
        this.lastStatus = lastStatus;
        this.secureCode = secureCode;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getStudentOrClassId() {
        return studentOrClassId;
    }

    public void setStudentOrClassId(String studentOrClassId) {
        this.studentOrClassId = studentOrClassId;
    }

    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBindTime() {
        return bindTime;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public String getDeviceBrandInfo() {
        return deviceBrandInfo;
    }

    public void setDeviceBrandInfo(String deviceBrandInfo) {
        this.deviceBrandInfo = deviceBrandInfo;
    }

    public String getDeviceSystemInfo() {
        return deviceSystemInfo;
    }

    public void setDeviceSystemInfo(String deviceSystemInfo) {
        this.deviceSystemInfo = deviceSystemInfo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isHasWarnInfo() {
        return hasWarnInfo;
    }

    public void setHasWarnInfo(boolean hasWarnInfo) {
        this.hasWarnInfo = hasWarnInfo;
    }

    public StudentDeviceStatus getLastStatus() {
        return lastStatus;
    }

    public void setLastStatus(StudentDeviceStatus lastStatus) {
        this.lastStatus = lastStatus;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
