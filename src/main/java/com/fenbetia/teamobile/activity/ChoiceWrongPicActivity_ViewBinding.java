/*
 * Ties ChoiceWrongPicActivity's annotated fields to the matching views under a source view. It
 * sends clicks on the back image and on the right title text to the activity's onViewClicked.
 * unbind undoes all of this once, clearing both the fields and the click listeners.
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

public class ChoiceWrongPicActivity_ViewBinding<T extends ChoiceWrongPicActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the target fields
   * are cleared.
   */
  private View idBackImgView;

  private View idTitleRightDescView;

  @UiThread
  public ChoiceWrongPicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The message names both the
    // field and the click method that depend on that view.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    idBackImgView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on "next" does not
    // start two downloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc' and method 'onViewClicked'");
    target.mIdTitleRightDesc = Utils.castView(view, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    idTitleRightDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvQueOrder = Utils.findRequiredViewAsType(source, R.id.tv_que_order, "field 'mTvQueOrder'", TextView.class);
    target.mTvRightCount = Utils.findRequiredViewAsType(source, R.id.tv_right_count, "field 'mTvRightCount'", TextView.class);
    target.mRcvStuList = Utils.findRequiredViewAsType(source, R.id.rcv_stu_list, "field 'mRcvStuList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the target reference is cleared at the end of the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mTvQueOrder = null;
    target.mTvRightCount = null;
    target.mRcvStuList = null;

    // Removing the listeners means the views no longer hold a reference to the activity through
    // these callbacks.
    idBackImgView.setOnClickListener(null);
    idBackImgView = null;
    idTitleRightDescView.setOnClickListener(null);
    idTitleRightDescView = null;

    this.target = null;
  }
}
