/*
 * Links the task list activity to its layout by looking up its five views into the activity's
 * fields. Clicks on the back image go to onViewClicked. unbind clears those fields, removes the
 * click listener and can be called only once.
 */
package com.fenbetia.teamobile.activity.examcorrect;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExamCorrectTaskActivity_ViewBinding<T extends ExamCorrectTaskActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener that was added here.
   */
  private View idBackImgView;

  @UiThread
  public ExamCorrectTaskActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, so a missing back image
    // fails at bind time and not later.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    idBackImgView = view;
    // The debouncing listener drops a click that comes right after another one, so a fast double
    // tap does not go back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mTaskList = Utils.findRequiredViewAsType(source, R.id.task_list, "field 'mTaskList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mTaskList = null;
    target.mRefreshLayout = null;
    target.mEmpty = null;

    idBackImgView.setOnClickListener(null);
    idBackImgView = null;

    this.target = null;
  }
}
