/*
 * Holds one question of a student's paper together with the student's answer, scoring and
 * correctness fields, and the full list of answers. fillFirstAnswer copies the answer fields from
 * the first entry of stuAnswers into this object's own fields, so callers reading getAnswer,
 * getRight or getScoreGot afterwards see that first answer. getTotalScore prefers a score
 * breakdown string over the stored total when one is set.
 */
package com.android.looedu.homework_lib.model;

import com.fenbetia.teamobile.model.ExamPaperQuestionOption;
import com.fenbetia.teamobile.model.QuestionAnswerPojo;

import java.util.List;

/**
 * 学生答案详细信息
 *
 */
public class StuExamPaperQuestionAndAnswer{	

    protected String questionContent;
    protected String questionId;
    protected String type;//题目的类型判断单选、多选等
    protected String answer;
    private List<ExamPaperQuestionOption> options;//学生回答选项
    protected String drawZone;//解析图片
    protected int right;
    protected String rightDetail;
    protected int index;//不是必须字段
    protected int answerType;//0 正常作答后的标准答案，1 查对的答案
    protected float scoreGot;//得分
    protected float totalScore;//总分
    protected float correctRate;//正确率
    protected String parentId;
    protected int order;
    protected String optionType;
    protected String checkContent;
    /**
     * Optional score breakdown read by getTotalScore, either a single integer or integers joined
     * by "|".
     */
    protected String scoreComp;
    protected String remarkId;
    protected int tag;
    protected List<QuestionAnswerPojo>  stuAnswers;
    
    
    public String getQuestionId() {
        return questionId;
    }
    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
    public String getQuestionContent() {
        return questionContent;
    }
    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getAnswer() {
        return answer;
    }
    public void setAnswer(String answer) {
        this.answer = answer;
    }
    public List<ExamPaperQuestionOption> getOptions() {
        return options;
    }
    public void setOptions(List<ExamPaperQuestionOption> options) {
        this.options = options;
    }
    public String getDrawZone() {
        return drawZone;
    }
    public void setDrawZone(String drawZone) {
        this.drawZone = drawZone;
    }
    public int getRight() {
        return right;
    }
    public void setRight(int right) {
        this.right = right;
    }
    public int getIndex() {
        return index;
    }
    public void setIndex(int index) {
        this.index = index;
    }
    public int getAnswerType() {
        return answerType;
    }
    public void setAnswerType(int answerType) {
        this.answerType = answerType;
    }
    public float getScoreGot() {
        return scoreGot;
    }
    public void setScoreGot(float scoreGot) {
        this.scoreGot = scoreGot;
    }
    /**
     * When scoreComp is set, the stored totalScore is ignored. With "|" the string is split and
     * the part at order-1 is parsed, so "2|3|5" with order 2 gives 3.0; without it the whole
     * string is parsed, so "4" gives 4.0. Parts must be whole numbers: "2.5" throws
     * NumberFormatException, and order 0 or past the part count throws
     * ArrayIndexOutOfBoundsException.
     */
    public float getTotalScore() {
        if(scoreComp != null){//分值组成按"|"分隔时，按题序取对应分值
            if(scoreComp.contains("|")){
                // The pipe is escaped because split takes a regular expression, and a bare "|"
                // would split between every character.
                return Integer.parseInt(scoreComp.split("\\|")[order-1]);
            } else {
                return Integer.parseInt(scoreComp);
            }
        } else {
            return totalScore;
        }
    }
    /**
     * Read by getTotalScore only while scoreComp is null.
     */
    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }
    public void setCorrectRate(float correctRate) {
        this.correctRate = correctRate;
    }		
    public float getCorrectRate() {
        return correctRate;
    }
    public String getParentId() {
        return parentId;
    }
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
    public int getOrder() {
        return order;
    }
    public void setOrder(int order) {
        // The order also picks which scoreComp part getTotalScore returns, counting from 1.
        this.order = order;
    }
    public String getOptionType() {
        return optionType;
    }
    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }
    public String getCheckContent() {
        return checkContent;
    }
    public void setCheckContent(String checkContent) {
        this.checkContent = checkContent;
    }
    public String getScoreComp() {
        return scoreComp;
    }
    public void setScoreComp(String scoreComp) {
        this.scoreComp = scoreComp;
    }
    public String getRemarkId() {
        return remarkId;
    }
    public void setRemarkId(String remarkId) {
        this.remarkId = remarkId;
    }
    public int getTag() {
        return tag;
    }
    public void setTag(int tag) {
        this.tag = tag;
    }
    public List<QuestionAnswerPojo> getStuAnswers() {
        return stuAnswers;
    }
    public void setStuAnswers(List<QuestionAnswerPojo> stuAnswers) {
        this.stuAnswers = stuAnswers;
    }
    public String getRightDetail() {
        return rightDetail;
    }
    public void setRightDetail(String rightDetail) {
        this.rightDetail = rightDetail;
    }
    /**
     * Copies right, answer, answerType, scoreGot, checkContent and rightDetail from the first
     * answer only; later entries are ignored and options, totalScore and the other fields are
     * untouched. A null or empty stuAnswers leaves every field as it was.
     */
    public void fillFirstAnswer(){
        if(stuAnswers != null && stuAnswers.size()>0){
            QuestionAnswerPojo firstAnswerPojo = stuAnswers.get(0);
            this.right = firstAnswerPojo.getRight();
            this.answer = firstAnswerPojo.getAnswer();
            this.answerType = firstAnswerPojo.getAnswerType();
            this.scoreGot = firstAnswerPojo.getScoreGot();
            this.checkContent = firstAnswerPojo.getCheckContent();
            this.rightDetail = firstAnswerPojo.getRightDetail();
        }
    }
}
