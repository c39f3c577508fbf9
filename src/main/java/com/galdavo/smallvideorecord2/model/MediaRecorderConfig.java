/*
 * Immutable recording settings, sent to the recorder screen as a Serializable extra. Only the
 * thumbnail second survives build, and MediaRecorderActivity copies it into the LocalMediaConfig
 * it compresses with. The size, duration, frame-rate and bitrate calls drop their values.
 */
package com.galdavo.smallvideorecord2.model;

import java.io.Serializable;

/**
 * Settings of a small-video recording; handed to the recorder screen in its Intent. The stand-in
 * recorder (MediaRecorderActivity) records no camera, so only the thumbnail time is kept.
 */
public class MediaRecorderConfig implements Serializable {
    /**
     * The only field, so the serialised form carries just this value.
     */
    private final int captureThumbnailsTime;

    private MediaRecorderConfig(Buidler builder) {
        this.captureThumbnailsTime = builder.captureThumbnailsTime;
    }

    /**
     * Second of the video the thumbnail is taken at.
     */
    public int getCaptureThumbnailsTime() {
        return captureThumbnailsTime;
    }

    public static class Buidler {
        /**
         * Defaults to 0 when captureThumbnailsTime is not called, so the thumbnail comes from the
         * start of the video.
         */
        private int captureThumbnailsTime;

        /**
         * Like every setter here except captureThumbnailsTime, this drops its value and returns
         * the builder unchanged.
         */
        public Buidler fullScreen(boolean fullScreen) {
            return this;
        }

        public Buidler smallVideoWidth(int smallVideoWidth) {
            return this;
        }

        public Buidler smallVideoHeight(int smallVideoHeight) {
            return this;
        }

        public Buidler recordTimeMax(int recordTimeMax) {
            return this;
        }

        public Buidler recordTimeMin(int recordTimeMin) {
            return this;
        }

        public Buidler maxFrameRate(int maxFrameRate) {
            return this;
        }

        public Buidler videoBitrate(int videoBitrate) {
            return this;
        }

        public Buidler captureThumbnailsTime(int captureThumbnailsTime) {
            this.captureThumbnailsTime = captureThumbnailsTime;
            return this;
        }

        public MediaRecorderConfig build() {
            return new MediaRecorderConfig(this);
        }
    }
}
