/*
 * Binds the back image, the title text and the container of GoodQuestionDetailActivity's layout to
 * its fields, and sends back-image taps to onViewClicked. unbind clears the three fields and the
 * listener, and it throws if called a second time.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class GoodQuestionDetailActivity_ViewBinding<T extends GoodQuestionDetailActivity> implements Unbinder {
  protected T target;

  private View mIdBackImgView;

  @UiThread
  public GoodQuestionDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws, with this description in the message, if the layout has no back image.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    mIdBackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    // The activity adds its WebView to this container after binding.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mContainer = null;

    // Removing the listener drops its hold on the activity.
    mIdBackImgView.setOnClickListener(null);
    mIdBackImgView = null;

    this.target = null;
  }
}
