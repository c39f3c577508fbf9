/*
 * An image view whose height always equals its measured width, which gives a square box.
 */
package com.fenbetia.teamobile.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Function: 正方形的ImageView
 */

public class SquaredImageView extends AppCompatImageView {

    public SquaredImageView(Context context) {
        // Passes null attributes so both constructors share one path.
        this(context, null);
    }

    public SquaredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the height is replaced, so a 200 by 350 measurement becomes 200 by 200.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
