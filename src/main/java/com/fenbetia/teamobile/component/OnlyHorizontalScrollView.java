/*
 * HorizontalScrollView that decides once per gesture whether the finger is moving mostly sideways
 * or mostly up and down. Once movement passes the touch slop, a sideways gesture is intercepted
 * and the parent is told not to take it over. A vertical gesture is not intercepted. Every
 * tracking field resets on up, cancel or outside, in both the intercept and touch paths, so each
 * gesture starts fresh.
 */
package com.fenbetia.teamobile.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;

/**
 * 只需要左右滑动的ScrollView
 */

public class OnlyHorizontalScrollView extends HorizontalScrollView {

    /**
     * Distance a finger must move before it counts as a scroll, scaled by the system for the
     * screen.
     */
    private int mTouchSlop;

    public OnlyHorizontalScrollView(Context context) {
        this(context, null);
    }

    public OnlyHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OnlyHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private float disX;
    private float disY;
    private float startX;
    private float startY;
    private boolean isHorizontalScroll;//用来标记是不是需要左右上下滑动
    private boolean isKnow;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                disX = Math.abs(ev.getX() - startX);
                disY = Math.abs(ev.getY() - startY);
                // Example with a slop of 8: moving 20 right and 5 down fixes the gesture as
                // horizontal, and later moves cannot change that while isKnow is true. Equal
                // distances count as vertical.
                if (disX > mTouchSlop || disY > mTouchSlop) {//判断是否开始滑动
                    //如果还不知道是左右还是上下滑动则进行判断
                    if (!isKnow) {
                        //判断左右还是上下滑动  true 左右 false 上下
                        isHorizontalScroll = disX > disY ? true : false;
                        isKnow = true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                disX = 0;
                disY = 0;
                isKnow = false;
                startX = 0;
                startY = 0;
                isHorizontalScroll = false;
                break;
        }

        // Requested on every event of a horizontal gesture, so an enclosing vertical scroller
        // cannot take it over.
        if (isHorizontalScroll) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        // Until the direction is known, the default HorizontalScrollView interception applies.
        if (!isKnow) {
            return super.onInterceptTouchEvent(ev);
        }
        //已判断为上下滑动时仍交给父类处理,但不拦截
        if (!isHorizontalScroll) {
            super.onInterceptTouchEvent(ev);
        }
        return isHorizontalScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Repeats the intercept-path reset. Once this view intercepts, later events, including up,
        // arrive here instead of at onInterceptTouchEvent.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                disX = 0;
                disY = 0;
                isKnow = false;
                startX = 0;
                startY = 0;
                isHorizontalScroll = false;
                break;
        }
        return super.onTouchEvent(ev);
    }

}
