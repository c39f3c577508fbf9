/*
 * Drives the digital-pen correction screen for one homework. setPresenter reads the homework's
 * result XML into an answer sheet and merges the digital XML on top when that file exists. It also
 * hands the presenter the pen's dots and loads a saved progress string. initView asks the
 * presenter for the students' PDF code info, and updateStuInfo feeds it to initMyData, which
 * starts every student correct on every sub-question and then replays the saved marks. Each later
 * error goes through notifyErrorInfo, and onDestroy writes the adapter's progress back to the
 * middle file for the next visit.
 */
package com.fenbetia.teamobile.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.AnswerSheet;
import com.android.looedu.homework_lib.model.Question;
import com.android.looedu.homework_lib.model.SubQuestion;
import com.android.looedu.homework_lib.util.FileUtil;
import com.android.looedu.homework_lib.util.StringUtil;
import com.android.looedu.homework_lib.util.xmlUtil.PullHelper;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.TeaBaseContents;
import com.fenbetia.teamobile.adapter.AdapterN2CorrectList;
import com.fenbetia.teamobile.model.HomeworkModel;
import com.fenbetia.teamobile.model.StuPdfCodeInfo;
import com.fenbetia.teamobile.model.correct.CorrectQuestionInfo;
import com.fenbetia.teamobile.model.correct.CorrectStuInfo;
import com.fenbetia.teamobile.presenter.N2PenCorrectPresenter;
import com.fenbetia.teamobile.utils.DigitalPenFactory;
import com.fenbetia.teamobile.utils.DigitalPenType;
import com.fenbetia.teamobile.view.N2PenCorrectViewInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class N2PenCorrectActivity extends BaseActivity<N2PenCorrectPresenter> implements N2PenCorrectViewInterface{

    @BindView(R.id.id_back_img)
    public ImageView mBakImg;
    @BindView(R.id.rb_stu_model)
    public RadioButton mStuModel;
    @BindView(R.id.rb_que_model)
    public RadioButton mQuestionModel;
    @BindView(R.id.id_content_list)
    public ListView mList;
    @BindView(R.id.id_stu_mode_header)
    public LinearLayout mStuHeader;
    @BindView(R.id.id_item_mode_header)
    public LinearLayout mQueHeader;
    @BindView(R.id.id_homework_name)
    public TextView mTxtHomeworkName;

    @BindView(R.id.id_high_rate)
    public TextView mHighRate;
    @BindView(R.id.id_low_rate)
    public TextView mLowRate;
    @BindView(R.id.id_ave_rate)
    public TextView mAveRate;

    //题目集合
    private List<SubQuestion> subQuestions = new ArrayList<>();
    //学生试卷PDF编号对象集合
    private List<StuPdfCodeInfo> stuPdfCodeInfos = new ArrayList<>();
    /**
     * Holds both the per-question and per-student lists, switches between them by mode, and
     * computes the right-rate figures and the saved progress string.
     */
    private AdapterN2CorrectList adapterN2CorrectList;

    /**
     * Stays null when the result XML is absent; initMyData then returns early and the adapter is
     * never filled.
     */
    private AnswerSheet answerSheet;
    /**
     * Reused for both XML files, so after setPresenter it holds the path of the digital file.
     */
    private String xmlPath;
    private HomeworkModel mHomeworkModel;

    private DigitalPenFactory mPenClient;

    /**
     * Uses mTxtHomeworkName and mList, so the views must already be bound when this runs; the
     * homework extra must also be present or the first getter call fails.
     */
    @Override
    public void setPresenter() {
        presenter=new N2PenCorrectPresenter(this);
        mHomeworkModel = (HomeworkModel) getIntent().getSerializableExtra("extra_homework_model");
        mPenClient = DigitalPenFactory.getInstance(DigitalPenType.getType(mHomeworkModel.getCommentType()));

        // Built from the class's correction directory plus the homework id, e.g. id "h1" gives
        // "<dir>h1_result.xml".
        xmlPath = TeaBaseContents.getN2PenCorrectDir(mHomeworkModel.getHomework_class_id())+ mHomeworkModel.getHomework_id() + "_result.xml";
        File xmlFile = new File(xmlPath);
        if (xmlFile.exists()) {
            answerSheet = PullHelper.getInstance().read(xmlFile, mHomeworkModel.getHomework_id(), mHomeworkModel.getHomework_class_id());
        }

        // Read after the result file because updateAnswersheet takes the sheet built from it and
        // returns the merged sheet.
        xmlPath = TeaBaseContents.getN2PenCorrectDir(mHomeworkModel.getHomework_class_id())+ mHomeworkModel.getHomework_id() + "_digital.xml";
        xmlFile = new File(xmlPath);
        if (xmlFile.exists()) {
            answerSheet =  PullHelper.getInstance().updateAnswersheet(xmlFile,answerSheet);
        }

        mTxtHomeworkName.setText(mHomeworkModel.getHomework_name());
        // 添加接收点阵的监听器
        mPenClient.setDotReceiveListener(presenter);
        presenter.setmHomeworkModel(mHomeworkModel);
        adapterN2CorrectList = new AdapterN2CorrectList(this);
        mList.setAdapter(adapterN2CorrectList);
        // Passed after both XML reads, so the presenter sees the merged sheet.
        presenter.setAnswerSheet(answerSheet);
        //读取中间作业信息
        String middleFilePath = getMiddleFilePath();
        if (new File(middleFilePath).exists()) {
            String middleInfo = (String) FileUtil.readFileToSerializableInfo(middleFilePath);
            adapterN2CorrectList.setMiddleResult(middleInfo);
        }
    }

    @Override
    public void initView() {
        // The student list comes back through updateStuInfo, which builds the lists.
        presenter.getStuPdfCodeInfo();
    }

    /**
     * Appends to the students kept from earlier calls instead of replacing them, then rebuilds
     * both lists.
     */
    @Override
    public void updateStuInfo(List<StuPdfCodeInfo> stuPdfCodeInfos) {
        for (StuPdfCodeInfo info : stuPdfCodeInfos) {
            this.stuPdfCodeInfos.add(info);
        }
        initMyData();
    }

    public void initMyData() {
        List<CorrectQuestionInfo> correctQuestionInfos = new ArrayList<>();
        if (answerSheet == null) {
            return;
        }

        // subQuestions also keeps growing across calls, since it is never cleared.
        for (Question question : answerSheet.getQuestion()) {
            for (SubQuestion subQuestion : question.getSub_questions()) {
                subQuestions.add(subQuestion);
                CorrectQuestionInfo correctQuestionInfo = new CorrectQuestionInfo();
                // Integer.valueOf throws NumberFormatException if an order is not numeric.
                correctQuestionInfo.setParentPosition(Integer.valueOf(question.getOrder()));
                correctQuestionInfo.setPosition(Integer.valueOf(subQuestion.getOrder()));
                // The key is question id, "-", and sub-question order, e.g. id "Q7" with order "2"
                // gives "Q7-2". The per-student loop builds the same keys, so both lists name the
                // same sub-questions.
                correctQuestionInfo.setqId(question.getId() + "-" + subQuestion.getOrder());
                //不设为标准答案
                correctQuestionInfo.setBestAnswer(false);
                //设置错误学生集合为空
                correctQuestionInfo.setWrongStuIds(new ArrayList<>());
                //设置全班答对
                List<String> correctStuIds = new ArrayList<>();
                for (StuPdfCodeInfo codeInfo : stuPdfCodeInfos) {
                    correctStuIds.add(codeInfo.getStudentId());
                }
                correctQuestionInfo.setCorrectStuIds(correctStuIds);
                correctQuestionInfos.add(correctQuestionInfo);
            }
        }
        // Every student starts with all sub-question keys correct and none wrong, mirroring the
        // per-question defaults above.
        List<CorrectStuInfo> correctStuInfos = new ArrayList<>();
        for (StuPdfCodeInfo codeInfo : stuPdfCodeInfos) {
            CorrectStuInfo correctStuInfo = new CorrectStuInfo();
            correctStuInfo.setUserId(codeInfo.getStudentId());
            correctStuInfo.setUserName(codeInfo.getStudentName());
            correctStuInfo.setBestAnswer(false);
            List<String> correctQIds = new ArrayList<String>();
            for (Question question : answerSheet.getQuestion()) {
                for (SubQuestion subQuestion : question.getSub_questions()) {
                    correctQIds.add(question.getId() + "-" + subQuestion.getOrder());
                }
            }
            correctStuInfo.setCorrectQIds(correctQIds);
            correctStuInfo.setWrongQIds(new ArrayList<>());
            correctStuInfos.add(correctStuInfo);
        }

        adapterN2CorrectList.setCorrectQuestionInfos(correctQuestionInfos);
        adapterN2CorrectList.setCorrectStuInfos(correctStuInfos);
        //设置数据源，直接恢复前一次作业内容
        String middleResult = adapterN2CorrectList.getMiddleResult();
        if (!StringUtil.isAllNullOrEmpty(middleResult)) {
            // "[|]" is a character class, because a bare "|" would be regex alternation and split
            // between every character.
            String[] split = middleResult.split("[|]");
            for (int i = 0; i < split.length; i++) {
                String item = split[i];
                if (!StringUtil.isAllNullOrEmpty(item)) {
                    String[] split1 = item.split(":");
                    String stringAt = split1[0];
                    String stringAt2 = split1[1];
                    adapterN2CorrectList.notifyErrorInfo(stringAt, stringAt2, false);
                }
            }
            // A single refresh after all entries are replayed, each of which was applied with the
            // false flag.
            adapterN2CorrectList.notifyDataSetChanged();
        }

        // Runs even when nothing was restored, so the rate labels show the all-correct starting
        // state.
        updateRightRateInfo();
    }

    /**
     * Marks the error in the adapter, scrolls to the row the adapter reports for it, then
     * refreshes the rate labels.
     */
    @Override
    public void notifyErrorInfo(String dotTime,String stuId) {
        adapterN2CorrectList.notifyErrorInfo(dotTime,stuId);
        int errorPosition = adapterN2CorrectList.getErrorPosition(dotTime,stuId);
        mList.smoothScrollToPosition(errorPosition);
        updateRightRateInfo();
    }

    /**
     * The path holds the class directory plus a fixed name, with no homework id in it.
     */
    public String getMiddleFilePath() {
        return TeaBaseContents.getN2PenCorrectDir(mHomeworkModel.getHomework_class_id()) + "middle_result";
    }


    @Override
    protected void onPause() {
        super.onPause();
    }



    /**
     * Each rate is cut to a whole number with intValue, so a floating 87.9 shows as 87 in the
     * formatted string.
     */
    public void updateRightRateInfo(){
        String highRateText = String.format(getResources().getString(R.string.high_right_rate), "" + adapterN2CorrectList.getMaxRightRate().intValue());
        mHighRate.setText(highRateText);
        String lowRateText = String.format(getResources().getString(R.string.low_right_rate), "" + adapterN2CorrectList.getMinRightRate().intValue());
        mLowRate.setText(lowRateText);
        String aveRateText = String.format(getResources().getString(R.string.ave_right_rate), "" + adapterN2CorrectList.getAveRightRate().intValue());
        mAveRate.setText(aveRateText);

    }

    /**
     * Saves the progress before super.onDestroy; the old file is deleted first so the write
     * replaces it.
     */
    @Override
    protected void onDestroy() {
        String unicode1 = adapterN2CorrectList.computeMiddleResult();
        String middleFilePath = getMiddleFilePath();
        File file = new File(middleFilePath);
        if (file.exists()) {
            file.delete();
        }
        FileUtil.writeSerializableInfoToFile(unicode1, middleFilePath);
        super.onDestroy();
    }

    /**
     * Switching mode swaps which header is visible and recomputes the rates, since the adapter's
     * mode has changed. The two order buttons only reorder the list and leave the rates unchanged.
     */
    @OnClick({R.id.id_back_img,R.id.rb_stu_model,R.id.rb_que_model,R.id.id_order_correct,R.id.id_order_num})
    public void onClick(View v) {
        if (v.getId() ==R.id.id_back_img) {
             onBackPressed();
        }else if(v.getId() ==R.id.rb_stu_model){
            adapterN2CorrectList.setMode(AdapterN2CorrectList.MODE_STU);
            mStuHeader.setVisibility(View.VISIBLE);
            mQueHeader.setVisibility(View.GONE);
            updateRightRateInfo();

        }else if(v.getId() ==R.id.rb_que_model){
            adapterN2CorrectList.setMode(AdapterN2CorrectList.MODE_QUE);
            mStuHeader.setVisibility(View.GONE);
            mQueHeader.setVisibility(View.VISIBLE);
            updateRightRateInfo();
        }else if(v.getId() ==R.id.id_order_correct){
            adapterN2CorrectList.reOrder(AdapterN2CorrectList.ORDER_CORRECT);
        }else if(v.getId() ==R.id.id_order_num){
            adapterN2CorrectList.reOrder(AdapterN2CorrectList.ORDER_NUM);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_n2pen_correct;
    }

    /**
     * Left empty, so no title-bar setup happens beyond what the layout provides.
     */
    @Override
    public void initTitlelBar() {

    }

}
