package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for MPAndroidChart 3.0's BarData: the bar sets of a chart, their bar width (in x units)
 * and how their values are labelled. groupBars puts the i-th bars of all sets side by side.
 */
public class BarData {

    private final List<IBarDataSet> mDataSets;
    private float mBarWidth = 0.85f;
    private IValueFormatter mValueFormatter;
    private Typeface mValueTypeface;

    public BarData(IBarDataSet... dataSets) {
        this(Arrays.asList(dataSets));
    }

    public BarData(List<IBarDataSet> dataSets) {
        // Copies the list, so later changes to the caller's list do not reach this data;
        // MPAndroidChart keeps the list it is given.
        mDataSets = new ArrayList<>(dataSets);
    }

    public List<IBarDataSet> getDataSets() {
        return mDataSets;
    }

    public void setBarWidth(float width) {
        mBarWidth = width;
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public IValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setValueTypeface(Typeface typeface) {
        mValueTypeface = typeface;
    }

    public Typeface getValueTypeface() {
        return mValueTypeface;
    }

    /**
     * Moves the entries so that the i-th entry of every set forms group i. A group starts at
     * fromX + i * groupWidth, where groupWidth = groupSpace + setCount * (barWidth + barSpace): half the
     * group space, then the sets' bars in order with half a bar space on each side, then the other half.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // With fewer than two sets this stub still groups, unlike MPAndroidChart, which throws a
        // RuntimeException.
        int maxCount = 0;
        for (IBarDataSet set : mDataSets) {
            maxCount = Math.max(maxCount, set.getEntryCount());
        }
        float slot = mBarWidth + barSpace;
        float groupWidth = groupSpace + mDataSets.size() * slot;
        for (int i = 0; i < maxCount; i++) {
            float start = fromX + i * groupWidth + groupSpace / 2f;
            for (int s = 0; s < mDataSets.size(); s++) {
                IBarDataSet set = mDataSets.get(s);
                if (i < set.getEntryCount()) {
                    set.getEntryForIndex(i).setX(start + s * slot + barSpace / 2f + mBarWidth / 2f);
                }
            }
        }
    }

    /** Range of the entries as {minX, maxX, minY, maxY}, or null without entries. */
    float[] getBounds() {
        float[] b = null;
        for (IBarDataSet set : mDataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                b = include(b, set.getEntryForIndex(i));
            }
        }
        return b;
    }

    static float[] include(float[] b, Entry e) {
        if (b == null) {
            return new float[]{e.getX(), e.getX(), e.getY(), e.getY()};
        }
        b[0] = Math.min(b[0], e.getX());
        b[1] = Math.max(b[1], e.getX());
        b[2] = Math.min(b[2], e.getY());
        b[3] = Math.max(b[3], e.getY());
        return b;
    }

    /** Merges two bounds from getBounds, either may be null. */
    static float[] merge(float[] a, float[] b) {
        if (a == null || b == null) {
            return a == null ? b : a;
        }
        return new float[]{Math.min(a[0], b[0]), Math.max(a[1], b[1]), Math.min(a[2], b[2]), Math.max(a[3], b[3])};
    }
}
