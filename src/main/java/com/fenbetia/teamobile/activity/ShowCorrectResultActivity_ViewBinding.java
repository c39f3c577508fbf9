/*
 * Binds ShowCorrectResultActivity's four views by resource id into its fields, and clears those
 * fields again on unbind.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.looedu.homework_lib.widget.photoView.HackyViewPager;
import com.android.looedu.homework_lib.widget.photoView.PhotoView;
import com.fenbetia.teamobile.R;

public class ShowCorrectResultActivity_ViewBinding<T extends ShowCorrectResultActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards.
   */
  protected T target;

  @UiThread
  public ShowCorrectResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that error message.
    target.mPvShowCorrectResultImg = Utils.findRequiredViewAsType(source, R.id.pv_show_correct_result_img, "field 'mPvShowCorrectResultImg'", PhotoView.class);
    target.mVpShowCorrectResultContent = Utils.findRequiredViewAsType(source, R.id.vp_show_correct_result_content, "field 'mVpShowCorrectResultContent'", HackyViewPager.class);
    target.mActivityShowCorrectResult = Utils.findRequiredViewAsType(source, R.id.activity_show_correct_result, "field 'mActivityShowCorrectResult'", LinearLayout.class);
    target.mTvshowCorrectResultDesc = Utils.findRequiredViewAsType(source, R.id.tv_show_correct_result_desc, "field 'mTvshowCorrectResultDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPvShowCorrectResultImg = null;
    target.mVpShowCorrectResultContent = null;
    target.mActivityShowCorrectResult = null;
    target.mTvshowCorrectResultDesc = null;

    // Dropping the target makes this binding one-shot and lets the activity be collected.
    this.target = null;
  }
}
