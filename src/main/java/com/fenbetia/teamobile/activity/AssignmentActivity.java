/*
 * Drives a three-tab screen that collects homework assignment settings and hands them to
 * AssignmentPresenter. setPresenter copies the launching Intent's extras into the presenter, which
 * then calls back into this view through AssignmentViewInterface methods such as
 * getHomeworkSettingSuccess, afterGetSuccess, updateSubjectAnswer, updateGroupName and
 * alreadyPublished. User choices live in int mode fields (inputType, qrcodeMode, commentType,
 * scoreMode, publishType, showAnswerMode). Radio-group listeners, the change*Type helpers and the
 * check-box touch handler all rewrite these fields, so the order of those writes decides what is
 * sent. Tapping the title-bar text passes the mode fields to presenter.assignment, and the
 * remaining inputs are exposed through the getters here.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.CardAnswerPojo;
import com.android.looedu.homework_lib.model.CcardSetAnswerQuestion;
import com.android.looedu.homework_lib.model.HomeworkPojo;
import com.android.looedu.homework_lib.model.WordQuestionPojo;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.AssignHomeworkGroupAdapter;
import com.fenbetia.teamobile.component.MyGridView;
import com.fenbetia.teamobile.component.SetCardAnswerAdapter;
import com.fenbetia.teamobile.component.SetCardSubjectAnswerAdapter;
import com.fenbetia.teamobile.component.SetPaperAnswerAdapter;
import com.fenbetia.teamobile.model.AssignHomeworkSetting;
import com.fenbetia.teamobile.model.BaseGroupPojo;
import com.fenbetia.teamobile.presenter.AssignmentPresenter;
import com.fenbetia.teamobile.view.AssignmentViewInterface;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @description 作业布置
 */
