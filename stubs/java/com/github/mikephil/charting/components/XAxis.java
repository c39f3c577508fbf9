package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart 3.0's x axis: the axis of the entries' x values. The stand-in charts draw
 * it below the bars (to their left in a horizontal bar chart), the one position the app asks for.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    /**
     * Ignores the position; MPAndroidChart stores it.
     */
    public void setPosition(XAxisPosition position) {
    }
}
