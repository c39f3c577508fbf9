/*
 * One callback that receives a RectF whenever the matrix changes.
 */
package com.android.looedu.homework_lib.widget.photoView;

import android.graphics.RectF;

public interface OnMatrixChangedListener {

    void onMatrixChanged(RectF rect);
}
