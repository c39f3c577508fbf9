package com.tencent.tmassistantbase.aidl;

/**
 * Stand-in for the app-store download service's task record: where a download is saved.
 */
public class TMAssistantDownloadTaskInfo {
    public String mSavePath;

    public TMAssistantDownloadTaskInfo(String savePath) {
        this.mSavePath = savePath;
    }
}
