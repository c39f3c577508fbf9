/*
 * Looks up the five views of an objective-question row in an inflated layout and stores them on
 * the holder's fields, then clears them again on unbind. The constructor finds each view by id
 * under source and casts it to the field's type. unbind nulls every field and then the stored
 * target, so the bindings can be cleared only once.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.MyListView;

public class StuExampaperAdapter$ExampaperObjectiveViewHolder_ViewBinding<T extends StuExampaperAdapter.ExampaperObjectiveViewHolder>
    implements Unbinder {
  /**
   * Holder being filled; it stays set until unbind, and null here marks the bindings as cleared.
   */
  protected T target;

  @UiThread public StuExampaperAdapter$ExampaperObjectiveViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts to the given class. A missing or wrongly typed
    // view fails here, with the quoted field name in the error, so the layout must contain all
    // five ids.
    target.mTvExampaperObjectiveTitleName = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_objective_title_name, "field 'mTvExampaperObjectiveTitleName'", TextView.class);
    target.mTvExampaperObjectiveTitleResult = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_objective_title_result, "field 'mTvExampaperObjectiveTitleResult'", TextView.class);
    target.mLvExampaperObjectiveContent = Utils.findRequiredViewAsType(source, R.id.lv_exampaper_objective_content, "field 'mLvExampaperObjectiveContent'", MyListView.class);
    target.mLlBottomWidthLine = Utils.findRequiredViewAsType(source, R.id.ll_bottom_width_line, "field 'mLlBottomWidthLine'", LinearLayout.class);
    target.mSpace = Utils.findRequiredViewAsType(source, R.id.first_space, "field 'mSpace'", Space.class);
  }

  @CallSuper @Override public void unbind() {
    T target = this.target;
    // A second unbind on the same instance stops here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvExampaperObjectiveTitleName = null;
    target.mTvExampaperObjectiveTitleResult = null;
    target.mLvExampaperObjectiveContent = null;
    target.mLlBottomWidthLine = null;
    target.mSpace = null;

    // Cleared last, after the fields, so that a repeat call trips the check above.
    this.target = null;
  }
}
