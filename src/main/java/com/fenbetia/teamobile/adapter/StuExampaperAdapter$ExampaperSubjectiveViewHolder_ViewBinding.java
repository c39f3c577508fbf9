/*
 * Looks up the six views of a subjective-question row and stores them on the holder's fields. This
 * includes the outer content container that the adapter forces visible. The constructor finds each
 * view by id under source and casts it. unbind nulls every field and then the target, and a repeat
 * call throws instead of running twice.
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

public class StuExampaperAdapter$ExampaperSubjectiveViewHolder_ViewBinding<T extends StuExampaperAdapter.ExampaperSubjectiveViewHolder>
    implements Unbinder {
  /**
   * Holder being filled; null after unbind, which the check in unbind relies on.
   */
  protected T target;

  @UiThread public StuExampaperAdapter$ExampaperSubjectiveViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every id must exist in the inflated layout with the stated class. Otherwise the lookup fails
    // with an error naming the field in quotes.
    target.mTvExampaperSubjectiveTitleName = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_subjective_title_name, "field 'mTvExampaperSubjectiveTitleName'", TextView.class);
    target.mTvExampaperSubjectiveTitleResult = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_subjective_title_result, "field 'mTvExampaperSubjectiveTitleResult'", TextView.class);
    target.mLvExampaperSubjectiveContent = Utils.findRequiredViewAsType(source, R.id.lv_exampaper_subjective_content, "field 'mLvExampaperSubjectiveContent'", MyListView.class);
    target.mLlBottomWidthLine = Utils.findRequiredViewAsType(source, R.id.ll_bottom_width_line, "field 'mLlBottomWidthLine'", LinearLayout.class);
    // The container bound here is the one getView sets visible on every bind.
    target.mAllContent = Utils.findRequiredViewAsType(source, R.id.id_all_content, "field 'mAllContent'", LinearLayout.class);
    target.mSpace = Utils.findRequiredViewAsType(source, R.id.first_space, "field 'mSpace'", Space.class);
  }

  @CallSuper @Override public void unbind() {
    T target = this.target;
    // Guards against clearing the same bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvExampaperSubjectiveTitleName = null;
    target.mTvExampaperSubjectiveTitleResult = null;
    target.mLvExampaperSubjectiveContent = null;
    target.mLlBottomWidthLine = null;
    target.mAllContent = null;
    target.mSpace = null;

    // Set to null only after all fields are cleared, so the guard catches any later call.
    this.target = null;
  }
}
