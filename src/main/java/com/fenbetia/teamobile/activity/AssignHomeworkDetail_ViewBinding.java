/*
 * Connects the views of an AssignHomeworkDetail layout to the target's fields and sends clicks on
 * two of them to the target's onViewClicked, then undoes all of it on request. The constructor
 * finds each view under the source by id, checks its class and stores it on the target. The back
 * image and the assign-homework text are also kept in this class and get a debounced click
 * listener. unbind is meant to be called once, after construction: it nulls every target field,
 * removes both listeners through the references kept here and clears target, so any later call
 * fails.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class AssignHomeworkDetail_ViewBinding <T extends AssignHomeworkDetail> implements Unbinder {
  /**
   * Set by the constructor and set back to null by unbind; unbind treats a null value as a sign
   * that it has already run.
   */
  protected T target;

  /**
   * The back image is kept here, apart from target.mIdBackImg, so unbind can still remove its
   * click listener after it has nulled that field.
   */
  private View view2131296760;

  /**
   * The assign-homework text is kept for the same reason as the back image view.
   */
  private View view2131297879;

  /**
   * Must run on the UI thread with a source that contains every id below. If a view is missing or
   * has the wrong class, Utils throws IllegalStateException with the field named in the
   * description string, and any fields bound before that point stay set.
   */
  @UiThread
  public AssignHomeworkDetail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The plain View is fetched first and cast in a separate step because the same object fills
    // the typed field and also receives the listener.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    // The debouncing listener drops a click that arrives before the re-enable of an earlier
    // accepted click has run on the main thread, so a double tap reaches onViewClicked once. The
    // target has to tell its two clickable views apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that get no listener use the combined lookup-and-cast call and are not kept in this
    // class.
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
    target.mTvHomeworkName = Utils.findRequiredViewAsType(source, R.id.tv_homework_name, "field 'mTvHomeworkName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_assign_homework, "field 'mTvAssignHomework' and method 'onViewClicked'");
    target.mTvAssignHomework = Utils.castView(view, R.id.tv_assign_homework, "field 'mTvAssignHomework'", TextView.class);
    view2131297879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'mTvSubject'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.mTvTerm = Utils.findRequiredViewAsType(source, R.id.tv_term, "field 'mTvTerm'", TextView.class);
    target.mTvKonwledge = Utils.findRequiredViewAsType(source, R.id.tv_konwledge, "field 'mTvKonwledge'", TextView.class);
    target.mTvDescribedDesc = Utils.findRequiredViewAsType(source, R.id.tv_described_desc, "field 'mTvDescribedDesc'", TextView.class);
    target.mExpandableText = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'mExpandableText'", TextView.class);
    target.mExpandCollapse = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'mExpandCollapse'", ImageButton.class);
    target.mTvHomeworkDetailAttachmentDesc = Utils.findRequiredViewAsType(source, R.id.tv_homework_detail_attachment_desc, "field 'mTvHomeworkDetailAttachmentDesc'", TextView.class);
    target.mRevAttachment = Utils.findRequiredViewAsType(source, R.id.rev_attachment, "field 'mRevAttachment'", RecyclerView.class);
    target.mLlHomeworkDetailRequireContent = Utils.findRequiredViewAsType(source, R.id.ll_homework_detail_require_content, "field 'mLlHomeworkDetailRequireContent'", LinearLayout.class);
    target.mSvHomeworkDetailScrollview = Utils.findRequiredViewAsType(source, R.id.sv_homework_detail_scrollview, "field 'mSvHomeworkDetailScrollview'", ScrollView.class);
    target.mTvHomeworkDetailListenerAttachmentDesc = Utils.findRequiredViewAsType(source, R.id.tv_homework_detail_listener_attachment_desc, "field 'mTvHomeworkDetailListenerAttachmentDesc'", TextView.class);
    target.mRevHomeworkDetailListenerAttachment = Utils.findRequiredViewAsType(source, R.id.rev_homework_detail_listener_attachment, "field 'mRevHomeworkDetailListenerAttachment'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // On a second call target is already null, so unbind throws here instead of touching the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mLlTitleBarContent = null;
    target.mTvHomeworkName = null;
    target.mTvAssignHomework = null;
    target.mTvSubject = null;
    target.mTvVersion = null;
    target.mTvGrade = null;
    target.mTvTerm = null;
    target.mTvKonwledge = null;
    target.mTvDescribedDesc = null;
    target.mExpandableText = null;
    target.mExpandCollapse = null;
    target.mTvHomeworkDetailAttachmentDesc = null;
    target.mRevAttachment = null;
    target.mLlHomeworkDetailRequireContent = null;
    target.mSvHomeworkDetailScrollview = null;
    target.mTvHomeworkDetailListenerAttachmentDesc = null;
    target.mRevHomeworkDetailListenerAttachment = null;

    // The listeners are removed through the references kept here, because the target fields were
    // nulled just above.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131297879.setOnClickListener(null);
    view2131297879 = null;

    // Clearing target last makes a repeated call fail at the null check instead of with a
    // NullPointerException on the already-nulled view fields.
    this.target = null;
  }
}
