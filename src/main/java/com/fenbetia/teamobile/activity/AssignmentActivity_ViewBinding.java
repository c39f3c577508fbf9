/*
 * Connects the views of an AssignmentActivity layout to the target's fields, then undoes all of it
 * on request. Nine of the views send clicks to the target's onViewClicked through debounced click
 * listeners, and three check boxes send touches to its onTouch through touch listeners. The
 * constructor finds each view under the source by id, checks its class and stores it on the
 * target; every view that gets a listener is also kept in a private field here. unbind is meant to
 * be called once, after construction: it nulls each target field, removes each listener with the
 * setter that matches how it was attached, and clears target, so any later call throws.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.MyGridView;

public class AssignmentActivity_ViewBinding<T extends AssignmentActivity> implements Unbinder {
  /**
   * Not null from construction until unbind; unbind reads a null value as bindings already
   * cleared.
   */
  protected T target;

  /**
   * Each View field here holds one view that received a listener, so unbind can detach it after
   * nulling the matching target field. This one is the back image.
   */
  private View view2131296760;

  private View view2131296855;

  private View view2131296588;

  private View view2131296610;

  private View view2131297076;

  private View view2131297073;

  /**
   * This field and the time and ratio check box fields below are the three views with touch
   * listeners, so unbind clears them with setOnTouchListener. The other nine carry click
   * listeners.
   */
  private View view2131296430;

  private View view2131296432;

  private View view2131296601;

  private View view2131296431;

  private View view2131297067;

  private View view2131296913;

  /**
   * Must run on the UI thread with a source that contains every id below. If a view is missing or
   * has the wrong class, Utils throws IllegalStateException with the field named in the
   * description string, and any fields bound before that point stay set.
   */
  @UiThread
  public AssignmentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The plain View is fetched first and cast in a separate step because the same object fills
    // the typed field and also receives the listener. Each clickable view below follows this
    // pattern.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    // The debounce flag of DebouncingOnClickListener is shared by all its instances. A click on
    // any of the nine debounced views blocks clicks on all of them until the re-enable posted to
    // the main thread has run, and only then does another click reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc' and method 'onViewClicked'");
    target.mIdTitleRightDesc = Utils.castView(view, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    view2131296855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
    target.mTvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'mTvFinishTime'", TextView.class);
    // This EditText gets a click listener, the same as the title views. Nothing in this class
    // watches its text.
    view = Utils.findRequiredView(source, R.id.et_finish_time, "field 'mEtFinishTime' and method 'onViewClicked'");
    target.mEtFinishTime = Utils.castView(view, R.id.et_finish_time, "field 'mEtFinishTime'", EditText.class);
    view2131296588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvToGroup = Utils.findRequiredViewAsType(source, R.id.tv_to_group, "field 'mTvToGroup'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_to_group, "field 'mEtToGroup' and method 'onViewClicked'");
    target.mEtToGroup = Utils.castView(view, R.id.et_to_group, "field 'mEtToGroup'", EditText.class);
    view2131296610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvRequirement = Utils.findRequiredViewAsType(source, R.id.tv_requirement, "field 'mTvRequirement'", TextView.class);
    // mEtRequirement gets no listener, unlike the two edit fields above; it is only looked up.
    target.mEtRequirement = Utils.findRequiredViewAsType(source, R.id.et_requirement, "field 'mEtRequirement'", EditText.class);
    target.mRbEnterMobile = Utils.findRequiredViewAsType(source, R.id.rb_enter_mobile, "field 'mRbEnterMobile'", RadioButton.class);
    target.mRbEnterScaner = Utils.findRequiredViewAsType(source, R.id.rb_enter_scaner, "field 'mRbEnterScaner'", RadioButton.class);
    // The radio groups and their buttons are bound with no check-change listener attached here.
    target.mRgEnterContent = Utils.findRequiredViewAsType(source, R.id.rg_enter_content, "field 'mRgEnterContent'", RadioGroup.class);
    target.mRbQrcodePaste = Utils.findRequiredViewAsType(source, R.id.rb_qrcode_paste, "field 'mRbQrcodePaste'", RadioButton.class);
    target.mRbQrcodePrint = Utils.findRequiredViewAsType(source, R.id.rb_qrcode_print, "field 'mRbQrcodePrint'", RadioButton.class);
    target.mRgQrcodeContent = Utils.findRequiredViewAsType(source, R.id.rg_qrcode_content, "field 'mRgQrcodeContent'", RadioGroup.class);
    target.mLlQrCode = Utils.findRequiredViewAsType(source, R.id.ll_qr_code, "field 'mLlQrCode'", LinearLayout.class);
    target.mRbCorrectE = Utils.findRequiredViewAsType(source, R.id.rb_correct_e, "field 'mRbCorrectE'", RadioButton.class);
    target.mRbCorrectPen = Utils.findRequiredViewAsType(source, R.id.rb_correct_pen, "field 'mRbCorrectPen'", RadioButton.class);
    target.mRbCorrectHand = Utils.findRequiredViewAsType(source, R.id.rb_correct_hand, "field 'mRbCorrectHand'", RadioButton.class);
    target.mRbCorrectQuestion = Utils.findRequiredViewAsType(source, R.id.rb_correct_question, "field 'mRbCorrectQuestion'", RadioButton.class);
    target.mRgCorrectContent = Utils.findRequiredViewAsType(source, R.id.rg_correct_content, "field 'mRgCorrectContent'", RadioGroup.class);
    target.mRbScoreS = Utils.findRequiredViewAsType(source, R.id.rb_score_s, "field 'mRbScoreS'", RadioButton.class);
    target.mRbScoreTf = Utils.findRequiredViewAsType(source, R.id.rb_score_tf, "field 'mRbScoreTf'", RadioButton.class);
    target.mRgScoreContent = Utils.findRequiredViewAsType(source, R.id.rg_score_content, "field 'mRgScoreContent'", RadioGroup.class);
    target.mLlScoreContent = Utils.findRequiredViewAsType(source, R.id.ll_score_content, "field 'mLlScoreContent'", LinearLayout.class);
    target.mLlBaseSettingContent = Utils.findRequiredViewAsType(source, R.id.ll_base_setting_content, "field 'mLlBaseSettingContent'", LinearLayout.class);
    target.mRcvAnswer = Utils.findRequiredViewAsType(source, R.id.rcv_answer, "field 'mRcvAnswer'", RecyclerView.class);
    target.mTvSubjectSetAnswerDesc = Utils.findRequiredViewAsType(source, R.id.tv_subject_set_answer_desc, "field 'mTvSubjectSetAnswerDesc'", TextView.class);
    // The layout must supply a MyGridView or a subclass of it for this id; any other class makes
    // the lookup throw.
    target.mMgvSubjectAnswer = Utils.findRequiredViewAsType(source, R.id.mgv_subject_answer, "field 'mMgvSubjectAnswer'", MyGridView.class);
    target.mLlAnswerSettingContent = Utils.findRequiredViewAsType(source, R.id.ll_answer_setting_content, "field 'mLlAnswerSettingContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_base_setting, "field 'mLlBaseSetting' and method 'onViewClicked'");
    target.mLlBaseSetting = Utils.castView(view, R.id.ll_base_setting, "field 'mLlBaseSetting'", LinearLayout.class);
    view2131297076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_answer_setting, "field 'mLlAnswerSetting' and method 'onViewClicked'");
    target.mLlAnswerSetting = Utils.castView(view, R.id.ll_answer_setting, "field 'mLlAnswerSetting'", LinearLayout.class);
    view2131297073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvBase = Utils.findRequiredViewAsType(source, R.id.iv_base, "field 'mIvBase'", ImageView.class);
    target.mTvBase = Utils.findRequiredViewAsType(source, R.id.tv_base, "field 'mTvBase'", TextView.class);
    target.mIvAnswer = Utils.findRequiredViewAsType(source, R.id.iv_answer, "field 'mIvAnswer'", ImageView.class);
    target.mTvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'mTvAnswer'", TextView.class);
    target.mLlHomeworkTypeContent = Utils.findRequiredViewAsType(source, R.id.ll_homework_type_content, "field 'mLlHomeworkTypeContent'", LinearLayout.class);
    // The MotionEvent is not passed on, so target.onTouch(v) runs for every event of a gesture
    // (down, moves, up) without knowing which one it is. Its return value decides whether the
    // event is consumed: returning true stops the CheckBox from handling the event itself,
    // including toggling when the finger is lifted.
    view = Utils.findRequiredView(source, R.id.cb_person, "field 'mCbPerson' and method 'onTouch'");
    target.mCbPerson = Utils.castView(view, R.id.cb_person, "field 'mCbPerson'", CheckBox.class);
    view2131296430 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_time, "field 'mCbTime' and method 'onTouch'");
    target.mCbTime = Utils.castView(view, R.id.cb_time, "field 'mCbTime'", CheckBox.class);
    view2131296432 = view;
    // Forwards touches in the same way as the person check box, with the same rule for the return
    // value.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v);
      }
    });
    // mEtShowAnswerTime sits between two touch-wired check boxes but, like the other edit fields,
    // takes a click listener, so unbind clears it with setOnClickListener.
    view = Utils.findRequiredView(source, R.id.et_show_answer_time, "field 'mEtShowAnswerTime' and method 'onViewClicked'");
    target.mEtShowAnswerTime = Utils.castView(view, R.id.et_show_answer_time, "field 'mEtShowAnswerTime'", EditText.class);
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_ratio, "field 'mCbRatio' and method 'onTouch'");
    target.mCbRatio = Utils.castView(view, R.id.cb_ratio, "field 'mCbRatio'", CheckBox.class);
    view2131296431 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v);
      }
    });
    // The ratio row, its seek bar and its label are only looked up; no seek-bar listener is
    // attached here.
    target.mRlRadioContent = Utils.findRequiredViewAsType(source, R.id.rl_radio_content, "field 'mRlRadioContent'", RelativeLayout.class);
    target.mSbRadio = Utils.findRequiredViewAsType(source, R.id.sb_radio, "field 'mSbRadio'", SeekBar.class);
    target.mTvRadio = Utils.findRequiredViewAsType(source, R.id.tv_radio, "field 'mTvRadio'", TextView.class);
    target.mRbPublishTypeBefore = Utils.findRequiredViewAsType(source, R.id.rb_publish_type_before, "field 'mRbPublishTypeBefore'", RadioButton.class);
    target.mRbPublishTypeAfter = Utils.findRequiredViewAsType(source, R.id.rb_publish_type_after, "field 'mRbPublishTypeAfter'", RadioButton.class);
    target.mRgPublishTypeContent = Utils.findRequiredViewAsType(source, R.id.rg_publish_type_content, "field 'mRgPublishTypeContent'", RadioGroup.class);
    target.mIvAdvance = Utils.findRequiredViewAsType(source, R.id.iv_advance, "field 'mIvAdvance'", ImageView.class);
    target.mTvAdvance = Utils.findRequiredViewAsType(source, R.id.tv_advance, "field 'mTvAdvance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_advance_setting, "field 'mLlAdvanceSetting' and method 'onViewClicked'");
    target.mLlAdvanceSetting = Utils.castView(view, R.id.ll_advance_setting, "field 'mLlAdvanceSetting'", LinearLayout.class);
    view2131297067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The layout must define iv_clean_geoup spelled exactly as written here, or findRequiredView
    // throws.
    view = Utils.findRequiredView(source, R.id.iv_clean_geoup, "field 'mIvCleanGroup' and method 'onViewClicked'");
    target.mIvCleanGroup = Utils.castView(view, R.id.iv_clean_geoup, "field 'mIvCleanGroup'", ImageView.class);
    view2131296913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // On a second call target is already null, so unbind throws here instead of touching the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling every bound field leaves the target holding no views once unbinding is done.
    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mLlTitleBarContent = null;
    target.mTvFinishTime = null;
    target.mEtFinishTime = null;
    target.mTvToGroup = null;
    target.mEtToGroup = null;
    target.mTvRequirement = null;
    target.mEtRequirement = null;
    target.mRbEnterMobile = null;
    target.mRbEnterScaner = null;
    target.mRgEnterContent = null;
    target.mRbQrcodePaste = null;
    target.mRbQrcodePrint = null;
    target.mRgQrcodeContent = null;
    target.mLlQrCode = null;
    target.mRbCorrectE = null;
    target.mRbCorrectPen = null;
    target.mRbCorrectHand = null;
    target.mRbCorrectQuestion = null;
    target.mRgCorrectContent = null;
    target.mRbScoreS = null;
    target.mRbScoreTf = null;
    target.mRgScoreContent = null;
    target.mLlScoreContent = null;
    target.mLlBaseSettingContent = null;
    target.mRcvAnswer = null;
    target.mTvSubjectSetAnswerDesc = null;
    target.mMgvSubjectAnswer = null;
    target.mLlAnswerSettingContent = null;
    target.mLlBaseSetting = null;
    target.mLlAnswerSetting = null;
    target.mIvBase = null;
    target.mTvBase = null;
    target.mIvAnswer = null;
    target.mTvAnswer = null;
    target.mLlHomeworkTypeContent = null;
    target.mCbPerson = null;
    target.mCbTime = null;
    target.mEtShowAnswerTime = null;
    target.mCbRatio = null;
    target.mRlRadioContent = null;
    target.mSbRadio = null;
    target.mTvRadio = null;
    target.mRbPublishTypeBefore = null;
    target.mRbPublishTypeAfter = null;
    target.mRgPublishTypeContent = null;
    target.mIvAdvance = null;
    target.mTvAdvance = null;
    target.mLlAdvanceSetting = null;
    target.mIvCleanGroup = null;

    // Each kept view is cleared with the setter that matches its listener: setOnClickListener for
    // the nine clicked views and setOnTouchListener for the person, time and ratio check boxes.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296855.setOnClickListener(null);
    view2131296855 = null;
    view2131296588.setOnClickListener(null);
    view2131296588 = null;
    view2131296610.setOnClickListener(null);
    view2131296610 = null;
    view2131297076.setOnClickListener(null);
    view2131297076 = null;
    view2131297073.setOnClickListener(null);
    view2131297073 = null;
    // A touch listener has to be cleared with setOnTouchListener. Calling setOnClickListener(null)
    // would leave it attached, still pointing at the target.
    view2131296430.setOnTouchListener(null);
    view2131296430 = null;
    view2131296432.setOnTouchListener(null);
    view2131296432 = null;
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296431.setOnTouchListener(null);
    view2131296431 = null;
    view2131297067.setOnClickListener(null);
    view2131297067 = null;
    view2131296913.setOnClickListener(null);
    view2131296913 = null;

    // Clearing target last makes a repeated call fail at the null check instead of with a
    // NullPointerException on the already-nulled view fields.
    this.target = null;
  }
}
