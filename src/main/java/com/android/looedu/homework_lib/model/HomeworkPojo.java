/*
 * Serializable holder for one teacher homework record: who created it, whom it targets, where it
 * sits in a textbook, which exam paper, answer sheet or handout it uses, its library flags, and
 * the per-class marking statistics shown in task lists. Almost every member is a plain getter and
 * setter pair. Three getters (getStatus, getSubmitStatus, getScoreStatus) return a stored string
 * when one was set. Otherwise they derive a display string from the counter fields. So those
 * counters must be filled before the getters are read whenever no explicit string was supplied.
 */
package com.android.looedu.homework_lib.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 老师作业单元 [成员] homework_id 题单编号 knowledge_point_id
 * 知识点编号 knowledge_point_name 知识点名称 create_user_id 创建用户编号
 * create_user_name 创建用户名称 subject 科目 homework_name 作业题单名称 homework_desc
 * 题单描述 finish_time 截止时间 create_dt 创建时间 available 是否有效
 * homework_class_id 作业题单班级编号 target_type 题单接受对象类型 target_id 根据对象类型而定， 例如
 * 为全校则为schoolid, 为班级则为classid target_name 任务接受对象名称 create_week
 * 任务开展周数
 * 
 */
public class HomeworkPojo implements Serializable {

	/**
	 * Plain static ints, not final. The default of homeworkKind copies HOMEWORK_KIND_EXAMPAPER's
	 * value when each instance is built, so it reads 1 unless this field is reassigned first.
	 */
	public static int HOMEWORK_KIND_EXAMPAPER = 1;//试卷类型
	/**
	 * Derived from the paper kind, so it holds 2 when the class initialises with
	 * HOMEWORK_KIND_EXAMPAPER at 1.
	 */
	public static int HOMEWORK_KIND_ANSWERSHEETS = HOMEWORK_KIND_EXAMPAPER + 1;// 答案单类型

	/**
	 * Fixed stream version for Java serialization; changing it makes instances serialized earlier
	 * fail to read back with InvalidClassException.
	 */
	private static final long serialVersionUID = 6213252093560498302L;
	/**
	 * First value printed by toString; no setter or getter here checks it for null or empty.
	 */
	private String homework_id;
	private String knowledge_point_id;
	private String knowledge_point_name;
	private String create_user_id;
	private String create_user_name;
	private String subject_id;
	private String subject;
	private String homework_name;
	private String homework_desc;
	private String finish_time;
	private String create_dt;
	/**
	 * Kept apart from availability; each has its own accessors and neither reads the other, and
	 * toString prints only this one.
	 */
	private String available;
	private String availability;
	private String homework_class_id;
	private String target_type;
	private String target_id;
	private String target_name;
	private String textbook_menu_id;
	private String textbook_menu_name;
	/**
	 * Starts as an empty list, so getAttachments returns non-null until setAttachments is given
	 * null; the other list fields here start as null.
	 */
	private List<String> attachments = new ArrayList<String>();
	/**
	 * Null until setAttachmentInfos is called; values are boxed Double, so unboxing a missing
	 * key's null result throws NullPointerException.
	 */
	private Map<String, Double> attachmentInfos;
	private String textbook_version;

	/**
	 * Free-form string; nothing in this class checks it against the two values named in the
	 * comment.
	 */
	private String type;// 试卷任务为exercise 或 录音任务为 voicehomework
	private String textbook_version_id;
	private String textbook_course;//教材课程
	private String textbook_unit;//教材单元
	private String unitId;
	private String unitName;
	private String unitCourse;
	private String chapterId;
	private String chapterName;
	private String examPaperId;
	/**
	 * Separate from examPaperId; neither getter falls back to the other when one is null.
	 */
	private String examPaperId2;
	private String examPaperName;
	private String typicalPaperId;
	private String optimizationPaperId;
	private List<BaseGroupPojo> baseGroups;
	/**
	 * Primitive, so it reads 0.0 when never set, whereas totalScore is a boxed Float that stays
	 * null until set.
	 */
	private double score;//试卷总分
	/**
	 * Boxed; code that unboxes getTotalScore() into a float throws NullPointerException while it
	 * is still null.
	 */
	private Float totalScore;

