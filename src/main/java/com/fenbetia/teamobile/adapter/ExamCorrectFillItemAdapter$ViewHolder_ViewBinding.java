/*
 * Binds the six views of an ExamCorrectFillItemAdapter answer cell: the title bar, the score text,
 * the result icon, the check marker, the answer image and the frame around that image. Each lookup
 * checks both id and type and throws if the layout does not match. unbind nulls all six fields and
 * then the target, so a second call throws instead of running again.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.looedu.homework_lib.widget.photoView.PhotoView;
import com.fenbetia.teamobile.R;

public class ExamCorrectFillItemAdapter$ViewHolder_ViewBinding<T extends ExamCorrectFillItemAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ExamCorrectFillItemAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'mTitleContainer'", LinearLayout.class);
    target.mMyScore = Utils.findRequiredViewAsType(source, R.id.my_score, "field 'mMyScore'", TextView.class);
    target.mMyRight = Utils.findRequiredViewAsType(source, R.id.my_right, "field 'mMyRight'", ImageView.class);
    target.mMyCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mMyCheck'", ImageView.class);
    target.mFillAns = Utils.findRequiredViewAsType(source, R.id.fill_ans, "field 'mFillAns'", PhotoView.class);
    target.mFillAnsContainer = Utils.findRequiredViewAsType(source, R.id.fill_ans_container, "field 'mFillAnsContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the null check and the clearing use the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTitleContainer = null;
    target.mMyScore = null;
    target.mMyRight = null;
    target.mMyCheck = null;
    target.mFillAns = null;
    target.mFillAnsContainer = null;

    this.target = null;
  }
}
