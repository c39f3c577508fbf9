/*
 * Connects CorrectSurveyActivity's view fields to its layout and sends every click on it to one
 * handler. The constructor looks up each required id in source and casts it to the field's type.
 * Twelve of the views also get a debouncing listener, and each listener calls
 * target.onViewClicked(p0) with the clicked view. That handler must therefore tell the views apart
 * by the view it receives. Each clickable view is also kept in its own private field, so unbind
 * can detach all twelve listeners after it has nulled every field on target. unbind may run only
 * once.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class CorrectSurveyActivity_ViewBinding<T extends CorrectSurveyActivity> implements Unbinder {
  /**
   * Cleared to null by unbind, which is the signal that the binding is gone.
   */
  protected T target;

  /**
   * The twelve view fields below each hold one clickable view. They exist only so unbind can
   * remove that view's listener after the matching target field has been set to null.
   */
  private View view2131296760;

  private View view2131296855;

  private View view2131297068;

  private View view2131297180;

  private View view2131297179;

  private View view2131297096;

  private View view2131297095;

  private View view2131297153;

  private View view2131297105;

  private View view2131297091;

  private View view2131296629;

  private View view2131298377;

  /**
   * Any id missing from source, or any view of the wrong type, makes construction fail. The
   * activity's layout must contain every view bound here.
   */
  @UiThread
  public CorrectSurveyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Back image. Unlike the result screen's binding, the click passes the view on to
    // onViewClicked(View).
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    // Each listener is a separate anonymous DebouncingOnClickListener, so a rapid repeat tap on
    // the same view reaches the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    // The right-hand title text is clickable here. It is bound as a TextView, and its clicks go to
    // the same shared handler.
    view = Utils.findRequiredView(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc' and method 'onViewClicked'");
    target.mIdTitleRightDesc = Utils.castView(view, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    view2131296855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title right button and title bar container are only bound, with no click listener.
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
    // These status and action label texts are plain lookups. The activity reads or changes them
    // but receives no clicks from them.
    target.mTvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'mTvAll'", TextView.class);
    target.mTvUnsubmit = Utils.findRequiredViewAsType(source, R.id.tv_unsubmit, "field 'mTvUnsubmit'", TextView.class);
    target.mTvUndownload = Utils.findRequiredViewAsType(source, R.id.tv_undownload, "field 'mTvUndownload'", TextView.class);
    target.mTvCorrecting = Utils.findRequiredViewAsType(source, R.id.tv_correcting, "field 'mTvCorrecting'", TextView.class);
    target.mTvCorrected = Utils.findRequiredViewAsType(source, R.id.tv_corrected, "field 'mTvCorrected'", TextView.class);
    target.mTvRefreshHomework = Utils.findRequiredViewAsType(source, R.id.tv_refresh_homework, "field 'mTvRefreshHomework'", TextView.class);
    target.mTvDownloadHomework = Utils.findRequiredViewAsType(source, R.id.tv_download_homework, "field 'mTvDownloadHomework'", TextView.class);
    target.mTvCorrectHomework = Utils.findRequiredViewAsType(source, R.id.tv_correct_homework, "field 'mTvCorrectHomework'", TextView.class);
    // Each status row has an icon bound as a plain field, followed by its LinearLayout row. The
    // row, not the icon, receives the click.
    target.mIvAll = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'mIvAll'", ImageView.class);
    // Tapping anywhere in this row reaches onViewClicked with the row view, not its inner text or
    // icon.
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'mLlAll' and method 'onViewClicked'");
    target.mLlAll = Utils.castView(view, R.id.ll_all, "field 'mLlAll'", LinearLayout.class);
    view2131297068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvUnsubmit = Utils.findRequiredViewAsType(source, R.id.iv_unsubmit, "field 'mIvUnsubmit'", ImageView.class);
    // Same pattern as the row above: the row is stored in its own field for unbind, and its clicks
    // go to the shared handler.
    view = Utils.findRequiredView(source, R.id.ll_unsubmit, "field 'mLlUnsubmit' and method 'onViewClicked'");
    target.mLlUnsubmit = Utils.castView(view, R.id.ll_unsubmit, "field 'mLlUnsubmit'", LinearLayout.class);
    view2131297180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvUndownload = Utils.findRequiredViewAsType(source, R.id.iv_undownload, "field 'mIvUndownload'", ImageView.class);
    // Third status row. Its click is routed like the others.
    view = Utils.findRequiredView(source, R.id.ll_undownload, "field 'mLlUndownload' and method 'onViewClicked'");
    target.mLlUndownload = Utils.castView(view, R.id.ll_undownload, "field 'mLlUndownload'", LinearLayout.class);
    view2131297179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvCorrecting = Utils.findRequiredViewAsType(source, R.id.iv_correcting, "field 'mIvCorrecting'", ImageView.class);
    // Fourth status row. Its click goes through the same shared handler.
    view = Utils.findRequiredView(source, R.id.ll_correcting, "field 'mLlCorrecting' and method 'onViewClicked'");
    target.mLlCorrecting = Utils.castView(view, R.id.ll_correcting, "field 'mLlCorrecting'", LinearLayout.class);
    view2131297096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvCorrected = Utils.findRequiredViewAsType(source, R.id.iv_corrected, "field 'mIvCorrected'", ImageView.class);
    // Fifth status row. It is the last of the status rows before the list views.
    view = Utils.findRequiredView(source, R.id.ll_corrected, "field 'mLlCorrected' and method 'onViewClicked'");
    target.mLlCorrected = Utils.castView(view, R.id.ll_corrected, "field 'mLlCorrected'", LinearLayout.class);
    view2131297095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two list-area views are bound without listeners. Taps on list items are handled
    // elsewhere, not through onViewClicked.
    target.rcvStudentList = Utils.findRequiredViewAsType(source, R.id.rcv_student_list, "field 'rcvStudentList'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.mIvRefreshHomework = Utils.findRequiredViewAsType(source, R.id.iv_refresh_homework, "field 'mIvRefreshHomework'", ImageView.class);
    // First action row: its icon is bound just above, and the row takes the click.
    view = Utils.findRequiredView(source, R.id.ll_refresh_homework, "field 'mLlRefreshHomework' and method 'onViewClicked'");
    target.mLlRefreshHomework = Utils.castView(view, R.id.ll_refresh_homework, "field 'mLlRefreshHomework'", LinearLayout.class);
    view2131297153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvDownloadHomework = Utils.findRequiredViewAsType(source, R.id.iv_download_homework, "field 'mIvDownloadHomework'", ImageView.class);
    // Second action row. It follows the same icon-then-row pattern.
    view = Utils.findRequiredView(source, R.id.ll_download_homework, "field 'mLlDownloadHomework' and method 'onViewClicked'");
    target.mLlDownloadHomework = Utils.castView(view, R.id.ll_download_homework, "field 'mLlDownloadHomework'", LinearLayout.class);
    view2131297105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvCorrectHomework = Utils.findRequiredViewAsType(source, R.id.iv_correct_homework, "field 'mIvCorrectHomework'", ImageView.class);
    // Third action row. Its click also reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_correct_homework, "field 'mLlCorrectHomework' and method 'onViewClicked'");
    target.mLlCorrectHomework = Utils.castView(view, R.id.ll_correct_homework, "field 'mLlCorrectHomework'", LinearLayout.class);
    view2131297091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This clickable view is bound as a TextView, so the layout view must be a TextView or a
    // subclass of it.
    view = Utils.findRequiredView(source, R.id.fab_correct, "field 'mFabCorrect' and method 'onViewClicked'");
    target.mFabCorrect = Utils.castView(view, R.id.fab_correct, "field 'mFabCorrect'", TextView.class);
    view2131296629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The second RecyclerView is also bound without a click listener.
    target.mRcvRecorrectList = Utils.findRequiredViewAsType(source, R.id.rcv_recorrect_list, "field 'mRcvRecorrectList'", RecyclerView.class);
    // Assigned as a plain View with no cast, because the field's type is View. Its click goes
    // through the shared handler like the rest.
    view = Utils.findRequiredView(source, R.id.v_cover, "field 'mVCover' and method 'onViewClicked'");
    target.mVCover = view;
    view2131298377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Runs in two passes. First it nulls every target field, then it detaches each stored view's
   * listener. Any new clickable binding needs a line in both passes.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call reaches this check with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting every field to null lets the activity's field references drop the views after
    // unbinding.
    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mLlTitleBarContent = null;
    target.mTvAll = null;
    target.mTvUnsubmit = null;
    target.mTvUndownload = null;
    target.mTvCorrecting = null;
    target.mTvCorrected = null;
    target.mTvRefreshHomework = null;
    target.mTvDownloadHomework = null;
    target.mTvCorrectHomework = null;
    target.mIvAll = null;
    target.mLlAll = null;
    target.mIvUnsubmit = null;
    target.mLlUnsubmit = null;
    target.mIvUndownload = null;
    target.mLlUndownload = null;
    target.mIvCorrecting = null;
    target.mLlCorrecting = null;
    target.mIvCorrected = null;
    target.mLlCorrected = null;
    target.rcvStudentList = null;
    target.tvEmpty = null;
    target.mIvRefreshHomework = null;
    target.mLlRefreshHomework = null;
    target.mIvDownloadHomework = null;
    target.mLlDownloadHomework = null;
    target.mIvCorrectHomework = null;
    target.mLlCorrectHomework = null;
    target.mFabCorrect = null;
    target.mRcvRecorrectList = null;
    target.mVCover = null;

    // Each view's listener is removed through its stored field, because the matching target field
    // is already null by this point.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296855.setOnClickListener(null);
    view2131296855 = null;
    view2131297068.setOnClickListener(null);
    view2131297068 = null;
    view2131297180.setOnClickListener(null);
    view2131297180 = null;
    view2131297179.setOnClickListener(null);
    view2131297179 = null;
    view2131297096.setOnClickListener(null);
    view2131297096 = null;
    view2131297095.setOnClickListener(null);
    view2131297095 = null;
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131297105.setOnClickListener(null);
    view2131297105 = null;
    view2131297091.setOnClickListener(null);
    view2131297091 = null;
    view2131296629.setOnClickListener(null);
    view2131296629 = null;
    view2131298377.setOnClickListener(null);
    view2131298377 = null;

    // Done last, after both passes have finished using target.
    this.target = null;
  }
}
