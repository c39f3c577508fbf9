/*
 * Audio encoder that gives its codec name to the base and builds its MediaFormat entirely from the
 * config.
 */
package com.fenbetia.teamobile.screencap;

import android.media.MediaFormat;

class AudioEncoder extends BaseEncoder {

    private final AudioEncodeConfig mConfig;

    AudioEncoder(AudioEncodeConfig config) {
        super(config.codecName);
        mConfig = config;
    }

    @Override
    protected MediaFormat createMediaFormat() {
        return mConfig.toFormat();
    }
}
