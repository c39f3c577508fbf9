package com.igexin.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the GeTui push SDK's receiver: a broadcast that carries a payload
 * (GTIntentService.EXTRA_PAYLOAD) is delivered like PushManager.sendMessage does.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        byte[] payload = intent.getByteArrayExtra(GTIntentService.EXTRA_PAYLOAD);
        if (payload != null) {
            PushManager.getInstance().sendMessage(context, payload);
        }
    }
}
