/*
 * Binds the seven views of a student result row into a
 * StuCorrectSubResultItemAdapter.StuSubResultViewHolder by resource id: the number, name and score
 * texts, the answer image grid, the answer caption, the right/wrong mark and the can-not text.
 * unbind sets every field back to null. The constructor throws if any view is absent or has
 * another type, so the row layout must declare all of these ids.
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
import com.fenbetia.teamobile.component.MyGridView;

public class StuCorrectSubResultItemAdapter$StuSubResultViewHolder_ViewBinding<T extends StuCorrectSubResultItemAdapter.StuSubResultViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StuCorrectSubResultItemAdapter$StuSubResultViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvStuNum = Utils.findRequiredViewAsType(source, R.id.tv_stu_num, "field 'mTvStuNum'", TextView.class);
    target.mTvStuName = Utils.findRequiredViewAsType(source, R.id.tv_stu_name, "field 'mTvStuName'", TextView.class);
    target.mTvStuScore = Utils.findRequiredViewAsType(source, R.id.tv_stu_score, "field 'mTvStuScore'", TextView.class);
    target.mMgvAnswerImg = Utils.findRequiredViewAsType(source, R.id.mgv_answer_img, "field 'mMgvAnswerImg'", MyGridView.class);
    target.mTvAnswerDesc = Utils.findRequiredViewAsType(source, R.id.tv_answer_desc, "field 'mTvAnswerDesc'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mTvCanNot = Utils.findRequiredViewAsType(source, R.id.tv_can_not, "field 'mTvCanNot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvStuNum = null;
    target.mTvStuName = null;
    target.mTvStuScore = null;
    target.mMgvAnswerImg = null;
    target.mTvAnswerDesc = null;
    target.mIvRight = null;
    target.mTvCanNot = null;

    // The holder is released only after its fields are cleared.
    this.target = null;
  }
}
