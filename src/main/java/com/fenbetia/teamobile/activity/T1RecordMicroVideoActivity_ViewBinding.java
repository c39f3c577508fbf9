/*
 * Binds the views of T1RecordMicroVideoActivity's layout to the activity's fields and sends clicks
 * on seven of them to its onViewClicked. The constructor looks up each view by id under source,
 * casts it to the field's type and stores it on the target. For a clickable view it also keeps its
 * own reference in one of the view fields and attaches a debouncing listener. unbind then nulls
 * every target field, detaches those seven listeners through the saved references and drops the
 * target, so it works only once after construction. Both calls touch views and are marked for the
 * UI thread.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.SmartPenDrawer;

public class T1RecordMicroVideoActivity_ViewBinding<T extends T1RecordMicroVideoActivity> implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Clickable views are kept here (back image first, then connect, title, the two stop texts and
   * the two record layouts) so unbind can remove their listeners without a fresh lookup.
   */
  private View view2131296760;

  private View view2131297930;

  private View view2131298346;

  private View view2131298278;

  private View view2131298279;

  private View view2131297150;

  private View view2131297151;

  @UiThread
  public T1RecordMicroVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent under source; the quoted
    // field and method description is used in that error message.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so a layout whose view type differs
    // from the field fails here rather than at first use.
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    // Every clickable view gets its own listener, but all of them call the same onViewClicked, so
    // the activity must branch on the view's id; the debouncing base class drops a rapid repeat
    // click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_connect, "field 'mTvConnect' and method 'onViewClicked'");
    target.mTvConnect = Utils.castView(view, R.id.tv_connect, "field 'mTvConnect'", TextView.class);
    view2131297930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_title, "field 'mTvVideoTitle' and method 'onViewClicked'");
    target.mTvVideoTitle = Utils.castView(view, R.id.tv_video_title, "field 'mTvVideoTitle'", TextView.class);
    view2131298346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These radio buttons, the group and the other views bound with findRequiredViewAsType get a
    // field but no listener, so any reaction to them has to be set up by the activity itself.
    target.mRbRubber = Utils.findRequiredViewAsType(source, R.id.rb_rubber, "field 'mRbRubber'", RadioButton.class);
    target.mRbRed = Utils.findRequiredViewAsType(source, R.id.rb_red, "field 'mRbRed'", RadioButton.class);
    target.mRbBlue = Utils.findRequiredViewAsType(source, R.id.rb_blue, "field 'mRbBlue'", RadioButton.class);
    target.mRbBlack = Utils.findRequiredViewAsType(source, R.id.rb_black, "field 'mRbBlack'", RadioButton.class);
    target.mRbWhite = Utils.findRequiredViewAsType(source, R.id.rb_white, "field 'mRbWhite'", RadioButton.class);
    target.mRgPaintStyle = Utils.findRequiredViewAsType(source, R.id.rg_paint_style, "field 'mRgPaintStyle'", RadioGroup.class);
    // Each clickable binding runs three steps in this order: lookup, cast into the field, then
    // store in the private view field before the listener is attached, so unbind always has a
    // reference to clear.
    view = Utils.findRequiredView(source, R.id.tv_stop_recoder_cancle, "field 'mTvStopRecoderCancle' and method 'onViewClicked'");
    target.mTvStopRecoderCancle = Utils.castView(view, R.id.tv_stop_recoder_cancle, "field 'mTvStopRecoderCancle'", TextView.class);
    view2131298278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stop_recoder_ok, "field 'mTvStopRecoderOk' and method 'onViewClicked'");
    target.mTvStopRecoderOk = Utils.castView(view, R.id.tv_stop_recoder_ok, "field 'mTvStopRecoderOk'", TextView.class);
    view2131298279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlStopRecoder = Utils.findRequiredViewAsType(source, R.id.ll_stop_recoder, "field 'mLlStopRecoder'", LinearLayout.class);
    target.mRlTitleContent = Utils.findRequiredViewAsType(source, R.id.rl_title_content, "field 'mRlTitleContent'", RelativeLayout.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
    target.mSpdContent = Utils.findRequiredViewAsType(source, R.id.spd_content, "field 'mSpdContent'", SmartPenDrawer.class);
    view = Utils.findRequiredView(source, R.id.ll_recoder, "field 'mLlRecord' and method 'onViewClicked'");
    target.mLlRecord = Utils.castView(view, R.id.ll_recoder, "field 'mLlRecord'", LinearLayout.class);
    view2131297150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'mIvRecord'", ImageView.class);
    target.mTvRecordName = Utils.findRequiredViewAsType(source, R.id.tv_recoder_name, "field 'mTvRecordName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_recoder_stop, "field 'mLlRecordStop' and method 'onViewClicked'");
    target.mLlRecordStop = Utils.castView(view, R.id.ll_recoder_stop, "field 'mLlRecordStop'", LinearLayout.class);
    view2131297151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvRecordStop = Utils.findRequiredViewAsType(source, R.id.iv_record_stop, "field 'mIvRecordStop'", ImageView.class);
    target.mTvRecordNameStop = Utils.findRequiredViewAsType(source, R.id.tv_recoder_name_stop, "field 'mTvRecordNameStop'", TextView.class);
    target.mTvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'mTvTimer'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version, as the CallSuper mark requires, or the
   * fields and listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after the target was cleared, fails here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields stops it from holding the view tree after unbinding; code that
    // reads these fields later sees null.
    target.mIdBackImg = null;
    target.mTvConnect = null;
    target.mTvVideoTitle = null;
    target.mRbRubber = null;
    target.mRbRed = null;
    target.mRbBlue = null;
    target.mRbBlack = null;
    target.mRbWhite = null;
    target.mRgPaintStyle = null;
    target.mTvStopRecoderCancle = null;
    target.mTvStopRecoderOk = null;
    target.mLlStopRecoder = null;
    target.mRlTitleContent = null;
    target.mRlContent = null;
    target.mSpdContent = null;
    target.mLlRecord = null;
    target.mIvRecord = null;
    target.mTvRecordName = null;
    target.mLlRecordStop = null;
    target.mIvRecordStop = null;
    target.mTvRecordNameStop = null;
    target.mTvTimer = null;

    // The saved view is used before its field is cleared; removing the listener drops the
    // anonymous class that still refers to the target.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131297930.setOnClickListener(null);
    view2131297930 = null;
    view2131298346.setOnClickListener(null);
    view2131298346 = null;
    view2131298278.setOnClickListener(null);
    view2131298278 = null;
    view2131298279.setOnClickListener(null);
    view2131298279 = null;
    view2131297150.setOnClickListener(null);
    view2131297150 = null;
    view2131297151.setOnClickListener(null);
    view2131297151 = null;

    // Cleared last, so a failure in the steps above leaves the target set and the guard still
    // passes.
    this.target = null;
  }
}
