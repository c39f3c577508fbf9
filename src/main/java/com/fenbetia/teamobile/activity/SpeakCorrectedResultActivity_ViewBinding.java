/*
 * Binds SpeakCorrectedResultActivity's title bar and list views by id. It routes clicks on the
 * back image and the title text to the activity's onClick, and on unbind it clears the fields and
 * removes those two click listeners.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class SpeakCorrectedResultActivity_ViewBinding<T extends SpeakCorrectedResultActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back image view so unbind can remove its listener.
   */
  private View view2131296760;

  /**
   * Keeps the title text view so unbind can remove its listener.
   */
  private View view2131296857;

  @UiThread
  public SpeakCorrectedResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the message names both the field and the
    // onClick method that need it.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'idBackImg' and method 'onClick'");
    target.idBackImg = Utils.castView(view, R.id.id_back_img, "field 'idBackImg'", ImageView.class);
    view2131296760 = view;
    // The debouncing listener ignores clicks until a re-enable posted to the main thread runs, so
    // a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title text is bound and given a click listener in the same way, so the activity's
    // onClick handles it alongside the back image.
    view = Utils.findRequiredView(source, R.id.id_title_txt, "field 'idTitleTxt' and method 'onClick'");
    target.idTitleTxt = Utils.castView(view, R.id.id_title_txt, "field 'idTitleTxt'", TextView.class);
    view2131296857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are bound with a type check only, and get no listeners.
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.idTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'idTitleRightBtn'", ImageView.class);
    target.idTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'idTitleRightDesc'", TextView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", LinearLayout.class);
    target.llTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'llTitleBarContent'", LinearLayout.class);
    target.lvSpeakResult = Utils.findRequiredViewAsType(source, R.id.lv_speak_result, "field 'lvSpeakResult'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idBackImg = null;
    target.idTitleTxt = null;
    target.tvCenter = null;
    target.idTitleRightBtn = null;
    target.idTitleRightDesc = null;
    target.rlRight = null;
    target.llTitleBarContent = null;
    target.lvSpeakResult = null;

    // Listeners are removed before the held views are dropped, so a later click cannot reach an
    // activity that has been unbound.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296857.setOnClickListener(null);
    view2131296857 = null;

    this.target = null;
  }
}