public class AssignmentActivity extends BaseActivity<AssignmentPresenter> implements AssignmentViewInterface {
    /**
     * Grid of the image paths held in mSubjectData; its adapter is rebuilt over that same list
     * whenever paths are added.
     */
    @BindView(R.id.mgv_subject_answer)
    MyGridView mMgvSubjectAnswer;
    /**
     * List of objective answers; afterGetSuccess installs either a card adapter or a paper
     * adapter, depending on the data kind.
     */
    @BindView(R.id.rcv_answer)
    RecyclerView mRcvAnswer;
    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.rb_enter_mobile)
    RadioButton mRbEnterMobile;
    @BindView(R.id.rb_enter_scaner)
    RadioButton mRbEnterScaner;
    @BindView(R.id.rg_enter_content)
    RadioGroup mRgEnterContent;
    @BindView(R.id.iv_clean_geoup)
    ImageView mIvCleanGroup;
    @BindView(R.id.et_to_group)
    EditText mEtToGroup;
    @BindView(R.id.et_requirement)
    EditText mEtRequirement;
    @BindView(R.id.et_finish_time)
    EditText mEtFinishTime;
    @BindView(R.id.tv_subject_set_answer_desc)
    TextView mTvSubjectSetAnswerDesc;
    @BindView(R.id.tv_to_group)
    TextView mTvToGroup;
    @BindView(R.id.tv_requirement)
    TextView mTvRequirement;
    @BindView(R.id.tv_finish_time)
    TextView mTvFinishTime;
    @BindView(R.id.rb_qrcode_paste)
    RadioButton mRbQrcodePaste;
    @BindView(R.id.rb_qrcode_print)
    RadioButton mRbQrcodePrint;
    @BindView(R.id.rg_qrcode_content)
    RadioGroup mRgQrcodeContent;
    @BindView(R.id.rb_correct_e)
    RadioButton mRbCorrectE;
    @BindView(R.id.rb_correct_pen)
    RadioButton mRbCorrectPen;
    @BindView(R.id.rg_correct_content)
    RadioGroup mRgCorrectContent;
    @BindView(R.id.rb_correct_hand)
    RadioButton mRbCorrectHand;
    @BindView(R.id.rb_correct_question)
    RadioButton mRbCorrectQuestion;
    @BindView(R.id.rb_score_s)
    RadioButton mRbScoreS;
    @BindView(R.id.rb_score_tf)
    RadioButton mRbScoreTf;
    @BindView(R.id.rg_score_content)
    RadioGroup mRgScoreContent;
    @BindView(R.id.rg_publish_type_content)
    RadioGroup mRgPublishTypeContent;
    @BindView(R.id.ll_qr_code)
    LinearLayout mLlQrCode;
    @BindView(R.id.ll_score_content)
    LinearLayout mLlScoreContent;
    @BindView(R.id.rb_publish_type_before)
    RadioButton mRbPublishTypeBefore;
    @BindView(R.id.rb_publish_type_after)
    RadioButton mRbPublishTypeAfter;
    @BindView(R.id.iv_base)
    ImageView mIvBase;
    @BindView(R.id.ll_base_setting)
    LinearLayout mLlBaseSetting;
    @BindView(R.id.tv_base)
    TextView mTvBase;
    @BindView(R.id.iv_advance)
    ImageView mIvAdvance;
    @BindView(R.id.ll_advance_setting)
    LinearLayout mLlAdvanceSetting;
    @BindView(R.id.tv_advance)
    TextView mTvAdvance;
    @BindView(R.id.iv_answer)
    ImageView mIvAnswer;
    @BindView(R.id.ll_answer_setting)
    LinearLayout mLlAnswerSetting;
    @BindView(R.id.tv_answer)
    TextView mTvAnswer;
    @BindView(R.id.ll_homework_type_content)
    LinearLayout mLlHomeworkTypeContent;
    @BindView(R.id.ll_base_setting_content)
    LinearLayout mLlBaseSettingContent;
    @BindView(R.id.ll_answer_setting_content)
    LinearLayout mLlAnswerSettingContent;
    @BindView(R.id.ll_title_bar_content)
    LinearLayout mLlTitleBarContent;
    @BindView(R.id.cb_person)
    CheckBox mCbPerson;
    @BindView(R.id.cb_time)
    CheckBox mCbTime;
    /**
     * Visible only in TIME mode; the shared date and time pickers fill it when isFinishTime is
     * false.
     */
    @BindView(R.id.et_show_answer_time)
    EditText mEtShowAnswerTime;
    @BindView(R.id.cb_ratio)
    CheckBox mCbRatio;
    @BindView(R.id.tv_radio)
    TextView mTvRadio;

    /**
     * Its progress drives both the percentage label and the value returned by getRadio.
     */
    @BindView(R.id.sb_radio)
    SeekBar mSbRadio;
    @BindView(R.id.rl_radio_content)
    RelativeLayout mRlRadioContent;

    /**
     * Homework kinds compared against mHomeworkType, taken from presenter.getType(), and against
     * the substract flag of afterGetSuccess; this class tests CARD, E_PAPER and SPOKEN.
     */
    private final int CARD = 0x00;
    private final int PAPER = 0x01;
    private final int E_PAPER = 0x02;
    private final int SPOKEN = 0x03;
    private final int TOGETHER = 0x04;
    /**
     * Created by the first selectToGroup call; updateGroupName writes into its anchor view.
     */
    private ListPopupWindow mListPopupWindow;
    /**
     * Entry mode: 1 when rb_enter_mobile is chosen, 2 for rb_enter_scaner; initAssignmentType
     * calls changeScannerType only for 2, so any other stored value is shown as mobile entry.
     */
    private int inputType;
    private int mHomeworkType;
    /**
     * 1 for paste and 2 for print; changeScannerType checks the paste radio only for 1 and the
     * print radio for every other value, including the initial 0.
     */
    private int qrcodeMode;
    /**
     * 1 for rb_correct_e, 2 or 3 for rb_correct_pen (getDigtalPenType() + 1), 4 for
     * rb_correct_hand and 5 for rb_correct_question; types 1 and 5 hide the score options.
     */
    private int commentType;
    private int digtalPenType;
    /**
     * 1 for rb_score_s and 2 for rb_score_tf; changeMobileType leaves both score radios as they
     * are for any other value.
     */
    private int scoreMode;
    /**
     * Groups offered in the class popup; filled by initGroup and read by selectToGroup, which does
     * nothing while this list is null or empty.
     */
    private List<BaseGroupPojo> groupList;
    private SimpleDateFormat mFormat;
    /**
     * Created together with the popup on the first selectToGroup call, so the getSelectGroup*
     * getters return null until the group list has been opened once.
     */
    private AssignHomeworkGroupAdapter mHomeworkGroupAdapter;
    /**
     * Image paths of subjective answers; getSubjectData returns this same list instance, and every
     * grid adapter is built over it.
     */
    private List<String> mSubjectData;
    /**
     * Both dialogs are created lazily and reused; one pair serves the finish-time field as well as
     * the show-answer-time field.
     */
    private DatePickerDialog mDatePickerDialog;
    private TimePickerDialog mTimePickerDialog;
    private String mHomeworkName;
    /**
     * The seek bar runs from 0 to MAX_PROGRESS and is mapped linearly onto
     * MIN_PROGRESS..MAX_PROGRESS percent; see getRadio.
     */
    private final int MIN_PROGRESS = 50;
    private final int MAX_PROGRESS = 100;
    private final int BEFORE = 0x01;
    private final int AFTER = 0x02;
    /**
     * Starts at AFTER, and initAssignmentType resets it to AFTER on every settings load; only the
     * publish-type radio group changes it.
     */
    private int publishType = AFTER;
    private final int PERSON = 0x01;
    private final int TIME = 0x02;
    private final int RADIO = 0x03;
    /**
     * Values are compared with AssignHomeworkSetting.getShowAnswerMode(); onTouch keeps exactly
     * one of the three check boxes checked for the chosen mode.
     */
    private int showAnswerMode = RADIO;
    private AssignHomeworkSetting mHomeworkSetting;
    private final int BASE = 0x01;
    private final int ADVANCE = 0x02;
    private final int ANSWER = 0x03;
    /**
     * Tab currently shown; changeType updates it only after a switch is allowed, and onBackPressed
     * walks it back from ANSWER to ADVANCE to BASE.
     */
    private int currentType = BASE;
    /**
     * Null until afterGetSuccess has processed card data with at least one entry; holds only the
     * question types kept for the objective list.
     */
    private List<CcardSetAnswerQuestion> cardAdapterData;//答题卡答案数据
    private List<WordQuestionPojo> paperAdapterData;//试卷答案数据
    /**
     * Set by onViewClicked before each picker run and read when a time is chosen, to decide which
     * field receives the text.
     */
    private boolean isFinishTime = true;//是否选择的是完成时间
    /**
     * Holds the date part "yyyy/MM/dd " with a trailing space; the date picker sets it and the
     * time picker appends the hour and minute.
     */
    private String time = "";

    @Override
    public void setPresenter() {
        // The presenter must exist before the setters below run; initView, initGroup and the click
        // handlers all read it afterwards.
        presenter = new AssignmentPresenter(this);
        mSubjectData = new ArrayList<>();
        Intent intent = getIntent();
        HomeworkPojo homework = (HomeworkPojo) intent.getSerializableExtra("extra_homework");
        mFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        mHomeworkName = intent.getStringExtra("extra_homework_name");
        presenter.setAnswerSheetId(intent.getStringExtra("extra_homework_answer_sheet_id"));
        presenter.setHomeworkId(intent.getStringExtra("extra_homework_id"));
        // A missing kind extra is passed to the presenter as 0.
        presenter.setHomeworkKind(intent.getIntExtra("extra_homework_kind", 0));
        presenter.setAnswerSheetFlag(intent.getStringExtra("extra_homework_answer_sheet_flag"));
        presenter.setExamPaperId(intent.getStringExtra("extra_homework_exampaperid"));
        presenter.setExamPaperId2(intent.getStringExtra("extra_homework_exampaperid2"));
        presenter.setSubjectId(intent.getStringExtra("extra_subject_id"));
        presenter.setTagName(intent.getStringExtra("extra_tag_name"));
        // Called last, after every setter above has run.
        presenter.initHomeworkType();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_assignment;
    }

    @Override
    public void initGroup() {
        // Rebuilt on each call, so entries from an earlier call never carry over.
        groupList = new ArrayList<>();
        // Groups supplied by the presenter take priority; the user's own groups are used only when
        // that list is null or empty.
        List<BaseGroupPojo> assignGroupsPojo = presenter.getGroups();
        if (assignGroupsPojo != null && assignGroupsPojo.size() > 0) {
            groupList.addAll(assignGroupsPojo);
        } else {
            List<BaseGroupPojo> groups = App.userModel.getGroups();
            if (groups != null && groups.size() > 0) {
                groupList = new ArrayList<>();
                int size = groups.size();
                for (int i = 0; i < size; i++) {
                    BaseGroupPojo baseGroupPojo = groups.get(i);
                    String groupType = baseGroupPojo.getGroupType();
                    // Only groups whose type equals BaseContents.GROUP_NOMAL are offered; if none
                    // match, groupList stays empty and the popup never opens.
                    if (BaseContents.GROUP_NOMAL.equals(groupType)) {
                        groupList.add(baseGroupPojo);
                    }
                }
            }
        }
    }

    @Override
    public void initView() {
        // Starts on the BASE tab, with its bottom icon highlighted and only the base content
        // visible, which matches the initial currentType.
        initTitle();
        changeBottomUi(BASE);
        mLlBaseSettingContent.setVisibility(View.VISIBLE);
        mLlHomeworkTypeContent.setVisibility(View.GONE);
        mLlAnswerSettingContent.setVisibility(View.GONE);
        // Cached here once; changeMobileType and changeScannerType test this copy, while
        // changeType asks the presenter again.
        mHomeworkType = presenter.getType();
        mSbRadio.setEnabled(true);
        mSbRadio.setClickable(true);
        mSbRadio.setFocusable(true);
        mSbRadio.setSelected(true);
        mSbRadio.setMax(MAX_PROGRESS);
        // Progress 0 maps to the lowest share, which is why the label starts at 50% rather than
        // 0%.
        mSbRadio.setProgress(0);
        mTvRadio.setText("50%");
        mSbRadio.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Maps progress 0..100 onto 50..100: progress 40 gives 0.4 * 50 + 50 = 70,
                    // shown as "70%". Only user drags update the label, so the setProgress(0)
                    // above leaves the preset text in place.
                    double v = Double.valueOf(progress * 1.0 / 100) * MIN_PROGRESS + MIN_PROGRESS;
                    mTvRadio.setText(String.format("%d%%", (int) v));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Logger.i(TAG, "onStartTrackingTouch");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Logger.i(TAG, "onStopTrackingTouch : " + seekBar.getProgress());
            }
        });
        presenter.getGroup();
    }

    /**
     * 根据不同的作业类型，展示不同的样式
     */
    private void initHomeworkTypeShow() {
        switch (mHomeworkType) {
            case SPOKEN:
                break;
            // E_PAPER homework gets no scanner option, so inputType is pinned to 1, the
            // rb_enter_mobile code.
            case E_PAPER:
                mRbEnterScaner.setEnabled(false);
                mRbEnterScaner.setVisibility(View.GONE);
                inputType = 1;
                break;
            default:
                mRbEnterScaner.setEnabled(true);
                mRbEnterScaner.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void initTitle() {
        // A null or empty name gives an empty title.
        mIdTitleTxt.setText(TextUtils.isEmpty(mHomeworkName) ? "" : mHomeworkName);
        mIdTitleRightDesc.setText("布置作业");
        mIdTitleRightDesc.setVisibility(View.VISIBLE);
    }

    /**
     * 获取到 AssignHomeworkSetting 信息
     */
    private void initAssignmentType() {
        // Without a setting nothing happens here: the radio-group listeners below are not
        // attached, and the mode fields keep their defaults.
        if (mHomeworkSetting != null) {
            inputType = mHomeworkSetting.getInputType();
            qrcodeMode = mHomeworkSetting.getQrcodeMode();
            commentType = mHomeworkSetting.getCommentType();
            scoreMode = mHomeworkSetting.getScoreMode();
            // The setting's own publish type is not read here.
            publishType = AFTER;//默认发布后批改
            mRbPublishTypeAfter.setChecked(true);
            showAnswerMode = mHomeworkSetting.getShowAnswerMode();
            // A mode outside PERSON, TIME and RADIO leaves the check boxes as they were, while
            // showAnswerMode still keeps that value.
            switch (showAnswerMode) {
                case PERSON:
                    mCbPerson.setChecked(true);
                    mCbTime.setChecked(false);
                    mEtShowAnswerTime.setVisibility(View.INVISIBLE);
                    mCbRatio.setChecked(false);
                    mRlRadioContent.setVisibility(View.INVISIBLE);
                    mTvRadio.setVisibility(View.INVISIBLE);
                    break;
                case TIME:
                    mCbTime.setChecked(true);
                    mCbPerson.setChecked(false);
                    mEtShowAnswerTime.setVisibility(View.VISIBLE);
                    mCbRatio.setChecked(false);
                    mRlRadioContent.setVisibility(View.INVISIBLE);
                    mTvRadio.setVisibility(View.INVISIBLE);
                    break;
                case RADIO:
                    mCbRatio.setChecked(true);
                    mCbPerson.setChecked(false);
                    mEtShowAnswerTime.setVisibility(View.INVISIBLE);
                    mCbTime.setChecked(false);
                    mRlRadioContent.setVisibility(View.VISIBLE);
                    mTvRadio.setVisibility(View.VISIBLE);
                    break;
            }
            // Builds the correction options for the entry mode before any listener is attached, so
            // the setChecked calls inside do not trigger the listeners defined below.
            if (inputType == 2) {
                changeScannerType();
            } else {
                changeMobileType();
            }
            /**录入方式*/
            mRgEnterContent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    switch (checkedId) {
                        case R.id.rb_enter_mobile:
                            // changeMobileType runs before inputType is updated, so any correction
                            // listener it triggers still sees the previous entry mode.
                            changeMobileType();
                            inputType = 1;
                            break;
                        case R.id.rb_enter_scaner:
                            changeScannerType();
                            inputType = 2;
                            break;
                    }
                }
            });
            /**二维码粘贴方式 */
            mRgQrcodeContent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    switch (checkedId) {
                        case R.id.rb_qrcode_paste:
                            mRbQrcodePaste.setChecked(true);
                            qrcodeMode = 1;
                            break;
                        case R.id.rb_qrcode_print:
                            mRbQrcodePrint.setChecked(true);
                            qrcodeMode = 2;
                            break;
                    }
                }
            });
            /**批改方式 */
            mRgCorrectContent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    switch (checkedId) {
                        case R.id.rb_correct_e:
                            mLlScoreContent.setVisibility(View.GONE);
                            commentType = 1;
                            break;
                        case R.id.rb_correct_pen:
                            mLlScoreContent.setVisibility(View.VISIBLE);
                            // Pen correction carries the digital pen type: pen type 1 gives
                            // commentType 2, and pen type 2 gives 3. changeMobileType treats both
                            // 2 and 3 as the pen radio.
                            commentType = mHomeworkSetting.getDigtalPenType() + 1;
                            break;
                        case R.id.rb_correct_hand:
                            mLlScoreContent.setVisibility(View.VISIBLE);
                            commentType = 4;
                            break;
                        case R.id.rb_correct_question:
                            mLlScoreContent.setVisibility(View.GONE);
                            commentType = 5;
                            break;
                    }
                    // QR code options appear only for scanner entry with a type other than 5. For
                    // example, inputType 2 with commentType 4 shows them, while inputType 1 always
                    // hides them.
                    if (inputType == 2) {
                        if (commentType == 5) {
                            mLlQrCode.setVisibility(View.GONE);
                        } else {
                            mLlQrCode.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mLlQrCode.setVisibility(View.GONE);
                    }
                }
            });
            /**成绩显示方式*/
            mRgScoreContent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    switch (checkedId) {
                        case R.id.rb_score_s:
                            mRbScoreS.setChecked(true);
                            scoreMode = 1;
                            break;
                        case R.id.rb_score_tf:
                            mRbScoreTf.setChecked(true);
                            scoreMode = 2;
                            break;
                    }
                }
            });
            /**发布方式 */
            mRgPublishTypeContent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rb_publish_type_before:
                            mRbPublishTypeBefore.setChecked(true);
                            // Stores this class's BEFORE or AFTER code (1 or 2), which
                            // onViewClicked passes on unchanged.
                            publishType = BEFORE;
                            break;
                        case R.id.rb_publish_type_after:
                            mRbPublishTypeAfter.setChecked(true);
                            publishType = AFTER;
                            break;
                    }
                }
            });
        }
    }

    /**
     * 改成移动智能录入时
     */
    private void changeMobileType() {
        // The same radio is relabelled for each entry mode; changeScannerType gives it its scanner
        // label.
        mRbCorrectQuestion.setText("错题标定");
        mRbEnterMobile.setChecked(true);
        mLlQrCode.setVisibility(View.GONE);
        mRbCorrectE.setEnabled(true);
        mRbCorrectE.setVisibility(View.VISIBLE);
        mRbCorrectQuestion.setEnabled(true);
        mRbCorrectQuestion.setVisibility(View.VISIBLE);
        // E_PAPER homework cannot use pen or hand correction, so those radios are hidden and a
        // stored 2, 3 or 4 falls back to 1.
        if(E_PAPER == mHomeworkType){
            mRbCorrectPen.setEnabled(false);
            mRbCorrectPen.setVisibility(View.GONE);
            mRbCorrectHand.setEnabled(false);
            mRbCorrectHand.setVisibility(View.GONE);
            if(commentType == 2 || commentType == 3 || commentType == 4){
                commentType = 1;
            }
        }else{
            mRbCorrectPen.setEnabled(true);
            mRbCorrectPen.setVisibility(View.VISIBLE);
            mRbCorrectHand.setEnabled(true);
            mRbCorrectHand.setVisibility(View.VISIBLE);

        }
        // Score options are shown only for types 2 to 4; types 1 and 5 hide them.
        if (commentType == 1 || commentType == 5) {
            mLlScoreContent.setVisibility(View.GONE);
        } else {
            mLlScoreContent.setVisibility(View.VISIBLE);
        }
        // Once the correction listener is attached, checking a button that was not already checked
        // runs it. The listener then recomputes commentType (the pen radio gives
        // getDigtalPenType() + 1) and the QR and score visibility.
        if (commentType == 1) {
            mRbCorrectE.setChecked(true);
        } else if (commentType == 2||commentType == 3) {
            mRbCorrectPen.setChecked(true);
        } else if (commentType == 4) {
            mRbCorrectHand.setChecked(true);
        } else if(commentType == 5){
            mRbCorrectQuestion.setChecked(true);
        }
        // Any scoreMode other than 1 or 2 leaves the score radios as they are.
        if (scoreMode == 1) {
            mRbScoreS.setChecked(true);
        } else if (scoreMode == 2) {
            mRbScoreTf.setChecked(true);
        }
    }

    /**
     * 改成统分卡录入时
     */
    private void changeScannerType() {
        // Scanner entry forces the correction type instead of keeping the stored one: 5 for
        // E_PAPER, 1 for every other kind.
        mRbCorrectQuestion.setText(" 统分卡 ");
        // For E_PAPER, rb_correct_e is hidden and pen and hand are hidden further down, so the
        // question radio is the only choice left.
        if(mHomeworkType == E_PAPER){
            commentType = 5;
            mRbCorrectE.setEnabled(false);
            mRbCorrectE.setVisibility(View.GONE);
            mRbCorrectQuestion.setEnabled(true);
            mRbCorrectQuestion.setChecked(true);
        }else{
            commentType = 1;
            mRbCorrectE.setEnabled(true);
            mRbCorrectE.setChecked(true);
            mRbCorrectE.setVisibility(View.VISIBLE);
            mRbCorrectQuestion.setEnabled(true);
        }
        mRbCorrectQuestion.setVisibility(View.VISIBLE);
        // In the E_PAPER branch commentType is 5, so the QR options stay hidden; every other kind
        // shows them.
        if (commentType == 5) {
            mLlQrCode.setVisibility(View.GONE);
        } else {
            mLlQrCode.setVisibility(View.VISIBLE);
        }
        // Pen and hand correction are never offered with scanner entry.
        mRbCorrectPen.setEnabled(false);
        mRbCorrectPen.setVisibility(View.GONE);
        mRbCorrectHand.setEnabled(false);
        mRbCorrectHand.setVisibility(View.GONE);
        mRbEnterScaner.setChecked(true);
        // qrcodeMode 0 and 2 both select print; only 1 selects paste.
        if (qrcodeMode == 1) {
            mRbQrcodePaste.setChecked(true);
        } else {
            mRbQrcodePrint.setChecked(true);
        }
        // Hidden because commentType here is always 1 or 5, and neither uses score options.
        mLlScoreContent.setVisibility(View.GONE);
    }

    @Override
    public void getHomeworkSettingSuccess(AssignHomeworkSetting mHomeworkSetting) {
        // Stores the setting first, because initAssignmentType reads it from the field and does
        // nothing when it is null.
        this.mHomeworkSetting = mHomeworkSetting;
        initAssignmentType();
    }

    /**
     * 数据成功回来后，显示答案信息
     *
     * @param substract 0=答题卡；其他=试卷
     */
    @Override
    public void afterGetSuccess(int substract) {
        // CARD (0) means answer-card data; any other value is treated as paper data.
        if (substract == CARD) {
            boolean showSubjectAnswer = false;
            List<CcardSetAnswerQuestion> cardData = presenter.getCardData();
            if (cardData != null && cardData.size() > 0) {
                cardAdapterData = new ArrayList<>();
                int size = cardData.size();
                for (int i = 0; i < size; i++) {
                    CcardSetAnswerQuestion ccardSetAnswerQuestion = cardData.get(i);
                    String questionType = ccardSetAnswerQuestion.getQuestionType();
                    // Questions of type xuanze, duoxuan or panduan go to the objective list, and
                    // zhangjie and qiantao are skipped; every other type adds its answer images to
                    // the grid.
                    if ("xuanze".equals(questionType) || "duoxuan".equals(questionType) || "panduan".equals(questionType)) {
                        cardAdapterData.add(ccardSetAnswerQuestion);
                    } else if ("zhangjie".equals(questionType) || "qiantao".equals(questionType)) {
                        //不展示此类
                    } else {
                        List<CardAnswerPojo> answerPojoList = ccardSetAnswerQuestion.getAnswers();
                        if (answerPojoList != null && answerPojoList.size() > 0) {
                            for (int j = 0; j < answerPojoList.size(); j++) {
                                CardAnswerPojo cardAnswerPojo = answerPojoList.get(j);
                                String key = cardAnswerPojo.getKey();
                                if (!TextUtils.isEmpty(key)) {
                                    // A key may hold several paths separated by ';'. For example,
                                    // "a.png;;b.png" yields a.png and b.png; the empty piece is
                                    // dropped, and a path already in mSubjectData is not added
                                    // again.
                                    String[] split = key.split(";");
                                    for (int k = 0; k < split.length; k++) {
                                        String path = split[k];
                                        if (!TextUtils.isEmpty(path) && !mSubjectData.contains(path)) {
                                            mSubjectData.add(path);
                                        }
                                    }
                                }
                            }
                        }
                        // The grid adapter is rebuilt for every such question over the same
                        // mSubjectData list, and showSubjectAnswer is passed to the card adapter
                        // below.
                        SetCardSubjectAnswerAdapter setCardSubjectAnswerAdapter = new SetCardSubjectAnswerAdapter(this, mSubjectData);
                        mMgvSubjectAnswer.setAdapter(setCardSubjectAnswerAdapter);
                        showSubjectAnswer = true;
                    }
                }
            }
            // Built even when no card data arrived; in that case cardAdapterData keeps its earlier
            // value, which is null on the first load.
            SetCardAnswerAdapter setCardAnswerAdapter = new SetCardAnswerAdapter(this, cardAdapterData, showSubjectAnswer);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mRcvAnswer.setLayoutManager(linearLayoutManager);
            mRcvAnswer.setAdapter(setCardAnswerAdapter);
        } else {
            List<WordQuestionPojo> paperData = presenter.getPaperData();
            if (paperData != null && paperData.size() > 0) {
                paperAdapterData = new ArrayList<>();
                int size = paperData.size();
                for (int i = 0; i < size; i++) {
                    WordQuestionPojo wordQuestionPojo = paperData.get(i);
                    String kind = wordQuestionPojo.getKind();
                    // Kinds 01, 02, 03, xuanze, duoxuan and panduan are kept as objective answers;
                    // all other kinds are left out of the list.
                    if ("01".equals(kind) || "03".equals(kind) || "02".equals(kind) || "xuanze".equals(kind) || "duoxuan".equals(kind)
                            || "panduan".equals(kind)) {
                        paperAdapterData.add(wordQuestionPojo);
                    } else if ("zhangjie".equals(kind) || "qiantao".equals(kind) || "08".equals(kind) || "09".equals(kind)) {
                        //不展示此类
                    } else if ("10".equals(kind)) {

                    }
                }
                // Image sources are taken from the img tags of the answer HTML and appended to
                // mSubjectData without the contains check used for card keys.
                String answerContent = presenter.getOneAnswerContent();
                if (!TextUtils.isEmpty(answerContent)) {
                    String answerDetail = UrlUtils.formateHtmlStr(answerContent);
                    List<String> matchResult = UrlUtils.match(answerDetail, "img", "src");
                    for (int i = 0; i < matchResult.size(); i++) {
                        mSubjectData.add(matchResult.get(i));
                    }
                }
                // As in the card branch, the grid adapter is replaced only when the paper data is
                // non-empty.
                SetCardSubjectAnswerAdapter setCardSubjectAnswerAdapter = new SetCardSubjectAnswerAdapter(this, mSubjectData);
                mMgvSubjectAnswer.setAdapter(setCardSubjectAnswerAdapter);
            }
            // When no paper data arrived, paperAdapterData keeps its previous value, which is null
            // on the first load.
            SetPaperAnswerAdapter setPaperAnswerAdapter = new SetPaperAnswerAdapter(this, paperAdapterData);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mRcvAnswer.setLayoutManager(linearLayoutManager);
            mRcvAnswer.setAdapter(setPaperAnswerAdapter);
        }
    }

    @Override
    public void updateSubjectAnswer(List<String> path) {
        // A null or empty list changes nothing and leaves the grid adapter as it is.
        if (path != null && path.size() > 0) {
            for (int i = 0; i < path.size(); i++) {
                if (!mSubjectData.contains(path.get(i))) {
                    mSubjectData.add(path.get(i));
                } else {
                    // Each duplicate path is skipped with its own toast; the other paths in the
                    // same list are still added.
                    showToast("该图片已经存在！", 0);
                }
            }
            // A fresh adapter over the same list makes the grid show the added paths.
            SetCardSubjectAnswerAdapter setCardSubjectAnswerAdapter = new SetCardSubjectAnswerAdapter(AssignmentActivity.this, mSubjectData);
            mMgvSubjectAnswer.setAdapter(setCardSubjectAnswerAdapter);
        }
    }

    /**
     * 获取作业结束时间
     *
     * @return String 作业结束时间
     */
    @Override
    public String getFinishTime() {
        // Returns the field text trimmed; this is empty when nothing has been set.
        return mEtFinishTime.getText().toString().trim();
    }

    /**
     * 获取布置到的小组
     *
     * @return String 布置到的小组
     */
    @Override
    public String getToGroups() {
        return mEtToGroup.getText().toString().trim();
    }

    /*获取要求*/
    @Override
    public String getRequire() {
        // Unlike the other text getters, this returns the requirement text untrimmed.
        return mEtRequirement.getText().toString();
    }

    @Override
    public List<String> getSubjectData() {
        // Returns the live list rather than a copy, so a caller that modifies it changes what the
        // grid adapters were built over.
        return mSubjectData;
    }

    @Override
    public List<String> getSelectGroupName() {
        // Null until selectToGroup has created the adapter, that is, until the group popup has
        // been opened once.
        return mHomeworkGroupAdapter != null ? mHomeworkGroupAdapter.getSelectGroupName() : null;
    }

    @Override
    public List<String> getSelectGroupTag() {
        return mHomeworkGroupAdapter != null ? mHomeworkGroupAdapter.getSelectGroupTag() : null;
    }

    @Override
    public List<String> getSelectGroupId() {
        return mHomeworkGroupAdapter != null ? mHomeworkGroupAdapter.getSelectGroupId() : null;
    }

    @Override
    public List<String> getSelectGroupClassId() {
        return mHomeworkGroupAdapter != null ? mHomeworkGroupAdapter.getSelectGroupClassId() : null;
    }

    @Override
    public List<CcardSetAnswerQuestion> getCardAnswerData() {
        // Null until afterGetSuccess has processed non-empty card data.
        return cardAdapterData;
    }

    @Override
    public List<WordQuestionPojo> getPaperAnswerData() {
        return paperAdapterData;
    }

    @Override
    public String getShowAnswerTime() {
        // Returns an empty string when the view is not bound.
        return mEtShowAnswerTime != null ? mEtShowAnswerTime.getText().toString().trim() : "";
    }

    @Override
    public int getRadio() {
        // Falls back to 50 without a seek bar; otherwise it uses the same mapping as the label, so
        // progress 100 gives 100 and progress 0 gives 50.
        int radio = MIN_PROGRESS;
        if (mSbRadio != null) {
            double v = Double.valueOf(mSbRadio.getProgress() * 1.0 / 100) * MIN_PROGRESS + MIN_PROGRESS;
            radio = (int) v;
        }
        return radio;
    }

    /**
     * 已经发布过作业，再次发布时提示信息
     */
    @Override
    public void alreadyPublished(String alert, final String[] groups, final String[] groupIds, final String finishTime, final String requirement,
                                 final int publishType, final int mode, final String showAnswerTime, final int radio) {
        // All arguments are captured so that choosing continue passes exactly these values to
        // presenter.sureAssignment; cancel only dismisses the dialog.
        new SweetAlertDialog(this, 0).setTitleText("提示")
                .setContentText(TextUtils.isEmpty(alert) ? "本学期已经布置过改作业，是否继续布置？" : alert)
                .setCancelText("取消").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        }).setConfirmText("继续").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                // Dismisses the dialog before calling the presenter, so it is gone while the
                // assignment proceeds.
                presenter.sureAssignment(groups, groupIds, finishTime, requirement, publishType, mode, showAnswerTime, radio);
            }
        }).show();
    }

    @OnClick({R.id.id_back_img, R.id.id_title_right_desc, R.id.iv_clean_geoup, R.id.ll_base_setting, R.id.ll_advance_setting, R.id.ll_answer_setting
            , R.id.et_to_group, R.id.et_finish_time, R.id.et_show_answer_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                onBackPressed();
                break;
            case R.id.id_title_right_desc:
                // Sends only the current mode fields; groups, times, requirement and answer data
                // are not passed here and are available through this view's getters.
                presenter.assignment(inputType, qrcodeMode, commentType, scoreMode, publishType, showAnswerMode);
                break;
            case R.id.iv_clean_geoup:
                cleanSelectGroup();
                break;
            case R.id.ll_base_setting:
                changeType(BASE);
                break;
            case R.id.ll_advance_setting:
                changeType(ADVANCE);
                break;
            case R.id.ll_answer_setting:
                changeType(ANSWER);
                break;
            case R.id.et_to_group:
                selectToGroup();
                break;
            case R.id.et_finish_time:
                // The flag is set before opening the shared picker, so its callback writes into
                // the right field.
                isFinishTime = true;
                selectFinishTime();
                break;
            case R.id.et_show_answer_time:
                isFinishTime = false;
                selectFinishTime();
                break;
        }
    }

    /**
     * 选择要布置到的班级
     */
    private void selectToGroup() {
        // With no groups the tap is ignored.
        if (groupList != null && groupList.size() > 0) {
            // The first tap creates the popup and adapter and shows it; later taps toggle the
            // popup between shown and dismissed.
            if (mListPopupWindow == null) {
                mListPopupWindow = new ListPopupWindow(this);
                mHomeworkGroupAdapter = new AssignHomeworkGroupAdapter(this, groupList);
                mListPopupWindow.setAdapter(mHomeworkGroupAdapter);
                mListPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
                mListPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
                // A modal popup receives all touch input, and a touch outside its content
                // dismisses it instead of reaching the views below.
                mListPopupWindow.setModal(true);
                mListPopupWindow.setAnchorView(mEtToGroup);
                mListPopupWindow.show();
            } else {
                if (mListPopupWindow.isShowing()) {
                    mListPopupWindow.dismiss();
                } else {
                    mListPopupWindow.setAnchorView(mEtToGroup);
                    mListPopupWindow.show();
                }
            }
        }
    }

    /**
     * 清空所选班级
     */
    private void cleanSelectGroup() {
        // Does nothing before the popup has been opened, because the adapter does not exist yet.
        if (mHomeworkGroupAdapter != null) {
            mHomeworkGroupAdapter.cleanSelectGroup();
        }
    }

    /**
     * 选择班级后，更新已选的班级内容
     *
     * @param groupName List<String> 班级名字列表
     */
    @Override
    public void updateGroupName(List<String> groupName) {
        // Applies only when the popup exists; the text goes to its anchor, which selectToGroup
        // always sets to mEtToGroup.
        if (groupName != null && mListPopupWindow != null) {
            View anchorView = mListPopupWindow.getAnchorView();
            if (anchorView instanceof EditText) {
                EditText editText = (EditText) anchorView;
                String text = "";
                int size = groupName.size();
                // Joins names with " | ", so [A, B, C] becomes "A | B | C"; an empty list clears
                // the field.
                for (int i = 0; i < size; i++) {
                    if (i == (size - 1)) {
                        text += groupName.get(i);
                    } else {
                        text += (groupName.get(i) + " | ");
                    }
                }
                editText.setText(text);
            }
        }
    }

    /**
     * 页面切换
     *
     * @param type int
     */
    private void changeType(int type) {
        //避免重复的点击
        if (type == currentType) {
            return;
        }
        // Spoken homework has only the base tab; both refusals return before currentType or the
        // bottom bar changes.
        if (ADVANCE == type && SPOKEN == presenter.getType()) {
            showToast("口语作业无高级设置！", 0);
            return;
        } else if (ANSWER == type && SPOKEN == presenter.getType()) {
            showToast("口语作业无需设置答案！", 0);
            return;
        }
        changeBottomUi(type);
        switch (type) {
            case BASE:
                mLlBaseSettingContent.setVisibility(View.VISIBLE);
                mLlHomeworkTypeContent.setVisibility(View.GONE);
                mLlAnswerSettingContent.setVisibility(View.GONE);
                break;
            case ADVANCE:
                mLlBaseSettingContent.setVisibility(View.GONE);
                mLlHomeworkTypeContent.setVisibility(View.VISIBLE);
                mLlAnswerSettingContent.setVisibility(View.GONE);
                break;
            case ANSWER:
                mLlBaseSettingContent.setVisibility(View.GONE);
                mLlHomeworkTypeContent.setVisibility(View.GONE);
                mLlAnswerSettingContent.setVisibility(View.VISIBLE);
                // Answer data is requested from the presenter only while presenter.isLoadAnswer()
                // is false.
                if (!presenter.isLoadAnswer()) {
                    presenter.showSetAnswer();
                }
                break;
        }
        // Updated last, so a refused switch keeps the previous tab.
        currentType = type;
    }

    /**
     * 切换底部布局
     *
     * @param type int
     */
    private void changeBottomUi(int type) {
        // Highlights the icon and label of the chosen tab and greys the other two; any type other
        // than BASE or ADVANCE highlights the answer tab.
        if (BASE == type) {
            mIvBase.setImageResource(R.drawable.assignment_base_en);
            mTvBase.setTextColor(ContextCompat.getColor(this, R.color.light_blue));
            mIvAdvance.setImageResource(R.drawable.assignment_advance_dis);
            mTvAdvance.setTextColor(ContextCompat.getColor(this, R.color.gray));
            mIvAnswer.setImageResource(R.drawable.assignment_answer_dis);
            mTvAnswer.setTextColor(ContextCompat.getColor(this, R.color.gray));
        } else if (ADVANCE == type) {
            mIvBase.setImageResource(R.drawable.assignment_base_dis);
            mTvBase.setTextColor(ContextCompat.getColor(this, R.color.gray));
            mIvAdvance.setImageResource(R.drawable.assignment_advance_en);
            mTvAdvance.setTextColor(ContextCompat.getColor(this, R.color.light_blue));
            mIvAnswer.setImageResource(R.drawable.assignment_answer_dis);
            mTvAnswer.setTextColor(ContextCompat.getColor(this, R.color.gray));
        } else {
            mIvBase.setImageResource(R.drawable.assignment_base_dis);
            mTvBase.setTextColor(ContextCompat.getColor(this, R.color.gray));
            mIvAdvance.setImageResource(R.drawable.assignment_advance_dis);
            mTvAdvance.setTextColor(ContextCompat.getColor(this, R.color.gray));
            mIvAnswer.setImageResource(R.drawable.assignment_answer_en);
            mTvAnswer.setTextColor(ContextCompat.getColor(this, R.color.light_blue));
        }
    }

    /**
     * Returning true consumes the touch, so a CheckBox never toggles itself. The three boxes
     * therefore act as one radio set, and touching a checked box keeps it checked. Each touch
     * event of a gesture reapplies the same state.
     */
    @OnTouch({R.id.cb_person, R.id.cb_time, R.id.cb_ratio})
    public boolean onTouch(View view) {
        switch (view.getId()) {
            case R.id.cb_person:
                mCbPerson.setChecked(true);
                showAnswerMode = PERSON;
                mCbTime.setChecked(false);
                mEtShowAnswerTime.setVisibility(View.INVISIBLE);
                mCbRatio.setChecked(false);
                mRlRadioContent.setVisibility(View.INVISIBLE);
                mTvRadio.setVisibility(View.INVISIBLE);
                break;
            case R.id.cb_time:
                mCbTime.setChecked(true);
                showAnswerMode = TIME;
                mCbPerson.setChecked(false);
                mEtShowAnswerTime.setVisibility(View.VISIBLE);
                mCbRatio.setChecked(false);
                mRlRadioContent.setVisibility(View.INVISIBLE);
                mTvRadio.setVisibility(View.INVISIBLE);
                break;
            case R.id.cb_ratio:
                mCbRatio.setChecked(true);
                showAnswerMode = RADIO;
                mCbPerson.setChecked(false);
                mEtShowAnswerTime.setVisibility(View.INVISIBLE);
                mCbTime.setChecked(false);
                mRlRadioContent.setVisibility(View.VISIBLE);
                mTvRadio.setVisibility(View.VISIBLE);
                break;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the presenter after the base-class call.
        presenter.doActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the tabs toward BASE and leaves the screen only from BASE.
        if (ANSWER == currentType) {
            changeType(ADVANCE);
        } else if (ADVANCE == currentType) {
            changeType(BASE);
        } else {
            super.onBackPressed();
        }
    }

    private void selectFinishTime() {
        // The date dialog is created once, starting at the day it was first opened, and reused for
        // later picks.
        if (mDatePickerDialog == null) {
            Calendar now = Calendar.getInstance();
            now.get(Calendar.HOUR_OF_DAY);
            mDatePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
                    // monthOfYear is zero-based, so 2 becomes "03"; one-digit days get a leading
                    // zero, so 7 becomes "07".
                    String month = (monthOfYear + 1) < 10 ? ("0" + (monthOfYear + 1)) : ((monthOfYear + 1) + "");
                    String day = dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth + "";
                    // Only the date part is stored in time; the time dialog completes it.
                    time = year + "/" + month + "/" + day + " ";
                    showSelectTimeDialog();
                }
            }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), false);
            int year = Calendar.getInstance().get(Calendar.YEAR);
            // Years from the current year to ten years ahead can be picked.
            mDatePickerDialog.setYearRange(year, year + 10);
        }
        mDatePickerDialog.show(getSupportFragmentManager(), "DATEPICKER_TAG");
    }

    private void showSelectTimeDialog() {
        // Created once, starting at the hour and minute of its first use.
        if (mTimePickerDialog == null) {
            Calendar now = Calendar.getInstance();
            mTimePickerDialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
                    String finishTime;
                    // Pads hour and minute to two digits: hour 9 and minute 5 append "09:05" to
                    // the stored date, giving the "yyyy/MM/dd HH:mm" layout.
                    if (hourOfDay < 10) {
                        finishTime = time + "0" + hourOfDay + ":";
                    } else {
                        finishTime = time + hourOfDay + ":";
                    }
                    if (minute < 10) {
                        finishTime += ("0" + minute);
                    } else {
                        finishTime += minute;
                    }
                    // isFinishTime, set by onViewClicked, routes the text to either the
                    // finish-time field or the show-answer-time field.
                    if (isFinishTime) {
                        mEtFinishTime.setText(finishTime);
                    } else {
                        mEtShowAnswerTime.setText(finishTime);
                    }
                }
            }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false);
        }
        mTimePickerDialog.show(getSupportFragmentManager(), "DATEPICKER_TAG");
    }
}
