/*
 * Immutable pair of paths written by LocalMediaCompress.startCompress, which MediaRecorderActivity
 * reads to fill its video_uri, video_screenshot and output_directory extras.
 */
package com.galdavo.smallvideorecord2.model;

/**
 * Result of a compression: the new video and its thumbnail ("" when none could be taken).
 */
public class OnlyCompressOverBean {
    private final String videoPath;
    private final String picPath;

    public OnlyCompressOverBean(String videoPath, String picPath) {
        this.videoPath = videoPath;
        this.picPath = picPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getPicPath() {
        return picPath;
    }
}
