/*
 * Holds one student's result for an assignment: identity, total and earned scores, correction time
 * and per-question entries grouped in a map. The score accuracy is worked out from myScore and
 * totalScore each time it is read.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class N2PenStuModePojo implements Serializable {
    private String stuId;
    private String stuName;
    private String stuNum;
    private float scoreAccuracy;            //得分准确率
    private float totalScore;               //学生作业的总分
    private float myScore;
    private String correctTime;             //作业批改时间

    //k:大题题号
    private Map<Integer, List<N2PenStuModeQuestionPojo>> questions;

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public String getStuNum() {
        return stuNum;
    }

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public void setStuNum(String stuNum) {
        this.stuNum = stuNum;
    }

    public float getScoreAccuracy() {
        // Computed on each call as a percentage: myScore 45 out of totalScore 60 gives 75.0. A
        // totalScore of 0 or below returns 0 instead of dividing, which in float would give NaN or
        // Infinity.
        if (totalScore > 0) {
            return myScore / totalScore * 100;
        } else {
            return 0;
        }
    }

    public void setScoreAccuracy(float scoreAccuracy) {
        this.scoreAccuracy = scoreAccuracy;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }

    public float getMyScore() {
        return myScore;
    }

    public void setMyScore(float myScore) {
        this.myScore = myScore;
    }

    public String getCorrectTime() {
        return correctTime;
    }

    public void setCorrectTime(String correctTime) {
        this.correctTime = correctTime;
    }

    public Map<Integer, List<N2PenStuModeQuestionPojo>> getQuestions() {
        return questions;
    }

    public void setQuestions(Map<Integer, List<N2PenStuModeQuestionPojo>> questions) {
        this.questions = questions;
    }
}
