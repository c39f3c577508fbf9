/*
 * Binds the title text and the RecyclerView of MicroVideoDetailActivity and sends clicks on the
 * back image to its onClick; the back image is held only so its listener can be detached. unbind
 * throws if called twice, then nulls the two fields and removes the listener.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class MicroVideoDetailActivity_ViewBinding<T extends MicroVideoDetailActivity> implements Unbinder {
  protected T target;

  private View view2131296760;

  @UiThread
  public MicroVideoDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.detaileRecyview = Utils.findRequiredViewAsType(source, R.id.detaile_recyview, "field 'detaileRecyview'", RecyclerView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mTextView'", TextView.class);
    // Only the listener is bound here, because the activity has no field for the back image.
    view = Utils.findRequiredView(source, R.id.id_back_img, "method 'onClick'");
    view2131296760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detaileRecyview = null;
    target.mTextView = null;

    view2131296760.setOnClickListener(null);
    view2131296760 = null;
  }
}
