/*
 * Shows the statistics header for one exam question: its number and type, the correct answer, how
 * many students chose each option, and the class correct rate. Construction inflates the layout
 * into this view and binds its children. setQuestion then decodes the answer key and each
 * student's answer from bit-masks through getOptionStr, and picks which labels to show by question
 * type. The bound views exist before setQuestion can be called, because every constructor inflates
 * and binds them.
 */
package com.fenbetia.teamobile.component;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.BaseContents;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.ExamPaperQuestionOptionWithAnswer;
import com.fenbetia.teamobile.model.QuestionExamPaperAndAnswerBase;
import com.fenbetia.teamobile.model.QuestionExamPaperStuAnswer;

import java.util.List;

/**
 * 各题型统计
 */
public class ExamReviewHeader extends LinearLayout {

    /**
     * The last question passed to setQuestion, kept even when null and returned by getQuestion.
     */
    private QuestionExamPaperAndAnswerBase question;
    @BindView(R.id.queNoType)
    TextView mQueNoType;
    @BindView(R.id.rightAnswer)
    TextView mRightAnswer;
    @BindView(R.id.staticInfo)
    TextView mStaticInfo;
    @BindView(R.id.rightRate)
    TextView mRightRate;
    @BindView(R.id.staticContent)
    LinearLayout mStaticContent;

    public QuestionExamPaperAndAnswerBase getQuestion() {
        return question;
    }

    public ExamReviewHeader(Context context) {
        this(context, null);
    }

