/*
 * Butter Knife view binding for EditAnswerDialog: the constructor finds each required view in
 * source by its R.id, casts it and stores it in the dialog's fields. Each clickable view is wired
 * so its clicks go to the dialog's single onClick(View), and is also kept in a private field here,
 * because unbind() must still reach it to detach the listener after the dialog's own fields are
 * nulled. The constructor runs once on the UI thread before the dialog uses these fields, and
 * unbind() can succeed only once after that.
 */
package com.fenbetia.teamobile.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

/**
 * T may be EditAnswerDialog or a subclass, so one binding fills the inherited fields of either.
 */
public class EditAnswerDialog_ViewBinding<T extends EditAnswerDialog> implements Unbinder {
  /**
   * The dialog being bound; it is non-null from construction until unbind() ends, and its null
   * state is what makes a second unbind() fail.
   */
  protected T target;

  /**
   * Holds the btn_result_a view so unbind() can clear its listener; each of the other fifteen view
   * fields does the same for one clickable view, paired as assigned in the constructor.
   */
  private View view2131231243;

  private View view2131231244;

  private View view2131231245;

  private View view2131231246;

  private View view2131231247;

  private View view2131231248;

  private View view2131231249;

  private View view2131231250;

  private View view2131231251;

  private View view2131231252;

  /**
   * Pairing follows the constructor, not the order of the names: this field holds
   * btn_choice_bottom_cancle and the next one holds btn_choice_bottom_ok.
   */
  private View view2131231427;

  private View view2131231426;

  private View view2131231285;

  private View view2131231284;

  private View view2131231257;

  private View view2131231258;

