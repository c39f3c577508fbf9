/*
 * Shows one essay question's content and the teacher explanations for it. initView reads the
 * homework type, the question and the question number from the host EveryQueZuowenResultActivity.
 * initTitle sets the title and question content, and its call to initType stores the ids and asks
 * the presenter for explanations. The presenter answers through showExplanationList or
 * showNoExplanationMsg, which toggle the content, the explanation list and the study-detail
 * button, reading the isCard flag set in initTitle. The explanation adapter's audio is paused on
 * pause, and its media and videos are released on detach.
 */
package com.fenbetia.teamobile.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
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
import com.fenbetia.teamobile.activity.EveryQueZuowenResultActivity;
import com.fenbetia.teamobile.adapter.AnswerDetailTeaAnswerAdapter;
import com.fenbetia.teamobile.adapter.TeaExplanationAdapter;
import com.fenbetia.teamobile.model.QuestionExamPaperAndAnswerBase;
import com.fenbetia.teamobile.presenter.QueZuowencontentFragmentPresenter;
import com.fenbetia.teamobile.view.QueZuowencontentFragmentViewInterface;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.List;

/**
 * 单个作文题解析
 */
public class QueZuowencontentFragment extends BaseFragment<QueZuowencontentFragmentPresenter> implements QueZuowencontentFragmentViewInterface {

