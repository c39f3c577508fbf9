/*
 * Connects a WeChartHomeActivity to the views in its layout. The constructor looks up each
 * required view by resource id in source, casts it and stores it in the target's fields. For
 * clickable views it also keeps the view in a private field and installs a debounced click
 * listener that passes the clicked view to onViewClicked or onSlidingMenuClick on the target.
 * unbind reverses all of this: it nulls every target field, detaches those listeners and drops the
 * target, so it can succeed only once after construction. The constructor has to finish before the
 * activity reads any bound field.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.looedu.homework_lib.widget.CircleImageView;
import com.android.looedu.homework_lib.widget.banner.MyBannerLayout;
import com.fenbetia.teamobile.R;

/**
 * Generic over T so a subclass of WeChartHomeActivity can be bound the same way. target stays
 * non-null from construction until unbind, and that is how a second unbind call is detected.
 */
public class WeChartHomeActivity_ViewBinding<T extends WeChartHomeActivity> implements Unbinder {
  protected T target;

  /**
   * Each view-prefixed field keeps one clickable view so unbind can still reach it after the
   * target's field for it has been nulled. There are fifteen of them, matching the fifteen
   * listeners set in the constructor.
   */
  private View view2131296732;

  private View view2131297334;

  private View view2131297335;

  private View view2131297273;

  private View view2131297274;

  private View view2131296416;

  private View view2131296417;

  private View view2131296948;

  private View view2131298033;

  private View view2131298034;

  private View view2131298038;

  private View view2131298037;

  private View view2131298041;

  private View view2131298042;

  private View view2131298040;

