/*
 * Wires the three views of a chapter or nested-question title row into an
 * ExampaperResultParentTitleViewHolder and clears them again. The constructor resolves each id in
 * the given row and throws if a view is missing or of the wrong type. unbind() nulls the fields,
 * forgets the holder, and throws if it is called a second time.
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

public class ExampaperResultAdapter$ExampaperResultParentTitleViewHolder_ViewBinding<T extends ExampaperResultAdapter.ExampaperResultParentTitleViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ExampaperResultAdapter$ExampaperResultParentTitleViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    target.mTvParentTitleChapter = Utils.findRequiredViewAsType(source, R.id.tv_parent_title_chapter, "field 'mTvParentTitleChapter'", TextView.class);
    // The divider is stored as a plain View, so any view class with this id is accepted.
    target.mParentTitleDivider = Utils.findRequiredView(source, R.id.parent_title_divider, "field 'mParentTitleDivider'");
    target.mRtvParentTitleQiantao = Utils.findRequiredViewAsType(source, R.id.rtv_parent_title_qiantao, "field 'mRtvParentTitleQiantao'", RichTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target is null the bindings are gone, so a repeated unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvParentTitleChapter = null;
    target.mParentTitleDivider = null;
    target.mRtvParentTitleQiantao = null;

    this.target = null;
  }
}
