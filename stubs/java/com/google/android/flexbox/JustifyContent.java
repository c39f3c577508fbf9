package com.google.android.flexbox;

/**
 * Stand-in for flexbox's JustifyContent values: FLEX_START packs each row's items from its start.
 */
public final class JustifyContent {

    public static final int FLEX_START = 0;

    private JustifyContent() {
    }
}
