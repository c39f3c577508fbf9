/*
 * Shows the teacher comments for one question as a list, or an empty message when there are none.
 * The question id is read from the host ExamReviewDetailActivity and passed to the presenter,
 * which answers through showExplanationList or showNoExplanationMsg. Audio is paused when the
 * fragment pauses. On detach, the adapter's source is replaced and video players are released.
 */
package com.fenbetia.teamobile.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.looedu.homework_lib.base.BaseFragment;
import com.android.looedu.homework_lib.model.TeacherExplanationPojo;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.activity.ExamReviewDetailActivity;
import com.fenbetia.teamobile.adapter.AnswerDetailTeaAnswerAdapter;
import com.fenbetia.teamobile.adapter.TeaExplanationAdapter;
import com.fenbetia.teamobile.presenter.ExamReviewCommentPresenter;
import com.fenbetia.teamobile.view.ExamReviewCommentViewInterface;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.List;

public class ExamReviewCommentFragment extends BaseFragment<ExamReviewCommentPresenter> implements ExamReviewCommentViewInterface {


    @BindView(R.id.teaComment)
    RecyclerView mTeaComment;

    @BindView(R.id.empty)
    TextView mEmpty;

    private TeaExplanationAdapter mExplanationAdapter;

    /**
     * Cached so refreshData can request again without reading it from the activity.
     */
    private String questionId;

    @Override
    public void setPresenter() {
        presenter = new ExamReviewCommentPresenter(this);
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mTeaComment.setLayoutManager(layoutManager);
        // The host is cast to ExamReviewDetailActivity. getActivity is null while the fragment is
        // detached, and then no request is made here.
        ExamReviewDetailActivity detailActivity = (ExamReviewDetailActivity) getActivity();
        if (detailActivity != null) {
            questionId = detailActivity.getQuestionId();
            getQuestionComment(questionId);
        }
    }

    public void getQuestionComment(String questionId) {
        presenter.getQuestionComment(questionId);
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_exam_review_comment;
    }


    /**
     * Retries reading the question id when initView could not get it. Otherwise it requests again
     * with the cached id.
     */
    public void refreshData() {
        if (TextUtils.isEmpty(questionId)) {
            ExamReviewDetailActivity detailActivity = (ExamReviewDetailActivity) getActivity();
            if (detailActivity != null) {
                questionId = detailActivity.getQuestionId();
                getQuestionComment(questionId);
            }
        } else {
            getQuestionComment(questionId);
        }
    }

    /**
     * 点评还不存在时
     */
    @Override
    public void showNoExplanationMsg() {
        mTeaComment.setVisibility(View.GONE);
        mEmpty.setVisibility(View.VISIBLE);
    }

    private void showExplanationMsg() {
        mTeaComment.setVisibility(View.VISIBLE);
        mEmpty.setVisibility(View.GONE);
    }

    /**
     * The adapter is created with the first non-empty list. Later non-empty results call
     * notifyDataSetChanged on that adapter and do not pass the new list to it.
     */
    @Override
    public void showExplanationList(List<TeacherExplanationPojo> pojoList) {
        if (pojoList != null && pojoList.size() > 0) {
            if (mExplanationAdapter == null) {
                mExplanationAdapter = new TeaExplanationAdapter(context, pojoList);
                mTeaComment.setAdapter(mExplanationAdapter);
            } else {
                mExplanationAdapter.notifyDataSetChanged();
            }
            showExplanationMsg();
        } else {
            showNoExplanationMsg();
        }
    }

    @Override
    public void onDetach() {
        // Video cleanup runs only if the adapter was ever created, that is, only after at least
        // one non-empty list was shown.
        if (mExplanationAdapter != null) {
            mExplanationAdapter.relaceSource();
            //清除视频播放进度并释放播放器
            JCVideoPlayer.clearSavedProgress(context, null);
            JCVideoPlayer.releaseAllVideos();
        }
        super.onDetach();
    }


    /**
     * Pauses comment audio whenever the fragment pauses.
     */
    @Override
    protected void onFragmentPause() {
        pauseAudio();
    }

    @Override
    public void pauseAudio() {
        // Passes null as the answer adapter to the explanation adapter's pauseAudio. Nothing
        // happens if no list has been shown yet.
        if (mExplanationAdapter != null) {
            mExplanationAdapter.pauseAudio(null);
        }
    }

    @Override
    public void pauseAudio(AnswerDetailTeaAnswerAdapter answerAdapter) {
        if (mExplanationAdapter != null) {
            mExplanationAdapter.pauseAudio(answerAdapter);
        }
    }
}
