/*
 * Reads and writes key/value settings in Android SharedPreferences. An instance binds to the
 * private "appInfo" file and keeps one Editor, so its put, remove and clear calls only stage
 * changes until commit() is called, and its getters see only committed values. The static helpers
 * open a named file on each call and fall back to "appInfo" when the name is null or empty. They
 * commit every write immediately.
 */
package com.android.looedu.homework_lib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SharedPreferencesUtil {

    private static final String DEAFAULT_SPACE = "appInfo";
    private Context context;
    private SharedPreferences preferences = null;
    /**
     * Created once in the constructor and reused, so staged edits build up across calls until
     * commit().
     */
    private SharedPreferences.Editor editor;

    public SharedPreferencesUtil(Context context) {
        this.context = context;
        this.preferences = this.context.getSharedPreferences(DEAFAULT_SPACE, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public String getStringValue(String key, String defaultValue) {
        return this.preferences.getString(key, defaultValue);
    }

    public int getIntValue(String key, int defaultValue) {
        return this.preferences.getInt(key, defaultValue);
    }

    public long getLongValue(String key, long defaultValue) {
        return this.preferences.getLong(key, defaultValue);
    }

    public boolean getBooleanValue(String key, boolean defaultValue) {
        return this.preferences.getBoolean(key, defaultValue);
    }

    public float getFloatValue(String key, float defaultValue) {
        return this.preferences.getFloat(key, defaultValue);
    }

    public void putLongValue(String key, long value) {
        this.editor.putLong(key, value);
    }

    public void putStringValue(String key, String value) {
        this.editor.putString(key, value);
    }

    public void putIntValue(String key, int value) {
        this.editor.putInt(key, value);
    }

    public void putBooleanValue(String key, boolean value) {
        this.editor.putBoolean(key, value);
    }

    /**
     * The boxed Float is unboxed for putFloat, so the value must not be null.
     */
    public void putFloatValue(String key, Float value) {
        this.editor.putFloat(key, value);
    }

    public void removeValue(String key) {
        this.editor.remove(key);
    }

    public void clearData() {
        // On commit, the clear is applied before any puts staged in the same editor, so a put
        // followed by clear and commit keeps the put.
        this.editor.clear();
    }

    public void commit() {
        // Writes the staged changes synchronously on the calling thread; the boolean success
        // result is dropped.
        this.editor.commit();
    }

    public static SharedPreferences initSharedPreferences(Context context, String spaceName) {
        // A null or empty spaceName opens "appInfo", the same file the instance methods use; any
        // other name, such as "user", opens a separate file.
        return TextUtils.isEmpty(spaceName) ? context.getSharedPreferences(DEAFAULT_SPACE, Context.MODE_PRIVATE) : context.getSharedPreferences(spaceName, Context.MODE_PRIVATE);
    }

    public static void putShareValue(Context ctx, String spaceName, String key, Object value) {
        SharedPreferences preference = initSharedPreferences(ctx, spaceName);
        SharedPreferences.Editor editor = preference.edit();
        // Only Integer, String, Float, Long and Boolean values are written. A Double, any other
        // type or null matches no branch, yet commit still runs with nothing staged.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        }
        editor.commit();
    }

    public static void removeShareValue(Context ctx, String spaceName, String key) {
        SharedPreferences preference = initSharedPreferences(ctx, spaceName);
        SharedPreferences.Editor editor = preference.edit();
        editor.remove(key);
        editor.commit();
    }

    public static String getShareString(Context ctx, String spaceName, String key) {
        SharedPreferences preference = initSharedPreferences(ctx, spaceName);
        // A missing key reads as an empty string, not null.
        return preference.getString(key, "");
    }

    public static boolean getShareBoolean(Context ctx, String spaceName, String key) {
        SharedPreferences preference = initSharedPreferences(ctx, spaceName);
        // A missing key reads as true here; the four-argument overload takes a different default.
        return preference.getBoolean(key, true);
    }

    public static boolean getShareBoolean(Context ctx, String spaceName, String key, boolean defaultVal) {
        SharedPreferences preference = initSharedPreferences(ctx, spaceName);
        return preference.getBoolean(key, defaultVal);
    }

    public static void clearShareValue(Context ctx, String spaceName) {
        SharedPreferences sharePre = initSharedPreferences(ctx, spaceName);
        // Removes every key in the chosen file, which is "appInfo" itself when spaceName is null
        // or empty.
        sharePre.edit().clear().commit();
    }

}
