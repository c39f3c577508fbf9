/*
 * Mutable holder for one answer region, filled through setters step by step: placement, question
 * identity and type, the recognized content and image, and the correction. Several fields have no
 * getter here, among them score, totalScore, right, comment, showOrder, locationRect, the two
 * pictures and the fill lists, so only serialization reads them. Because the class is
 * Serializable, every field it holds, including LocationRect, Location and the list elements, must
 * be serializable too; otherwise writing a Region throws NotSerializableException.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One answer region of a scanned page, built from a location_rect of the answer sheet, with what
 * recognition found in it (content, the cropped image) and the correction set on it.
 */
public class Region implements Serializable {
    private static final long serialVersionUID = 1L;
    private String questionId;
    private String parentQuestionId;
    /**
     * questionType is a String and type is an int; they are separate fields and nothing here keeps
     * them in step.
     */
    private String questionType;
    private int type;
    private String title;
    private String subTitle;
    /**
     * page is an int here while LocationRect.page is a String, so copying it across needs
     * Integer.parseInt, which throws on null or non-numeric text.
     */
    private int page;
    /**
     * Three orders are kept apart: order, showOrder and locationOrder. They are set independently
     * and none is derived from another.
     */
    private int order;
    private int showOrder;
    private int locationOrder;
    private int optionNum;
    /**
     * locationRect keeps the parsed XML rect with string coordinates, while answerRect holds a
     * Location with float edges, so the two are stored separately and may use different units.
     */
    private LocationRect locationRect;
    private Location answerRect;
    private String content;
    private String imageUrl;
    /**
     * score and totalScore are floats, so fractional points survive; both start at 0 until a
     * correction is set.
     */
    private float score;
    private float totalScore;
    /**
     * right and comment are ints that start at 0; nothing here limits their range.
     */
    private int right;
    private int comment;
    private String subjectShipic;
    private String subjectGepic;
    /**
     * The fields are declared as ArrayList, so the setters accept only ArrayList instances.
     * ArrayList is Serializable, which keeps the region serializable as long as its elements are.
     */
    private ArrayList<FillPredictAns> fillPredictAnses;
    private ArrayList<FillFullPic> fillFullPics;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getParentQuestionId() {
        return parentQuestionId;
    }

    public void setParentQuestionId(String parentQuestionId) {
        this.parentQuestionId = parentQuestionId;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setShowOrder(int showOrder) {
        this.showOrder = showOrder;
    }

    public int getLocationOrder() {
        return locationOrder;
    }

    public void setLocationOrder(int locationOrder) {
        this.locationOrder = locationOrder;
    }

    public int getOptionNum() {
        return optionNum;
    }

    public void setOptionNum(int optionNum) {
        this.optionNum = optionNum;
    }

    public void setLocationRect(LocationRect locationRect) {
        this.locationRect = locationRect;
    }

    public Location getAnswerRect() {
        return answerRect;
    }

    public void setAnswerRect(Location answerRect) {
        this.answerRect = answerRect;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public void setSubjectShipic(String subjectShipic) {
        this.subjectShipic = subjectShipic;
    }

    public void setSubjectGepic(String subjectGepic) {
        this.subjectGepic = subjectGepic;
    }

    public void setFillPredictAnses(ArrayList<FillPredictAns> fillPredictAnses) {
        this.fillPredictAnses = fillPredictAnses;
    }

    public void setFillFullPics(ArrayList<FillFullPic> fillFullPics) {
        this.fillFullPics = fillFullPics;
    }
}
