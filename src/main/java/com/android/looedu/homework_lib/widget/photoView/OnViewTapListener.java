/*
 * One callback that receives the tapped View and the x, y of the tap.
 */
package com.android.looedu.homework_lib.widget.photoView;

import android.view.View;

public interface OnViewTapListener {

    void onViewTap(View view, float x, float y);
}
