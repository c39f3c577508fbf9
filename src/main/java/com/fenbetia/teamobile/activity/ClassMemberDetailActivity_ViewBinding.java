/*
 * Connects a ClassMemberDetailActivity to its layout. The constructor looks up each required view
 * in source by id, stores it in the activity's matching field, and sends clicks on the back image
 * and the save text view to onViewClicked. unbind reverses this: it nulls every field, removes
 * both listeners and drops the target. It must run once, after construction.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class ClassMemberDetailActivity_ViewBinding<T extends ClassMemberDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind. A null value means the bindings are
   * gone, so a second unbind throws.
   */
  protected T target;

  /**
   * Keeps the back image view whose listener this binding installed, so unbind can detach it after
   * the activity's own field has been nulled.
   */
  private View view2131296760;

  private View view2131298218;

  @UiThread
  public ClassMemberDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is both stored and given a listener, so it is found once and then cast, not fetched
    // through findRequiredViewAsType. The quoted description only goes into the error message when
    // the lookup fails.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    // Butter Knife's debouncing listener filters rapid repeat clicks before calling doClick. The
    // anonymous class captures target, so the view keeps the activity reachable until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
    target.mEtStuNum = Utils.findRequiredViewAsType(source, R.id.et_stu_num, "field 'mEtStuNum'", EditText.class);
    target.mEtStuName = Utils.findRequiredViewAsType(source, R.id.et_stu_name, "field 'mEtStuName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save_stu_msg, "field 'mTvSaveStuMsg' and method 'onViewClicked'");
    target.mTvSaveStuMsg = Utils.castView(view, R.id.tv_save_stu_msg, "field 'mTvSaveStuMsg'", TextView.class);
    view2131298218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRcvParentContent = Utils.findRequiredViewAsType(source, R.id.rcv_parent_content, "field 'mRcvParentContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mLlTitleBarContent = null;
    target.mEtStuNum = null;
    target.mEtStuName = null;
    target.mTvSaveStuMsg = null;
    target.mRcvParentContent = null;

    // Detaching the listener breaks the view's reference to the captured target. Nulling the field
    // alone would leave that link in place.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131298218.setOnClickListener(null);
    view2131298218 = null;

    this.target = null;
  }
}
