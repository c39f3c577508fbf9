/*
 * Butter Knife binding that assigns ExamScoreActivity's eight view fields from the layout and
 * attaches a debounced click listener to the back image that calls onViewClick; unbind clears all
 * eight fields and that listener.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class ExamScoreActivity_ViewBinding<T extends ExamScoreActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back image so that unbind can remove its listener after the field itself has been
   * set to null.
   */
  private View view2131296760;

  @UiThread
  public ExamScoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing required id throws at bind time with the quoted text naming the field and method,
    // so the layout must contain every id listed here.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClick'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // findRequiredViewAsType both looks up the view and checks that it is of the given class.
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    target.mTvSubjectDesc = Utils.findRequiredViewAsType(source, R.id.tv_subject_desc, "field 'mTvSubjectDesc'", TextView.class);
    target.mSpSelectSubject = Utils.findRequiredViewAsType(source, R.id.sp_select_subject, "field 'mSpSelectSubject'", AppCompatSpinner.class);
    target.mLvExamScoreList = Utils.findRequiredViewAsType(source, R.id.lv_exam_score_list, "field 'mLvExamScoreList'", ListView.class);
    target.mTvEmptyMsg = Utils.findRequiredViewAsType(source, R.id.tv_empty_msg, "field 'mTvEmptyMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mTvSubjectDesc = null;
    target.mSpSelectSubject = null;
    target.mLvExamScoreList = null;
    target.mTvEmptyMsg = null;

    view2131296760.setOnClickListener(null);
    view2131296760 = null;

    this.target = null;
  }
}
