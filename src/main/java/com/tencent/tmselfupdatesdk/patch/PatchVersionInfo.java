/*
 * Mutable pair with no checks; buildPatchKey turns such a pair of numbers into a settings key.
 */
package com.tencent.tmselfupdatesdk.patch;

/**
 * Version of a code patch of the SDK: the SDK version it is for and its build number.
 */
public class PatchVersionInfo {
    public int sdkVersion;
    public int builderNum;
}
