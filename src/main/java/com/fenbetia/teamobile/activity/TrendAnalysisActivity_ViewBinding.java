/*
 * Butter Knife binding for TrendAnalysisActivity that finds the layout's views, casts them into
 * the activity's fields and routes clicks on the back image, title text and right-hand area to the
 * activity's onClick. The constructor performs all lookups in one pass, and unbind reverses it by
 * clearing the fields, detaching the click listeners and dropping the target.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class TrendAnalysisActivity_ViewBinding<T extends TrendAnalysisActivity> implements Unbinder {
  /**
   * Set to null by unbind, and that null is what makes a second unbind call fail.
   */
  protected T target;

  /**
   * The clickable views are kept so unbind can remove the listeners it attached.
   */
  private View backImgClickView;

  private View titleTxtClickView;

  private View rlRightClickView;

  @UiThread
  public TrendAnalysisActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Required lookups fail with an exception naming the field when the id is absent from source,
    // instead of leaving the field null.
    target.mLlTitleContent = Utils.findRequiredViewAsType(source, R.id.ll_title_content, "field 'mLlTitleContent'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'idBackImg' and method 'onClick'");
    target.idBackImg = Utils.castView(view, R.id.id_back_img, "field 'idBackImg'", ImageView.class);
    backImgClickView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, and all three
    // listeners call the same onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_title_txt, "field 'idTitleTxt' and method 'onClick'");
    target.idTitleTxt = Utils.castView(view, R.id.id_title_txt, "field 'idTitleTxt'", TextView.class);
    titleTxtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are bound without listeners, so their clicks are not routed to onClick.
    target.rbStuModel = Utils.findRequiredViewAsType(source, R.id.rb_stu_model, "field 'rbStuModel'", RadioButton.class);
    target.rbQueModel = Utils.findRequiredViewAsType(source, R.id.rb_que_model, "field 'rbQueModel'", RadioButton.class);
    target.rgModel = Utils.findRequiredViewAsType(source, R.id.rg_model, "field 'rgModel'", RadioGroup.class);
    target.idTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'idTitleRightBtn'", ImageView.class);
    target.idTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'idTitleRightDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'rlRight' and method 'onClick'");
    target.rlRight = Utils.castView(view, R.id.rl_right, "field 'rlRight'", LinearLayout.class);
    rlRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlTitleContent = null;
    target.idBackImg = null;
    target.idTitleTxt = null;
    target.rbStuModel = null;
    target.rbQueModel = null;
    target.rgModel = null;
    target.idTitleRightBtn = null;
    target.idTitleRightDesc = null;
    target.rlRight = null;
    target.framelayout = null;

    // Removing the listeners means the views no longer hold the anonymous classes that capture
    // target.
    backImgClickView.setOnClickListener(null);
    backImgClickView = null;
    titleTxtClickView.setOnClickListener(null);
    titleTxtClickView = null;
    rlRightClickView.setOnClickListener(null);
    rlRightClickView = null;

    this.target = null;
  }
}
