/*
 * Holds one answer-sheet page. AnswersheetQuestion objects are added with addQuestion, and
 * AnswersheetAnswer objects are attached to them with addAnswer. The whole tree is parcelled in
 * one pass, the QR rectangles first and then the typed question list, and each question parcels
 * its own answers. Questions must be added before their answers, since addAnswer only looks at
 * questions already in the list.
 */
package com.fenbetia.teamobile.recognize.paper;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 一页答题卡的识别结果：左右二维码的位置和各题目（含识别出的答案）。由 AnswersheetResultFileParser
 * 从识别结果文件生成，经 Intent 在拍照、裁剪和作答页面之间传递。
 */
public class AnswersheetPaper implements Parcelable {

    private RectF leftQRCode;
    private RectF rightQRCode;
    /**
     * The list is created with the object, so the Parcel constructor can fill it with
     * readTypedList and getters never return null.
     */
    private List<AnswersheetQuestion> answersheetQuestionList = new ArrayList<>();

    public AnswersheetPaper() {
    }

    /**
     * The read order must match writeToParcel: left QR code, right QR code, then questions. Either
     * rectangle may be null, because writeParcelable records null and readParcelable restores it.
     */
    protected AnswersheetPaper(Parcel in) {
        leftQRCode = in.readParcelable(RectF.class.getClassLoader());
        rightQRCode = in.readParcelable(RectF.class.getClassLoader());
        in.readTypedList(answersheetQuestionList, AnswersheetQuestion.CREATOR);
    }

    public void setLeftQRCode(RectF leftQRCode) {
        this.leftQRCode = leftQRCode;
    }

    public void setRightQRCode(RectF rightQRCode) {
        this.rightQRCode = rightQRCode;
    }

    /**
     * The live list is returned, so changes made by the caller alter this paper.
     */
    public List<AnswersheetQuestion> getAnswersheetQuestionList() {
        return answersheetQuestionList;
    }

    public void addQuestion(AnswersheetQuestion question) {
        answersheetQuestionList.add(question);
    }

    /**
     * 答案挂到题号等于其 questionOrder 的题目下；没有这道题时丢弃。
     */
    public void addAnswer(AnswersheetAnswer answer) {
        // Linear search with the first match winning. If two questions share an order, only the
        // earlier one receives answers.
        for (AnswersheetQuestion question : answersheetQuestionList) {
            if (question.getOrder() == answer.getQuestionOrder()) {
                question.getAnswersheetAnswers().add(answer);
                return;
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(leftQRCode, flags);
        dest.writeParcelable(rightQRCode, flags);
        dest.writeTypedList(answersheetQuestionList);
    }

    public static final Creator<AnswersheetPaper> CREATOR = new Creator<AnswersheetPaper>() {
        @Override
        public AnswersheetPaper createFromParcel(Parcel in) {
            return new AnswersheetPaper(in);
        }

        @Override
        public AnswersheetPaper[] newArray(int size) {
            return new AnswersheetPaper[size];
        }
    };
}