    public ExamReviewHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so the layout is inflated and bound whichever one the framework
     * or code uses.
     */
    public ExamReviewHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater =  LayoutInflater.from(context);
        // Attaching to this LinearLayout makes the inflated content a child of this view, which
        // ButterKnife then searches for the ids.
        View contentView = inflater.inflate(R.layout.exam_review_view,this,true);
        ButterKnife.bind(this,contentView);
    }

    /**
     * A null question is stored but leaves every label with its previous text and visibility.
     */
    public void setQuestion(QuestionExamPaperAndAnswerBase question) {
        this.question = question;
        if (null != question) {
            String queNo = question.getQuestionNumber();
            String queType = question.getType();

            List<ExamPaperQuestionOptionWithAnswer> answers = question.getOptionsWithKey();
            //标准答案（按选项位置编码的位掩码）
            int correctAnswer = 0;
            // Option k adds bit k when its isAnswer flag is the string "1"; for example, keys at
            // options 0 and 2 give 1 + 4 = 5, which getOptionStr turns into "AC".
            if(null != answers && answers.size() > 0){
                for (int k = 0; k < answers.size(); k++) {
                    if ("1".equals(answers.get(k).getIsAnswer())) {
                        correctAnswer += 1 << k;
                    }
                }
            }
            //选择：ABCD 判断：对  错
            String typeName = "";
            String rightAnswerStr="";
            String stasResult="";
            int countA=0,countB=0,countC=0,countD=0,countOther=0;
            int queRight = question.getRightCount();
            int queWrong =question.getWrongCount();
            float correctRate = question.getCorrectRate();
            if(BaseContents.isObjectQuestion(queType)){
                //各人答题信息
                List<QuestionExamPaperStuAnswer> answerList = question.getQuestionExamPaperStuAnswerList();
                String stuAnswer = "";
                if(null != answerList && answerList.size() > 0){
                    // Each student's answer is a decimal bit-mask string whose letters are
                    // appended to one combined string, so a multi-choice answer "3" adds "AB" and
                    // counts once for A and once for B.
                    for (int i=0;i<answerList.size();i      ++){
                        String student = answerList.get(i).getAnswer();
                        if(!TextUtils.isEmpty(student)){
                            // A non-numeric answer and a blank answer both count as other; an
                            // answer that parses to 0 or -1 adds no letter and so lands in no
                            // count.
                            try{
                                int answer = Integer.parseInt(student);
                                stuAnswer += getOptionStr(answer);
                            }catch (Exception e){
                                e.printStackTrace();
                                //填错答案后会抛出异常，否则正常
                                countOther += 1;
                            }
                        }else{
                            countOther += 1;
                        }
                    }
                    // Each count is how many of that letter the combined string loses when they
                    // are removed; for "AABC", removing A shortens it from 4 to 2, so countA is 2.
                    countA = Math.max(stuAnswer.length()-stuAnswer.replaceAll("A","").length(),0);
                    countB = Math.max(stuAnswer.length()-stuAnswer.replaceAll("B","").length(),0);
                    countC = Math.max(stuAnswer.length()-stuAnswer.replaceAll("C","").length(),0);
                    countD = Math.max(stuAnswer.length()-stuAnswer.replaceAll("D","").length(),0);
                }
            }
            // A type matching none of these branches keeps an empty type name and leaves the
            // answer and rate labels with their previous visibility.
            if (BaseContents.isQuesChoice(queType)) {
                typeName = "单选题";
                rightAnswerStr = getOptionStr(correctAnswer);
                mRightAnswer.setVisibility(VISIBLE);
                mRightRate.setVisibility(GONE);
                stasResult = String.format("统计结果：选A %d人| 选B %d人| 选C %d人| 选D %d人| 其他 %d人|"
                        ,countA,countB,countC,countD,countOther);

            } else if (BaseContents.isQuesMultiChoice(queType)) {
                typeName = "多选题";
                rightAnswerStr = getOptionStr(correctAnswer);
                mRightAnswer.setVisibility(VISIBLE);
                mRightRate.setVisibility(GONE);
                stasResult = String.format("统计结果：选A %d人| 选B %d人| 选C %d人| 选D %d人| 其他 %d人|"
                        ,countA,countB,countC,countD,countOther);

            } else if (BaseContents.isQuesDetermine(queType)) {
                typeName = "判断题";
                // For true/false, bit 0 means true and bit 1 means false, so masks 1 and 2 give a
                // label, while 0 (no key) and 3 (both flagged) leave it empty.
                if(correctAnswer != 0 && correctAnswer != 3 ){
                    rightAnswerStr = correctAnswer == 1 ? "对" : "错";
                }
                mRightAnswer.setVisibility(VISIBLE);
                mRightRate.setVisibility(GONE);
                // The true and false tallies reuse the A and B letter counts, matching option
                // positions 0 and 1.
                stasResult = String.format("统计结果：对 %d人| 错 %d人| 其他 %d人|"
                        ,countA,countB,countOther);

            } else if (BaseContents.isQuesWriteCN(queType)
                    ||BaseContents.isQuesWriteEN(queType)) {
                typeName = "作文题";
                mRightAnswer.setVisibility(View.INVISIBLE);
                mRightRate.setVisibility(GONE);
            } else if (BaseContents.isQuesAnswer(queType)) {
                typeName = "简答/计算";
                mRightAnswer.setVisibility(View.INVISIBLE);
                mRightRate.setVisibility(VISIBLE);
                stasResult = String.format("答对：%d人          答错：%d人"
                        ,queRight,queWrong);

            } else if (BaseContents.isFillQuestion(queType)) {
                typeName = "填空题";
                mRightAnswer.setVisibility(View.INVISIBLE);
                mRightRate.setVisibility(VISIBLE);
                stasResult = String.format("答对：%d人          答错：%d人"
                        ,queRight,queWrong);
            }
            if (BaseContents.isQuesWriteCN(queType)
                    ||BaseContents.isQuesWriteEN(queType)) {
                // INVISIBLE rather than GONE keeps the statistics area's space in the layout for
                // writing questions.
                mStaticContent.setVisibility(View.INVISIBLE);
            }else{
                mStaticContent.setVisibility(VISIBLE);
            }
            //赋值
            mQueNoType.setText(String.format("题号：%s   %s",queNo,typeName));
            mRightAnswer.setText(String.format("正确答案：%s",rightAnswerStr));
            mStaticInfo.setText(stasResult);
            // The rate is a fraction scaled to a percentage with one decimal, so 0.857 shows as
            // 85.7%; it is set for every type, even when the label is hidden.
            mRightRate.setText(String.format("班级正确率：%.1f%%", correctRate * 100));
        }
    }
    /**
     * Maps bits 0 to 25 to letters A to Z, lowest bit first, so 6 becomes "BC"; 0 and -1 return an
     * empty string, and higher bits add nothing.
     */
    private String getOptionStr(int answerInt) {
        String answer = "";
        if (answerInt != 0&&answerInt != -1) {
            for (int j = 0; j < 26; j++) {
                char c = (char) ('A' + j);
                String s = String.valueOf(c);
                int k = 1 << j;
                if ((answerInt & k) == k) {
                    answer += s;
                }
            }
        }
        return answer;
    }
}
