/*
 * Connects the error text, page counter and thumbnail views of a
 * ScoreCardUploadHistoryDetailAdapter.ViewHolder to its item layout and disconnects them. The
 * constructor resolves and type-checks each id and throws if one is missing. unbind clears the
 * three fields and the target, and throws when called a second time.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class ScoreCardUploadHistoryDetailAdapter$ViewHolder_ViewBinding<T extends ScoreCardUploadHistoryDetailAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ScoreCardUploadHistoryDetailAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mErrMsg = Utils.findRequiredViewAsType(source, R.id.err_msg, "field 'mErrMsg'", TextView.class);
        target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
        target.mPicture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'mPicture'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mErrMsg = null;
        target.mCount = null;
        target.mPicture = null;

        this.target = null;
    }
}
