package com.google.android.flexbox;

/**
 * Stand-in for flexbox's FlexWrap values (the support-library flexbox is not served): WRAP starts a
 * new row when the next item does not fit.
 */
public final class FlexWrap {

    /**
     * Flexbox also defines NOWRAP and WRAP_REVERSE.
     */
    public static final int WRAP = 1;

    private FlexWrap() {
    }
}
