/*
 * Wires an image item holder to its views: the constructor looks up each view by id in the
 * inflated item and stores it in the holder's matching field. unbind clears those fields and then
 * its own target.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class PostImageAdapter$Holder_ViewBinding<T extends PostImageAdapter.Holder>
        implements Unbinder {
    protected T target;

    @UiThread
    public PostImageAdapter$Holder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup needs the id to be present in the layout and to be the given view type;
        // otherwise it fails with an error that names the field.
        target.mImage = Utils.findRequiredViewAsType(
                source, R.id.iv_image, "field 'mImage'", ImageView.class);
        target.mLlFunction = Utils.findRequiredViewAsType(
                source, R.id.ll_function, "field 'mLlFunction'", LinearLayout.class);
        target.mDel = Utils.findRequiredViewAsType(source, R.id.iv_image_del, "field 'mDel'",
                ImageView.class);
        target.mEdit = Utils.findRequiredViewAsType(source, R.id.iv_image_edit, "field 'mEdit'",
                ImageView.class);
        target.mChange = Utils.findRequiredViewAsType(
                source, R.id.iv_image_change, "field 'mChange'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds the target already cleared and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImage = null;
        target.mLlFunction = null;
        target.mDel = null;
        target.mEdit = null;
        target.mChange = null;

        this.target = null;
    }
}
