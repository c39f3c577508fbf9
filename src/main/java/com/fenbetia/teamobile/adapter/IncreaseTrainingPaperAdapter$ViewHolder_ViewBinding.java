/*
 * Wires an IncreaseTrainingPaperAdapter.ViewHolder to the views inside one inflated paper row, and
 * later releases them. The constructor looks up six required views by id in the source view and
 * stores each one, cast to its expected class, into the holder's package-visible fields. unbind
 * clears those fields and then the stored target, so it can succeed only once per binding.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.DrawableSizeTextView;

public class IncreaseTrainingPaperAdapter$ViewHolder_ViewBinding<T extends IncreaseTrainingPaperAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public IncreaseTrainingPaperAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source view or the view has
    // another class. A layout missing any of these ids therefore fails while the holder is being
    // built.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
    target.mMetrailCount = Utils.findRequiredViewAsType(source, R.id.metrail_count, "field 'mMetrailCount'", DrawableSizeTextView.class);
    target.mHomeworkCount = Utils.findRequiredViewAsType(source, R.id.homework_count, "field 'mHomeworkCount'", DrawableSizeTextView.class);
    target.mCollectedCount = Utils.findRequiredViewAsType(source, R.id.collected_count, "field 'mCollectedCount'", DrawableSizeTextView.class);
    target.mRcvPapers = Utils.findRequiredViewAsType(source, R.id.rcv_papers, "field 'mRcvPapers'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call lands here, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mName = null;
    target.mType = null;
    target.mMetrailCount = null;
    target.mHomeworkCount = null;
    target.mCollectedCount = null;
    target.mRcvPapers = null;

    // Clearing the target last is what marks this binding as spent for the check above.
    this.target = null;
  }
}
