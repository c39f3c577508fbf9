/*
 * Models one node of a knowledge-category accuracy breakdown as a serializable object. Each node
 * can nest more nodes of the same type through childList, so a whole category tree is built from
 * these objects. classList attaches KnowledgeAnalysisClass entries beside the children. No method
 * computes anything; every value is filled in by whoever builds the tree.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.List;

public class KnowledgeAnalysisChild implements Serializable {
    private String categoryId;
    private String categoryName;
    /**
     * An int here, while the same-named field on KnowledgeAnalysisClass is a float, so moving a
     * value between the two needs a conversion.
     */
    private int    totalRate;
    private int    totalRateCount;
    private String avgRate;                     //班级的正确率
    private String selfAvgRate;                 //学生的正确率

    /**
     * Starts as the string "-1" rather than null, so a reader sees a non-null value until a setter
     * replaces it.
     */
    private String         stuAvgScoreStr     = "-1";
    /**
     * Children of this same type make the structure recursive; a null list is kept as null, not
     * replaced with an empty one.
     */
    private List<KnowledgeAnalysisChild> childList;
    private List<KnowledgeAnalysisClass> classList;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getTotalRate() {
        return totalRate;
    }

    public void setTotalRate(int totalRate) {
        this.totalRate = totalRate;
    }

    public int getTotalRateCount() {
        return totalRateCount;
    }

    public void setTotalRateCount(int totalRateCount) {
        this.totalRateCount = totalRateCount;
    }

    public List<KnowledgeAnalysisChild> getChildList() {
        return childList;
    }

    public void setChildList(List<KnowledgeAnalysisChild> childList) {
        this.childList = childList;
    }

    public List<KnowledgeAnalysisClass> getClassList() {
        return classList;
    }

    public void setClassList(List<KnowledgeAnalysisClass> classList) {
        this.classList = classList;
    }

    public String getAvgRate() {
        return avgRate;
    }

    public void setAvgRate(String avgRate) {
        this.avgRate = avgRate;
    }

    public String getSelfAvgRate() {
        return selfAvgRate;
    }

    public void setSelfAvgRate(String selfAvgRate) {
        this.selfAvgRate = selfAvgRate;
    }

    public String getStuAvgScoreStr() {
        return stuAvgScoreStr;
    }

    public void setStuAvgScoreStr(String stuAvgScoreStrparam) {
        this.stuAvgScoreStr = stuAvgScoreStrparam;
    }
}
