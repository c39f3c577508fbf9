/*
 * Holds one question: ids, a parent link, text parts, media names and flags, difficulty, ownership
 * data, and a string kind code from the TYPE_ constants. getScore and getTotalScore replace a zero
 * stored score with a default chosen by kind. getAnswersheetQuestionType translates the kind into
 * the answer-sheet codes of AnswersheetQuestionPojo. The two FILL_BLANK strings are the HTML span
 * that marks a blank and a regex whose one lazy group captures that span's inner content.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

public class BaseWordQuestionPojo implements Serializable {
	// 单选择题类型
	public static final String TYPE_SINGLE_CHOOCE = "01";
	// 判断题类型
	public static final String TYPE_JUDGE = "02";
	// 多选择题类型
	public static final String TYPE_MUTLI_CHOOCE = "03";
	// 填空体类型
	public static final String TYPE_FILL_BLANK = "04";
	// 简单回答问题类型
	public static final String TYPE_SHORT_ANSWER = "05";
	// 中文作文问题类型
	public static final String TYPE_COMPOSITION_CN = "06";
	// 英文作文问题类型
	public static final String TYPE_COMPOSITION_EN = "07";
	// 章节问题类型
	public static final String TYPE_CHAPTER = "08";
	// 套嵌问题类型
	public static final String TYPE_NEST = "09";
	// 标题类型
	public static final String TYPE_TITLE = "10";

	// 填空的数据中填空格式
	public static final String FILL_BLANK_FORMAT = "<span class=\"XHLTK\" style=\"text-decoration:underline\">&nbsp;&nbsp;&nbsp;&nbsp;</span>";
	// 填空的数据中填空解析格式
	public static final String FILL_BLANK_FORMAT_PATTERN = "<span class=\"XHLTK\" style=\"text-decoration:underline\">(.+?)</span>";

	protected String id;
	protected int questionNo;
	protected String examination;
	protected String parentId;
	protected String comment;
	protected String drawZone;
	protected String description;
	protected String subQuestion;
	protected long difficulty;
	/**
	 * score and totalScore use 0 to mean unset; for kinds that have a default, the getters then
	 * return that default, so a real score of zero cannot be read back.
	 */
	protected float score;
	protected float totalScore;
	/**
	 * kind must be set before getAnswersheetQuestionType is called, and before getScore or
	 * getTotalScore when the stored value is 0, because those paths dereference it.
	 */
	protected String kind;
	protected int questionIndex;
	protected boolean mustanswer;
	protected String audioName;
	protected String videoName;
	protected String pdfName;
	protected boolean haveAudio;
	protected boolean haveVideo;
	protected boolean havePdf;
	protected String updateDate;
	protected boolean isPublic;
	protected String ownerId;
	protected String abilityId;
	protected String creatorUserId;
	protected String simpleContent;
	protected String chapter;

	/**
	 * Gives subQuestion an empty string, so getSubQuestion is non-null on a new object; isPublic
	 * is set to false explicitly.
	 */
	public BaseWordQuestionPojo() {
		this.isPublic = false;
		this.subQuestion = "";
	}

	/**
	 * Returns the stored score when it is non-zero. Otherwise the default depends on kind: short
	 * answer 10, English composition 15, Chinese composition 60, fill-in-blank 3, and single
	 * choice, multiple choice and judgement 1 each. For example, kind "05" with score 0 yields 10,
	 * while a stored 2.5 yields 2.5 for any kind.
	 */
	public float getScore() {
		if (this.score != 0) {
			return this.score;
		}
		// Reached only when score is 0; kind.equals throws NullPointerException if kind was never
		// set.
		if (this.kind.equals(BaseWordQuestionPojo.TYPE_SHORT_ANSWER)) {
			return 10;
		} else if (this.kind.equals(BaseWordQuestionPojo.TYPE_COMPOSITION_EN)) {
			return 15;
		} else if (this.kind.equals(BaseWordQuestionPojo.TYPE_COMPOSITION_CN)) {
			return 60;
		} else if (this.kind.equals(BaseWordQuestionPojo.TYPE_SINGLE_CHOOCE)) {
			return 1;
		} else if (this.kind.equals(BaseWordQuestionPojo.TYPE_MUTLI_CHOOCE)) {
			return 1;
		} else if (this.kind.equals(BaseWordQuestionPojo.TYPE_JUDGE)) {
			return 1;
		} else if (this.kind.equals(BaseWordQuestionPojo.TYPE_FILL_BLANK)) {
			return 3;
		} else {
			// Chapter, nested, title and unknown kinds have no default, so this returns the stored
			// 0.
			return this.score;
		}
	}

	/**
	 * Uses the same scheme and defaults as getScore, except that fill-in-blank has no default
	 * here: kind "04" with totalScore 0 returns 0, not 3.
	 */
	public float getTotalScore() {
		if (this.totalScore != 0) {
			return this.totalScore;
		}
		if (this.kind.equals(BaseWordQuestionPojo.TYPE_SHORT_ANSWER)) {
			return 10;
		} else if (this.kind.equals(BaseWordQuestionPojo.TYPE_COMPOSITION_EN)) {
			return 15;
		} else if (this.kind.equals(BaseWordQuestionPojo.TYPE_COMPOSITION_CN)) {
			return 60;
		} else if (this.kind.equals(BaseWordQuestionPojo.TYPE_SINGLE_CHOOCE)) {
			return 1;
		} else if (this.kind.equals(BaseWordQuestionPojo.TYPE_MUTLI_CHOOCE)) {
			return 1;
		} else if (this.kind.equals(BaseWordQuestionPojo.TYPE_JUDGE)) {
			return 1;
		} else {
			return this.totalScore;
		}
	}

	public void setTotalScore(float totalScore) {
		this.totalScore = totalScore;
	}

	public String getId() {
		return id;
	}

	public int getQuestionNo() {
		return questionNo;
	}

	public String getExamination() {
		return examination;
	}

	public String getParentId() {
		return parentId;
	}

	public String getComment() {
		return comment;
	}

	public String getDrawZone() {
		return drawZone;
	}

	public String getDescription() {
		return description;
	}

	public long getDifficulty() {
		return difficulty;
	}

	public String getKind() {
		return kind;
	}

	public boolean isMustanswer() {
		return mustanswer;
	}

	public String getAudioName() {
		return audioName;
	}

	public String getVideoName() {
		return videoName;
	}

	public String getPdfName() {
		return pdfName;
	}

	public boolean isHaveAudio() {
		return haveAudio;
	}

	public boolean isHaveVideo() {
		return haveVideo;
	}

	public boolean isHavePdf() {
		return havePdf;
	}

	public int getQuestionIndex() {
		return questionIndex;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public String getCreatorUserId() {
		return creatorUserId;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public boolean isPublic() {
		return isPublic;
	}

	public String getSubQuestion() {
		return subQuestion;
	}

	public String getAbilityId() {
		return abilityId;
	}

	public String getSimpleContent() {
		return simpleContent;
	}

	public String getChapter() {
		return chapter;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setQuestionNo(int questionNo) {
		this.questionNo = questionNo;
	}

	public void setExamination(String examination) {
		this.examination = examination;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setDrawZone(String drawZone) {
		this.drawZone = drawZone;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDifficulty(long difficulty) {
		this.difficulty = difficulty;
	}

	/**
	 * Passing 0 does not give getScore a zero score; for kinds with a default, getScore then
	 * returns that default.
	 */
	public void setScore(float score) {
		this.score = score;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}

	public void setMustanswer(boolean mustanswer) {
		this.mustanswer = mustanswer;
	}

	public void setAudioName(String audioName) {
		this.audioName = audioName;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}

	public void setPdfName(String pdfName) {
		this.pdfName = pdfName;
	}

	public void setHaveAudio(boolean haveAudio) {
		this.haveAudio = haveAudio;
	}

	public void setHaveVideo(boolean haveVideo) {
		this.haveVideo = haveVideo;
	}

	public void setHavePdf(boolean havePdf) {
		this.havePdf = havePdf;
	}

	public void setQuestionIndex(int questionIndex) {
		this.questionIndex = questionIndex;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public void setCreatorUserId(String creatorUserId) {
		this.creatorUserId = creatorUserId;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public void setPublic(boolean isPublic) {
		this.isPublic = isPublic;
	}

	public void setSubQuestion(String subQuestion) {
		this.subQuestion = subQuestion;
	}

	public void setAbilityId(String abilityId) {
		this.abilityId = abilityId;
	}

	public void setSimpleContent(String simpleContent) {
		this.simpleContent = simpleContent;
	}

	public void setChapter(String chapter) {
		this.chapter = chapter;
	}

	/**
	 * Maps the kind code to an answer-sheet type code, for example "01" to QUESTION_TYPE_CHOICE
	 * and "04" to QUESTION_TYPE_FILL. The title kind and any unlisted code leave type null, and a
	 * null kind makes the string switch throw NullPointerException.
	 */
	public String getAnswersheetQuestionType() {
		String type = null;
		switch (this.kind) {
		case BaseWordQuestionPojo.TYPE_SHORT_ANSWER:
			type = AnswersheetQuestionPojo.QUESTION_TYPE_ANSWER;
			break;
		case BaseWordQuestionPojo.TYPE_SINGLE_CHOOCE:
			type = AnswersheetQuestionPojo.QUESTION_TYPE_CHOICE;
			break;
		case BaseWordQuestionPojo.TYPE_COMPOSITION_CN:
			type = AnswersheetQuestionPojo.QUESTION_TYPE_WRITE_CN;
			break;
		case BaseWordQuestionPojo.TYPE_COMPOSITION_EN:
			type = AnswersheetQuestionPojo.QUESTION_TYPE_WRITE_EN;
			break;
		case BaseWordQuestionPojo.TYPE_MUTLI_CHOOCE:
			type = AnswersheetQuestionPojo.QUESTION_TYPE_MULCHOICE;
			break;
		case BaseWordQuestionPojo.TYPE_JUDGE:
			type = AnswersheetQuestionPojo.QUESTION_TYPE_DETERMINE;
			break;
		case BaseWordQuestionPojo.TYPE_FILL_BLANK:
			type = AnswersheetQuestionPojo.QUESTION_TYPE_FILL;
			break;
		case BaseWordQuestionPojo.TYPE_NEST:
			// Nested questions get a literal code that has no matching constant in
			// AnswersheetQuestionPojo.
			type = "qiantao";
			break;
		case BaseWordQuestionPojo.TYPE_CHAPTER:
			type = AnswersheetQuestionPojo.QUESTION_TYPE_CHAPTER;
			break;
		}
		return type;
	}

}
