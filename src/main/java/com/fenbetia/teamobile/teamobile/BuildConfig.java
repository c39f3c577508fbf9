package com.fenbetia.teamobile.teamobile;

/**
 * Build constants of the app (written by hand: the Maven build has no Android plugin to generate them).
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.fenbetia.teamobile";
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
