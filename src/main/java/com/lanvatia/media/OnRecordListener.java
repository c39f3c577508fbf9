/*
 * Receives each piece of PCM audio, the volume, or an error from the recorder.
 */
package com.lanvatia.media;

import com.lanvatia.cube.util.constant.ErrorCode;

/**
 * Callback of AIRecorder: each piece of recorded audio (16-bit little-endian PCM), its volume in
 * decibels, or an error.
 */
public interface OnRecordListener {

    /**
     * Only the size bytes starting at offset are valid; RecordStartCallback copies just that
     * range.
     */
    void callback(byte[] data, int offset, int size);

    void onRealTimeVolume(double volume);

    void onError(int errorId, ErrorCode.ErrorMsg errorMsg);
}
