/*
 * Connects TeacherRemarkActivity's view fields to the views of an inflated layout by id and sends
 * taps on the back image to onViewClicked. The constructor fills every field. unbind undoes this
 * by nulling the fields and removing the click listener, and a second unbind throws
 * IllegalStateException.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;
import com.github.mikephil.charting.charts.HorizontalBarChart;

public class TeacherRemarkActivity_ViewBinding<T extends TeacherRemarkActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the back image's click listener.
   */
  private View viewIdBackImg;

  @UiThread
  public TeacherRemarkActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the quoted text names the
    // field and method in that message.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    viewIdBackImg = view;
    // The debounced listener ignores taps that arrive before the previous one is reset, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
    target.mTvYearInfo = Utils.findRequiredViewAsType(source, R.id.tv_year_info, "field 'mTvYearInfo'", TextView.class);
    target.mRcvClassRemark = Utils.findRequiredViewAsType(source, R.id.rcv_class_remark, "field 'mRcvClassRemark'", RecyclerView.class);
    target.mBcRemark = Utils.findRequiredViewAsType(source, R.id.bc_remark, "field 'mBcRemark'", HorizontalBarChart.class);
    target.mScContent = Utils.findRequiredViewAsType(source, R.id.sc_content, "field 'mScContent'", NestedScrollView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks bindings that were already cleared, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mLlTitleBarContent = null;
    target.mTvYearInfo = null;
    target.mRcvClassRemark = null;
    target.mBcRemark = null;
    target.mScContent = null;
    target.mTvEmpty = null;

    viewIdBackImg.setOnClickListener(null);
    viewIdBackImg = null;

    this.target = null;
  }
}
