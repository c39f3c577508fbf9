/*
 * Push receiver that logs a class reference from the push SDK and then hands every broadcast to
 * the parent PushReceiver.
 */
package com.fenbetia.teamobile;

import android.content.Context;
import android.content.Intent;

import com.android.looedu.homework_lib.util.Logger;

public class GTReceiver extends com.igexin.sdk.PushReceiver {

    private String TAG = "GTReceiver";


  @Override
  public void onReceive(Context context, Intent intent) {
      Logger.e(TAG,"a class :"+ com.igexin.push.core.a_2.class);
    String action = intent.getAction();
    super.onReceive(context, intent);
  }

}
