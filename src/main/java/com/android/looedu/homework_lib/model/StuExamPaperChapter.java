/*
 * Groups a student's paper questions under one category: a kind code, a display name and a
 * question list. setChapterNameWithIndex builds the name from a numeral for the position and a
 * label looked up from the kind, so kind must be set first.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 学生试卷题目分类信息实体
 *
 */
public class StuExamPaperChapter implements Serializable {

    private static final long serialVersionUID = 1532355102939561762L;
    
    private String chapterName;     //分类名称
    
    private String kind;            //分类类型编码
    
    /**
     * Starts as an empty list so addQuestion works at once; passing null to setQuestions makes
     * later addQuestion calls throw NullPointerException.
     */
    private List<StuExamPaperQuestion> questions = new ArrayList<StuExamPaperQuestion>();           //此分类下的题目列表

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public List<StuExamPaperQuestion> getQuestions() {
        return questions;
    }

    public void setQuestions(List<StuExamPaperQuestion> questions) {
        this.questions = questions;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }
    
    public void addQuestion(StuExamPaperQuestion question){
        questions.add(question);
    }
    
    /**
     * 设置题目分类名称
     * @param index 分类序号
     */
    public void setChapterNameWithIndex(int index){
        // Holds ten numerals, so index runs 0 to 9 and any other value throws
        // ArrayIndexOutOfBoundsException. Example: index 2 with kind "04" gives "三.填空题".
        String[] indexes = new String[]{"一","二","三","四","五","六","七","八","九","十"};
        chapterName = String.format("%s.%s", indexes[index], getKindNameWithKind(getKind()));
    }
    
    /**
     * 题目分类编码转题目名称
     */
    private String getKindNameWithKind(String kind){
        // Calls equals on kind, so a null kind throws NullPointerException; codes other than 01 to
        // 07 fall through to the unknown label.
        if(kind.equals("01")){
            return "单选题";
        }else if(kind.equals("02")){
            return "判断题";
        }else if(kind.equals("03")){
            return "多选题";
        }else if(kind.equals("04")){
            return "填空题";
        }else if(kind.equals("05")){
            return "简答题";
        }else if(kind.equals("06") || kind.equals("07")){
            return "作文题";
        }else{
            return "未知题";
        }
    }
}
