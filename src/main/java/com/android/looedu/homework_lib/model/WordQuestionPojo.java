/*
 * Holds one question as parsed by Gson: content, numbering, parent link, scoring, media flags,
 * ownership, dates, answer-sheet type and an optional option list. Gson fills the fields by name
 * on an instance made through the implicit no-argument constructor. The JSON key public lands in
 * publicX because public is a reserved word in Java. Score and total score are floats with both
 * int and float setters, while the step scores stay as strings.
 */
package com.android.looedu.homework_lib.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WordQuestionPojo implements Serializable {

	/**
	 * The class declares no constructor, so Java supplies a public no-argument one and every field
	 * starts at null, 0 or false.
	 */
	private String id; //题目ID
	private String examination;//题目内容
	private int questionNo;//题目序号
	private String parentId;//父题ID
	private String comment;//点评
	private String description;//题目说明
	private int difficulty;//题目难度
	/**
	 * Float values; setScore and setTotalScore each come in an int form and a float form that
	 * write the same field.
	 */
	private float score;//分数
	private float totalScore;// 题目总分
	private String updateDate; // 更新时间
	private String kind;//题目类型
	private int paperType;//试卷类型
	private boolean mustanswer;//是否必答题
	private String audioName;//音频名称
	private String videoName;//视频名称
	private String pdfName;//pdf名称
	private boolean haveAudio;//是否有音频
	private boolean haveVideo;//是否有视频
	private boolean havePdf;//是否有pdf文件
	/**
	 * questionIndex is stored separately from questionNo; neither setter checks them or keeps them
	 * in step.
	 */
	private int questionIndex;//题目的下标（第几题）
	private String creatorUserId;//题目创建者id
	private String ownerId;//题库所有者id
	/**
	 * Holds several ability ids in one string, separated by commas; this class does not split
	 * them.
	 */
	private String abilityId;//题目能力id,逗号分隔
	private String chapter;//题目的章节
	private String simpleContent;//经过简化的题目内容
	private String subQuestion;//是否是主观题
	private String drawZone;//尺寸
	private String examinationPaperId;//作答试卷ID
	/**
	 * Both step-score fields are kept as raw strings and are not parsed here.
	 */
	private String stepScore;// 分步
	private String stepScore2;// 总得分
    private String importDate;	// 题目导入时间
    private boolean objective;	// 是否客观题
	private boolean draft;	// 是否草稿题
	private boolean select;	// 是否选中
	/**
	 * Gson reads and writes this field under the JSON key public, which cannot be a Java field
	 * name; for example {"public":true} sets publicX to true.
	 */
	@SerializedName(value = "public")
	private boolean publicX;
	/**
	 * Stays null unless set; the getter returns the stored list itself, not a copy.
	 */
	private List<OptionPojo> optionPojoList; // 如果是选择题，则有选项
	private String answersheetQuestionType; // 答题卡题型
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getQuestionNo() {
		return questionNo;
	}

	public void setQuestionNo(int questionNo) {
		this.questionNo = questionNo;
	}

	public String getExamination() {
		return examination;
	}

	public void setExamination(String examination) {
		this.examination = examination;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getDrawZone() {
		return drawZone;
	}

	public void setDrawZone(String drawZone) {
		this.drawZone = drawZone;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getDifficulty() {
		return difficulty;
	}

	public void setDifficulty(int difficulty) {
		this.difficulty = difficulty;
	}

	public float getScore() {
		return score;
	}

	/**
	 * Int overload: the value widens to float, so setScore(5) stores 5.0. Java picks this version
	 * for int, short, byte or char arguments, and picks the float version for float or long
	 * arguments.
	 */
	public void setScore(int score) {
		this.score = score;
	}

	public String getKind() {
		return kind;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}

	public boolean isMustanswer() {
		return mustanswer;
	}

	public void setMustanswer(boolean mustanswer) {
		this.mustanswer = mustanswer;
	}

	public String getAudioName() {
		return audioName;
	}

	public void setAudioName(String audioName) {
		this.audioName = audioName;
	}

	public String getVideoName() {
		return videoName;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}

	public String getPdfName() {
		return pdfName;
	}

	public void setPdfName(String pdfName) {
		this.pdfName = pdfName;
	}

	public boolean isHaveAudio() {
		return haveAudio;
	}

	public void setHaveAudio(boolean haveAudio) {
		this.haveAudio = haveAudio;
	}

	public boolean isHaveVideo() {
		return haveVideo;
	}

	public void setHaveVideo(boolean haveVideo) {
		this.haveVideo = haveVideo;
	}

	public boolean isHavePdf() {
		return havePdf;
	}

	public void setHavePdf(boolean havePdf) {
		this.havePdf = havePdf;
	}

	public int getQuestionIndex() {
		return questionIndex;
	}

	public void setQuestionIndex(int questionIndex) {
		this.questionIndex = questionIndex;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public String getCreatorUserId() {
		return creatorUserId;
	}

	public void setCreatorUserId(String creatorUserId) {
		this.creatorUserId = creatorUserId;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public String getSubQuestion() {
		return subQuestion;
	}

	public void setSubQuestion(String subQuestion) {
		this.subQuestion = subQuestion;
	}

	public String getAbilityId() {
		return abilityId;
	}

	public void setAbilityId(String abilityId) {
		this.abilityId = abilityId;
	}

	public float getTotalScore() {
		return totalScore;
	}

	/**
	 * Same pairing as setScore: setTotalScore(100) stores 100.0, and a float argument goes to the
	 * overload further down.
	 */
	public void setTotalScore(int totalScore) {
		this.totalScore = totalScore;
	}

	public String getSimpleContent() {
		return simpleContent;
	}

	public void setSimpleContent(String simpleContent) {
		this.simpleContent = simpleContent;
	}

	public String getChapter() {
		return chapter;
	}

	public void setChapter(String chapter) {
		this.chapter = chapter;
	}

	public String getExaminationPaperId() {
		return examinationPaperId;
	}

	public void setExaminationPaperId(String examinationPaperId) {
		this.examinationPaperId = examinationPaperId;
	}

	public String getImportDate() {
		return importDate;
	}

	public void setImportDate(String importDate) {
		this.importDate = importDate;
	}

	public boolean isObjective() {
		return objective;
	}

	public void setObjective(boolean objective) {
		this.objective = objective;
	}

	public boolean isDraft() {
		return draft;
	}

	public void setDraft(boolean draft) {
		this.draft = draft;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	/**
	 * Accessor pair for publicX; the JSON key stays public whatever these methods are named.
	 */
	public boolean isPublicX() {
		return publicX;
	}

	public void setPublicX(boolean publicX) {
		this.publicX = publicX;
	}

	public String getAnswersheetQuestionType() {
		return answersheetQuestionType;
	}

	public void setAnswersheetQuestionType(String answersheetQuestionType) {
		this.answersheetQuestionType = answersheetQuestionType;
	}

	public List<OptionPojo> getOptionPojoList() {
		return optionPojoList;
	}

	public void setOptionPojoList(List<OptionPojo> optionPojoList) {
		this.optionPojoList = optionPojoList;
	}

	/**
	 * Float overload of setScore. Both overloads write the same field, so a score such as 2.5 can
	 * be set only through this version.
	 */
	public void setScore(float score) {
		this.score = score;
	}

	/**
	 * Float overload of setTotalScore, needed for fractional totals such as 7.5, which the int
	 * version cannot accept.
	 */
	public void setTotalScore(float totalScore) {
		this.totalScore = totalScore;
	}

	public String getStepScore() {
		return stepScore;
	}

	public void setStepScore(String stepScore) {
		this.stepScore = stepScore;
	}

	public String getStepScore2() {
		return stepScore2;
	}

	public void setStepScore2(String stepScore2) {
		this.stepScore2 = stepScore2;
	}

	public int getPaperType() {
		return paperType;
	}

	public void setPaperType(int paperType) {
		this.paperType = paperType;
	}
}
