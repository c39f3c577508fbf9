/*
 * Connects the views of EveryQueDeatailActivity's layout to its fields, and wires up click
 * handling that unbind later removes. The constructor looks up each view by id inside source,
 * casts it to the field's type and stores it on target. The back image and the title text also get
 * debounced listeners that forward to target.onClick. unbind clears every field and both listeners
 * and then drops target, so each binding can be released only once.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class EveryQueDeatailActivity_ViewBinding<T extends EveryQueDeatailActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null target is how unbind recognises
   * a binding that has already been released.
   */
  protected T target;

  /**
   * Held apart from target.idBackImg so unbind can still detach the listener after it has nulled
   * the field on target.
   */
  private View idBackImgView;

  private View idTitleTxtView;

  @UiThread
  public EveryQueDeatailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView throws and names the field and method from this
    // description, so a layout without id_back_img fails at bind time instead of later on a null
    // field.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'idBackImg' and method 'onClick'");
    target.idBackImg = Utils.castView(view, R.id.id_back_img, "field 'idBackImg'", ImageView.class);
    idBackImgView = view;
    // The anonymous listener captures target and passes on the clicked view, so the shared onClick
    // is told whether the back image or the title text was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_title_txt, "field 'idTitleTxt' and method 'onClick'");
    target.idTitleTxt = Utils.castView(view, R.id.id_title_txt, "field 'idTitleTxt'", TextView.class);
    idTitleTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get no listener, so a single call both finds and casts each one; a view of a
    // different type from the one declared fails here, with the field name in the message.
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.idTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'idTitleRightBtn'", ImageView.class);
    target.idTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'idTitleRightDesc'", TextView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", LinearLayout.class);
    target.llTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'llTitleBarContent'", LinearLayout.class);
    target.tvRightNum = Utils.findRequiredViewAsType(source, R.id.tv_right_num, "field 'tvRightNum'", TextView.class);
    target.tvErrorNum = Utils.findRequiredViewAsType(source, R.id.tv_error_num, "field 'tvErrorNum'", TextView.class);
    target.tvRightRate = Utils.findRequiredViewAsType(source, R.id.tv_right_rate, "field 'tvRightRate'", TextView.class);
    target.lvEveryQue = Utils.findRequiredViewAsType(source, R.id.lv_every_que, "field 'lvEveryQue'", ListView.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    target.rbRight = Utils.findRequiredViewAsType(source, R.id.rb_right, "field 'rbRight'", RadioButton.class);
    target.rbError = Utils.findRequiredViewAsType(source, R.id.rb_error, "field 'rbError'", RadioButton.class);
    target.rbOther = Utils.findRequiredViewAsType(source, R.id.rb_other, "field 'rbOther'", RadioButton.class);
    target.rgStuModel = Utils.findRequiredViewAsType(source, R.id.rg_stu_model, "field 'rgStuModel'", RadioGroup.class);
    target.tvQueOrder = Utils.findRequiredViewAsType(source, R.id.tv_que_order, "field 'tvQueOrder'", TextView.class);
    target.tvStuNum = Utils.findRequiredViewAsType(source, R.id.tv_stu_num, "field 'tvStuNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idBackImg = null;
    target.idTitleTxt = null;
    target.tvCenter = null;
    target.idTitleRightBtn = null;
    target.idTitleRightDesc = null;
    target.rlRight = null;
    target.llTitleBarContent = null;
    target.tvRightNum = null;
    target.tvErrorNum = null;
    target.tvRightRate = null;
    target.lvEveryQue = null;
    target.rbAll = null;
    target.rbRight = null;
    target.rbError = null;
    target.rbOther = null;
    target.rgStuModel = null;
    target.tvQueOrder = null;
    target.tvStuNum = null;

    // Each listener holds target, so removing it stops a view that outlives the activity from
    // keeping the activity reachable.
    idBackImgView.setOnClickListener(null);
    idBackImgView = null;
    idTitleTxtView.setOnClickListener(null);
    idTitleTxtView = null;

    // Cleared only after every field and listener is released, so the null check above means a
    // fully released binding.
    this.target = null;
  }
}
