/*
 * One callback that receives a scale factor and the focus point it applies around.
 */
package com.android.looedu.homework_lib.widget.photoView;

public interface OnScaleChangedListener {

    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
