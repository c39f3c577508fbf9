/*
 * Binds SubjectCorrectResultFragment's list, empty-message view and four tab text views from
 * source. Each tab gets a debounced click listener that passes the tapped view to onViewClicked,
 * which uses the view's id to pick the tab. Each tab view is kept in its own field so that unbind
 * can detach all four listeners. unbind then clears the fragment's fields and target, and a second
 * call throws IllegalStateException.
 */
package com.fenbetia.teamobile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class SubjectCorrectResultFragment_ViewBinding<T extends SubjectCorrectResultFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the whole-class tab view for unbind; the next three fields do the same for the right,
   * wrong and other tabs.
   */
  private View view2131297868;

  private View view2131298210;

  private View view2131298356;

  private View view2131298146;

  @UiThread
  public SubjectCorrectResultFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRcvStudentList = Utils.findRequiredViewAsType(source, R.id.rcv_student_list, "field 'mRcvStudentList'", RecyclerView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    // findRequiredView throws if the id is missing, and castView throws if the view is not a
    // TextView; both name the field in the error message.
    view = Utils.findRequiredView(source, R.id.tv_all_stu, "field 'mTvAllStu' and method 'onViewClicked'");
    target.mTvAllStu = Utils.castView(view, R.id.tv_all_stu, "field 'mTvAllStu'", TextView.class);
    view2131297868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked tab, passed on so that onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_stu, "field 'mTvRightStu' and method 'onViewClicked'");
    target.mTvRightStu = Utils.castView(view, R.id.tv_right_stu, "field 'mTvRightStu'", TextView.class);
    view2131298210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wrong_stu, "field 'mTvWrongStu' and method 'onViewClicked'");
    target.mTvWrongStu = Utils.castView(view, R.id.tv_wrong_stu, "field 'mTvWrongStu'", TextView.class);
    view2131298356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_stu, "field 'mTvOtherStu' and method 'onViewClicked'");
    target.mTvOtherStu = Utils.castView(view, R.id.tv_other_stu, "field 'mTvOtherStu'", TextView.class);
    view2131298146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice: target is null only after an unbind has completed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mRcvStudentList = null;
    target.mTvEmpty = null;
    target.mTvAllStu = null;
    target.mTvRightStu = null;
    target.mTvWrongStu = null;
    target.mTvOtherStu = null;

    // Each listener holds target, so leaving one set would keep the fragment reachable from its
    // view after unbinding.
    view2131297868.setOnClickListener(null);
    view2131297868 = null;
    view2131298210.setOnClickListener(null);
    view2131298210 = null;
    view2131298356.setOnClickListener(null);
    view2131298356 = null;
    view2131298146.setOnClickListener(null);
    view2131298146 = null;

    this.target = null;
  }
}
