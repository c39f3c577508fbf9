/*
 * Binds an IncreaseTrainingPaperDetailAdapter.ViewHolder to the eleven views of one detail row:
 * six text views, four buttons and a spacer. The constructor resolves each required id in the
 * source view and stores the view into the holder. unbind sets every one of those fields to null
 * and then the target, so a second unbind throws IllegalStateException.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class IncreaseTrainingPaperDetailAdapter$ViewHolder_ViewBinding<T extends IncreaseTrainingPaperDetailAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public IncreaseTrainingPaperDetailAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not of the given class. The holder is
    // therefore either fully bound or its construction fails.
    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
    target.mAllQuestion = Utils.findRequiredViewAsType(source, R.id.all_question, "field 'mAllQuestion'", TextView.class);
    target.mOrgQuestion = Utils.findRequiredViewAsType(source, R.id.org_question, "field 'mOrgQuestion'", TextView.class);
    target.mSimQuestion = Utils.findRequiredViewAsType(source, R.id.sim_question, "field 'mSimQuestion'", TextView.class);
    target.mRightRate = Utils.findRequiredViewAsType(source, R.id.right_rate, "field 'mRightRate'", TextView.class);
    target.mChangeTime = Utils.findRequiredViewAsType(source, R.id.change_time, "field 'mChangeTime'", TextView.class);
    target.mDownloadWord = Utils.findRequiredViewAsType(source, R.id.download_word, "field 'mDownloadWord'", Button.class);
    target.mCollectDetail = Utils.findRequiredViewAsType(source, R.id.collect_detail, "field 'mCollectDetail'", Button.class);
    target.mDel = Utils.findRequiredViewAsType(source, R.id.del, "field 'mDel'", Button.class);
    target.mConsumer = Utils.findRequiredViewAsType(source, R.id.consumer, "field 'mConsumer'", Button.class);
    target.mSpace2 = Utils.findRequiredViewAsType(source, R.id.space_2, "field 'mSpace2'", Space.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a repeated call stops here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mType = null;
    target.mAllQuestion = null;
    target.mOrgQuestion = null;
    target.mSimQuestion = null;
    target.mRightRate = null;
    target.mChangeTime = null;
    target.mDownloadWord = null;
    target.mCollectDetail = null;
    target.mDel = null;
    target.mConsumer = null;
    target.mSpace2 = null;

    // Clearing the target last marks this binding as spent for the check above.
    this.target = null;
  }
}
