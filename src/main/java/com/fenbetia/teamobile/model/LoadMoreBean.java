/*
 * Holds a list footer's state code and message; both are set in the constructor, and the setters
 * let one instance be updated as the footer changes.
 */
package com.fenbetia.teamobile.model;

/**
 * State of the "load more" footer of a list; 1 is loading.
 */
public class LoadMoreBean {

    private int state;
    private String msg;

    public LoadMoreBean(int state, String msg) {
        this.state = state;
        this.msg = msg;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
