/*
 * Binds the check-item layout's views into the fields of a HolidayHomeworkCheckAdapter.Holder and
 * later releases them. The constructor looks up the image view, the two radio groups and their six
 * buttons by id and stores each on the target. unbind nulls those same fields, so the holder no
 * longer keeps the views. The constructor must run first, and unbind may run only once per
 * instance.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.looedu.homework_lib.widget.photoView.PhotoView;
import com.fenbetia.teamobile.R;

public class HolidayHomeworkCheckAdapter$Holder_ViewBinding<T extends HolidayHomeworkCheckAdapter.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public HolidayHomeworkCheckAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view found is not of the given
    // class; the quoted field name goes into that error message.
    target.mPvPaper = Utils.findRequiredViewAsType(source, R.id.pv_paper, "field 'mPvPaper'", PhotoView.class);
    target.mRbPaperGood = Utils.findRequiredViewAsType(source, R.id.rb_paper_good, "field 'mRbPaperGood'", RadioButton.class);
    target.mRbPaperMiddle = Utils.findRequiredViewAsType(source, R.id.rb_paper_middle, "field 'mRbPaperMiddle'", RadioButton.class);
    target.mRbPaperBad = Utils.findRequiredViewAsType(source, R.id.rb_paper_bad, "field 'mRbPaperBad'", RadioButton.class);
    target.mRgPaperCorrect = Utils.findRequiredViewAsType(source, R.id.rg_paper_correct, "field 'mRgPaperCorrect'", RadioGroup.class);
    target.mRbFinishGood = Utils.findRequiredViewAsType(source, R.id.rb_finish_good, "field 'mRbFinishGood'", RadioButton.class);
    target.mRbFinishMiddle = Utils.findRequiredViewAsType(source, R.id.rb_finish_middle, "field 'mRbFinishMiddle'", RadioButton.class);
    target.mRbFinishBad = Utils.findRequiredViewAsType(source, R.id.rb_finish_bad, "field 'mRbFinishBad'", RadioButton.class);
    target.mRgFinishCorrect = Utils.findRequiredViewAsType(source, R.id.rg_finish_correct, "field 'mRgFinishCorrect'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPvPaper = null;
    target.mRbPaperGood = null;
    target.mRbPaperMiddle = null;
    target.mRbPaperBad = null;
    target.mRgPaperCorrect = null;
    target.mRbFinishGood = null;
    target.mRbFinishMiddle = null;
    target.mRbFinishBad = null;
    target.mRgFinishCorrect = null;

    this.target = null;
  }
}
