/*
 * Resolves a picked media Uri to a filesystem path according to its shape. File Uris give their
 * path directly. Document Uris from the three system document providers become a storage path or a
 * downloads or media-store query. Any other content Uri is queried as it is. Every query goes
 * through getDataColumn, and an unknown shape, a bad id or a failed query gives null instead of an
 * exception.
 */
package com.fenbetia.teamobile.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns the Uri of a picked image or video (file://, content:// of the media store, or a
 * document of the storage, downloads or media providers) into the file's path.
 */
public final class MiPictureHelper {

    private MiPictureHelper() {
    }

    /**
     * @return the file path, or null when the Uri names no file
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Tested before the content scheme, because document Uris also use that scheme and their
        // ids need the rewrites below.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // "primary:DCIM/a.jpg"
                String[] split = docId.split(":", 2);
                // Only the primary volume maps to a path, and any other volume id returns null.
                // The length check covers an id with no colon.
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    // For example, "primary:DCIM/a.jpg" becomes the external storage directory
                    // followed by "/DCIM/a.jpg".
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                return null;
            }
            if ("com.android.providers.downloads.documents".equals(authority)) {
                if (docId.startsWith("raw:")) {
                    // A "raw:" id already holds the absolute path after its four-character prefix.
                    return docId.substring(4);
                }
                // Any other id must be a numeric download id; a non-numeric one makes parseLong
                // throw, and the method returns null.
                try {
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            if ("com.android.providers.media.documents".equals(authority)) {
                // "image:1234", "video:1234", "audio:1234"
                String[] split = docId.split(":", 2);
                Uri contentUri;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    return null;
                }
                // An id without a colon still passes one argument, an empty one, so the arguments
                // always match the single placeholder.
                return getDataColumn(context, contentUri, "_id=?", new String[]{split.length > 1 ? split[1] : ""});
            }
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            // If this provider has no DATA column, getColumnIndexOrThrow throws inside
            // getDataColumn and the result is null.
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    /**
     * Projects only the DATA column and returns the first row's value. It returns null for a null
     * or empty cursor or for any exception. The finally closes the cursor on every path, the early
     * return included.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.MediaColumns.DATA;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
