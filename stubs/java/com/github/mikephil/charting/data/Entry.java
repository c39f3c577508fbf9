package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart 3.0's Entry: one point, an x position and a y value.
 */
public class Entry {

    private float mX;
    /**
     * Final here; MPAndroidChart's Entry has setY.
     */
    private final float mY;

    public Entry(float x, float y) {
        mX = x;
        mY = y;
    }

    public float getX() {
        return mX;
    }

    public void setX(float x) {
        mX = x;
    }

    public float getY() {
        return mY;
    }
}
