package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart 3.0's chart description. The stand-in charts carry no description text,
 * so only the on/off switch the app uses is kept.
 */
public class Description extends ComponentBase {
}
