/*
 * Holds the shared constants and mutable static settings for a homework app: intent-extra and
 * preference key names, question-type codes, recognition and pen status codes, server addresses,
 * and folder paths on external storage. Question types come in two parallel spellings, two-digit
 * codes such as "01" and word codes such as "xuanze", and most type helpers accept either
 * spelling. Static initializers fill the lookup maps and the objective-type list once, when the
 * class loads. The base URL, school URL, school ID, file-server URL and 2C flag live in static
 * fields that callers read and write through getter/setter pairs, so every caller sees the last
 * value set. Each directory getter creates its folder tree if it is absent and then returns the
 * path.
 */
package com.android.looedu.homework_lib;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseContents {

	/**
	 * 600 lies outside the 100–599 range of standard HTTP status codes, so this connection-error
	 * code cannot be mistaken for a real server response status.
	 */
	public static final int CONNECTION_ERROR_CODE = 600;

	/**
	 * Two separate click intervals, 200 and 500. The larger one gives a wider window for ignoring
	 * repeated taps.
	 */
	public static final int DENOUNCE_CLICK_DELAY_TIME = 200;
	public static final int FAST_CLICK_DELAY_TIME = 500;
	public static final long VIP_FUCTION_DISABLE_DELAY = 2000;

	/**
	 * Not final, so other code may change it at runtime. The initial value works out to 1024 × 200
	 * = 204,800.
	 */
	public static  int MIN_COMPRESS_VALUE = 1024 * 200;

	public static final String MYSELF_ENDPOINT = "http://oss.edu-app.example/";
	public static final String OSS_HTTP = "http://oss.edu-app.example";
	public static final String OSS_HTTPS = "https://oss.edu-app.example";

	public static final int MOST_TIMES = 3;

	/**
	 * 0x1000 is 4096 in decimal. It is a single fixed value that handlers can match on.
	 */
	public static final int HANDLE_DEAL_PAGE = 0x1000;

	public static final int CLASS_CODE_LEN = 18;

	public static final int REQUEST_CODE_CONNECT_PEN = 1;

	public static String SCHEME = "looedu";

	/**
	 * The pen event codes run from 102 to 107 in sequence, so each connection or offline-sync
	 * event has its own distinct value.
	 */
	public static final int T1PEN_CONNECTION_SUCCESS = 102;
	public static final int T1PEN_PEN_CONNECTION_FAILURE = 103;
	public static final int T1PEN_OFFLINE_DATA_SEND_START = 104;
	public static final int T1PEN_OFFLINE_DATA_SEND_FINISHED = 105;
	public static final int T1PEN_OFFLINE_DATA_NOTE_LIST = 106;
	public static final int T1PEN_PEN_DISCONNECTION = 107;

	public static final String TEA_HELP_BOOK_URL = "http://appsupport.edu-app.example/teaAppSupport";
	public static final String STU_HELP_BOOK_URL = "http://appsupport.edu-app.example/stuAppSupport";
	/**
	 * All three start as empty strings and only hold real values after their setters run. Read
	 * them only after login or configuration has set them.
	 */
	public static String BASE_URL = "";
	public static String SCHOOL_URL = "";
	public static String SCHOOL_ID = "";
	/**
	 * The %d placeholder expects one integer argument through String.format, the number of shares
	 * required before the feature unlocks.
	 */
	public static final String SHOULD_SHARE_STR = "请首先分享至朋友圈%d次后使用该功能！";

	public static String IDENTIFYING_CODE_MSG = "验证码已发送，但由于网络或运营商原因会导致接收延时，请你耐心等待。\n如需帮助请联系客服。";

	public static final String STSSERVER = "http://203.0.113.11:8080/OSS/getAppTokenPolicy";
	public static final String bucket = "looedu-oss1";
	public static final String endpoint = "http://oss-cn-shanghai.aliyuncs.com";
	public static final String callbackAddress = "http://oss-demo.aliyuncs.com:23450";// 回调服务器地址，用于服务端签名
	public static final String STU0_NAME = "stu0.jpg";
	public static final String STU1_NAME = "stu1.jpg";
	public static final String STU0_NAME_CONTENT = "stu0";
	public static final String STU1_NAME_CONTENT = "stu1";

	public static final int	RESET_PWD_PROMPT_TIMES = 3;

	/**
	 * 题卡识别相关的反馈码
	 */
	public static int RECOGNIZE_NO_LT = 0x0001<<0;//未找到左上角
	/**
	 * The four corner flags are distinct single bits with values 1, 2, 4 and 8, so each one can be
	 * tested with a bitwise AND against a status value.
	 */
	public static int RECOGNIZE_NO_RT = 0x0001<<1;//未找到右上角
	public static int RECOGNIZE_NO_RB = 0x0001<<2;//未找到右下角
	public static int RECOGNIZE_NO_LB = 0x0001<<3;//未找到左下角
	public static int RECOGNIZE_NO_RESULT = 5;//未识别到结果
	/**
	 * The blank, no-question-number and no-permission codes are negative, which keeps them apart
	 * from the positive corner flags and the no-result code.
	 */
	public static int RECOGNIZE_BLANK_ERROR = -3;//表示有空白没有涂抹
	public static int RECOGNIZE_NO_QUESTION_ERROR = -4;//表示没有题号
	public static int RECOGNIZE_NO_PERMISSION = -5;//没有权限操作

	public static String QUERY_PARAMETER_ISEXTERNAL = "isExternal";
	public static String QUERY_PARAMETER_USERNAME = "username";
	public static String QUERY_PARAMETER_BASEURL = "baseUrl";

	public static final String WEB_URL = "web_url";
	public static final String WEB_WITH_TOKEN = "web_with_token";
	public static final String WEB_TITLE = "web_title";
	public static final String VIDEO_URL = "video_url";

	public static final String IMAGE_URL = "image_url";
	/**
	 * A relative path that ends in "homeworkId=", so a caller puts the base URL in front and
	 * appends the homework ID directly.
	 */
	public static String XML_DOWNLOAD_URL = "/homework/downloadAnswersheetXml?homeworkId=";
	public static final String FILE_SERVER_URL_DEFAULT = "http://file-api.file-service.example/file-deal/";
	/**
	 * This field holds a key name. The actual fallback address is FILE_SERVER_URL_DEFAULT, and the
	 * runtime address is kept in mFileServerBaseUrl.
	 */
	public static String FILE_SERVER_URL = "file_server_url";
	/**
	 * Null until setFileServerBaseUrl is called, because no initializer assigns it.
	 */
	private static String mFileServerBaseUrl;

	/**
	 * Returns true only for structural entries: chapter, nested and second-level-title codes "08",
	 * "09" and "10", plus the word codes for chapter and nested. Answerable question types return
	 * false. equals is called on type itself, so a null type throws NullPointerException.
	 */
	public static boolean whetherTitle(String type){
		if(type.equals(BaseContents.EXAMPAPER_TYPE_TITLE) || type.equals(BaseContents.EXAMPAPER_TYPE_QIANTAO)
				|| type.equals(BaseContents.EXAMPAPER_TYPE_CHAPTER) || type.equals(BaseContents.QUESTION_TYPE_CHAPTER)
				|| type.equals(BaseContents.QUESTION_TYPE_QIANTAO)){
			return true;
		}else{
			return false;
		}
	}


	/**
	 * Maps a phase ID string to its school-stage label, for example "31" gives the junior-middle
	 * label. Any unlisted ID returns an empty string. A switch on a null String throws
	 * NullPointerException, so callers must pass a non-null ID.
	 */
	public static String getPhaseName(String phaseId) {
		switch (phaseId){
			case "21":
				return "小学";
			case "31":
				return "初中";
			case "34":
				return "高中";
			default:
				return "";
		}
	}

	/**
	 * Accepts single-choice, multiple-choice and true/false in both spellings. The constant is
	 * always the receiver of equals, so a null type just returns false. This set matches the six
	 * entries placed in objectiveStrList.
	 */
	public static boolean isObjectQuestion(String questionType){
		return "xuanze".equals(questionType) || "duoxuan".equals(questionType) || "panduan".equals(questionType) || "01".equals(questionType) || "03".equals(questionType) || "02".equals(questionType);
	}

	/**
	 * Accepts fill-in, short-answer and both essay types in both spellings. None of these overlap
	 * with isObjectQuestion, and chapter, nested and title codes fail both checks.
	 */
	public static boolean isSubjectQuestion(String questionType){
		return "tiankong".equals(questionType) || "jianda".equals(questionType) || "zuowen_cn".equals(questionType) || "zuowen_en".equals(questionType)
				|| "04".equals(questionType) || "05".equals(questionType) || "06".equals(questionType) || "07".equals(questionType);
	}

	/**
	 * Gives the same result as isQuesWriteCN(t) || isQuesWriteEN(t): true for "06", "07" and the
	 * two essay word codes.
	 */
	public static boolean isWriteQuestion(String questionType){
		return "zuowen_cn".equals(questionType) || "zuowen_en".equals(questionType) || "06".equals(questionType) || "07".equals(questionType);
	}

	/**
	 * Returns the same answer as isQuesFill, and isShortAnswerQuestion below likewise matches
	 * isQuesAnswer. Changing one of a pair without the other would make them disagree.
	 */
	public static boolean isFillQuestion(String questionType){
		return "tiankong".equals(questionType) || "04".equals(questionType);
	}

	public static boolean isShortAnswerQuestion(String questionType){
		return "jianda".equals(questionType) || "05".equals(questionType);
	}

	/**题目类型*/
	public static boolean isQuesChoice(String mQuestionType) {
		// Matches single choice only. "03" and "duoxuan" are handled by isQuesMultiChoice, while
		// isObjectQuestion accepts all three objective kinds.
		return "xuanze".equals(mQuestionType) || "01".equals(mQuestionType);
	}

	public static boolean isQuesDetermine(String mQuestionType) {
		return "panduan".equals(mQuestionType) || "02".equals(mQuestionType);
	}

	public static boolean isQuesMultiChoice(String mQuestionType) {
		return "duoxuan".equals(mQuestionType) || "03".equals(mQuestionType);
	}

	public static boolean isQuesFill(String mQuestionType) {
		return "tiankong".equals(mQuestionType) || "04".equals(mQuestionType);
	}

	public static boolean isQuesAnswer(String mQuestionType) {
		return "jianda".equals(mQuestionType) || "05".equals(mQuestionType);
	}

	public static boolean isQuesWriteCN(String mQuestionType) {
		return "zuowen_cn".equals(mQuestionType) || "06".equals(mQuestionType);
	}

	public static boolean isQuesWriteEN(String mQuestionType) {
		return "zuowen_en".equals(mQuestionType) || "07".equals(mQuestionType);
	}

	/** 批阅状态是否为已批阅 */
	public static boolean isCorrect(String status) {
		// TextUtils.isEmpty treats both null and "" as empty, so a missing status counts as not
		// reviewed instead of throwing.
		if (TextUtils.isEmpty(status)) {
			return false;
		}
		// Only the status "2" counts as reviewed here. "1" and "3" fail this check even though
		// isServiceCorrect accepts them.
		return status.equals("2");
	}

	public static boolean isServiceCorrect(String status) {
		if (TextUtils.isEmpty(status)) {
			return false;
		}
		// Wider than isCorrect: "1", "2" and "3" all pass. Any status that passes isCorrect
		// therefore also passes this check, but not the other way round.
		return status.equals("2") || status.equals("1") || status.equals("3");
	}

	/**
	 * Declared as CharSequence rather than String, so code comparing it against String values
	 * needs toString() or contentEquals, not String.equals.
	 */
	public static final CharSequence EXTRA_GOOD_QUESTION = "GOODQUESTION";

	public static final String	INTENT_SHOW_CORRECT_RESULT = "intent_show_correct_result";
	public static final String	INTENT_SHOW_PICTURE = "intent_show_picture";

	/** 新版本 path*/
	public static String NEW_APK_DOWNLOAD_URL = BASE_URL+"/apk/download?apkName=";
	public static String ATTACHMENT_DOWNLOAD_URL = "/homework/attach/download";
	/**跳转登录界面的activity*/
	public static String EXTRA_JUMP_TO_ACTIVITY = "extra_jump_to_activity";
	/**跳转到作业页面*/
	public static String JUMP_TO_HOMEWORK = "homework";
	/**跳转到作业查分页面*/
	public static String JUMP_TO_HOMEWORK_SCORE = "homeworkScore";

	/**
	 * 直接从网页端发布的还是app端备份的
	 */
	public static final String EXTRA_HOMEWORK_PUBLISHTYPE = "EXTRA_HOMEWORK_PUBLISHTYPE";

	/** 是否为微课论坛评论 */
	public static final String IS_FROM_MICRO_VIDEO_COMMENT = "is_from_micro_video_comment";

	public static final float HANDLE_DEAL_CROP_WIDTH_OFF = 2.0f;
	public static final float HANDLE_DEAL_CROP_HEIGHT_OFF = 3.0f;
	/**
	 * Filled in a static block further down with six codes, three word codes and three two-digit
	 * codes. The list stays mutable, so additions by other code change what every reader sees.
	 */
	public static List<String> objectiveStrList = new ArrayList<>();//储存客观题的集合

	/**
	 * 底层的坐标系统
	 */
	public static final int ENGIN_WIDTH = 992;
	/**
	 * Together with ENGIN_WIDTH this gives a 992 × 1404 coordinate space, a height-to-width ratio
	 * of about 1.415.
	 */
	public static final int ENGIN_HEIGHT = 1404;

	/**
	 * First login.
	 */
	public static final String SP_FIRST_LOGIN = "first_login";

	/**
	 * SharePreference KEY
	 */
	public static final String SP_URL = "base_url";
	public static final String SP_USER_NAME = "userName";
	public static final String SP_USER_PASSWORD = "userPassword";
	public static final String SP_SCHOOL_NAME = "school_name";
	public static final String SP_SCHOOL_ID = "sp_school_id";
	public static final String SP_USER_TOKEN = "userToken";

	public static final String SP_IS_2C = "sp_is_2c";

	/**分享使用的次数**/
	public static final String SP_USE_TIMES = "sp_use_times";

	/**用户文件*/
	public static String USER_FILE = "user.dat";
	
	/**Intent key*/

	public static final String EXTRA_HOMEWORK = "extra_homework";
	public static final String EXTRA_HOMEWORK_ID = "extra_homework_id";
	public static final String EXTRA_ORIGINAL = "extra_original";
	public static final String EXTRA_NEWS_ID = "extra_news_id";
	public static final String EXTRA_NOTIFICATION_ID = "extra_notification_id";
	/**校园公告*/
	public static final String EXTRA_INFORMATION_TYPE = "extra_information_type";
	public static final String EXTRA_SHOW_ANSWER = "extra_show_answer";
	public static final String EXTRA_VERSION_ID = "extra_version_id";
	public static final String EXTRA_VERSION_NAME = "extra_version_name";
	public static final String EXTRA_TEXT_BOOK_MENU_ID = "extra_text_book_menu_id";
	public static final String EXTRA_PHARSE_CODE = "extra_pharse_code";
	public static final String EXTRA_GRADE_ID = "extra_grade_id";
	public static final String EXTRA_SUBJECT_ID = "extra_subject_id";
	public static final String EXTRA_YEAR_ID = "extra_year_id";
	public static final String EXTRA_CLASS_ID = "extra_class_id";
	public static final String EXTRA_CLASS_NAME = "extra_class_name";
	public static final String EXTRA_YEAR_NAME = "extra_year_name";
	public static final String EXTRA_SUBJECT_NAME = "extra_subject_name";
	public static final String EXTRA_GRADE_NAME = "extra_grade_name";
	/**题卡任务*/
	public static final String EXTRA_MEDIUM_QUESTIONID = "extra_medium_questionid";
	public static final String EXTRA_YEAR_CLASS_TERM = "extra_year_class_term";
	public static final String EXTRA_VIDEO_ID = "extra_video_id";
	public static final String EXTRA_MORE_VIDEO_TYPE = "extra_more_video_type";
	public static final String EXTRA_MORE_VIDEO_SELECT_TYPE = "extra_more_video_select_type";

	/**
	 * 讲解id
	 */
	public static final String EXPLANATIONID = "explanationid";

	/**
	 * 音视频标识
	 */
	public static final String MEDIAID = "mediaid";
	public static final String VIDEOID = "videoid";

	/**
	 * 题目类型
	 */
	public static final String EXAMPAPER_TYPE_CHOICE = "01";//选择题
	public static final String EXAMPAPER_TYPE_DETERMINE  = "02";//判断题
	public static final String EXAMPAPER_TYPE_MULCHOICE  = "03";//多选题
	public static final String EXAMPAPER_TYPE_FILL  = "04";//填空题
	public static final String EXAMPAPER_TYPE_ANSWER  = "05";//简答题
	public static final String EXAMPAPER_TYPE_WRITE_CN  = "06";//语文作文
	public static final String EXAMPAPER_TYPE_WRITE_EN  = "07";//英语作文
	public static final String EXAMPAPER_TYPE_CHAPTER  = "08";//章节
	public static final String EXAMPAPER_TYPE_QIANTAO = "09";//嵌套
	public static final String EXAMPAPER_TYPE_TITLE = "10";//二级标题

	/**
	 * 题目题型
	 */

	public static final String QUESTION_TYPE_CHOICE = "xuanze";//选择题
	public static final String QUESTION_TYPE_DETERMINE  = "panduan";//判断题
	public static final String QUESTION_TYPE_MULCHOICE  = "duoxuan";//多选题
	public static final String QUESTION_TYPE_FILL  = "tiankong";//填空题
	public static final String QUESTION_TYPE_ANSWER  = "jianda";//简答题
	public static final String QUESTION_TYPE_WRITE_CN  = "zuowen_cn";//语文作文
	public static final String QUESTION_TYPE_WRITE_EN  = "zuowen_en";//英语作文
	public static final String QUESTION_TYPE_CHAPTER  = "zhangjie";//章节
	public static final String QUESTION_TYPE_QIANTAO = "qiantao";//嵌套


	/**
	 * Converts two-digit exam-paper codes to word codes used when asking for a list of questions
	 * of the same type. The map only goes from code to word, and an unmapped code returns null
	 * from get.
	 */
	public static Map<String, String> eType2cType = new HashMap<>();//用来请求相同题型题目列表

	static {
		// Static blocks run in source order when the class loads. The string constants used here
		// are compile-time constants, so their later declaration position does not matter.
		eType2cType.put(BaseContents.EXAMPAPER_TYPE_CHOICE, BaseContents.QUESTION_TYPE_CHOICE);
		eType2cType.put(BaseContents.EXAMPAPER_TYPE_DETERMINE, BaseContents.QUESTION_TYPE_DETERMINE);
		eType2cType.put(BaseContents.EXAMPAPER_TYPE_MULCHOICE, BaseContents.QUESTION_TYPE_MULCHOICE);
		eType2cType.put(BaseContents.EXAMPAPER_TYPE_FILL, BaseContents.QUESTION_TYPE_FILL);
		eType2cType.put(BaseContents.EXAMPAPER_TYPE_ANSWER, BaseContents.QUESTION_TYPE_ANSWER);
		eType2cType.put(BaseContents.EXAMPAPER_TYPE_WRITE_CN, BaseContents.QUESTION_TYPE_WRITE_CN);
		eType2cType.put(BaseContents.EXAMPAPER_TYPE_WRITE_EN, BaseContents.QUESTION_TYPE_WRITE_EN);
		eType2cType.put(BaseContents.EXAMPAPER_TYPE_QIANTAO, BaseContents.QUESTION_TYPE_QIANTAO);
		eType2cType.put(BaseContents.EXAMPAPER_TYPE_CHAPTER, BaseContents.QUESTION_TYPE_CHAPTER);
		// Both "08" and "10" map to the chapter word code, so a title becomes a chapter when it is
		// converted. The reverse direction cannot recover which code it came from.
		eType2cType.put(BaseContents.EXAMPAPER_TYPE_TITLE, BaseContents.QUESTION_TYPE_CHAPTER);
	}

	static {
		// The order is choice, multi-choice, true/false for each spelling. Callers that only test
		// membership with contains do not depend on this order.
		objectiveStrList.add(QUESTION_TYPE_CHOICE);
		objectiveStrList.add(QUESTION_TYPE_MULCHOICE);
		objectiveStrList.add(QUESTION_TYPE_DETERMINE);
		objectiveStrList.add(EXAMPAPER_TYPE_CHOICE);
		objectiveStrList.add(EXAMPAPER_TYPE_DETERMINE);
		objectiveStrList.add(EXAMPAPER_TYPE_MULCHOICE);
	}

	public static final String EXTRA_EXAMPAPER_IS_ANSWER_RESULT = "extra_exampaper_is_answer_result";

	public static final String EXTRA_EXAMPAPER_SUBJECTIVE_KEY = "extra_exampaper_subjective_key";

	/**
	 * 直接跳转到答案结果每页显示
	 */
	public static final String EXTRA_CURRENT_PAGE = "extra_current_page";

	/**
	 * 题目陈述类型
	 */
	public static HashMap<String, String> questionTypeCn = new HashMap<String, String>();//题目类型
	static {
		// Keyed by both spellings so a display label can be found from either kind of code, for
		// example "xuanze" and "01" both give the single-choice label.
		questionTypeCn.put(QUESTION_TYPE_CHOICE, "单选");
		questionTypeCn.put(QUESTION_TYPE_DETERMINE, "判断");
		questionTypeCn.put(QUESTION_TYPE_MULCHOICE, "多选");
		questionTypeCn.put(QUESTION_TYPE_FILL, "填空");
		questionTypeCn.put(QUESTION_TYPE_ANSWER, "简答/计算");
		questionTypeCn.put(QUESTION_TYPE_WRITE_CN, "语文作文");
		questionTypeCn.put(QUESTION_TYPE_WRITE_EN, "英语作文");
		questionTypeCn.put(QUESTION_TYPE_CHAPTER, "章节");
		questionTypeCn.put(QUESTION_TYPE_QIANTAO, "嵌套");

		questionTypeCn.put(EXAMPAPER_TYPE_CHOICE, "单选");
		questionTypeCn.put(EXAMPAPER_TYPE_DETERMINE, "判断");
		questionTypeCn.put(EXAMPAPER_TYPE_MULCHOICE, "多选");
		questionTypeCn.put(EXAMPAPER_TYPE_FILL, "填空");
		questionTypeCn.put(EXAMPAPER_TYPE_ANSWER, "简答/计算");
		questionTypeCn.put(EXAMPAPER_TYPE_WRITE_CN, "语文作文");
		questionTypeCn.put(EXAMPAPER_TYPE_WRITE_EN, "英语作文");
		questionTypeCn.put(EXAMPAPER_TYPE_CHAPTER, "章节");
		// The nested label for the two-digit code "09" differs from the one for the word code
		// "qiantao", so the same type can display two different texts depending on which spelling
		// is passed.
		questionTypeCn.put(EXAMPAPER_TYPE_QIANTAO, "嵌套题");
		// The title code has only a two-digit key. No word code maps to this label.
		questionTypeCn.put(EXAMPAPER_TYPE_TITLE, "标题");
	}

	/**
	 * 0x3E9 is 1001 in decimal, a request code for matching an activity result.
	 */
	public static final int ANSWER_CHECK_REQUEST_CODE = 0x3E9;
	/**
	 * Default scores per question type: short answer 10, fill-in 3, English essay 15, Chinese
	 * essay 60.
	 */
	public static final float ANSWER_DEFULT_SCORE = 10;
	public static final float FILL_DEFULT_SCORE = 3;
	public static final float WRITE_EN_DEFULT_SCORE = 15;
	public static final float WRITE_CN_DEFULT_SCORE = 60;

	/**
	 * 跳转结果页面
	 */
	public static final String EXTRA_HOMEWORK_ANSWER_SHEET = "extra_homework_answer_sheet";
	public static final String EXTRA_HOMEWORK_ANSWER_SHEET_ID = "extra_homework_answer_sheet_id";
	public static final String EXTRA_HOMEWORK_ANSWER_SHEET_FLAG = "extra_homework_answer_sheet_flag";
	/**
	 * Has the same string value as EXTRA_HOMEWORK_KIND, so both constants address one intent
	 * extra, and putting either one overwrites the other.
	 */
	public static final String EXTRA_HOMEWORK_DIGITAL = "extra_homework_kind";
	public static final String EXTRA_HOMEWORK_CLASS_ID = "extra_homework_class_id";
	public static final String EXTRA_HOMEWORK_CLASS_NAME = "extra_homework_class_name";
	public static final String EXTRA_HOMEWORK_NAME = "extra_homework_name";
	public static final String EXTRA_HOMEWORK_UNIT_NAME = "extra_homework_unit_name";
	public static final String EXTRA_HOMEWORK_MATERIAL = "extra_homework_material";
	public static final String EXTRA_HOMEWORK_CHAPTER = "extra_homework_chapter";
	public static final String EXTRA_HOMEWORK_TYPE = "extra_homework_type";
	public static final String EXTRA_HOMEWORK_SHOULD_DEAL_STUNUM = "extra_homework_should_deal_stunum";
	public static final String EXTRA_HOMEWORK_NEED_CORRECT = "extra_homework_need_correct";
	public static final String EXTRA_HOMEWORK_REMARKS = "extra_homework_remarks";
	/**已经提交批阅的状态*/
	public static final String EXTRA_HOMEWORK_HAS_CORRECTED = "extra_homework_has_corrected";
	public static final String EXTRA_HOMEWORK_CORRECT_TYPE = "extra_homework_correct_type";//readStatus
	public static final String EXTRA_HOMEWORK_COMMENT_TYPE = "extra_homework_comment_type";
	public static final String EXTRA_HOMEWORK_FINISH_TIME = "extra_homework_finish_time";
	public static final String EXTRA_HOMEWORK_MODEL = "extra_homework_model";
	public static final String EXTRA_HOMEWORK_EXAMPAPERID = "extra_homework_exampaperid";
	public static final String EXTRA_HOMEWORK_EXAMPAPERID2 = "extra_homework_exampaperid2";
	public static final String EXTRA_HOMEWORK_ISFIRSTBIAODING = "extra_homework_isfirstbiaoding";
	public static final String EXTRA_HOMEWORK_TITLE_INFO = "extra_homework_title_info";
	public static final String EXTRA_HOMEWORK_XML_PATH = "extra_homework_xml_path";
	public static final String EXTRA_XML_PATH = "extra_xml_path";
	public static final String EXTRA_HOMEWORK_ANSWERSHEETFLAG = "extra_homework_answersheetflag";
	/**
	 * 作业答案的结果判断
	 */
	public static final String EXTRA_RESULT_ANSWERS="extra_result_answers";

	/**
	 * 作业批阅
	 */

	/**批阅状态*/
	public static final String EXTRA_CORRECT_TYPE = "extra_correct_type";
	public static final String EXTRA_CORRECT_ROOTPATH = "extra_correct_rootpath";
	public static final String EXTRA_CORRECT_CLASSID = "extra_correct_classid";
	public static final String EXTRA_CORRECT_RESULT_TYPE = "extra_correct_result_type";

	/**
	 * 是否是已批阅
	 */
	public static final String EXTRA_CORRECT_ISCORRECTED = "extra_correct_iscorrected";
	public static final String EXTRA_CORRECT_REMARK_LIST = "extra_correct_remark_list";
	public static final String EXTRA_HOMEWORK_RESULT_LIST = "extra_homework_result_list";

	/**
	 * 详细题目举例
	 */
	public static final String EXTRA_QUESTION_TYPE = "extra_question_type";//具体题目的题型
	public static final String EXTRA_QUESTION_ORDER = "extra_question_order";//题目序号
	public static final String EXTRA_QUESTION_ID = "extra_question_id";//题目id
	public static final String EXTRA_MATERIAL = "extra_material";//教材

	/**
	 * 相关习题推荐
	 */
	public static final String EXTRA_TAG_NAME = "extra_tag_name";

	/**
	 * 题卡模式训练页面
	 */
	public static final String EXTRA_MATERIAL_ID = "extra_material_id";//教材

	/**
	 * 我的学习
	 */

	/**收藏id*/
	public static final String EXTRA_FAVORT_ID = "extra_favort_id";
	public static final String EXTRA_IMPROVE_ID = "extra_improve_id";
	public static final String EXTRA_IMPROVE_TYPE = "extra_improve_type";

	/**
	 * 题库
	 */

	/**答案类型*/
	public static final String EXTRA_ANSWER_DETAIL_TYPE = "extra_answer_detail_type";
	public static final String EXTRA_ANSWER_PAPER = "extra_answer_paper";
	public static final String EXTRA_CATEGORYID_ID = "extra_categoryid_id";
	public static final String EXTRA_CATEGORYID_NAME = "extra_categoryid_name";

	/**
	 * 作文
	 */

	/**子题序号*/
	public static final String EXTRA_CHILD_POS = "extra_child_pos";
	public static final String EXTRA_PARENT_POS = "extra_parent_pos";
	/**考试和测试*/
	public static final String EXTRA_IS_EXAMPAPER = "extra_is_exampaper";
	public static final String EXTRA_STUDENT = "extra_student";
	public static final String EXTRA_STUDENT_ID = "extra_student_id";
	public static final String EXTRA_USER_ID = "extra_user_id";
	public static final String EXTRA_IS_RECORRECT = "extra_is_recorrect";
	public static final String EXTRA_TITLE = "extra_title";
	public static final String EXTRA_SPOKEN_DETAIL = "extra_spoken_detail";

	/**
	 * 用户资料修改
	 */

	/**用户重置密码页面的类型*/
	public static final String EXTRA_CONTRACT_USER_ID = "extra_Ccontract_user_id";
	public static final String EXTRA_CONTRACT_NAME = "extra_contract_name";
	public static final String EXTRA_IS_FIRST_CHANGE_PWD = "extra_is_first_change_pwd";
	/**是否显示密码*/
	public static final String EXTRA_IS_SHOW_PWD = "extra_is_show_pwd";

	public static final String EXTRA_STUDENT_LIST = "extra_student_list";

	/**
	 * 双笔识别参数
	 */
	public static final String EXTRA_PEN_CONNECTED = "extra_pen_connected";
	public static final String EXTRA_PEN_ADDRESS = "extra_pen_address";

	/**
	 * 二维码扫描模块
	 */
	public static final String EXTRA_QR_RESULT = "extra_qr_result";

	/**
	 * 支付结果标记
	 */
	public static final String EXTRA_PAY_RESULT = "extra_pay_result";

	/**
	 *  数据同步
	 */
	public static final String EXTRA_OFFLINE_DATA_SYNC_LIST = "extra_offline_data_sync_list";

	/**
	 * 老师任务单删除使用
	 */
	public static final String EXTRA_STUDENT_NAME = "extra_student_name";
	public static final String EXTRA_STUDENT_NUMBER = "extra_student_number";
	/**
	 * Identical in value to EXTRA_HOMEWORK_DIGITAL. Both names read and write the same extra.
	 */
	public static final String EXTRA_HOMEWORK_KIND = "extra_homework_kind";
	public static final String EXTRA_SAME_QUESTION_SEARCHINFO = "extra_same_question_searchinfo";
	public static final String  EXTRA_SUBJECTIVE_IS_FROM_LOCAL = "extra_subjective_is_from_local";
	public static final String EXTRA_SINGLE_QUE_DETAIL = "extra_single_que_detail";
	public static final String EXTRA_SINGLE_QUE_POSTION = "extra_single_que_postion";
	public static final String EXTRA_HANDLE_DEAL_DATA = "extra_handle_deal_data";
	public static final String EXTRA_HANDLE_DEAL_RECORRECTE_DATA  = "extra_handle_deal_recorrecte_data";
	public static final String EXTRA_ERROR_PHOTO_PATH  = "extra_error_photo_path";
	public static final String EXTRA_ERROR_MSG  = "extra_error_msg";

	public static final String EXTRA_SP_PEN2_MACADDRESS = "extra_sp_pen2_macaddress";//分组页面特殊处理
	public static final String EXTRA_SP_PEN2_REVIEW_INFO = "extra_sp_pen2_review_info";//批阅任务
	public static final String EXTRA_SP_PEN2_NAME = "extra_sp_pen2_name";//分组页面特殊处理
	public static  String EXTRA_SUBJECTIVE_IS_CARD_RESULT = "extra_subjective_is_card_result";

	/** 支付信息 */
	public static final String EXTRA_N2BASE_DATA_INFO = "extra_n2base_data_info";
	public static final String EXTRA_TREM = "extra_trem";

    /*备课类型*/
    public static String	GROUP_NOMAL = "01";// 班级组
    public static String	GROUP_CUSTOMIZATION	= "02";// 自定义组
	public static final String EXTRA_GROUP_MANAGE_MEMBERS = "extra_group_manage_members";
	public static final String DEFAULT_PWD = "123456";

	public static final String IS_TEA_COMMENT = "is_tea_comment";//是否来自实时答题

	/**
	 * Mutable static indices shared by every reader and writer in the process. Both start at 0 and
	 * keep whatever value was last assigned.
	 */
	public static int childIndex  = 0;
	public static int classIndex  = 0;

	//打开默认的pdf阅读器包名
	public static final String DEFAULT_PDF_PACKAGENAME = "com.kdanmobile.android.pdfreader.google.pad";



	/**
	 * Plain accessors around the public static fields, so direct field writes and setter calls
	 * change the same value.
	 */
	public static String getSchoolUrl() {
		return SCHOOL_URL;
	}

	public static void setSchoolUrl(String schoolUrl) {
		SCHOOL_URL = schoolUrl;
	}

	public static String getBaseUrl() {
		return BASE_URL;
	}

	/**
	 * NEW_APK_DOWNLOAD_URL was built from BASE_URL once, at class initialization, so setting the
	 * base URL here does not update that string.
	 */
	public static void setBaseUrl(String baseUrl) {
		BASE_URL = baseUrl;
	}

	public static String DEFAULT_PASSWORD = "123456";

	/**
	 * Every path is computed once at class load from the external storage root. All of them except
	 * preDir end in "/", so callers can append a file name directly.
	 */
	public static final String preDir = Environment.getExternalStorageDirectory() + "/looedu";// 保存的路径
	public static final String homeworkDir = Environment.getExternalStorageDirectory() + "/looedu/stu/homework/";// 保存的路径
	public static final String cropDir = Environment.getExternalStorageDirectory() + "/looedu/crop/";// 保存的路径。截图路径
	public static final String cropedDir = Environment.getExternalStorageDirectory() + "/looedu/crop/croped/";// 保存的路径。截图路径

	public static final String subjectiveScoreImgDir = Environment.getExternalStorageDirectory() + "/looedu/crop/scoreimg/";// 保存的路径。主观题批阅结果图路径
	public static final String cacheDir = Environment.getExternalStorageDirectory() + "/looedu/cache/crop/";
	public static final String luBanCacheDir = Environment.getExternalStorageDirectory() + "/looedu/cache/luban/";
	public static final String crashDir = Environment.getExternalStorageDirectory() + "/looedu/crash/";
	public static final String errorFilePath = Environment.getExternalStorageDirectory() + "/looedu/error/";
	public static final String exampaperDir = Environment.getExternalStorageDirectory() + "/looedu/exampaper/";
	public static final String calibDir = Environment.getExternalStorageDirectory() + "/looedu/calibDir/";
	public static final String exampaperCompressDir = Environment.getExternalStorageDirectory() + "/looedu/exampaper/compress/";//上传临时jpg 完成后删除
	public static final String notificationDir = Environment.getExternalStorageDirectory() + "/looedu/stu/notification/";// 保存的路径
	public static final String drawPathCacheDir = Environment.getExternalStorageDirectory() + "/looedu/cache/drawPath/";// 本地保存轨迹文件
	public static final String drawMarkCacheDir = Environment.getExternalStorageDirectory() + "/looedu/cache/drawMark/";
	public static final String attachmentDir = Environment.getExternalStorageDirectory() + "/looedu/attachment/";// 保存的路径
	public static final String zipngimagepath = Environment.getExternalStorageDirectory() + "/looedu/zipngimagepath/";// 保存的路径
	public static final String osshomeworkresult = Environment.getExternalStorageDirectory() + "/looedu/osshomeworkresult/";// 保存的路径
	public static final String holidayHomeworkDir = Environment.getExternalStorageDirectory() + "/looedu/holiday/";// 保存的路径

	/**
	 * The same pattern repeats in each getter below: if the directory is absent, mkdirs creates it
	 * along with any missing parents, and the same constant path string is returned. The mkdirs
	 * result is not checked, so the returned path can still point to a directory that does not
	 * exist.
	 */
	public static String getNgZipDir() {
		File file = new File(zipngimagepath);
		if(!file.exists()){
			file.mkdirs();
		}
		return zipngimagepath;

	}

	/** 是否为2C版本 */
	private static boolean sIs2C;

	/**
	 * Calling any of these getters before writing ensures the parent folders exist. Reading the
	 * public path constant directly skips that creation step.
	 */
	public static String getOsshomeworkResult() {
		File file = new File(osshomeworkresult);
		if(!file.exists()){
			file.mkdirs();
		}
		return osshomeworkresult;
	}

	public static String getHomeworkDir() {
		File file = new File(homeworkDir);
		if(!file.exists()){
			file.mkdirs();
		}
		return homeworkDir;
	}

	public static String getCropDir() {
		File file = new File(cropDir);
		if(!file.exists()){
			file.mkdirs();
		}
		return cropDir;
	}

	/**
	 * This folder sits inside cropDir, and mkdirs creates the crop parent first if needed, so this
	 * getter does not depend on getCropDir having run.
	 */
	public static String getCropedDir() {
		File file = new File(cropedDir);
		if(!file.exists()){
			file.mkdirs();
		}
		return cropedDir;
	}

	public static String getCacheDir() {
		File file = new File(cacheDir);
		if(!file.exists()){
			file.mkdirs();
		}
		return cacheDir;
	}

	public static String getLubanCacheDir() {
		File file = new File(luBanCacheDir);
		if(!file.exists()){
			file.mkdirs();
		}
		return luBanCacheDir;
	}

	public static String getCrashDir() {
		File file = new File(crashDir);
		if(!file.exists()){
			file.mkdirs();
		}
		return crashDir;
	}

	public static String getErrorFilePath() {
		File file = new File(errorFilePath);
		if(!file.exists()){
			file.mkdirs();
		}
		return errorFilePath;
	}

	public static String getExampaperDir() {
		File file = new File(exampaperDir);
		if(!file.exists()){
			file.mkdirs();
		}
		return exampaperDir;
	}

	public static String getCalibDir() {
		File file = new File(calibDir);
		if(!file.exists()){
			file.mkdirs();
		}
		return calibDir;
	}

	/**
	 * This folder is nested under the exam-paper directory. Per its declaration note, it holds
	 * temporary JPEGs for upload that are deleted after the upload completes.
	 */
	public static String getExampaperCompressDir() {
		File file = new File(exampaperCompressDir);
		if(!file.exists()){
			file.mkdirs();
		}
		return exampaperCompressDir;
	}

	public static String getNotificationDir() {
		File file = new File(notificationDir);
		if(!file.exists()){
			file.mkdirs();
		}
		return notificationDir;
	}

	public static String getDrawPathCacheDir(){
		File file = new File(drawPathCacheDir);
		if(!file.exists()){
			file.mkdirs();
		}
		return drawPathCacheDir;
	}

	public static String getDrawMarkCacheDir(){
		File file = new File(drawMarkCacheDir);
		if(!file.exists()){
			file.mkdirs();
		}
		return drawMarkCacheDir;
	}

	public static String getAttachmentDir() {
		File file = new File(attachmentDir);
		if(!file.exists()){
			file.mkdirs();
		}
		return attachmentDir;
	}

	public static String getSubjectiveScoreImgPath() {
		File file = new File(subjectiveScoreImgDir);
		if(!file.exists()){
			file.mkdirs();
		}
		return subjectiveScoreImgDir;
	}

	public static String getHolidayHomeworkDir() {
		File file = new File(holidayHomeworkDir);
		if(!file.exists()){
			file.mkdirs();
		}
		return holidayHomeworkDir;
	}

	/**
	 * Returns null until setFileServerBaseUrl has been called. It does not fall back to
	 * FILE_SERVER_URL_DEFAULT, so callers must handle the null case themselves.
	 */
	public static String getFileServerBaseUrl() {
		return mFileServerBaseUrl;
	}

	public static void setFileServerBaseUrl(String fileServerBaseUrl) {
		mFileServerBaseUrl = fileServerBaseUrl;
	}

	/**
	 * The flag is false by default and stays that way until this setter runs. It is held in memory
	 * only.
	 */
	public static void setIs2C(boolean is2C) {
		sIs2C = is2C;
	}

	public static boolean getIs2C() {
		return sIs2C;
	}

	public static void setSchoolId(String schoolId) {
		SCHOOL_ID = schoolId;
	}

	public static String getSchoolId() {
		return SCHOOL_ID;
	}

    /**
     * Keys 1 through 5 map to the grade labels from A+ down to C-. Any other key returns null from
     * get.
     */
    public static HashMap<Integer, String> scoreRank = new HashMap<Integer, String> ();//题卡批阅判定的评分
	static {

		scoreRank.put(1, "A+");
		scoreRank.put(2, "A");
		scoreRank.put(3, "B");
		scoreRank.put(4, "C");
		scoreRank.put(5, "C-");

	}
	public static String TEACHER = "5"; //教师
	public static String PATRIARCH = "3";//家长
	public static String STUDENT = "14";//学生
	/**
	 * The two role codes joined by a comma, the parent code followed by the student code.
	 */
	public static String PATRIARCH_AND_STUDENT = "3,14";//家长和学生

	/**
	 * A fixed user-facing message shown when a feature is not enabled for the user's school.
	 */
	public final static String VIP_FUCTION_DISABLE="你所在学校暂不提供此功能！";
}
