/*
 * Connects the fourteen views of one class row in the day report to the fields of
 * DayReportClassAdapter.Holder, and releases them again. The constructor runs when the holder
 * binds itself through ButterKnife, and it looks up each view by id inside the row's root view.
 * unbind clears the same fields and then drops the holder, so it can succeed only once per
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

public class DayReportClassAdapter$Holder_ViewBinding<T extends DayReportClassAdapter.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public DayReportClassAdapter$Holder_ViewBinding(T target, View source) {
    // The holder is stored first so that unbind can find it later. A null target is also how
    // unbind detects a second call.
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the requested
    // class. The quoted text names the field in that error message.
    target.mClassName = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'mClassName'", TextView.class);
    target.mPublishTime = Utils.findRequiredViewAsType(source, R.id.publish_time, "field 'mPublishTime'", TextView.class);
    target.mQueCount = Utils.findRequiredViewAsType(source, R.id.que_count, "field 'mQueCount'", TextView.class);
    target.mQueCountContent = Utils.findRequiredViewAsType(source, R.id.que_count_content, "field 'mQueCountContent'", LinearLayout.class);
    target.mRightRact = Utils.findRequiredViewAsType(source, R.id.right_ract, "field 'mRightRact'", TextView.class);
    target.mRactContent = Utils.findRequiredViewAsType(source, R.id.ract_content, "field 'mRactContent'", LinearLayout.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", TextView.class);
    target.mRemarkContent = Utils.findRequiredViewAsType(source, R.id.remark_content, "field 'mRemarkContent'", LinearLayout.class);
    target.mQueLow = Utils.findRequiredViewAsType(source, R.id.que_low, "field 'mQueLow'", TextView.class);
    target.mQueLowContent = Utils.findRequiredViewAsType(source, R.id.que_low_content, "field 'mQueLowContent'", LinearLayout.class);
    target.mQueBehand = Utils.findRequiredViewAsType(source, R.id.que_behand, "field 'mQueBehand'", TextView.class);
    target.mQueBehandContent = Utils.findRequiredViewAsType(source, R.id.que_behand_content, "field 'mQueBehandContent'", LinearLayout.class);
    target.mAvgRate = Utils.findRequiredViewAsType(source, R.id.avg_rate, "field 'mAvgRate'", TextView.class);
    target.mAvgRateContent = Utils.findRequiredViewAsType(source, R.id.avg_rate_content, "field 'mAvgRateContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the row views be released even while the holder object is still
    // referenced.
    target.mClassName = null;
    target.mPublishTime = null;
    target.mQueCount = null;
    target.mQueCountContent = null;
    target.mRightRact = null;
    target.mRactContent = null;
    target.mRemark = null;
    target.mRemarkContent = null;
    target.mQueLow = null;
    target.mQueLowContent = null;
    target.mQueBehand = null;
    target.mQueBehandContent = null;
    target.mAvgRate = null;
    target.mAvgRateContent = null;

    this.target = null;
  }
}
