/*
 * Package-private callbacks for drag offsets, flings with start point and velocity, and scaling
 * about a focus point.
 */
package com.android.looedu.homework_lib.widget.photoView;

interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX,
                 float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
