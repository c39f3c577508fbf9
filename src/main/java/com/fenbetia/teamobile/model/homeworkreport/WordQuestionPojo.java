/*
 * Holds one question's report data on top of BaseWordQuestionPojo. It adds local flags for draft
 * and selection state, the paper and import date the question came from, its option and
 * per-student lists, and a block of rate and count statistics. Every field is set and read through
 * plain accessors with no checks or derivation. isObjective is the only computed member, and it
 * reads the inherited kind code. Implementing Serializable lets the object be passed as a whole,
 * which needs every non-transient field, including list elements, to be serializable too.
 */
package com.fenbetia.teamobile.model.homeworkreport;

import com.android.looedu.homework_lib.model.BaseWordQuestionPojo;
import com.android.looedu.homework_lib.model.OptionPojo;

import java.io.Serializable;
import java.util.List;

public class WordQuestionPojo extends BaseWordQuestionPojo implements Serializable {

    //******* 辅助字段 ********//

    private boolean isDraft = false;
    private boolean isSelect = false;
    /**** 切题本地: ****/
    private String importDate;
    private String examinationPaperId;

    /**
     * The getter returns this same list reference, so edits a caller makes to the list show up in
     * this object.
     */
    private List<OptionPojo> optionPojoList;

    //稍卷详情列表
    private List<ReportStuQuestion> studentList;

    public boolean isDraft() {
        return isDraft;
    }

    public void setDraft(boolean draft) {
        isDraft = draft;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getImportDate() {
        return importDate;
    }

    public void setImportDate(String importDate) {
        this.importDate = importDate;
    }

    public String getExaminationPaperId() {
        return examinationPaperId;
    }

    public void setExaminationPaperId(String examinationPaperId) {
        this.examinationPaperId = examinationPaperId;
    }

    public List<OptionPojo> getOptionPojoList() {
        return optionPojoList;
    }

    public void setOptionPojoList(List<OptionPojo> optionPojoList) {
        this.optionPojoList = optionPojoList;
    }

    public List<ReportStuQuestion> getStudentList() {
        return studentList;
    }

    public void setStudentList(List<ReportStuQuestion> studentList) {
        this.studentList = studentList;
    }

    /**
     * True only when the inherited kind equals one of the three codes "01", "02" or "03"; for
     * example "04" gives false. kind must be set first, because a null kind makes the equals call
     * throw NullPointerException.
     */
    public boolean isObjective() {
        return kind.equals("01") || kind.equals("03") || kind.equals("02");
    }

    //***********题目信息**********//

    private float gradeCorrectRate;//年级正确率
    /**
     * Rates are floats kept exactly as supplied. Nothing in this class computes them from the
     * counts below, so a rate and its matching count can disagree.
     */
    private float fullScoreRate;//满分率
    private float halfRightRate;//半对率
    private float zoneRate;
    private float unableRate;//不会率

    /**
     * Counts default to 0 when no value is set, which looks the same as a real zero to a caller.
     */
    private int allAnswerCount;//总答题数
    private int fullScoreCount;
    private int unableCount;//不会人数
    private int zoneCount;
    private int halfRightCount;
    private int useCount;

    /**
     * Like the rates above, these two are stored as given and are never derived from other fields.
     */
    private float classCorrectRate;
    private float scoreGotRate;

    public float getGradeCorrectRate() {
        return gradeCorrectRate;
    }

    public void setGradeCorrectRate(float gradeCorrectRate) {
        this.gradeCorrectRate = gradeCorrectRate;
    }

    public float getFullScoreRate() {
        return fullScoreRate;
    }

    public void setFullScoreRate(float fullScoreRate) {
        this.fullScoreRate = fullScoreRate;
    }

    public float getHalfRightRate() {
        return halfRightRate;
    }

    public void setHalfRightRate(float halfRightRate) {
        this.halfRightRate = halfRightRate;
    }

    public float getZoneRate() {
        return zoneRate;
    }

    public void setZoneRate(float zoneRate) {
        this.zoneRate = zoneRate;
    }

    public float getUnableRate() {
        return unableRate;
    }

    public void setUnableRate(float unableRate) {
        this.unableRate = unableRate;
    }

    public int getAllAnswerCount() {
        return allAnswerCount;
    }

    public void setAllAnswerCount(int allAnswerCount) {
        this.allAnswerCount = allAnswerCount;
    }

    public int getFullScoreCount() {
        return fullScoreCount;
    }

    public void setFullScoreCount(int fullScoreCount) {
        this.fullScoreCount = fullScoreCount;
    }

    public int getUnableCount() {
        return unableCount;
    }

    public void setUnableCount(int unableCount) {
        this.unableCount = unableCount;
    }

    public int getZoneCount() {
        return zoneCount;
    }

    public void setZoneCount(int zoneCount) {
        this.zoneCount = zoneCount;
    }

    public int getHalfRightCount() {
        return halfRightCount;
    }

    public void setHalfRightCount(int halfRightCount) {
        this.halfRightCount = halfRightCount;
    }

    public int getUseCount() {
        return useCount;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    public float getClassCorrectRate() {
        return classCorrectRate;
    }

    public void setClassCorrectRate(float classCorrectRate) {
        this.classCorrectRate = classCorrectRate;
    }

    public float getScoreGotRate() {
        return scoreGotRate;
    }

    public void setScoreGotRate(float scoreGotRate) {
        this.scoreGotRate = scoreGotRate;
    }
}