  /**
   * If an id is missing or a view has the wrong class, the Utils lookup throws
   * IllegalStateException with the quoted field description in its message. So a layout change
   * that drops or retypes one of these views fails here rather than later as a null field.
   */
  @UiThread
  public WeChartHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up and casts in one call, and is used for views that get no
    // listener.
    target.mHeaderBg = Utils.findRequiredViewAsType(source, R.id.header_bg, "field 'mHeaderBg'", ImageView.class);
    // view is reused as scratch for every clickable lookup. Finding it untyped first lets the same
    // object be cast into the target field, stored for unbind and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.header, "field 'mHeader' and method 'onViewClicked'");
    target.mHeader = Utils.castView(view, R.id.header, "field 'mHeader'", CircleImageView.class);
    view2131296732 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any
    // debounced view is still pending, and re-enables on a later main-thread pass. So a fast
    // double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because one handler serves seven views here: header,
        // pre_day, pre_day_c, next_day, next_day_c, calendar and calendar_c. onViewClicked must
        // tell them apart itself.
        target.onViewClicked(p0);
      }
    });
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mSchoolInfo = Utils.findRequiredViewAsType(source, R.id.school_info, "field 'mSchoolInfo'", TextView.class);
    target.mClassInfo = Utils.findRequiredViewAsType(source, R.id.class_info, "field 'mClassInfo'", TextView.class);
    target.mRcvFun = Utils.findRequiredViewAsType(source, R.id.rcv_fun, "field 'mRcvFun'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.pre_day, "field 'mPreDay' and method 'onViewClicked'");
    target.mPreDay = Utils.castView(view, R.id.pre_day, "field 'mPreDay'", TextView.class);
    view2131297334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The _c ids form a second set alongside pre_day, date, other_term, next_day, calendar and
    // ll_date. Both sets are bound, and the clickable ones in both sets route to onViewClicked.
    view = Utils.findRequiredView(source, R.id.pre_day_c, "field 'mPreDayC' and method 'onViewClicked'");
    target.mPreDayC = Utils.castView(view, R.id.pre_day_c, "field 'mPreDayC'", TextView.class);
    view2131297335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mDateC = Utils.findRequiredViewAsType(source, R.id.date_c, "field 'mDateC'", TextView.class);
    target.mOtherTerm = Utils.findRequiredViewAsType(source, R.id.other_term, "field 'mOtherTerm'", TextView.class);
    target.mOtherTermC = Utils.findRequiredViewAsType(source, R.id.other_term_c, "field 'mOtherTermC'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_day, "field 'mNextDay' and method 'onViewClicked'");
    target.mNextDay = Utils.castView(view, R.id.next_day, "field 'mNextDay'", TextView.class);
    view2131297273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_day_c, "field 'mNextDayC' and method 'onViewClicked'");
    target.mNextDayC = Utils.castView(view, R.id.next_day_c, "field 'mNextDayC'", TextView.class);
    view2131297274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.calendar, "field 'mCalendar' and method 'onViewClicked'");
    target.mCalendar = Utils.castView(view, R.id.calendar, "field 'mCalendar'", ImageView.class);
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.calendar_c, "field 'mCalendarC' and method 'onViewClicked'");
    target.mCalendarC = Utils.castView(view, R.id.calendar_c, "field 'mCalendarC'", ImageView.class);
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
    target.mLlDateC = Utils.findRequiredViewAsType(source, R.id.ll_date_c, "field 'mLlDateC'", LinearLayout.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", TextView.class);
    target.mRcvHomework = Utils.findRequiredViewAsType(source, R.id.rcv_homework, "field 'mRcvHomework'", RecyclerView.class);
    target.mLlSlideHeader = Utils.findRequiredViewAsType(source, R.id.ll_slide_header, "field 'mLlSlideHeader'", LinearLayout.class);
    // From here on, clickable views route to onSlidingMenuClick instead. Eight views share it: the
    // sliding header image and seven sliding text items.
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
    target.mTvHomeSlidingSign = Utils.findRequiredViewAsType(source, R.id.tv_home_sliding_sign, "field 'mTvHomeSlidingSign'", TextView.class);
    // mActivityNewHome is cast to DrawerLayout, so a layout where activity_new_home has another
    // class fails here.
    target.mActivityNewHome = Utils.findRequiredViewAsType(source, R.id.activity_new_home, "field 'mActivityNewHome'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_home_sliding_kcb, "field 'mTvHomeSlidingKcb' and method 'onSlidingMenuClick'");
    target.mTvHomeSlidingKcb = Utils.castView(view, R.id.tv_home_sliding_kcb, "field 'mTvHomeSlidingKcb'", TextView.class);
    view2131298033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSlidingMenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_sliding_pgxg, "field 'mTvHomeSlidingPgxg' and method 'onSlidingMenuClick'");
    target.mTvHomeSlidingPgxg = Utils.castView(view, R.id.tv_home_sliding_pgxg, "field 'mTvHomeSlidingPgxg'", TextView.class);
    view2131298034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSlidingMenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_sliding_smbgl, "field 'mTvHomeSlidingSmbgl' and method 'onSlidingMenuClick'");
    target.mTvHomeSlidingSmbgl = Utils.castView(view, R.id.tv_home_sliding_smbgl, "field 'mTvHomeSlidingSmbgl'", TextView.class);
    // Each stored view must have a matching pair in unbind that clears its listener and nulls its
    // field. Adding a clickable view therefore means adding a field, a store here and a clear
    // there.
    view2131298038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSlidingMenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_sliding_sjgl, "field 'mTvHomeSlidingSjgl' and method 'onSlidingMenuClick'");
    target.mTvHomeSlidingSjgl = Utils.castView(view, R.id.tv_home_sliding_sjgl, "field 'mTvHomeSlidingSjgl'", TextView.class);
    view2131298037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSlidingMenuClick(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.tv_home_sliding_sysc, "field 'mTvHomeSlidingSysc' and method 'onSlidingMenuClick'");
    target.mTvHomeSlidingSysc = Utils.castView(view, R.id.tv_home_sliding_sysc, "field 'mTvHomeSlidingSysc'", TextView.class);
    view2131298040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSlidingMenuClick(p0);
      }
    });
    // The remaining views are only stored, with no listener, so they need no private field, and
    // unbind clears them on the target side only.
    target.mAdBanner = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'mAdBanner'", MyBannerLayout.class);
    target.mHeaderContent = Utils.findRequiredViewAsType(source, R.id.main_header_content, "field 'mHeaderContent'", ConstraintLayout.class);
    target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'mContentContainer'", NestedScrollView.class);
    target.mBody = Utils.findRequiredViewAsType(source, R.id.body, "field 'mBody'", LinearLayout.class);
  }

  /**
   * CallSuper requires a subclass that overrides unbind to call this version, or the listeners
   * below stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local lets the null check catch a repeat call. After the first unbind
    // this.target is null, so a second call throws IllegalStateException instead of going on to
    // reach the private view fields, which were nulled by the first call.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields releases its references to the view tree. Any activity code
    // that runs after unbind and reads one of them gets null.
    target.mHeaderBg = null;
    target.mHeader = null;
    target.mUserName = null;
    target.mSchoolInfo = null;
    target.mClassInfo = null;
    target.mRcvFun = null;
    target.mPreDay = null;
    target.mPreDayC = null;
    target.mDate = null;
    target.mDateC = null;
    target.mOtherTerm = null;
    target.mOtherTermC = null;
    target.mNextDay = null;
    target.mNextDayC = null;
    target.mCalendar = null;
    target.mCalendarC = null;
    target.mLlDate = null;
    target.mLlDateC = null;
    target.mEmpty = null;
    target.mRcvHomework = null;
    target.mLlSlideHeader = null;
    target.mIvHomeSlidingHeader = null;
    target.mTvHomeSlidingUserName = null;
    target.mTvHomeSlidingSubject = null;
    target.mTvHomeSlidingSignDesc = null;
    target.mTvHomeSlidingSign = null;
    target.mActivityNewHome = null;
    target.mTvHomeSlidingKcb = null;
    target.mTvHomeSlidingPgxg = null;
    target.mTvHomeSlidingSmbgl = null;
    target.mTvHomeSlidingSjgl = null;
    target.mTvHomeSlidingSz = null;
    target.mTvHomeSlidingTc = null;
    target.mTvHomeSlidingSysc = null;
    target.mAdBanner = null;
    target.mHeaderContent = null;
    target.mContentContainer = null;
    target.mBody = null;

    // Each listener holds the target captured by the constructor. Detaching it keeps the view from
    // keeping the activity reachable once this binding lets go of it. The private field is then
    // nulled so the binding itself no longer holds the view.
    view2131296732.setOnClickListener(null);
    view2131296732 = null;
    view2131297334.setOnClickListener(null);
    view2131297334 = null;
    view2131297335.setOnClickListener(null);
    view2131297335 = null;
    view2131297273.setOnClickListener(null);
    view2131297273 = null;
    view2131297274.setOnClickListener(null);
    view2131297274 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    view2131296948.setOnClickListener(null);
    view2131296948 = null;
    view2131298033.setOnClickListener(null);
    view2131298033 = null;
    view2131298034.setOnClickListener(null);
    view2131298034 = null;
    view2131298038.setOnClickListener(null);
    view2131298038 = null;
    view2131298037.setOnClickListener(null);
    view2131298037 = null;
    view2131298041.setOnClickListener(null);
    view2131298041 = null;
    view2131298042.setOnClickListener(null);
    view2131298042 = null;
    view2131298040.setOnClickListener(null);
    view2131298040 = null;

    // Set to null only after every step above has run. This is the marker that makes any later
    // unbind call throw.
    this.target = null;
  }
}
