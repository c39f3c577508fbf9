package com.fenbetia.teamobile.recognize.crop;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.android.looedu.homework_lib.util.Logger;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * 裁剪用的文件工具：关闭流、复制照片的 EXIF 方向、由 Uri 找到本地文件。
 */
public final class CropUtil {

    private static final String TAG = "CropUtil";

    private CropUtil() {
    }

    /**
     * Any Throwable thrown by close() is swallowed, so this can sit in a finally block without
     * hiding an earlier exception. Null is accepted.
     */
    public static void closeSilently(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Throwable t) {
            // 关闭失败不影响结果
        }
    }

    /**
     * 把源图的 EXIF 方向写到目标图上；任一文件为空或读写失败时返回 false。
     */
    public static boolean copyExifRotation(File sourceFile, File destFile) {
        if (sourceFile == null || destFile == null) {
            return false;
        }
        try {
            // Both files are opened through their absolute paths. saveAttributes rewrites the
            // destination file in place with the copied orientation tag.
            ExifInterface exifSource = new ExifInterface(sourceFile.getAbsolutePath());
            ExifInterface exifDest = new ExifInterface(destFile.getAbsolutePath());
            exifDest.setAttribute(ExifInterface.TAG_ORIENTATION, exifSource.getAttribute(ExifInterface.TAG_ORIENTATION));
            exifDest.saveAttributes();
            return true;
        } catch (IOException e) {
            Logger.e(TAG, "Error copying Exif data: " + e.getMessage());
            return false;
        }
    }

    /**
     * file:// 直接取路径；content:// 查媒体库的 DATA 列；找不到时返回 null。
     */
    public static File getFromMediaUri(Context context, ContentResolver resolver, Uri uri) {
        if (uri == null) {
            return null;
        }
        // Any scheme other than file or content, and any Uri without a scheme, falls through to
        // null.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        } else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                // Only the first row's DATA column is used. An empty path counts as not found.
                cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                    if (!TextUtils.isEmpty(path)) {
                        return new File(path);
                    }
                }
            } catch (Exception e) {
                Logger.e(TAG, "query media uri failed: " + e.getMessage());
            } finally {
                // The cursor is closed on every path, including the early return inside the try.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }
}
