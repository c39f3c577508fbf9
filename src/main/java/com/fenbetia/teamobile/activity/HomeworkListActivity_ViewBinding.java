/*
 * Binds the activity's view fields to views found under the given source view, and routes clicks
 * on the back image and the right-hand title area to target.onClick. The constructor does all
 * lookups at once; unbind reverses them, clearing every bound field and both click listeners, and
 * a second unbind throws.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeworkListActivity_ViewBinding<T extends HomeworkListActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View view2131296760;

  private View view2131297535;

  @UiThread
  public HomeworkListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is not
    // found under source.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onClick'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    // DebouncingOnClickListener drops rapid repeated clicks before forwarding to onClick, which
    // then branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType combines the required lookup with the cast to the field's type.
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", ImageView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'mRlRight' and method 'onClick'");
    target.mRlRight = Utils.castView(view, R.id.rl_right, "field 'mRlRight'", LinearLayout.class);
    view2131297535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
    target.mTvHasnodata = Utils.findRequiredViewAsType(source, R.id.tv_hasnodata, "field 'mTvHasnodata'", TextView.class);
    target.mRcvHomeworkList = Utils.findRequiredViewAsType(source, R.id.rcv_homework_list, "field 'mRcvHomeworkList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTvMaterialInfo = Utils.findRequiredViewAsType(source, R.id.tv_material_info, "field 'mTvMaterialInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mTvCenter = null;
    target.mIdTitleRightBtn = null;
    target.mIdTitleRightDesc = null;
    target.mRlRight = null;
    target.mLlTitleBarContent = null;
    target.mTvHasnodata = null;
    target.mRcvHomeworkList = null;
    target.mRefreshLayout = null;
    target.mTvMaterialInfo = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131297535.setOnClickListener(null);
    view2131297535 = null;

    this.target = null;
  }
}
