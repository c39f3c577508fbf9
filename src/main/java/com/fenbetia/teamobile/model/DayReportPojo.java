/*
 * Carries a homework report: homework-level details such as subject, name, question count,
 * textbook and unit, plus a list of per-class statistics in the nested DayReportClassPojo. Both
 * classes are plain mutable beans with no logic. Every value, including the ratio strings, comes
 * from the setters, so changing one field never updates another. Both implement Serializable
 * because Java serialization of the outer object also writes each element of classStaInfoList. A
 * list element that is not Serializable would make writeObject fail with NotSerializableException.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;
import java.util.List;

public class DayReportPojo implements Serializable{

    /**
     * Ids are held as Strings and are never checked for null or format.
     */
    private String homeworkId;
    private String subjectId;
    private String subjectName;
    private String homeworkName; // 作业名称
    private int queCount; // 题目数量
    private String academicYearName; // 学年名称
    private String materialName; // 教材名称
    private String unitCourse;  //单元课时
    private String exampaperId;
    /**
     * A String here, while the nested class has an int field with the same name. The two are
     * separate, and converting between them is left to callers.
     */
    private String commentType;

    public String getUnitCourse() {
        return unitCourse;
    }

    public void setUnitCourse(String unitCourse) {
        this.unitCourse = unitCourse;
    }

    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getHomeworkName() {
        return homeworkName;
    }

    public void setHomeworkName(String homeworkName) {
        this.homeworkName = homeworkName;
    }

    /**
     * Declared among the methods, but it is an ordinary instance field like the others and
     * defaults to 0.
     */
    private int homeworkKind; // 作业类型


    public int getHomeworkKind() {
        return homeworkKind;
    }

    public void setHomeworkKind(int homeworkKind) {
        this.homeworkKind = homeworkKind;
    }

    public int getQueCount() {
        return queCount;
    }

    public void setQueCount(int queCount) {
        this.queCount = queCount;
    }

    public String getAcademicYearName() {
        return academicYearName;
    }

    public void setAcademicYearName(String academicYearName) {
        this.academicYearName = academicYearName;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getExampaperId() {
        return exampaperId;
    }

    public void setExampaperId(String exampaperId) {
        this.exampaperId = exampaperId;
    }

    /**
     * Null until setClassStaInfoList is called, so callers must handle null as well as an empty
     * list. The getter returns the list itself, so changes made through it show up in this object.
     */
    private List<DayReportClassPojo> classStaInfoList;

    public List<DayReportClassPojo> getClassStaInfoList() {
        return classStaInfoList;
    }

    public void setClassStaInfoList(List<DayReportClassPojo> classStaInfoList) {
        this.classStaInfoList = classStaInfoList;
    }



    /**
     * Static nested, so an instance can be created and deserialized without an outer
     * DayReportPojo. Each instance holds the figures for one class.
     */
    public static class DayReportClassPojo implements Serializable{

        private String classId;
        private String homeworkClassId;
        private String className; // 班级名称
        /**
         * stuCount and submitCount are independent ints. A submit rate such as 30 of 40 is not
         * derived here, and submitRatio below is a separate string.
         */
        private int stuCount; // 班级人数
        private int submitCount;
        private String createDate; // 创建时间
        /**
         * Both scores start at 0.0, so a real zero and a value that was never set look the same.
         */
        private double avgScore;
        private double gradeScore;
        private int lowScoreQuesNum;  // 低分题
        private int highScoreDiffQuesNum; // 高分错题

        /**
         * remarkCount and correctedCount are separate counters, and nothing keeps either of them
         * within stuCount.
         */
        private int remarkCount;

        private int correctedCount; // 已批改人数

        private int commentType; // 评语类型


        public String getHomeworkClassId() {
            return homeworkClassId;
        }

        public void setHomeworkClassId(String homeworkClassId) {
            this.homeworkClassId = homeworkClassId;
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public int getRemarkCount() {
            return remarkCount;
        }

        public void setRemarkCount(int remarkCount) {
            this.remarkCount = remarkCount;
        }

        public int getCorrectedCount() {
            return correctedCount;
        }

        public void setCorrectedCount(int correctedCount) {
            this.correctedCount = correctedCount;
        }

        public int getStuCount() {
            return stuCount;
        }

        public void setStuCount(int stuCount) {
            this.stuCount = stuCount;
        }

        public int getSubmitCount() {
            return submitCount;
        }

        public void setSubmitCount(int submitCount) {
            this.submitCount = submitCount;
        }

        public double getAvgScore() {
            return avgScore;
        }

        public void setAvgScore(double avgScore) {
            this.avgScore = avgScore;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public double getGradeScore() {
            return gradeScore;
        }

        public void setGradeScore(double gradeScore) {
            this.gradeScore = gradeScore;
        }

        public int getLowScoreQuesNum() {
            return lowScoreQuesNum;
        }

        public void setLowScoreQuesNum(int lowScoreQuesNum) {
            this.lowScoreQuesNum = lowScoreQuesNum;
        }

        public int getHighScoreDiffQuesNum() {
            return highScoreDiffQuesNum;
        }

        public void setHighScoreDiffQuesNum(int highScoreDiffQuesNum) {
            this.highScoreDiffQuesNum = highScoreDiffQuesNum;
        }

        public int getCommentType() {
            return commentType;
        }

        public void setCommentType(int commentType) {
            this.commentType = commentType;
        }

        /**
         * An int with no range check; whatever value is set is stored unchecked.
         */
        private int scoreLevel;

        /**
         * These three overview fields are Strings, so any number or grade inside them is neither
         * parsed nor validated here.
         */
        private String scoreDiff; //总体评价等级—>高分概览

        private String rightRatio; //总体评价等级—>正确率概览

        private String submitRatio; //总体评价等级—>提交率概览

        public int getScoreLevel() {
            return scoreLevel;
        }

        public void setScoreLevel(int scoreLevel) {
            this.scoreLevel = scoreLevel;
        }

        public String getScoreDiff() {
            return scoreDiff;
        }

        public void setScoreDiff(String scoreDiff) {
            this.scoreDiff = scoreDiff;
        }

        public String getRightRatio() {
            return rightRatio;
        }

        public void setRightRatio(String rightRatio) {
            this.rightRatio = rightRatio;
        }

        public String getSubmitRatio() {
            return submitRatio;
        }

        public void setSubmitRatio(String submitRatio) {
            this.submitRatio = submitRatio;
        }
    }
}
