/*
 * Ties CorrectedResultActivity's annotated fields to views in its inflated layout and routes taps
 * on the back image and the type row to the activity's onClick. The constructor looks up each
 * required view, which fails with an exception if it is missing or of the wrong type. It keeps the
 * two clickable views so that unbind can detach their listeners. unbind clears every field and may
 * be called only once.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class CorrectedResultActivity_ViewBinding<T extends CorrectedResultActivity> implements Unbinder {
  protected T target;

  /**
   * The back image view, kept only so unbind can remove its click listener.
   */
  private View view2131296760;

  /**
   * The ll_type row, kept for the same reason.
   */
  private View view2131297178;

  @UiThread
  public CorrectedResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'idBackImg' and method 'onClick'");
    target.idBackImg = Utils.castView(view, R.id.id_back_img, "field 'idBackImg'", ImageView.class);
    view2131296760 = view;
    // The debouncing listener folds taps that arrive in quick succession into one onClick call, so
    // one tap does not finish the screen or open the popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.idTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'idTitleTxt'", TextView.class);
    target.rbStuModel = Utils.findRequiredViewAsType(source, R.id.rb_stu_model, "field 'rbStuModel'", RadioButton.class);
    target.rbQueModel = Utils.findRequiredViewAsType(source, R.id.rb_que_model, "field 'rbQueModel'", RadioButton.class);
    target.rgModel = Utils.findRequiredViewAsType(source, R.id.rg_model, "field 'rgModel'", RadioGroup.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The type row is bound the same way as the back image: cast to LinearLayout, stored, and
    // given a debounced click handler.
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onClick'");
    target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
    view2131297178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idBackImg = null;
    target.idTitleTxt = null;
    target.rbStuModel = null;
    target.rbQueModel = null;
    target.rgModel = null;
    target.flContent = null;
    target.tvContent = null;
    target.llType = null;
    target.tvType = null;

    // Clearing the listeners drops the anonymous handlers, which hold the activity through target.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131297178.setOnClickListener(null);
    view2131297178 = null;

    this.target = null;
  }
}
