/*
 * Holds one pen point: the page number it was captured on, its x and y position as floats, and a
 * long time value; only x and y have getters.
 */
package com.fenbetia.teamobile.model;

/**
 * A point of a T1 pen stroke.
 */
public class T1PenPointInfo {

    private int pageId;
    private float x;
    private float y;
    private long timeLong;

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setTimeLong(long timeLong) {
        this.timeLong = timeLong;
    }
}
