/*
 * Binds the views of EveryQueZuowenResultActivity into its fields in the same way as the other
 * result screen. Clicks on the back image, the title text and the DragFloatActionButton all go to
 * target.onClick through debounced listeners. Those three views are also kept privately so that
 * unbind can detach their listeners after clearing target's fields. Calling unbind a second time
 * throws.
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
import com.fenbetia.teamobile.component.DragFloatActionButton;

public class EveryQueZuowenResultActivity_ViewBinding<T extends EveryQueZuowenResultActivity> implements Unbinder {
  /**
   * Doubles as the released flag: unbind sets it to null last and checks it first.
   */
  protected T target;

  private View idBackImgView;

  private View idTitleTxtView;

  /**
   * The only link unbind keeps to the floating button once target.dfbtTeaComment has been nulled.
   */
  private View dfbtTeaCommentView;

  @UiThread
  public EveryQueZuowenResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A layout lacking this id fails immediately with this description in the message, rather than
    // leaving idBackImg null.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'idBackImg' and method 'onClick'");
    target.idBackImg = Utils.castView(view, R.id.id_back_img, "field 'idBackImg'", ImageView.class);
    idBackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, so the single onClick method can see which of the three
        // views fired.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_title_txt, "field 'idTitleTxt' and method 'onClick'");
    target.idTitleTxt = Utils.castView(view, R.id.id_title_txt, "field 'idTitleTxt'", TextView.class);
    idTitleTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain lookups with no listener; if a view's type does not match the declared class, the call
    // fails and names the field.
    target.rbStuModel = Utils.findRequiredViewAsType(source, R.id.rb_stu_model, "field 'rbStuModel'", RadioButton.class);
    target.rbQueModel = Utils.findRequiredViewAsType(source, R.id.rb_que_model, "field 'rbQueModel'", RadioButton.class);
    target.rgModel = Utils.findRequiredViewAsType(source, R.id.rg_model, "field 'rgModel'", RadioGroup.class);
    target.idTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'idTitleRightBtn'", ImageView.class);
    target.idTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'idTitleRightDesc'", TextView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", LinearLayout.class);
    target.flQuecontentModel = Utils.findRequiredViewAsType(source, R.id.fl_quecontent_model, "field 'flQuecontentModel'", FrameLayout.class);
    // Same find, cast, store and listen sequence as the title-bar views, but the cast is to the
    // custom DragFloatActionButton.
    view = Utils.findRequiredView(source, R.id.dfbt_tea_comment, "field 'dfbtTeaComment' and method 'onClick'");
    target.dfbtTeaComment = Utils.castView(view, R.id.dfbt_tea_comment, "field 'dfbtTeaComment'", DragFloatActionButton.class);
    dfbtTeaCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Without this guard, a repeated unbind would fail later on the nulled private view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idBackImg = null;
    target.idTitleTxt = null;
    target.rbStuModel = null;
    target.rbQueModel = null;
    target.rgModel = null;
    target.idTitleRightBtn = null;
    target.idTitleRightDesc = null;
    target.rlRight = null;
    target.flQuecontentModel = null;
    target.dfbtTeaComment = null;

    // The private references are used here because the matching fields on target were cleared just
    // above; each removed listener held target.
    idBackImgView.setOnClickListener(null);
    idBackImgView = null;
    idTitleTxtView.setOnClickListener(null);
    idTitleTxtView = null;
    dfbtTeaCommentView.setOnClickListener(null);
    dfbtTeaCommentView = null;

    this.target = null;
  }
}
