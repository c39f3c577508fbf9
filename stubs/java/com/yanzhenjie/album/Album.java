package com.yanzhenjie.album;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Stand-in for Album 1.x (only 2.x is served): instead of its own gallery screen it opens Android's
 * picture picker (ACTION_GET_CONTENT, image/*, several pictures when more than one may be chosen) for
 * the caller's request code. parseResult reads the picker's result Intent (its data Uri or ClipData):
 * file Uris give their path, content Uris are copied into the app's cache folder and give that copy's
 * path; at most the requested count is returned. The toolbar colours and column count belong to the
 * gallery screen the system picker replaces, so they are taken and not used.
 */
public class Album {

    private static Context sAppContext;
    private static int sSelectCount = Integer.MAX_VALUE;

    public static void startAlbum(Activity activity, int requestCode, int selectCount, int toolBarColor, int statusBarColor) {
        album(activity).requestCode(requestCode).toolBarColor(toolBarColor).statusBarColor(statusBarColor)
                .selectCount(selectCount).start();
    }

    public static Request album(Activity activity) {
        return new Request(activity);
    }

    /** The paths of the chosen pictures; empty when there is no result. */
    public static ArrayList<String> parseResult(Intent data) {
        ArrayList<String> paths = new ArrayList<>();
        if (data == null) {
            return paths;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (paths.size() >= sSelectCount) {
                break;
            }
            String path = toPath(uri);
            if (path != null) {
                paths.add(path);
            }
        }
        return paths;
    }

    private static String toPath(Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) && sAppContext != null) {
            ContentResolver resolver = sAppContext.getContentResolver();
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
            File copy = new File(sAppContext.getCacheDir(), "album_" + System.nanoTime() + "." + (ext == null ? "jpg" : ext));
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                int n;
                while (in != null && (n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return copy.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return uri.getPath();
    }

    /** A picture request; start() opens the picker. */
    public static class Request {

        private final Activity mActivity;
        private int mRequestCode;
        private int mSelectCount = 1;
        private String mTitle;

        Request(Activity activity) {
            mActivity = activity;
        }

        public Request requestCode(int requestCode) {
            mRequestCode = requestCode;
            return this;
        }

        public Request toolBarColor(int color) {
            return this;
        }

        public Request statusBarColor(int color) {
            return this;
        }

        /**
         * The navigation bar colour is ignored here, unlike Album, whose own gallery screen uses
         * it to colour its navigation bar.
         */
        public Request navigationBarColor(int color) {
            return this;
        }

        public Request title(String title) {
            mTitle = title;
            return this;
        }

        public Request selectCount(int count) {
            mSelectCount = count;
            return this;
        }

        public Request columnCount(int count) {
            return this;
        }

        /**
         * The camera flag is ignored here, unlike Album, whose own gallery screen shows a camera
         * entry in its grid when the flag is true.
         */
        public Request camera(boolean hasCamera) {
            return this;
        }

        public void start() {
            sAppContext = mActivity.getApplicationContext();
            sSelectCount = mSelectCount;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mSelectCount > 1);
            if (mTitle != null) {
                intent.putExtra(Intent.EXTRA_TITLE, mTitle);
            }
            mActivity.startActivityForResult(intent, mRequestCode);
        }
    }
}
