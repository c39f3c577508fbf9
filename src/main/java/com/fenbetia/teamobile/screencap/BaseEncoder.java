/*
 * Holds one MediaCodec per instance. prepare() creates, configures and starts it, stop() stops it
 * and release() frees it, and they are called in that order. Subclasses only supply the
 * MediaFormat. A stop failure is not thrown but passed to the Encoder.Callback set beforehand.
 */
package com.fenbetia.teamobile.screencap;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.IOException;

/**
 * 编码器基类：按子类给出的 MediaFormat 创建并启动 MediaCodec 编码器，
 * 停止时的错误交给 Encoder.Callback
 */
abstract class BaseEncoder implements Encoder {

    private final String mCodecName;
    private MediaCodec mEncoder;
    private Callback mCallback;

    BaseEncoder(String codecName) {
        this.mCodecName = codecName;
    }

    /**
     * 子类给出编码格式
     */
    protected abstract MediaFormat createMediaFormat();

    @Override
    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    public void prepare() throws IOException {
        // A second prepare without release in between is rejected.
        if (mEncoder != null) {
            throw new IllegalStateException("prepared!");
        }
        MediaFormat format = createMediaFormat();
        // A named codec takes priority. Otherwise the encoder is chosen from the format's MIME
        // type.
        mEncoder = mCodecName != null ? MediaCodec.createByCodecName(mCodecName)
                : MediaCodec.createEncoderByType(format.getString(MediaFormat.KEY_MIME));
        try {
            // The null surface and crypto mean input arrives through the codec's buffers.
            mEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mEncoder.start();
        } catch (RuntimeException e) {
            // On a configure or start failure the codec is freed and the field cleared, so prepare
            // can be called again. The cause is kept inside the IOException.
            mEncoder.release();
            mEncoder = null;
            throw new IOException("encoder configure failed: " + format, e);
        }
    }

    @Override
    public void stop() {
        // stop leaves mEncoder set, so release() is still needed afterwards. Without a callback
        // the IllegalStateException is dropped.
        if (mEncoder != null) {
            try {
                mEncoder.stop();
            } catch (IllegalStateException e) {
                if (mCallback != null) {
                    mCallback.onError(this, e);
                }
            }
        }
    }

    @Override
    public void release() {
        if (mEncoder != null) {
            mEncoder.release();
            mEncoder = null;
        }
    }
}
