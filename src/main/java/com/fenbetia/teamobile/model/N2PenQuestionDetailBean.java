/*
 * Holds one question's title, tallies and nested item bean, and orders instances by the numeric
 * value of the order string so a sorted list follows question order. Equality depends only on id,
 * while sorting depends only on order, so the two can disagree about the same pair.
 */
package com.fenbetia.teamobile.model;

import android.support.annotation.NonNull;
import android.text.TextUtils;

/**
 * 答题详情bean
 */

public class N2PenQuestionDetailBean implements Comparable<N2PenQuestionDetailBean>{
    private long id;//bean  唯一id
    private String questionId;//	string	题目ID
    private String title;//	string	题目序号信息
    /**
     * Counts are kept as strings, and nothing in this class parses them.
     */
    private String sumRight;
    private String sumFault;//	string	该小题错误人数
    private  int type;// 1 客观题 2主观题

    private String questionTitle;

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public N2PenQuestionDetailItemBean getQuestionDetailBean() {
        return questionDetailBean;
    }

    public void setQuestionDetailBean(N2PenQuestionDetailItemBean questionDetailBean) {
        this.questionDetailBean = questionDetailBean;
    }

    private N2PenQuestionDetailItemBean questionDetailBean;

    /**
     * compareTo parses this as an integer when it holds only digits.
     */
    private String order; // 用来排序

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSumRight() {
        return sumRight;
    }

    public void setSumRight(String sumRight) {
        this.sumRight = sumRight;
    }

    public String getSumFault() {
        return sumFault;
    }

    public void setSumFault(String sumFault) {
        this.sumFault = sumFault;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof N2PenQuestionDetailBean) {
            N2PenQuestionDetailBean temp = (N2PenQuestionDetailBean) obj;
            // Only id takes part, so two beans with the same id are equal whatever their titles or
            // counts.
            if(this.id==temp.getId()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int compareTo(@NonNull N2PenQuestionDetailBean another) {
        // The emptiness checks are needed because Integer.parseInt rejects an empty string.
        // Comparing parsed numbers puts "2" before "10" (2 - 10 = -8), where string comparison
        // would put "10" first.
        if(TextUtils.isDigitsOnly(order) && TextUtils.isDigitsOnly(another.getOrder())
                && !order.isEmpty() && !another.getOrder().isEmpty()) {
            return Integer.parseInt(order) - Integer.parseInt(another.getOrder());
        }else {
            // If either order is empty or contains a non-digit character, the pair compares as equal. A stable
            // sort then leaves those beans in their input order.
            return 0;
        }
    }
}
