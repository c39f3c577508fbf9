/*
 * Connects a TRsHomeworkItemAdapter.Holder to its row layout: the constructor looks up each of the
 * ten views by id in source and assigns it to the matching holder field, and unbind later nulls
 * those fields. The holder is kept in target between the two calls, so unbind can succeed only
 * once per binding.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class TRsHomeworkItemAdapter$Holder_ViewBinding<T extends TRsHomeworkItemAdapter.Holder> implements Unbinder {
    protected T target;

    @UiThread
    public TRsHomeworkItemAdapter$Holder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup needs a view with that id in source and of the given class; the quoted field
        // name goes into the error raised when it is not found.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvAssemble = Utils.findRequiredViewAsType(source, R.id.tv_assemble, "field 'mTvAssemble'", CheckedTextView.class);
        target.mTvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'mTvSubject'", TextView.class);
        target.mTvPublisher = Utils.findRequiredViewAsType(source, R.id.tv_publisher, "field 'mTvPublisher'", TextView.class);
        target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
        target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
        target.mQueGroup = Utils.findRequiredViewAsType(source, R.id.que_group, "field 'mQueGroup'", Group.class);
        target.mTvObjectQue = Utils.findRequiredViewAsType(source, R.id.tv_object_que, "field 'mTvObjectQue'", TextView.class);
        target.mTvFillQue = Utils.findRequiredViewAsType(source, R.id.tv_fill_que, "field 'mTvFillQue'", TextView.class);
        target.mTvOtherQue = Utils.findRequiredViewAsType(source, R.id.tv_other_que, "field 'mTvOtherQue'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every bound field drops the holder's references to the row's views.
        target.mTvTitle = null;
        target.mTvAssemble = null;
        target.mTvSubject = null;
        target.mTvPublisher = null;
        target.mTvGrade = null;
        target.mTvCreateTime = null;
        target.mQueGroup = null;
        target.mTvObjectQue = null;
        target.mTvFillQue = null;
        target.mTvOtherQue = null;

        this.target = null;
    }
}
