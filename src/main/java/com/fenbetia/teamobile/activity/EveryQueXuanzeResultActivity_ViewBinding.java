/*
 * Binds the views of EveryQueXuanzeResultActivity into its fields and routes clicks on three of
 * them to target.onClick: the back image, the title text and the DragFloatActionButton. Each
 * clickable view is stored twice, on target and in a private field here, because unbind nulls the
 * target fields before it detaches the listeners. unbind throws if the binding has already been
 * released.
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

public class EveryQueXuanzeResultActivity_ViewBinding<T extends EveryQueXuanzeResultActivity> implements Unbinder {
  protected T target;

  private View idBackImgView;

  private View idTitleTxtView;

  /**
   * Kept alongside target.dfbtTeaComment so that unbind can still remove this view's listener.
   */
  private View dfbtTeaCommentView;

  @UiThread
  public EveryQueXuanzeResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each clickable view follows the same steps: find it or fail with this description, cast it,
    // keep a private reference, then attach a debounced listener.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'idBackImg' and method 'onClick'");
    target.idBackImg = Utils.castView(view, R.id.id_back_img, "field 'idBackImg'", ImageView.class);
    idBackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // Neither the radio buttons nor the group get a listener here; this binding only assigns them.
    target.rbStuModel = Utils.findRequiredViewAsType(source, R.id.rb_stu_model, "field 'rbStuModel'", RadioButton.class);
    target.rbQueModel = Utils.findRequiredViewAsType(source, R.id.rb_que_model, "field 'rbQueModel'", RadioButton.class);
    target.rgModel = Utils.findRequiredViewAsType(source, R.id.rg_model, "field 'rgModel'", RadioGroup.class);
    target.idTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'idTitleRightBtn'", ImageView.class);
    target.idTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'idTitleRightDesc'", TextView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", LinearLayout.class);
    target.flQuecontentModel = Utils.findRequiredViewAsType(source, R.id.fl_quecontent_model, "field 'flQuecontentModel'", FrameLayout.class);
    // The floating button is cast to the custom DragFloatActionButton; if the layout holds another
    // view type at this id, castView throws and names the field.
    view = Utils.findRequiredView(source, R.id.dfbt_tea_comment, "field 'dfbtTeaComment' and method 'onClick'");
    target.dfbtTeaComment = Utils.castView(view, R.id.dfbt_tea_comment, "field 'dfbtTeaComment'", DragFloatActionButton.class);
    dfbtTeaCommentView = view;
    // This view shares onClick with the two title-bar views, so the view passed in is the only
    // thing that tells the three apart.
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
    // Guards against a second unbind, which would otherwise fail on the private view fields that
    // were nulled the first time.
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

    idBackImgView.setOnClickListener(null);
    idBackImgView = null;
    idTitleTxtView.setOnClickListener(null);
    idTitleTxtView = null;
    // The listener holds target, so dropping it keeps a lingering floating button from holding on
    // to the activity.
    dfbtTeaCommentView.setOnClickListener(null);
    dfbtTeaCommentView = null;

    this.target = null;
  }
}
