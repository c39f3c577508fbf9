/*
 * Copies the comment bytes that follow the old APK's end-of-central-directory record into the new
 * APK. It reads everything past the old record's fixed part, then rewrites the new record's length
 * field and everything after it. Any IOException, including a file that can't be opened, read or
 * written, gives false.
 */
package com.tencent.tmselfupdatesdk.util;

import com.tencent.yybsdk.apkpatch.utils.ApkEocdUtil;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Carries the installed APK's channel id, kept in the comment of its ZIP end-of-central-directory
 * record (EOCD), over to a new APK.
 */
public class ApkCommentUtil {
    /**
     * Size in bytes of the fixed part of the ZIP EOCD record; the comment follows it.
     */
    private static final int EOCD_SIZE = 22;

    /**
     * Replaces the new APK's comment with the old APK's.
     *
     * @return false when either file is no ZIP or can't be read or written
     */
    public static boolean writeOldCommentToNewFile(String oldApkPath, String newApkPath) {
        try {
            byte[] comment;
            RandomAccessFile oldApk = new RandomAccessFile(oldApkPath, "r");
            try {
                long eocd = ApkEocdUtil.findEocd(oldApk);
                if (eocd < 0) {
                    return false;
                }
                // The comment is everything after the fixed record: a 1000-byte file with its EOCD
                // at 900 has a 78-byte comment.
                comment = new byte[(int) (oldApk.length() - eocd - EOCD_SIZE)];
                oldApk.seek(eocd + EOCD_SIZE);
                oldApk.readFully(comment);
            } finally {
                // Runs on the early return false as well, so the file is closed on every path.
                oldApk.close();
            }
            RandomAccessFile newApk = new RandomAccessFile(newApkPath, "rw");
            try {
                long eocd = ApkEocdUtil.findEocd(newApk);
                if (eocd < 0) {
                    return false;
                }
                // comment length: little-endian short at offset 20 of the EOCD
                newApk.seek(eocd + 20);
                newApk.write(comment.length & 0xff);
                newApk.write((comment.length >> 8) & 0xff);
                newApk.write(comment);
                // Cuts off whatever followed the new record: with its EOCD at 500 and a 78-byte
                // comment, the file ends at 600 bytes.
                newApk.setLength(eocd + EOCD_SIZE + comment.length);
            } finally {
                newApk.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
