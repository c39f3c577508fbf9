/*
 * Binds ScoreCardHistoryDetailActivity's views into its fields with ButterKnife and routes taps on
 * the back image to the activity's no-argument onViewClicked. The constructor performs every
 * lookup, and unbind clears the fields and the listener. After unbind the object is spent, and a
 * second call throws IllegalStateException.
 */
package com.fenbetia.teamobile.activity.scorecard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class ScoreCardHistoryDetailActivity_ViewBinding<T extends ScoreCardHistoryDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can take the back image's click listener off again.
   */
  private View idBackImgView;

  @UiThread
  public ScoreCardHistoryDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with an exception carrying this description if the layout lacks the id. The
    // description names both the field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    idBackImgView = view;
    // The debouncing listener drops a repeat tap that comes before the first is handled, so a fast
    // double tap on back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view argument is dropped because the handler takes none.
        target.onViewClicked();
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mPageCount = Utils.findRequiredViewAsType(source, R.id.page_count, "field 'mPageCount'", TextView.class);
    target.mFinishCount = Utils.findRequiredViewAsType(source, R.id.finish_count, "field 'mFinishCount'", TextView.class);
    target.mOtherCount = Utils.findRequiredViewAsType(source, R.id.other_count, "field 'mOtherCount'", TextView.class);
    // The radio buttons and group are bound only as fields. Their labels and check-change listener
    // are set in the activity, and this binding adds no listener to them.
    target.mCalibErrCount = Utils.findRequiredViewAsType(source, R.id.calib_err_count, "field 'mCalibErrCount'", RadioButton.class);
    target.mWarningCount = Utils.findRequiredViewAsType(source, R.id.warning_count, "field 'mWarningCount'", RadioButton.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", RadioGroup.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", RecyclerView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", LinearLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field ends the activity's hold on its views.
    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mLlTitleBarContent = null;
    target.mDate = null;
    target.mPageCount = null;
    target.mFinishCount = null;
    target.mOtherCount = null;
    target.mCalibErrCount = null;
    target.mWarningCount = null;
    target.mTab = null;
    target.mBanner = null;
    target.mEmpty = null;
    target.mTvEmpty = null;

    // With the listener removed, the back view no longer calls into the activity.
    idBackImgView.setOnClickListener(null);
    idBackImgView = null;

    this.target = null;
  }
}
