/*
 * Mutable static settings and status values with their defaults, each paired with a tmp_ field
 * that starts at zero, false or null.
 */
package com.fenbetia.teamobile;

public class T1Constants {
    public static int mPowerOffTime = 20;

    public static long mTimer = (long) 1262275200;

    public static String mFirmWare = "B736_OID1-V10000";

    public static String mMCUFirmWare = "MCUF_R01";

    public static String mBTMac = "00:00:00:00:00:2F";

    public static int mPenSens = 0;

    public static String mPenName = "SmartPen";

    public static int mUsedMem = 0;

    public static int mBattery = 100;

    public static boolean mBeep = true;

    public static boolean mPowerOnMode = true;

    public static boolean mCharging = false;

    public static long tmp_mTimer = (long)0;

    /**
     * Unlike the other tmp_ fields, this one has no initializer and starts null.
     */
    public static String tmp_mPenName;

    public static boolean tmp_mBeep = false;

    public static boolean tmp_mPowerOnMode = false;

    public static int tmp_mPenSens = 0;

    public static int tmp_mPowerOffTime = 0;
}
