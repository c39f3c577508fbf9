/*
 * Shows one question's content and its teacher explanations inside
 * EverySubjectCorrectResultActivity, from which initView reads the question detail, question type
 * and class id. Card questions (type "02") hide content and list and show a no-explanation
 * message; others render the question HTML. initView asks the presenter for explanations, which
 * answers through showExplanationList or showNoExplanationMsg; both toggle the same four views
 * using isCard. The study-detail link opens CommentStudyDetailActivity with class id, question id
 * and order, while detaching or pausing stops explanation media.
 */
package com.fenbetia.teamobile.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseFragment;
import com.android.looedu.homework_lib.model.MediaPojo;
import com.android.looedu.homework_lib.model.TeacherExplanationPojo;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.android.looedu.homework_lib.widget.richTextView.RichTextView;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.activity.CommentStudyDetailActivity;
import com.fenbetia.teamobile.activity.EverySubjectCorrectResultActivity;
import com.fenbetia.teamobile.adapter.AnswerDetailTeaAnswerAdapter;
import com.fenbetia.teamobile.adapter.TeaExplanationAdapter;
import com.fenbetia.teamobile.model.QuestionExamPaperAndAnswerBase;
import com.fenbetia.teamobile.presenter.SubjectCorrectContentFragmentPresenter;
import com.fenbetia.teamobile.view.SubjectCorrectContentFragmentViewInterface;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.List;

public class SubjectCorrectContentFragment extends BaseFragment<SubjectCorrectContentFragmentPresenter> implements SubjectCorrectContentFragmentViewInterface {
    @BindView(R.id.rtv_question_content)
    RichTextView mRtvQuestionContent;

    @BindView(R.id.rcv_explanation)
    RecyclerView mRcvExplanation;

    @BindView(R.id.tv_study_detail)
    TextView mTvStudyDetail;
    @BindView(R.id.tv_no_explanation_msg)
    TextView mTvNoExplanationMsg;
    private String mQuestionId;//题目的id
    private TeaExplanationAdapter mExplanationAdapter;
    private int mOrder;//题目的中题号
    private String mHomeworkClassId;//作业所属班级的id
    /**
     * Set in initView and read by showNoExplanationMsg, so initView must run before any presenter
     * callback.
     */
    private boolean isCard;

    @Override
    public void setPresenter() {
        presenter = new SubjectCorrectContentFragmentPresenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_subject_correct_result_content;
    }

    @Override
    public void initView() {
        EverySubjectCorrectResultActivity activity = (EverySubjectCorrectResultActivity) getActivity();
        //定义纵向排列
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRcvExplanation.setLayoutManager(linearLayoutManager);
        QuestionExamPaperAndAnswerBase questionDetail = activity.getQuestionDetail();
        String questionType = activity.getQuestionType();
        // For card questions the content view and explanation list are hidden in favour of
        // mTvNoExplanationMsg.
        if ("02".equals(questionType)) {//答题卡习题
            isCard = true;
            mRtvQuestionContent.setGravity(Gravity.CENTER);
            mRtvQuestionContent.setText("此题来自纯答题卡，暂无题目内容");
            mRtvQuestionContent.setVisibility(View.GONE);
            mRcvExplanation.setVisibility(View.GONE);
            mTvNoExplanationMsg.setVisibility(View.VISIBLE);
        } else {//非答题卡习题
            isCard = false;
            mRtvQuestionContent.setVisibility(View.VISIBLE);
            mRcvExplanation.setVisibility(View.VISIBLE);
            mTvNoExplanationMsg.setVisibility(View.GONE);
            if (questionDetail != null) {
                mRtvQuestionContent.setGravity(Gravity.LEFT);
                String questionContent = questionDetail.getQuestionContent();
                // The content is normalized, image tags are reworked for size, then the image
                // display width and height are measured before rendering.
                String html = UrlUtils.formateHtmlStr(questionContent);
                String filteredHtml = UrlUtils.dealImageHtmlWithSize(html);
                int[] showImgSize = UrlUtils.getShowImgSize(context, filteredHtml);
                // Adding 0.5 before the cast rounds the pixel text size, so 15.6 becomes 16.
                int textSize = (int) (mRtvQuestionContent.getTextSize() + 0.5);
                mRtvQuestionContent.setHtml(filteredHtml, showImgSize[0], showImgSize[1], textSize);
            }
        }

        mHomeworkClassId = activity.getHomeworkClassId();
        // Without question detail no request is made, and mOrder and mQuestionId stay 0 and null
        // for refreshData and the click handler.
        if (questionDetail != null) {
            mOrder = questionDetail.getOrder();
            mQuestionId = questionDetail.getQuestionId();
            //获取题目解析
            presenter.getQuestionExplanations(mOrder, mQuestionId);
        }


    }

