/*
 * Connects the views of RecoderVideoUploadActivity's layout to its fields and sends clicks on
 * three of them to the activity, under ButterKnife's Unbinder contract. The constructor looks up
 * each view by id in source, casts it and stores it on target. For the back image, the upload text
 * and the play image it also installs a listener that forwards to target.onViewClicked. Those
 * three views are kept in fields so unbind can later detach their listeners. unbind must follow
 * the constructor and may run only once; it clears every field the constructor set and then drops
 * target.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class RecoderVideoUploadActivity_ViewBinding<T extends RecoderVideoUploadActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Each of these three fields holds one clickable view, kept only so unbind can remove the
   * listener set on it.
   */
  private View view2131296760;

  private View view2131298336;

  private View view2131296982;

  @UiThread
  public RecoderVideoUploadActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field and method in that error; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    // DebouncingOnClickListener drops rapid repeat taps, and all three clickable views forward to
    // the same target.onViewClicked, passing the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_upload, "field 'mTvUpload' and method 'onViewClicked'");
    target.mTvUpload = Utils.castView(view, R.id.tv_upload, "field 'mTvUpload'", TextView.class);
    view2131298336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlTitleContent = Utils.findRequiredViewAsType(source, R.id.rl_title_content, "field 'mRlTitleContent'", RelativeLayout.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'mSurfaceView'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.iv_paly, "field 'mIvPaly' and method 'onViewClicked'");
    target.mIvPaly = Utils.castView(view, R.id.iv_paly, "field 'mIvPaly'", ImageView.class);
    view2131296982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCurrentPosition = Utils.findRequiredViewAsType(source, R.id.currentPosition, "field 'mCurrentPosition'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", SeekBar.class);
    target.mTotalDuration = Utils.findRequiredViewAsType(source, R.id.totalDuration, "field 'mTotalDuration'", TextView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", LinearLayout.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecoderVideoUploadActivity target = this.target;
    // A second call finds target null and throws instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mTvUpload = null;
    target.mRlTitleContent = null;
    target.mSurfaceView = null;
    target.mIvPaly = null;
    target.mCurrentPosition = null;
    target.mProgress = null;
    target.mTotalDuration = null;
    target.mProgressLayout = null;
    target.mIvCover = null;

    // Listeners are removed because each anonymous listener holds target; without this the views
    // would keep the activity reachable.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131298336.setOnClickListener(null);
    view2131298336 = null;
    view2131296982.setOnClickListener(null);
    view2131296982 = null;

    this.target = null;
  }
}
