/*
 * Wires ScoreCardHistoryActivity to its layout through ButterKnife. The constructor looks up each
 * view by id, casts it into the activity's matching field and attaches click listeners; unbind
 * reverses all of it. The back image and both sort containers share one click route, the
 * activity's onViewClicked, which tells them apart by view id. The fields are usable only between
 * the constructor and unbind, and unbind may run once, since a second call throws.
 */
package com.fenbetia.teamobile.activity.scorecard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * T lets this binding serve the activity or any subclass of it.
 */
public class ScoreCardHistoryActivity_ViewBinding<T extends ScoreCardHistoryActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the activity's fields
   * are cleared.
   */
  private View idBackImgView;

  private View sortTimeContainerView;

  private View sortWrongCountContainerView;

  @UiThread
  public ScoreCardHistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception carrying this description text when the id is
    // missing from the layout. A layout rename therefore surfaces at binding time rather than as a
    // null field later.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    idBackImgView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap on back runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step.
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
    target.mTitleTerm = Utils.findRequiredViewAsType(source, R.id.title_term, "field 'mTitleTerm'", TextView.class);
    target.mSortTime = Utils.findRequiredViewAsType(source, R.id.sort_time, "field 'mSortTime'", ImageView.class);
    // Same pattern as the back image. The tapped view is passed on so the shared handler can
    // switch on its id.
    view = Utils.findRequiredView(source, R.id.sort_time_container, "field 'mSortTimeContainer' and method 'onViewClicked'");
    target.mSortTimeContainer = Utils.castView(view, R.id.sort_time_container, "field 'mSortTimeContainer'", LinearLayout.class);
    sortTimeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSortWrongCount = Utils.findRequiredViewAsType(source, R.id.sort_wrong_count, "field 'mSortWrongCount'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sort_wrong_count_container, "field 'mSortWrongCountContainer' and method 'onViewClicked'");
    target.mSortWrongCountContainer = Utils.castView(view, R.id.sort_wrong_count_container, "field 'mSortWrongCountContainer'", LinearLayout.class);
    sortWrongCountContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRcvHistory = Utils.findRequiredViewAsType(source, R.id.rcv_history, "field 'mRcvHistory'", RecyclerView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", LinearLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this guards against a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views once the activity no longer
    // needs them.
    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mLlTitleBarContent = null;
    target.mTitleTerm = null;
    target.mSortTime = null;
    target.mSortTimeContainer = null;
    target.mSortWrongCount = null;
    target.mSortWrongCountContainer = null;
    target.mRcvHistory = null;
    target.mEmpty = null;
    target.mRefresh = null;

    // Listeners are removed before the view references are dropped, so after this the views no
    // longer call into the activity.
    idBackImgView.setOnClickListener(null);
    idBackImgView = null;
    sortTimeContainerView.setOnClickListener(null);
    sortTimeContainerView = null;
    sortWrongCountContainerView.setOnClickListener(null);
    sortWrongCountContainerView = null;

    this.target = null;
  }
}
