/*
 * Holds one student's result on one question of a homework, with answers, correctness, scores,
 * remarks and tags, and passes it between Android components as a Parcelable. writeToParcel writes
 * every field in a fixed order, and the protected Parcel constructor reads them back in that same
 * order. CREATOR is the entry the framework uses to call that constructor. The public full
 * constructor and the setters fill the same fields with no checks, and the empty constructor
 * leaves references null and numbers at 0.
 */
package com.fenbetia.teamobile.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 学生成绩分析、作业统计、错题巩固展示模块数据
 */
public class N2DataBaseInfo implements Parcelable  {

    /**
     * Boxed Long rather than long so it can be null. It is the only field written with writeValue,
     * which records a type tag and so carries null across the parcel.
     */
    private Long id;
    // 作业班级关系ID
    private String homeworkClassId;
    // 学生ID
    private String studentId;
    // 学生题目ID
    private String questionId;
    // 小题关键字
    private String subQuestionId;
    // 大题所在试卷位置（从0开始）
    private String order;
    // 学号
    private String studentNum;
    // 学生名字
    private String studentName;
    // 批改时间
    private String correctTime;
    // 题目内容
    private String questionTitle;
    // 学生答案
    private String myAnswer;
    // 正确答案
    private String rightAnswer;
    // 是否正确
    private int right;
    // 是否完全正确
    private int rightDetail;
    // 题目类型
    private String questionType;
    // 得分
    private float score;
    // 题目总分
    private float totalScore;
    // 详细得分
    private float detailScore;
    // 是否有备注
    private int remarks;
    // 详细备注
    private String remarkDetail;
    // 题目标记
    private int tag;
    // 个位
    private int geWei;
    // 十位
    private int shiWei;
    // 提交状态
    String submitStatus;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHomeworkClassId() {
        return homeworkClassId;
    }

    public void setHomeworkClassId(String homeworkClassId) {
        this.homeworkClassId = homeworkClassId;
    }

    public String getSubmitStatus() {
        return submitStatus;
    }

