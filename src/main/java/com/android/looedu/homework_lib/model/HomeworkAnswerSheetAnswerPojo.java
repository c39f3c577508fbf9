/*
 * Holds one answer a student gave to one question of a homework, together with its grading result,
 * sheet layout and display data, and travels as JSON through Gson and as a Java Serializable
 * object. Under a Gson built to honor @Expose, plain @Expose fields go both ways,
 * @Expose(serialize = false) fields are read from JSON but never written, and fields without
 * @Expose are skipped entirely. Identity for equals and hashCode is the pair questionId and order,
 * so lists and sets treat two records for the same question slot as one. objective() sorts the
 * record by questionType.
 */
package com.android.looedu.homework_lib.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeworkAnswerSheetAnswerPojo implements Serializable {

    /**
     * Fixed so instances written by Java serialization stay readable while this value is
     * unchanged; changing it makes earlier serialized forms fail to load.
     */
    private static final long serialVersionUID = -8305784535383023335L;

    @Expose
    private String id = "";

    /**
     * Starts as an empty string, not null, because equals() calls questionId.equals directly; it
     * stays non-null unless a setter passes null.
     */
    @Expose
    private String questionId = "";

    @Expose
    private String content = "";
    @Expose
    private String checkContent;

    @Expose
    private String userId = "";

    @Expose
    private String homeworkId = "";

    /**
     * Together with questionId this forms the identity used by equals and hashCode.
     */
    @Expose
    private int order;
    @Expose
    private String key;

    /**
     * Read-only for JSON: it can be filled from input but is never written into outgoing JSON.
     */
    @Expose(serialize = false)
    private int showOrder;

    /**
     * Starts at -1 rather than Java's default 0, so a value never assigned can be told apart from
     * any assigned non-negative value.
     */
    @Expose
    private int right = -1;
    @Expose
    private String checkUser;


    @Expose
    private float score;
    /**
     * Also starts at -1 instead of 0, so an unassigned total differs from a real total of zero.
     */
    @Expose
    private float totalScore = -1;

    @Expose
    private String comment;

    @Expose
    private int type;

    @Expose
    private String homeworkClassId = "";

    @Expose
    private String lessonClassId;

    /**
     * This and the later serialize = false fields are layout and display data taken from input
     * only and left out of what is sent back.
     */
    @Expose(serialize = false)
    private int page;


    @Expose
    private String questionType;

    /**
     * Initialized to an empty list so getLocations returns non-null until setLocations replaces
     * it; the same holds for files, optionPojoList and points.
     */
    @Expose(serialize = false)
    private List<Location> locations = new ArrayList<>();

    @Expose(serialize = false)
    private List<String> files = new ArrayList<>();

    @Expose(serialize = false)
    private int questionNo;

    @Expose(serialize = false)
    private boolean isNest;

    @Expose(serialize = false)
    private boolean isLast;

    /**
     * Package-private, so code in this package can reach the list directly as well as through the
     * accessors.
     */
    @Expose(serialize = false)
    List<OptionPojo> optionPojoList = new ArrayList<>();
    @Expose(serialize = false)
    private String pId;
    @Expose(serialize = false)
    private String pSubOrder;
    @Expose(serialize = false)
    private String pSubTitle;
    @Expose(serialize = false)
    private List<String> points = new ArrayList<>();
    /**
     * Unlike the points list, this string is exposed in both directions; its accessors are
     * getLUPoints and setLUPoints.
     */
    @Expose
    private String luPoints;

    @Expose(serialize = false)
    private int currentBlocks;
    @Expose(serialize = false)
    private int nextBlocks;

    List<OptionPojo> wordQuestionPojoList = new ArrayList<>();

    @Expose(serialize = false)
    private int optionNum;
    @Expose(serialize = false)
    private String title;

    @Expose
    private String parentQuestionId;

    @Expose(serialize = false)
    private String subTitle;

    @Expose
    private String rightDetail;

    @Expose(serialize = false)
    private int childFlag;
    @Expose(serialize = false)
    private String childTitle;

    /**
     * The two LocationRect values are read from JSON only; nothing in this class links them to
     * locations.
     */
    @Expose(serialize = false)
    private LocationRect dafenRect;

    @Expose(serialize = false)
    private LocationRect duicuoRect;
    @Expose
    private String dpi;

    @Expose
    private String remarkId;

    /**
     * Exposed both ways, as is teaCommentCount further down.
     */
    @Expose
    private int tag;

    /*
     * 正确率
     */
    private float correctRate;
    /*
    得分率
     */
    private float scoreGotRate;

    public String getDpi() {
        return dpi;
    }

    public void setDpi(String dpi) {
        this.dpi = dpi;
    }

    public LocationRect getDafenRect() {
        return dafenRect;
    }

    public void setDafenRect(LocationRect dafenRect) {
        this.dafenRect = dafenRect;
    }

    public LocationRect getDuicuoRect() {
        return duicuoRect;
    }

    public void setDuicuoRect(LocationRect duicuoRect) {
        this.duicuoRect = duicuoRect;
    }

    public int getOptionNum() {
        return optionNum;
    }

    public void setOptionNum(int optionNum) {
        this.optionNum = optionNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getFiles() {
        return files;
    }

    public void setFiles(List<String> files) {
        this.files = files;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getShowOrder() {
        return showOrder;
    }

    public void setShowOrder(int showOrder) {
        this.showOrder = showOrder;
    }

    public String getCheckUser() {
        return checkUser;
    }

    public void setCheckUser(String checkUser) {
        this.checkUser = checkUser;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public String getCheckContent() {
        return checkContent;
    }

    public void setCheckContent(String checkContent) {
        this.checkContent = checkContent;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getHomeworkClassId() {
        return homeworkClassId;
    }

    public void setHomeworkClassId(String homeworkClassId) {
        this.homeworkClassId = homeworkClassId;
    }

    public String getLessonClassId() {
        return lessonClassId;
    }

    public void setLessonClassId(String lessonClassId) {
        this.lessonClassId = lessonClassId;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }

    public int getCurrentBlocks() {
        return currentBlocks;
    }

    public void setCurrentBlocks(int currentBlocks) {
        this.currentBlocks = currentBlocks;
    }

    public int getNextBlocks() {
        return nextBlocks;
    }

    public void setNextBlocks(int nextBlocks) {
        this.nextBlocks = nextBlocks;
    }

    public String getLUPoints() {
        return luPoints;
    }

    public void setLUPoints(String luPoints) {
        this.luPoints = luPoints;
    }

    public List<String> getPoints() {
        return points;
    }

    public void setPoints(List<String> points) {
        this.points = points;
    }

    public List<OptionPojo> getWordQuestionPojoList() {
        return wordQuestionPojoList;
    }

    public void setWordQuestionPojoList(List<OptionPojo> wordQuestionPojoList) {
        this.wordQuestionPojoList = wordQuestionPojoList;
    }

    /**
     * The field is named isNest, so the accessors are isNest and setNest.
     */
    public boolean isNest() {
        return isNest;
    }

    public void setNest(boolean nest) {
        isNest = nest;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public String getpSubOrder() {
        return pSubOrder;
    }

    public void setpSubOrder(String pSubOrder) {
        this.pSubOrder = pSubOrder;
    }

    public String getpSubTitle() {
        return pSubTitle;
    }

    public void setpSubTitle(String pSubTitle) {
        this.pSubTitle = pSubTitle;
    }

    public List<OptionPojo> getOptionPojoList() {
        return optionPojoList;
    }

    public void setOptionPojoList(List<OptionPojo> optionPojoList) {
        this.optionPojoList = optionPojoList;
    }

    public int getQuestionNo() {
        return questionNo;
    }

    public void setQuestionNo(int questionNo) {
        this.questionNo = questionNo;
    }

    //客观题
    public boolean objective() {
        // True only when questionType is exactly "xuanze", "panduan" or "duoxuan". Calling equals
        // on the constant first makes a null questionType give false, and the comparison is
        // case-sensitive, so "Xuanze" gives false.
        return "xuanze".equals(questionType) || "panduan".equals(questionType) || "duoxuan".equals(questionType);
    }

    public List<Location> getLocations() {
        return locations;
    }

    public void setLocations(List<Location> locations) {
        this.locations = locations;
    }

    @Override
    public boolean equals(Object o) {
        // Two records are equal when their questionId strings match and their order ints match.
        // For example, questionId "q1" with order 2 equals another "q1" with order 2, but not "q1"
        // with order 3.
        return questionId.equals(((HomeworkAnswerSheetAnswerPojo) o).getQuestionId()) && order == ((HomeworkAnswerSheetAnswerPojo) o).getOrder();
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal records hash alike; a null questionId
        // counts as 0. For example, questionId null with order 5 hashes to 5.
        return 31 * (questionId == null ? 0 : questionId.hashCode()) + order;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getParentQuestionId() {
        return parentQuestionId;
    }

    public void setParentQuestionId(String parentQuestionId) {
        this.parentQuestionId = parentQuestionId;
    }

    public String getRightDetail() {
        return rightDetail;
    }

    public void setRightDetail(String rightDetail) {
        this.rightDetail = rightDetail;
    }

    public int getChildFlag() {
        return childFlag;
    }

    public void setChildFlag(int childFlag) {
        this.childFlag = childFlag;
    }

    public String getChildTitle() { return childTitle; }

    public void setChildTitle(String childTitle) { this.childTitle = childTitle; }

    public String getRemarkId() { return remarkId; }

    public void setRemarkId(String remarkId) { this.remarkId = remarkId; }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public float getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(float correctRate) {
        this.correctRate = correctRate;
    }

    private String stepScore;

    public String getStepScore() {
        return stepScore;
    }

    public void setStepScore(String stepScore) {
        this.stepScore = stepScore;
    }

    boolean isSetKeguanQue;

    public boolean isSetKeguanQue() {
        return isSetKeguanQue;
    }

    public void setSetKeguanQue(boolean setKeguanQue) {
        isSetKeguanQue = setKeguanQue;
    }

    @Expose
    private int teaCommentCount;

    public int getTeaCommentCount() {
        return teaCommentCount;
    }

    public void setTeaCommentCount(int teaCommentCount) {
        this.teaCommentCount = teaCommentCount;
    }

    public float getScoreGotRate() {
        return scoreGotRate;
    }

    public void setScoreGotRate(float scoreGotRate) {
        this.scoreGotRate = scoreGotRate;
    }
}
