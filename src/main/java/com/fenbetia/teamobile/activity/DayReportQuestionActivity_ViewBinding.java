/*
 * Binds the views of DayReportQuestionActivity to its fields and wires the back image to
 * onViewClicked, then clears them all again in unbind. The constructor looks up every view in
 * source, so the layout holding these ids must already be inflated. unbind undoes the same work
 * and may run only once.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.looedu.homework_lib.component.HorizontallyRecyclerView;
import com.fenbetia.teamobile.R;

public class DayReportQuestionActivity_ViewBinding<T extends DayReportQuestionActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back image so unbind can remove the click listener set on it.
   */
  private View view2131296760;

  @UiThread
  public DayReportQuestionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    // The debouncing listener drops a second click that lands right after the first, so a double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", ImageView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", LinearLayout.class);
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
    target.mRcvQuestion = Utils.findRequiredViewAsType(source, R.id.rcv_question, "field 'mRcvQuestion'", HorizontallyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mTvCenter = null;
    target.mIdTitleRightBtn = null;
    target.mIdTitleRightDesc = null;
    target.mRlRight = null;
    target.mLlTitleBarContent = null;
    target.mRcvQuestion = null;

    // Removing the listener also drops the reference it holds to the target activity.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;

    this.target = null;
  }
}
