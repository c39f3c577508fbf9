/*
 * Shows how every student answered one question and lets the user filter the answers by result.
 * initData reads the question from the Intent and sorts its student answers into right, wrong and
 * unjudged lists, filling the counts and correct-rate labels as it goes. It then fills the list
 * view with the full answer list. Each radio button swaps the adapter's data to one of those lists
 * and shows a no-students label when that list is empty. No presenter is used; all state sits in
 * fields filled once in initData.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.SingleQueDeatailAdapter;
import com.fenbetia.teamobile.model.QuestionExamPaperAndAnswerBase;
import com.fenbetia.teamobile.model.QuestionExamPaperStuAnswer;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class EveryQueDeatailActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener
 {

    @BindView(R.id.id_back_img)
    ImageView idBackImg;
    @BindView(R.id.id_title_txt)
    TextView idTitleTxt;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.id_title_right_btn)
    ImageView idTitleRightBtn;
    @BindView(R.id.id_title_right_desc)
    TextView idTitleRightDesc;
    @BindView(R.id.rl_right)
    LinearLayout rlRight;
    @BindView(R.id.ll_title_bar_content)
    LinearLayout llTitleBarContent;
    @BindView(R.id.tv_que_order)
    TextView tvQueOrder;
    @BindView(R.id.rg_stu_model)
    RadioGroup rgStuModel;
    @BindView(R.id.rb_right)
    RadioButton rbRight;
    @BindView(R.id.rb_error)
    RadioButton rbError;
    @BindView(R.id.rb_other)
    RadioButton rbOther;
    @BindView(R.id.tv_right_num)
    TextView tvRightNum;//正确数量
    @BindView(R.id.tv_error_num)
    TextView tvErrorNum;//错误数量
    @BindView(R.id.rb_all)
    RadioButton rbAll;//单题显示所有学生
    @BindView(R.id.tv_right_rate)
    TextView tvRightRate; //正确率
    @BindView(R.id.lv_every_que)
    ListView lvEveryQue;
    @BindView(R.id.tv_stu_num)
    TextView tvStuNum;//该分类下无学生

//每个题的详细数据
    private QuestionExamPaperAndAnswerBase mQuestionExamPaperAndAnswerBase;
    //所有学生答案
    private List<QuestionExamPaperStuAnswer> mQuestionExamPaperStuAnswerList;
    //显示学生答案内容列表
    private List<QuestionExamPaperStuAnswer> mQuestionExamPaperStuAnswerList1;
    //所有答对的学生答案
    private List<QuestionExamPaperStuAnswer> mRightAnswerList;

    //所有答错的学生答案
    private List<QuestionExamPaperStuAnswer> mErrorAnswerList;
    //未判对错的学生答案
    private List<QuestionExamPaperStuAnswer> mOtherAnswerList;
    //所有学生答案(按答对、答错、其他排列)
    private List<QuestionExamPaperStuAnswer> mAllAnswerList;
    private NumberFormat mPercentFormat;
    //学生答案内容填充适配器
    private SingleQueDeatailAdapter mSingleQueDeatailAdapter;


    @Override
    public int getLayout() {
        return R.layout.activity_everyquedeatail;
    }

    /**
     * Left empty because this screen works without a presenter.
     */
    @Override
    public void setPresenter() {

    }

    @Override
    public void initView() {
        initTitle();
    }

    private void initTitle() {
        idTitleTxt.setText("返回");
        tvCenter.setText("答题详情");
        // INVISIBLE, unlike GONE, keeps the right area's space in the title bar.
        rlRight.setVisibility(View.INVISIBLE);

    }

    @Override
    public void initData() {
        super.initData();
        //初始化百分比
        initpercentFormat();

        // The percent formatter is created first because filtData, through initSingletypeData,
        // formats the correct rate with it.
        Intent intent = getIntent();
        // The caller must put this extra in the Intent, since filtData reads from it straight
        // away.
        mQuestionExamPaperAndAnswerBase = (QuestionExamPaperAndAnswerBase) intent.getSerializableExtra("extra_single_que_detail");

       //过滤数据到内存
        filtData(mQuestionExamPaperAndAnswerBase);

        //题号
        String questionPostion = intent.getStringExtra("extra_single_que_postion");
        tvQueOrder.setText("题号 : " + questionPostion);
        initListener();
        //答题情况列表

        mQuestionExamPaperStuAnswerList1 = mQuestionExamPaperAndAnswerBase.getQuestionExamPaperStuAnswerList();

        // The list starts with every answer in the order the question holds them, not in the
        // right, wrong, other order of mAllAnswerList.
        mSingleQueDeatailAdapter = new SingleQueDeatailAdapter(this, mQuestionExamPaperStuAnswerList1);
        lvEveryQue.setAdapter(mSingleQueDeatailAdapter);

    }

    private void initListener() {
        rgStuModel.setOnCheckedChangeListener(this);
    }

    /**
     *作用:将数据过滤到内存
     *
     */
    private void filtData(QuestionExamPaperAndAnswerBase mQuestionExamPaperAndAnswerBase) {
        mQuestionExamPaperStuAnswerList = mQuestionExamPaperAndAnswerBase.getQuestionExamPaperStuAnswerList();
        initSingletypeData(mQuestionExamPaperStuAnswerList);
    }
    /**
     * Rebuilds all four lists from scratch and writes the right and wrong counts and the correct
     * rate to their labels. The loop is a single pass, so each answer lands in at most one of the
     * three result lists.
     */
    private void initSingletypeData(List<QuestionExamPaperStuAnswer> mQuestionExamPaperStuAnswerList) {
        mAllAnswerList = new ArrayList<>();
        mRightAnswerList = new ArrayList<>();
        mErrorAnswerList = new ArrayList<>();
        mOtherAnswerList = new ArrayList<>();
        int rightNum=0;
        int errorNum=0;
        for (int j = 0; j < mQuestionExamPaperStuAnswerList.size(); j++) {
            String rightAnswer = mQuestionExamPaperStuAnswerList.get(j).getRight();
           QuestionExamPaperStuAnswer  getAnswerBean  = mQuestionExamPaperStuAnswerList.get(j);
            // A null right flag marks the answer as not yet judged and sends it to the other list.
            if (rightAnswer != null) {
                // The flag is parsed as an int, so a non-numeric string throws here; values other
                // than 0 and 1 go into no list and are not counted.
                int rightFlag = Integer.parseInt(rightAnswer);
                if (rightFlag == 0) {//错的
                    //将错误的学生放进一个集合
                    mErrorAnswerList.add(getAnswerBean);
                    errorNum+= 1;
                } else if (rightFlag == 1) {//对的
                    //将正确的学生放进集合
                    mRightAnswerList.add(getAnswerBean);
                    rightNum+=1;
                }
            } else {
                mOtherAnswerList.add(getAnswerBean);
            }
        }
        // mAllAnswerList keeps the order right, wrong, then other, e.g. answers R1, W1, R2, O1
        // become R1, R2, W1, O1.
        mAllAnswerList.addAll(mRightAnswerList);
        mAllAnswerList.addAll(mErrorAnswerList);
        mAllAnswerList.addAll(mOtherAnswerList);
        tvRightNum.setText("答对 :"+rightNum+"个");
        tvErrorNum.setText("答错 :"+errorNum+"个");
        //计算正确率
        if(errorNum==0&&rightNum==0){
            // With no judged answers, a fixed 0.0% is written instead of dividing by zero.
            tvRightRate.setText("正确率 : 0.0% ");
        }else{
            // Unjudged answers are left out of the rate: 3 right, 1 wrong and 2 unjudged give 3 /
            // 4 = 0.75.
            float ratePercent = rightNum / ((rightNum+errorNum)*1.0f);
            // The percent instance multiplies by 100, and with minimum and maximum fraction digits
            // both 1 it always prints one decimal, e.g. 0.75 shows as 75.0% and 1/3 as 33.3%.
            tvRightRate.setText("正确率 : "+ mPercentFormat.format(ratePercent));
        }

    }

    /**
     * Tapping either the back image or the title text finishes the activity.
     */
    @OnClick({R.id.id_back_img, R.id.id_title_txt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                finish();
                break;
            case R.id.id_title_txt:
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_all:
                mSingleQueDeatailAdapter.reoderData(mQuestionExamPaperStuAnswerList);
                if (mQuestionExamPaperStuAnswerList == null || mQuestionExamPaperStuAnswerList.size() < 1) {
                    tvStuNum.setVisibility(View.VISIBLE);
                    tvStuNum.setText("暂无学生");
                } else {
                    tvStuNum.setVisibility(View.GONE);
                }
                break;
            case R.id.rb_right:
                mSingleQueDeatailAdapter.reoderData(mRightAnswerList);
                if (mRightAnswerList == null || mRightAnswerList.size() < 1) {
                    tvStuNum.setVisibility(View.VISIBLE);
                    tvStuNum.setText("暂无答对学生");
                } else {
                    tvStuNum.setVisibility(View.GONE);
                }
                break;
            case R.id.rb_error:
                mSingleQueDeatailAdapter.reoderData(mErrorAnswerList);
                if (mErrorAnswerList == null || mErrorAnswerList.size() < 1) {
                    tvStuNum.setVisibility(View.VISIBLE);
                    tvStuNum.setText("暂无答错学生");
                } else {
                    tvStuNum.setVisibility(View.GONE);
                }
                break;
            // Holds answers with a null right flag; answers with any other unexpected flag value
            // appear only under rb_all.
            case R.id.rb_other:
                mSingleQueDeatailAdapter.reoderData(mOtherAnswerList);
                if (mOtherAnswerList == null || mOtherAnswerList.size() < 1) {
                    tvStuNum.setVisibility(View.VISIBLE);
                    tvStuNum.setText("暂无学生");
                } else {
                    tvStuNum.setVisibility(View.GONE);
                }
                break;
        }

    }
    /**
     * 作用:初始化百分比
     */
    private void initpercentFormat() {
        //百分比构造
        mPercentFormat = NumberFormat.getPercentInstance();
        //最大小数为1位
        mPercentFormat.setMaximumFractionDigits(1);
        //最大整数为3位
        mPercentFormat.setMaximumIntegerDigits(3);
        //最小小数为1位
        mPercentFormat.setMinimumFractionDigits(1);
        //最小整数为1位
        mPercentFormat.setMinimumIntegerDigits(1);
    }
}
