/*
 * Binds the two views of a ScoreListAdapter group header, the label and the arrow icon, into a
 * ScoreItemParentViewHolde, and clears them again in unbind. Each lookup throws if its id is
 * missing or the view has the wrong type, and unbind throws if the bindings were already cleared.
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

public class ScoreListAdapter$ScoreItemParentViewHolde_ViewBinding<T extends ScoreListAdapter.ScoreItemParentViewHolde> implements Unbinder {
  protected T target;

  @UiThread
  public ScoreListAdapter$ScoreItemParentViewHolde_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvScoreParentData = Utils.findRequiredViewAsType(source, R.id.tv_score_parent_data, "field 'mTvScoreParentData'", TextView.class);
    target.mIvScoreParentArrow = Utils.findRequiredViewAsType(source, R.id.iv_score_parent_arrow, "field 'mIvScoreParentArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvScoreParentData = null;
    target.mIvScoreParentArrow = null;

    this.target = null;
  }
}
