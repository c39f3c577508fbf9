/*
 * Binds the seven row views of SpeakResultAdapter.ViewHolder by id from a row view and releases
 * them on unbind. The constructor fills target's fields from source on the UI thread. unbind sets
 * them back to null and drops target, so any later unbind throws.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class SpeakResultAdapter$ViewHolder_ViewBinding<T extends SpeakResultAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SpeakResultAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing from the row or the view has another class, naming
    // the field in the message.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvGoodNum = Utils.findRequiredViewAsType(source, R.id.tv_good_num, "field 'tvGoodNum'", TextView.class);
    target.tvCommonNum = Utils.findRequiredViewAsType(source, R.id.tv_common_num, "field 'tvCommonNum'", TextView.class);
    target.tvBadNum = Utils.findRequiredViewAsType(source, R.id.tv_bad_num, "field 'tvBadNum'", TextView.class);
    target.noCommitNum = Utils.findRequiredViewAsType(source, R.id.no_commit_num, "field 'noCommitNum'", TextView.class);
    target.tvNoCorrectedNum = Utils.findRequiredViewAsType(source, R.id.tv_no_corrected_num, "field 'tvNoCorrectedNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the fields to null stops the holder from referencing the views of a discarded row.
    target.llTitle = null;
    target.tvContent = null;
    target.tvGoodNum = null;
    target.tvCommonNum = null;
    target.tvBadNum = null;
    target.noCommitNum = null;
    target.tvNoCorrectedNum = null;

    this.target = null;
  }
}
