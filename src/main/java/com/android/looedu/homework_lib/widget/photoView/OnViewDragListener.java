/*
 * One callback that receives the drag offsets dx and dy.
 */
package com.android.looedu.homework_lib.widget.photoView;

public interface OnViewDragListener {

    void onDrag(float dx, float dy);
}
