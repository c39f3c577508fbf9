/*
 * Connects BackTrackingActivity's annotated fields to views found by id under the source view, and
 * attaches click listeners that send the back image to onClick and the upload text to uploadClick.
 * The two clickable views are also kept in private fields so their listeners can be detached
 * later. unbind nulls every bound field, removes both listeners and clears target, so it works
 * only once; a second call throws IllegalStateException.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class BackTrackingActivity_ViewBinding<T extends BackTrackingActivity> implements Unbinder {
  /**
   * Cleared by unbind; its being null marks the bindings as already released.
   */
  protected T target;

  /**
   * Back image view, kept only so unbind can remove its click listener.
   */
  private View view2131296760;

  /**
   * Upload text view, kept only so unbind can remove its click listener.
   */
  private View view2131296862;

  @UiThread
  public BackTrackingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails when the id is missing from the layout, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.id_back_img, "field 'backImg'", ImageView.class);
    view2131296760 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdrightTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdrightTitleTxt'", TextView.class);
    target.idPaperTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_paper_title_txt, "field 'idPaperTitleTxt'", TextView.class);
    target.idPaperPageTxt = Utils.findRequiredViewAsType(source, R.id.id_paper_page_txt, "field 'idPaperPageTxt'", TextView.class);
    target.idPageGrid = Utils.findRequiredViewAsType(source, R.id.id_page_grid, "field 'idPageGrid'", RecyclerView.class);
    target.idPageLayout = Utils.findRequiredViewAsType(source, R.id.id_page_layout, "field 'idPageLayout'", LinearLayout.class);
    target.idCameraView = Utils.findRequiredViewAsType(source, R.id.id_camera_view, "field 'idCameraView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.id_upload_btn, "field 'idUploadBtn' and method 'uploadClick'");
    target.idUploadBtn = Utils.castView(view, R.id.id_upload_btn, "field 'idUploadBtn'", TextView.class);
    view2131296862 = view;
    // Debounced the same way, so a quick double tap does not call presenter.toJson twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadClick();
      }
    });
    target.idCancelBtn = Utils.findRequiredViewAsType(source, R.id.id_cancel_btn, "field 'idCancelBtn'", ImageButton.class);
    target.idPhotoBtn = Utils.findRequiredViewAsType(source, R.id.id_photo_btn, "field 'idPhotoBtn'", ImageButton.class);
    target.idPhotoLayout = Utils.findRequiredViewAsType(source, R.id.id_photo_layout, "field 'idPhotoLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind from dereferencing listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImg = null;
    target.mIdTitleTxt = null;
    target.mIdrightTitleTxt = null;
    target.idPaperTitleTxt = null;
    target.idPaperPageTxt = null;
    target.idPageGrid = null;
    target.idPageLayout = null;
    target.idCameraView = null;
    target.idUploadBtn = null;
    target.idCancelBtn = null;
    target.idPhotoBtn = null;
    target.idPhotoLayout = null;

    // Removing the listeners drops the anonymous classes' references to the activity along with
    // the views.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296862.setOnClickListener(null);
    view2131296862 = null;

    this.target = null;
  }
}
