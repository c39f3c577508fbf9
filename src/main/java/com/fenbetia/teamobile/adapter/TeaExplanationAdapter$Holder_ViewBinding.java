/*
 * Binds the seven views that a teacher-explanation list row needs to the matching fields of the
 * adapter's holder, looking each one up by resource id in the row view. The constructor fills the
 * fields and keeps the holder, and unbind() clears them again, so it can succeed only once per
 * binding.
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
import com.fenbetia.teamobile.component.MyListView;

public class TeaExplanationAdapter$Holder_ViewBinding<T extends TeaExplanationAdapter.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public TeaExplanationAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent from the row or the view has
    // a different class. The quoted field name is used only in that error message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mMlvContent = Utils.findRequiredViewAsType(source, R.id.mlv_content, "field 'mMlvContent'", MyListView.class);
    target.mTvTecherName = Utils.findRequiredViewAsType(source, R.id.tv_techer_name, "field 'mTvTecherName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvCheckResult = Utils.findRequiredViewAsType(source, R.id.tv_check_result, "field 'mTvCheckResult'", TextView.class);
    target.mLlDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'mLlDelete'", LinearLayout.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mMlvContent = null;
    target.mTvTecherName = null;
    target.mTvTime = null;
    target.mTvCheckResult = null;
    target.mLlDelete = null;
    target.mTvDelete = null;

    // Dropping the holder reference is what makes a repeated unbind() detectable.
    this.target = null;
  }
}
