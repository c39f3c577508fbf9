/*
 * Looks up the three views of a section-header row and stores them on the holder, then clears them
 * on unbind. The constructor finds each view by id under source. unbind nulls the fields and the
 * stored target, so a second unbind throws.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.looedu.homework_lib.widget.richTextView.RichTextView;
import com.fenbetia.teamobile.R;

public class StuExampaperAdapter$ExampaperParentTitleViewHolder_ViewBinding<T extends StuExampaperAdapter.ExampaperParentTitleViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread public StuExampaperAdapter$ExampaperParentTitleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvParentTitleChapter = Utils.findRequiredViewAsType(source, R.id.tv_parent_title_chapter, "field 'mTvParentTitleChapter'", TextView.class);
    // The divider field is a plain View, so this lookup needs no class to cast to, unlike the
    // other two.
    target.mParentTitleDivider = Utils.findRequiredView(source, R.id.parent_title_divider, "field 'mParentTitleDivider'");
    target.mRtvParentTitleQiantao = Utils.findRequiredViewAsType(source, R.id.rtv_parent_title_qiantao, "field 'mRtvParentTitleQiantao'", RichTextView.class);
  }

  @CallSuper @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran on this instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvParentTitleChapter = null;
    target.mParentTitleDivider = null;
    target.mRtvParentTitleQiantao = null;

    // Nulling the target after the fields is what makes a later unbind hit the check above.
    this.target = null;
  }
}
