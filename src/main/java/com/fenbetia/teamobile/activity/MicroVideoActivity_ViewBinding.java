/*
 * Connects MicroVideoActivity's annotated fields to the views of its layout and routes clicks on
 * six of those views to its onClick. The constructor finds each required view in source and
 * assigns the typed reference to the target. For a clickable view it also attaches a debounced
 * listener and keeps the view in a field. unbind may run only once: it clears the target's fields
 * and detaches each stored listener so those views no longer reach the activity.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

/**
 * Generic over T so a subclass of the activity can be bound by the same code.
 */
public class MicroVideoActivity_ViewBinding<T extends MicroVideoActivity> implements Unbinder {
  /**
   * Null after unbind; a second unbind sees this and throws.
   */
  protected T target;

  /**
   * Clickable views are held here only so that unbind can remove their listeners.
   */
  private View view2131296760;

  private View view2131298162;

  private View view2131298222;

  private View view2131298063;

  private View view2131298110;

  private View view2131298195;

  @UiThread
  public MicroVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onClick'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    // Debounced so a rapid repeat tap does not reach onClick twice; all six listeners forward to
    // the one onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_public_video, "field 'mTvPublicVideo' and method 'onClick'");
    target.mTvPublicVideo = Utils.castView(view, R.id.tv_public_video, "field 'mTvPublicVideo'", TextView.class);
    view2131298162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_school_video, "field 'mTvSchoolVideo' and method 'onClick'");
    target.mTvSchoolVideo = Utils.castView(view, R.id.tv_school_video, "field 'mTvSchoolVideo'", TextView.class);
    view2131298222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.mVpHotVideo = Utils.findRequiredViewAsType(source, R.id.vp_hot_video, "field 'mVpHotVideo'", ViewPager.class);
    target.mTvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'mTvVideoTitle'", TextView.class);
    target.mTvVideoPublishMsg = Utils.findRequiredViewAsType(source, R.id.tv_video_publish_msg, "field 'mTvVideoPublishMsg'", TextView.class);
    target.mTvVideoPlayTimes = Utils.findRequiredViewAsType(source, R.id.tv_video_play_times, "field 'mTvVideoPlayTimes'", TextView.class);
    target.mIvVideoLike = Utils.findRequiredViewAsType(source, R.id.iv_video_like, "field 'mIvVideoLike'", ImageView.class);
    target.mTvVideoLike = Utils.findRequiredViewAsType(source, R.id.tv_video_like, "field 'mTvVideoLike'", TextView.class);
    target.mIvDot1 = Utils.findRequiredViewAsType(source, R.id.iv_dot1, "field 'mIvDot1'", ImageView.class);
    target.mIvDot2 = Utils.findRequiredViewAsType(source, R.id.iv_dot2, "field 'mIvDot2'", ImageView.class);
    target.mIvDot3 = Utils.findRequiredViewAsType(source, R.id.iv_dot3, "field 'mIvDot3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_hot_video_more, "field 'mTvHotVideoMore' and method 'onClick'");
    target.mTvHotVideoMore = Utils.castView(view, R.id.tv_hot_video_more, "field 'mTvHotVideoMore'", TextView.class);
    view2131298063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlBannerDesc = Utils.findRequiredViewAsType(source, R.id.ll_banner_desc, "field 'mLlBannerDesc'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_new_video_more, "field 'mTvNewVideoMore' and method 'onClick'");
    target.mTvNewVideoMore = Utils.castView(view, R.id.tv_new_video_more, "field 'mTvNewVideoMore'", TextView.class);
    view2131298110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRclNewVideo = Utils.findRequiredViewAsType(source, R.id.rcl_new_video, "field 'mRclNewVideo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_recommend_video_more, "field 'mTvRecommendVideoMore' and method 'onClick'");
    target.mTvRecommendVideoMore = Utils.castView(view, R.id.tv_recommend_video_more, "field 'mTvRecommendVideoMore'", TextView.class);
    view2131298195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRclRecommendVideo = Utils.findRequiredViewAsType(source, R.id.rcl_recommend_video, "field 'mRclRecommendVideo'", RecyclerView.class);
    target.mIvDot4 = Utils.findRequiredViewAsType(source, R.id.iv_dot4, "field 'mIvDot4'", ImageView.class);
    target.mIvDot5 = Utils.findRequiredViewAsType(source, R.id.iv_dot5, "field 'mIvDot5'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, then each view field on the activity is set to null.
    this.target = null;

    target.mIdBackImg = null;
    target.mTvPublicVideo = null;
    target.mTvSchoolVideo = null;
    target.mVpHotVideo = null;
    target.mTvVideoTitle = null;
    target.mTvVideoPublishMsg = null;
    target.mTvVideoPlayTimes = null;
    target.mIvVideoLike = null;
    target.mTvVideoLike = null;
    target.mIvDot1 = null;
    target.mIvDot2 = null;
    target.mIvDot3 = null;
    target.mTvHotVideoMore = null;
    target.mLlBannerDesc = null;
    target.mTvNewVideoMore = null;
    target.mRclNewVideo = null;
    target.mTvRecommendVideoMore = null;
    target.mRclRecommendVideo = null;
    target.mIvDot4 = null;
    target.mIvDot5 = null;

    // Removing the listeners drops the reference these views hold, through the anonymous
    // listeners, to the activity.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131298162.setOnClickListener(null);
    view2131298162 = null;
    view2131298222.setOnClickListener(null);
    view2131298222 = null;
    view2131298110.setOnClickListener(null);
    view2131298110 = null;
    view2131298195.setOnClickListener(null);
    view2131298195 = null;
    view2131298063.setOnClickListener(null);
    view2131298063 = null;
  }
}