  /**
   * Every lookup is required, so a layout that lacks any of these ids makes construction fail with
   * an exception quoting the description string passed with that id, and fields assigned before
   * that point stay assigned.
   */
  @UiThread
  public EditAnswerDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each clickable view: the view is found, cast into the dialog field,
    // saved into this class's field and given a listener before the next lookup overwrites it.
    View view;
    // Display-only views use findRequiredViewAsType, which finds and casts in one step; they get
    // no listener and so need no private field here.
    target.mIdBackImg = Utils.findRequiredViewAsType(source, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    target.mTvChoiceTopDesc = Utils.findRequiredViewAsType(source, R.id.tv_choice_top_desc, "field 'mTvChoiceTopDesc'", TextView.class);
    // Clickable views are fetched uncast first because the same View object must go both into the
    // typed dialog field and into the untyped private field.
    view = Utils.findRequiredView(source, R.id.btn_result_a, "field 'mBtnResultA' and method 'onClick'");
    // castView checks that the view really is a Button; any other widget at this id fails with the
    // 'mBtnResultA' description.
    target.mBtnResultA = Utils.castView(view, R.id.btn_result_a, "field 'mBtnResultA'", Button.class);
    view2131231243 = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the next
    // pass of the UI message loop, so a fast double tap on an answer reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All sixteen listeners call the same target.onClick, so onClick can tell which control
        // fired only from the View passed in as p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_result_b, "field 'mBtnResultB' and method 'onClick'");
    target.mBtnResultB = Utils.castView(view, R.id.btn_result_b, "field 'mBtnResultB'", Button.class);
    view2131231244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_result_c, "field 'mBtnResultC' and method 'onClick'");
    target.mBtnResultC = Utils.castView(view, R.id.btn_result_c, "field 'mBtnResultC'", Button.class);
    view2131231245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_result_d, "field 'mBtnResultD' and method 'onClick'");
    target.mBtnResultD = Utils.castView(view, R.id.btn_result_d, "field 'mBtnResultD'", Button.class);
    view2131231246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_result_e, "field 'mBtnResultE' and method 'onClick'");
    target.mBtnResultE = Utils.castView(view, R.id.btn_result_e, "field 'mBtnResultE'", Button.class);
    view2131231247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The row layouts are bound for the dialog's own use and get no click handling.
    target.mLlChoiceCheckFirstLine = Utils.findRequiredViewAsType(source, R.id.ll_choice_check_first_line, "field 'mLlChoiceCheckFirstLine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_result_f, "field 'mBtnResultF' and method 'onClick'");
    target.mBtnResultF = Utils.castView(view, R.id.btn_result_f, "field 'mBtnResultF'", Button.class);
    view2131231248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_result_g, "field 'mBtnResultG' and method 'onClick'");
    target.mBtnResultG = Utils.castView(view, R.id.btn_result_g, "field 'mBtnResultG'", Button.class);
    view2131231249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_result_h, "field 'mBtnResultH' and method 'onClick'");
    target.mBtnResultH = Utils.castView(view, R.id.btn_result_h, "field 'mBtnResultH'", Button.class);
    view2131231250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_result_i, "field 'mBtnResultI' and method 'onClick'");
    target.mBtnResultI = Utils.castView(view, R.id.btn_result_i, "field 'mBtnResultI'", Button.class);
    view2131231251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_result_j, "field 'mBtnResultJ' and method 'onClick'");
    target.mBtnResultJ = Utils.castView(view, R.id.btn_result_j, "field 'mBtnResultJ'", Button.class);
    view2131231252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlChoiceCheckSecondLine = Utils.findRequiredViewAsType(source, R.id.ll_choice_check_second_line, "field 'mLlChoiceCheckSecondLine'", LinearLayout.class);
    // The bottom cancel and OK controls are cast to TextView rather than Button, so a layout using
    // either widget passes, since Button extends TextView.
    view = Utils.findRequiredView(source, R.id.btn_choice_bottom_cancle, "field 'mBtnChoiceBottomCancle' and method 'onClick'");
    target.mBtnChoiceBottomCancle = Utils.castView(view, R.id.btn_choice_bottom_cancle, "field 'mBtnChoiceBottomCancle'", TextView.class);
    view2131231427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_choice_bottom_ok, "field 'mBtnChoiceBottomOk' and method 'onClick'");
    target.mBtnChoiceBottomOk = Utils.castView(view, R.id.btn_choice_bottom_ok, "field 'mBtnChoiceBottomOk'", TextView.class);
    view2131231426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlChoiceBottomBtnContent = Utils.findRequiredViewAsType(source, R.id.ll_choice_bottom_btn_content, "field 'mLlChoiceBottomBtnContent'", LinearLayout.class);
    target.mTvChoiceBottomDesc = Utils.findRequiredViewAsType(source, R.id.tv_choice_bottom_desc, "field 'mTvChoiceBottomDesc'", TextView.class);
    target.mTvDetermineTopDesc = Utils.findRequiredViewAsType(source, R.id.tv_determine_top_desc, "field 'mTvDetermineTopDesc'", TextView.class);
    // The right/error pair is wired like the answer buttons, but btn_result_right is saved in
    // view2131231285 and btn_result_error in view2131231284.
    view = Utils.findRequiredView(source, R.id.btn_result_right, "field 'mBtnResultRight' and method 'onClick'");
    target.mBtnResultRight = Utils.castView(view, R.id.btn_result_right, "field 'mBtnResultRight'", Button.class);
    view2131231285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_result_error, "field 'mBtnResultError' and method 'onClick'");
    target.mBtnResultError = Utils.castView(view, R.id.btn_result_error, "field 'mBtnResultError'", Button.class);
    view2131231284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlDetermineFirstLine = Utils.findRequiredViewAsType(source, R.id.ll_determine_first_line, "field 'mLlDetermineFirstLine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_determine_bottom_cancle, "field 'mBtnDetermineBottomCancle' and method 'onClick'");
    target.mBtnDetermineBottomCancle = Utils.castView(view, R.id.btn_determine_bottom_cancle, "field 'mBtnDetermineBottomCancle'", TextView.class);
    view2131231257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_determine_bottom_ok, "field 'mBtnDetermineBottomOk' and method 'onClick'");
    target.mBtnDetermineBottomOk = Utils.castView(view, R.id.btn_determine_bottom_ok, "field 'mBtnDetermineBottomOk'", TextView.class);
    view2131231258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlDetermineBottomBtnContent = Utils.findRequiredViewAsType(source, R.id.ll_determine_bottom_btn_content, "field 'mLlDetermineBottomBtnContent'", LinearLayout.class);
    target.mTvDetermineBottomDesc = Utils.findRequiredViewAsType(source, R.id.tv_determine_bottom_desc, "field 'mTvDetermineBottomDesc'", TextView.class);
    target.mActivityObjectiveConfirm = Utils.findRequiredViewAsType(source, R.id.activity_objective_confirm, "field 'mActivityObjectiveConfirm'", LinearLayout.class);
    target.mLayoutObjectiveChoice = Utils.findRequiredViewAsType(source, R.id.layout_objective_choice_pop, "field 'mLayoutObjectiveChoice'", LinearLayout.class);
    target.mLayoutObjectiveDetermine = Utils.findRequiredViewAsType(source, R.id.layout_objective_determine_pop, "field 'mLayoutObjectiveDetermine'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local so the null check and all the clearing act on the same
    // reference.
    T target = this.target;
    // A second call finds target already nulled by the last step and fails here instead of
    // dereferencing null further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the dialog's fields drops its references to the views, so they can be collected even
    // if the dialog object outlives its layout.
    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mTvChoiceTopDesc = null;
    target.mBtnResultA = null;
    target.mBtnResultB = null;
    target.mBtnResultC = null;
    target.mBtnResultD = null;
    target.mBtnResultE = null;
    target.mLlChoiceCheckFirstLine = null;
    target.mBtnResultF = null;
    target.mBtnResultG = null;
    target.mBtnResultH = null;
    target.mBtnResultI = null;
    target.mBtnResultJ = null;
    target.mLlChoiceCheckSecondLine = null;
    target.mBtnChoiceBottomCancle = null;
    target.mBtnChoiceBottomOk = null;
    target.mLlChoiceBottomBtnContent = null;
    target.mTvChoiceBottomDesc = null;
    target.mTvDetermineTopDesc = null;
    target.mBtnResultRight = null;
    target.mBtnResultError = null;
    target.mLlDetermineFirstLine = null;
    target.mBtnDetermineBottomCancle = null;
    target.mBtnDetermineBottomOk = null;
    target.mLlDetermineBottomBtnContent = null;
    target.mTvDetermineBottomDesc = null;
    target.mActivityObjectiveConfirm = null;
    target.mLayoutObjectiveChoice = null;
    target.mLayoutObjectiveDetermine = null;

    // Listeners are removed through the saved views because the dialog fields were just nulled;
    // each anonymous listener captured target, so leaving it attached would keep the dialog
    // reachable from its views.
    view2131231243.setOnClickListener(null);
    view2131231243 = null;
    view2131231244.setOnClickListener(null);
    view2131231244 = null;
    view2131231245.setOnClickListener(null);
    view2131231245 = null;
    view2131231246.setOnClickListener(null);
    view2131231246 = null;
    view2131231247.setOnClickListener(null);
    view2131231247 = null;
    view2131231248.setOnClickListener(null);
    view2131231248 = null;
    view2131231249.setOnClickListener(null);
    view2131231249 = null;
    view2131231250.setOnClickListener(null);
    view2131231250 = null;
    view2131231251.setOnClickListener(null);
    view2131231251 = null;
    view2131231252.setOnClickListener(null);
    view2131231252 = null;
    view2131231427.setOnClickListener(null);
    view2131231427 = null;
    view2131231426.setOnClickListener(null);
    view2131231426 = null;
    view2131231285.setOnClickListener(null);
    view2131231285 = null;
    view2131231284.setOnClickListener(null);
    view2131231284 = null;
    view2131231257.setOnClickListener(null);
    view2131231257 = null;
    view2131231258.setOnClickListener(null);
    view2131231258 = null;

    // Cleared last; this is the state the check at the top reads, so any later call throws.
    this.target = null;
  }
}
