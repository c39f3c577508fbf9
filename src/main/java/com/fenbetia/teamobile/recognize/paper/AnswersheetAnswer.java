/*
 * Holds one recognised answer as a Parcelable value, so it can travel inside AnswersheetQuestion
 * and AnswersheetPaper through Intents. AnswersheetPaper.addAnswer uses questionOrder to find the
 * question that owns it.
 */
package com.fenbetia.teamobile.recognize.paper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 识别出的一个答案（结果文件中的 "questionOrder,order,content" 一行），挂在 questionOrder 对应的题目下。
 */
public class AnswersheetAnswer implements Parcelable {

    private int questionOrder;
    private int order;
    private String content;

    public AnswersheetAnswer() {
    }

    /**
     * The fields are read in the order writeToParcel writes them: questionOrder, order, content.
     * The two methods must change together.
     */
    protected AnswersheetAnswer(Parcel in) {
        questionOrder = in.readInt();
        order = in.readInt();
        content = in.readString();
    }

    public int getQuestionOrder() {
        return questionOrder;
    }

    public void setQuestionOrder(int questionOrder) {
        this.questionOrder = questionOrder;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(questionOrder);
        dest.writeInt(order);
        dest.writeString(content);
    }

    public static final Creator<AnswersheetAnswer> CREATOR = new Creator<AnswersheetAnswer>() {
        @Override
        public AnswersheetAnswer createFromParcel(Parcel in) {
            return new AnswersheetAnswer(in);
        }

        @Override
        public AnswersheetAnswer[] newArray(int size) {
            return new AnswersheetAnswer[size];
        }
    };
}
