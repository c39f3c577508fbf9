/*
 * Lets a pull-to-refresh frame pass horizontal drags straight to its children. dispatchTouchEvent
 * records the raw touch-down point. On each move it compares horizontal and vertical travel from
 * that point, and then picks either the library's bypass dispatch or its normal pull handling.
 */
package com.android.looedu.homework_lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.android.looedu.homework_lib.util.Logger;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * 横向滑动时绕过 PtrFrameLayout 的下拉处理 , 直接分发给子控件
 */
public class MyPtrClassicFrameLayout extends PtrClassicFrameLayout {
    public MyPtrClassicFrameLayout(Context context) {
        super(context);
    }

    public MyPtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    /**
     * Raw screen coordinates of the latest ACTION_DOWN; every later move measures its total travel
     * from here, not from the previous move.
     */
    public float startX=0;
    float startY=0;
    private static final String TAG = "MyPtrClassicFrameLayout";
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_DOWN:
                startX = event.getRawX();
                startY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:

                /**
                 * 水平方向滑动
                 */
                if (Math.abs(startX - event.getRawX()) > Math.abs(startY - event.getRawY())) {
                    // Horizontal travel must be strictly larger: down at (100,100) and move at
                    // (130,110) gives 30 > 10, so the bypass path is taken, while a tie stays with
                    // pull handling.
                    Logger.i(TAG, "dispatchTouchEventSupper   x - " + Math.abs(startX - event.getRawX()) + " , y - " + Math.abs(startY - event.getRawY()));
                    return dispatchTouchEventSupper(event);
                } else {
                    Logger.i(TAG, "dispatchTouchEvent  x - " + Math.abs(startX - event.getRawX()) + " , y - " + Math.abs(startY - event.getRawY()));
                    return super.dispatchTouchEvent(event);
                }
            // Any other action, such as a second pointer going down, takes the bypass path.
            default:
                return dispatchTouchEventSupper(event);
        }

        // DOWN, UP and CANCEL reach here, so the pull handling still sees the start and end of
        // each gesture.
        return super.dispatchTouchEvent(event);

    }

}
