/*
 * Butter Knife view binding for the submission-list row holder: the constructor looks up each row
 * view in the inflated source view by its resource id and stores it on the holder, and unbind
 * later clears those same fields. ButterKnife.bind(holder, view) in the holder's constructor
 * reaches this class, so the ids here must match the holder's annotated fields and the row layout.
 * A binding can be unbound only once, and the target field records whether that has happened.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.looedu.homework_lib.widget.CircleImageView;
import com.fenbetia.teamobile.R;

public class StuSubmitHomeworkListTwo$Holder_ViewBinding<T extends StuSubmitHomeworkListTwo.Holder> implements Unbinder {
  /**
   * The bound holder; it is set in the constructor and cleared to null by unbind, which uses null
   * as the already-unbound marker.
   */
  protected T target;

  /**
   * Each lookup throws if the id is absent from source or the view is not of the given class; the
   * quoted field text only names the field in that error.
   */
  @UiThread
  public StuSubmitHomeworkListTwo$Holder_ViewBinding(T target, View source) {
    this.target = target;

    target.mStuIcon = Utils.findRequiredViewAsType(source, R.id.stu_icon, "field 'mStuIcon'", CircleImageView.class);
    target.mTvStuNameNum = Utils.findRequiredViewAsType(source, R.id.tv_stu_name_num, "field 'mTvStuNameNum'", TextView.class);
    target.mTvSubmitTimeFirst = Utils.findRequiredViewAsType(source, R.id.tv_submit_time_first, "field 'mTvSubmitTimeFirst'", TextView.class);
    target.mTvSubmitTimeLast = Utils.findRequiredViewAsType(source, R.id.tv_submit_time_last, "field 'mTvSubmitTimeLast'", TextView.class);
    target.mTvSubmitIntime = Utils.findRequiredViewAsType(source, R.id.tv_submit_intime, "field 'mTvSubmitIntime'", TextView.class);
    target.mTvSubmitIntimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_submit_intime_desc, "field 'mTvSubmitIntimeDesc'", TextView.class);
    target.mTvSubmitBeforeShowAnswer = Utils.findRequiredViewAsType(source, R.id.tv_submit_before_show_answer, "field 'mTvSubmitBeforeShowAnswer'", TextView.class);
    target.mTvSubmitBeforeShowAnswerDesc = Utils.findRequiredViewAsType(source, R.id.tv_submit_before_show_answer_desc, "field 'mTvSubmitBeforeShowAnswerDesc'", TextView.class);
    target.mTvSubmitCount = Utils.findRequiredViewAsType(source, R.id.tv_submit_count, "field 'mTvSubmitCount'", TextView.class);
    target.mTvPicCount = Utils.findRequiredViewAsType(source, R.id.tv_pic_count, "field 'mTvPicCount'", TextView.class);
    target.mTvQuality = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'mTvQuality'", TextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
  }

  /**
   * A second call finds target already null and throws instead of doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStuIcon = null;
    target.mTvStuNameNum = null;
    target.mTvSubmitTimeFirst = null;
    target.mTvSubmitTimeLast = null;
    target.mTvSubmitIntime = null;
    target.mTvSubmitIntimeDesc = null;
    target.mTvSubmitBeforeShowAnswer = null;
    target.mTvSubmitBeforeShowAnswerDesc = null;
    target.mTvSubmitCount = null;
    target.mTvPicCount = null;
    target.mTvQuality = null;
    target.mLlContent = null;

    this.target = null;
  }
}
