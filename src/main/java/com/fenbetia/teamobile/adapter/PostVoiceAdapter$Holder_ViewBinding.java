/*
 * Wires a voice item holder to its play icon, duration text, playable row and delete button by id,
 * each of which must be present and of the declared type. unbind nulls those fields and the
 * target.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class PostVoiceAdapter$Holder_ViewBinding<T extends PostVoiceAdapter.Holder>
        implements Unbinder {
    protected T target;

    @UiThread
    public PostVoiceAdapter$Holder_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id or a different view type fails here, with the field name in the error.
        target.mIvVoiceImg = Utils.findRequiredViewAsType(
                source, R.id.iv_voice_img, "field 'mIvVoiceImg'", ImageView.class);
        target.mTvVoiceTime = Utils.findRequiredViewAsType(
                source, R.id.tv_voice_time, "field 'mTvVoiceTime'", TextView.class);
        target.mLlVoiceContent = Utils.findRequiredViewAsType(
                source, R.id.ll_voice_content, "field 'mLlVoiceContent'", LinearLayout.class);
        target.mIvVoiceDel = Utils.findRequiredViewAsType(
                source, R.id.iv_voice_del, "field 'mIvVoiceDel'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because the target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvVoiceImg = null;
        target.mTvVoiceTime = null;
        target.mLlVoiceContent = null;
        target.mIvVoiceDel = null;

        this.target = null;
    }
}
