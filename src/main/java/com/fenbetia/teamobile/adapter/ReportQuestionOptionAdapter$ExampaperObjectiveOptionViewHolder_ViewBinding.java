/*
 * Puts the option row's two views onto a ReportQuestionOptionAdapter view holder, and clears them
 * again. The constructor finds each view in the inflated row by id and assigns it to the holder's
 * field. Unbind sets those fields and the stored target to null, so a second unbind throws.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.looedu.homework_lib.widget.richTextView.RichTextView;
import com.fenbetia.teamobile.R;

public class ReportQuestionOptionAdapter$ExampaperObjectiveOptionViewHolder_ViewBinding<T extends ReportQuestionOptionAdapter.ExampaperObjectiveOptionViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ReportQuestionOptionAdapter$ExampaperObjectiveOptionViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the row lacks this id or the view is of another class, and
    // it names the quoted field in the error.
    target.mExampaperObjectiveResultOptionItemLayout = Utils.findRequiredViewAsType(source, R.id.exampaper_objective_result_option_item_layout, "field 'mExampaperObjectiveResultOptionItemLayout'", LinearLayout.class);
    target.mOptionContent = Utils.findRequiredViewAsType(source, R.id.option_content, "field 'mOptionContent'", RichTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mExampaperObjectiveResultOptionItemLayout = null;
    target.mOptionContent = null;

    this.target = null;
  }
}
