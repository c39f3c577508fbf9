/*
 * Finds the media list, name, time and title views of an ExamReviewMessageAdapter.Holder by id and
 * assigns them to its fields; unbind sets them back to null and detaches the holder. A lookup
 * throws, naming the field, when an id is missing.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.MyListView;

public class ExamReviewMessageAdapter$Holder_ViewBinding<T extends ExamReviewMessageAdapter.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public ExamReviewMessageAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    // mediaList is looked up as MyListView, so a view of another class under that id makes binding
    // fail.
    target.mMediaList = Utils.findRequiredViewAsType(source, R.id.mediaList, "field 'mMediaList'", MyListView.class);
    target.mStuName = Utils.findRequiredViewAsType(source, R.id.stuName, "field 'mStuName'", TextView.class);
    target.mCreateTime = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'mCreateTime'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMediaList = null;
    target.mStuName = null;
    target.mCreateTime = null;
    target.mTvTitle = null;

    this.target = null;
  }
}
