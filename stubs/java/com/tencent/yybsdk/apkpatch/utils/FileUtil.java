package com.tencent.yybsdk.apkpatch.utils;

import java.io.File;

/**
 * Stand-in for the app-store patch engine's file helper.
 */
public class FileUtil {

    public static void deleteFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }
}
