/*
 * Connects the views of a TRsHomeworkListActivity to its fields and later disconnects them. The
 * constructor finds each view in source by id, casts it to the field's type and assigns it to
 * target. The back image and the iv_detail image also forward clicks to target.onViewClicked,
 * whose switch handles exactly those two ids. unbind clears every field and both listeners, and
 * may run only once.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class TRsHomeworkListActivity_ViewBinding<T extends TRsHomeworkListActivity> implements Unbinder {
  /**
   * Null after unbind; this is the check that rejects a second unbind.
   */
  protected T target;

  /**
   * Held so that unbind can remove the click listener from the back image.
   */
  private View view2131296760;

  /**
   * Held so that unbind can remove the click listener from the iv_detail image.
   */
  private View view2131296924;

  @UiThread
  public TRsHomeworkListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Both lookup calls throw IllegalStateException naming the field when the id is missing or the
    // view has the wrong type, so the activity never receives a null bound field.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", ImageView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", LinearLayout.class);
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
    target.mTvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'mTvSubject'", TextView.class);
    target.mTvGradeTerm = Utils.findRequiredViewAsType(source, R.id.tv_grade_term, "field 'mTvGradeTerm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_detail, "field 'mIvDetail' and method 'onViewClicked'");
    target.mIvDetail = Utils.castView(view, R.id.iv_detail, "field 'mIvDetail'", ImageView.class);
    view2131296924 = view;
    // Debounced: further clicks are ignored until a runnable posted by the accepted click has run,
    // so taps in quick succession do not all flip showDetail.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvMaterialVersion = Utils.findRequiredViewAsType(source, R.id.tv_material_version, "field 'mTvMaterialVersion'", TextView.class);
    target.mRcvHomeworkList = Utils.findRequiredViewAsType(source, R.id.rcv_homework_list, "field 'mRcvHomeworkList'", RecyclerView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mTvCenter = null;
    target.mIdTitleRightBtn = null;
    target.mIdTitleRightDesc = null;
    target.mRlRight = null;
    target.mLlTitleBarContent = null;
    target.mTvSubject = null;
    target.mTvGradeTerm = null;
    target.mIvDetail = null;
    target.mTvMaterialVersion = null;
    target.mRcvHomeworkList = null;
    target.mTvEmpty = null;

    // The listeners capture target, so removing them stops the detached views from holding on to
    // the activity.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296924.setOnClickListener(null);
    view2131296924 = null;

    this.target = null;
  }
}
