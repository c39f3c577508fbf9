/*
 * Binds the detail screen's six views by id into CommentStudyDetailActivity's fields and routes
 * clicks on the back image and both radio buttons to its onViewClicked. The constructor does all
 * lookups and listener setup at once, and unbind undoes both, clearing the activity's fields and
 * detaching each listener. A binding can be cleared only once.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class CommentStudyDetailActivity_ViewBinding<T extends CommentStudyDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Views that carry a click listener are kept here so unbind can detach those listeners later.
   */
  private View view2131296760;

  private View view2131297421;

  private View view2131297420;

  @UiThread
  public CommentStudyDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, with a message naming the field and method, when the layout lacks
    // this id, so a missing view surfaces at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    // All three listeners forward to the same onViewClicked, which tells them apart by view id;
    // the debouncing base class filters rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_stu_wrong, "field 'mRbStuWrong' and method 'onViewClicked'");
    target.mRbStuWrong = Utils.castView(view, R.id.rb_stu_wrong, "field 'mRbStuWrong'", RadioButton.class);
    view2131297421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_stu_right, "field 'mRbStuRight' and method 'onViewClicked'");
    target.mRbStuRight = Utils.castView(view, R.id.rb_stu_right, "field 'mRbStuRight'", RadioButton.class);
    view2131297420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The radio group, list and empty text are only assigned, with no click listener.
    target.mRgStudentType = Utils.findRequiredViewAsType(source, R.id.rg_student_type, "field 'mRgStudentType'", RadioGroup.class);
    target.mRcvStudentList = Utils.findRequiredViewAsType(source, R.id.rcv_student_list, "field 'mRcvStudentList'", RecyclerView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException, because target was set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIdBackImg = null;
    target.mRbStuWrong = null;
    target.mRbStuRight = null;
    target.mRgStudentType = null;
    target.mRcvStudentList = null;
    target.mTvEmpty = null;

    // Removing the listeners drops their references to the activity held through target.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131297421.setOnClickListener(null);
    view2131297421 = null;
    view2131297420.setOnClickListener(null);
    view2131297420 = null;
  }
}
