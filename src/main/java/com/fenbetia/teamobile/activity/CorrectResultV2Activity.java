/*
 * Shows one homework's correction results for a class: a header built from intent extras, a
 * collapsible paper analysis, class and grade comparison rows, and a content frame that switches
 * between a student view and a question view. setPresenter reads the extras and hands both ids to
 * the presenter, and initView must run after it because it uses those strings and the presenter.
 * initView starts the analysis request and shows the student view. The presenter then calls the
 * three *Finish callbacks, which read its results and fill the text views. Mode taps go through
 * changeMode, which asks the factory for the old and new content and updates the bottom bars.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.fragment.CorrectResultV2Factory;
import com.fenbetia.teamobile.model.CorrectResultV2Diff;
import com.fenbetia.teamobile.model.CorrectResultV2PagerAnalysis;
import com.fenbetia.teamobile.presenter.CorrectResultV2Presenter;
import com.fenbetia.teamobile.utils.SpannableStringUtils;
import com.fenbetia.teamobile.view.CorrectResultV2ViewInterface;

/**
 * 批改结果页
 */
public class CorrectResultV2Activity extends BaseActivity<CorrectResultV2Presenter> implements CorrectResultV2ViewInterface {


    @BindView(R.id.class_and_year)
    TextView mClassAndYear;
    @BindView(R.id.material)
    TextView mMaterial;
    @BindView(R.id.homework_name)
    TextView mHomeworkName;
    @BindView(R.id.iv_paget_arrow)
    ImageView mIvPagetArrow;
    @BindView(R.id.pager_analysis_title)
    LinearLayout mPagerAnalysisTitle;
    @BindView(R.id.obj_que_score)
    TextView mObjQueScore;
    @BindView(R.id.fill_que_score)
    TextView mFillQueScore;
    @BindView(R.id.other_que_score)
    TextView mOtherQueScore;
    @BindView(R.id.obj_que_count)
    TextView mObjQueCount;
    @BindView(R.id.fill_que_count)
    TextView mFillQueCount;
    @BindView(R.id.other_que_count)
    TextView mOtherQueCount;
    @BindView(R.id.pager_analysis_content)
    LinearLayout mPagerAnalysisContent;
    @BindView(R.id.class_rate_all_stu)
    TextView mClassRateAllStu;
    @BindView(R.id.class_rate_80_stu)
    TextView mClassRate80Stu;
    @BindView(R.id.class_rate_60_stu)
    TextView mClassRate60Stu;
    @BindView(R.id.grade_rate_all_stu)
    TextView mGradeRateAllStu;
    @BindView(R.id.grade_rate_80_stu)
    TextView mGradeRate80Stu;
    @BindView(R.id.grade_rate_60_stu)
    TextView mGradeRate60Stu;
    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.ll_title_bar_content)
    LinearLayout mLlTitleBarContent;
    @BindView(R.id.stu_mode)
    CheckedTextView mStuMode;
    @BindView(R.id.que_mode)
    CheckedTextView mQueMode;
    @BindView(R.id.stu_bottom)
    LinearLayout mStuBottom;
    @BindView(R.id.que_bottom)
    LinearLayout mQueBottom;
    @BindView(R.id.fm_content)
    FrameLayout mFmContent;
    @BindView(R.id.scroll_content)
    NestedScrollView mScrollContent;

    /**
     * Read from the intent in setPresenter, given to the presenter, and returned by
     * getHomeworkClassId; null when the extra is absent.
     */
    private String mHomeworkClassId;
    private String mHomeworkId;
    private String homeworkName;
    private String className;
    private String yearName;
    private String materialName;
    private String unitName;
    private String homeworkType;

    /**
     * Built in initView; changeMode asks it for both the outgoing and incoming content by mode
     * number.
     */
    private CorrectResultV2Factory mFactory;

    /**
     * Resolved once in initView and used by every gen* helper, so the *Finish callbacks depend on
     * initView having run first.
     */
    private int orange;
    private int green;

    /**
     * Mode numbers that are passed to both the factory and presenter.switchContent; currentMode
     * starts at STU_MODE to match the first switch in initView.
     */
    private final int STU_MODE = 0;
    private final int QUE_MODE = 1;

    private int currentMode = STU_MODE;


    @Override
    public int getLayout() {
        return R.layout.activity_correct_result_v2;
    }

    /**
     * Creates the presenter before reading extras so it can receive the class and homework ids at
     * once. The other strings are kept for the header and the getters, and any extra that is
     * missing is stored as null.
     */
    @Override
    public void setPresenter() {
        presenter = new CorrectResultV2Presenter(this);
        Intent intent=getIntent();
        mHomeworkClassId = intent.getStringExtra("extra_homework_class_id");
        presenter.setHomeworkClassId(mHomeworkClassId);
        mHomeworkId = intent.getStringExtra("extra_homework_id");
        presenter.setHomeworkId(mHomeworkId);
        homeworkName=intent.getStringExtra("extra_homework_name");
        className=intent.getStringExtra("extra_class_name");
        yearName=intent.getStringExtra("extra_year_name");
        materialName=intent.getStringExtra("extra_material");
        unitName=intent.getStringExtra("extra_homework_unit_name");
        homeworkType=intent.getStringExtra("extra_homework_type");
    }

    /**
     * Empty or null names fall back to blanks or 未知. For example, className "三班" with no yearName
     * gives "三班  ()", and a missing material gives "教辅材:未知". The first switchContent passes null
     * as the previous content because nothing is shown yet.
     */
    @Override
    public void initView() {

        orange = ContextCompat.getColor(this, R.color.orange);
        green = ContextCompat.getColor(this, R.color.green);


        mFactory = new CorrectResultV2Factory();
        mIdTitleTxt.setText("批改结果");
        mClassAndYear.setText((TextUtils.isEmpty(className)?"":className)+"  ("+(TextUtils.isEmpty(yearName)?"":yearName)+")");
        mMaterial.setText(String.format("教辅材:%s",TextUtils.isEmpty(materialName)?"未知":materialName));
        mHomeworkName.setText(String.format("作业:%s",TextUtils.isEmpty(homeworkName)?"未知":homeworkName));
        presenter.getAnalysisInfo();
        presenter.switchContent(R.id.fm_content, null, mFactory.create(STU_MODE),STU_MODE);

    }


    /**
     * Receives taps from four bound views and dispatches on view id; a repeat tap on the active
     * mode is ignored inside changeMode.
     */
    @OnClick({R.id.id_back_img, R.id.pager_analysis_title, R.id.stu_mode, R.id.que_mode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                onBackPressed();
                break;
            case R.id.pager_analysis_title:
                togglePagerAnalysis();
                break;
            case R.id.stu_mode:
                changeMode(STU_MODE);
                break;
            case R.id.que_mode:
                changeMode(QUE_MODE);
                break;
        }
    }

    /**
     * this.currentMode must still hold the old mode when switchContent runs, since it builds the
     * outgoing content from that field; updating the field first would pass the new mode twice.
     */
    private void changeMode(int currentMode) {
        //当前的模式和传递的模式相同，则不切换
        if (this.currentMode == currentMode) {
            return;
        }
        //根据模式切换布局
        presenter.switchContent(R.id.fm_content, mFactory.create(this.currentMode), mFactory.create(currentMode),currentMode);
        //修改当前模式
        this.currentMode = currentMode;

        //根据模式修改底部
        if(this.currentMode==STU_MODE){
            mStuMode.setChecked(true);
            mQueMode.setChecked(false);
            mStuBottom.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the hidden bar's space, so the bottom area keeps
            // its height across modes.
            mQueBottom.setVisibility(View.INVISIBLE);
        }else {
            mStuMode.setChecked(false);
            mQueMode.setChecked(true);
            mStuBottom.setVisibility(View.INVISIBLE);
            mQueBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any state other than VISIBLE, including INVISIBLE, counts as collapsed and expands. GONE
     * frees the space when collapsing, and the arrow shows down when collapsed and up when
     * expanded.
     */
    private void togglePagerAnalysis() {
        if (mPagerAnalysisContent.getVisibility() == View.VISIBLE) {
            mPagerAnalysisContent.setVisibility(View.GONE);
            mIvPagetArrow.setImageResource(R.drawable.arrow_down);
        } else {
            mPagerAnalysisContent.setVisibility(View.VISIBLE);
            mIvPagetArrow.setImageResource(R.drawable.arrow_up);
        }
    }

    /**
     * Called after the presenter loads the analysis; if the result is null the six views keep
     * their current text.
     */
    @Override
    public void getPagerAnalysisFinish() {
        CorrectResultV2PagerAnalysis pagerAnalysis = presenter.getPagerAnalysis();
        if (pagerAnalysis != null) {

            //试卷分析 分数
            mObjQueScore.setText(genPagerScore(pagerAnalysis.getObjectiveQuestionScore(), pagerAnalysis.getObjectiveQuestionScoreRate()));
            mFillQueScore.setText(genPagerScore(pagerAnalysis.getBlankQuestionScore(), pagerAnalysis.getBlankQuestionScoreRate()));
            mOtherQueScore.setText(genPagerScore(pagerAnalysis.getOtherQuestionScore(), pagerAnalysis.getOtherQuestionScoreRate()));

            //试卷分析 数量
            mObjQueCount.setText(genPagerCount(pagerAnalysis.getObjectiveQuestionNum(), pagerAnalysis.getObjectiveQuestionNumRate()));
            mFillQueCount.setText(genPagerCount(pagerAnalysis.getBlankQuestionNum(), pagerAnalysis.getBlankQuestionNumRate()));
            mOtherQueCount.setText(genPagerCount(pagerAnalysis.getOtherQuestionNum(), pagerAnalysis.getOtherQuestionNumRate()));

        }
    }

    /**
     * Builds text such as "5道(25%)" from count 5 and rate "25%", chaining
     * setForegroundColor(orange) right after the rate so that part is orange.
     */
    private SpannableStringBuilder genPagerCount(int count, String rate) {
        return SpannableStringUtils.getBuilder("").append(String.format("%d道(", count)).append(rate).setForegroundColor(orange).append(")").create();
    }

    /**
     * %.1f always shows one decimal, so score 7.5f with rate "80%" reads "7.5分(80%)".
     * String.format uses the default locale, so the decimal separator can differ by device.
     */
    private SpannableStringBuilder genPagerScore(float score, String rate) {
        return SpannableStringUtils.getBuilder("").append(String.format("%.1f分(", score)).append(rate).setForegroundColor(orange).append(")").create();
    }

    /**
     * Index 0 fills the all-students row, 1 the 80 row and 2 the 60 row. Both lists need at least
     * three entries, or get throws IndexOutOfBoundsException.
     */
    @Override
    public void getClassDiffFinish() {
        CorrectResultV2Diff classDiff = presenter.getClassDiff();
        if (classDiff != null) {
            mClassRateAllStu.setText(genDiff(classDiff.getAvgScore().get(0), classDiff.getDiffScore().get(0)));
            mClassRate80Stu.setText(genDiff(classDiff.getAvgScore().get(1), classDiff.getDiffScore().get(1)));
            mClassRate60Stu.setText(genDiff(classDiff.getAvgScore().get(2), classDiff.getDiffScore().get(2)));
        }
    }

    /**
     * Same layout as the class rows, but fed from the presenter's grade result.
     */
    @Override
    public void getGradeDiffFinish() {
        CorrectResultV2Diff gradeDiff = presenter.getGradeDiff();
        if (gradeDiff != null) {
            mGradeRateAllStu.setText(genDiff(gradeDiff.getAvgScore().get(0), gradeDiff.getDiffScore().get(0)));
            mGradeRate80Stu.setText(genDiff(gradeDiff.getAvgScore().get(1), gradeDiff.getDiffScore().get(1)));
            mGradeRate60Stu.setText(genDiff(gradeDiff.getAvgScore().get(2), gradeDiff.getDiffScore().get(2)));
        }
    }

    /**
     * Joins the two values with a slash, so avg "85" and diff "3" give "85/3", with
     * setForegroundColor(orange) chained after each value.
     */
    private SpannableStringBuilder genDiff(String avg, String diff) {
        return SpannableStringUtils.getBuilder("").append(avg).setForegroundColor(orange).append("/").append(diff).setForegroundColor(orange).create();
    }

    /**
     * Returns the extra stored in setPresenter, or null if the intent lacked it.
     */
    public String getHomeworkClassId() {
        return mHomeworkClassId;
    }

    public String getHomeworkName(){
        return homeworkName;
    }

    public String getHomeworkId() {
        return mHomeworkId;
    }
    /**
     * Stored from the intent but not shown in this activity's own views; available only through
     * this getter.
     */
    public String getUnitName() {
        return unitName;
    }
    public String getHomeworkType(){
        return homeworkType;
    }
}
