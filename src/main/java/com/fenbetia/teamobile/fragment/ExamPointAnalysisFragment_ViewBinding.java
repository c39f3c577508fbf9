/*
 * Connects the fragment's annotated fields to the views in the given layout and routes taps on the
 * confirm button to onViewClicked. unbind reverses every step, and the binding must not be unbound
 * twice.
 */
package com.fenbetia.teamobile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.ClassSelecter;

public class ExamPointAnalysisFragment_ViewBinding<T extends ExamPointAnalysisFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the confirm button view so unbind can remove the click listener set on it.
   */
  private View view2131298313;

  @UiThread
  public ExamPointAnalysisFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: if an id is absent from the layout, binding fails with the quoted
    // field name in the message.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mTvSelectMsg = Utils.findRequiredViewAsType(source, R.id.tv_select_msg, "field 'mTvSelectMsg'", TextView.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    target.mRcvSubject = Utils.findRequiredViewAsType(source, R.id.rcv_subject, "field 'mRcvSubject'", RecyclerView.class);
    target.mCsClass = Utils.findRequiredViewAsType(source, R.id.cs_class, "field 'mCsClass'", ClassSelecter.class);
    target.mRcvChapter = Utils.findRequiredViewAsType(source, R.id.rcv_chapter, "field 'mRcvChapter'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    view2131298313 = view;
    // The debouncing listener collapses rapid repeated taps into one call, so one double tap does
    // not open and close the drawer at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLlSlideContent = Utils.findRequiredViewAsType(source, R.id.ll_slide_content, "field 'mLlSlideContent'", LinearLayout.class);
    target.mDrawerContent = Utils.findRequiredViewAsType(source, R.id.drawer_content, "field 'mDrawerContent'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mView = null;
    target.mTvSelectMsg = null;
    target.mFlContent = null;
    target.mRcvSubject = null;
    target.mCsClass = null;
    target.mRcvChapter = null;
    target.mTvSure = null;
    target.mLlSlideContent = null;
    target.mDrawerContent = null;

    // Removes the click listener so the button no longer calls back into the fragment.
    view2131298313.setOnClickListener(null);
    view2131298313 = null;

    this.target = null;
  }
}
