/*
 * Minimal service that refuses binding by returning null and does no work when started;
 * START_NOT_STICKY keeps the system from recreating it after killing it.
 */
package com.fenbetia.teamobile.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class KeepService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return Service.START_NOT_STICKY ;
    }
}