	private String material_id;// 讲义id
	private String material_name;// 讲义name

    // 配档包含的答案单id
	private String answersheet_id;
	// 配档包含的答案单名称
	private String answersheet_name;
	//配档包含的答案单类型
	private String answersheet_flag;
	/**
	 * Stored as a char, not a boolean, so callers compare against '0' and '1'; the setter accepts
	 * any char.
	 */
	private char self_flag = '0'; // '0'-非自有，'1'-自有
	private char school_flag = '0'; // '0'-非校本库，'1'-校本库
	private char area_flag = '0'; // '0'-非区域库，'1'-区域库
	/**
	 * Defaults to 0; the setter stores any int without range checks.
	 */
	private int school_check = 0;
	private int area_check = 0;
	private String school_id;
	private String create_user_school_name;// 授课老师所属学校名称
	private String from;

	// 驳回理由
	private String rejectReason;
	/**
	 * The setter takes any int; only the values 0 to 3 are described in the comment.
	 */
	private int style;// HOMEWORK_STYLE_MY_OBJECTIVE = 0; 我的包含客观题试卷 1
							// HOMEWORK_STYLE_MY_SUBJECTIVE = 1; 我的包含主观题试卷
							// 2 HOMEWORK_STYLE_OPEN_OBJECTIVE = 2; 资源库的包含客观题试卷 3
							// HOMEWORK_STYLE_OPEN_SUBJECTIVE = 3; 资源库的包含主观题试卷

	private int scoreLevel;// 统计口径 0完整的分数 1简化的分数)

	// 任务状态
	private String status;// 完成情况：批改完成，批改中，未批改
	/**
	 * A non-empty value here overrides the percentage getSubmitStatus would compute from submitNum
	 * and studentNum.
	 */
	private String submitStatus;// 提交情况 百分比
	private String submitTime;// 本周提交统计
	/**
	 * A non-empty value here overrides the correct-answer percentage getScoreStatus would compute.
	 */
	private String scoreStatus;// 得分率百分比

	// 任务列表页面 平均分， 最高分，最低分
	private double minScore;
	/**
	 * Stored as given; nothing here keeps minScore ≤ avgScore ≤ maxScore.
	 */
	private double maxScore;
	private double avgScore;

	// 任务列表界面 学生总数，提交人数，完成人数
	private int studentNum;
	/**
	 * Read by both getStatus and getSubmitStatus when their stored strings are empty.
	 */
	private int submitNum;
	/**
	 * Not read by any derived getter; completion status comes from the revision counters instead.
	 */
	private int finishNum;// 完成人数
	/**
	 * Null until set, like the other list fields except attachments.
	 */
	private List<String> resultUrls;
	private int scantronCount;
	private List<MediaPojo> listMedias;
	private String createUserUrl;

	private int stuTotalScore;
	private int boxCount;// 学生得分比数
	private int correctBox;
	private int cvsCount;
	/**
	 * Kept as a string, so the "0" and "1" meanings in the comment are compared as text by
	 * callers.
	 */
	private String repository;// 0为 都不属于
								// 1为既属于区，又属于校
	private String voice;
	private String gradeId;
	private String gradeName;
	private String voiceAttachment;

	/**
	 * Null until setClassNames is called; keys are class ids and values are display names.
	 */
	private Map<String, String> classNames; // classId和className映射
	/**
	 * Plain double with no unit conversion inside this class.
	 */
	private double voiceLengh;// 校内上传录音长度
	private long dealTime;// 校内上传录音处理时间
	private String term;
	private String create_week;
	private String initialScore;
	/**
	 * Defaults to the exam-paper kind; setHomeworkKind stores any int without checking it against
	 * the two kind values.
	 */
	private int homeworkKind = HOMEWORK_KIND_EXAMPAPER;// 作业类型，试卷类型或者答题卡类型
	/**
	 * Together with wrongQuestionNumber forms the denominator in getScoreStatus.
	 */
	private int correctQuestionNumber;// 已判定正确题目数量
	private int wrongQuestionNumber;//判定错误题目数量
	/**
	 * Not used by getScoreStatus, so questions awaiting marking do not lower the derived score
	 * rate.
	 */
	private int needRevisedQuestionNumber;// 答案单需批改题目数量
	/**
	 * Used twice in getStatus: it must be zero for "completed", and when it equals submitNum the
	 * task counts as "not marked".
	 */
	private int answerNeedRevisedStuNumber;
	/**
	 * Only the completion test in getStatus reads it; it plays no part in the "not marked" check.
	 */
	private int moreRevisedStuNumber;

