/*
 * Keeps the library's zoomable image view and adds only a setOnPhotoTapListener overload. That
 * overload accepts this package's listener type and adapts it to the library's own.
 */
package com.android.looedu.homework_lib.widget.photoView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 可缩放、拖动、旋转的图片：the served library com.github.chrisbanes.photoview:library under the
 * name the code uses, taking this package's OnPhotoTapListener.
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The listener gets this view and the tap's position within the photo, 0 to 1 on each axis.
     */
    public void setOnPhotoTapListener(final OnPhotoTapListener listener) {
        // A null listener clears the library's listener. Otherwise each tap is forwarded with the
        // coordinates as the library reports them, but with this PhotoView as the view.
        setOnPhotoTapListener(listener == null ? null : new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                listener.onPhotoTap(PhotoView.this, x, y);
            }
        });
    }
}
