/*
 * Lists the student answers to one essay question and lets the teacher filter them by score band.
 * initView reads the question and its number from the host EveryQueZuowenResultActivity.
 * FileterType then picks a full score from the question type and passes it to
 * initansheetZuowenData. That method sorts every answer into good, medium, bad or other lists and
 * builds one adapter per list, plus one for all answers. initData registers the radio group
 * listener, and onCheckedChanged swaps the ListView adapter, or shows a placeholder message for an
 * empty band, using the lists and adapters built earlier.
 */
package com.fenbetia.teamobile.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.android.looedu.homework_lib.base.BaseFragment;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.activity.EveryQueZuowenResultActivity;
import com.fenbetia.teamobile.adapter.QueZuowenAdapter;
import com.fenbetia.teamobile.model.ExamPaperQuestionOptionWithAnswer;
import com.fenbetia.teamobile.model.QuestionExamPaperAndAnswerBase;
import com.fenbetia.teamobile.model.QuestionExamPaperStuAnswer;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 学生作文批阅模式页面
 */
public class QueZuowenToStuFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.tv_que_title)
    TextView tvQueTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.lv_zuowen)
    ListView lvZuowen;
    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rb_good)
    RadioButton rbGood;
    @BindView(R.id.rb_soso)
    RadioButton rbSoso;
    @BindView(R.id.rb_bad)
    RadioButton rbBad;
    @BindView(R.id.rb_other)
    RadioButton rbOther;
    @BindView(R.id.rg_stu_model)
    RadioGroup rgStuModel;
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * Set in initView from the host activity, which must be an EveryQueZuowenResultActivity or the
     * cast fails with a ClassCastException.
     */
    private EveryQueZuowenResultActivity mQueZuowenResultActivity;
    private QuestionExamPaperAndAnswerBase mQuestionExamPaperAndAnswerBase;
    private String mOrder;
    private List<ExamPaperQuestionOptionWithAnswer> mOptionsWithKey;
    private List<QuestionExamPaperStuAnswer> mQuestionExamPaperStuAnswerList;
    private QueZuowenAdapter mQueZuowenAdapter;
    /**
     * Shared by all five adapters built in initansheetZuowenData, and configured once by
     * initpercentFormat before any adapter exists.
     */
    private NumberFormat mPercentFormat;

    @Override
    public int getLayout() {
        return R.layout.fragment_quezuowentostu;
    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void initView() {
        // Runs first so that mPercentFormat is ready before FileterType builds the adapters that
        // receive it.
        initpercentFormat();
        mQueZuowenResultActivity = (EveryQueZuowenResultActivity) getActivity();
        mQuestionExamPaperAndAnswerBase = mQueZuowenResultActivity.getQuestionExamPaperAndAnswerBase();
        mOrder = mQueZuowenResultActivity.getOrder();
        mOptionsWithKey = mQuestionExamPaperAndAnswerBase.getOptionsWithKey();
        mQuestionExamPaperStuAnswerList = mQuestionExamPaperAndAnswerBase.getQuestionExamPaperStuAnswerList();
        // A type outside the four handled cases builds no lists or adapters, and onCheckedChanged
        // then does nothing.
        FileterType(mQuestionExamPaperAndAnswerBase.getType());
    }

    private void initpercentFormat() {
        mPercentFormat = NumberFormat.getPercentInstance();//获取格式化对象
        mPercentFormat.setMaximumFractionDigits(0);//设置小数点后面保留几位
        mPercentFormat.setMaximumIntegerDigits(3);//设置最大整数位为3
        // Since this minimum exceeds the maximum of 0 set above, NumberFormat raises the maximum
        // to 1, so every value prints with exactly one decimal; for example, 0.756 becomes 75.6%.
        mPercentFormat.setMinimumFractionDigits(1);//设置最小保留小数点后面保留几位
        mPercentFormat.setMinimumIntegerDigits(1);//设置保留整数位为1
    }

    private void FileterType(String type) {
        // The score is truncated to an int, so 59.5 becomes 59, and 0 is treated as missing so
        // that the type's default full score is used instead.
        int score = (int) mQuestionExamPaperAndAnswerBase.getScore();
        switch (type) {
            case "06"://语文作文
                tvQueTitle.setText("题号 :" + mOrder + "  语文作文");
                // Example: a score of 0 gives a full score of 60, while a score of 50 keeps 50.
                initansheetZuowenData(score == 0 ? 60 : score);
                break;
            case "zuowen_cn"://语文作文
                tvQueTitle.setText("题号 :" + mOrder + "  语文作文");
                // This type ignores the question's own score and always uses 60.
                initansheetZuowenData(60);
                break;
            case "zuowen_en":
                tvQueTitle.setText("题号 :" + mOrder + "  英语作文");
                // This type ignores the question's own score and always uses 15.
                initansheetZuowenData(15);
                break;
            case "07"://英语作文
                tvQueTitle.setText("题号 :" + mOrder + "  英语作文");
                initansheetZuowenData(score == 0 ? 15 : score);
                break;
        }
    }

    /**
     * Rebuilds the four band lists from scratch on each call, so repeated calls do not accumulate
     * duplicates. allScore is never 0 on the paths from FileterType, which keeps the ratio below
     * finite. The answer list must be non-null.
     */
    private void initansheetZuowenData(int allScore) {//满分
        goodAnswer = new ArrayList<>();
        sosoAnswer = new ArrayList<>();
        badAnswer = new ArrayList<>();
        otherAnswer = new ArrayList<>();
        //需要根据分数分档，若是没有标准答案则使用“其他”
        for (int i = 0; i < mQuestionExamPaperStuAnswerList.size(); i++) {
            QuestionExamPaperStuAnswer questionExamPaperStuAnswer = mQuestionExamPaperStuAnswerList.get(i);
            float gotScore = questionExamPaperStuAnswer.getGotScore();//得分
            String answer = questionExamPaperStuAnswer.getAnswer();//作文结果
            if (null != questionExamPaperStuAnswer.getRight()) {//有标准答案的情况
                // gotScore / allScore is computed in float and then widened, so 54 of 60 gives 0.9
                // (good), 42 gives 0.7 (medium) and 30 gives 0.5 (bad); values on a band edge are
                // compared with float rounding.
                double p = gotScore / allScore;
                if (p > 0.8) {
                    goodAnswer.add(questionExamPaperStuAnswer);//好
                } else if (0.8 >= p && p > 0.6) {
                    sosoAnswer.add(questionExamPaperStuAnswer);//中等
                } else if (0.6 > p) {
                    badAnswer.add(questionExamPaperStuAnswer);//差
                } else {
                    otherAnswer.add(questionExamPaperStuAnswer);//其他
                }
            } else {
                otherAnswer.add(questionExamPaperStuAnswer);//其他
            }
        }
        // The same view group is handed to all five adapters.
        ViewGroup viewGroup = getViewGroup();
        // The all-answers adapter gets the unsorted answer list, so its rows follow that list's
        // order.
        mQueZuowenAdapter = new QueZuowenAdapter(getContext(), mQuestionExamPaperStuAnswerList, mPercentFormat, allScore, viewGroup);//总的所有答案
        mGoodAdapter = new QueZuowenAdapter(getContext(), goodAnswer, mPercentFormat, allScore, viewGroup);//好
        mSosoAdapter = new QueZuowenAdapter(getContext(), sosoAnswer, mPercentFormat, allScore, viewGroup);//中等
        mBadAdapter = new QueZuowenAdapter(getContext(), badAnswer, mPercentFormat, allScore, viewGroup);//差
        mOtherAdapter = new QueZuowenAdapter(getContext(), otherAnswer, mPercentFormat, allScore, viewGroup);//其他
        // The full list is shown first; the band adapters are attached only by onCheckedChanged.
        lvZuowen.setAdapter(mQueZuowenAdapter);
    }

    /**
     * These band adapters and lists stay null until initansheetZuowenData runs, which happens only
     * for the four handled question types.
     */
    private QueZuowenAdapter mGoodAdapter;
    private QueZuowenAdapter mSosoAdapter;
    private QueZuowenAdapter mBadAdapter;
    private QueZuowenAdapter mOtherAdapter;
    List<QuestionExamPaperStuAnswer> goodAnswer;
    List<QuestionExamPaperStuAnswer> sosoAnswer;
    List<QuestionExamPaperStuAnswer> badAnswer;
    List<QuestionExamPaperStuAnswer> otherAnswer;

    @Override
    public void initData() {
        initListener();
    }

    private void initListener() {
        // Only check changes trigger a swap; the initial adapter is set directly in
        // initansheetZuowenData.
        rgStuModel.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // mQueZuowenAdapter is created together with the band lists and adapters, so this single
        // check keeps the cases below from calling size() on null lists.
        if (mQueZuowenAdapter == null) {
            return;
        }
        switch (checkedId) {
            case R.id.rb_all:
                // Each case follows the same pattern. An empty list shows its message in
                // tvContent, hides the list and breaks out of the switch early. Otherwise the
                // message is hidden and the band's adapter replaces the current one.
                if (mQuestionExamPaperStuAnswerList.size() < 1) {
                    tvContent.setText("暂无所有作文");
                    tvContent.setVisibility(View.VISIBLE);
                    lvZuowen.setVisibility(View.GONE);
                    break;
                }
                tvContent.setVisibility(View.GONE);
                lvZuowen.setVisibility(View.VISIBLE);
                if (mQueZuowenAdapter != null)
                    lvZuowen.setAdapter(mQueZuowenAdapter);
                break;
            case R.id.rb_good:
                if (goodAnswer.size() < 1) {
                    tvContent.setText("暂无优秀作文");
                    tvContent.setVisibility(View.VISIBLE);
                    lvZuowen.setVisibility(View.GONE);
                    break;
                }
                tvContent.setVisibility(View.GONE);
                lvZuowen.setVisibility(View.VISIBLE);
                if (mGoodAdapter != null)
                    lvZuowen.setAdapter(mGoodAdapter);
                break;
            case R.id.rb_soso:
                if (sosoAnswer.size() < 1) {
                    tvContent.setText("暂无中等作文");
                    tvContent.setVisibility(View.VISIBLE);
                    lvZuowen.setVisibility(View.GONE);
                    break;
                }
                tvContent.setVisibility(View.GONE);
                lvZuowen.setVisibility(View.VISIBLE);
                if (mSosoAdapter != null)
                    lvZuowen.setAdapter(mSosoAdapter);
                break;
            case R.id.rb_bad:
                if (badAnswer.size() < 1) {
                    tvContent.setText("暂无差作文");
                    tvContent.setVisibility(View.VISIBLE);
                    lvZuowen.setVisibility(View.GONE);
                    break;
                }
                tvContent.setVisibility(View.GONE);
                lvZuowen.setVisibility(View.VISIBLE);
                if (mBadAdapter != null)
                    lvZuowen.setAdapter(mBadAdapter);
                break;
            case R.id.rb_other:
                if (otherAnswer.size() < 1) {
                    tvContent.setText("暂其他作文");
                    tvContent.setVisibility(View.VISIBLE);
                    lvZuowen.setVisibility(View.GONE);
                    break;
                }
                tvContent.setVisibility(View.GONE);
                lvZuowen.setVisibility(View.VISIBLE);
                if (mOtherAdapter != null)
                    lvZuowen.setAdapter(mOtherAdapter);
                break;
        }

    }
}