    private int enCompositionNum;//外语带图作文字数限制


	/**
	 * Defaults to false; the getter uses the boolean is-prefix naming.
	 */
	private boolean show_answer;//显示答案
	private String requirement;//作文要求
    private String lesson_class_id;//班级课程id


	private String create_time;

    private String pdfPath;
    private String xmlPath;

    private List<MediaPojo> attachMedias;

	/**
	 * Stored independently of needRevisedQuestionNumber; no code here adds or compares the two.
	 */
	private int revisedQuestionNumber;//答案单批改过的题目个数

	public String getVoiceAttachment() {
		return voiceAttachment;
	}

	public void setVoiceAttachment(String voiceAttachment) {
		this.voiceAttachment = voiceAttachment;
	}

	public String getAvailability() {
		return availability;
	}

	public void setAvailability(String availability) {
		this.availability = availability;
	}

	public String getHomework_id() {
		return homework_id;
	}

	public void setHomework_id(String homework_id) {
		this.homework_id = homework_id;
	}

	public String getKnowledge_point_id() {
		return knowledge_point_id;
	}

	public void setKnowledge_point_id(String knowledge_point_id) {
		this.knowledge_point_id = knowledge_point_id;
	}

	public String getKnowledge_point_name() {
		return knowledge_point_name;
	}

	public void setKnowledge_point_name(String knowledge_point_name) {
		this.knowledge_point_name = knowledge_point_name;
	}

	public String getCreate_user_id() {
		return create_user_id;
	}

	public void setCreate_user_id(String create_user_id) {
		this.create_user_id = create_user_id;
	}

	public String getCreate_user_name() {
		return create_user_name;
	}

	public void setCreate_user_name(String create_user_name) {
		this.create_user_name = create_user_name;
	}

	public String getSubject_id() {
		return subject_id;
	}

