/*
 * Wraps both of ViewPager's touch entry points in a catch for IllegalArgumentException. An event
 * that fails is treated as not handled, and later events still go to ViewPager as usual.
 */
package com.android.looedu.homework_lib.widget.photoView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for pages of PhotoViews. A pinch that lifts one finger can leave the pager with a
 * pointer index that no longer exists, and ViewPager then throws; such an event is dropped here.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
