/*
 * Shows per-question results for a class's homework. The header holds the class and subject plus
 * the highest, lowest and average correct rates, and below it is a list of questions. initView
 * reads the exam data and homework identifiers from the hosting CorrectedResultActivity and fills
 * most of the header. initData then builds two lists over the same non-title question objects: one
 * in paper order with a running number, one sorted by correct rate. A radio group switches the
 * single QueModelAdapter between them, and the chosen order is stored in currentSort and reported
 * to the activity, which can pass it back through setCurrentSort before initData.
 */
package com.fenbetia.teamobile.fragment;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BaseFragment;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.activity.CorrectedResultActivity;
import com.fenbetia.teamobile.adapter.QueModelAdapter;
import com.fenbetia.teamobile.model.QuestionExamPaperAndAnswerBase;
import com.fenbetia.teamobile.model.TeaExamPaperAndAnswerByQuestion;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 题目结果
 */
public class QuemodelResultFragment extends BaseFragment {

    @BindView(R.id.tv_class_subject)
    TextView tvClassSubject;
    @BindView(R.id.tv_highestrate)
    TextView tvHighestrate;
    @BindView(R.id.tv_lowestrate)
    TextView tvLowestrate;
    @BindView(R.id.tv_averagerate)
    TextView tvAveragerate;
    @BindView(R.id.rb_sort_index)
    RadioButton mRbSortIndex;
    @BindView(R.id.rb_sort_right)
    RadioButton mRbSortRight;
    @BindView(R.id.rg_sort)
    RadioGroup mRgSort;
    @BindView(R.id.lv_que_model)
    ListView lvQueModel;
    private TeaExamPaperAndAnswerByQuestion mTeaExamPaperAndAnswerByQuestion;
    private QueModelAdapter mAdapter;
    /**
     * Non-title questions in paper order. mPaperAndAnswerBasesByCorrectRight holds the same
     * objects re-sorted, so a change to an item shows in both orders.
     */
    private List<QuestionExamPaperAndAnswerBase> mPaperAndAnswerBases;//绑定数据
    private List<QuestionExamPaperAndAnswerBase> mQuestionExamPaperAndAnswerBaseList;
    private List<QuestionExamPaperAndAnswerBase> mPaperAndAnswerBasesByCorrectRight;
    private NumberFormat mPercentFormat;
    private String mClassname;
    private String mSubjectName;
    private String mHomeworkType;//作业类型
    private CorrectedResultActivity mResultActivity;
    private String mHomeworkClassId;
    private String mHomeworkId;
    /**
     * INDEX and RIGHT are the two values of currentSort, matching rb_sort_index and rb_sort_right.
     */
    private final int INDEX = 0;
    private final int RIGHT = 1;
    private int currentSort = INDEX;
    private String mUnitName;//单元名

    @Override
    public void setPresenter() {

    }

    @Override
    public void initView() {
        initpercentFormat();
        mRgSort.setOnCheckedChangeListener(radioGroupListener);
        lvQueModel.setDividerHeight(0);
        // The host must be CorrectedResultActivity or this cast throws. The exam data may be null:
        // the subject then prints as "null" and the rate labels are not set here.
        mResultActivity = (CorrectedResultActivity) getActivity();
        mTeaExamPaperAndAnswerByQuestion = mResultActivity.getTeaExamPaperAndAnswerByQuestion();
        mClassname = mResultActivity.getClassname();
        mHomeworkClassId = mResultActivity.getClassId();
        mHomeworkId = mResultActivity.getHomeworkdId();
        mUnitName=mResultActivity.getUnitName();
        if (mTeaExamPaperAndAnswerByQuestion != null) {
            mSubjectName = mTeaExamPaperAndAnswerByQuestion.getSubjectName();
        }
        tvClassSubject.setText("班级 (科目) :" + mClassname + "(" + mSubjectName + ")");
        if (mTeaExamPaperAndAnswerByQuestion != null) {
            tvHighestrate.setText("最高正确率 : " + mPercentFormat.format(mTeaExamPaperAndAnswerByQuestion.getMaxCorrectRate()));
            tvAveragerate.setText("平均正确率 : " + mPercentFormat.format(mTeaExamPaperAndAnswerByQuestion.getAvgCorrectRate()));
        }
    }

