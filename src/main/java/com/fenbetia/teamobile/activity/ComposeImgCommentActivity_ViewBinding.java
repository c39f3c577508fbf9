/*
 * Binds ComposeImgCommentActivity's layout views into the activity's fields with ButterKnife, and
 * sends taps on the back image, the title-right text and the undo and redo images to the
 * activity's onViewClicked. The constructor looks up each view under the given source view; unbind
 * later clears those fields and removes the listeners. The four private View fields are kept only
 * so unbind can detach those listeners. unbind may run once, because it sets target to null.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.looedu.homework_lib.widget.longdrawview.LongDrawView;
import com.fenbetia.teamobile.R;

public class ComposeImgCommentActivity_ViewBinding<T extends ComposeImgCommentActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which marks the binding as
   * released.
   */
  protected T target;

  /**
   * This and the next three View fields hold the views that get click listeners; views without
   * listeners need no reference here.
   */
  private View view2131296760;

  private View view2131296855;

  private View view2131297016;

  private View view2131296994;

  @UiThread
  public ComposeImgCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this field and method description, if
    // the source lacks the id, so a missing view fails at bind time instead of as a later null.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    // Each listener calls the same onViewClicked, so that method must tell the four views apart by
    // id. The debouncing listener drops a further click that arrives before the main thread has
    // finished handling the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc' and method 'onViewClicked'");
    target.mIdTitleRightDesc = Utils.castView(view, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    view2131296855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
    target.mTvFunctionDesc = Utils.findRequiredViewAsType(source, R.id.tv_function_desc, "field 'mTvFunctionDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_undo, "field 'mIvUndo' and method 'onViewClicked'");
    target.mIvUndo = Utils.castView(view, R.id.iv_undo, "field 'mIvUndo'", ImageView.class);
    view2131297016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_redo, "field 'mIvRedo' and method 'onViewClicked'");
    target.mIvRedo = Utils.castView(view, R.id.iv_redo, "field 'mIvRedo'", ImageView.class);
    view2131296994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlDown = Utils.findRequiredViewAsType(source, R.id.ll_down, "field 'mLlDown'", LinearLayout.class);
    target.mLlUp = Utils.findRequiredViewAsType(source, R.id.ll_up, "field 'mLlUp'", LinearLayout.class);
    target.mRgPaintStyle = Utils.findRequiredViewAsType(source, R.id.rg_paint_style, "field 'mRgPaintStyle'", RadioGroup.class);
    target.mLdvDrawView = Utils.findRequiredViewAsType(source, R.id.ldv_draw_view, "field 'mLdvDrawView'", LongDrawView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of working on fields and listeners that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mLlTitleBarContent = null;
    target.mTvFunctionDesc = null;
    target.mIvUndo = null;
    target.mIvRedo = null;
    target.mLlDown = null;
    target.mLlUp = null;
    target.mRgPaintStyle = null;
    target.mLdvDrawView = null;

    // The anonymous listeners capture target, so they are removed before the references are
    // dropped; otherwise the views would keep the activity reachable.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296855.setOnClickListener(null);
    view2131296855 = null;
    view2131297016.setOnClickListener(null);
    view2131297016 = null;
    view2131296994.setOnClickListener(null);
    view2131296994 = null;

    this.target = null;
  }
}
