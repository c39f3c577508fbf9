package com.tencent.yybsdk.apkpatch.utils;

import com.tencent.tmassistantbase.util.Md5Util;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the app-store patch engine's helper for the end-of-central-directory record (EOCD)
 * of an APK (a ZIP file), whose comment carries the channel id.
 */
public class ApkEocdUtil {
    private static final int EOCD_SIZE = 22;

    /**
     * The MD5 of the APK without its EOCD record and comment, so that APKs that differ only in
     * their channel comment get the same value; null when the file is no ZIP.
     */
    public static String getCutEocdMd5(String apkPath) throws IOException, NoSuchAlgorithmException {
        RandomAccessFile file = new RandomAccessFile(apkPath, "r");
        try {
            long eocd = findEocd(file);
            if (eocd < 0) {
                return null;
            }
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            file.seek(0);
            long left = eocd;
            while (left > 0) {
                int len = file.read(buffer, 0, (int) Math.min(buffer.length, left));
                if (len < 0) {
                    break;
                }
                digest.update(buffer, 0, len);
                left -= len;
            }
            return Md5Util.toHex(digest.digest());
        } finally {
            file.close();
        }
    }

    /**
     * The offset of the EOCD record, searched backwards over the largest possible comment
     * (65535 bytes); -1 when there is none.
     */
    public static long findEocd(RandomAccessFile file) throws IOException {
        long length = file.length();
        int tail = (int) Math.min(length, EOCD_SIZE + 0xffff);
        byte[] buffer = new byte[tail];
        file.seek(length - tail);
        file.readFully(buffer);
        for (int i = tail - EOCD_SIZE; i >= 0; i--) {
            if (buffer[i] == 0x50 && buffer[i + 1] == 0x4b && buffer[i + 2] == 0x05 && buffer[i + 3] == 0x06) {
                return length - tail + i;
            }
        }
        return -1;
    }
}
