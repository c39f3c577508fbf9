/*
 * Connects the activity's fields to views found under a source view, checking that each required
 * view exists and has the field's type. It routes clicks on the back image and the like and
 * collect containers to the activity's onClick. Those three views are kept in fields so unbind can
 * detach their listeners. The constructor must run before the activity reads any bound field, and
 * unbind works only once: it clears the fields, removes the listeners and then drops the target,
 * so a second call throws.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class MicroVideoPlayActivity_ViewBinding<T extends MicroVideoPlayActivity> implements Unbinder {
  /**
   * The activity whose fields are set; null here marks the bindings as cleared.
   */
  protected T target;

  /**
   * Back image kept so unbind can remove its click listener; the next two fields do the same for
   * the like and collect containers.
   */
  private View view2131296760;

  private View view2131297123;

  private View view2131297086;

  /**
   * Throws if any required id is missing under source or its view is not the expected class; the
   * quoted string names the field and method in that message.
   */
  @UiThread
  public MicroVideoPlayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A clickable view is found once, cast for its field, stored for unbind and then given its
    // listener, in that order.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onClick'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs its reset, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without listeners are looked up and cast in one call, since the raw view is not needed
    // afterwards.
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'mTvSubject'", TextView.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.mTvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'mTvSchoolName'", TextView.class);
    target.mTvUploaderName = Utils.findRequiredViewAsType(source, R.id.tv_uploader_name, "field 'mTvUploaderName'", TextView.class);
    target.mTvUploadTime = Utils.findRequiredViewAsType(source, R.id.tv_upload_time, "field 'mTvUploadTime'", TextView.class);
    target.mTvPlayTimes = Utils.findRequiredViewAsType(source, R.id.tv_play_times, "field 'mTvPlayTimes'", TextView.class);
    target.mIvLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'mIvLike'", ImageView.class);
    target.mTvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'mTvLikeCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_like_container, "field 'mLlLikeContainer' and method 'onClick'");
    target.mLlLikeContainer = Utils.castView(view, R.id.ll_like_container, "field 'mLlLikeContainer'", LinearLayout.class);
    view2131297123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'mIvCollection'", ImageView.class);
    target.mTvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'mTvCollection'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_collection_container, "field 'mLlCollectionContainer' and method 'onClick'");
    target.mLlCollectionContainer = Utils.castView(view, R.id.ll_collection_container, "field 'mLlCollectionContainer'", LinearLayout.class);
    view2131297086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mLlDetailContent = Utils.findRequiredViewAsType(source, R.id.ll_detail_content, "field 'mLlDetailContent'", LinearLayout.class);
    // Bound by its concrete player class, which the activity needs in order to reach
    // thumbImageView, setUp and startVideo.
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.jc_video_player, "field 'mVideo'", JCVideoPlayerStandard.class);
    target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play_video, "field 'mIvPlay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to its views, so later use of a bound field fails with a
    // null pointer instead of reaching a detached view.
    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mTvTitle = null;
    target.mTvSubject = null;
    target.mTvGrade = null;
    target.mTvSchoolName = null;
    target.mTvUploaderName = null;
    target.mTvUploadTime = null;
    target.mTvPlayTimes = null;
    target.mIvLike = null;
    target.mTvLikeCount = null;
    target.mLlLikeContainer = null;
    target.mIvCollection = null;
    target.mTvCollection = null;
    target.mLlCollectionContainer = null;
    target.mTvContent = null;
    target.mTvEmpty = null;
    target.mLlDetailContent = null;
    target.mVideo = null;
    target.mIvPlay = null;

    // Removing the listeners stops these views from calling onClick on the activity after
    // unbinding.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131297123.setOnClickListener(null);
    view2131297123 = null;
    view2131297086.setOnClickListener(null);
    view2131297086 = null;

    // Cleared last so the guard above rejects any later call.
    this.target = null;
  }
}