    /**
     * Creates the adapter on first use and afterwards only swaps its data, so the list view keeps
     * one adapter. Both lists it hands over are built in initQueList.
     */
    RadioGroup.OnCheckedChangeListener radioGroupListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_sort_index://索引
                    if (mAdapter == null) {
                        ViewGroup viewGroup = getViewGroup();
                        mAdapter = new QueModelAdapter(getActivity(), mPaperAndAnswerBases, mPercentFormat,
                                viewGroup, mHomeworkType, mHomeworkClassId, mHomeworkId, mUnitName);
                        lvQueModel.setAdapter(mAdapter);
                    } else {
                        mAdapter.update(mPaperAndAnswerBases);
                    }
                    currentSort = INDEX;
                    break;
                case R.id.rb_sort_right://正确率
                    if (mAdapter == null) {
                        ViewGroup viewGroup = getViewGroup();
                        mAdapter = new QueModelAdapter(getActivity(), mPaperAndAnswerBasesByCorrectRight,
                                mPercentFormat, viewGroup, mHomeworkType, mHomeworkClassId, mHomeworkId, mUnitName);
                        lvQueModel.setAdapter(mAdapter);
                    } else {
                        mAdapter.update(mPaperAndAnswerBasesByCorrectRight);
                    }
                    currentSort = RIGHT;
                    break;
            }
            mResultActivity.setQueSortType(currentSort);
        }
    };


    @Override
    public void initData() {
        // Without exam data nothing is built, the adapter stays null and neither radio button is
        // checked here.
        if (mTeaExamPaperAndAnswerByQuestion == null) {
            return;
        }
        mHomeworkType = mTeaExamPaperAndAnswerByQuestion.getHomeworkType();
        mQuestionExamPaperAndAnswerBaseList = mTeaExamPaperAndAnswerByQuestion.getQuestionExamPaperAndAnswerBaseList();
        initQueList(mQuestionExamPaperAndAnswerBaseList);
        // If this changes the checked button, the group listener fires, switches the adapter to
        // the matching order and reports it to the activity.
        if (currentSort == INDEX) {
            mRbSortIndex.setChecked(true);
        } else {
            mRbSortRight.setChecked(true);
        }
    }


    /**
     * Assigns natureIndex 1, 2, 3… to non-title items only, so titles get no number and do not
     * shift the count; a title followed by two questions gives them 1 and 2. The lowest rate is
     * the minimum over those items starting from 1.0, so with none the label shows 100.0%.
     */
    private void initQueList(List<QuestionExamPaperAndAnswerBase> questionExamPaperAndAnswerBaseList) {
        mPaperAndAnswerBases = new ArrayList<>();
        mPaperAndAnswerBasesByCorrectRight = new ArrayList<>();
        int size = questionExamPaperAndAnswerBaseList.size();
        int index = 1;
        float percent = 1.0f;
        for (int i = 0; i < size; i++) {
            QuestionExamPaperAndAnswerBase questionExamPaperAndAnswerBase = questionExamPaperAndAnswerBaseList.get(i);
            float rate = questionExamPaperAndAnswerBase.getCorrectRate();
            if (!BaseContents.whetherTitle(questionExamPaperAndAnswerBase.getType())) {//判断是否是标题
                questionExamPaperAndAnswerBase.setNatureIndex(index);
                mPaperAndAnswerBases.add(questionExamPaperAndAnswerBase);
                mPaperAndAnswerBasesByCorrectRight.add(questionExamPaperAndAnswerBase);
                index++;
                if (percent > rate) {
                    percent = rate;
                }
            }
        }
        tvLowestrate.setText("最低正确率 : " + mPercentFormat.format(percent));
        if (mPaperAndAnswerBasesByCorrectRight != null && mPaperAndAnswerBasesByCorrectRight.size() > 0) {
            // Sorts ascending by correct rate and places questions whose answer count is 0 or
            // below after all answered ones. For example, answered rates 0.8 and 0.3 plus one
            // unanswered question give the order 0.3, 0.8, unanswered. Collections.sort is stable,
            // so ties keep paper order.
            Collections.sort(mPaperAndAnswerBasesByCorrectRight, new Comparator<QuestionExamPaperAndAnswerBase>() {
                @Override
                public int compare(QuestionExamPaperAndAnswerBase lhs, QuestionExamPaperAndAnswerBase rhs) {
                    int lhsAnswerCount = lhs.getAnswerCount();
                    int rhsAnswerCount = rhs.getAnswerCount();
                    if (lhsAnswerCount > 0 && rhsAnswerCount > 0) {
                        return Float.compare(lhs.getCorrectRate(), rhs.getCorrectRate());
                    } else if (lhsAnswerCount <= 0 && rhsAnswerCount > 0) {
                        return 1;
                    } else if (lhsAnswerCount > 0 && rhsAnswerCount <= 0) {
                        return -1;
                    }
                    // both unanswered: treat as equal to keep the comparator consistent
                    return 0;
                }
            });
        }
        // The list always starts in paper order. The setChecked call in initData then switches to
        // rate order when currentSort is RIGHT and the checked button changes.
        if (mAdapter == null) {
            ViewGroup viewGroup = getViewGroup();
            mAdapter = new QueModelAdapter(getActivity(), mPaperAndAnswerBases, mPercentFormat,
                    viewGroup, mHomeworkType, mHomeworkClassId, mHomeworkId, mUnitName);
            lvQueModel.setAdapter(mAdapter);
        } else {
            mAdapter.update(mPaperAndAnswerBases);
        }
    }

    private void initpercentFormat() {
        // Fixes the output at exactly one decimal place after multiplying by 100, with at most
        // three integer digits, so 0.4567 becomes 45.7%.
        mPercentFormat = NumberFormat.getPercentInstance();
        mPercentFormat.setMaximumFractionDigits(1);
        mPercentFormat.setMaximumIntegerDigits(3);
        mPercentFormat.setMinimumFractionDigits(1);
        mPercentFormat.setMinimumIntegerDigits(1);
    }


    @Override
    public int getLayout() {
        return R.layout.fragment_quemodelresult;
    }

    /**
     * Only takes effect when called before initData, which reads the value to choose which button
     * to check.
     */
    public void setCurrentSort(int currentSort) {
        this.currentSort = currentSort;
    }
}
