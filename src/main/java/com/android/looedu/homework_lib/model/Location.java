/*
 * Immutable float rectangle. All four edges are fixed in the constructor and only read afterwards,
 * and nothing checks that left ≤ right or top ≤ bottom.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * A rectangle of an answer on the page: left, top, right, bottom.
 */
public class Location implements Serializable {

    private static final long serialVersionUID = 1L;

    private float left;
    private float top;
    private float right;
    private float bottom;

    /**
     * Takes the edges in left, top, right, bottom order; swapped arguments give an inverted
     * rectangle without any error.
     */
    public Location(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }
}
