/*
 * Subclass that adds nothing to the library's round image view; only the two-argument constructor
 * exists, so it is made for inflation from layout XML.
 */
package com.android.looedu.homework_lib.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形头像：the round-cropped image of the served library de.hdodenhof:circleimageview, under the
 * name the layouts and holders use.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
