/*
 * Drives a teacher home screen: a header with user and class info, an ad banner, a row of feature
 * icons filtered by a permission bitmask, a day-by-day homework report list, and a side drawer
 * that opens settings screens and a marking-preference dialog. The presenter loads data
 * asynchronously and calls back into the view methods here, which read the results back from the
 * presenter's getters. The selected day is held as `currentSelectTime`; stepping a day, picking a
 * date, or restarting the activity reformats it as yyyy-MM-dd and asks the presenter for that
 * day's report. Scroll position and report size together decide which date row is visible and how
 * much bottom space keeps the list scrollable.
 */
package com.fenbetia.teamobile.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.CurrentAcademicYear;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.NavigationUtil;
import com.android.looedu.homework_lib.util.SharedPreferencesUtil;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.android.looedu.homework_lib.widget.CircleImageView;
import com.android.looedu.homework_lib.widget.banner.MyBannerLayout;
import com.android.looedu.homework_lib.widget.recyclerdivider.HorizontalDividerItemDecoration;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.activity.examcorrect.ExamCorrectTaskActivity;
import com.fenbetia.teamobile.activity.scorecard.ScoreCardOverViewActivity;
import com.fenbetia.teamobile.adapter.DayReportAdapter;
import com.fenbetia.teamobile.adapter.HomeAdBannerAdapter;
import com.fenbetia.teamobile.adapter.WeChartHomeMenuAdapter;
import com.fenbetia.teamobile.model.AssignHomeworkSetting;
import com.fenbetia.teamobile.model.ClassPojo;
import com.fenbetia.teamobile.model.DayReportPojo;
import com.fenbetia.teamobile.model.HomeAdWarper;
import com.fenbetia.teamobile.model.IncPromotionColumnInfo;
import com.fenbetia.teamobile.model.MenuItem;
import com.fenbetia.teamobile.model.PromotionColumnInfo;
import com.fenbetia.teamobile.model.UserInfoJson;
import com.fenbetia.teamobile.presenter.WeChartHomePresenter;
import com.fenbetia.teamobile.view.WeChartHomeViewInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WeChartHomeActivity extends BaseActivity<WeChartHomePresenter> implements WeChartHomeViewInterface {
    @BindView(R.id.activity_new_home)
    DrawerLayout mActivityNewHome;
    @BindView(R.id.tv_home_sliding_kcb)
    TextView mTvHomeSlidingKcb;
    @BindView(R.id.tv_home_sliding_smbgl)
    TextView mTvHomeSlidingSmbgl;
    @BindView(R.id.tv_home_sliding_pgxg)
    TextView mTvHomeSlidingPgxg;
    @BindView(R.id.tv_home_sliding_sjgl)
    TextView mTvHomeSlidingSjgl;
    @BindView(R.id.tv_home_sliding_sysc)
    TextView mTvHomeSlidingSysc;
    @BindView(R.id.tv_home_sliding_sz)
    TextView mTvHomeSlidingSz;
    @BindView(R.id.tv_home_sliding_tc)
    TextView mTvHomeSlidingTc;
    @BindView(R.id.ad_banner)
    MyBannerLayout mAdBanner;
    @BindView(R.id.header_bg)
    ImageView mHeaderBg;
    @BindView(R.id.content_container)
    NestedScrollView mContentContainer;
    @BindView(R.id.header)
    CircleImageView mHeader;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.school_info)
    TextView mSchoolInfo;
    @BindView(R.id.class_info)
    TextView mClassInfo;
    @BindView(R.id.date)
    TextView mDate;
    @BindView(R.id.pre_day)
    TextView mPreDay;
    @BindView(R.id.next_day)
    TextView mNextDay;
    @BindView(R.id.calendar)
    ImageView mCalendar;
    @BindView(R.id.other_term)
    TextView mOtherTerm;
    @BindView(R.id.ll_date)
    LinearLayout mLlDate;
    @BindView(R.id.empty)
    TextView mEmpty;
    @BindView(R.id.rcv_homework)
    RecyclerView mRcvHomework;
    @BindView(R.id.body)
    LinearLayout mBody;
    @BindView(R.id.main_header_content)
    ConstraintLayout mHeaderContent;
    @BindView(R.id.rcv_fun)
    RecyclerView mRcvFun;

    /**
     * Second copy of the date row (ids with the _c suffix), shown pinned once the inline date row
     * scrolls under the status bar; both copies share the same click handlers and text.
     */
    @BindView(R.id.date_c)
    TextView mDateC;
    @BindView(R.id.pre_day_c)
    TextView mPreDayC;
    @BindView(R.id.next_day_c)
    TextView mNextDayC;
    @BindView(R.id.calendar_c)
    ImageView mCalendarC;
    @BindView(R.id.other_term_c)
    TextView mOtherTermC;
    @BindView(R.id.ll_date_c)
    LinearLayout mLlDateC;
    private WeChartHomeMenuAdapter menuAdapter;
    @BindView(R.id.iv_home_sliding_header)
    CircleImageView mIvHomeSlidingHeader;
    @BindView(R.id.tv_home_sliding_user_name)
    TextView mTvHomeSlidingUserName;
    @BindView(R.id.tv_home_sliding_subject)
    TextView mTvHomeSlidingSubject;
    @BindView(R.id.tv_home_sliding_sign_desc)
    TextView mTvHomeSlidingSignDesc;
    @BindView(R.id.tv_home_sliding_sign)
    TextView mTvHomeSlidingSign;
    @BindView(R.id.ll_slide_header)
    LinearLayout mLlSlideHeader;

    private boolean hasNavigation = false;
    private int navigationHeight = 0;

    private DatePicker mPicker;

    /**
     * Milliseconds since the epoch for the day whose report is shown; only its calendar date
     * matters, as every use formats it through a day-level pattern.
     */
    private long currentSelectTime;//当前选择的时间
    private SimpleDateFormat requestFormate;
    private SimpleDateFormat showFormate;
    private UserInfoJson mUserInfo;
    private DayReportAdapter mAdapter;
    private int mStatusBarHeight;
    /**
     * Screen position of the inline date row, refreshed on each scroll. It starts at
     * Integer.MAX_VALUE so that, before any scroll, the comparison in showDayReport treats the row
     * as not scrolled up and gives the empty view a wrap-content height.
     */
    private int[] dateLoc = new int[]{Integer.MAX_VALUE, Integer.MAX_VALUE};
    private String mClassInfosStr;
    private List<MenuItem> mMenuItemList;
    /**
     * Set when showDayReport stretched the empty view or padded the list to fill the screen; the
     * scroll listener clears the stretch or padding once and resets the flag.
     */
    private boolean emptyHasPadding;
    private boolean recyclerHasPadding;
    private int mScreenHeight;
    /**
     * Size of the previously shown report; a new report that is not larger takes the measuring and
     * padding branch in showDayReport.
     */
    private int oldHomeworkCount;
    /**
     * Term bounds parsed in requestCurrentYearFinish; both null means the term is unknown and the
     * other-term label stays hidden.
     */
    private Date mTermStart;
    private Date mTermend;
    private ProgressDialog mProgressDialog;


    /**
     * Built on the first showCorrectHabit call and reused afterwards, together with the views
     * below that are looked up from its layout.
     */
    private AlertDialog correctHabitDialog;

    private View correctHabitView;
    private LinearLayout mLlScoreContent;
    private LinearLayout mLlShowAnswer;
    private RadioGroup mRgShowAnswerContent;
    private RadioButton mRbShowAnswerPerson;
    private RadioButton mRbShowAnswerTime;
    private RadioButton mRbShowAnswerRadio;

    private RadioButton mRbEnterMobile;
    private RadioButton mRbEnterScaner;
    private RadioGroup mRgEnterContent;
    private RadioButton mRbCorrectE;
    private RadioButton mRbCorrectPen;
    private RadioButton mRbCorrectHand;
    private RadioButton mRbCorrectQuestion;
    private RadioGroup mRgCorrectContent;

    private RadioButton mRbScoreS;
    private RadioButton mRbScoreTf;
    private RadioGroup mRgScoreContent;

    private LinearLayout mLlQrCode;
    private RadioButton mRbQrcodePaste;
    private RadioButton mRbQrcodePrint;
    private RadioGroup mRgQrcodeContent;

    private TextView mTvCancle;
    private TextView mTvOk;

    private int inputType = 1;//1=手机批改 2=扫描批改
    private int qrcodeMode = 1;//1=张贴 2=打印
    /**
     * Pen subtype used when the pen option is picked: commentType becomes this value plus one, so
     * the default 2 yields commentType 3.
     */
    private int digtalPenType = 2;
    private int commentType = 1; //1=E评卷 2 智能笔 3=开发部笔 4=手写批注 5=错题标记
    private int scoreMode = 1;//1 卷面总分 2 题题评分
    private int showAnswerMode = 1;//公布答案方式1=人工 2=定时 3=不公布

    /**
     * The presenter gets this activity as its view, so presenter callbacks arrive at the interface
     * methods below.
     */
    @Override
    public void setPresenter() {
        presenter = new WeChartHomePresenter(this);
    }

    @Override
    public void initView() {
        // Status bar and screen heights feed the scroll and padding calculations below, so they
        // are read before the listener can run.
        mStatusBarHeight = NavigationUtil.getStatusBarHeight(this);
        mScreenHeight = DensityUtils.screenHeight(this);
        Logger.i(TAG, "mStatusBarHeight : " + mStatusBarHeight);

        // Swaps between the inline and the pinned date row: once the inline row's top is above the
        // status bar's bottom edge, the pinned copy is shown and the inline one made INVISIBLE
        // rather than GONE so the content does not jump. The visibility checks keep each swap to a
        // single transition.
        mContentContainer.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                mLlDate.getLocationOnScreen(dateLoc);
                if (dateLoc[1] < mStatusBarHeight) {
                    if (mLlDateC.getVisibility() == View.GONE) {
                        mLlDateC.setVisibility(View.VISIBLE);
                        mLlDate.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (mLlDateC.getVisibility() == View.VISIBLE) {
                        mLlDateC.setVisibility(View.GONE);
                        mLlDate.setVisibility(View.VISIBLE);
                    }
                }
                // When the date row is back below the header (a 3 px tolerance), the extra height
                // added by showDayReport is removed; each flag makes this undo happen once.
                if (dateLoc[1] > mHeaderContent.getHeight() + mStatusBarHeight - 3) {
                    //设置内容区域距离顶部高度为0
                    if (emptyHasPadding) {
                        ViewGroup.LayoutParams layoutParams = mEmpty.getLayoutParams();
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        mEmpty.setLayoutParams(layoutParams);
                        emptyHasPadding = false;
                    }
                    if (recyclerHasPadding) {
                        mRcvHomework.setPadding(0, 0, 0, 0);
                        recyclerHasPadding = false;
                    }
                }
            }
        });


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRcvHomework.setLayoutManager(linearLayoutManager);
        // Transparent 10 dp divider, used only as spacing between report cards.
        RecyclerView.ItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(this)
                .size(DensityUtils.dip2px(this, 10))
                .color(ContextCompat.getColor(this, android.R.color.transparent))
                .build();
        mRcvHomework.addItemDecoration(decoration);

        // Both formats must exist before showDay and getRequestDay run a few lines below; the
        // request pattern is also used to parse the academic year dates.
        requestFormate = new SimpleDateFormat("yyyy-MM-dd");
        showFormate = new SimpleDateFormat("MM-dd E");
        // initMenu reads the user's role bitmask, so the user model is fetched first.
        mUserInfo = App.userModel;
        initMenu();
        // Starts on today; the first report request below uses this value.
        currentSelectTime = System.currentTimeMillis();
        showDay();
        presenter.getFileServerServiceUrl();
        presenter.YybCheckForUpdate();
        presenter.getUserClassInfo();
        presenter.requestCurrentAcademicYear();
        presenter.getDayReport(getRequestDay(), false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 展示用户信息
        initUiInfo();
        //获取推广信息
        presenter.getIncPromotionInfo();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        presenter.getDayReport(getRequestDay(), false);
    }

    /*
           1-查看作业列表／作业详情
           2-查看教学资源
           4-查看统计分析报表
           8-查看教师任教情况
           64-查看阅卷任务
           32-上传统分卡
           128-教师评语
           256-班级管理
           65536-好题精讲
           67108864-学生点播权限
            */
    private void initMenu() {
        // Each menu item is added when its bit is set in the role bitmask, in the order of these
        // checks. Without user info the mask is 0xffffff, which has bits 1 through 2^23 set, so
        // every item but the last (bit 67108864, which is 2^26) appears. For example, a mask of
        // 0x45 (1 + 4 + 64) yields three items.
        mMenuItemList = new ArrayList<>();
        int resourceSum;
        if (mUserInfo != null) {
            resourceSum = mUserInfo.getRoleResourceSum();
        } else {
            resourceSum = 0xffffff;
        }
        MenuItem menuItem;
        if ((resourceSum & 1) == 1) {
            menuItem = new MenuItem(R.drawable.new_home_homework_nom, "作业一览");
            mMenuItemList.add(menuItem);
        }
        if ((resourceSum & 2) == 2) {
            menuItem = new MenuItem(R.drawable.new_home_resource_center, "教辅资源");
            mMenuItemList.add(menuItem);
        }
        if ((resourceSum & 4) == 4) {
            menuItem = new MenuItem(R.drawable.new_home_knowledge_analysis_icon, "知识点分析");
            mMenuItemList.add(menuItem);
        }
        if ((resourceSum & 8) == 8) {
            menuItem = new MenuItem(R.drawable.new_home_teach_manage, "成绩趋势");
            mMenuItemList.add(menuItem);
        }
        if ((resourceSum & 32) == 32) {
            menuItem = new MenuItem(R.drawable.new_home_upload_scorecard, "上传统分卡");
            mMenuItemList.add(menuItem);
        }
        if ((resourceSum & 64) == 64) {
            menuItem = new MenuItem(R.drawable.new_home_exam_task, "阅卷任务");
            mMenuItemList.add(menuItem);
        }
        if ((resourceSum & 65536) == 65536) {
            menuItem = new MenuItem(R.drawable.new_home_good_que, "好题精讲");
            mMenuItemList.add(menuItem);
        }
        if ((resourceSum & 67108864) == 67108864) {
            menuItem = new MenuItem(R.drawable.new_home_stu_request, "学生点播");
            mMenuItemList.add(menuItem);
        }
        if ((resourceSum & 128) == 128) {
            menuItem = new MenuItem(R.drawable.home_remark_icon, "评语");
            mMenuItemList.add(menuItem);
        }
        if ((resourceSum & 256) == 256) {
            menuItem = new MenuItem(R.drawable.new_home_class_manage, "班级管理");
            mMenuItemList.add(menuItem);
        }
        // The adapter is given the list built above; the drawable ids stored in each item are what
        // onMenuClick later switches on.
        menuAdapter = new WeChartHomeMenuAdapter(mMenuItemList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRcvFun.setLayoutManager(linearLayoutManager);
        mRcvFun.setAdapter(menuAdapter);
    }

    @Override
    public void onMenuClick(int resourseId) {
        switch (resourseId) {
            case R.drawable.home_remark_icon:
                startOtherActivity(TeacherRemarkActivity.class, false);
                break;
            case R.drawable.new_home_class_manage:
                startOtherActivity(ClassInfoManageActivity.class, false);
                break;
            case R.drawable.new_home_exam_task:
                startOtherActivity(ExamCorrectTaskActivity.class, false);
                break;
            case R.drawable.new_home_good_que:
                startOtherActivity(GoodQuestionListActivity.class, false);
                break;
            case R.drawable.new_home_homework_nom:
                startOtherActivity(MaterialActivity.class, false);
                break;
            case R.drawable.new_home_knowledge_analysis_icon:
                startOtherActivity(StudyPointAnalysisActivity.class, false);
                break;
            case R.drawable.new_home_resource_center:
                startOtherActivity(TeachingResourcesActivity.class, false);
                break;
            case R.drawable.new_home_stu_request:
                startOtherActivity(ExamReviewActivity.class, false);
                break;
            case R.drawable.new_home_teach_manage:
                startOtherActivity(TrendAnalysisActivity.class, false);
                break;
            case R.drawable.new_home_upload_scorecard:
                startOtherActivity(ScoreCardOverViewActivity.class, false);
                break;
        }
    }

    @OnClick({R.id.pre_day, R.id.next_day, R.id.calendar, R.id.header,
            R.id.pre_day_c, R.id.next_day_c, R.id.calendar_c})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header:
                mActivityNewHome.openDrawer(Gravity.START);
                break;
            case R.id.pre_day:
            case R.id.pre_day_c:
                preDay();
                break;
            case R.id.next_day:
            case R.id.next_day_c:
                nextDay();
                break;
            case R.id.calendar:
            case R.id.calendar_c:
                choiceDay();
                break;
        }
    }

    /**
     * Calendar arithmetic rolls across month and year ends, so subtracting one day from March 1
     * gives the last day of February.
     */
    private void addDay(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(currentSelectTime));
        calendar.add(Calendar.DAY_OF_MONTH, day);
        currentSelectTime = calendar.getTimeInMillis();
    }

    /**
     * Shows the selected day as month-day plus the locale's short weekday; when that weekday uses
     * 周 it is rewritten to the 星期 form, and both date rows get the same text.
     */
    private void showDay() {
        Calendar calendar = Calendar.getInstance();
        Date date = new Date(currentSelectTime);
        calendar.setTime(date);
        String dateStr = showFormate.format(calendar.getTime());
        mDate.setText(dateStr.replaceAll("周", "星期"));
        mDateC.setText(dateStr.replaceAll("周", "星期"));

        // The other-term label shows only when both term bounds are known and the day is not
        // strictly between them; with unknown bounds it stays hidden.
        if (mTermStart != null && mTermend != null) {
            if (date.after(mTermStart) && date.before(mTermend)) {
                mOtherTerm.setVisibility(View.GONE);
                mOtherTermC.setVisibility(View.GONE);
            } else {
                mOtherTerm.setVisibility(View.VISIBLE);
                mOtherTermC.setVisibility(View.VISIBLE);
            }
        } else {
            mOtherTerm.setVisibility(View.GONE);
            mOtherTermC.setVisibility(View.GONE);
        }
    }

    /**
     * Request key for the presenter, e.g. 2019-03-07.
     */
    private String getRequestDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(currentSelectTime));
        return requestFormate.format(calendar.getTime());
    }

    /**
     * Each step updates the stored time, then the visible text, then requests that day, so the
     * request always matches the displayed date.
     */
    private void preDay() {
        addDay(-1);
        showDay();
        presenter.getDayReport(getRequestDay(), false);
    }


    private void nextDay() {
        addDay(1);
        showDay();
        presenter.getDayReport(getRequestDay(), false);
    }

    /**
     * The picker is created once and reused, so its range and first selection are fixed when the
     * activity first opens it.
     */
    private void choiceDay() {
        if (mPicker == null) {
            mPicker = new DatePicker(this);
            mPicker.setUseWeight(true);
            mPicker.setTopPadding(ConvertUtils.toPx(this, 14));
            Calendar calendar = Calendar.getInstance();
            // Calendar months are zero-based while the picker's are one-based, hence the +1; the
            // range runs from the start of 2015 to the same day two years ahead.
            mPicker.setRangeEnd(calendar.get(Calendar.YEAR) + 2, calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            mPicker.setRangeStart(2015, 1, 1);
            mPicker.setResetWhileWheel(false);
            mPicker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            mPicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                @Override
                public void onDatePicked(String year, String month, String day) {
                    try {
                        // Turns the picked strings back into a time; the month is decremented
                        // because Calendar counts from 0, so picking 2019, 03, 07 gives MONTH 2.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
                        currentSelectTime = calendar.getTimeInMillis();
                        showDay();
                        presenter.getDayReport(getRequestDay(), false);
                    } catch (Exception e) {
                        mDate.setText(month + "-" + day);
                        mDateC.setText(month + "-" + day);
                        presenter.getDayReport(year + "-" + month + "-" + day, false);
                    }
                }
            });
        }
        mPicker.show();
    }

    @OnClick({R.id.iv_home_sliding_header, R.id.tv_home_sliding_kcb, R.id.tv_home_sliding_pgxg, R.id.tv_home_sliding_sz, R.id.tv_home_sliding_tc, R.id.tv_home_sliding_sjgl, R.id.tv_home_sliding_smbgl, R.id.tv_home_sliding_sysc})
    public void onSlidingMenuClick(View view) {
        switch (view.getId()) {
            case R.id.tv_home_sliding_kcb:
                startOtherActivity(CurriculumScheduleActivity.class, false);
                mActivityNewHome.closeDrawer(Gravity.START);
                break;
            case R.id.tv_home_sliding_smbgl:
                startOtherActivity(N2penManagerActivity.class, false);
                mActivityNewHome.closeDrawer(Gravity.START);
                break;
            case R.id.tv_home_sliding_pgxg:
                mActivityNewHome.closeDrawer(Gravity.START);
                // The drawer closes first; the dialog appears later when the presenter delivers
                // the saved settings to showCorrectHabit.
                presenter.getCorrectHabit();
                break;
            case R.id.tv_home_sliding_sjgl:
                startOtherActivity(MobileManageActivity.class, false);
                mActivityNewHome.closeDrawer(Gravity.START);
                break;
            case R.id.tv_home_sliding_sysc:
                gotoUseBook();
                mActivityNewHome.closeDrawer(Gravity.START);
                break;
            case R.id.tv_home_sliding_sz:
                startOtherActivity(SettingActivity.class, false);
                mActivityNewHome.closeDrawer(Gravity.START);
                break;
            case R.id.tv_home_sliding_tc:
                loginOut();
                break;
        }
    }

    public void loginOut() {
        presenter.logOut();
    }

    private void gotoUseBook() {
        Intent intent = new Intent(this, NomalWebActivity.class);
        intent.putExtra("web_title", "使用手册");
        // The manual address comes from shared preferences under manual_url, with a built-in
        // fallback when none is stored.
        intent.putExtra("web_url", new SharedPreferencesUtil(this).getStringValue("manual_url", "http://appsupport.example/teaAppSupport"));
        startActivity(intent);
    }

    @Override
    public void showDownloadUi() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null == mProgressDialog) {
                    mProgressDialog = new ProgressDialog(WeChartHomeActivity.this);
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

    @Override
    public void updateDownloadProgress(final long current, final long total) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (current <= total) {
                    if (null != mProgressDialog) {
                        mProgressDialog.setTitle("下载中");
                        if (mProgressDialog.isShowing()) {
                            double temp = ((double) current);
                            double temp1 = ((double) total);
                            mProgressDialog.setProgress((int) (float) (temp * 1.0 * 100 / temp1));
                            Logger.i(TAG, "setProgress：" + (int) (float) (temp * 1.0 * 100 / temp1));
                        }
                    }
                } else {
                    if (null != mProgressDialog) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.setProgress(100);
                            mProgressDialog.dismiss();
                            mProgressDialog = null;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDownloadStatechanged(final int state, final int reason, final String fileName) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // State 100 closes the progress dialog at full; states 102 and 104 close it and
                // show the upgrade-failed toast.
                if (null != mProgressDialog && mProgressDialog.isShowing() && 100 == state) {
                    mProgressDialog.setProgress(100);
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                }
                if (null != mProgressDialog && (mProgressDialog.isShowing() && 102 == state || 104 == state)) {
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                    showToast("应用升级失败，请重试或卸载后重新安装！", 1);
                }
                // With state 100 and reason 0 the activity finishes after one second.
                if (100 == state && 0 == reason) {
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
    public void gotoLoginActivity() {
        startOtherActivity(StuLoginActivity.class, true);
    }

    @Override
    public void showDayReport() {
        List<DayReportPojo> data = presenter.getDayReportPojos();
        if (data != null && data.size() > 0) {
            if (data.size() > oldHomeworkCount) {
                mAdapter = new DayReportAdapter(this, data);
                mRcvHomework.setAdapter(mAdapter);
                mEmpty.setVisibility(View.GONE);
                mRcvHomework.setVisibility(View.VISIBLE);
            } else {
                // The list is hidden while it is rebuilt and measured, so the intermediate layout
                // is not shown.
                int[] loc = new int[]{0, 0};
                mRcvHomework.getLocationOnScreen(loc);
                mRcvHomework.setVisibility(View.INVISIBLE);
                // The list's top is taken as at least the date row height plus the status bar,
                // i.e. no higher than where the pinned row would sit.
                loc[1] = Math.max(mLlDate.getHeight() + mStatusBarHeight, loc[1]);
                mRcvHomework.setPadding(0, 0, 0, 0);
                mAdapter = new DayReportAdapter(this, data);
                mRcvHomework.setAdapter(mAdapter);
                // measure(0, 0) is an unspecified measure, giving the height the new items need
                // rather than the height the list currently has.
                mRcvHomework.measure(0, 0);
                int measuredHeight = mRcvHomework.getMeasuredHeight();
                // If the content is shorter than the space from its top to the screen bottom, that
                // gap becomes bottom padding so the scrolled content stays as tall as before. For
                // example, screen 1920, top 600 and measured 800 give 520 px of padding.
                if (measuredHeight < (mScreenHeight - loc[1])) {
                    mRcvHomework.getLayoutParams();
                    mRcvHomework.setPadding(0, 0, 0, (mScreenHeight - loc[1]) - measuredHeight);
                    recyclerHasPadding = true;
                }
                mEmpty.setVisibility(View.GONE);
                mRcvHomework.setVisibility(View.VISIBLE);
            }
            // Stored only for non-empty reports, so after an empty day the next non-empty one is
            // compared with the last non-empty size.
            oldHomeworkCount = data.size();
        } else {
            mRcvHomework.setVisibility(View.GONE);
            mEmpty.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = mEmpty.getLayoutParams();
            // When the date row is already scrolled up past the header (5 px tolerance), the empty
            // view is stretched to fill the screen below the pinned row so the scroll position can
            // hold; otherwise it wraps its text.
            if (dateLoc[1] < mHeaderContent.getHeight() + mStatusBarHeight - 5) {
                layoutParams.height = mScreenHeight - mLlDate.getHeight() - mStatusBarHeight;
                emptyHasPadding = true;
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                emptyHasPadding = false;
            }
            mEmpty.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void requestCurrentYearFinish() {
        CurrentAcademicYear year = presenter.getCurrentAcademicYear();
        try {
            if (year != null) {
                mTermStart = requestFormate.parse(year.getStartDate());
                mTermend = requestFormate.parse(year.getEndDate());
            } else {
                mTermStart = null;
                mTermend = null;
            }
        } catch (Exception e) {
            mTermStart = null;
            mTermend = null;
        }
    }

    /**
     * 更新任教班级信息
     */
    @Override
    public void updateClassInfo() {
        // Joins class names with " | ", e.g. two classes A and B give "A | B"; an empty list shows
        // the label with no names.
        List<ClassPojo> classes = presenter.getClassInfos();
        StringBuilder classString = new StringBuilder();
        int length = classes.size();
        for (int i = 0; i < length; i++) {
            ClassPojo classPojo = classes.get(i);
            classString.append(classPojo.getClassName());
            if (i < length - 1) {
                classString.append(" | ");
            }
        }
        mClassInfosStr = classString.toString();
        mClassInfo.setEnabled(true);
        mClassInfo.setText(String.format("任教班级: %s", mClassInfosStr));
    }

    public void initUiInfo() {
        // Re-reads the shared user model each time; with no user the screen sends the person to
        // login instead of filling the header.
        mUserInfo = App.userModel;
        if (mUserInfo == null) {
            gotoLoginActivity();
            return;
        }
        // The same avatar URL loads into the header and the drawer; if loading fails, the fallback
        // drawable depends on sex, with "F" in any case choosing the second image.
        String headimg = UrlUtils.dealHeaderUrl(mUserInfo.getHeadUrl());
        int defaultId = R.drawable.mt;
        if ("F".equalsIgnoreCase(mUserInfo.getSex())) {
            defaultId = R.drawable.wt;
        }
        Glide.with(this).load(headimg).error(defaultId).into(mHeader);
        Glide.with(this).load(headimg).error(defaultId).into(mIvHomeSlidingHeader);
        String name = mUserInfo.getRealName();
        String nick = mUserInfo.getNickName();
        // Display name falls back from real name to nickname to an empty string.
        if (TextUtils.isEmpty(name)) {
            if (TextUtils.isEmpty(nick)) {
                name = "";
            } else {
                name = nick;
            }
        }
        mUserName.setText(name);
        String schoolName = mUserInfo.getSchool();
        mSchoolInfo.setText(schoolName);

        mTvHomeSlidingUserName.setText(name);
        mTvHomeSlidingSubject.setText("任课教师");
        String sign = mUserInfo.getSign();
        if (TextUtils.isEmpty(sign)) {
            sign = "暂无签名";
        }
        mTvHomeSlidingSign.setText(sign);

    }

    @Override
    public void showCorrectHabit(AssignHomeworkSetting setting) {
        if (correctHabitDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true);
            correctHabitView = LayoutInflater.from(this).inflate(R.layout.correct_habit_dialog, null);
            mLlScoreContent = correctHabitView.findViewById(R.id.ll_score_content);
            mLlShowAnswer = correctHabitView.findViewById(R.id.ll_show_answer_content);
            mRgShowAnswerContent = correctHabitView.findViewById(R.id.rg_show_answer_content);
            mRbShowAnswerPerson = correctHabitView.findViewById(R.id.rb_show_answer_person);
            mRbShowAnswerTime = correctHabitView.findViewById(R.id.rb_show_answer_time);
            mRbShowAnswerRadio = correctHabitView.findViewById(R.id.rb_show_answer_radio);

            mRbEnterMobile = correctHabitView.findViewById(R.id.rb_enter_mobile);
            mRbEnterScaner = correctHabitView.findViewById(R.id.rb_enter_scaner);
            mRgEnterContent = correctHabitView.findViewById(R.id.rg_enter_content);

            mRbCorrectE = correctHabitView.findViewById(R.id.rb_correct_e);
            mRbCorrectPen = correctHabitView.findViewById(R.id.rb_correct_pen);
            mRbCorrectHand = correctHabitView.findViewById(R.id.rb_correct_hand);
            mRbCorrectQuestion = correctHabitView.findViewById(R.id.rb_correct_question);
            mRgCorrectContent = correctHabitView.findViewById(R.id.rg_correct_content);

            mRbScoreS = correctHabitView.findViewById(R.id.rb_score_s);
            mRbScoreTf = correctHabitView.findViewById(R.id.rb_score_tf);
            mRgScoreContent = correctHabitView.findViewById(R.id.rg_score_content);

            mLlQrCode = correctHabitView.findViewById(R.id.ll_qr_code);

            mRbQrcodePaste = correctHabitView.findViewById(R.id.rb_qrcode_paste);
            mRbQrcodePrint = correctHabitView.findViewById(R.id.rb_qrcode_print);
            mRgQrcodeContent = correctHabitView.findViewById(R.id.rg_qrcode_content);

            mTvCancle = correctHabitView.findViewById(R.id.tv_cancle);
            mTvOk = correctHabitView.findViewById(R.id.tv_ok);
            builder.setView(correctHabitView);
            correctHabitDialog = builder.create();
        }


        // A null setting keeps whatever values the fields hold, which are the defaults or the
        // choices last made in this dialog.
        if (setting != null) {
            inputType = setting.getInputType();
            qrcodeMode = setting.getQrcodeMode();
            digtalPenType = setting.getDigtalPenType();
            commentType = setting.getCommentType();
            scoreMode = setting.getScoreMode();
            showAnswerMode = setting.getShowAnswerMode();
        }
        // Radio states are set from the fields before showing so the dialog opens with the current
        // choices.
        initRadioGroup();
        correctHabitDialog.show();
        int screenWidth = DensityUtils.screenWidth(this);
        Window window = correctHabitDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (screenWidth > 0) {
            // Rounds 95% of the width, e.g. 1080 px gives (int)(1026.0 + 0.5) = 1026.
            params.width = (int) (screenWidth * 0.95 + 0.5);
        }
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The window attributes are applied after show().
        correctHabitDialog.getWindow().setAttributes(params);
    }


    @Override
    public void setCorrectHabitResult(boolean isSuccess) {
        if (isSuccess) {
            showToast("设置成功！", 0);
            if (correctHabitDialog != null) {
                if (correctHabitDialog.isShowing()) {
                    correctHabitDialog.dismiss();
                }
            }
        } else {
            showToast("设置失败，请检查你的网络或稍后再试！", 0);
        }
    }

    @Override
    public void toCorrectResult(DayReportPojo pojo, DayReportPojo.DayReportClassPojo classPojo) {
        // Either missing object makes this a no-op.
        if (pojo == null || classPojo == null) {
            return;
        }
        Intent intent = new Intent(this, CorrectResultV2Activity.class);
        intent.putExtra("extra_homework_id", pojo.getHomeworkId());
        intent.putExtra("extra_homework_name", pojo.getHomeworkName());
        intent.putExtra("extra_year_name", pojo.getAcademicYearName());
        intent.putExtra("extra_material", pojo.getMaterialName());
        intent.putExtra("extra_homework_class_id", classPojo.getHomeworkClassId());
        intent.putExtra("extra_class_name", classPojo.getClassName());
        intent.putExtra("extra_homework_unit_name", pojo.getUnitCourse());
        startActivity(intent);
    }

    @Override
    public void toRemark(DayReportPojo.DayReportClassPojo pojo, String homeworkNmae) {
        Intent intent = new Intent(this, SetRemarkActivity.class);
        intent.putExtra("extra_homework_class_id", pojo.getHomeworkClassId());
        intent.putExtra("extra_homework_name", homeworkNmae);
        intent.putExtra("extra_class_name", pojo.getClassName());
        startActivity(intent);
    }

    @Override
    public void toQuestion(DayReportPojo pojo, DayReportPojo.DayReportClassPojo classPojo, int operation) {
        Intent intent = new Intent(this, DayReportQuestionActivity.class);
        intent.putExtra("extra_homework_name", pojo.getHomeworkName());
        intent.putExtra("extra_material", pojo.getMaterialName());
        intent.putExtra("extra_homework_class_id", classPojo.getHomeworkClassId());
        intent.putExtra("extra_homework_class_id", classPojo.getHomeworkClassId());
        intent.putExtra("extra_day_report_type", operation);
        startActivity(intent);
    }

    /**
     * Called on every showing. On the first showing the initial checks run before any listener is
     * attached; on later showings the listeners from the previous call are still set and also
     * react to these checks before being replaced.
     */
    private void initRadioGroup() {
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
        // Input type decides which correction options exist, so the mode-specific setup runs
        // before the listeners below.
        if (inputType == 2) {
            changeScannerType();
        } else {
            changeMobileType();
        }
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
                        // The pen option maps to a comment type through the pen subtype; score
                        // choices are shown only for pen and handwriting.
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
                // The QR-code section is shown only for scanner input combined with the first
                // correction option; mobile input always hides it.
                if (inputType == 1) {
                    mLlQrCode.setVisibility(View.GONE);
                } else {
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

        mTvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (correctHabitDialog != null) {
                    if (correctHabitDialog.isShowing()) {
                        correctHabitDialog.dismiss();
                    }
                }
            }
        });

        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the five choices as they stand; the dialog closes only when the presenter
                // reports success through setCorrectHabitResult.
                presenter.setCorrectHabit(inputType, qrcodeMode, commentType, scoreMode, showAnswerMode);
            }
        });
    }

    /**
     * Mobile input offers all four correction options and restores the radio checks from
     * commentType and scoreMode; the score section is hidden for types 1 and 5.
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
     * Scanner input allows only the first option and the relabelled last one: comment types 2, 3
     * and 4 fall back to 1, and the pen and handwriting buttons are hidden and disabled.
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
        if (qrcodeMode == 1) {
            mRbQrcodePaste.setChecked(true);
        } else {
            mRbQrcodePrint.setChecked(true);
        }
        // Score choices never show in scanner mode, and the QR-code choice only when the first
        // option is selected.
        mLlScoreContent.setVisibility(View.GONE);
        if (commentType == 1) {
            mLlQrCode.setVisibility(View.VISIBLE);
        } else {
            mLlQrCode.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPromotions() {
        // The training column, if present, becomes the first banner page with type 1, followed by
        // each promotion as type 0 in list order; the adapter is rebuilt on every call.
        List<HomeAdWarper> warperList = new ArrayList<>();
        IncPromotionColumnInfo columnInfo = presenter.getIncPromotionColumnInfo();
        if (columnInfo != null) {
            HomeAdWarper warper = new HomeAdWarper(1, columnInfo);
            warperList.add(warper);
        }
        List<PromotionColumnInfo> promotionColumnInfos = presenter.getPromotionList();
        if (promotionColumnInfos != null) {
            for (int i = 0; i < promotionColumnInfos.size(); i++) {
                HomeAdWarper rollAd = new HomeAdWarper(0, promotionColumnInfos.get(i));
                warperList.add(rollAd);
            }
        }
        HomeAdBannerAdapter bannerAdapter = new HomeAdBannerAdapter(this, warperList);
        mAdBanner.setAdapter(bannerAdapter);
    }

    @Override
    public void gotoIncPaper() {
        startOtherActivity(IncreaseTrainingPaperActivity.class, false);
    }

    @Override
    public void gotoAdView(String title, String url) {
        // An empty or null URL does nothing, so banner items without a link stay inert.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(this, HasVideoWebActivity.class);
            intent.putExtra("web_title", title);
            intent.putExtra("web_url", url);
            startActivity(intent);
        }
    }


    @Override
    public int getLayout() {
        return R.layout.activity_wechart_home;
    }
}
