package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart 3.0's LineData: the line sets of a chart.
 */
public class LineData {

    private final List<LineDataSet> mDataSets = new ArrayList<>();
    private Typeface mValueTypeface;

    public void addDataSet(LineDataSet dataSet) {
        mDataSets.add(dataSet);
    }

    public List<LineDataSet> getDataSets() {
        return mDataSets;
    }

    public void setValueTypeface(Typeface typeface) {
        mValueTypeface = typeface;
    }

    public Typeface getValueTypeface() {
        return mValueTypeface;
    }

    /** Range of the entries as {minX, maxX, minY, maxY}, or null without entries. */
    float[] getBounds() {
        float[] b = null;
        for (LineDataSet set : mDataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                b = BarData.include(b, set.getEntryForIndex(i));
            }
        }
        return b;
    }
}
