/*
 * Shows a teacher's home screen with a circular feature menu, a profile header and a side drawer
 * filled from App.userModel, a banner warning about classes' learning devices, and a dialog for
 * editing marking preferences. HomePresenter does the data work. initView starts the update check
 * and the fetches, and the presenter answers through the HomeViewInterface callbacks here:
 * showCorrectHabit, setCorrectHabitResult, the download callbacks and showClassMobileWarning. The
 * marking dialog keeps its choices in six int fields. Its radio-group listeners update those
 * fields, and its OK button sends them back to the presenter. onResume refreshes the profile text
 * each time the screen returns, and sends the user to login when there is no user model.
 */
package com.fenbetia.teamobile.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.util.SharedPreferencesUtil;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.android.looedu.homework_lib.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.HomeMenuAdapter;
import com.fenbetia.teamobile.component.CircleMenuLayout;
import com.fenbetia.teamobile.model.AssignHomeworkSetting;
import com.fenbetia.teamobile.model.ClassMobileWarning;
import com.fenbetia.teamobile.model.ClassPojo;
import com.fenbetia.teamobile.model.MenuItem;
import com.fenbetia.teamobile.model.UserInfoJson;
import com.fenbetia.teamobile.presenter.HomePresenter;
import com.fenbetia.teamobile.view.HomeViewInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Views are bound with ButterKnife. The presenter field comes from BaseActivity and is assigned in
 * setPresenter.
 */
public class HomeActivity extends BaseActivity<HomePresenter> implements HomeViewInterface {

