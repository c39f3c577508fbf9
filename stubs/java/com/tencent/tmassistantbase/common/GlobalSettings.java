package com.tencent.tmassistantbase.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.tmassistantbase.util.GlobalUtil;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the settings the app-store SDK receives from the store's server. Strings the SDK
 * stores are kept in SharedPreferences; the server's list of phone models that may not jump to
 * the store app is empty, as no server sends one.
 */
public class GlobalSettings {
    private static GlobalSettings instance;

    public static synchronized GlobalSettings getInstance() {
        if (instance == null) {
            instance = new GlobalSettings();
        }
        return instance;
    }

    public List<String> getModelBlackList() {
        return Collections.emptyList();
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    private SharedPreferences prefs() {
        return GlobalUtil.getInstance().getContext().getSharedPreferences("tmassistant_settings", Context.MODE_PRIVATE);
    }
}
