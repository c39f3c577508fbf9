/*
 * Copies the year list, term radio group and buttons, class selector, and cancel and confirm views
 * out of the popup's inflated layout into the target's fields. Clicks on cancel and on confirm
 * both go to the target's onViewClicked. unbind reverses all of this exactly once: it clears every
 * field and detaches both click listeners.
 */
package com.fenbetia.teamobile.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class HomeworkSelectPopu_ViewBinding<T extends HomeworkSelectPopu> implements Unbinder {
  protected T target;

  /**
   * Cancel view, kept only so unbind can remove its listener.
   */
  private View view2131297893;

  /**
   * Confirm view, kept only so unbind can remove its listener.
   */
  private View view2131298313;

  /**
   * Each required lookup throws IllegalStateException, naming the field, if the layout lacks that
   * id or the view has the wrong type.
   */
  @UiThread
  public HomeworkSelectPopu_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRcvYear = Utils.findRequiredViewAsType(source, R.id.rcv_year, "field 'mRcvYear'", RecyclerView.class);
    target.mRgTerm = Utils.findRequiredViewAsType(source, R.id.rg_term, "field 'mRgTerm'", RadioGroup.class);
    target.mRbTermOne = Utils.findRequiredViewAsType(source, R.id.rb_term_one, "field 'mRbTermOne'", RadioButton.class);
    target.mRbTermTwo = Utils.findRequiredViewAsType(source, R.id.rb_term_two, "field 'mRbTermTwo'", RadioButton.class);
    target.mClassSelecter = Utils.findRequiredViewAsType(source, R.id.class_selecter, "field 'mClassSelecter'", ClassSelecter.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'mTvCancle' and method 'onViewClicked'");
    target.mTvCancle = Utils.castView(view, R.id.tv_cancle, "field 'mTvCancle'", TextView.class);
    view2131297893 = view;
    // Both listeners pass on the clicked view, because onViewClicked tells cancel from confirm by
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    view2131298313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Fields are cleared before the listeners are removed. Throwing on a repeat call is what makes a
   * second destroy on the popup fail.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRcvYear = null;
    target.mRgTerm = null;
    target.mRbTermOne = null;
    target.mRbTermTwo = null;
    target.mClassSelecter = null;
    target.mTvCancle = null;
    target.mTvSure = null;

    // Detaching the listeners stops these views from keeping the target reachable through the
    // anonymous listener classes.
    view2131297893.setOnClickListener(null);
    view2131297893 = null;
    view2131298313.setOnClickListener(null);
    view2131298313 = null;

    this.target = null;
  }
}
