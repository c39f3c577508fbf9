/*
 * Binds the five views of one group row (avatar, name, last-chat time, last-chat message and the
 * clickable description block) to the holder's fields by id, and clears them on unbind. Each
 * lookup throws when the layout has no view with that id or the view is of another type, so
 * renaming an id in the row layout needs a matching change here and in the holder.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class ContractGroupAdapter$GroupViewHolder_ViewBinding<T extends ContractGroupAdapter.GroupViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ContractGroupAdapter$GroupViewHolder_ViewBinding(T target, View source) {
    // The target is kept so unbind can null the same fields later.
    this.target = target;

    target.mIvContractGroupItemHeader = Utils.findRequiredViewAsType(source, R.id.iv_contract_group_item_header, "field 'mIvContractGroupItemHeader'", ImageView.class);
    target.mTvContractGroupItemGroupName = Utils.findRequiredViewAsType(source, R.id.tv_contract_group_item_group_name, "field 'mTvContractGroupItemGroupName'", TextView.class);
    target.mTvContractGroupItemLastChartTime = Utils.findRequiredViewAsType(source, R.id.tv_contract_group_item_last_chart_time, "field 'mTvContractGroupItemLastChartTime'", TextView.class);
    target.mTvContractGroupItemLastChartMsg = Utils.findRequiredViewAsType(source, R.id.tv_contract_group_item_last_chart_msg, "field 'mTvContractGroupItemLastChartMsg'", TextView.class);
    target.mLlContractGroupItemDescContent = Utils.findRequiredViewAsType(source, R.id.ll_contract_group_item_desc_content, "field 'mLlContractGroupItemDescContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvContractGroupItemHeader = null;
    target.mTvContractGroupItemGroupName = null;
    target.mTvContractGroupItemLastChartTime = null;
    target.mTvContractGroupItemLastChartMsg = null;
    target.mLlContractGroupItemDescContent = null;

    this.target = null;
  }
}
