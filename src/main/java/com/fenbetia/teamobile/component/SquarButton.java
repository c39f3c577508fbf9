/*
 * Makes a button square by measuring its width from the parent's width spec and then passing that
 * width to Button as an exact spec for both sides. The height spec is read by the first measure
 * but its result is discarded.
 */
package com.fenbetia.teamobile.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 以View的宽度为自身的宽高，保持为正方形
 */
public class SquarButton extends Button {

    public SquarButton(Context context) {
        this(context, null);
    }

    public SquarButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquarButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //重新计算控件的高，保持1:1的比例
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        // Example: a width spec of exactly 200 and an AT_MOST 500 height spec give a 200 by 200
        // button; an unspecified width spec gives 0.
        int childWidthSize = getMeasuredWidth();
        //再将按钮宽高按照1：1的比例画
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        heightMeasureSpec = widthMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
