/*
 * Ties the knowledge-analysis activity's fields to the views in its layout by id, and routes
 * clicks on the back image to the activity's onViewClicked. The constructor fills every field and
 * attaches the click listener. unbind clears those fields and detaches the listener, and may be
 * called only once.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class ClassKnowledgePointAnalysisActivity_ViewBinding<T extends ClassKnowledgePointAnalysisActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View view2131296760;

  @UiThread
  public ClassKnowledgePointAnalysisActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before passing
    // one to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each remaining view is looked up and cast in one step; a missing view or a wrong type makes
    // the call throw.
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mTvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'mTvCategoryName'", TextView.class);
    target.mTvSubjectGrade = Utils.findRequiredViewAsType(source, R.id.tv_subject_grade, "field 'mTvSubjectGrade'", TextView.class);
    target.mTvClassRate = Utils.findRequiredViewAsType(source, R.id.tv_class_rate, "field 'mTvClassRate'", TextView.class);
    target.mRcvClassRateList = Utils.findRequiredViewAsType(source, R.id.rcv_class_rate_list, "field 'mRcvClassRateList'", RecyclerView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mTvCategoryName = null;
    target.mTvSubjectGrade = null;
    target.mTvClassRate = null;
    target.mRcvClassRateList = null;
    target.mTvEmpty = null;

    // The listener is removed so the view no longer calls back into the activity.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;

    this.target = null;
  }
}
