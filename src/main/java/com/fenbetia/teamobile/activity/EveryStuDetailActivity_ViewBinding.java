/*
 * Connects EveryStuDetailActivity's annotated fields to views found inside the given source view,
 * and later clears them. The constructor looks up each required view and casts it to its field
 * type; a missing or wrongly typed view makes the lookup fail with a message built from the
 * description string. Only the back image gets a click listener, and it forwards to target.onClick
 * through a listener that filters rapid repeat clicks. unbind can run only once: it nulls every
 * field, detaches the listener and clears target.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class EveryStuDetailActivity_ViewBinding<T extends EveryStuDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener from the back image.
   */
  private View view2131296760;

  @UiThread
  public EveryStuDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a failed lookup reports everything
    // that depends on this view.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'idBackImg' and method 'onClick'");
    target.idBackImg = Utils.castView(view, R.id.id_back_img, "field 'idBackImg'", ImageView.class);
    view2131296760 = view;
    // The listener captures target, so it holds the activity until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title text is looked up but, unlike the back image, given no listener, so its case in
    // onClick is not reached from here.
    target.idTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'idTitleTxt'", TextView.class);
    target.rbStuModel = Utils.findRequiredViewAsType(source, R.id.rb_stu_model, "field 'rbStuModel'", RadioButton.class);
    target.rbQueModel = Utils.findRequiredViewAsType(source, R.id.rb_que_model, "field 'rbQueModel'", RadioButton.class);
    target.rgModel = Utils.findRequiredViewAsType(source, R.id.rg_model, "field 'rgModel'", RadioGroup.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", Space.class);
    target.tvStunameNum = Utils.findRequiredViewAsType(source, R.id.tv_stuname_num, "field 'tvStunameNum'", TextView.class);
    target.tvStuState = Utils.findRequiredViewAsType(source, R.id.tv_stu_state, "field 'tvStuState'", TextView.class);
    target.tvQueNum = Utils.findRequiredViewAsType(source, R.id.tv_que_num, "field 'tvQueNum'", TextView.class);
    target.tvRightNum = Utils.findRequiredViewAsType(source, R.id.tv_right_num, "field 'tvRightNum'", TextView.class);
    target.tvErrowNum = Utils.findRequiredViewAsType(source, R.id.tv_errow_num, "field 'tvErrowNum'", TextView.class);
    target.tvRightRate = Utils.findRequiredViewAsType(source, R.id.tv_right_rate, "field 'tvRightRate'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Since target is cleared at the end, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idBackImg = null;
    target.idTitleTxt = null;
    target.rbStuModel = null;
    target.rbQueModel = null;
    target.rgModel = null;
    target.rlRight = null;
    target.tvStunameNum = null;
    target.tvStuState = null;
    target.tvQueNum = null;
    target.tvRightNum = null;
    target.tvErrowNum = null;
    target.tvRightRate = null;
    target.viewpager = null;
    target.tvContent = null;

    // Removing the listener drops the captured reference to the activity.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;

    this.target = null;
  }
}
