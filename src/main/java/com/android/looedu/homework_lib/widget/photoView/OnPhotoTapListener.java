/*
 * One callback that receives the ImageView and the x, y of a photo tap.
 */
package com.android.looedu.homework_lib.widget.photoView;

import android.widget.ImageView;

public interface OnPhotoTapListener {

    void onPhotoTap(ImageView view, float x, float y);
}
