/*
 * Connects the play-video screen's fields to its inflated views and later releases them, in the
 * form Butter Knife uses. The constructor looks up each required view by id and stores it on the
 * activity; unbind() clears the same three fields.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.MyAliVcMediaPlayerView;

public class PlayVideoActivity_ViewBinding<T extends PlayVideoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PlayVideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_paly, "field 'ivPlay'", ImageView.class);
    target.palyVideo = Utils.findRequiredViewAsType(source, R.id.paly_video, "field 'palyVideo'", MyAliVcMediaPlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here; target is nulled before the fields, so this binding cannot be
    // reused after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
    target.ivPlay = null;
    target.palyVideo = null;
  }
}
