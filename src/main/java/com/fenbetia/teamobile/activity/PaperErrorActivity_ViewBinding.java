/*
 * Binds twelve views of the error-photo screen into PaperErrorActivity's fields and forwards
 * clicks on the back image and the title-bar button to its onClick(View), which branches on the
 * view id. unbind() nulls those fields, removes both listeners through views kept here, and clears
 * target so a repeat call throws.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.ErrorPaperImageView;

public class PaperErrorActivity_ViewBinding<T extends PaperErrorActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can detach the listener from the exact view it was set on.
   */
  private View view2131296760;

  private View view2131296854;

  /**
   * Each required lookup throws while binding, naming the field in its message, if the layout
   * lacks that id or holds a view of the wrong type.
   */
  @UiThread
  public PaperErrorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.errorImg = Utils.findRequiredViewAsType(source, R.id.id_error_img, "field 'errorImg'", ErrorPaperImageView.class);
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onClick'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    // The debouncing listener ignores a click that arrives before handling is re-enabled, so a
    // quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn' and method 'onClick'");
    target.mIdTitleRightBtn = Utils.castView(view, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    view2131296854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The message view and the six label views need no listener and are not kept in this object.
    target.mTvPaperErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_paper_error_msg, "field 'mTvPaperErrorMsg'", TextView.class);
    target.ltTxt = Utils.findRequiredViewAsType(source, R.id.id_lt_txt, "field 'ltTxt'", TextView.class);
    target.rtTxt = Utils.findRequiredViewAsType(source, R.id.id_rt_txt, "field 'rtTxt'", TextView.class);
    target.lbTxt = Utils.findRequiredViewAsType(source, R.id.id_lb_txt, "field 'lbTxt'", TextView.class);
    target.rbTxt = Utils.findRequiredViewAsType(source, R.id.id_rb_txt, "field 'rbTxt'", TextView.class);
    target.blankTxt = Utils.findRequiredViewAsType(source, R.id.id_blank_txt, "field 'blankTxt'", TextView.class);
    target.internalTxt = Utils.findRequiredViewAsType(source, R.id.id_internal_txt, "field 'internalTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind() may run only once, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.errorImg = null;
    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mTvPaperErrorMsg = null;
    target.ltTxt = null;
    target.rtTxt = null;
    target.lbTxt = null;
    target.rbTxt = null;
    target.blankTxt = null;
    target.internalTxt = null;

    // Listeners are removed through the kept views because each anonymous listener holds target.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296854.setOnClickListener(null);
    view2131296854 = null;

    this.target = null;
  }
}
