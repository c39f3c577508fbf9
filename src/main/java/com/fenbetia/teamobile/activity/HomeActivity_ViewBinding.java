/*
 * Connects the home screen layout to HomeActivity by filling 26 view fields and wiring ten
 * clickable views to three handlers. Two views go to onHomeViewClick and seven sliding-menu views
 * go to onSlidingMenuClick, each passing the tapped view. The class warning text calls
 * onClassWarningClick with no view. Each clickable view is also kept in a private field so unbind
 * can remove its listener. unbind then nulls every field and the target, after which another call
 * throws.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.looedu.homework_lib.widget.CircleImageView;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.CircleMenuLayout;

/**
 * T lets one binding serve HomeActivity or a subclass, with target typed as that class.
 */
public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  /**
   * Slide switch image; its clicks go to onHomeViewClick.
   */
  private View view2131297004;

  /**
   * More-function row; also feeds onHomeViewClick.
   */
  private View view2131297127;

  /**
   * Sliding-menu header image; feeds onSlidingMenuClick like the menu text items.
   */
  private View view2131296948;

  /**
   * This field and the next two hold sliding-menu text views that are also bound into target
   * fields.
   */
  private View view2131298034;

  private View view2131298041;

  private View view2131298042;

  /**
   * Class warning text, the only view routed to onClassWarningClick.
   */
  private View view2131297922;

  /**
   * This field and the next two hold sliding-menu items bound only for clicks. The activity has no
   * fields for them, so these references are unbind's only handle on their listeners.
   */
  private View view2131298033;

  private View view2131298037;

  private View view2131298038;

  /**
   * Every lookup is required. A layout missing any of these ids, or holding one with the wrong
   * view type, throws here, and the lookups after it never run.
   */
  @UiThread
  public HomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched first and cast separately, so the same View can be stored in
    // target and also kept here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_slide_switch, "field 'mIvSlideSwitch' and method 'onHomeViewClick'");
    target.mIvSlideSwitch = Utils.castView(view, R.id.iv_slide_switch, "field 'mIvSlideSwitch'", ImageView.class);
    view2131297004 = view;
    // doClick hands over the tapped view so the handler can tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeViewClick(p0);
      }
    });
    // Display-only views are found and cast in one call and get no listener.
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mStuHeaderImg = Utils.findRequiredViewAsType(source, R.id.stu_header_img, "field 'mStuHeaderImg'", CircleImageView.class);
    target.mTvStuName = Utils.findRequiredViewAsType(source, R.id.tv_stu_name, "field 'mTvStuName'", TextView.class);
    target.mUserHeaderImg = Utils.findRequiredViewAsType(source, R.id.user_header_img, "field 'mUserHeaderImg'", CircleImageView.class);
    target.mTvWelcomeStr = Utils.findRequiredViewAsType(source, R.id.tv_welcome_str, "field 'mTvWelcomeStr'", TextView.class);
    target.mTvSchoolNameStr = Utils.findRequiredViewAsType(source, R.id.tv_school_name_str, "field 'mTvSchoolNameStr'", TextView.class);
    target.mTvStuClassMsg = Utils.findRequiredViewAsType(source, R.id.tv_stu_class_msg, "field 'mTvStuClassMsg'", TextView.class);
    target.mLlParentContent = Utils.findRequiredViewAsType(source, R.id.ll_parent_content, "field 'mLlParentContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_more_function, "field 'mLlMoreFunction' and method 'onHomeViewClick'");
    target.mLlMoreFunction = Utils.castView(view, R.id.ll_more_function, "field 'mLlMoreFunction'", LinearLayout.class);
    view2131297127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeViewClick(p0);
      }
    });
    // The header image goes to the sliding-menu handler, not onHomeViewClick.
    view = Utils.findRequiredView(source, R.id.iv_home_sliding_header, "field 'mIvHomeSlidingHeader' and method 'onSlidingMenuClick'");
    target.mIvHomeSlidingHeader = Utils.castView(view, R.id.iv_home_sliding_header, "field 'mIvHomeSlidingHeader'", CircleImageView.class);
    view2131296948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSlidingMenuClick(p0);
      }
    });
    target.mTvHomeSlidingUserName = Utils.findRequiredViewAsType(source, R.id.tv_home_sliding_user_name, "field 'mTvHomeSlidingUserName'", TextView.class);
    target.mTvHomeSlidingSubject = Utils.findRequiredViewAsType(source, R.id.tv_home_sliding_subject, "field 'mTvHomeSlidingSubject'", TextView.class);
    target.mTvHomeSlidingSignDesc = Utils.findRequiredViewAsType(source, R.id.tv_home_sliding_sign_desc, "field 'mTvHomeSlidingSignDesc'", TextView.class);
    // The field name differs from the short id; the description string carries the field name for
    // the failure message.
    view = Utils.findRequiredView(source, R.id.tv_home_sliding_pgxg, "field 'mTvHomeSlidingPiGaiXiGuan' and method 'onSlidingMenuClick'");
    target.mTvHomeSlidingPiGaiXiGuan = Utils.castView(view, R.id.tv_home_sliding_pgxg, "field 'mTvHomeSlidingPiGaiXiGuan'", TextView.class);
    view2131298034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSlidingMenuClick(p0);
      }
    });
    target.mTvHomeSlidingSign = Utils.findRequiredViewAsType(source, R.id.tv_home_sliding_sign, "field 'mTvHomeSlidingSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_sliding_sz, "field 'mTvHomeSlidingSz' and method 'onSlidingMenuClick'");
    target.mTvHomeSlidingSz = Utils.castView(view, R.id.tv_home_sliding_sz, "field 'mTvHomeSlidingSz'", TextView.class);
    view2131298041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSlidingMenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_sliding_tc, "field 'mTvHomeSlidingTc' and method 'onSlidingMenuClick'");
    target.mTvHomeSlidingTc = Utils.castView(view, R.id.tv_home_sliding_tc, "field 'mTvHomeSlidingTc'", TextView.class);
    view2131298042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSlidingMenuClick(p0);
      }
    });
    // The root must be a DrawerLayout, or the cast fails at bind time.
    target.mActivityNewHome = Utils.findRequiredViewAsType(source, R.id.activity_new_home, "field 'mActivityNewHome'", DrawerLayout.class);
    target.mStuHeaderChangeLeft = Utils.findRequiredViewAsType(source, R.id.stu_header_change_left, "field 'mStuHeaderChangeLeft'", ImageView.class);
    target.mStuHeaderChangeBottom = Utils.findRequiredViewAsType(source, R.id.stu_header_change_bottom, "field 'mStuHeaderChangeBottom'", ImageView.class);
    target.mLlChangeStudent = Utils.findRequiredViewAsType(source, R.id.ll_change_student, "field 'mLlChangeStudent'", LinearLayout.class);
    target.mLlTitleContent = Utils.findRequiredViewAsType(source, R.id.ll_title_content, "field 'mLlTitleContent'", LinearLayout.class);
    target.mIvCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'mIvCenter'", ImageView.class);
    // The circle menu is a custom layout type, so the layout must declare that exact class or a
    // subclass of it.
    target.mCircleMenuLayout = Utils.findRequiredViewAsType(source, R.id.cm_content, "field 'mCircleMenuLayout'", CircleMenuLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_class_mobile_warning, "field 'mTvClassMobileWarning' and method 'onClassWarningClick'");
    target.mTvClassMobileWarning = Utils.castView(view, R.id.tv_class_mobile_warning, "field 'mTvClassMobileWarning'", TextView.class);
    view2131297922 = view;
    // Unlike the other listeners, this one passes no view, since the handler has a single source.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClassWarningClick();
      }
    });
    // The description names only the method, because no field receives this view.
    view = Utils.findRequiredView(source, R.id.tv_home_sliding_kcb, "method 'onSlidingMenuClick'");
    view2131298033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSlidingMenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_sliding_sjgl, "method 'onSlidingMenuClick'");
    view2131298037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSlidingMenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_sliding_smbgl, "method 'onSlidingMenuClick'");
    view2131298038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSlidingMenuClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The guard relies on target being nulled at the end of a successful unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any access to these fields in the activity sees null rather than views from the
    // old layout.
    target.mIvSlideSwitch = null;
    target.mIvLogo = null;
    target.mStuHeaderImg = null;
    target.mTvStuName = null;
    target.mUserHeaderImg = null;
    target.mTvWelcomeStr = null;
    target.mTvSchoolNameStr = null;
    target.mTvStuClassMsg = null;
    target.mLlParentContent = null;
    target.mLlMoreFunction = null;
    target.mIvHomeSlidingHeader = null;
    target.mTvHomeSlidingUserName = null;
    target.mTvHomeSlidingSubject = null;
    target.mTvHomeSlidingSignDesc = null;
    target.mTvHomeSlidingPiGaiXiGuan = null;
    target.mTvHomeSlidingSign = null;
    target.mTvHomeSlidingSz = null;
    target.mTvHomeSlidingTc = null;
    target.mActivityNewHome = null;
    target.mStuHeaderChangeLeft = null;
    target.mStuHeaderChangeBottom = null;
    target.mLlChangeStudent = null;
    target.mLlTitleContent = null;
    target.mIvCenter = null;
    target.mCircleMenuLayout = null;
    target.mTvClassMobileWarning = null;

    // Each anonymous listener captures target. Clearing it breaks the reference from the view back
    // to the activity.
    view2131297004.setOnClickListener(null);
    view2131297004 = null;
    view2131297127.setOnClickListener(null);
    view2131297127 = null;
    view2131296948.setOnClickListener(null);
    view2131296948 = null;
    view2131298034.setOnClickListener(null);
    view2131298034 = null;
    view2131298041.setOnClickListener(null);
    view2131298041 = null;
    view2131298042.setOnClickListener(null);
    view2131298042 = null;
    view2131297922.setOnClickListener(null);
    view2131297922 = null;
    view2131298033.setOnClickListener(null);
    view2131298033 = null;
    view2131298037.setOnClickListener(null);
    view2131298037 = null;
    view2131298038.setOnClickListener(null);
    view2131298038 = null;

    // Clearing target last marks the binding as used, so a repeated call fails at the guard above.
    this.target = null;
  }
}
