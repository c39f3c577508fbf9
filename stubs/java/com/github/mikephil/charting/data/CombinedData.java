package com.github.mikephil.charting.data;

import android.graphics.Typeface;

/**
 * Stand-in for MPAndroidChart 3.0's CombinedData: the bar data and the line data that one chart
 * draws over each other.
 */
public class CombinedData {

    private BarData mBarData;
    private LineData mLineData;

    public void setData(BarData data) {
        mBarData = data;
    }

    public void setData(LineData data) {
        mLineData = data;
    }

    public BarData getBarData() {
        return mBarData;
    }

    public LineData getLineData() {
        return mLineData;
    }

    /** Sets the value label typeface of the bar and line data set so far. */
    public void setValueTypeface(Typeface typeface) {
        if (mBarData != null) {
            mBarData.setValueTypeface(typeface);
        }
        if (mLineData != null) {
            mLineData.setValueTypeface(typeface);
        }
    }

    /** Largest x of all entries, 0 without entries. */
    public float getXMax() {
        float[] b = getBounds(mBarData, mLineData);
        return b == null ? 0f : b[1];
    }

    /** Range of the entries of both as {minX, maxX, minY, maxY}, or null without entries. */
    public static float[] getBounds(BarData bars, LineData lines) {
        return BarData.merge(bars == null ? null : bars.getBounds(), lines == null ? null : lines.getBounds());
    }
}
