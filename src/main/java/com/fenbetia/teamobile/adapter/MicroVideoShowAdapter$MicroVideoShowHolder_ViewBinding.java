/*
 * Looks up each view of one micro video list item by id in the source view and stores it in the
 * matching field of the holder, then clears those same fields on unbind. The constructor fills the
 * holder once, and unbind may run only once after that, since it drops the target reference.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class MicroVideoShowAdapter$MicroVideoShowHolder_ViewBinding<T extends MicroVideoShowAdapter.MicroVideoShowHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MicroVideoShowAdapter$MicroVideoShowHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is absent from
    // the source view or the found view is not of the given class, so the layout must contain
    // every one of these ids.
    target.mIvSurface = Utils.findRequiredViewAsType(source, R.id.iv_surface, "field 'mIvSurface'", ImageView.class);
    target.mIvLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'mIvLike'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPublishDesc = Utils.findRequiredViewAsType(source, R.id.tv_publish_desc, "field 'mTvPublishDesc'", TextView.class);
    target.mTvPlayTimes = Utils.findRequiredViewAsType(source, R.id.tv_play_times, "field 'mTvPlayTimes'", TextView.class);
    target.mTvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'mTvCollection'", TextView.class);
    target.mLlLikeContainer = Utils.findRequiredViewAsType(source, R.id.ll_like_container, "field 'mLlLikeContainer'", LinearLayout.class);
    target.mLlSurface = Utils.findRequiredViewAsType(source, R.id.id_ll_surface, "field 'mLlSurface'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvSurface = null;
    target.mIvLike = null;
    target.mTvTitle = null;
    target.mTvPublishDesc = null;
    target.mTvPlayTimes = null;
    target.mTvCollection = null;
    target.mLlLikeContainer = null;
    target.mLlSurface = null;

    // Dropping the reference lets the holder be garbage collected even if this binding object is
    // still held.
    this.target = null;
  }
}
