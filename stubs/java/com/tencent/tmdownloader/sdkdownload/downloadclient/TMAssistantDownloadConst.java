package com.tencent.tmdownloader.sdkdownload.downloadclient;

/**
 * Stand-in for the app-store download service's constants: the Bundle keys a download task takes
 * and the task states DownloadClient reports.
 */
public class TMAssistantDownloadConst {
    public static final String PARAM_TASK_PACKNAME = "taskPackageName";
    public static final String PARAM_CHANNELID = "channelId";
    public static final String PARAM_VIA = "via";
    public static final String PARAM_DOWNLOADTYPE = "downloadType";

    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_SUCCEED = 4;
    public static final int STATE_FAILED = 5;
    public static final int STATE_DELETED = 6;
}
