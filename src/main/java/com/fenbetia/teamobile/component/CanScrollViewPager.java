/*
 * Adds only the XML constructor to ViewPager, so swiping between pages behaves as in the stock
 * ViewPager.
 */
package com.fenbetia.teamobile.component;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 批改页面按题目翻页的ViewPager，可左右滑动翻页。
 */
public class CanScrollViewPager extends ViewPager {
    public CanScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