	public void setSubject_id(String subject_id) {
		this.subject_id = subject_id;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getHomework_name() {
		return homework_name;
	}

	public void setHomework_name(String homework_name) {
		this.homework_name = homework_name;
	}

	public String getHomework_desc() {
		return homework_desc;
	}

	public void setHomework_desc(String homework_desc) {
		this.homework_desc = homework_desc;
	}

	public String getFinish_time() {
		return finish_time;
	}

	public void setFinish_time(String finish_time) {
		this.finish_time = finish_time;
	}

	public String getCreate_dt() {
		return create_dt;
	}

	public void setCreate_dt(String create_dt) {
		this.create_dt = create_dt;
	}

	public String getAvailable() {
		return available;
	}

	public void setAvailable(String available) {
		this.available = available;
	}

	public String getHomework_class_id() {
		return homework_class_id;
	}

	public void setHomework_class_id(String homework_class_id) {
		this.homework_class_id = homework_class_id;
	}

	public String getTarget_type() {
		return target_type;
	}

	public void setTarget_type(String target_type) {
		this.target_type = target_type;
	}

	public String getTarget_id() {
		return target_id;
	}

	public void setTarget_id(String target_id) {
		this.target_id = target_id;
	}

	public String getTarget_name() {
		return target_name;
	}

	public void setTarget_name(String target_name) {
		this.target_name = target_name;
	}

	public String getTextbook_menu_id() {
		return textbook_menu_id;
	}

	public void setTextbook_menu_id(String textbook_menu_id) {
		this.textbook_menu_id = textbook_menu_id;
	}

	public String getTextbook_menu_name() {
		return textbook_menu_name;
	}

	public void setTextbook_menu_name(String textbook_menu_name) {
		this.textbook_menu_name = textbook_menu_name;
	}

	/**
	 * Returns the live list, so callers that add to it change this object's contents directly.
	 */
	public List<String> getAttachments() {
		return attachments;
	}

	/**
	 * Stores the caller's list by reference; passing null makes getAttachments return null.
	 */
	public void setAttachments(List<String> attachments) {
		this.attachments = attachments;
	}

	public Map<String, Double> getAttachmentInfos() {
		return attachmentInfos;
	}

	public void setAttachmentInfos(Map<String, Double> attachmentInfos) {
		this.attachmentInfos = attachmentInfos;
	}

	public String getTextbook_version() {
		return textbook_version;
	}

	public void setTextbook_version(String textbook_version) {
		this.textbook_version = textbook_version;
	}

	/**
	 * May return null when never set, unlike getScore, which returns 0.0.
	 */
	public Float getTotalScore() {
		return totalScore;
	}

	public void setTotalScore(Float totalScore) {
		this.totalScore = totalScore;
	}

	public List<BaseGroupPojo> getBaseGroups() {
		return baseGroups;
	}

	public void setBaseGroups(List<BaseGroupPojo> baseGroups) {
		this.baseGroups = baseGroups;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setMaterial_id(String material_id) {
		this.material_id = material_id;
	}

	public String getMaterial_id() {
		return material_id;
	}

	public void setMaterial_name(String material_name) {
		this.material_name = material_name;
	}

	public String getMaterial_name() {
		return material_name;
	}

	public double getMinScore() {
		return minScore;
	}

	public void setMinScore(double minScore) {
		this.minScore = minScore;
	}

	public double getMaxScore() {
		return maxScore;
	}

	public void setMaxScore(double maxScore) {
		this.maxScore = maxScore;
	}

	public double getAvgScore() {
		return avgScore;
	}

	public void setAvgScore(double avgScore) {
		this.avgScore = avgScore;
	}

	/**
	 * A stored non-empty status wins (TextUtils.isEmpty treats null and "" as empty). Otherwise
	 * the first matching test decides. With 30 students, 30 submitted and both revision counts 0,
	 * the result is completed. With 12 submitted and answerNeedRevisedStuNumber 12, it is not
	 * marked. With 12 submitted and answerNeedRevisedStuNumber 5, it is in progress. With 0
	 * students and 0 submitted, the first test already holds, so it is completed.
	 */
	public String getStatus() {
		if (!TextUtils.isEmpty(status)) {
			return status;
		}

		// Everyone has submitted and no student still needs answer-sheet or further marking.
		if (submitNum == studentNum
				&& answerNeedRevisedStuNumber + moreRevisedStuNumber == 0) {
			return "批改完成";
		} else if (submitNum == 0 || answerNeedRevisedStuNumber == submitNum) {
			return "未批改";
		} else {
			return "批改中";
		}
	}

	/**
	 * Passing null or "" brings back the status derived from the counters.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Returns the stored string if non-empty. Otherwise it computes the submitted share truncated
	 * toward zero: 7 of 30 gives 700.0 / 30 = 23.33, cast to 23, giving "23%".
	 */
	public String getSubmitStatus() {

        if (!TextUtils.isEmpty(submitStatus) ) {
            return  submitStatus;

        } else {

			// Without this guard the double division by zero would give Infinity or NaN, and the
			// int cast would print a meaningless number; an empty string is returned instead.
			if(studentNum == 0){
				return "";
			}

            return String.valueOf((int)(submitNum * 100.0 / (double) (studentNum)) + "%" );
        }

	}



	/**
	 * Null or "" makes getSubmitStatus compute the percentage from the counters again.
	 */
	public void setSubmitStatus(String submitStatus) {
		this.submitStatus = submitStatus;
	}

	public String getSubmitTime() {
		return submitTime;
	}

	public void setSubmitTime(String submitTime) {
		this.submitTime = submitTime;
	}

	/**
	 * Returns the stored string if non-empty. Otherwise it returns the share of judged questions
	 * marked correct, truncated: 2 correct and 1 wrong gives 200.0 / 3 = 66.67, which becomes
	 * "66%".
	 */
	public String getScoreStatus() {
		if (!TextUtils.isEmpty(scoreStatus)) {
			return scoreStatus;

		} else {

		    // Only judged questions count; those still needing marking are left out of the
		    // denominator.
		    int submitTotoal =	correctQuestionNumber + wrongQuestionNumber;
			// With no judged questions this returns "0%", while getSubmitStatus returns "" for its
			// zero case.
			if(submitTotoal == 0){
				return "0%";
			}


			// The float cast keeps the division fractional before the int cast drops the decimals.
			return String.valueOf(
					(int)((float)(correctQuestionNumber * 100.0) / submitTotoal))
					+ "%";
		}
	}

	/**
	 * Null or "" makes getScoreStatus compute the rate from the question counters again.
	 */
	public void setScoreStatus(String scoreStatus) {
		this.scoreStatus = scoreStatus;
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public int getScoreLevel() {
		return scoreLevel;
	}

	public void setScoreLevel(int scoreLevel) {
		this.scoreLevel = scoreLevel;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public double getScore() {
		return score;
	}

	public void setScore(double score) {
		this.score = score;
	}

	public String getCreateUserUrl() {
		return createUserUrl;
	}

	public void setCreateUserUrl(String createUserUrl) {
		this.createUserUrl = createUserUrl;
	}

	public List<MediaPojo> getListMedias() {
		return listMedias;
	}

	public void setListMedias(List<MediaPojo> listMedias) {
		this.listMedias = listMedias;
	}

	public int getScantronCount() {
		return scantronCount;
	}

	public void setScantronCount(int scantronCount) {
		this.scantronCount = scantronCount;
	}

	public List<String> getResultUrls() {
		return resultUrls;
	}

	public void setResultUrls(List<String> resultUrls) {
		this.resultUrls = resultUrls;
	}

	public int getStudentNum() {
		return studentNum;
	}

	/**
	 * Changing this affects the derived results of getStatus and getSubmitStatus unless their
	 * strings are set.
	 */
	public void setStudentNum(int studentNum) {
		this.studentNum = studentNum;
	}

	public int getSubmitNum() {
		return submitNum;
	}

	/**
	 * Feeds the completion tests in getStatus and the numerator of getSubmitStatus.
	 */
	public void setSubmitNum(int submitNum) {
		this.submitNum = submitNum;
	}

	public int getFinishNum() {
		return finishNum;
	}

	public void setFinishNum(int finishNum) {
		this.finishNum = finishNum;
	}

	public int getStuTotalScore() {
		return stuTotalScore;
	}

	public void setStuTotalScore(int stuTotalScore) {
		this.stuTotalScore = stuTotalScore;
	}

	public int getBoxCount() {
		return boxCount;
	}

	public void setBoxCount(int boxCount) {
		this.boxCount = boxCount;
	}

	public int getCorrectBox() {
		return correctBox;
	}

	public void setCorrectBox(int correctBox) {
		this.correctBox = correctBox;
	}

	public int getCvsCount() {
		return cvsCount;
	}

	public void setCvsCount(int cvsCount) {
		this.cvsCount = cvsCount;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public String getChapterName() {
		return chapterName;
	}

	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}

	public String getChapterId() {
		return chapterId;
	}

	public void setChapterId(String chapterId) {
		this.chapterId = chapterId;
	}

	public String getUnitId() {
		return unitId;
	}

	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}

	public String getRepository() {
		return repository;
	}

	public void setRepository(String repository) {
		this.repository = repository;
	}

	public String getVoice() {
		return voice;
	}

	public void setVoice(String voice) {
		this.voice = voice;
	}

	public String getGradeId() {
		return gradeId;
	}

	public void setGradeId(String gradeId) {
		this.gradeId = gradeId;
	}

	public String getGradeName() {
		return gradeName;
	}

	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}

	/**
	 * Null until set; callers must check before looking up a class id.
	 */
	public Map<String, String> getClassNames() {
		return classNames;
	}

	public void setClassNames(Map<String, String> classNames) {
		this.classNames = classNames;
	}

	public double getVoiceLengh() {
		return voiceLengh;
	}

	public void setVoiceLengh(double voiceLengh) {
		this.voiceLengh = voiceLengh;
	}

	public long getDealTime() {
		return dealTime;
	}

	public void setDealTime(long dealTime) {
		this.dealTime = dealTime;
	}

	public String getTerm() {
		return term;
	}

	public void setTerm(String term) {
		this.term = term;
	}

	public String getAnswersheet_id() {
		return answersheet_id;
	}

	public void setAnswersheet_id(String answersheet_id) {
		this.answersheet_id = answersheet_id;
	}

	public String getRejectReason() {
		return rejectReason;
	}

	public void setRejectReason(String rejectReason) {
		this.rejectReason = rejectReason;
	}

	public String getCreate_week() {
		return create_week;
	}

	public void setCreate_week(String create_week) {
		this.create_week = create_week;
	}

	public String getInitialScore() {
		return initialScore;
	}

	public void setInitialScore(String initialScore) {
		this.initialScore = initialScore;
	}

	/**
	 * Prints a subset of the fields: ids, names, target, dates, answer sheet and handout. Scores,
	 * counters and flags are left out.
	 */
	@Override
	public String toString() {
		return "HomeworkPojo [homework_id=" + homework_id
				+ ", knowledge_point_id=" + knowledge_point_id
				+ ", knowledge_point_name=" + knowledge_point_name
				+ ", create_user_id=" + create_user_id + ", create_user_name="
				+ create_user_name + ", subject=" + subject
				+ ", homework_name=" + homework_name + ", homework_desc="
				+ homework_desc + ", finish_time=" + finish_time
				+ ", create_dt=" + create_dt + ", available=" + available
				+ ", homework_class_id=" + homework_class_id + ", target_type="
				+ target_type + ", target_id=" + target_id + ", target_name="
				+ target_name + ", answershet_id=" + answersheet_id
				+ ", material_id=" + material_id + ",material_name="
				+ material_name + "]";
	}

	public String getExamPaperId() {
		return examPaperId;
	}

	public void setExamPaperId(String examPaperId) {
		this.examPaperId = examPaperId;
	}

	public String getSchool_id() {
		return school_id;
	}

	public void setSchool_id(String school_id) {
		this.school_id = school_id;
	}

	/**
	 * Returns the raw char, '0' unless a setter changed it.
	 */
	public char getSelf_flag() {
		return self_flag;
	}

	public void setSelf_flag(char self_flag) {
		this.self_flag = self_flag;
	}

	public char getSchool_flag() {
		return school_flag;
	}

	public void setSchool_flag(char school_flag) {
		this.school_flag = school_flag;
	}

	public char getArea_flag() {
		return area_flag;
	}

	public void setArea_flag(char area_flag) {
		this.area_flag = area_flag;
	}

	public int getSchool_check() {
		return school_check;
	}

	public void setSchool_check(int school_check) {
		this.school_check = school_check;
	}

	public int getArea_check() {
		return area_check;
	}

	public void setArea_check(int area_check) {
		this.area_check = area_check;
	}

	public String getCreate_user_school_name() {
		return create_user_school_name;
	}

	public void setCreate_user_school_name(String create_user_school_name) {
		this.create_user_school_name = create_user_school_name;
	}

	public String getExamPaperName() {
		return examPaperName;
	}

	public void setExamPaperName(String examPaperName) {
		this.examPaperName = examPaperName;
	}

	public String getLesson_class_id() {
		return lesson_class_id;
	}

	public void setLesson_class_id(String lesson_class_id) {
		this.lesson_class_id = lesson_class_id;
	}

	public String getAnswersheet_name() {
		return answersheet_name;
	}

	public void setAnswersheet_name(String answersheet_name) {
		this.answersheet_name = answersheet_name;
	}

	/**
	 * Returns the exam-paper kind value unless setHomeworkKind stored another.
	 */
	public int getHomeworkKind() {
		return homeworkKind;
	}

	public void setHomeworkKind(int homeworkKind) {
		this.homeworkKind = homeworkKind;
	}

	/**
	 * Changes the derived score rate unless scoreStatus holds a non-empty value.
	 */
	public void setCorrectQuestionNumber(int correctQuestionNumber) {
		this.correctQuestionNumber = correctQuestionNumber;
	}

	public void setNeedRevisedQuestionNumber(int needRevisedQuestionNumber) {
		this.needRevisedQuestionNumber = needRevisedQuestionNumber;
	}

    public int getEnCompositionNum() {
        return enCompositionNum;
    }

    public void setEnCompositionNum(int enCompositionNum) {
        this.enCompositionNum = enCompositionNum;
    }

    public int getCorrectQuestionNumber() {
		return correctQuestionNumber;
	}

	public int getNeedRevisedQuestionNumber() {
		return needRevisedQuestionNumber;
	}

	public String getTextbook_unit() {
		return textbook_unit;
	}

	public void setTextbook_unit(String textbook_unit) {
		this.textbook_unit = textbook_unit;
	}

	public String getTextbook_course() {
		return textbook_course;
	}

	public void setTextbook_course(String textbook_course) {
		this.textbook_course = textbook_course;
	}

	public String getTextbook_version_id() {
		return textbook_version_id;
	}

	public void setTextbook_version_id(String textbook_version_id) {
		this.textbook_version_id = textbook_version_id;
	}

	public boolean isShow_answer() {
		return show_answer;
	}

	public void setShow_answer(boolean show_answer) {
		this.show_answer = show_answer;
	}

	public String getAnswersheet_flag() {
		return answersheet_flag;
	}

	public void setAnswersheet_flag(String answersheet_flag) {
		this.answersheet_flag = answersheet_flag;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public int getWrongQuestionNumber() {
		return wrongQuestionNumber;
	}

	/**
	 * Adds to the denominator of the derived score rate, lowering it when correct answers stay the
	 * same.
	 */
	public void setWrongQuestionNumber(int wrongQuestionNumber) {
		this.wrongQuestionNumber = wrongQuestionNumber;
	}

	public String getRequirement() {
		return requirement;
	}

	public void setRequirement(String requirement) {
		this.requirement = requirement;
	}

	public int getRevisedQuestionNumber() {
		return revisedQuestionNumber;
	}

	public void setRevisedQuestionNumber(int revisedQuestionNumber) {
		this.revisedQuestionNumber = revisedQuestionNumber;
	}

	public int getAnswerNeedRevisedStuNumber() {
		return answerNeedRevisedStuNumber;
	}

	/**
	 * Changes which branch getStatus picks when no status string is stored.
	 */
	public void setAnswerNeedRevisedStuNumber(int answerNeedRevisedStuNumber) {
		this.answerNeedRevisedStuNumber = answerNeedRevisedStuNumber;
	}

    public String getPdfPath() {
        return pdfPath;
    }

    public void setPdfPath(String pdfPath) {
        this.pdfPath = pdfPath;
    }

    public String getXmlPath() {
        return xmlPath;
    }

    public void setXmlPath(String xmlPath) {
        this.xmlPath = xmlPath;
    }

    /**
     * Null until set, unlike getAttachments, which starts with an empty list.
     */
    public List<MediaPojo> getAttachMedias() {
        return attachMedias;
    }

    public void setAttachMedias(List<MediaPojo> attachMedias) {
        this.attachMedias = attachMedias;
    }

	public int getMoreRevisedStuNumber() {
		return moreRevisedStuNumber;
	}

	/**
	 * A non-zero value keeps getStatus from reporting completion even when all students have
	 * submitted.
	 */
	public void setMoreRevisedStuNumber(int moreRevisedStuNumber) {
		this.moreRevisedStuNumber = moreRevisedStuNumber;
	}

	/**
	 * Read independently of getExamPaperId; the two ids are never merged.
	 */
	public String getExamPaperId2() {
		return examPaperId2;
	}

	public void setExamPaperId2(String examPaperId2) {
		this.examPaperId2 = examPaperId2;
	}

	/**
	 * Held apart from textbook_course; setting one leaves the other unchanged.
	 */
	public String getUnitCourse() {
		return unitCourse;
	}

	public void setUnitCourse(String unitCourse) {
		this.unitCourse = unitCourse;
	}

	public String getOptimizationPaperId() {
		return optimizationPaperId;
	}

	public void setOptimizationPaperId(String optimizationPaperId) {
		this.optimizationPaperId = optimizationPaperId;
	}

	public String getTypicalPaperId() {
		return typicalPaperId;
	}

	public void setTypicalPaperId(String typicalPaperId) {
		this.typicalPaperId = typicalPaperId;
	}
}
