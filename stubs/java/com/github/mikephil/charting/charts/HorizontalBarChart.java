package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.LineData;

/**
 * Stand-in for MPAndroidChart 3.0's HorizontalBarChart: bars grow to the right from the x axis, which
 * runs down the left side with its labels.
 */
public class HorizontalBarChart extends AxisChart {

    private BarData mData;

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }

    public void setData(BarData data) {
        mData = data;
        invalidate();
    }

    public BarData getBarData() {
        return mData;
    }

    /** Groups the bars of the data set before, see {@link BarData#groupBars}. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // Without data this stub does nothing, unlike MPAndroidChart, which throws a
        // RuntimeException when no bar data is set.
        if (mData != null) {
            mData.groupBars(fromX, groupSpace, barSpace);
            invalidate();
        }
    }

    @Override
    protected BarData getBarDataToDraw() {
        return mData;
    }

    @Override
    protected LineData getLineDataToDraw() {
        return null;
    }

    @Override
    protected boolean hasData() {
        return mData != null;
    }
}
