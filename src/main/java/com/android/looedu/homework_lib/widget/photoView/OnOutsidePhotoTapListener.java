/*
 * One callback that receives the ImageView when a tap lands outside the photo.
 */
package com.android.looedu.homework_lib.widget.photoView;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {

    void onOutsidePhotoTap(ImageView imageView);
}
