/*
 * Wires the banner holder's cover image and five text fields to the matching children of its item
 * view by id, and clears them again on unbind. Each lookup fails with the quoted field name if the
 * view is absent or has the wrong type.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class MaterialBannerAdapter$MaterialHolder_ViewBinding<T extends com.fenbetia.teamobile.adapter.MaterialBannerAdapter.MaterialHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MaterialBannerAdapter$MaterialHolder_ViewBinding(T target, View source) {
    // Retained so unbind clears the same holder; a null value afterwards marks the binding as
    // released.
    this.target = target;

    target.mIvHover = Utils.findRequiredViewAsType(source, R.id.iv_hover, "field 'mIvHover'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvGradeTerm = Utils.findRequiredViewAsType(source, R.id.tv_grade_term, "field 'mTvGradeTerm'", TextView.class);
    target.mTvSubjectVersion = Utils.findRequiredViewAsType(source, R.id.tv_subject_version, "field 'mTvSubjectVersion'", TextView.class);
    target.mTvMaterialYear = Utils.findRequiredViewAsType(source, R.id.tv_material_year, "field 'mTvMaterialYear'", TextView.class);
    target.mTvMaterialType = Utils.findRequiredViewAsType(source, R.id.tv_material_type, "field 'mTvMaterialType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvHover = null;
    target.mTvName = null;
    target.mTvGradeTerm = null;
    target.mTvSubjectVersion = null;
    target.mTvMaterialYear = null;
    target.mTvMaterialType = null;

    this.target = null;
  }
}