    @BindView(R.id.tv_que_title)
    TextView tvQueTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_answer_sheet)
    RichTextView tvAnswerSheet;
    //题目讲解列表
    @BindView(R.id.rcv_explanation)
    RecyclerView mRcvExplanation;
    @BindView(R.id.tv_datika)
    TextView tvDatika;
    private TeaExplanationAdapter mExplanationAdapter;
    @BindView(R.id.tv_study_detail)
    TextView mTvStudyDetail;
    /**
     * Set by initTitle; showNoExplanationMsg uses it to choose between the notice-only layout and
     * the content layout.
     */
    private boolean isCard;//是否来自纯答题卡

    private String mHomeworkType;
    private EveryQueZuowenResultActivity mZuowenResultActivity;
    private QuestionExamPaperAndAnswerBase mQuestionExamPaperAndAnswerBase;
    private String mOrder;
    /**
     * These three fields are filled in initType and stay null or 0 when the question object is
     * missing; refreshData and onViewClicked send them as stored.
     */
    private String mHomeworkClassId;
    private int mQuestionOrder;
    private String mQuestionId;

    @Override
    public int getLayout() {
        return R.layout.fragment_quezuowencontent;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Hidden until showExplanationList receives a non-empty list.
        mTvStudyDetail.setVisibility(View.GONE);
        mZuowenResultActivity = (EveryQueZuowenResultActivity) getActivity();
        mHomeworkType = mZuowenResultActivity.getHomeworkType();
        mQuestionExamPaperAndAnswerBase = mZuowenResultActivity.getQuestionExamPaperAndAnswerBase();
        mOrder = mZuowenResultActivity.getOrder();


        initTitle();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRcvExplanation.setLayoutManager(layoutManager);
    }

    private void initTitle() {
        initType();
        // getHomeworkType must not return null, since equals is called on it; type 02 replaces the
        // question content with a notice.
        if (mHomeworkType.equals("02")) {//纯答题卡
            tvAnswerSheet.setGravity(Gravity.CENTER);
            tvAnswerSheet.setText("此题来自纯答题卡，暂无题目内容");
            tvDatika.setVisibility(View.VISIBLE);
            tvAnswerSheet.setVisibility(View.GONE);
            isCard = true;
        } else {//其他
            isCard = false;
            tvDatika.setVisibility(View.GONE);
            tvAnswerSheet.setVisibility(View.VISIBLE);

            // initType also skips this object and the explanation request when it is missing.
            if (mQuestionExamPaperAndAnswerBase == null) {
                return;
            }
            String questionContent = mQuestionExamPaperAndAnswerBase.getQuestionContent();
            if (questionContent != null) {
                String newQuestionContent = UrlUtils.dealImageHtmlWithSize(UrlUtils.formateHtmlStr(questionContent));
                int[] showImgSize = UrlUtils.getShowImgSize(context, newQuestionContent);
                final double textSize = tvAnswerSheet.getTextSize();
                tvAnswerSheet.setGravity(Gravity.LEFT);
                // The text size is rounded to the nearest pixel, so 37.4 becomes 37 and 37.6
                // becomes 38; the image size comes from the processed HTML.
                tvAnswerSheet.setHtml(newQuestionContent, showImgSize[0], showImgSize[1], (int) (textSize + 0.5));
            }
        }
    }

    /**
     * Does nothing, not even the explanation request, when the question object is missing. A type
     * outside the four cases keeps the existing title text but still requests explanations.
     */
    private void initType() {
        if (mQuestionExamPaperAndAnswerBase == null) {
            return;
        }
        switch (mQuestionExamPaperAndAnswerBase.getType()) {
            case "06"://语文作文
                tvQueTitle.setText("题号 :" + mOrder + "语文作文");
                break;
            case "zuowen_cn"://语文作文
                tvQueTitle.setText("题号 :" + mOrder + "语文作文");
                break;
            case "zuowen_en":
                tvQueTitle.setText("题号 :" + mOrder + "英语作文");
                break;
            case "07"://英语作文
                tvQueTitle.setText("题号 :" + mOrder + "英语作文");
                break;
        }
        mHomeworkClassId = mZuowenResultActivity.getHomeworkClassId();
        mQuestionOrder = mQuestionExamPaperAndAnswerBase.getOrder();
        mQuestionId = mQuestionExamPaperAndAnswerBase.getQuestionId();
        presenter.getQuestionExplanations(mQuestionOrder, mQuestionId);
    }

    public void refreshData() {
        // Repeats the request with the order and id stored by initType.
        presenter.getQuestionExplanations(mQuestionOrder, mQuestionId);
    }

    @Override
    public void setPresenter() {
        presenter = new QueZuowencontentFragmentPresenter(this);
    }

    @Override
    public void showExplanationList(List<TeacherExplanationPojo> explanationList) {
        if (explanationList != null && explanationList.size() > 0) {
            tvAnswerSheet.setVisibility(View.VISIBLE);
            mRcvExplanation.setVisibility(View.VISIBLE);
            mTvStudyDetail.setVisibility(View.VISIBLE);

            // The first non-empty result creates the adapter over that list. Later results only
            // call notifyDataSetChanged, so they show new data only when it is held in that same
            // list object.
            if (mExplanationAdapter == null) {
                mExplanationAdapter = new TeaExplanationAdapter(context, explanationList);
                mRcvExplanation.setAdapter(mExplanationAdapter);
            } else {
                mExplanationAdapter.notifyDataSetChanged();
            }
        } else {
            showNoExplanationMsg();
            mTvStudyDetail.setVisibility(View.GONE);
        }
    }

    @Override
    public void showExplanationList(List<MediaPojo> medisList, String userName) {

    }

    @Override
    public void showNoExplanationMsg() {
        // For an answer-sheet-only question, only the notice stays visible; otherwise the question
        // content stays and the explanation list and button are hidden.
        if (isCard) {// 纯答题卡
            tvAnswerSheet.setVisibility(View.GONE);
            mRcvExplanation.setVisibility(View.GONE);
            mTvStudyDetail.setVisibility(View.GONE);
            tvDatika.setVisibility(View.VISIBLE);
        } else {
            tvAnswerSheet.setVisibility(View.VISIBLE);
            mRcvExplanation.setVisibility(View.GONE);
            mTvStudyDetail.setVisibility(View.GONE);
            tvDatika.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDetach() {
        // The video player cleanup runs only when an explanation adapter was created.
        if (mExplanationAdapter != null) {
            mExplanationAdapter.relaceSource();
            JCVideoPlayer.clearSavedProgress(context, null);
            JCVideoPlayer.releaseAllVideos();
        }
        super.onDetach();
    }

    @Override
    protected void onFragmentPause() {
        // Passes null as the current adapter, as the no-argument pauseAudio also does.
        pauseAudio(null);
    }

    public void pauseAudio() {
        if (mExplanationAdapter != null) {
            mExplanationAdapter.pauseAudio(null);
        }
    }

    @Override
    public void pauseAudio(AnswerDetailTeaAnswerAdapter currentAdapter) {
        if (null != mExplanationAdapter)
            mExplanationAdapter.pauseAudio(currentAdapter);
    }

    @OnClick(R.id.tv_study_detail)
    public void onViewClicked() {
        Activity activity = getActivity();
        // getActivity returns null once the fragment is detached, so the click is ignored then.
        if (activity != null) {
            Intent intent = new Intent(activity, CommentStudyDetailActivity.class);
            intent.putExtra("extra_homework_class_id", mHomeworkClassId);
            intent.putExtra("extra_question_id", mQuestionId);
            intent.putExtra("extra_question_order", mQuestionOrder);
            activity.startActivity(intent);
        }
    }
}
