/*
 * Binds NewsShowActivity's three tab labels, news list, back image and title to its fields. Taps
 * on the tabs go to areaClick, classClick and schoolClick, and taps on the back image go to
 * onViewClick. Each clickable view is kept in a private field so unbind can detach its listener.
 * unbind then nulls the six activity fields and the four held views, and a repeated call throws.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class NewsShowActivity_ViewBinding<T extends NewsShowActivity> implements Unbinder {
  /**
   * Non-null between construction and the first unbind; null afterwards marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * This and the next three fields hold the area, class, school and back views only so unbind can
   * remove their listeners.
   */
  private View view2131296758;

  private View view2131296776;

  private View view2131296837;

  private View view2131296760;

  @UiThread
  public NewsShowActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws when the layout lacks the id; the message names the field and handler so the mismatch
    // can be located.
    view = Utils.findRequiredView(source, R.id.id_area_txt, "field 'areaTxt' and method 'areaClick'");
    target.areaTxt = Utils.castView(view, R.id.id_area_txt, "field 'areaTxt'", TextView.class);
    view2131296758 = view;
    // The tab handlers take no argument, so the tapped view p0 is dropped here, unlike the back
    // handler below which forwards it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.areaClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_class_txt, "field 'classTxt' and method 'classClick'");
    target.classTxt = Utils.castView(view, R.id.id_class_txt, "field 'classTxt'", TextView.class);
    view2131296776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.classClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_school_txt, "field 'schoolTxt' and method 'schoolClick'");
    target.schoolTxt = Utils.castView(view, R.id.id_school_txt, "field 'schoolTxt'", TextView.class);
    view2131296837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.schoolClick();
      }
    });
    // The list has no click handler, so it is looked up and cast in one step and no reference is
    // kept here.
    target.newsView = Utils.findRequiredViewAsType(source, R.id.id_news_list, "field 'newsView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClick'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.areaTxt = null;
    target.classTxt = null;
    target.schoolTxt = null;
    target.newsView = null;
    target.mIdBackImg = null;
    target.mIdTitleTxt = null;

    // Listeners are cleared before the references are dropped so the views stop referencing the
    // activity.
    view2131296758.setOnClickListener(null);
    view2131296758 = null;
    view2131296776.setOnClickListener(null);
    view2131296776 = null;
    view2131296837.setOnClickListener(null);
    view2131296837 = null;
    view2131296760.setOnClickListener(null);
    view2131296760 = null;

    this.target = null;
  }
}
