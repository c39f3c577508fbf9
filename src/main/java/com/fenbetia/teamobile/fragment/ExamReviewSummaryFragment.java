/*
 * Shows review statistics for one exam paper. It shows how many questions were explained and how
 * many were requested, their rates, the request counts and the total question count. initView
 * reads the paper id from the host activity and asks the presenter for the statistics. The
 * presenter's callback, showSummaryStatic, writes the result into seven text views. Counts are
 * turned into strings, and rates are shown exactly as returned.
 */
package com.fenbetia.teamobile.fragment;

import android.widget.TextView;

import butterknife.BindView;

import com.android.looedu.homework_lib.base.BaseFragment;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.activity.ExamReviewDetailActivity;
import com.fenbetia.teamobile.model.ExamReviewSummaryResult;
import com.fenbetia.teamobile.presenter.ExamReviewSummaryPresenter;
import com.fenbetia.teamobile.view.ExamReviewSummaryViewInterface;

public class ExamReviewSummaryFragment extends BaseFragment<ExamReviewSummaryPresenter> implements ExamReviewSummaryViewInterface{
    @BindView(R.id.commentedQueCount)
    TextView mCommentedQueCount;
    @BindView(R.id.commentedQueRate)
    TextView mCommentedQueRate;
    @BindView(R.id.commentedCount)
    TextView mCommentedCount;
    @BindView(R.id.demandQueCount)
    TextView mDemandQueCount;
    @BindView(R.id.demandQueRate)
    TextView mDemandQueRate;
    @BindView(R.id.demandCount)
    TextView mDemandCount;
    @BindView(R.id.totalQueCount)
    TextView mTotalQueCount;


    @Override
    public int getLayout() {
        return R.layout.fragment_exam_review_summary;
    }

    @Override
    public void setPresenter() {
        presenter = new ExamReviewSummaryPresenter(this);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The cast assumes an ExamReviewDetailActivity host; a null activity skips the request, so
        // the views keep their layout text.
        ExamReviewDetailActivity activity = (ExamReviewDetailActivity) getActivity();
        if (activity != null) {
            String paperId = activity.getExampaperId();
            presenter.getExaminationPaperRequestSta(paperId);
        }
    }

    @Override
    public void showSummaryStatic(ExamReviewSummaryResult data) {
        // A null result changes nothing on screen.
        if (data != null) {
            // String.valueOf avoids TextView.setText(int), which would treat an int as a string
            // resource id.
            mCommentedQueCount.setText(String.valueOf(data.getExplainedQuesNum()));
            mCommentedQueRate.setText(data.getExplainedNumRate());
            mCommentedCount.setText(String.valueOf(data.getExplainedRequestedNum()));
            mDemandQueCount.setText(String.valueOf(data.getRequestedQuesNum()));
            mDemandQueRate.setText(data.getRequestedNumRate());
            mDemandCount.setText(String.valueOf(data.getTotalRequestedNum()));
            // %d needs an integral value; any other type throws IllegalFormatConversionException
            // at format time.
            mTotalQueCount.setText(String.format("总题量：%d",data.getTotalQuestionNum()));
        }
    }
}
