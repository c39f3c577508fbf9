/*
 * Ties CurriculumScheduleActivity's annotated fields to views in its layout. Only the back image
 * gets a click handler; the title texts, right button and PhotoView are looked up and cast but not
 * wired. Each lookup fails with an exception if the view is missing or of the wrong type. unbind
 * clears every field and the one listener, and may be called only once.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.looedu.homework_lib.widget.photoView.PhotoView;
import com.fenbetia.teamobile.R;

public class CurriculumScheduleActivity_ViewBinding<T extends CurriculumScheduleActivity> implements Unbinder {
  protected T target;

  /**
   * The back image view, kept only so unbind can remove its click listener.
   */
  private View view2131296760;

  @UiThread
  public CurriculumScheduleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onClick'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    // Repeated quick taps on the back image reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    // The right-side title text and button are bound as required views, so the layout must contain
    // them even though this screen never uses them.
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    target.mTvCurriculumScheduleSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_curriculum_schedule_school_name, "field 'mTvCurriculumScheduleSchoolName'", TextView.class);
    target.mTvCurriculumScheduleClassName = Utils.findRequiredViewAsType(source, R.id.tv_curriculum_schedule_class_name, "field 'mTvCurriculumScheduleClassName'", TextView.class);
    target.mTvCurriculumScheduleUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_curriculum_schedule_update_time, "field 'mTvCurriculumScheduleUpdateTime'", TextView.class);
    target.mPvCurriculumScheduleImg = Utils.findRequiredViewAsType(source, R.id.pv_curriculum_schedule_img, "field 'mPvCurriculumScheduleImg'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mTvCurriculumScheduleSchoolName = null;
    target.mTvCurriculumScheduleClassName = null;
    target.mTvCurriculumScheduleUpdateTime = null;
    target.mPvCurriculumScheduleImg = null;

    // Removing the listener drops the anonymous handler, which holds the activity through target.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;

    this.target = null;
  }
}
