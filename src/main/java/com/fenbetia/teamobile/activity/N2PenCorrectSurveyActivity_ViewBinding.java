/*
 * Wires the survey-correction screen's layout into its activity. The constructor finds sixteen
 * views in the given root and stores each one in the matching field of the target. Five of those
 * views also get a debounced click listener, and all five call the same target method,
 * onViewClicked, which must tell them apart by the view passed in. unbind reverses this: it nulls
 * the target's fields, detaches the five listeners and drops the target, so a binding can be
 * unbound only once.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class N2PenCorrectSurveyActivity_ViewBinding<T extends N2PenCorrectSurveyActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * These five view fields keep the clickable views only so that unbind can remove their
   * listeners, because unbind nulls the target's own fields before it reaches them.
   */
  private View view2131296760;

  private View view2131296855;

  private View view2131297931;

  private View view2131297940;

  private View view2131297833;

  @UiThread
  public N2PenCorrectSurveyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so every view bound here must exist
    // in the inflated layout; the string only names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, the declared type of the target
    // field.
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // has processed the current one, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A view that needs only a field and no click handler is found and cast in one step with
    // findRequiredViewAsType.
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc' and method 'onViewClicked'");
    target.mIdTitleRightDesc = Utils.castView(view, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    view2131296855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mIdTitleRightBtn is bound as a field only; its clicks are not routed to onViewClicked by
    // this binding.
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
    target.mTvHomeworkName = Utils.findRequiredViewAsType(source, R.id.tv_homework_name, "field 'mTvHomeworkName'", TextView.class);
    target.mTvClassSubject = Utils.findRequiredViewAsType(source, R.id.tv_class_subject, "field 'mTvClassSubject'", TextView.class);
    target.mIvConnectState = Utils.findRequiredViewAsType(source, R.id.iv_connect_state, "field 'mIvConnectState'", ImageView.class);
    target.mTvConnectState = Utils.findRequiredViewAsType(source, R.id.tv_connect_state, "field 'mTvConnectState'", TextView.class);
    target.mIvBatteryState = Utils.findRequiredViewAsType(source, R.id.iv_battery_state, "field 'mIvBatteryState'", ImageView.class);
    target.mTvBatteryState = Utils.findRequiredViewAsType(source, R.id.tv_battery_state, "field 'mTvBatteryState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_connect_pen, "field 'mTvConnectPen' and method 'onViewClicked'");
    target.mTvConnectPen = Utils.castView(view, R.id.tv_connect_pen, "field 'mTvConnectPen'", TextView.class);
    view2131297931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_correct_result, "field 'mTvCorrectResult' and method 'onViewClicked'");
    target.mTvCorrectResult = Utils.castView(view, R.id.tv_correct_result, "field 'mTvCorrectResult'", TextView.class);
    view2131297940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvUseTime = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'mTvUseTime'", TextView.class);
    target.mLlUseTimeContent = Utils.findRequiredViewAsType(source, R.id.ll_use_time_content, "field 'mLlUseTimeContent'", LinearLayout.class);
    // tvRecognizeTest is the fifth and last view routed to onViewClicked, so that method can
    // receive five different view ids.
    view = Utils.findRequiredView(source, R.id.tvRecognizeTest, "field 'tvRecognizeTest' and method 'onViewClicked'");
    target.tvRecognizeTest = Utils.castView(view, R.id.tvRecognizeTest, "field 'tvRecognizeTest'", TextView.class);
    view2131297833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is read once, so the null check and the field clearing below use the same
    // target.
    T target = this.target;
    // A second call finds target already null and fails here, before it touches any views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling every bound field stops the activity from holding views of its torn-down layout.
    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mLlTitleBarContent = null;
    target.mTvHomeworkName = null;
    target.mTvClassSubject = null;
    target.mIvConnectState = null;
    target.mTvConnectState = null;
    target.mIvBatteryState = null;
    target.mTvBatteryState = null;
    target.mTvConnectPen = null;
    target.mTvCorrectResult = null;
    target.mTvUseTime = null;
    target.mLlUseTimeContent = null;
    target.tvRecognizeTest = null;

    // Detaching each listener removes the anonymous class's reference to the target before the
    // stored view is dropped.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296855.setOnClickListener(null);
    view2131296855 = null;
    view2131297931.setOnClickListener(null);
    view2131297931 = null;
    view2131297940.setOnClickListener(null);
    view2131297940 = null;
    view2131297833.setOnClickListener(null);
    view2131297833 = null;

    // Clearing target last marks the binding as used up for the check at the top of unbind.
    this.target = null;
  }
}
