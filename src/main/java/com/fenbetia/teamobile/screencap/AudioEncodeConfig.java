/*
 * Holds the audio encoding settings as final fields. toFormat turns them into a MediaFormat.
 */
package com.fenbetia.teamobile.screencap;

import android.media.MediaFormat;

/**
 * 录屏时麦克风音频的编码参数（不可变）
 */
class AudioEncodeConfig {
    /**
     * 编码器名称，为 null 时按 mimeType 选择编码器
     */
    final String codecName;
    final String mimeType;
    final int bitRate;
    final int sampleRate;
    final int channelCount;
    final int profile;

    AudioEncodeConfig(String codecName, String mimeType, int bitRate, int sampleRate, int channelCount, int profile) {
        this.codecName = codecName;
        this.mimeType = mimeType;
        this.bitRate = bitRate;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.profile = profile;
    }

    /**
     * Only mimeType, sampleRate, channelCount, profile and bitRate go into the format. codecName
     * is not part of it.
     */
    MediaFormat toFormat() {
        MediaFormat format = MediaFormat.createAudioFormat(mimeType, sampleRate, channelCount);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, profile);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        return format;
    }
}
