/*
 * Serializable record of one question as one student answered it: content, options, the student's
 * answer, marks, teacher remarks and a list of raw answer entries. The answer data lives in two
 * places: the flat fields right, answer, answerType, scoreGot, checkContent and rightDetail, and
 * the stuAnswers list. fillFirstAnswer copies the first list entry into the flat fields, so
 * callers that receive only the list call it before reading them. Two getters compute rather than
 * return the field: getScoreGot passes the value through NumberUtils.formartFloat, and
 * getTotalScore prefers scoreComp over totalScore.
 */
package com.fenbetia.teamobile.model;

import com.fenbetia.teamobile.utils.NumberUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 学生试卷答题情况，包括学生答案
 */
public class StuExamPaperQuestionAndAnswer implements Serializable {
    protected String questionId;//题目ID
    protected String questionContent;//题干
    protected String type;//答题类型
    protected String optionType;
    protected String answer;//答案
    private List<ExamPaperQuestionOption> options;//选项
    protected String drawZone;//画图界面
    protected int right;//正确
    protected int index;//排序
    /**
     * A 1-based position that getTotalScore uses to pick this question's entry out of a
     * pipe-separated scoreComp.
     */
    protected int order;
    protected int answerType;//答案类型
    protected float scoreGot;//该题得分
    protected float totalScore;//该题总分
    protected float correctRate;//正确率

    protected String parentId;//父问题ID

    protected String checkContent;//批阅内容
    /**
     * Either one integer or integers joined by "|"; while it is non-null it overrides totalScore
     * in getTotalScore.
     */
    protected String scoreComp;//具体每题分数比例
    protected String remarkId;//老师评语id
    protected int tag;//老师评语标签
    protected List<QuestionAnswerPojo> stuAnswers;//学生答题情况
    protected String rightDetail;//答对情况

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
        // Calls NumberUtils.formartFloat with 1 as the second argument, so this may return a
        // different value than setScoreGot stored.
        return NumberUtils.formartFloat(scoreGot,1);
    }

    public void setScoreGot(float scoreGot) {
        this.scoreGot = scoreGot;
    }

    public float getTotalScore() {
        // With scoreComp "2|3|5" and order 2, the split gives ["2","3","5"] and index 1 yields
        // 3.0; with "4" it yields 4.0. The stored totalScore is returned only when scoreComp is
        // null.
        if(scoreComp!=null){
            // split drops trailing empty parts, so "2|3|" gives only two entries and order 3 falls
            // outside the array.
            if(scoreComp.contains("|")){
                //用分隔符作为分割的正则表达式时需要使用转义字符"\\"
                String[] split = scoreComp.split("\\|");
                int order = this.order;
                // order must lie between 1 and the part count, or the index throws
                // ArrayIndexOutOfBoundsException. Each part must be an integer string, since "2.5"
                // or "" throws NumberFormatException.
                float score = Integer.parseInt(split[order - 1]);
                return score;
            }else{
                return Integer.parseInt(scoreComp);
            }
        }
        return totalScore;
    }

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
     * 取第一条学生答题情况
     */
    public void fillFirstAnswer(){
        // Does nothing when stuAnswers is null or empty. Otherwise it overwrites six flat fields
        // from entry 0, ignores later entries, and leaves remarkId, tag, totalScore and scoreComp
        // untouched.
        if(stuAnswers!=null&&stuAnswers.size()>0){
            QuestionAnswerPojo questionAnswerPojo = stuAnswers.get(0);
            this.right = questionAnswerPojo.getRight();
            this.answer = questionAnswerPojo.getAnswer();
            this.answerType = questionAnswerPojo.getAnswerType();
            this.scoreGot = questionAnswerPojo.getScoreGot();
            this.checkContent = questionAnswerPojo.getCheckContent();
            this.rightDetail = questionAnswerPojo.getRightDetail();
        }

    }
}
