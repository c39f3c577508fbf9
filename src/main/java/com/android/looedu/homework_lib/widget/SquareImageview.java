/*
 * An image view that measures normally and then shrinks its larger side to match the smaller, so
 * it is always laid out as a square.
 */
package com.android.looedu.homework_lib.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SquareImageview extends AppCompatImageView {


    public SquareImageview(Context context) {
        super(context);
    }

    public SquareImageview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent measure must run first so the measured sizes exist; for example, 300 by 200
        // becomes 200 by 200.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keep the view square, using the smaller measured side
        int min = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(min, min);
    }
}
