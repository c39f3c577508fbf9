/*
 * Binds the check screen's views into the activity's fields and routes clicks on the back image
 * and the submit text to onViewClicked. The constructor looks up each view by id, failing with the
 * given description if a view is missing or has the wrong type. unbind reverses this and works
 * only once.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.looedu.homework_lib.widget.photoView.HackyViewPager;
import com.fenbetia.teamobile.R;

public class HolidayHomeworkCheckActivity_ViewBinding<T extends HolidayHomeworkCheckActivity> implements Unbinder {
  protected T target;

  /**
   * Back image, kept so unbind can detach its click listener.
   */
  private View view2131296760;

  /**
   * Submit text, kept for the same reason.
   */
  private View view2131296855;

  @UiThread
  public HolidayHomeworkCheckActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    // The debouncing listener drops rapid repeat taps before forwarding the tapped view, whose id
    // onViewClicked switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc' and method 'onViewClicked'");
    target.mIdTitleRightDesc = Utils.castView(view, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    view2131296855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHvpContent = Utils.findRequiredViewAsType(source, R.id.hvp_content, "field 'mHvpContent'", HackyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mHvpContent = null;

    // Each anonymous listener captures target, so clearing it stops the views from holding the
    // activity.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296855.setOnClickListener(null);
    view2131296855 = null;

    this.target = null;
  }
}
