/*
 * Binds the five statistics views of the review header by id and type, and clears them again on
 * unbind. The constructor throws if any id is missing from source or has the wrong class. unbind
 * throws if it is called a second time.
 */
package com.fenbetia.teamobile.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class ExamReviewHeader_ViewBinding<T extends ExamReviewHeader> implements Unbinder {
  protected T target;

  @UiThread
  public ExamReviewHeader_ViewBinding(T target, View source) {
    this.target = target;

    target.mQueNoType = Utils.findRequiredViewAsType(source, R.id.queNoType, "field 'mQueNoType'", TextView.class);
    target.mRightAnswer = Utils.findRequiredViewAsType(source, R.id.rightAnswer, "field 'mRightAnswer'", TextView.class);
    target.mStaticInfo = Utils.findRequiredViewAsType(source, R.id.staticInfo, "field 'mStaticInfo'", TextView.class);
    target.mRightRate = Utils.findRequiredViewAsType(source, R.id.rightRate, "field 'mRightRate'", TextView.class);
    target.mStaticContent = Utils.findRequiredViewAsType(source, R.id.staticContent, "field 'mStaticContent'", LinearLayout.class);
  }

  /**
   * Only field references are cleared here, since no listeners were attached that would need
   * detaching.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mQueNoType = null;
    target.mRightAnswer = null;
    target.mStaticInfo = null;
    target.mRightRate = null;
    target.mStaticContent = null;

    this.target = null;
  }
}
