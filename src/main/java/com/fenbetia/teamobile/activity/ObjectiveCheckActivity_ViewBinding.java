/*
 * Connects ObjectiveCheckActivity's bound fields and its click handling to a view tree. The
 * constructor looks up each field's view in source, failing if a view is missing or of the wrong
 * type. It sets a listener on the back image and on the right title button that forwards each
 * click to target.onClick. unbind nulls the fields, removes those two listeners and drops target,
 * so it can run only once.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class ObjectiveCheckActivity_ViewBinding<T extends ObjectiveCheckActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the back image's click listener.
   */
  private View view2131296760;

  /**
   * Holds the right title button for the same reason.
   */
  private View view2131296854;

  @UiThread
  public ObjectiveCheckActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onClick'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    // The debouncing listener ignores a click that arrives before the previous click has been
    // handled, so a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn' and method 'onClick'");
    target.mIdTitleRightBtn = Utils.castView(view, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    view2131296854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLvObjectiveCheckContent = Utils.findRequiredViewAsType(source, R.id.lv_objective_check_content, "field 'mLvObjectiveCheckContent'", ListView.class);
    target.mActivityObjectiveCheck = Utils.findRequiredViewAsType(source, R.id.activity_objective_check, "field 'mActivityObjectiveCheck'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, because the fields and listeners were
    // cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mLvObjectiveCheckContent = null;
    target.mActivityObjectiveCheck = null;

    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296854.setOnClickListener(null);
    view2131296854 = null;

    this.target = null;
  }
}
