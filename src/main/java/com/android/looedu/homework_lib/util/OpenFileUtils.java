/*
 * Builds an ACTION_VIEW intent for a file with a MIME type guessed from its extension and starts
 * it. Both public methods share startViewer(), which reports through its return value whether any
 * app accepted the intent.
 */
package com.android.looedu.homework_lib.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;
import java.util.Locale;

/**
 * 用系统中能打开该类型文件的应用打开文件（Android 7.0起通过FileProvider授权）
 */
public class OpenFileUtils {

    /**
     * 没有能打开该文件的应用时提示用户
     */
    public static void openFile(Context context, File file) {
        if (!startViewer(context, file)) {
            Toast.makeText(context, "没有可以打开该文件的应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 同openFile，但打不开时不提示
     */
    public static void openFileWithNoMsg(Context context, File file) {
        startViewer(context, file);
    }

    private static boolean startViewer(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed when the context is not an Activity, such as an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // getUriForFile needs a provider registered under this authority whose configured
            // paths cover the file; otherwise it throws IllegalArgumentException, which is not
            // caught here.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            // The read grant lets the receiving app open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, getMimeType(file));
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger.e("OpenFileUtils", "no activity for " + file.getName());
            return false;
        }
    }

    private static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot >= 0) {
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.US));
            if (type != null) {
                return type;
            }
        }
        return "*/*";
    }
}
