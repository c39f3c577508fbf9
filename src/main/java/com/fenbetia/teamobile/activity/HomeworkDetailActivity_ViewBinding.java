/*
 * Binds HomeworkDetailActivity's annotated view fields to their views inside a given root, and
 * routes clicks on the back image and the answer button to the activity's onClick. The constructor
 * must run before the activity uses any bound field. unbind clears the fields and both click
 * listeners, and after that the instance cannot be used again.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class HomeworkDetailActivity_ViewBinding<T extends HomeworkDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the back image's click listener.
   */
  private View view2131296760;

  /**
   * Kept only so unbind can detach the answer button's click listener.
   */
  private View view2131298164;

  @UiThread
  public HomeworkDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is absent, so a
    // layout lacking any of these ids fails at binding time rather than later.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onClick'");
    // castView checks that the view is an ImageView and throws, naming the field, if it is not.
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    // The debouncing listener drops rapid repeat clicks and forwards a single click to onClick,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Plain field bindings: each call finds the view by id and checks its type. The two expandable
    // texts are not bound here; initView looks them up instead.
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", TextView.class);
    target.mTvHomeworkDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_homework_detail_title, "field 'mTvHomeworkDetailTitle'", TextView.class);
    target.mIvHomeworkDetailTeacherHeader = Utils.findRequiredViewAsType(source, R.id.iv_homework_detail_teacher_header, "field 'mIvHomeworkDetailTeacherHeader'", ImageView.class);
    target.mTvHomeworkDetailTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_homework_detail_teacher_name, "field 'mTvHomeworkDetailTeacherName'", TextView.class);
    target.mTvHomeworkDetailCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_homework_detail_create_time, "field 'mTvHomeworkDetailCreateTime'", TextView.class);
    target.mTvHomeworkDetailSubject = Utils.findRequiredViewAsType(source, R.id.tv_homework_detail_subject, "field 'mTvHomeworkDetailSubject'", TextView.class);
    target.mTvHomeworkDetailKonwledge = Utils.findRequiredViewAsType(source, R.id.tv_homework_detail_konwledge, "field 'mTvHomeworkDetailKonwledge'", TextView.class);
    target.mTvHomeworkDetailFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_homework_detail_finish_time, "field 'mTvHomeworkDetailFinishTime'", TextView.class);
    target.mLlHomeworkDetailContent = Utils.findRequiredViewAsType(source, R.id.ll_homework_detail_content, "field 'mLlHomeworkDetailContent'", LinearLayout.class);
    target.mLlHomeworkDetailZyjl = Utils.findRequiredViewAsType(source, R.id.ll_homework_detail_zyjl, "field 'mLlHomeworkDetailZyjl'", LinearLayout.class);
    target.mActivityHomeworkDetail = Utils.findRequiredViewAsType(source, R.id.activity_homework_detail, "field 'mActivityHomeworkDetail'", LinearLayout.class);
    target.mSvHomeworkDetailScrollview = Utils.findRequiredViewAsType(source, R.id.sv_homework_detail_scrollview, "field 'mSvHomeworkDetailScrollview'", ScrollView.class);
    target.mTvHomeworkDetailRequireDesc = Utils.findRequiredViewAsType(source, R.id.tv_homework_detail_require_desc, "field 'mTvHomeworkDetailRequireDesc'", TextView.class);
    target.mTvHomeworkDetailAttachmentDesc = Utils.findRequiredViewAsType(source, R.id.tv_homework_detail_attachment_desc, "field 'mTvHomeworkDetailAttachmentDesc'", TextView.class);
    target.mRevHomeworkDetailAttachment = Utils.findRequiredViewAsType(source, R.id.rev_homework_detail_attachment, "field 'mRevHomeworkDetailAttachment'", RecyclerView.class);
    target.mLlHomeworkDetailRequireContent = Utils.findRequiredViewAsType(source, R.id.ll_homework_detail_require_content, "field 'mLlHomeworkDetailRequireContent'", LinearLayout.class);
    target.mTvHomeworkDetailListenerAttachmentDesc = Utils.findRequiredViewAsType(source, R.id.tv_homework_detail_listener_attachment_desc, "field 'mTvHomeworkDetailListenerAttachmentDesc'", TextView.class);
    target.mRevHomeworkDetailListenerAttachment = Utils.findRequiredViewAsType(source, R.id.rev_homework_detail_listener_attachment, "field 'mRevHomeworkDetailListenerAttachment'", RecyclerView.class);
    // The answer button is both a field and a click source, so it is bound the same way as the
    // back image.
    view = Utils.findRequiredView(source, R.id.tv_publish_homework, "field 'mTvPublishHomework' and method 'onClick'");
    target.mTvPublishHomework = Utils.castView(view, R.id.tv_publish_homework, "field 'mTvPublishHomework'", TextView.class);
    view2131298164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After unbind, every bound field is null, so any later use of these fields in the activity
    // finds null.
    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightBtn = null;
    target.mTvHomeworkDetailTitle = null;
    target.mIvHomeworkDetailTeacherHeader = null;
    target.mTvHomeworkDetailTeacherName = null;
    target.mTvHomeworkDetailCreateTime = null;
    target.mTvHomeworkDetailSubject = null;
    target.mTvHomeworkDetailKonwledge = null;
    target.mTvHomeworkDetailFinishTime = null;
    target.mLlHomeworkDetailContent = null;
    target.mLlHomeworkDetailZyjl = null;
    target.mActivityHomeworkDetail = null;
    target.mSvHomeworkDetailScrollview = null;
    target.mTvHomeworkDetailRequireDesc = null;
    target.mTvHomeworkDetailAttachmentDesc = null;
    target.mRevHomeworkDetailAttachment = null;
    target.mLlHomeworkDetailRequireContent = null;
    target.mTvHomeworkDetailListenerAttachmentDesc = null;
    target.mRevHomeworkDetailListenerAttachment = null;
    target.mTvPublishHomework = null;

    // The listeners are cleared before the references are dropped, because these saved references
    // are the only way to reach the two views.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131298164.setOnClickListener(null);
    view2131298164 = null;

    // Clearing target marks this binding as spent for the check at the start of unbind.
    this.target = null;
  }
}