    @Override
    public void initData() {
    }

    @Override
    public void showExplanationList(List<TeacherExplanationPojo> explanationPojos) {
        if (explanationPojos != null && explanationPojos.size() > 0) {
            mTvNoExplanationMsg.setVisibility(View.GONE);
            mRcvExplanation.setVisibility(View.VISIBLE);
            mTvStudyDetail.setVisibility(View.VISIBLE);
            mRtvQuestionContent.setVisibility(View.VISIBLE);
            // The adapter is built from the first non-empty list; later non-empty results only
            // call notifyDataSetChanged on it.
            if (mExplanationAdapter == null) {
                mExplanationAdapter = new TeaExplanationAdapter(context, explanationPojos);
                mRcvExplanation.setAdapter(mExplanationAdapter);
            } else {
                mExplanationAdapter.notifyDataSetChanged();
            }

        } else {//没有解析
            showNoExplanationMsg();
            mTvStudyDetail.setVisibility(View.GONE);
        }
    }

    @Override
    public void showExplanationList(List<MediaPojo> explanationPojos, String html) {
    }

    @Override
    public void showNoExplanationMsg() {
        // Card questions show only the message; other questions keep their content visible and
        // hide the rest.
        if (isCard) {//卡片
            mRtvQuestionContent.setVisibility(View.GONE);
            mRcvExplanation.setVisibility(View.GONE);
            mTvStudyDetail.setVisibility(View.GONE);
            mTvNoExplanationMsg.setVisibility(View.VISIBLE);
        } else {//非卡片
            mRtvQuestionContent.setVisibility(View.VISIBLE);
            mRcvExplanation.setVisibility(View.GONE);
            mTvStudyDetail.setVisibility(View.GONE);
            mTvNoExplanationMsg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDetach() {
        // Media cleanup runs only when an explanation adapter was created, that is after a
        // non-empty result.
        if (mExplanationAdapter != null) {
            mExplanationAdapter.relaceSource();
            // 清除进度缓存
            JCVideoPlayer.clearSavedProgress(context, null);
            //释放掉所有的正在播放的视频
            JCVideoPlayer.releaseAllVideos();
        }
        super.onDetach();

    }

    @Override
    protected void onFragmentPause() {
        // Delegates to the overload below with null; the no-argument pauseAudio does the same for
        // outside callers.
        pauseAudio(null);
    }

    public void pauseAudio() {
        if (mExplanationAdapter != null) {
            mExplanationAdapter.pauseAudio(null);
        }
    }

    @Override
    public void pauseAudio(AnswerDetailTeaAnswerAdapter adapter) {
        if (mExplanationAdapter != null) {
            mExplanationAdapter.pauseAudio(adapter);
        }
    }

    /**
     * 刷新视图
     */
    public void refreshData() {
        // Re-requests explanations with the ids saved in initView; results arrive again via
        // showExplanationList, which reuses any existing adapter.
        presenter.getQuestionExplanations(mOrder, mQuestionId);
    }

    @OnClick(R.id.tv_study_detail)
    public void onViewClicked() {
        Activity context = getActivity();
        if (context != null) {
            // The receiving activity must read these same key strings to get the class id,
            // question id and order.
            Intent intent = new Intent(context, CommentStudyDetailActivity.class);
            intent.putExtra("extra_homework_class_id", mHomeworkClassId);
            intent.putExtra("extra_question_id", mQuestionId);
            intent.putExtra("extra_question_order", mOrder);
            context.startActivity(intent);
        }
    }

}
