package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for MPAndroidChart 3.0's LineDataSet: one labelled series of points joined by a line,
 * with a dot on each point.
 */
public class LineDataSet extends DataSet<Entry> {

    /** CUBIC_BEZIER joins the points with a smooth curve; without a mode they are joined straight. */
    public enum Mode {
        /**
         * MPAndroidChart also has LINEAR, STEPPED and HORIZONTAL_BEZIER, and starts each set at
         * LINEAR rather than null.
         */
        CUBIC_BEZIER
    }

    private float mLineWidth = 1f;
    private int mCircleColor;
    private float mCircleRadius = 4f;
    private Mode mMode;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
        mCircleColor = getColor();
    }

    /** Line width in dp. */
    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public int getCircleColor() {
        return mCircleColor;
    }

    /** Dot radius in dp. */
    public void setCircleRadius(float radius) {
        mCircleRadius = radius;
    }

    public float getCircleRadius() {
        return mCircleRadius;
    }

    /** Colour for a filled area under the line; the stand-in draws no fill, as the app enables none. */
    public void setFillColor(int color) {
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public Mode getMode() {
        return mMode;
    }
}
