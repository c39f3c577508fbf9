/*
 * Ties ClassInfoManageActivity's annotated fields to the matching views under a source view. It
 * sends clicks on the back image, the class-picker area and the copy label to the activity's
 * onViewClicked, which switches on the view id. unbind clears every field and listener, and it can
 * run only once.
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

public class ClassInfoManageActivity_ViewBinding<T extends ClassInfoManageActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View idBackImgView;

  private View rlRightView;

  private View tvCopyView;

  @UiThread
  public ClassInfoManageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The error message names both the field and onViewClicked, because the back image supplies a
    // field and a click route.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    idBackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    // rl_right is the area that opens the class picker. The picker is anchored under
    // mLlTitleBarContent, which is bound just below.
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'mRlRight' and method 'onViewClicked'");
    target.mRlRight = Utils.castView(view, R.id.rl_right, "field 'mRlRight'", LinearLayout.class);
    rlRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
    // The copy label is clickable as well; onViewClicked sends its click to copyClassCode.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'mTvCopy' and method 'onViewClicked'");
    target.mTvCopy = Utils.castView(view, R.id.tv_copy, "field 'mTvCopy'", TextView.class);
    tvCopyView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not open the
    // picker or copy twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvClassInfo = Utils.findRequiredViewAsType(source, R.id.tv_class_info, "field 'mTvClassInfo'", TextView.class);
    target.mTvClassCode = Utils.findRequiredViewAsType(source, R.id.tv_class_code, "field 'mTvClassCode'", TextView.class);
    target.mRcvClassMemberContent = Utils.findRequiredViewAsType(source, R.id.rcv_class_member_content, "field 'mRcvClassMemberContent'", RecyclerView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mRlRight = null;
    target.mLlTitleBarContent = null;
    target.mTvCopy = null;
    target.mTvClassInfo = null;
    target.mTvClassCode = null;
    target.mRcvClassMemberContent = null;
    target.mTvEmpty = null;

    // Clearing these listeners drops the views' references to the activity held through the click
    // callbacks.
    idBackImgView.setOnClickListener(null);
    idBackImgView = null;
    rlRightView.setOnClickListener(null);
    rlRightView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;

    this.target = null;
  }
}
