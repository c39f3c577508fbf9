package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart 3.0's value axis. A chart has a left and a right one; every data set
 * the app draws is measured against the left one, and the right one repeats its scale.
 */
public class YAxis extends AxisBase {

    public enum AxisDependency {
        /**
         * MPAndroidChart also has RIGHT.
         */
        LEFT
    }
}
