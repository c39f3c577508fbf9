/*
 * Contract for an encoder with a prepare, stop and release lifecycle that reports failures through
 * a Callback.
 */
package com.fenbetia.teamobile.utils;

import java.io.IOException;

abstract interface Encoder {
    public void setCallback(Callback callback);

    public void prepare() throws IOException;

    public void stop();

    public void release();

    public static interface Callback {
        public void onError(Encoder encoder, Exception e);
    }
}
