package com.igexin.sdk.message;

/**
 * Stand-in for the GeTui push service's answer to a command of the app. The push stand-in runs no
 * commands, so it sends none of these.
 */
public class GTCmdMessage {
    private final String appid;
    private final int action;

    public GTCmdMessage(String appid, int action) {
        this.appid = appid;
        this.action = action;
    }

    public String getAppid() {
        return appid;
    }

    public int getAction() {
        return action;
    }
}
