/*
 * Connects ExamPointAnalysisActivity's fields to the views found by id under source, casting each
 * to its declared type. Clicks on the back image, the right title area and the sure text are all
 * routed to onViewClicked. The constructor must run before the activity touches any bound field.
 * unbind reverses the wiring: it nulls every field and detaches the three click listeners, and it
 * may be called only once.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.ClassSelecter;

public class ExamPointAnalysisActivity_ViewBinding<T extends ExamPointAnalysisActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields hold the clickable views so unbind can detach their listeners after the
   * activity fields are nulled.
   */
  private View view2131296760;

  private View view2131297535;

  private View view2131298313;

  @UiThread
  public ExamPointAnalysisActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, and is used in the error raised when
    // the view is absent from source.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    // castView checks that the found view is the expected type before assigning it to the field.
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    // A debouncing listener filters rapid repeated clicks before forwarding to onViewClicked,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handler are looked up and cast in a single call.
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", ImageView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'mRlRight' and method 'onViewClicked'");
    target.mRlRight = Utils.castView(view, R.id.rl_right, "field 'mRlRight'", LinearLayout.class);
    view2131297535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", RelativeLayout.class);
    target.mTvSelectMsg = Utils.findRequiredViewAsType(source, R.id.tv_select_msg, "field 'mTvSelectMsg'", TextView.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    target.mRcvSubject = Utils.findRequiredViewAsType(source, R.id.rcv_subject, "field 'mRcvSubject'", RecyclerView.class);
    target.mCsClass = Utils.findRequiredViewAsType(source, R.id.cs_class, "field 'mCsClass'", ClassSelecter.class);
    target.mRcvChapter = Utils.findRequiredViewAsType(source, R.id.rcv_chapter, "field 'mRcvChapter'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    view2131298313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLlSlideContent = Utils.findRequiredViewAsType(source, R.id.ll_slide_content, "field 'mLlSlideContent'", LinearLayout.class);
    target.mDrawerContent = Utils.findRequiredViewAsType(source, R.id.drawer_content, "field 'mDrawerContent'", DrawerLayout.class);
    target.mRgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'mRgTab'", RadioGroup.class);
    target.mRbLeft = Utils.findRequiredViewAsType(source, R.id.rb_left, "field 'mRbLeft'", RadioButton.class);
    target.mRbRight = Utils.findRequiredViewAsType(source, R.id.rb_right, "field 'mRbRight'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks bindings as already cleared, so a second unbind fails here instead of
    // touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightBtn = null;
    target.mIdTitleRightDesc = null;
    target.mRlRight = null;
    target.mLlTitleBarContent = null;
    target.mTvSelectMsg = null;
    target.mFlContent = null;
    target.mRcvSubject = null;
    target.mCsClass = null;
    target.mRcvChapter = null;
    target.mTvSure = null;
    target.mLlSlideContent = null;
    target.mDrawerContent = null;
    target.mRgTab = null;
    target.mRbLeft = null;
    target.mRbRight = null;

    // Removing the listeners stops these views from calling back into the activity once it is
    // unbound.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131297535.setOnClickListener(null);
    view2131297535 = null;
    view2131298313.setOnClickListener(null);
    view2131298313 = null;
    this.target = null;
  }
}
