/*
 * Top level of a knowledge-point analysis result, with no logic of its own. It holds a status
 * string, an overall average and a student score string. It also holds the root list of
 * KnowledgeAnalysisChild categories, each of which may nest children, and a list of
 * KnowledgeAnalysisClass entries.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.List;

public class KnowledgePointAnalysis implements Serializable {
    private String           status;
    private String           avgRate;
    /**
     * Defaults to "-1" like the same field on KnowledgeAnalysisChild, so it stays non-null unless
     * a setter passes null.
     */
    private String           stuAvgScoreStr     = "-1";
    private List<KnowledgeAnalysisChild> categoryList;
    private List<KnowledgeAnalysisClass> classList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAvgRate() {
        return avgRate;
    }

    public void setAvgRate(String avgRate) {
        this.avgRate = avgRate;
    }

    public String getStuAvgScoreStr() {
        return stuAvgScoreStr;
    }

    public void setStuAvgScoreStr(String stuAvgScoreStrparam) {
        this.stuAvgScoreStr = stuAvgScoreStrparam;
    }

    public List<KnowledgeAnalysisChild> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<KnowledgeAnalysisChild> categoryList) {
        this.categoryList = categoryList;
    }

    public List<KnowledgeAnalysisClass> getClassList() {
        return classList;
    }

    public void setClassList(List<KnowledgeAnalysisClass> classList) {
        this.classList = classList;
    }
}
