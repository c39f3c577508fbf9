/*
 * Looks up the date text and arrow image of a group header row by resource id and stores them in
 * the holder, then clears both on unbind. A missing view or a wrong type makes the lookup throw,
 * and a second unbind throws because the first sets target to null.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class HomeWorkScoreHeaderAdapter$ScoreItemHeaderViewHolde_ViewBinding<T extends HomeWorkScoreHeaderAdapter.ScoreItemHeaderViewHolde>
  implements Unbinder
{
  protected T target;

  @UiThread
  public HomeWorkScoreHeaderAdapter$ScoreItemHeaderViewHolde_ViewBinding(T target, View view)
  {
    this.target = target;
    target.mTvScoreParentData = ((TextView)Utils.findRequiredViewAsType(view, R.id.tv_score_parent_data, "field 'mTvScoreParentData'", TextView.class));
    target.mIvScoreParentArrow = ((ImageView)Utils.findRequiredViewAsType(view, R.id.iv_score_parent_arrow, "field 'mIvScoreParentArrow'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind()
  {
    Object target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target = (HomeWorkScoreHeaderAdapter.ScoreItemHeaderViewHolde)target;
    ((HomeWorkScoreHeaderAdapter.ScoreItemHeaderViewHolde)target).mTvScoreParentData = null;
    ((HomeWorkScoreHeaderAdapter.ScoreItemHeaderViewHolde)target).mIvScoreParentArrow = null;
    // Nulling target last is what marks this binding as cleared.
    this.target = null;
  }
}
