/*
 * Makes an image view square by taking its width from the parent's width spec and then measuring
 * ImageView with that width as an exact spec for both width and height.
 */
package com.fenbetia.teamobile.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquarImageView extends ImageView {

    public SquarImageView(Context context) {
        this(context, null);
    }

    public SquarImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //重新计算控件的高，保持1:1的比例
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        // Example: an exact 300 width with a wrap-content height gives a 300 by 300 view; the
        // height the parent offered is ignored.
        int childWidthSize = getMeasuredWidth();
        //高度和宽度一样
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        heightMeasureSpec = widthMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
