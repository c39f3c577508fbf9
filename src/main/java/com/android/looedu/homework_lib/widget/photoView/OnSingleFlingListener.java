/*
 * One callback that receives two MotionEvents and the fling velocities, returning a boolean.
 */
package com.android.looedu.homework_lib.widget.photoView;

import android.view.MotionEvent;

public interface OnSingleFlingListener {

    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                    float velocityY);
}