    @BindView(R.id.activity_new_home)
    DrawerLayout mActivityNewHome;
    @BindView(R.id.stu_header_img)
    CircleImageView mStuHeaderImg;
    @BindView(R.id.stu_header_change_left)
    ImageView mStuHeaderChangeLeft;
    @BindView(R.id.stu_header_change_bottom)
    ImageView mStuHeaderChangeBottom;
    @BindView(R.id.tv_stu_name)
    TextView mTvStuName;
    @BindView(R.id.ll_change_student)
    LinearLayout mLlChangeStudent;
    @BindView(R.id.tv_stu_class_msg)
    TextView mTvStuClassMsg;
    @BindView(R.id.ll_title_content)
    LinearLayout mLlTitleContent;
    @BindView(R.id.tv_welcome_str)
    TextView mTvWelcomeStr;
    @BindView(R.id.tv_school_name_str)
    TextView mTvSchoolNameStr;
    @BindView(R.id.user_header_img)
    CircleImageView mUserHeaderImg;
    @BindView(R.id.ll_parent_content)
    LinearLayout mLlParentContent;
    @BindView(R.id.iv_slide_switch)
    ImageView mIvSlideSwitch;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.iv_home_sliding_header)
    CircleImageView mIvHomeSlidingHeader;
    @BindView(R.id.tv_home_sliding_subject)
    TextView mTvHomeSlidingSubject;
    @BindView(R.id.tv_home_sliding_user_name)
    TextView mTvHomeSlidingUserName;
    @BindView(R.id.tv_home_sliding_sign)
    TextView mTvHomeSlidingSign;
    @BindView(R.id.tv_home_sliding_sign_desc)
    TextView mTvHomeSlidingSignDesc;
    @BindView(R.id.tv_home_sliding_sz)
    TextView mTvHomeSlidingSz;
    @BindView(R.id.tv_home_sliding_pgxg)
    TextView mTvHomeSlidingPiGaiXiGuan;
    @BindView(R.id.tv_home_sliding_tc)
    TextView mTvHomeSlidingTc;
    @BindView(R.id.iv_center)
    ImageView mIvCenter;
    @BindView(R.id.ll_more_function)
    LinearLayout mLlMoreFunction;
    @BindView(R.id.cm_content)
    CircleMenuLayout mCircleMenuLayout;
    @BindView(R.id.tv_class_mobile_warning)
    TextView mTvClassMobileWarning;
    private HomeMenuAdapter menuAdapter;
    private UserInfoJson mUserInfo;
    /**
     * Holds the menu entries in display order. The click listener looks up an entry by position
     * and then dispatches on that entry's icon.
     */
    private List<MenuItem> mMenuItemList;
    private String TAG = "HomeActivity";
    /**
     * Created by showDownloadUi and set back to null once a download finishes or fails, so a later
     * download builds a fresh dialog.
     */
    private ProgressDialog mProgressDialog;
    private int inputType = 1;//1：手机，2：显示器（扫描仪）
    private int qrcodeMode = 1;  //二维码贴黏模式： 1:粘贴 2：打印
    /**
     * Used only to derive the commentType for the rb_correct_pen choice (digtalPenType + 1), so
     * with this default of 2 picking that button stores 3.
     */
    private int digtalPenType = 2;
    /**
     * Holds values 1 to 5: rb_correct_e stores 1, rb_correct_pen stores digtalPenType + 1,
     * rb_correct_hand stores 4 and rb_correct_question stores 5. The scanner input type leaves
     * only 1 or 5.
     */
    private int commentType = 1; //批改方式
    /**
     * Stores 1 for rb_score_s and 2 for rb_score_tf.
     */
    private int scoreMode = 1;
    private int showAnswerMode = 1;//答案显示模式：  1：批改人数显示 2：批改时间显示 3：单题 批改完成后显示
    /**
     * Built on the first showCorrectHabit call and reused afterwards. The dialog view fields below
     * point into its inflated layout and stay null until then.
     */
    private AlertDialog correctHabitDialog;
    private View correctHabitView;
    private LinearLayout mLlShowAnswer;
    private RadioGroup mRgEnterContent;
    private LinearLayout mLlQrCode;
    private RadioGroup mRgCorrectContent;
    private LinearLayout mLlScoreContent;
    private RadioGroup mRgScoreContent;
    private RadioButton mRbShowAnswerPerson;
    private RadioButton mRbShowAnswerTime;
    private RadioButton mRbShowAnswerRadio;
    private RadioGroup mRgShowAnswerContent;
    private RadioButton mRbEnterMobile;
    private RadioButton mRbEnterScaner;
    private RadioButton mRbCorrectE;
    private RadioButton mRbCorrectPen;
    private RadioButton mRbCorrectHand;
    private RadioButton mRbCorrectQuestion;
    private RadioButton mRbScoreS;
    private RadioButton mRbScoreTf;
    private RadioButton mRbQrcodePaste;
    private RadioButton mRbQrcodePrint;
    private RadioGroup mRgQrcodeContent;
    private TextView mTvCancle;
    private TextView mTvOk;

    @Override
    public int getLayout() {
        return R.layout.activity_home;
    }

    @Override
    public void setPresenter() {
        // The presenter is given this activity as its view, so its results arrive through the
        // interface methods below.
        presenter = new HomePresenter(this);
    }

    @Override
    public void initView() {
        // App.userModel is read before initMenu because the optional menu entry depends on the
        // user's optional feature string.
        mUserInfo = App.userModel;
        //初始化值心功能模块
        initMenu();
        // A recognised jump key opens its target screen instead of running the update check. An
        // empty or unrecognised key runs the update check.
        String jumpkey = getIntent().getStringExtra(BaseContents.EXTRA_JUMP_TO_ACTIVITY);
        //判断是否需要检查升级
        if (TextUtils.isEmpty(jumpkey)) {
            presenter.YybCheckForUpdate();
        } else {
            if (BaseContents.JUMP_TO_HOMEWORK.equals(jumpkey)) {
                //跳转到作业列表
                startOtherActivity(HomeworkListActivity.class, false);
            } else if (BaseContents.JUMP_TO_HOMEWORK_SCORE.equals(jumpkey)) {
                //跳转到成绩列表页面
                startOtherActivity(ScoreListActivity.class, false);
            } else {
                presenter.YybCheckForUpdate();
            }
        }
        //获取文件服务器地址
        presenter.getFileServerServiceUrl();
        // Runs on every creation whatever the jump key was. The warning data comes back through
        // showClassMobileWarning.
        presenter.getMobileWarningInfo();
    }

    @Override
    public void initUiInfo() {
        // Re-read on each onResume call, so changes to App.userModel since the last visit show up.
        mUserInfo = App.userModel;

        if (mUserInfo == null) {
            // Without a user there is nothing to show, so this returns before any view is touched.
            gotoLoginActivity();
            return;
        }
        //显示个人资料
        String headUrl = UrlUtils.dealHeaderUrl(mUserInfo.getHeadUrl());
        // Both header images load the same processed URL and fall back to the default avatar
        // drawable when loading fails.
        Glide.with(this).load(headUrl).error(R.drawable.avater).into(mUserHeaderImg);
        Glide.with(this).load(headUrl).error(R.drawable.avater).into(mIvHomeSlidingHeader);
        String realname = mUserInfo.getRealName();
        String nickname = mUserInfo.getNickName();
        // The display name falls back from real name to nickname to an empty string, so the
        // welcome text never contains null.
        if (TextUtils.isEmpty(realname)) {
            if (!TextUtils.isEmpty(nickname)) {
                realname = nickname;
            } else {
                realname = "";
            }
        }
        mTvWelcomeStr.setText("欢迎 " + realname + " 老师登录");
        String school = mUserInfo.getSchool();
        mTvSchoolNameStr.setText(school);
        List<ClassPojo> classList = mUserInfo.getClasses();
        StringBuilder classNames = new StringBuilder();
        if (null != classList && classList.size() > 0) {
            // Class names are joined with " | " and get no trailing separator: classes A, B, C
            // give "A | B | C". A null or empty list leaves just the label.
            int size = classList.size();
            for (int i = 0; i < size; i++) {
                if (i != size - 1) {
                    classNames.append(classList.get(i).getClassName()).append(" | ");

                } else {
                    classNames.append(classList.get(i).getClassName());
                }
            }
        }
        mTvStuClassMsg.setText("任教班级：" + classNames.toString());
        mTvHomeSlidingUserName.setText(realname);
        mTvHomeSlidingSubject.setText("任课教师");
        String sign = mUserInfo.getSign();
        sign = TextUtils.isEmpty(sign) ? "暂无签名" : sign;
        mTvHomeSlidingSign.setText(sign);
    }

    /**
     * 初始化中心部分的功能按钮,可选功能菜单
     */
    private void initMenu() {
        // The list is rebuilt on each call with the fixed entries in display order. The
        // good-question entry is placed after the timetable only when the user's feature string
        // allows it.
        mMenuItemList = new ArrayList<>();
        MenuItem menuItem1 = new MenuItem(R.drawable.new_home_resource_center, "教辅资源");
        mMenuItemList.add(menuItem1);
        MenuItem menuItem2 = new MenuItem(R.drawable.new_home_knowledge_analysis_icon, "知识点分析");
        mMenuItemList.add(menuItem2);
        MenuItem menuItem3 = new MenuItem(R.drawable.new_home_curriculum, "课程表");
        mMenuItemList.add(menuItem3);
        if (null != mUserInfo) {
            String optionalFunc = mUserInfo.getOptionalFunc();
            // The user's string is upper-cased before the substring check, so the case of
            // BaseContents.EXTRA_GOOD_QUESTION decides what can match.
            if (!TextUtils.isEmpty(optionalFunc) && (optionalFunc.toUpperCase().contains(BaseContents.EXTRA_GOOD_QUESTION))) {
                //拥有看好题精讲的功能
                MenuItem menuItem4 = new MenuItem(R.drawable.new_home_good_que, "好题精讲");
                mMenuItemList.add(menuItem4);
            }
        }
        MenuItem menuItem4 = new MenuItem(R.drawable.new_home_class_manage, "班级管理");
        mMenuItemList.add(menuItem4);
        MenuItem menuItem5 = new MenuItem(R.drawable.new_home_teach_manage, "成绩趋势");
        mMenuItemList.add(menuItem5);
        MenuItem menuItem7 = new MenuItem(R.drawable.home_remark_icon, "评语");
        mMenuItemList.add(menuItem7);
        MenuItem menuItem9 = new MenuItem(R.drawable.new_home_homework_nom, "作业一览");
        mMenuItemList.add(menuItem9);
        MenuItem menuItem8 = new MenuItem(R.drawable.new_home_more_function, "更多功能");
        mMenuItemList.add(menuItem8);

        menuAdapter = new HomeMenuAdapter(this, mMenuItemList);
        mCircleMenuLayout.setHasMore(true);
        mCircleMenuLayout.setAdapter(menuAdapter);
        mCircleMenuLayout.setOnMenuItemClickListener(new CircleMenuLayout.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int pos) {
                //跳转的功能以图标为区分
                if (null != mMenuItemList && mMenuItemList.size() > pos) {
                    // Dispatch uses the icon resource rather than pos because the optional
                    // good-question entry shifts later entries. With it, class management sits at
                    // index 4; without it, at index 3. Two entries sharing an icon could not be
                    // told apart.
                    switch (mMenuItemList.get(pos).imageRes) {
                        case R.drawable.home_remark_icon:
                            //评语
                            startOtherActivity(TeacherRemarkActivity.class, false);
                            break;
                        case R.drawable.new_home_class_manage:
                            //班级管理
                            startOtherActivity(ClassInfoManageActivity.class, false);
                            break;
                        case R.drawable.new_home_curriculum:
                            startOtherActivity(CurriculumScheduleActivity.class, false);
                            //课程表
                            break;
                        case R.drawable.new_home_good_que:
                            //好题精讲
                            startOtherActivity(GoodQuestionListActivity.class, false);
                            break;
                        case R.drawable.new_home_homework_nom:
                            //作业一览
                            startOtherActivity(MaterialActivity.class, false);
                            break;
                        case R.drawable.new_home_knowledge_analysis_icon:
                            //知识点分析
                            startOtherActivity(StudyPointAnalysisActivity.class, false);
                            break;
                        case R.drawable.new_home_more_function:
                            //更多功能
                            mCircleMenuLayout.startAnim();
                            break;
                        case R.drawable.new_home_resource_center:
                            //教辅资源
                            startOtherActivity(TeachingResourcesActivity.class, false);
                            break;
                        case R.drawable.new_home_teach_manage:
                            //成绩趋势
                            startOtherActivity(TrendAnalysisActivity.class, false);
                            break;
                    }
                }
            }
        });

        int deviceWidth = DensityUtils.screenWidth(this);
        ViewGroup.LayoutParams layoutParams = mIvCenter.getLayoutParams();
        // The centre image is made square at 70% of the screen width: a 1080 px wide screen gives
        // 756 x 756.
        layoutParams.height = layoutParams.width = (int) (deviceWidth * 0.7f);
        mIvCenter.setLayoutParams(layoutParams);

    }

    /**
     * 主页面的按钮点击事件：打开左侧菜单、跳转到使用手册
     */
    @OnClick({R.id.iv_slide_switch, R.id.ll_more_function})
    public void onHomeViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_slide_switch:
                //打开左侧的布局，个人信息等
                if (!mActivityNewHome.isDrawerOpen(Gravity.START)) {
                    //打开左侧
                    mActivityNewHome.openDrawer(Gravity.START);
                }

                break;
            case R.id.ll_more_function:
                Logger.i(TAG, "跳转到使用手册");
                Intent MaterialIntent = new Intent(this, NomalWebActivity.class);
                MaterialIntent.putExtra("web_title", "使用手册");
                // The manual URL is read from shared preferences under manual_url, with a built-in
                // default when the key is absent.
                MaterialIntent.putExtra("web_url", new SharedPreferencesUtil(this).getStringValue("manual_url", "http://support.example/teaAppSupport"));
                startActivity(MaterialIntent);
                break;
        }
    }

    /**
     * 点击左侧菜单项
     */
    @OnClick({2131296948, R.id.tv_home_sliding_tc, R.id.tv_home_sliding_kcb, R.id.tv_home_sliding_pgxg, R.id.tv_home_sliding_sz,
            R.id.tv_home_sliding_sjgl, R.id.tv_home_sliding_smbgl})
    public void onSlidingMenuClick(View view) {
        switch (view.getId()) {
            case R.id.tv_home_sliding_tc:
                // Logout goes through the presenter, and the drawer is left as it is.
                loginOut();
                break;
            case R.id.tv_home_sliding_kcb:
                startOtherActivity(CurriculumScheduleActivity.class, false);
                mActivityNewHome.closeDrawer(Gravity.START);
                break;
            case R.id.tv_home_sliding_pgxg:
                // The drawer closes first. The dialog appears later, when the presenter calls
                // showCorrectHabit with the fetched settings.
                mActivityNewHome.closeDrawer(Gravity.START);
                //批改习惯
                presenter.getCorrectHabit();
                break;
            case R.id.tv_home_sliding_sz:
                startOtherActivity(SettingActivity.class, false);
                mActivityNewHome.closeDrawer(Gravity.START);
                break;
            case R.id.tv_home_sliding_sjgl:
                startOtherActivity(MobileManageActivity.class, false);
                mActivityNewHome.closeDrawer(Gravity.START);
                break;
            case R.id.tv_home_sliding_smbgl:
                //数码笔管理
                startOtherActivity(N2penManagerActivity.class, false);
                mActivityNewHome.closeDrawer(Gravity.START);
                break;
        }
    }

    @Override
    public void showCorrectHabit(AssignHomeworkSetting assignHomeworkSetting) {
        // The dialog is inflated and its child views looked up only once; later calls reuse them.
        // The dialog view fields are valid only after this branch has run.
        if (correctHabitDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
            builder.setCancelable(true);
            correctHabitView = LayoutInflater.from(HomeActivity.this).inflate(R.layout.correct_habit_dialog, null);
            mLlScoreContent = (LinearLayout) correctHabitView.findViewById(R.id.ll_score_content);
            mLlShowAnswer = (LinearLayout) correctHabitView.findViewById(R.id.ll_show_answer_content);
            mRgShowAnswerContent = (RadioGroup) correctHabitView.findViewById(R.id.rg_show_answer_content);
            mRbShowAnswerPerson = (RadioButton) correctHabitView.findViewById(R.id.rb_show_answer_person);
            mRbShowAnswerTime = (RadioButton) correctHabitView.findViewById(R.id.rb_show_answer_time);
            mRbShowAnswerRadio = (RadioButton) correctHabitView.findViewById(R.id.rb_show_answer_radio);
            mRbEnterMobile = (RadioButton) correctHabitView.findViewById(R.id.rb_enter_mobile);
            mRbEnterScaner = (RadioButton) correctHabitView.findViewById(R.id.rb_enter_scaner);
            mRgEnterContent = (RadioGroup) correctHabitView.findViewById(R.id.rg_enter_content);
            mRbCorrectE = (RadioButton) correctHabitView.findViewById(R.id.rb_correct_e);
            mRbCorrectPen = (RadioButton) correctHabitView.findViewById(R.id.rb_correct_pen);
            mRbCorrectHand = (RadioButton) correctHabitView.findViewById(R.id.rb_correct_hand);
            mRbCorrectQuestion = (RadioButton) correctHabitView.findViewById(R.id.rb_correct_question);
            mRgCorrectContent = (RadioGroup) correctHabitView.findViewById(R.id.rg_correct_content);
            mRbScoreS = (RadioButton) correctHabitView.findViewById(R.id.rb_score_s);
            mRbScoreTf = (RadioButton) correctHabitView.findViewById(R.id.rb_score_tf);
            mRgScoreContent = (RadioGroup) correctHabitView.findViewById(R.id.rg_score_content);
            mLlQrCode = (LinearLayout) correctHabitView.findViewById(R.id.ll_qr_code);
            mRbQrcodePaste = (RadioButton) correctHabitView.findViewById(R.id.rb_qrcode_paste);
            mRbQrcodePrint = (RadioButton) correctHabitView.findViewById(R.id.rb_qrcode_print);
            mRgQrcodeContent = (RadioGroup) correctHabitView.findViewById(R.id.rg_qrcode_content);
            mTvCancle = (TextView) correctHabitView.findViewById(R.id.tv_cancle);
            mTvOk = (TextView) correctHabitView.findViewById(R.id.tv_ok);
            builder.setView(correctHabitView);
            correctHabitDialog = builder.create();
        }
        // With null settings the current field values stay in use. These are the defaults on first
        // use, or whatever the last dialog left.
        if (assignHomeworkSetting != null) {
            inputType = assignHomeworkSetting.getInputType();
            qrcodeMode = assignHomeworkSetting.getQrcodeMode();
            digtalPenType = assignHomeworkSetting.getDigtalPenType();
            commentType = assignHomeworkSetting.getCommentType();
            scoreMode = assignHomeworkSetting.getScoreMode();
            showAnswerMode = assignHomeworkSetting.getShowAnswerMode();
        }
        // The fields must be loaded before initRadioGroup, which reads them to choose the checked
        // buttons and the row visibility.
        initRadioGroup();
        correctHabitDialog.show();
        int deviceWidth = DensityUtils.screenWidth(HomeActivity.this);

        // The window attributes are adjusted after the dialog has been shown.
        WindowManager.LayoutParams params = correctHabitDialog.getWindow().getAttributes();
        /**
         * 设置对话框的大小
         */
        if (deviceWidth > 0) {
            // Width is 95% of the screen, rounded to the nearest pixel: 1080 px gives 1026. If the
            // screen width is not positive the width attribute is left unchanged, while the height
            // always wraps its content.
            params.width = (int) (deviceWidth * 0.95 + 0.5);
        }
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        correctHabitDialog.getWindow().setAttributes(params);
    }


    @Override
    public void setCorrectHabitResult(boolean isSuccess) {
        // On success the dialog closes. On failure it stays open with the user's choices, so OK
        // can be pressed again.
        if (isSuccess) {
            showToast("设置成功！", 0);
            if (correctHabitDialog != null && correctHabitDialog.isShowing()) {
                correctHabitDialog.dismiss();
            }
        } else {
            showToast("设置失败，请检查你的网络或稍后再试！", 0);
        }
    }


    private void initRadioGroup() {
        // A showAnswerMode outside 1 to 3 leaves these buttons as they were.
        switch (showAnswerMode) {
            case 1:
                mRbShowAnswerPerson.setChecked(true);
                break;
            case 2:
                mRbShowAnswerTime.setChecked(true);
                break;
            case 3:
                mRbShowAnswerRadio.setChecked(true);
                break;
        }
        // Any inputType other than 2 is treated as mobile.
        if (inputType == 2) {
            changeScannerType();
        } else {
            changeMobileType();
        }
        // Listeners are replaced on every call. On the first call they are attached after the
        // setChecked calls above, so those calls change no fields. On later calls, the listeners
        // from the previous call are still attached and run during those setChecked calls,
        // applying the same value mapping.
        mRgShowAnswerContent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_show_answer_person:
                        mRbShowAnswerPerson.setChecked(true);
                        showAnswerMode = 1;
                        break;
                    case R.id.rb_show_answer_time:
                        mRbShowAnswerTime.setChecked(true);
                        showAnswerMode = 2;
                        break;
                    case R.id.rb_show_answer_radio:
                        mRbShowAnswerRadio.setChecked(true);
                        showAnswerMode = 3;
                        break;
                }
            }
        });

        mRgEnterContent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_enter_mobile:
                        changeMobileType();
                        inputType = 1;
                        break;
                    case R.id.rb_enter_scaner:
                        // Switching to scanner passes through changeScannerType, which resets a
                        // pen or hand commentType (2, 3 or 4) to 1.
                        changeScannerType();
                        inputType = 2;
                        break;
                }
            }
        });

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
                        // Stores 2 or 3 depending on digtalPenType; the default of 2 gives 3.
                        // changeMobileType maps both values back to the pen button.
                        commentType = digtalPenType + 1;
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
                // The QR row is shown only for scanner input with commentType 1. For example,
                // scanner input with rb_correct_question (5) hides it.
                if (inputType == 1) {
                    //手机
                    mLlQrCode.setVisibility(View.GONE);
                } else {
                    //扫描仪
                    if (commentType == 1) {
                        mLlQrCode.setVisibility(View.VISIBLE);
                    } else {
                        mLlQrCode.setVisibility(View.GONE);
                    }
                }
            }
        });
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
        //点击了取消按钮
        mTvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses the dialog. Values changed in the dialog stay in the
                // fields and preselect the buttons next time, unless fetched server settings
                // replace them.
                if (correctHabitDialog != null && correctHabitDialog.isShowing()) {
                    correctHabitDialog.dismiss();
                }
            }
        });
        // OK sends the five current values to the presenter without closing the dialog; closing
        // waits for setCorrectHabitResult. digtalPenType is not sent on its own, only folded into
        // commentType.
        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交数据到服务器
                presenter.setCorrectHabit(inputType, qrcodeMode, commentType, scoreMode, showAnswerMode);
            }
        });

    }

    /**
     * Restores the mobile layout: all four marking choices are enabled and visible and the QR row
     * is hidden. The score row shows only for pen or hand (commentType 2 to 4). The checked
     * marking button follows commentType, and scoreMode picks the score button.
     */
    private void changeMobileType() {
        mRbCorrectQuestion.setText("错题标注");
        mLlQrCode.setVisibility(View.GONE);
        mRbCorrectE.setEnabled(true);
        mRbCorrectPen.setEnabled(true);
        mRbCorrectPen.setVisibility(View.VISIBLE);
        mRbCorrectHand.setEnabled(true);
        mRbCorrectHand.setVisibility(View.VISIBLE);
        mRbCorrectQuestion.setEnabled(true);
        mRbEnterMobile.setChecked(true);
        if (commentType == 1 || commentType == 5) {
            mLlScoreContent.setVisibility(View.GONE);
        } else {
            mLlScoreContent.setVisibility(View.VISIBLE);
        }
        if (commentType == 1) {
            mRbCorrectE.setChecked(true);
        } else if (commentType == 2 || commentType == 3) {
            mRbCorrectPen.setChecked(true);
        } else if (commentType == 4) {
            mRbCorrectHand.setChecked(true);
        } else if (commentType == 5) {
            mRbCorrectQuestion.setChecked(true);
        }
        if (scoreMode == 1) {
            mRbScoreS.setChecked(true);
        } else if (scoreMode == 2) {
            mRbScoreTf.setChecked(true);
        }
    }

    /**
     * Scanner input allows only rb_correct_e and rb_correct_question, so a pen or hand choice (2,
     * 3 or 4) is first reset to 1. For example, commentType 4 becomes 1 and rb_correct_e is
     * checked.
     */
    private void changeScannerType() {
        mRbCorrectQuestion.setText(" 统分卡 ");
        if (commentType == 2 || commentType == 3 || commentType == 4) {
            commentType = 1;
        }
        mRbCorrectE.setEnabled(true);
        mRbCorrectQuestion.setEnabled(true);
        mRbCorrectQuestion.setEnabled(true);
        if (commentType == 1) {
            mRbCorrectE.setChecked(true);
        } else {
            mRbCorrectQuestion.setChecked(true);
        }
        mRbCorrectPen.setEnabled(false);
        mRbCorrectPen.setVisibility(View.GONE);
        mRbCorrectHand.setEnabled(false);
        mRbCorrectHand.setVisibility(View.GONE);
        mRbEnterScaner.setChecked(true);
        // Any qrcodeMode other than 1 is shown as print.
        if (qrcodeMode == 1) {
            mRbQrcodePaste.setChecked(true);
        } else {
            mRbQrcodePrint.setChecked(true);
        }
        // The score row is always hidden for scanner input. The QR row follows commentType as in
        // the correct-content listener.
        mLlScoreContent.setVisibility(View.GONE);
        if (commentType == 1) {
            mLlQrCode.setVisibility(View.VISIBLE);
        } else {
            mLlQrCode.setVisibility(View.GONE);
        }


    }


    @Override
    protected void onResume() {
        super.onResume();
        // Profile text is refreshed, after the base class has resumed, each time the screen comes
        // to the front.
        initUiInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseContents.childIndex = 0;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the screen only when the drawer is already
        // closed.
        if (mActivityNewHome.isDrawerOpen(Gravity.START)) {
            mActivityNewHome.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void gotoLoginActivity() {
        startOtherActivity(StuLoginActivity.class, true);
    }

    /**
     * 登出
     */
    @Override
    public void loginOut() {
        presenter.logOut();
    }

    /**
     * 展示下载更新ui
     */
    @Override
    public void showDownloadUi() {

        // Posted to the UI thread so the presenter may call this from any thread. The null check
        // stops repeat calls from stacking dialogs, and the dialog cannot be dismissed by the
        // user.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressDialog == null) {
                    mProgressDialog = new ProgressDialog(HomeActivity.this);
                    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    mProgressDialog.setTitle("准备下载");
                    mProgressDialog.setCanceledOnTouchOutside(false);
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.setMax(100);
                    mProgressDialog.show();
                }
            }
        });
    }

    /**
     * 升级app的进度显示
     */
    @Override
    public void updateDownloadProgress(final long current, final long total) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A current value above total is taken as completion and closes the dialog.
                if (current <= total) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.setTitle("下载中");
                        // Multiplying by 1.0 first keeps current * 100 in double arithmetic, so
                        // large sizes cannot overflow a long. For example, 512 of 2048 bytes gives
                        // 25. With current and total both 0 the result is NaN, which casts to 0.
                        int progress = (int) (float) (1.0 * current * 100 / total);
                        mProgressDialog.setProgress(progress);
                        Logger.i(TAG, "setProgress：" + progress);

                    }
                } else {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.setProgress(100);
                        mProgressDialog.dismiss();
                        // Clearing the reference lets a later showDownloadUi create a new dialog.
                        mProgressDialog = null;
                    }
                }
            }
        });
    }

    /**
     * 升级的状态事件
     */
    @Override
    public void onDownloadStatechanged(final int state, final int code, String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 100：下载完成
                if (mProgressDialog != null && mProgressDialog.isShowing() && 100 == state) {
                    mProgressDialog.setProgress(100);
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                }
                // 102、104：下载失败
                if (mProgressDialog != null && mProgressDialog.isShowing() && (102 == state ||
                        104 == state)) {
                    // Reached only while the dialog is still showing, so a failure state that
                    // arrives after the dialog is gone shows no toast.
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                    showToast("应用升级失败，请重试或卸载后重新安装！", Toast.LENGTH_LONG);
                }

                // Independent of the dialog checks above: a completed state with code 0 closes
                // this activity after one second, even when no dialog was shown.
                if (100 == state && code == 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
                }
            }
        });
    }

    @Override
    public void showClassMobileWarning(ClassMobileWarning classMobileWarning) {
        // Null data or an empty risk list leaves the banner as it is; it is not hidden here.
        if (classMobileWarning != null) {
            List<ClassMobileWarning.ClassMobileWraningDetail> classList = classMobileWarning
                    .getRiskClassList();
            if (classList != null && classList.size() > 0) {
                // The text is cleared when the banner first becomes visible; the full message is
                // set below in every case.
                if (View.GONE == mTvClassMobileWarning.getVisibility()) {
                    mTvClassMobileWarning.setVisibility(View.VISIBLE);
                    mTvClassMobileWarning.setText("");
                }
                StringBuilder builder = new StringBuilder();
                int classCount = classList.size();
                // Names are joined with 、 and get no trailing separator, so classes A and B give
                // A、B.
                for (int i = 0; i < classCount; i++) {
                    ClassMobileWarning.ClassMobileWraningDetail detail = classList.get(i);
                    if (i < classCount - 1) {
                        builder.append(detail.getClassName()).append("、");
                    } else {
                        builder.append(detail.getClassName());
                    }
                }
                mTvClassMobileWarning.setSelected(true);
                mTvClassMobileWarning.setText(String.format("以下班级学习机可能存在问题：%s", builder.toString()));
            }
        }
    }

    @OnClick(R.id.tv_class_mobile_warning)
    public void onClassWarningClick() {
        // The banner is hidden on click before device management opens. It reappears only when
        // showClassMobileWarning runs again with at-risk classes.
        if (mTvClassMobileWarning.getVisibility() == View.VISIBLE) {
            mTvClassMobileWarning.setVisibility(View.GONE);
        }
        startOtherActivity(MobileManageActivity.class, false);
    }
}
