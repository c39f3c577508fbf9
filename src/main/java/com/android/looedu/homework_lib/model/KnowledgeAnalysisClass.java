/*
 * Holds one class's accuracy figures as a serializable object: its name, a difference, a total
 * rate, the count of questions behind that rate and an average string. Lists of it appear inside
 * KnowledgeAnalysisChild and KnowledgePointAnalysis.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

public class KnowledgeAnalysisClass implements Serializable {
    private String className;                   //班级名称
    private String diffRate;                    //正确率差值
    private float totalRate;                  //总正确率
    private int   totalRateCount;               //正确率的选题数
    /**
     * Kept as a string like diffRate, so any arithmetic on either value needs parsing first.
     */
    private String avgRate;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getDiffRate() {
        return diffRate;
    }

    public void setDiffRate(String diffRate) {
        this.diffRate = diffRate;
    }

    public float getTotalRate() {
        return totalRate;
    }

    public void setTotalRate(float totalRate) {
        this.totalRate = totalRate;
    }

    public int getTotalRateCount() {
        return totalRateCount;
    }

    public void setTotalRateCount(int totalRateCount) {
        this.totalRateCount = totalRateCount;
    }

    public String getAvgRate() {
        return avgRate;
    }

    public void setAvgRate(String avgRate) {
        this.avgRate = avgRate;
    }
}
