/*
 * Butter Knife view binding for the student-mode correction screen. The constructor looks up each
 * required view in the source layout and stores it on the target's fields. Two sort labels also
 * get debounced click listeners that call the target's onViewClicked. unbind reverses this by
 * nulling the fields, detaching those two listeners and dropping the target; a second call throws.
 */
package com.fenbetia.teamobile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

/**
 * Generic on the target type, so any subclass of N2PenCorrectStuMode can use the same binding.
 */
public class N2PenCorrectStuMode_ViewBinding<T extends N2PenCorrectStuMode> implements Unbinder {
  protected T target;

  /**
   * Kept separately so unbind can detach the listener after the target's fields are already
   * nulled.
   */
  private View viewTvOrderRight;

  private View viewTvOrderStuNum;

  @UiThread
  public N2PenCorrectStuMode_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in that error.
    target.mTvHomeworkName = Utils.findRequiredViewAsType(source, R.id.tv_homework_name, "field 'mTvHomeworkName'", TextView.class);
    target.mTvHighRate = Utils.findRequiredViewAsType(source, R.id.tv_high_rate, "field 'mTvHighRate'", TextView.class);
    target.mTvLowRate = Utils.findRequiredViewAsType(source, R.id.tv_low_rate, "field 'mTvLowRate'", TextView.class);
    target.mTvAveRate = Utils.findRequiredViewAsType(source, R.id.tv_ave_rate, "field 'mTvAveRate'", TextView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
    target.mIdStuModeHeader = Utils.findRequiredViewAsType(source, R.id.id_stu_mode_header, "field 'mIdStuModeHeader'", LinearLayout.class);
    target.mRcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'mRcvContent'", RecyclerView.class);
    View view;
    // Looked up and cast in separate steps because the same view is both stored as a field and
    // used as a click source.
    view = Utils.findRequiredView(source, R.id.tv_order_right, "field 'mTvOrderRight' and method 'onViewClicked'");
    target.mTvOrderRight = Utils.castView(view, R.id.tv_order_right, "field 'mTvOrderRight'", TextView.class);
    viewTvOrderRight = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the main
    // thread's next pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both sort labels call the same method with the clicked view, so that handler must tell
        // them apart by the view it gets.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_stu_num, "field 'mTvOrderStuNum' and method 'onViewClicked'");
    target.mTvOrderStuNum = Utils.castView(view, R.id.tv_order_stu_num, "field 'mTvOrderStuNum'", TextView.class);
    viewTvOrderStuNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIdSortGroup = Utils.findRequiredViewAsType(source, R.id.id_sort_group, "field 'mIdSortGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvHomeworkName = null;
    target.mTvHighRate = null;
    target.mTvLowRate = null;
    target.mTvAveRate = null;
    target.mTextView = null;
    target.mIdStuModeHeader = null;
    target.mRcvContent = null;
    target.mTvOrderRight = null;
    target.mTvOrderStuNum = null;
    target.mIdSortGroup = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // fragment reachable.
    viewTvOrderRight.setOnClickListener(null);
    viewTvOrderRight = null;
    viewTvOrderStuNum.setOnClickListener(null);
    viewTvOrderStuNum = null;

    this.target = null;
  }
}
