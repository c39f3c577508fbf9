/*
 * Carries the two immutable file paths of one sheet and is Serializable, so it can be put into a
 * broadcast Intent as an extra.
 */
package com.belnonex.pfu.mobile.device;

import java.io.Serializable;

/**
 * The image files of one scanned sheet, sent with the SSDeviceDidScanPage broadcast; the back is
 * null when only the front was kept.
 */
public class SSDevicePageInfo implements Serializable {

    private final String filePathFront;
    /**
     * ScanController.startScan passes null here, since it saves only front images.
     */
    private final String filePathBack;

    SSDevicePageInfo(String filePathFront, String filePathBack) {
        this.filePathFront = filePathFront;
        this.filePathBack = filePathBack;
    }

    public String getFilePathFront() {
        return filePathFront;
    }

    public String getFilePathBack() {
        return filePathBack;
    }
}