    public void setSubmitStatus(String submitStatus) {
        this.submitStatus = submitStatus;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(String studentNum) {
        this.studentNum = studentNum;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getCorrectTime() {
        return correctTime;
    }

    public void setCorrectTime(String correctTime) {
        this.correctTime = correctTime;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public String getMyAnswer() {
        return myAnswer;
    }

    public void setMyAnswer(String myAnswer) {
        this.myAnswer = myAnswer;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    public void setRightAnswer(String rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getRightDetail() {
        return rightDetail;
    }

    public void setRightDetail(int rightDetail) {
        this.rightDetail = rightDetail;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }

    public float getDetailScore() {
        return detailScore;
    }

    public void setDetailScore(float detailScore) {
        this.detailScore = detailScore;
    }

    public int getRemarks() {
        return remarks;
    }

    public void setRemarks(int remarks) {
        this.remarks = remarks;
    }

    public String getRemarkDetail() {
        return remarkDetail;
    }

    public void setRemarkDetail(String remarkDetail) {
        this.remarkDetail = remarkDetail;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getGeWei() {
        return geWei;
    }

    public void setGeWei(int geWei) {
        this.geWei = geWei;
    }

    public int getShiWei() {
        return shiWei;
    }

    public void setShiWei(int shiWei) {
        this.shiWei = shiWei;
    }

    public String getSubQuestionId() {
        return subQuestionId;
    }

    public void setSubQuestionId(String subQuestionId) {
        this.subQuestionId = subQuestionId;
    }

    /**
     * Parameters follow the field declaration order, which is also the parcel order. Every
     * argument is stored directly, so nulls and out-of-range numbers pass through.
     */
    public N2DataBaseInfo(Long id, String homeworkClassId, String studentId, String questionId, String subQuestionId,
                          String order, String studentNum, String studentName, String correctTime, String questionTitle, String myAnswer, String rightAnswer,
                          int right, int rightDetail, String questionType, float score, float totalScore, float detailScore, int remarks, String remarkDetail,
                          int tag, int geWei, int shiWei, String submitStatus) {
        this.id = id;
        this.homeworkClassId = homeworkClassId;
        this.studentId = studentId;
        this.questionId = questionId;
        this.subQuestionId = subQuestionId;
        this.order = order;
        this.studentNum = studentNum;
        this.studentName = studentName;
        this.correctTime = correctTime;
        this.questionTitle = questionTitle;
        this.myAnswer = myAnswer;
        this.rightAnswer = rightAnswer;
        this.right = right;
        this.rightDetail = rightDetail;
        this.questionType = questionType;
        this.score = score;
        this.totalScore = totalScore;
        this.detailScore = detailScore;
        this.remarks = remarks;
        this.remarkDetail = remarkDetail;
        this.tag = tag;
        this.geWei = geWei;
        this.shiWei = shiWei;
        this.submitStatus = submitStatus;
    }

    /**
     * Leaves id and every String null and every int and float at 0. An object built here and
     * parcelled comes back the same way.
     */
    public N2DataBaseInfo() {
    }

    /**
     * Returns 0 because no field is a file descriptor, the only content this flag reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable contract needs a public static field named CREATOR. The framework finds it by
     * that name, so renaming it breaks unparcelling.
     */
    public static final Creator<N2DataBaseInfo> CREATOR = new Creator<N2DataBaseInfo>() {
        @Override
        public N2DataBaseInfo createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which reads fields in writeToParcel's order.
            return new N2DataBaseInfo(source);
        }

        @Override
        public N2DataBaseInfo[] newArray(int size) {
            // Returns an array of the given size filled with nulls, for the framework to fill.
            return new N2DataBaseInfo[size];
        }
    };

    /**
     * The write order here is the whole format: the Parcel stores values without names, so the
     * constructor must read the same types in the same sequence. A new field must be added at the
     * same position in both places. Example: writing totalScore before score while reading score
     * first would silently swap the two floats.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Uses writeValue instead of writeLong, since writeLong cannot take a null Long.
        dest.writeValue(this.id);
        dest.writeString(this.homeworkClassId);
        dest.writeString(this.studentId);
        dest.writeString(this.questionId);
        dest.writeString(this.subQuestionId);
        dest.writeString(this.order);
        dest.writeString(this.studentNum);
        dest.writeString(this.studentName);
        dest.writeString(this.correctTime);
        dest.writeString(this.questionTitle);
        dest.writeString(this.myAnswer);
        dest.writeString(this.rightAnswer);
        // The primitive ints right and rightDetail sit between rightAnswer and questionType, both
        // here and in the reader. Moving either one shifts every later field.
        dest.writeInt(this.right);
        dest.writeInt(this.rightDetail);
        dest.writeString(this.questionType);
        // The three floats go out as score, totalScore, detailScore, the exact order the
        // constructor reads them.
        dest.writeFloat(this.score);
        dest.writeFloat(this.totalScore);
        dest.writeFloat(this.detailScore);
        dest.writeInt(this.remarks);
        dest.writeString(this.remarkDetail);
        dest.writeInt(this.tag);
        dest.writeInt(this.geWei);
        dest.writeInt(this.shiWei);
        // submitStatus is last in both write and read. A field appended after it here must also be
        // appended after it in the reader.
        dest.writeString(this.submitStatus);
    }

    /**
     * Protected, so only CREATOR and subclasses build from a Parcel. It restores fields in exactly
     * writeToParcel's order, and a parcel written with a different field layout would fill the
     * wrong fields.
     */
    protected N2DataBaseInfo(Parcel in) {
        // readValue returns the tagged object written by writeValue, including null. The Long
        // class loader is passed for the type lookup, and the cast restores the boxed type.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.homeworkClassId = in.readString();
        this.studentId = in.readString();
        this.questionId = in.readString();
        this.subQuestionId = in.readString();
        this.order = in.readString();
        this.studentNum = in.readString();
        this.studentName = in.readString();
        this.correctTime = in.readString();
        this.questionTitle = in.readString();
        this.myAnswer = in.readString();
        this.rightAnswer = in.readString();
        this.right = in.readInt();
        this.rightDetail = in.readInt();
        this.questionType = in.readString();
        this.score = in.readFloat();
        this.totalScore = in.readFloat();
        this.detailScore = in.readFloat();
        this.remarks = in.readInt();
        this.remarkDetail = in.readString();
        this.tag = in.readInt();
        this.geWei = in.readInt();
        this.shiWei = in.readInt();
        // This last read matches the last write; anything read after it would not line up with the
        // written data.
        this.submitStatus = in.readString();
    }
}
