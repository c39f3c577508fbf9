/*
 * A text view that sizes one compound drawable from two layout attributes. The constructor reads a
 * width and a height, picks the last non-null drawable in left, top, right, bottom order, sets its
 * bounds only when both sizes are given, and then reapplies all four drawables so the new bounds
 * take effect.
 */
package com.fenbetia.teamobile.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.fenbetia.teamobile.teamobile.R;

public class DrawableSizeTextView extends AppCompatTextView{
    public DrawableSizeTextView(Context context) {
        this(context, null);
    }

    public DrawableSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawableSizeTextView);
        // styleable index 1 holds the drawable width, index 0 the drawable height
        int width = typedArray.getDimensionPixelSize(1, -1);
        // -1 is the default when an attribute is absent, and it marks that size as not given.
        int height = typedArray.getDimensionPixelSize(0, -1);

        Drawable[] drawables = getCompoundDrawables();
        Drawable drawable = null;
        /**
         * 获取非空Drawable对象
         */
        for (Drawable d : drawables) {
            // Later entries overwrite earlier ones, so when several drawables are present only the
            // last one is resized.
            if (d != null) {
                drawable = d;
            }
        }

        if (drawable != null && width != -1 && height != -1){
            drawable.setBounds(0, 0, width, height);
        }

        // setCompoundDrawables draws with each drawable's current bounds rather than its intrinsic
        // size, so this call is what applies the new size.
        setCompoundDrawables(drawables[0],drawables[1], drawables[2], drawables[3]);

        typedArray.recycle();
    }
}
