/*
 * Serializable event holding a type code, a video time point, a paper URL and a local root path,
 * all passed to the constructor; SHOW_ANSWER_IN_PAPER_TYPE is the only type value declared here.
 */
package com.fenbetia.teamobile.EventType;

import java.io.Serializable;

public class SubjectQuestionEventType implements Serializable {
    private static final long serialVersionUID = -4319954685871791733L;

    public static final int SHOW_ANSWER_IN_PAPER_TYPE = 1;

    private int type;
    private String luPoint;     //录像点的当前时间
    private String paperUrl;    //录像里试卷的网址
    private String rootPath;    //本地录像的路径，如果为空，则为录制


    /**
     * Stores all four values as given, with no checks, so luPoint stays a String and is not parsed
     * here, and a null rootPath is kept as null.
     */
    public SubjectQuestionEventType(int type,String luPoint,String paperUrl,String rootPath){
        this.type = type;
        this.luPoint = luPoint;
        this.paperUrl = paperUrl;
        this.rootPath = rootPath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLuPoint() {
        return luPoint;
    }

    public void setLuPoint(String luPoint) {
        this.luPoint = luPoint;
    }

    public String getPaperUrl() {
        return paperUrl;
    }

    public void setPaperUrl(String paperUrl) {
        this.paperUrl = paperUrl;
    }

    public String getRootPath() {
        return rootPath;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }
}
