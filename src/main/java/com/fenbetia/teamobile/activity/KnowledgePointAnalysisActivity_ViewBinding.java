/*
 * Looks up the views of the knowledge-point analysis screen in a given root view, stores them in
 * the activity's fields and routes clicks from four of them to the activity's onViewClicked(View).
 * The constructor does every lookup and all listener wiring in one pass and keeps the four
 * clickable views in its own fields. unbind later clears the activity's view fields, removes those
 * four listeners and drops the activity reference. Construction must come first, and unbind may
 * run only once, because a second call finds target null and throws.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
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
import com.fenbetia.teamobile.component.MyGridView;

public class KnowledgePointAnalysisActivity_ViewBinding<T extends KnowledgePointAnalysisActivity> implements Unbinder {
  /**
   * Activity that receives the bound views; it is set in the constructor and nulled at the end of
   * unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * This field and the next three hold the clickable views, in this order of assignment: back
   * image, right title area, material selector text and OK text. Keeping them lets unbind detach
   * their listeners after the activity's own fields are cleared.
   */
  private View view2131296760;

  private View view2131297535;

  private View view2131298242;

  private View view2131298137;

  @UiThread
  public KnowledgePointAnalysisActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an IllegalStateException naming the quoted field when the
    // id is absent or the view has another type, so a layout change shows up at bind time rather
    // than as a later null.
    target.mDlDrawer = Utils.findRequiredViewAsType(source, R.id.dl_drawer, "field 'mDlDrawer'", DrawerLayout.class);
    // A clickable view is found once as a plain View and then cast for the field, so the same
    // reference serves both the listener and unbind.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any
    // debounced view is still being handled, so a quick double tap does not run onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so one handler serves all four clickable views and has to
        // tell them apart itself.
        target.onViewClicked(p0);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'mRlRight' and method 'onViewClicked'");
    target.mRlRight = Utils.castView(view, R.id.rl_right, "field 'mRlRight'", LinearLayout.class);
    view2131297535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", RelativeLayout.class);
    target.mTvSubjectGrade = Utils.findRequiredViewAsType(source, R.id.tv_subject_grade, "field 'mTvSubjectGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_matrial, "field 'mTvSelectMatrial' and method 'onViewClicked'");
    target.mTvSelectMatrial = Utils.castView(view, R.id.tv_select_matrial, "field 'mTvSelectMatrial'", TextView.class);
    view2131298242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    target.mLlSelecterContent = Utils.findRequiredViewAsType(source, R.id.ll_selecter_content, "field 'mLlSelecterContent'", LinearLayout.class);
    target.mMgvGradeList = Utils.findRequiredViewAsType(source, R.id.mgv_grade_list, "field 'mMgvGradeList'", MyGridView.class);
    target.mMgvTermList = Utils.findRequiredViewAsType(source, R.id.mgv_term_list, "field 'mMgvTermList'", MyGridView.class);
    target.mMgvSubjectList = Utils.findRequiredViewAsType(source, R.id.mgv_subject_list, "field 'mMgvSubjectList'", MyGridView.class);
    target.mMgvVersionList = Utils.findRequiredViewAsType(source, R.id.mgv_version_list, "field 'mMgvVersionList'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'onViewClicked'");
    target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    view2131298137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSelectMsg = Utils.findRequiredViewAsType(source, R.id.tv_selecter_msg, "field 'mTvSelectMsg'", TextView.class);
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", ImageView.class);
    target.mRgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'mRgTab'", RadioGroup.class);
    target.mRbLeft = Utils.findRequiredViewAsType(source, R.id.rb_left, "field 'mRbLeft'", RadioButton.class);
    target.mRbRight = Utils.findRequiredViewAsType(source, R.id.rb_right, "field 'mRbRight'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled so the activity no longer holds these views; any activity code that
    // touches them after unbind sees null.
    target.mDlDrawer = null;
    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mRlRight = null;
    target.mIdTitleRightDesc = null;
    target.mLlTitleBarContent = null;
    target.mTvSubjectGrade = null;
    target.mTvSelectMatrial = null;
    target.mFlContent = null;
    target.mLlSelecterContent = null;
    target.mMgvGradeList = null;
    target.mMgvTermList = null;
    target.mMgvSubjectList = null;
    target.mMgvVersionList = null;
    target.mTvOk = null;
    target.mTvSelectMsg = null;
    target.mIdTitleRightBtn = null;
    target.mRgTab = null;
    target.mRbLeft = null;
    target.mRbRight = null;

    // Each anonymous listener captures target, so it is removed here to stop the view from keeping
    // the activity reachable.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131297535.setOnClickListener(null);
    view2131297535 = null;
    view2131298242.setOnClickListener(null);
    view2131298242 = null;
    view2131298137.setOnClickListener(null);
    view2131298137 = null;

    this.target = null;
  }
}
