/*
 * Connects the recognition screen's layout to N2PenShowRecogniseActivity. The constructor finds
 * twelve views in the given root and stores them in the activity's fields. Only the back image
 * gets a debounced click listener, and it calls the activity's onClick. unbind nulls those fields,
 * detaches that one listener and clears the target; a second unbind call throws
 * IllegalStateException.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class N2PenShowRecogniseActivity_ViewBinding<T extends N2PenShowRecogniseActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back image so that unbind can remove its listener after the activity's mIdBackImg
   * field has been nulled.
   */
  private View view2131296760;

  @UiThread
  public N2PenShowRecogniseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, so the layout must contain all
    // twelve views bound here.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onClick'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    // Debouncing ignores repeat clicks until the main thread has handled the current one, so one
    // quick double tap on back reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    target.mTvHandWrittenTitle = Utils.findRequiredViewAsType(source, R.id.tvHandWrittenTitle, "field 'mTvHandWrittenTitle'", TextView.class);
    target.mIvHandWrittenView = Utils.findRequiredViewAsType(source, R.id.ivHandWrittenView, "field 'mIvHandWrittenView'", ImageView.class);
    // The frame, image and result views bound here are the ones that dealDot updates on every dot
    // and at stroke end.
    target.mRlHandWrittenFrame = Utils.findRequiredViewAsType(source, R.id.rlHandWrittenFrame, "field 'mRlHandWrittenFrame'", RelativeLayout.class);
    target.mRlHandWritten = Utils.findRequiredViewAsType(source, R.id.rlHandWritten, "field 'mRlHandWritten'", RelativeLayout.class);
    target.mTvResultTitle = Utils.findRequiredViewAsType(source, R.id.tvResultTitle, "field 'mTvResultTitle'", TextView.class);
    target.mTvResultRatioTitle = Utils.findRequiredViewAsType(source, R.id.tvResultRatioTitle, "field 'mTvResultRatioTitle'", TextView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'mTvResult'", TextView.class);
    target.mTvResultRatio = Utils.findRequiredViewAsType(source, R.id.tvResultRatio, "field 'mTvResultRatio'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind call made after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mTvHandWrittenTitle = null;
    target.mIvHandWrittenView = null;
    target.mRlHandWrittenFrame = null;
    target.mRlHandWritten = null;
    target.mTvResultTitle = null;
    target.mTvResultRatioTitle = null;
    target.mTvResult = null;
    target.mTvResultRatio = null;

    // Removing the listener drops the anonymous class's reference to the activity before the view
    // is released.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;

    this.target = null;
  }
}
