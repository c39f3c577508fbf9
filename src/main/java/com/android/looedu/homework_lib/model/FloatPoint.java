package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * A pen point in paper coordinates.
 */
public class FloatPoint implements Serializable {

    private static final long serialVersionUID = 1L;

    public float x;
    public float y;

    public FloatPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
