/*
 * Reports the replay's duration before it starts, a result code when it ends, or an error id with
 * its message.
 */
package com.lanvatia.media;

import com.lanvatia.cube.util.constant.ErrorCode;

/**
 * The caller's callback of replaying a recording: before it plays (with its duration in ms), after
 * it ended, or an error.
 */
public interface OnReplayListener {

    void onBeforeReplay(int duration);

    void onAfterReplay(int result);

    void onError(int errorId, ErrorCode.ErrorMsg errorMsg);
}
