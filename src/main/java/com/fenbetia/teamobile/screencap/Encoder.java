/*
 * Encoder lifecycle: prepare may throw IOException, and failures go to a Callback with the failing
 * encoder.
 */
package com.fenbetia.teamobile.screencap;

import java.io.IOException;

interface Encoder {
    void prepare() throws IOException;

    void stop();

    void setCallback(Callback callback);

    void release();

    interface Callback {
        void onError(Encoder encoder, Exception exception);
    }
}
