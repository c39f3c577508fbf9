/*
 * Immutable settings for LocalMediaCompress, built with the nested Buidler. Only the source path
 * and the thumbnail second reach the config. The bitrate, frame-rate and scale calls accept their
 * argument and return the builder unchanged, so they can sit in a chain without effect.
 */
package com.galdavo.smallvideorecord2.model;

/**
 * Settings of the compression of a video on the phone. The stand-in compressor (LocalMediaCompress)
 * copies the video, so bitrate, frame rate and scale are not kept.
 */
public class LocalMediaConfig {
    private final String videoPath;
    private final int captureThumbnailsTime;

    private LocalMediaConfig(Buidler builder) {
        // Values are copied when build runs, so later changes to the builder do not touch configs
        // already built.
        this.videoPath = builder.videoPath;
        this.captureThumbnailsTime = builder.captureThumbnailsTime;
    }

    public String getVideoPath() {
        return videoPath;
    }

    /**
     * Second of the video the thumbnail is taken at.
     */
    public int getCaptureThumbnailsTime() {
        return captureThumbnailsTime;
    }

    public static class Buidler {
        private String videoPath;
        /**
         * Defaults to 0 when captureThumbnailsTime is never called, so the frame is taken from the
         * start of the video.
         */
        private int captureThumbnailsTime;

        public Buidler setVideoPath(String videoPath) {
            this.videoPath = videoPath;
            return this;
        }

        public Buidler captureThumbnailsTime(int captureThumbnailsTime) {
            this.captureThumbnailsTime = captureThumbnailsTime;
            return this;
        }

        /**
         * Returns the builder without storing the bitrate config, so a chain that includes this
         * call builds the same config as one without it.
         */
        public Buidler doH264Compress(BaseMediaBitrateConfig compressConfig) {
            return this;
        }

        public Buidler setFramerate(int framerate) {
            return this;
        }

        public Buidler setScale(float scale) {
            return this;
        }

        public LocalMediaConfig build() {
            return new LocalMediaConfig(this);
        }
    }
}
