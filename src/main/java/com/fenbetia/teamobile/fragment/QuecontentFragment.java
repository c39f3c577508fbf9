/*
 * Shows a teacher the result of one objective question: its text and lettered options, the correct
 * answer, and how many students picked each option, then loads teacher explanations through the
 * presenter. initData pulls the question, its options and every student answer from the host
 * activity, then initTitle runs initType, which picks a layout from the question type string,
 * fills the bucket labels in title and the student buckets in all in matching order, and prints
 * the tally. The presenter answers through showExplanationList or showNoExplanationMsg, which
 * toggle the explanation list and the study-detail link.
 */
package com.fenbetia.teamobile.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.fenbetia.teamobile.activity.EveryQueXuanzeResultActivity;
import com.fenbetia.teamobile.adapter.AnswerDetailTeaAnswerAdapter;
import com.fenbetia.teamobile.adapter.TeaExplanationAdapter;
import com.fenbetia.teamobile.model.ExamPaperQuestionOptionWithAnswer;
import com.fenbetia.teamobile.model.QuestionExamPaperAndAnswerBase;
import com.fenbetia.teamobile.model.QuestionExamPaperStuAnswer;
import com.fenbetia.teamobile.presenter.QueContentFragmentPresenter;
import com.fenbetia.teamobile.view.QueContentFragmentViewInterface;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class QuecontentFragment extends BaseFragment<QueContentFragmentPresenter> implements QueContentFragmentViewInterface {
    @BindView(R.id.tv_answer_sheet)
    RichTextView tvAnswerSheet;
    @BindView(R.id.tv_datika)
    TextView tvDatika;
    @BindView(R.id.tv_que_title)
    TextView tvQueTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_xuanze_corrct)
    TextView tvXuanzeCorrct;
    @BindView(R.id.tv_tongji_answer)
    TextView tvTongjiAnswer;
    /**
     * title and all run in parallel: label i in title names the students held in all.get(i), and
     * both are rebuilt on every initType pass.
     */
    List<String> title;
    List<List<QuestionExamPaperStuAnswer>> all;
    @BindView(R.id.tv_xuanxiang)
    RichTextView tvXuanxiang;
    @BindView(R.id.rcv_explanation)
    RecyclerView mRcvExplanation;
    @BindView(R.id.tv_study_detail)
    TextView mTvStudyDetail;
    /**
     * Always the last bucket in all, paired with the "其他学生" label.
     */
    List<QuestionExamPaperStuAnswer> unSubmit;
    private QuestionExamPaperAndAnswerBase mQuestionExamPaperAndAnswerBase;
    private String mOrder;
    private List<ExamPaperQuestionOptionWithAnswer> mOptionsWithKey;
    private String mHomeworkType;
    private List<QuestionExamPaperStuAnswer> mQuestionExamPaperStuAnswerList;
    private TeaExplanationAdapter mExplanationAdapter;
    private EveryQueXuanzeResultActivity mEveryQueXuanzeResultActivity;
    private String mHomeworkClassId;
    private int mQuestionOrder;
    private String mQuestionId;

    @Override
    public int getLayout() {
        return R.layout.fragment_quecontent;
    }

    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRcvExplanation.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void initData() {
        // The fragment must be hosted by EveryQueXuanzeResultActivity, or this cast throws
        // ClassCastException.
        mEveryQueXuanzeResultActivity = (EveryQueXuanzeResultActivity) getActivity();
        mHomeworkType = mEveryQueXuanzeResultActivity.getHomeworkType();
        mQuestionExamPaperAndAnswerBase = mEveryQueXuanzeResultActivity.getQuestionExamPaperAndAnswerBase();
        mOptionsWithKey = mQuestionExamPaperAndAnswerBase.getOptionsWithKey();
        mQuestionExamPaperStuAnswerList = mQuestionExamPaperAndAnswerBase.getQuestionExamPaperStuAnswerList();
        mOrder = mEveryQueXuanzeResultActivity.getOrder();
        mTvStudyDetail.setVisibility(View.GONE);//先隐藏 查看讲解之后 再显示
        // initTitle reads the homework type, the question, its options, the student answers and
        // mOrder, so it must run after they are set above.
        initTitle();
        mHomeworkClassId = mEveryQueXuanzeResultActivity.getHomeworkClassId();
        mQuestionOrder = mQuestionExamPaperAndAnswerBase.getOrder();
        mQuestionId = mQuestionExamPaperAndAnswerBase.getQuestionId();
        // The question order and id are stored before the request so refreshData can repeat it
        // with the same arguments.
        presenter.getQuestionExplanations(mQuestionOrder, mQuestionId);

    }

    /**
     * Only valid after initData; before it, the request would go out with order 0 and a null id.
     */
    public void refreshData() {
        presenter.getQuestionExplanations(mQuestionOrder, mQuestionId);
    }


    private void initTitle() {
        // initType runs before the homework type check, so the correct answer and the tally are
        // filled for every homework type, including "02".
        initType();
        // Homework type "02" shows only tvDatika and leaves the question text and options unset.
        if (mHomeworkType.equals("02")) {
            tvDatika.setVisibility(View.VISIBLE);
            tvAnswerSheet.setVisibility(View.GONE);
            return;
        } else {
            tvDatika.setVisibility(View.GONE);
            tvAnswerSheet.setVisibility(View.VISIBLE);
        }
        if (mQuestionExamPaperAndAnswerBase == null) {
            return;
        }
        String questionContent = mQuestionExamPaperAndAnswerBase
                .getQuestionContent();
        String type = mQuestionExamPaperAndAnswerBase.getType();
        if (questionContent != null) {
            questionContent = UrlUtils.dealImageHtmlWithSize(UrlUtils.formateHtmlStr(questionContent));
            int[] showImgSize = UrlUtils.getShowImgSize(context, questionContent);
            // Adding 0.5 before the int cast rounds the text size to the nearest pixel, for
            // example 15.6 becomes 16.
            tvAnswerSheet.setHtml(questionContent, showImgSize[0], showImgSize[1], (int) (tvAnswerSheet.getTextSize() + 0.5));
        }

        StringBuilder sb = new StringBuilder("");
        if (mOptionsWithKey != null && mOptionsWithKey.size() > 0) {
            for (int i = 0; i < mOptionsWithKey.size(); i++) {
                // 65 + i yields the letter, so the third option (i = 2) is written as " C
                // content" and each option ends with an HTML line break.
                sb.append(" " + (char) (65 + i) + "  " + mOptionsWithKey.get(i).getOptionContent() + "<Br/>");
            }
        }
        // True/false questions have no lettered options, so the options view is cleared even
        // though sb was built.
        if (type.equals("panduan") || type.equals("02")) {
            tvXuanxiang.setText("");
            return;
        }
        String xuanxiangStr = UrlUtils.dealImageHtmlWithSize(UrlUtils.formateHtmlStr(sb.toString()).toString());
        int[] xuanxiangSize = UrlUtils.getShowImgSize(context, xuanxiangStr.toString());
        tvXuanxiang.setHtml(xuanxiangStr, xuanxiangSize[0], xuanxiangSize[1], (int) (tvAnswerSheet.getTextSize() + 0.5));

    }

    private void initType() {
        // The type string is first mapped to an index; a type not listed here leaves intType at
        // -1, so no branch below runs.
        String type = mQuestionExamPaperAndAnswerBase.getType();
        int optionNum = mQuestionExamPaperAndAnswerBase.getOptionNum();
        int size = mOptionsWithKey.size();
        int intType = -1;
        switch (type) {
            case "xuanze":
                intType = 0;
                break;
            case "duoxuan":
                intType = 1;
                break;
            case "01":
                intType = 2;
                break;
            case "03":
                intType = 3;
                break;
            case "panduan":
                intType = 4;
                break;
            case "02":
                intType = 5;
                break;
        }

        switch (intType) {
            case 0:
                tvQueTitle.setText("题号 : " + mOrder + "  单选题");
                // "xuanze" and "duoxuan" size their buckets by getOptionNum, while "01" and "03"
                // use the length of the option list.
                showTablayout(optionNum);
                ShowcorrectAnswer();
                showXuanze(optionNum);
                break;
            case 1:
                ShowcorrectAnswer();
                showTablayout(optionNum);
                showXuanze(optionNum);
                tvQueTitle.setText("题号 : " + mOrder + "  多选题");
                break;
            case 2:
                showDianziAnswer();
                showXuanze(size);
                showTablayout(size);
                tvQueTitle.setText("题号 : " + mOrder + "  单选题");
                break;
            case 3:
                showDianziAnswer();
                showXuanze(size);
                showTablayout(size);
                tvQueTitle.setText("题号 : " + mOrder + "  多选题");
                break;
            case 4:
                tvQueTitle.setText("题号 : " + mOrder + "  判断题");
                showTablayout();
                showPanduanAnswer();
                showpanduan();
                break;
            case 5:
                tvQueTitle.setText("题号 : " + mOrder + "  判断题");
                showTablayout();
                showPanduanAnswer();
                showpanduan();
                break;
        }
        // Depends on title and all having been set by the branch above, each branch giving both
        // lists the same number of entries.
        initTongji();
    }

    /**
     * Answer "1" goes to the correct bucket, "2" to the wrong bucket, and null, "0" or any other
     * value to unSubmit, in the same order as the labels from showTablayout().
     */
    private void showpanduan() {
        unSubmit = new ArrayList<>();
        all = new ArrayList<>();
        List<QuestionExamPaperStuAnswer> tTrue = new ArrayList<>();
        List<QuestionExamPaperStuAnswer> tFalse = new ArrayList<>();
        if (mQuestionExamPaperStuAnswerList != null && mQuestionExamPaperStuAnswerList.size() > 0) {
            for (int i = 0; i < mQuestionExamPaperStuAnswerList.size(); i++) {
                QuestionExamPaperStuAnswer questionExamPaperStuAnswer = mQuestionExamPaperStuAnswerList.get(i);
                String answer = questionExamPaperStuAnswer.getAnswer();
                if (answer != null) {
                    if (answer.equals("1")) {
                        tTrue.add(questionExamPaperStuAnswer);
                    } else if ("0".equals(answer)) {
                        unSubmit.add(questionExamPaperStuAnswer);
                    } else if (answer.equals("2")) {
                        tFalse.add(questionExamPaperStuAnswer);
                    } else {
                        unSubmit.add(questionExamPaperStuAnswer);
                    }
                } else {
                    unSubmit.add(questionExamPaperStuAnswer);
                }

            }
        }
        all.add(tTrue);
        all.add(tFalse);
        all.add(unSubmit);

    }

    private void showPanduanAnswer() {
        // Only the first option is read: if it is flagged as the answer, content "1" shows "对" and
        // anything else "错"; otherwise the answer stays blank.
        String trueAnswer = "";
        if (mOptionsWithKey != null && mOptionsWithKey.size() > 0) {
            if (mOptionsWithKey.get(0).getIsAnswer().equals("1")) {
                trueAnswer = mOptionsWithKey.get(0).getOptionContent().equals("1") ? "对" : "错";
            }
        }
        tvXuanzeCorrct.setText("正确答案 : " + trueAnswer);
    }

    private void showXuanze(int size) {
        initXuanzeList(size);
    }

    //显示点子答案
    private void showDianziAnswer() {
        // Every option flagged "1" adds its letter, so flags on the first and third options give
        // "AC".
        StringBuilder stringBuilder = new StringBuilder("");
        if (mOptionsWithKey != null && mOptionsWithKey.size() > 0) {
            for (int i = 0; i < mOptionsWithKey.size(); i++) {
                ExamPaperQuestionOptionWithAnswer examPaperQuestionOptionWithAnswer = mOptionsWithKey.get(i);
                if (examPaperQuestionOptionWithAnswer.getIsAnswer().equals("1")) {
                    stringBuilder.append((char) (65 + i));
                }
            }
        }
        tvXuanzeCorrct.setText("正确答案 : " + stringBuilder);


    }


    private void ShowcorrectAnswer() {
        // Only the first option is read, and its content is decoded as a bitmask by getOptionStr;
        // content "6" gives "BC".
        StringBuilder correctStringBuilder = new StringBuilder("");
        if (mOptionsWithKey != null && mOptionsWithKey.size() > 0) {
            if (mOptionsWithKey.get(0).getIsAnswer().equals("1")) {
                correctStringBuilder.append(getOptionStr(mOptionsWithKey.get(0).getOptionContent()));
            }
        }

        tvXuanzeCorrct.setText("正确答案 : " + correctStringBuilder);
    }

    private void initTongji() {
        // For example, label "选A学生" with three students appends "选A3人|   ", since "学生" is dropped
        // from each label.
        StringBuilder stringBuilder = new StringBuilder("统计结果 : ");
        for (int i = 0; i < title.size(); i++) {
            stringBuilder.append(title.get(i).replace("学生", "") + all.get(i).size() + "人|   ");
        }
        tvTongjiAnswer.setText(stringBuilder.toString());
    }

    /**
     * Gives optionNum + 1 labels; with optionNum 4 they are 选A to 选D followed by 其他学生.
     */
    private void showTablayout(int optionNum) {
        title = new ArrayList<>();
        for (int i = 0; i < optionNum; i++) {
            String s = "选" + (char) (65 + i) + "学生";
            title.add(s);
        }
        title.add("其他学生");
    }

    private void showTablayout() {
        title = new ArrayList<>();
        title.add("选对学生");
        title.add("选错学生");
        title.add("其他学生");
    }

    @Override
    public void setPresenter() {
        presenter = new QueContentFragmentPresenter(this);
    }


    /**
     * Decodes an answer stored as a bitmask in which bit i stands for letter i: "5" is binary 101
     * and gives "AC". Empty input returns "无", while "0", "-1" and any text that does not parse
     * (leaving enStu at 0) return "未选择".
     */
    private String getOptionStr(String stuAnswer) {
        if (TextUtils.isEmpty(stuAnswer)) {
            return "无";
        }
        int enStu = 0;
        try {
            enStu = Integer.parseInt(stuAnswer);
        } catch (Exception e) {
        }
        if (enStu == 0 || enStu == -1) {
            return "未选择";
        }
        String result = "";
        // Tests the low 26 bits, one per letter from A to Z.
        for (int i = 0; i < 26; i++) {
            String s = String.valueOf((char) (65 + i));
            int i1 = 1 << i;
            String result1 = ((i1 & enStu) == i1) ? s : "";
            result = result + result1;
        }
        return result;
    }

    /**
     * Builds one bucket per option letter plus a final bucket of unanswered students; a
     * multi-choice answer lands in several buckets, so "3" (bits A and B) counts toward both A and
     * B.
     */
    private void initXuanzeList(int size) {
        unSubmit = new ArrayList<>();
        all = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            List<QuestionExamPaperStuAnswer> choose = new ArrayList<>();
            String s = "";
            s = s + (char) (65 + i);

            if (mQuestionExamPaperStuAnswerList != null && mQuestionExamPaperStuAnswerList.size() > 0) {
                for (int j = 0; j < mQuestionExamPaperStuAnswerList.size(); j++) {
                    QuestionExamPaperStuAnswer questionExamPaperStuAnswer = mQuestionExamPaperStuAnswerList.get(j);
                    String answer = questionExamPaperStuAnswer.getAnswer();
                    if (answer != null) {
                        String stuAnswerStr = getOptionStr(answer);
                        // "无" and "未选择" contain no Latin letters, so unanswered students never
                        // match a letter bucket.
                        if (stuAnswerStr != null && stuAnswerStr.contains(s)) {
                            choose.add(questionExamPaperStuAnswer);
                        }
                    }
                }
            }
            all.add(choose);
        }


        // The second pass collects only empty, "0" and "-1" answers into the final bucket.
        if (mQuestionExamPaperStuAnswerList != null && mQuestionExamPaperStuAnswerList.size() > 0) {
            for (int i = 0; i < mQuestionExamPaperStuAnswerList.size(); i++) {
                QuestionExamPaperStuAnswer questionExamPaperStuAnswer = mQuestionExamPaperStuAnswerList.get(i);
                String answer = questionExamPaperStuAnswer.getAnswer();
                if (TextUtils.isEmpty(answer)) {
                    unSubmit.add(questionExamPaperStuAnswer);
                } else if ("0".equals(answer) || "-1".equals(answer)) {
                    unSubmit.add(questionExamPaperStuAnswer);
                }
            }
        }
        all.add(unSubmit);
    }

    @Override
    public void showExplanationList(List<TeacherExplanationPojo> teacherExplanationPojoList) {
        // Only the first non-empty list builds the adapter; later calls just tell the existing
        // adapter to redraw.
        if (teacherExplanationPojoList != null && teacherExplanationPojoList.size() > 0) {
            mRcvExplanation.setVisibility(View.VISIBLE);
            mTvStudyDetail.setVisibility(View.VISIBLE);
            tvAnswerSheet.setVisibility(View.VISIBLE);
            tvXuanxiang.setVisibility(View.VISIBLE);
            if (mExplanationAdapter == null) {
                mExplanationAdapter = new TeaExplanationAdapter(context, teacherExplanationPojoList);
                mRcvExplanation.setAdapter(mExplanationAdapter);
            } else {
                mExplanationAdapter.notifyDataSetChanged();
            }
        } else {
            // A null or empty list falls back to the no-explanation layout and keeps the
            // study-detail link hidden.
            showNoExplanationMsg();
            mTvStudyDetail.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNoExplanationMsg() {
        // Homework type "02" hides the question and explanations and shows tvDatika. Any other type
        // keeps the question visible and hides only the explanation area.
        if ("02".equals(mHomeworkType)) {
            tvAnswerSheet.setVisibility(View.GONE);
            tvXuanxiang.setVisibility(View.GONE);
            mRcvExplanation.setVisibility(View.GONE);
            mTvStudyDetail.setVisibility(View.GONE);
            tvDatika.setVisibility(View.VISIBLE);
        } else {
            tvAnswerSheet.setVisibility(View.VISIBLE);
            tvXuanxiang.setVisibility(View.VISIBLE);
            mRcvExplanation.setVisibility(View.GONE);
            mTvStudyDetail.setVisibility(View.GONE);
            tvDatika.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDetach() {
        // Explanation sources and all video players are released only if an adapter was ever
        // built.
        if (mExplanationAdapter != null) {
            mExplanationAdapter.relaceSource();
            JCVideoPlayer.clearSavedProgress(context, null);//退出activeity时  清除播放位置
            JCVideoPlayer.releaseAllVideos();
        }
        super.onDetach();
    }

    @Override
    protected void onFragmentPause() {
        // Stops any explanation audio whenever the fragment pauses.
        pauseAudio();
    }

    @Override
    public void pauseAudio() {
        if (mExplanationAdapter != null) {
            mExplanationAdapter.pauseAudio(null);//先停止之前播放的
        }
    }

    @Override
    public void pauseAudio(AnswerDetailTeaAnswerAdapter answerDetailTeaAnswerAdapter) {
        // Passes the caller's adapter through so the explanation adapter can stop whatever was
        // playing before.
        if (mExplanationAdapter != null) {
            mExplanationAdapter.pauseAudio(answerDetailTeaAnswerAdapter);//先停止之前播放的
        }
    }

    @Override
    public void showExplanationList(List<MediaPojo> mediaPojoList, String source) {
    }

    @OnClick(R.id.tv_study_detail)
    public void onViewClicked() {
        Activity activity = getActivity();
        // getActivity returns null once the fragment is detached, so a late click does nothing.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, CommentStudyDetailActivity.class);
        // The study-detail screen receives the class, the question id and the question order
        // stored by initData.
        intent.putExtra("extra_homework_class_id", mHomeworkClassId);
        intent.putExtra("extra_question_id", mQuestionId);
        intent.putExtra("extra_question_order", mQuestionOrder);
        activity.startActivity(intent);
    }
}
