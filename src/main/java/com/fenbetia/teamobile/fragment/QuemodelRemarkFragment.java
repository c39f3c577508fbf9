/*
 * Shows the remark view for a class's graded homework. The header holds the class and subject plus
 * the highest, lowest and average correct rates, and below it is a list of questions on which at
 * least one student answer carries a remark. initView pulls the class name, exam data and remark
 * list from the hosting CorrectedResultActivity. initData needs those fields: it filters the
 * questions, fills the header and builds the list. Two radio buttons choose between a
 * "stu_collect" and a "type_collect" adapter over the same filtered list, and each choice is
 * stored in currentType and reported to the activity, which can pass it back through
 * setCurrentType before initData to restore the selection.
 */
package com.fenbetia.teamobile.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BaseFragment;
import com.android.looedu.homework_lib.model.HomeworkRemarkPojo;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.activity.CorrectedResultActivity;
import com.fenbetia.teamobile.adapter.QueModelRemarkAdapter;
import com.fenbetia.teamobile.model.QuestionExamPaperAndAnswerBase;
import com.fenbetia.teamobile.model.QuestionExamPaperStuAnswer;
import com.fenbetia.teamobile.model.TeaExamPaperAndAnswerByQuestion;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 讲评布置fragment
 */
public class QuemodelRemarkFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.tv_class_subject)
    TextView tvClassSubject;
    @BindView(R.id.tv_lowestrate)
    TextView tvLowestrate;
    @BindView(R.id.tv_highestrate)
    TextView tvHighestrate;
    @BindView(R.id.tv_averagerate)
    TextView tvAveragerate;
    @BindView(R.id.lv_que_remark)
    ListView lvQueRemark;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.bt_stu_collect)
    RadioButton btStuCollect;
    @BindView(R.id.rb_que_collect)
    RadioButton rbQueCollect;
    @BindView(R.id.que_moedel_remark)
    RadioGroup queMoedelRemark;
    private TeaExamPaperAndAnswerByQuestion mTeaExamPaperAndAnswerByQuestion;
    private String mClassname;
    private String mSubjectName;
    private NumberFormat mPercentFormat;
    private QueModelRemarkAdapter mQueModelRemarkAdapter;
    private List<HomeworkRemarkPojo> mRemarkPojos;
    /**
     * STU and TYPE are the two values currentType can hold. STU goes with btStuCollect and the
     * "stu_collect" adapter, and TYPE goes with rbQueCollect and "type_collect".
     */
    private final int STU = 0;
    private final int TYPE = 1;
    private int currentType = 0;

    /**
     * Only filtHasRemarkQue fills this list, and it clears it first, so running initData again
     * rebuilds the list instead of appending to it.
     */
    List<QuestionExamPaperAndAnswerBase> mStuAnswers = new ArrayList<>();//存放有讲评的题

    @Override
    public void setPresenter() {

    }

    @Override
    public void initView() {
        initpercentFormat();
        lvQueRemark.setDividerHeight(0);
        // The host must be CorrectedResultActivity or this cast throws. Its exam data must already
        // be non-null, because getSubjectName is called on it below without a check.
        CorrectedResultActivity activity = (CorrectedResultActivity) getActivity();
        mClassname = activity.getClassname();
        mTeaExamPaperAndAnswerByQuestion = activity.getTeaExamPaperAndAnswerByQuestion();
        mRemarkPojos = activity.getRemarkPojos();
        mSubjectName = mTeaExamPaperAndAnswerByQuestion.getSubjectName();
        // The group listener is attached here so that the setChecked call at the end of initData
        // reaches onCheckedChanged.
        initListenner();
    }

    private void initListenner() {
        queMoedelRemark.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {
        tvClassSubject.setText("班级 (科目) :" + mClassname + "(" + mSubjectName + ")");
        tvHighestrate.setText("最高正确率 : " + mPercentFormat.format(mTeaExamPaperAndAnswerByQuestion.getMaxCorrectRate()));
        tvAveragerate.setText("平均正确率 : " + mPercentFormat.format(mTeaExamPaperAndAnswerByQuestion.getAvgCorrectRate()));
        // Must run before the emptiness check below, because it both fills mStuAnswers and sets
        // the lowest-rate text.
        filtHasRemarkQue(mTeaExamPaperAndAnswerByQuestion);
        if (mStuAnswers != null && mStuAnswers.size() > 0) {
            mQueModelRemarkAdapter = new QueModelRemarkAdapter(getActivity(), mStuAnswers, mRemarkPojos,"stu_collect");
            lvQueRemark.setAdapter(mQueModelRemarkAdapter);
            lvQueRemark.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.GONE);
        } else {
            lvQueRemark.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
        }
        // If this changes which button is checked, the group listener fires, rebuilds the adapter
        // for that mode and reports currentType to the activity. A value other than STU or TYPE
        // checks neither button.
        if (currentType == STU) {
            btStuCollect.setChecked(true);
        } else if (currentType == TYPE) {
            rbQueCollect.setChecked(true);
        }
    }


    /**
     * Walks every question and keeps each one once, at its first student answer with a non-empty
     * remark; isFrist is reset per question, so a question with three remarked answers still
     * appears once. The same loop takes the minimum correct rate over non-title questions,
     * starting from 1.0, so with no such questions the label reads 100.0%; rates 0.9, 0.4 and 0.7
     * give 40.0%. The title check applies only to the rate, not to the remark filter.
     */
    private void filtHasRemarkQue(TeaExamPaperAndAnswerByQuestion que) {
        List<QuestionExamPaperAndAnswerBase> questionExamPaperAndAnswerBaseList = que.getQuestionExamPaperAndAnswerBaseList();
        mStuAnswers.clear();
        float percent = 1.0f;
        boolean isFrist = true;
        for (int i = 0; i < questionExamPaperAndAnswerBaseList.size(); i++) {
            QuestionExamPaperAndAnswerBase questionExamPaperAndAnswerBase = questionExamPaperAndAnswerBaseList.get(i);
            List<QuestionExamPaperStuAnswer> questionExamPaperStuAnswerList = questionExamPaperAndAnswerBase.getQuestionExamPaperStuAnswerList();
            isFrist=true;
            for (int j = 0; j < questionExamPaperStuAnswerList.size(); j++) {
                QuestionExamPaperStuAnswer questionExamPaperStuAnswer = questionExamPaperStuAnswerList.get(j);
                String remarks = questionExamPaperStuAnswer.getRemarks();
                questionExamPaperStuAnswer.getStuName();
                if (remarks != null && !remarks.equals("")) {  //学生讲评集合
                    if (isFrist) {
                        mStuAnswers.add(questionExamPaperAndAnswerBase);
                        isFrist = false;
                    }

                }
            }

            float rate = questionExamPaperAndAnswerBase.getCorrectRate();
            if (!BaseContents.whetherTitle(questionExamPaperAndAnswerBase.getType())) {
                if (percent > rate) {
                    percent = rate;
                }
            }
        }
        tvLowestrate.setText("最低正确率 : " + mPercentFormat.format(percent));
    }


    private void initpercentFormat() {
        // A percent instance multiplies by 100. Setting the minimum fraction digits to 1 after a
        // maximum of 0 raises the maximum to 1 as well, so 0.857 is shown as 85.7%.
        mPercentFormat = NumberFormat.getPercentInstance();
        mPercentFormat.setMaximumFractionDigits(0);
        mPercentFormat.setMaximumIntegerDigits(3);
        mPercentFormat.setMinimumFractionDigits(1);
        mPercentFormat.setMinimumIntegerDigits(1);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_quemodelremark;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each case builds a new adapter instead of updating the old one, since the display mode
        // is passed to the constructor. An empty filtered list shows tvContent in place of the
        // list.
        switch (checkedId) {
            case R.id.bt_stu_collect:
                if (mStuAnswers != null && mStuAnswers.size() > 0) {
                    mQueModelRemarkAdapter = null;
                    mQueModelRemarkAdapter = new QueModelRemarkAdapter(getActivity(), mStuAnswers, mRemarkPojos,"stu_collect");
                    lvQueRemark.setAdapter(mQueModelRemarkAdapter);
                    lvQueRemark.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.GONE);
                } else {
                    lvQueRemark.setVisibility(View.GONE);
                    tvContent.setVisibility(View.VISIBLE);
                }
                currentType = STU;
                break;
            case R.id.rb_que_collect:
                if (mStuAnswers != null && mStuAnswers.size() > 0) {
                    mQueModelRemarkAdapter = null;
                    mQueModelRemarkAdapter = new QueModelRemarkAdapter(getActivity(), mStuAnswers, mRemarkPojos,"type_collect");
                    lvQueRemark.setAdapter(mQueModelRemarkAdapter);
                    lvQueRemark.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.GONE);
                } else {
                    lvQueRemark.setVisibility(View.GONE);
                    tvContent.setVisibility(View.VISIBLE);
                }
                currentType = TYPE;
                break;

        }
        // Reported after the switch, so the activity learns the chosen type even when the list is
        // empty.
        CorrectedResultActivity activity = (CorrectedResultActivity) getActivity();
        activity.setQueRemarkType(currentType);
    }


    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }
}
