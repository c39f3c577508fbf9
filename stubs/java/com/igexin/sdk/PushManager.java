package com.igexin.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the GeTui push SDK, whose push servers this build has not. getClientid gives this
 * install's client id (made once, kept in SharedPreferences). sendMessage is the stand-in's entry
 * for what the push server would send: a run or test calls it with a payload, and it starts the
 * app's GTIntentService subclass declared in the manifest, which hands the payload to
 * onReceiveMessageData.
 */
public class PushManager {
    private static final String TAG = "PushManager";
    private static PushManager instance;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    /**
     * Always returns an id, made here from a random UUID and kept in SharedPreferences across
     * runs; the GeTui SDK's client id comes from its push service and can be null before the SDK
     * has registered.
     */
    public String getClientid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("getui_stand_in", Context.MODE_PRIVATE);
        String clientId = prefs.getString("clientid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientid", clientId).apply();
        }
        return clientId;
    }

    /**
     * @return false when the app declares no GTIntentService subclass
     */
    public boolean sendMessage(Context context, byte[] payload) {
        ComponentName service = findIntentService(context);
        if (service == null) {
            Log.e(TAG, "no GTIntentService in the manifest");
            return false;
        }
        context.startService(new Intent().setComponent(service).putExtra(GTIntentService.EXTRA_PAYLOAD, payload));
        return true;
    }

    private ComponentName findIntentService(Context context) {
        ServiceInfo[] services;
        try {
            services = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES).services;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        for (ServiceInfo service : services == null ? new ServiceInfo[0] : services) {
            try {
                if (GTIntentService.class.isAssignableFrom(Class.forName(service.name, false, context.getClassLoader()))) {
                    return new ComponentName(context, service.name);
                }
            } catch (ClassNotFoundException e) {
                Log.e(TAG, "service class missing: " + service.name);
            }
        }
        return null;
    }
}
