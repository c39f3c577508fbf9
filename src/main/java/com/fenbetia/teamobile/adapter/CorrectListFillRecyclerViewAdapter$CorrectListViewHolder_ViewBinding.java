/*
 * Fills the five view fields of a CorrectListViewHolder from its item view by resource id and
 * clears them again on unbind. The constructor must run before unbind, and each instance can be
 * unbound only once.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class CorrectListFillRecyclerViewAdapter$CorrectListViewHolder_ViewBinding<T extends CorrectListFillRecyclerViewAdapter.CorrectListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CorrectListFillRecyclerViewAdapter$CorrectListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type, and the string
    // names the field in that error.
    target.mLlFillContainer = Utils.findRequiredViewAsType(source, R.id.ll_fill_container, "field 'mLlFillContainer'", LinearLayout.class);
    target.mRcvAnswerList = Utils.findRequiredViewAsType(source, R.id.rcv_answer_list, "field 'mRcvAnswerList'", RecyclerView.class);
    target.mTvStuName = Utils.findRequiredViewAsType(source, R.id.tv_stu_name, "field 'mTvStuName'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mTvGoodAnswer = Utils.findRequiredViewAsType(source, R.id.tv_good_answer, "field 'mTvGoodAnswer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlFillContainer = null;
    target.mRcvAnswerList = null;
    target.mTvStuName = null;
    target.mTvRemark = null;
    target.mTvGoodAnswer = null;

    this.target = null;
  }
}
