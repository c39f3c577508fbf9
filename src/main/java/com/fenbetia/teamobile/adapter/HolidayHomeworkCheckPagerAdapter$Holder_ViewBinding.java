/*
 * Binds the pager's check-item views into a HolidayHomeworkCheckPagerAdapter.Holder and releases
 * them again. It covers the same image, two radio groups and six buttons as the list adapter's
 * binding, plus a rotate image view. The constructor assigns every field from source, and unbind
 * nulls the same ten fields and drops the target. unbind must come after the constructor and may
 * run only once.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.looedu.homework_lib.widget.photoView.PhotoView;
import com.fenbetia.teamobile.R;

public class HolidayHomeworkCheckPagerAdapter$Holder_ViewBinding<T extends HolidayHomeworkCheckPagerAdapter.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public HolidayHomeworkCheckPagerAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or names a view of another
    // class, and the quoted field name appears in that message.
    target.mPvPaper = Utils.findRequiredViewAsType(source, R.id.pv_paper, "field 'mPvPaper'", PhotoView.class);
    target.mRbPaperGood = Utils.findRequiredViewAsType(source, R.id.rb_paper_good, "field 'mRbPaperGood'", RadioButton.class);
    target.mRbPaperMiddle = Utils.findRequiredViewAsType(source, R.id.rb_paper_middle, "field 'mRbPaperMiddle'", RadioButton.class);
    target.mRbPaperBad = Utils.findRequiredViewAsType(source, R.id.rb_paper_bad, "field 'mRbPaperBad'", RadioButton.class);
    target.mRgPaperCorrect = Utils.findRequiredViewAsType(source, R.id.rg_paper_correct, "field 'mRgPaperCorrect'", RadioGroup.class);
    target.mRbFinishGood = Utils.findRequiredViewAsType(source, R.id.rb_finish_good, "field 'mRbFinishGood'", RadioButton.class);
    target.mRbFinishMiddle = Utils.findRequiredViewAsType(source, R.id.rb_finish_middle, "field 'mRbFinishMiddle'", RadioButton.class);
    target.mRbFinishBad = Utils.findRequiredViewAsType(source, R.id.rb_finish_bad, "field 'mRbFinishBad'", RadioButton.class);
    target.mRgFinishCorrect = Utils.findRequiredViewAsType(source, R.id.rg_finish_correct, "field 'mRgFinishCorrect'", RadioGroup.class);
    target.mIvRotate = Utils.findRequiredViewAsType(source, R.id.iv_rotate, "field 'mIvRotate'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here rather than silently clearing nothing.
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
    target.mIvRotate = null;

    // Clearing the target means this binding no longer references the holder after unbinding.
    this.target = null;
  }
}
