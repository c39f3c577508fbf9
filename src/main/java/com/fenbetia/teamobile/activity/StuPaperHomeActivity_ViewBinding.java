/*
 * Connects StuPaperHomeActivity's view fields to views found in a source view and attaches two
 * click handlers: uploadClick on the upload button and backClick on the back image. The
 * constructor fills every field. unbind nulls the fields, detaches both listeners and clears
 * target, so a second unbind throws IllegalStateException. Every lookup uses ButterKnife's
 * required kind, so a layout missing any listed id fails when binding rather than leaving a null
 * field.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class StuPaperHomeActivity_ViewBinding<T extends StuPaperHomeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener set on it. The back image has no field on the activity,
   * so this is its only reference.
   */
  private View backView;

  private View uploadView;

  @UiThread
  public StuPaperHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'titleTxt'", TextView.class);
    target.pageGrid = Utils.findRequiredViewAsType(source, R.id.id_page_grid, "field 'pageGrid'", RecyclerView.class);
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.id_camera_view, "field 'cameraView'", FrameLayout.class);
    // The upload button is both a field and a click target. It is found once as a plain View, cast
    // for the field, and the same View receives the listener.
    view = Utils.findRequiredView(source, R.id.id_upload_btn, "field 'uploadBtn' and method 'uploadClick'");
    target.uploadBtn = Utils.castView(view, R.id.id_upload_btn, "field 'uploadBtn'", TextView.class);
    uploadView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a rapid double tap calls uploadClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadClick();
      }
    });
    target.photoBtn = Utils.findRequiredViewAsType(source, R.id.id_photo_btn, "field 'photoBtn'", ImageButton.class);
    target.photoLayout = Utils.findRequiredViewAsType(source, R.id.id_photo_layout, "field 'photoLayout'", LinearLayout.class);
    target.paperLayout = Utils.findRequiredViewAsType(source, R.id.id_page_layout, "field 'paperLayout'", LinearLayout.class);
    target.paperTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_paper_title_txt, "field 'paperTitleTxt'", TextView.class);
    target.paperPageTxt = Utils.findRequiredViewAsType(source, R.id.id_paper_page_txt, "field 'paperPageTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
    target.mIdCancelBtn = Utils.findRequiredViewAsType(source, R.id.id_cancel_btn, "field 'mIdCancelBtn'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.id_back_img, "method 'backClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run. target is cleared last, which is what lets this
    // check catch a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTxt = null;
    target.pageGrid = null;
    target.cameraView = null;
    target.uploadBtn = null;
    target.photoBtn = null;
    target.photoLayout = null;
    target.paperLayout = null;
    target.paperTitleTxt = null;
    target.paperPageTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mLlTitleBarContent = null;
    target.mIdCancelBtn = null;

    // The listeners are removed so the detached views no longer call into the activity.
    uploadView.setOnClickListener(null);
    uploadView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
