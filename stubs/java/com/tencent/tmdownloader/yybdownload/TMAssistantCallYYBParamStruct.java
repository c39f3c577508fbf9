package com.tencent.tmdownloader.yybdownload;

/**
 * Stand-in for the parameters handed to the app-store app when an update is passed to it.
 */
public class TMAssistantCallYYBParamStruct {
    public String SNGAppId;
    public String taskPackageName;
    public String channelId;
    public String via;
}
