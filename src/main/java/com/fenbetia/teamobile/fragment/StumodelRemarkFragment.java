/*
 * Shows a class's correct-rate statistics and its teacher remarks for one homework, grouped either
 * by question or by remark type. initView reads the class name and per-student exam data from the
 * hosting CorrectedResultActivity, computes each student's correct rate and fills the highest,
 * lowest and average labels. initData relies on fields set there, picks the students whose papers
 * carry remarks and attaches a list adapter. The radio group swaps between the two adapters and
 * reports the chosen mode back to the activity.
 */
package com.fenbetia.teamobile.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.android.looedu.homework_lib.base.BaseFragment;
import com.android.looedu.homework_lib.model.HomeworkRemarkPojo;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.activity.CorrectedResultActivity;
import com.fenbetia.teamobile.adapter.CollectTypeAdapter;
import com.fenbetia.teamobile.adapter.QueCollectType;
import com.fenbetia.teamobile.model.StuEQuestionAndAnswerWithKey;
import com.fenbetia.teamobile.model.StuExamPaperAndAnswerBase;
import com.fenbetia.teamobile.model.TeaExamPaperAndAnswerByStu;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StumodelRemarkFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.tv_class_subject)
    TextView tvClassSubject;
    @BindView(R.id.tv_highestrate)
    TextView tvHighestrate;
    @BindView(R.id.tv_lowestrate)
    TextView tvLowestrate;
    @BindView(R.id.tv_averagerate)
    TextView tvAveragerate;
    @BindView(R.id.lv_remarker_type)
    ListView lvRemarkerType;
    @BindView(R.id.tc_content)
    TextView tcContent;
    @BindView(R.id.bt_quecollect_type)
    RadioButton btQuecollectType;
    @BindView(R.id.bt_type_collect)
    RadioButton btTypeCollect;
    @BindView(R.id.rg_stu_remark)
    RadioGroup rgStuRemark;
    /**
     * Values for currentType: QUE groups remarks by question and TYPE by remark type; the same
     * value is handed to the activity in onCheckedChanged.
     */
    private final int QUE = 0;
    private final int TYPE = 1;
    private List<StuExamPaperAndAnswerBase> mStuExamPaperAndAnswerList;
    private List<HomeworkRemarkPojo> mRemarkPojos;
    private TeaExamPaperAndAnswerByStu mTeaExamPaperAndAnswerByStu;
    private List<StuExamPaperAndAnswerBase> mHasRemarkStu; // 有批注的学生
    private QueCollectType mQueCollectTypeAdapter;
    private CollectTypeAdapter mCollectTypeAdapter;
    private String mHomeworkKind;
    private List<StuExamPaperAndAnswerBase> mHasRightrate; // 有正确率的学生
    private List<StuExamPaperAndAnswerBase> mNoRightrate;// 未提交或无提交状态的学生；
    float mMSumRate;// 所有学生正确率之和；
    float maxRight;// 最高正确率；
    float minRight;//最低正确率；
    float mAverrage;// 平均正确率；
    private CorrectedResultActivity mResultActivity;
    private String mSubjectName;
    private String mClassname;
    private NumberFormat mPercentFormat;// 将正确率的分数转化成百分数
    /**
     * Starts at QUE; setCurrentType may change it before initData, which then checks the matching
     * radio button.
     */
    private int currentType = 0;

    @Override
    public void initView() {
        initpercentFormat();
        // The cast fails unless the fragment sits in a CorrectedResultActivity, which supplies
        // every piece of data shown here.
        mResultActivity = (CorrectedResultActivity) getActivity();
        mClassname = mResultActivity.getClassname();
        //正确率的总统计;
        mTeaExamPaperAndAnswerByStu = mResultActivity.getTeaExamPaperAndAnswerByStu();
        mSubjectName = mTeaExamPaperAndAnswerByStu.getSubjectName();
        tvClassSubject.setText("班级 (科目) :" + mClassname + "(" + mSubjectName + ")");
        // 初始化监听器；
        initListenner();
        // 初始化班级正确率；
        initRightrate(mTeaExamPaperAndAnswerByStu);
    }

    /**
     * 初始化班级正确率数据；
     *
     * @param mTeaExamPaperAndAnswerByStu 数据源；
     */
    private void initRightrate(TeaExamPaperAndAnswerByStu mTeaExamPaperAndAnswerByStu) {
        lvRemarkerType.setDividerHeight(0);
        List<StuExamPaperAndAnswerBase> stuExamPaperAndAnswerList = mTeaExamPaperAndAnswerByStu.getStuExamPaperAndAnswerList();
        mHasRightrate = new ArrayList<StuExamPaperAndAnswerBase>();
        mNoRightrate = new ArrayList<StuExamPaperAndAnswerBase>();
        // 计算每个学生的正确率
        List<StuExamPaperAndAnswerBase> newStuExamPaperAndAnswerList = new ArrayList<>();
        for (int i = 0; i < stuExamPaperAndAnswerList.size(); i++) {
            StuExamPaperAndAnswerBase stuExamPaperAndAnswer = stuExamPaperAndAnswerList.get(i);
            List<StuEQuestionAndAnswerWithKey> questions = stuExamPaperAndAnswer.getQuestionsWithKey();
            String submitStatus = stuExamPaperAndAnswer.getSubmitStatus();
            float correctRate = 0;
            // 正确题目总数
            int rightQuestion = 0;
            // 错误题目总数
            int wrongQuestion = 0;
            for (int j = 0; j < questions.size(); j++) {
                StuEQuestionAndAnswerWithKey question = questions.get(j);
                String type = question.getType();
                // Questions with a null type or type "10", "09", "08" or "zhangjie" do not count
                // toward the rate.
                if (type != null && !type.equals("10") && !type.equals("09") && !type.equals("08") && !type.equals("zhangjie")) {
                    int right = question.getRight();
                    // A right value of 0 or 2 counts as wrong and 1 counts as right; any other
                    // value is ignored.
                    if (right == 2 || right == 0) {
                        wrongQuestion++;
                    } else if (right == 1) {
                        rightQuestion++;
                    }
                }
            }
            // Example: 3 right and 1 wrong give 3 / (1 + 3) = 0.75; with no countable questions
            // the rate stays 0 instead of dividing by zero.
            if (wrongQuestion != 0 || rightQuestion != 0) {
                correctRate = (float) ((rightQuestion * 1.0) / (wrongQuestion + rightQuestion));
            }
            // A submit status of "1" forces the rate to 0 whatever the answers were; the split
            // below also keeps such students out of the statistics.
            if ("1".equals(submitStatus)) {
                correctRate = 0;
            }
            stuExamPaperAndAnswer.setCorrectRate(correctRate);
            newStuExamPaperAndAnswerList.add(stuExamPaperAndAnswer);
        }
        //正确率排序,区分哪些学生正确率有数据，哪些没有；
        for (int i = 0; i < newStuExamPaperAndAnswerList.size(); i++) {
            StuExamPaperAndAnswerBase stuExamPaperAndAnswerBase = newStuExamPaperAndAnswerList.get(i);
            String submitStatus = stuExamPaperAndAnswerBase.getSubmitStatus();
            // Students with a null or empty status, or status "1", go to mNoRightrate and take no
            // part in the maximum, minimum or average.
            if (!TextUtils.isEmpty(submitStatus) && !submitStatus.equals("1")) {
                mHasRightrate.add(stuExamPaperAndAnswerBase);
            } else {
                mNoRightrate.add(stuExamPaperAndAnswerBase);
            }
        }
        // Comparing o2 against o1 sorts in descending order, so index 0 holds the highest rate and
        // the last index the lowest.
        Collections.sort(mHasRightrate, new Comparator<StuExamPaperAndAnswerBase>() {
            @Override
            public int compare(StuExamPaperAndAnswerBase o1, StuExamPaperAndAnswerBase o2) {
                Float thisRate = new Float(o1.getCorrectRate());
                Float OtherRate = new Float(o2.getCorrectRate());
                return OtherRate.compareTo(thisRate);
            }
        });
        // 计算班级正确率
        mMSumRate = (float) 0;
        if (mHasRightrate != null && mHasRightrate.size() > 0) {
            maxRight = mHasRightrate.get(0).getCorrectRate();
            minRight = mHasRightrate.get(mHasRightrate.size() - 1).getCorrectRate();
            for (int i = 0; i < mHasRightrate.size(); i++) {
                StuExamPaperAndAnswerBase stuExamPaperAndAnswerBase = mHasRightrate.get(i);
                float correctRate = stuExamPaperAndAnswerBase.getCorrectRate();
                mMSumRate += correctRate;
            }
            // Example: rates 0.9, 0.5 and 0.4 give a sum of 1.8 and an average of 0.6, shown as
            // 60.0%.
            mAverrage = mMSumRate / mHasRightrate.size();
            tvHighestrate.setText("最高正确率 : " + mPercentFormat.format(maxRight));
            tvLowestrate.setText("最低正确率 : " + mPercentFormat.format(minRight));
            tvAveragerate.setText("平均正确率 : " + mPercentFormat.format(mAverrage));
        } else {
            // When no student qualifies, the labels show whatever maxRight, minRight and mAverrage
            // already hold, which is 0 unless an earlier call set them.
            tvHighestrate.setText("最高正确率 : " + mPercentFormat.format(maxRight));
            tvLowestrate.setText("最低正确率 : " + mPercentFormat.format(minRight));
            tvAveragerate.setText("平均正确率 : " + mPercentFormat.format(mAverrage));
        }
    }

    /**
     * 初始化监听器
     */
    private void initListenner() {
        rgStuRemark.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {
        // Reads mTeaExamPaperAndAnswerByStu and mResultActivity, which initView sets, so initView
        // must run first.
        mStuExamPaperAndAnswerList = mTeaExamPaperAndAnswerByStu.getStuExamPaperAndAnswerList();
        mRemarkPojos = mResultActivity.getRemarkPojos();
        mHomeworkKind = mResultActivity.getHomeworkKind();
        //筛选有批注的学生；
        filtHasRemarkStu(mStuExamPaperAndAnswerList, mRemarkPojos);
        // Only the by-question adapter is attached here; the by-type adapter is built on the first
        // switch to that mode.
        if (mHasRemarkStu != null && mHasRemarkStu.size() > 0) {
            //按试题归类
            mQueCollectTypeAdapter = new QueCollectType(mResultActivity, mHasRemarkStu, mRemarkPojos, mHomeworkKind);
            lvRemarkerType.setAdapter(mQueCollectTypeAdapter);
            tcContent.setVisibility(View.GONE);
        } else {
            tcContent.setVisibility(View.VISIBLE);
            lvRemarkerType.setVisibility(View.GONE);
        }
        // 判断当前是按题还是按照类型归纳；
        if (currentType == QUE) {
            btQuecollectType.setChecked(true);
        } else if (currentType == TYPE) {
            btTypeCollect.setChecked(true);
        }
    }

    /**
     * 将有批注的试卷筛选出来
     *
     * @param stuExamPaperAndAnswerList   试卷集合；
     * @param mRemarkPojo 批阅的数据源；
     */
    private void filtHasRemarkStu(List<StuExamPaperAndAnswerBase> stuExamPaperAndAnswerList, List<HomeworkRemarkPojo> mRemarkPojo) {
        mHasRemarkStu = new ArrayList<>();
        for (int i = 0; i < stuExamPaperAndAnswerList.size(); i++) {
            StuExamPaperAndAnswerBase stuExamPaperAndAnswerBase = stuExamPaperAndAnswerList.get(i);
            List<StuEQuestionAndAnswerWithKey> questionsWithKey = stuExamPaperAndAnswerBase.getQuestionsWithKey();
            // Papers with a null or empty question list are skipped.
            if (questionsWithKey != null && questionsWithKey.size() > 0) {
                // 只要有一道题有批注，就加入该学生；
                for (int j = 0; j < questionsWithKey.size(); j++) {
                    StuEQuestionAndAnswerWithKey stuEQuestionAndAnswerWithKey = questionsWithKey.get(j);
                    String remarkId = stuEQuestionAndAnswerWithKey.getRemarkId();
                    // The break after the first non-empty remarkId adds each paper at most once,
                    // however many of its questions carry remarks.
                    if (remarkId != null && !remarkId.equals("")) {
                            mHasRemarkStu.add(stuExamPaperAndAnswerBase);
                            break;
                    }
                }

            }
        }
    }

    /**
     * 正确率表示百分数;
     */
    private void initpercentFormat() {

        // Example: 0.756 formats as 75.6% and 1.0 as 100.0%; setting both the minimum and the
        // maximum fraction digits to 1 always gives exactly one decimal.
        mPercentFormat = NumberFormat.getPercentInstance();
        //保留一位小数
        mPercentFormat.setMaximumFractionDigits(1);
        //表示整数部分最大为3，小数部分最大为1
        mPercentFormat.setMaximumIntegerDigits(3);
        mPercentFormat.setMinimumFractionDigits(1);
        mPercentFormat.setMinimumIntegerDigits(1);
    }

    @Override
    public void setPresenter() {

    }

    @Override
    public int getLayout() {
        return R.layout.fragment_stumodelremark;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each branch builds its adapter once and reuses it afterwards, because mHasRemarkStu does
        // not change after initData; with no remarked students the empty-content text shows
        // instead of the list.
        switch (checkedId) {
            case R.id.bt_quecollect_type:
                // 按试题归集；
                if (mHasRemarkStu!=null && mHasRemarkStu.size()>0){
                    if (mQueCollectTypeAdapter == null) {
                        mQueCollectTypeAdapter = new QueCollectType(mResultActivity, mHasRemarkStu, mRemarkPojos, mHomeworkKind);
                    }
                    lvRemarkerType.setAdapter(mQueCollectTypeAdapter);
                    lvRemarkerType.setVisibility(View.VISIBLE);
                    tcContent.setVisibility(View.GONE);
                }else {
                    lvRemarkerType.setVisibility(View.GONE);
                    tcContent.setVisibility(View.VISIBLE);
                }
                // The mode is recorded even when there is nothing to list.
                currentType = QUE;
                break;
            case R.id.bt_type_collect:
                // 按批阅类型归集；
                if (mHasRemarkStu!=null && mHasRemarkStu.size()>0){
                    if (mCollectTypeAdapter == null) {
                        mCollectTypeAdapter = new CollectTypeAdapter(mResultActivity, mHasRemarkStu, mRemarkPojos, mHomeworkKind);
                    }
                    lvRemarkerType.setAdapter(mCollectTypeAdapter);
                    lvRemarkerType.setVisibility(View.VISIBLE);
                    tcContent.setVisibility(View.GONE);
                }else {
                    lvRemarkerType.setVisibility(View.GONE);
                    tcContent.setVisibility(View.VISIBLE);
                }
                currentType = TYPE;
                break;
        }
        // Runs for any checked id, including ids outside the two cases, and then reports the
        // unchanged currentType.
        mResultActivity.setStuRemarkType(currentType);

    }

    /**
     * Changes the checked button only if called before initData; a later call changes the stored
     * mode without updating the radio group.
     */
    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }
}
