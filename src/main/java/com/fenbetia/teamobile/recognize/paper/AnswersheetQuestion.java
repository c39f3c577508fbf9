/*
 * Holds one question of the answer sheet as a Parcelable. It has its order number, an integer Rect
 * on the page image, an optional image file name and the answers that AnswersheetPaper.addAnswer
 * attaches to it. The answer list is created with the object and returned live, so the paper adds
 * answers straight into it.
 */
package com.fenbetia.teamobile.recognize.paper;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题卡上的一道题（结果文件中的 "order,x,y,width,height" 一行）：题号、在整页图片上的位置和识别出的答案。
 * 没有识别出答案的题目要裁成图片，imageName 是那张图片的文件名。
 */
public class AnswersheetQuestion implements Parcelable {

    private int order;
    private Rect rectPosition;
    private String imageName;
    private List<AnswersheetAnswer> answersheetAnswers = new ArrayList<>();

    public AnswersheetQuestion() {
    }

    /**
     * The read order must match writeToParcel: order, rectPosition, imageName, then answers.
     * rectPosition and imageName may be null, and both survive the round trip as null.
     */
    protected AnswersheetQuestion(Parcel in) {
        order = in.readInt();
        rectPosition = in.readParcelable(Rect.class.getClassLoader());
        imageName = in.readString();
        in.readTypedList(answersheetAnswers, AnswersheetAnswer.CREATOR);
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public Rect getRectPosition() {
        return rectPosition;
    }

    public void setRectPosition(Rect rectPosition) {
        this.rectPosition = rectPosition;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    /**
     * The live list is returned, and AnswersheetPaper.addAnswer appends to it directly.
     */
    public List<AnswersheetAnswer> getAnswersheetAnswers() {
        return answersheetAnswers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(order);
        dest.writeParcelable(rectPosition, flags);
        dest.writeString(imageName);
        dest.writeTypedList(answersheetAnswers);
    }

    public static final Creator<AnswersheetQuestion> CREATOR = new Creator<AnswersheetQuestion>() {
        @Override
        public AnswersheetQuestion createFromParcel(Parcel in) {
            return new AnswersheetQuestion(in);
        }

        @Override
        public AnswersheetQuestion[] newArray(int size) {
            return new AnswersheetQuestion[size];
        }
    };
}
