/*
 * Binds the four views of a page cell to a StuPageAdapter.PageHolder. The constructor looks up
 * each view by id in the source view and stores it on the holder, failing at once if a view is
 * missing or of another type. unbind sets the fields and the target back to null.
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

public class StuPageAdapter$PageHolder_ViewBinding<T extends StuPageAdapter.PageHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StuPageAdapter$PageHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.pageLayout = Utils.findRequiredViewAsType(source, R.id.id_page_view, "field 'pageLayout'", LinearLayout.class);
    target.pageImg = Utils.findRequiredViewAsType(source, R.id.id_page_img, "field 'pageImg'", ImageView.class);
    target.pageTxt = Utils.findRequiredViewAsType(source, R.id.id_page_txt, "field 'pageTxt'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.id_right_img, "field 'rightImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call on the same binding ends here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pageLayout = null;
    target.pageImg = null;
    target.pageTxt = null;
    target.rightImg = null;

    this.target = null;
  }
}
