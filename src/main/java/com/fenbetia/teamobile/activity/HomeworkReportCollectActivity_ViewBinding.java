/*
 * Connects the collected-report screen's layout to its activity by looking up each view by id in
 * the given root view and storing it in the target's fields. The back image and both tab labels
 * get a click listener that calls onViewClicked, and these three views are kept in private fields.
 * unbind nulls every bound field, removes the three listeners and drops the target. Any missing id
 * or wrong view class makes the constructor throw, and a second unbind call also throws.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class HomeworkReportCollectActivity_ViewBinding<T extends HomeworkReportCollectActivity> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Back image view, held only so its listener can be removed in unbind.
   */
  private View view2131296760;

  /**
   * Left tab label, held only so its listener can be removed in unbind.
   */
  private View view2131298314;

  /**
   * Right tab label, held only so its listener can be removed in unbind.
   */
  private View view2131298315;

  @UiThread
  public HomeworkReportCollectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_table_left, "field 'mTvTableLeft' and method 'onViewClicked'");
    target.mTvTableLeft = Utils.castView(view, R.id.tv_table_left, "field 'mTvTableLeft'", TextView.class);
    view2131298314 = view;
    // All three listeners call the same method, which switches on the clicked view's id to go back
    // or change mode.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_table_right, "field 'mTvTableRight' and method 'onViewClicked'");
    target.mTvTableRight = Utils.castView(view, R.id.tv_table_right, "field 'mTvTableRight'", TextView.class);
    view2131298315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlTableContent = Utils.findRequiredViewAsType(source, R.id.ll_table_content, "field 'mLlTableContent'", LinearLayout.class);
    target.mRlTableTitleBarContent = Utils.findRequiredViewAsType(source, R.id.rl_table_title_bar_content, "field 'mRlTableTitleBarContent'", RelativeLayout.class);
    // The list and the empty-state text are bound without listeners; the activity toggles their
    // visibility against each other.
    target.mRcvCollectList = Utils.findRequiredViewAsType(source, R.id.rcv_collect_list, "field 'mRcvCollectList'", RecyclerView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mTvTableLeft = null;
    target.mTvTableRight = null;
    target.mLlTableContent = null;
    target.mRlTableTitleBarContent = null;
    target.mRcvCollectList = null;
    target.mTvEmpty = null;

    // Each anonymous listener captures target, so removing it frees the activity even if the views
    // live longer.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131298314.setOnClickListener(null);
    view2131298314 = null;
    view2131298315.setOnClickListener(null);
    view2131298315 = null;

    // Cleared last so the fields above can still be reset and the next unbind call hits the null
    // check.
    this.target = null;
  }
}
