package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;

/**
 * Stand-in for MPAndroidChart 3.0's CombinedChart: a vertical chart that draws bar data and line data
 * over each other, in the draw order given (of the kinds, only bars and lines have data here).
 */
public class CombinedChart extends AxisChart {

    public enum DrawOrder {
        BAR, BUBBLE, LINE, CANDLE, SCATTER
    }

    private CombinedData mData;
    private DrawOrder[] mDrawOrder = {DrawOrder.BAR, DrawOrder.BUBBLE, DrawOrder.LINE, DrawOrder.CANDLE, DrawOrder.SCATTER};

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs, false);
    }

    public void setDrawOrder(DrawOrder[] order) {
        if (order != null && order.length > 0) {
            mDrawOrder = order;
        }
    }

    public void setData(CombinedData data) {
        mData = data;
        invalidate();
    }

    @Override
    protected BarData getBarDataToDraw() {
        return mData == null ? null : mData.getBarData();
    }

    @Override
    protected LineData getLineDataToDraw() {
        return mData == null ? null : mData.getLineData();
    }

    @Override
    protected boolean hasData() {
        return mData != null;
    }

    @Override
    protected boolean drawBarsFirst() {
        // Only whether BAR comes before LINE counts here; MPAndroidChart draws every kind in the
        // given order, bubble, candle and scatter included.
        for (DrawOrder kind : mDrawOrder) {
            if (kind == DrawOrder.BAR) {
                return true;
            }
            if (kind == DrawOrder.LINE) {
                return false;
            }
        }
        return true;
    }
}
