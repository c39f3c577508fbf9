/*
 * Binds and releases the two views of an objective-option row holder. The constructor looks up
 * each required view by id in the row and stores it in the holder's fields, and unbind() sets both
 * fields back to null.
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

public class ExampaperResultObjectiveOptionAdapter$ExampaperObjectiveOptionViewHolder_ViewBinding<T extends ExampaperResultObjectiveOptionAdapter.ExampaperObjectiveOptionViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ExampaperResultObjectiveOptionAdapter$ExampaperObjectiveOptionViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    target.mExampaperObjectiveResultOptionItemLayout = Utils.findRequiredViewAsType(source, R.id.exampaper_objective_result_option_item_layout, "field 'mExampaperObjectiveResultOptionItemLayout'", LinearLayout.class);
    target.mOptionContent = Utils.findRequiredViewAsType(source, R.id.option_content, "field 'mOptionContent'", RichTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end of unbind(), a second call fails here rather than
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mExampaperObjectiveResultOptionItemLayout = null;
    target.mOptionContent = null;

    this.target = null;
  }
}
