/*
 * Connects N2PenCorrectActivity's annotated fields and its onClick handler to the inflated views.
 * The constructor finds each required view in source, casts it and stores it on the target. For
 * the five clickable ids it installs a DebouncingOnClickListener that forwards to target.onClick.
 * Those clickable views are also kept in private fields so unbind can detach their listeners
 * later. unbind nulls the target's view fields, clears every listener, then drops the target, so a
 * second call throws.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

/**
 * A null target marks the bindings as already cleared; unbind checks it first.
 */
public class N2PenCorrectActivity_ViewBinding<T extends N2PenCorrectActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these keeps one clickable view only so unbind can remove its listener.
   */
  private View view2131296760;

  private View view2131297419;

  private View view2131297405;

  private View view2131296818;

  private View view2131296819;

  @UiThread
  public N2PenCorrectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method involved, and findRequiredView uses it in
    // the exception it throws when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mBakImg' and method 'onClick'");
    target.mBakImg = Utils.castView(view, R.id.id_back_img, "field 'mBakImg'", ImageView.class);
    view2131296760 = view;
    // ButterKnife's debouncing listener drops a click that follows too closely after the previous
    // one, so fast double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_stu_model, "field 'mStuModel' and method 'onClick'");
    target.mStuModel = Utils.castView(view, R.id.rb_stu_model, "field 'mStuModel'", RadioButton.class);
    view2131297419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_que_model, "field 'mQuestionModel' and method 'onClick'");
    target.mQuestionModel = Utils.castView(view, R.id.rb_que_model, "field 'mQuestionModel'", RadioButton.class);
    view2131297405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are found and cast in one step, with no listener and no saved
    // reference.
    target.mList = Utils.findRequiredViewAsType(source, R.id.id_content_list, "field 'mList'", ListView.class);
    target.mStuHeader = Utils.findRequiredViewAsType(source, R.id.id_stu_mode_header, "field 'mStuHeader'", LinearLayout.class);
    target.mQueHeader = Utils.findRequiredViewAsType(source, R.id.id_item_mode_header, "field 'mQueHeader'", LinearLayout.class);
    target.mTxtHomeworkName = Utils.findRequiredViewAsType(source, R.id.id_homework_name, "field 'mTxtHomeworkName'", TextView.class);
    target.mHighRate = Utils.findRequiredViewAsType(source, R.id.id_high_rate, "field 'mHighRate'", TextView.class);
    target.mLowRate = Utils.findRequiredViewAsType(source, R.id.id_low_rate, "field 'mLowRate'", TextView.class);
    target.mAveRate = Utils.findRequiredViewAsType(source, R.id.id_ave_rate, "field 'mAveRate'", TextView.class);
    // The two order buttons have no field on the activity; only the listener is attached.
    view = Utils.findRequiredView(source, R.id.id_order_correct, "method 'onClick'");
    view2131296818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_order_num, "method 'onClick'");
    view2131296819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise hit the nulled fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBakImg = null;
    target.mStuModel = null;
    target.mQuestionModel = null;
    target.mList = null;
    target.mStuHeader = null;
    target.mQueHeader = null;
    target.mTxtHomeworkName = null;
    target.mHighRate = null;
    target.mLowRate = null;
    target.mAveRate = null;

    // Removing the listeners stops the views from holding the target through the anonymous
    // listeners after unbinding.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131297419.setOnClickListener(null);
    view2131297419 = null;
    view2131297405.setOnClickListener(null);
    view2131297405 = null;
    view2131296818.setOnClickListener(null);
    view2131296818 = null;
    view2131296819.setOnClickListener(null);
    view2131296819 = null;

    this.target = null;
  }
}
