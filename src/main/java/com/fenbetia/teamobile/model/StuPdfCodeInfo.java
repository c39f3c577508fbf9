/*
 * Serializable per-student record linking a homework, class and student to a PDF code path, a
 * ready flag, a correction time, a DigitalCorrectRoot result and per-question score maps. The
 * nested map holds, for each question key, an Integer-keyed map of score strings. getAccuracy
 * turns that map into the percentage of entries whose score is not "0". That getter always
 * recomputes from the map and never reads the accuracy field, so setAccuracy has no effect on what
 * it returns. The other accessors store and return fields as is.
 */
package com.fenbetia.teamobile.model;

import com.android.looedu.homework_lib.model.DigitalCorrectRoot;

import java.io.Serializable;
import java.util.Map;

public class StuPdfCodeInfo implements Serializable {
    private static final long serialVersionUID = -7616148684983222825L;
    private String studentId;
    private String studentName;
    private String studentNo;
    private String homeworkId;
    private String classId;
    private int seq;

    private boolean ncodeReady;
    private String pdfCodePath;

    /**
     * The outer key is per question, and the inner Integer key maps to a score string; null outer
     * or inner maps are allowed and simply contribute nothing to getAccuracy.
     */
    private Map<String, Map<Integer, String>> everyQuestionRectScore;
    private float accuracy;
    private String correctTime;
    private DigitalCorrectRoot digital;

    private float totalScore;

    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentNo() {
        return studentNo;
    }

    public void setStudentNo(String studentNo) {
        this.studentNo = studentNo;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public boolean isNcodeReady() {
        return ncodeReady;
    }

    public void setNcodeReady(boolean ncodeReady) {
        this.ncodeReady = ncodeReady;
    }

    public String getPdfCodePath() {
        return pdfCodePath;
    }

    public void setPdfCodePath(String pdfCodePath) {
        this.pdfCodePath = pdfCodePath;
    }

    public Map<String, Map<Integer, String>> getEveryQuestionRectScore() {
        return everyQuestionRectScore;
    }

    public void setEveryQuestionRectScore(Map<String, Map<Integer, String>> everyQuestionRectScore) {
        this.everyQuestionRectScore = everyQuestionRectScore;
    }

    /**
     * 得分点正确率
     */
    public float getAccuracy() {
        // Every inner entry counts toward total, and each one whose value is not exactly "0"
        // counts toward correct, so a null value or "0.0" counts as correct.
        int total = 0;
        int correct = 0;
        // 遍历所有题目
        if (everyQuestionRectScore != null && everyQuestionRectScore.size() > 0) {
            for (Map.Entry<String, Map<Integer, String>> stringMapEntry : everyQuestionRectScore.entrySet()) {
                // 每道题目
                Map<Integer, String> rectMap = stringMapEntry.getValue();
                if (rectMap != null && rectMap.size() > 0) {
                    for (Map.Entry<Integer, String> integerStringEntry : rectMap.entrySet()) {
                        String rectScore = integerStringEntry.getValue();
                        total++;
                        if (!"0".equals(rectScore)) {
                            correct++;
                        }
                    }
                }
            }
        }
        // Guards the division: with no entries at all, including a null or empty map, the result
        // is 0 rather than NaN.
        if (total == 0) {
            return 0;
        }
        // For {q1: {1:"2", 2:"0"}, q2: {1:"3", 2:"1"}}, total is 4 and correct is 3, giving 0.75
        // and then 75.0; results run from 0 to 100.
        return (float) (correct * 1.0 / total) * 100.0F;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public String getCorrectTime() {
        return correctTime;
    }

    public void setCorrectTime(String correctTime) {
        this.correctTime = correctTime;
    }

    public DigitalCorrectRoot getDigital() {
        return digital;
    }

    public void setDigital(DigitalCorrectRoot digital) {
        this.digital = digital;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }
}
