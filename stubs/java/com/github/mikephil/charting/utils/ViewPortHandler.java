package com.github.mikephil.charting.utils;

/**
 * Stand-in for MPAndroidChart 3.0's ViewPortHandler: the chart hands it to value formatters; the
 * app's formatters don't read it.
 */
public class ViewPortHandler {
}
