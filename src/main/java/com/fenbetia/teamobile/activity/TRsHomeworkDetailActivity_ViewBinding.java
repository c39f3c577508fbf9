/*
 * Wires the views of a TRsHomeworkDetailActivity to its fields and click handler, and later undoes
 * that wiring. The constructor finds each view in source by id, casts it, and stores it on target.
 * The back image and the tv_assemble view also get click listeners that forward to
 * target.onViewClicked. unbind reverses the same steps and may run only once, after which the
 * binding holds no references.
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

import com.android.looedu.homework_lib.widget.CircleImageView;
import com.fenbetia.teamobile.R;

public class TRsHomeworkDetailActivity_ViewBinding<T extends TRsHomeworkDetailActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the back image view.
   */
  private View view2131296760;

  /**
   * Kept so that unbind can detach the click listener from the tv_assemble view.
   */
  private View view2131297878;

  @UiThread
  public TRsHomeworkDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the layout lacks the
    // id, and castView throws it if the view is not an ImageView, so a layout mismatch fails here
    // at bind time rather than as a null field later.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    // The debouncing listener ignores further clicks until a runnable posted by the accepted click
    // has run, so rapid taps do not all reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMaterial = Utils.findRequiredViewAsType(source, R.id.tv_material, "field 'mTvMaterial'", TextView.class);
    target.mCivHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'mCivHeader'", CircleImageView.class);
    target.mTvPublisher = Utils.findRequiredViewAsType(source, R.id.tv_publisher, "field 'mTvPublisher'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mTvSubjectVersion = Utils.findRequiredViewAsType(source, R.id.tv_subject_version, "field 'mTvSubjectVersion'", TextView.class);
    target.mTvGradeTerm = Utils.findRequiredViewAsType(source, R.id.tv_grade_term, "field 'mTvGradeTerm'", TextView.class);
    target.mTvHomeworkDesc = Utils.findRequiredViewAsType(source, R.id.tv_homework_desc, "field 'mTvHomeworkDesc'", TextView.class);
    target.mTvHomeworkClaim = Utils.findRequiredViewAsType(source, R.id.tv_homework_claim, "field 'mTvHomeworkClaim'", TextView.class);
    target.mTvObjectQue = Utils.findRequiredViewAsType(source, R.id.tv_object_que, "field 'mTvObjectQue'", TextView.class);
    target.mTvFillQue = Utils.findRequiredViewAsType(source, R.id.tv_fill_que, "field 'mTvFillQue'", TextView.class);
    target.mTvOtherQue = Utils.findRequiredViewAsType(source, R.id.tv_other_que, "field 'mTvOtherQue'", TextView.class);
    // Both clickable views forward to the same onViewClicked, which receives the clicked view and
    // can tell the two apart by its id.
    view = Utils.findRequiredView(source, R.id.tv_assemble, "field 'mTvAssemble' and method 'onViewClicked'");
    target.mTvAssemble = Utils.castView(view, R.id.tv_assemble, "field 'mTvAssemble'", TextView.class);
    view2131297878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mRlRight = null;
    target.mTvTitle = null;
    target.mTvMaterial = null;
    target.mCivHeader = null;
    target.mTvPublisher = null;
    target.mTvCreateTime = null;
    target.mTvSubjectVersion = null;
    target.mTvGradeTerm = null;
    target.mTvHomeworkDesc = null;
    target.mTvHomeworkClaim = null;
    target.mTvObjectQue = null;
    target.mTvFillQue = null;
    target.mTvOtherQue = null;
    target.mTvAssemble = null;

    // Each anonymous listener captures target, so clearing the listeners stops the views from
    // keeping the activity reachable after unbinding.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131297878.setOnClickListener(null);
    view2131297878 = null;

    this.target = null;
  }
}
