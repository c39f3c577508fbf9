/*
 * Holds the app's shared constants and builds its working directories: bit flags for menu entries,
 * string keys, text for the update prompt, size limits, and folder paths on external storage and
 * in the app's private files directory. The external paths are fixed strings concatenated once
 * when the class loads. Each getter makes its folder with mkdirs when the folder is missing and
 * then returns the path, always ending in "/". The per-task and per-student getters read
 * App.getInstance() and App.userModel, so they must only run after both are set.
 */
package com.fenbetia.teamobile;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class TeaBaseContents {
	/**
	 * These fields are public static but not final, so any code can reassign them at runtime, and
	 * every later reader sees the new value.
	 */
	public static String BUGLY_APPID = "BUGLY_APP_ID_PLACEHOLDER";
	public static String BUGLY_APPKEY = "BUGLY_APP_KEY_PLACEHOLDER";

	/**
	 * 渠道号
	 */
	public static String YYB_CHANNEL_CODE = "1003013";

	/**
	 * Each menu code is a distinct single bit (8 = 1 << 3, 1 = 1 << 0, then 64, 32, 2, 4, 256,
	 * 65536, 128). They can be combined with | into one mask and tested with &. A new code needs a
	 * bit that no other code uses.
	 */
	public static final int SCORE_TEND_MENU_CODE = 8;
	public static final int HOMEWORK_MENU_CODE = 1;
	public static final int CORRECT_TASK_MENU_CODE = 1 << 6;
	public static final int UPLOAD_CARD_MENU_CODE = 1 << 5;
	public static final int RESOURCE_MENU_CODE = 1 << 1;
	public static final int KNOWLEDGE_MENU_CODE = 1 << 2;
	public static final int CLASS_MANAGE_MENU_CODE = 1 << 8;

	public static final int GOOD_QUE_MENU_CODE = 1 << 16;
	public static final int REMARK_MENU_CODE = 1 << 7;

	/**
	 * Bit 26 is 67108864, far above the highest menu bit (65536), so setting it never collides
	 * with a menu code in the same mask.
	 */
	public static final int STUDENT_REQUEST = 1 << 26;// 学生标识

	/**
	 * 500 * 1024 * 1024 = 524288000 is computed in int arithmetic and only then widened to long.
	 * It fits because it is below 2^31; a product past that limit would overflow before the
	 * widening.
	 */
	public static final long SCAN_MIN_SPACE = 500 * 1024 * 1024;// 扫描余量500M

	/**
	 * Not final, so code that compares an update flag against this value sees any reassignment.
	 */
	public static  int MUST_UPDATE = 1;

	/**
	 * The two messages are the normal and the mandatory upgrade prompt. The title and the two
	 * button labels go with them.
	 */
	public static String APP_UPDATE_EXT_MSG = "发现新版本，请及时升级！";
	public static String APP_UPDATE_MUST_EXT_MSG = "发现新版本，该版本有重要更新，为保证你的正常使用，请升级到最新版本！";
	public static String APP_UPDATE_OK = "现在升级";
	public static String APP_UPDATE_CANCLE = "下次再说";
	public static String APP_UPDATE_TITLE = "升级提示";

	/**
	 * Every key's value is the lowercase form of its constant name. Code that reads a value must
	 * use the same string that was written, so renaming a value breaks readers that spell out the
	 * old literal.
	 */
	public static final String EXTRA_COMPOSE_BACKGROUND = "extra_compose_background";
    public static final String EXTRA_COMPOSE_FOREGROUND = "extra_compose_foreground";
	public static final String EXTRA_COMPOSE_EDIT = "extra_compose_edit";
	public static final String EXTRA_COMPOSE_NEW = "extra_compose_new";
	public static final String EXTRA_COMPOSE_EDIT_POSITION = "extra_compose_edit_position";
	public static final String EXTRA_COMPOSE_PICNAME = "extra_compose_picname";
	public static final String EXTRA_COMPOSE_NEEDHEADER = "extra_compose_needheader";
	public static final String EXTRA_COMPOSE_IMG_LIST = "extra_compose_img_list";
	public static final String EXTRA_UPDATE_STU_INFO = "extra_update_stu_info";
	public static final String EXTRA_SCAN_TIME = "extra_scan_time";
	public static final String EXTRA_RIGHT_COUNT = "extra_right_count";
	public static final String EXTRA_WRONG_COUNT = "extra_wrong_count";
	public static final String EXTRA_ALL_COUNT = "extra_all_count";
	public static final String EXTRA_WRONG_STUDENTS = "extra_wrong_students";
	/**
	 * The background suffix gives a .jpg and the foreground suffix a .png, so the two layers of
	 * one compose name end up as different files.
	 */
	public static final String COMPOSE_BACKGROUND_SUFFIX = "_background.jpg";
	public static final String COMPOSE_FOREGROUND_SUFFIX = "_foreground.png";
	public static final String EXTRA_NEED_CORRECT_QUES = "extra_need_correct_ques";
    public static final String EXTRA_CORRECT_QUE_INDEX = "extra_correct_que_index";
    public static final String EXTRA_CORRECT_STUPDF_LIST = "extra_correct_stupdf_list";
    public static final String EXTRA_CORRECT_STUMODE_LIST = "extra_correct_stumode_list";
    public static final String EXTRA_CLASS_RATE = "extra_class_rate";
    public static final String EXTRA_REFURBISH = "extra_refurbish";
    public static final String EXTRA_HOMEWORK_PER = "extra_homework_per";
    public static final String EXTRA_RECODER_BG_TYPE = "extra_recoder_bg_type";
	public static final String EXTRA_REPORT_QUESTION_LIST = "extra_report_question_list";
	public static final String EXTRA_REPORT_STUDENT_LIST = "extra_report_student_list";
	public static final String EXTRA_CAN_UPDATE = "extra_can_update";
	public static final String EXTRA_SHOULD_LOCK = "extra_should_lock";
	public static final String EXTRA_CORRECT_QUESTION_LIST = "extra_correct_question_list";
	public static final String  EXTRA_EXPLANATION_ID="extra_explanation_id";
	public static final String EXAM_CORRECT_OVER_SCORE = "你所设置的分值已超过此题总分";
	public static final float EXAM_CORRECT_FILL_BASE_HEIGHT =52f;

	public static final String EXTRA_SMART_PEN_NAME = "extra_smart_pen_name";

	public static final String EXTRA_SMART_PEN_ADDRESS = "extra_smart_pen_address";

	public static final String EXTRA_RECORD_VIDEO_URL = "extra_record_video_url";

	public static final String EXTRA_UPLOAD_HISTORY_ID = "extra_upload_history_id";

	public static final String EXTRA_SHOULD_UPLOAD_PAPER = "extra_should_upload_paper";

	public static final String EXTRA_DAY_REPORT_TYPE = "extra_day_report_type";

	/**
	 * Holds only a file name with no folder, so callers must join it to a directory themselves.
	 */
	public final static String digitalPenDataFile="digitalPenDataFile.txt";

	/**
	 * Environment.getExternalStorageDirectory() is read once, when the class initialises. A File
	 * concatenated with a String uses its path, so the result is a plain absolute path with a
	 * trailing slash.
	 */
	public final static String homeworkVoiceDir = Environment.getExternalStorageDirectory() + "/looedu/tea/homework/voice/";//录制的作业语音

	public final static String  homeworkUploadDir = Environment.getExternalStorageDirectory() + "/looedu/tea/homework/upload/";
	/**
	 * No getter creates ROOT_PATH directly. Any getter for a folder under it creates it as a
	 * parent through mkdirs.
	 */
	public final static String ROOT_PATH = Environment.getExternalStorageDirectory() + "/looedu/tea/";
	public final static  String  recordvoicecomment=Environment.getExternalStorageDirectory()+"/looedu/tea/record/voice/";
	//声音和双轨动画存放路径
	public  final static String recordimagecomment=Environment.getExternalStorageDirectory()+"/looedu/tea/record/image/";
	public final static String recordcomposedir = Environment.getExternalStorageDirectory() + "/looedu/tea/record/compose/";
	public final static String recordcomposetempdir = Environment.getExternalStorageDirectory() + "/looedu/tea/record/composetemp/";
	//上传的zip图片和批改报告图片路径
	public final static String imgages2zip=Environment.getExternalStorageDirectory()+"/looedu/tea/images2zip/";
	public static float CHECK_FILL_ANSWER_IMG_HEIGHT=70;	//点阵表格标准高度70
	public static float FILL_ANSWER_IMG_HEIGHT=30;
	public static float CHECK_SHORT_ANSWER_IMG_HEIGHT=130;   //动画展示的点阵图片高度
	public  static float SHORT_ANSWER_IMG_HEIGHT=120;
	/**
	 * This folder sits inside recordimagecomment, so getRecordImageTempPath also creates the
	 * record/image parent if it is absent.
	 */
	public static  final  String recordtempimagecomment=Environment.getExternalStorageDirectory()+"/looedu/tea/record/image/temp/";//双轨备份，用于双轨路径变化时展示
	public final static String  recordMoviesDir=Environment.getExternalStorageDirectory()+"/looedu/tea/record/movies/";

	//存放数位笔的原始数据、图片等
	public final static String  digitalPenDatadir=Environment.getExternalStorageDirectory()+"/looedu/tea/digitalPen/";

	//扫描的试卷图片路径
	public final static String  scanDir=Environment.getExternalStorageDirectory()+"/looedu/tea/scan/";

	public final static String  paperDir=Environment.getExternalStorageDirectory()+"/looedu/tea/paper/";


	/**
	 * Each folder getter follows the same pattern: test exists(), call mkdirs(), return the
	 * constant. The boolean from mkdirs is not checked, so the path is returned even when the
	 * folder could not be created.
	 */
	public static String getHomeworkVoiceDir(){
		File dir = new File(homeworkVoiceDir);
		if(!dir.exists()){
			dir.mkdirs();
		}
		return homeworkVoiceDir;
	}
	public static String getimages2ZipDir(){
		File dir = new File(imgages2zip);
		if(!dir.exists()){
			dir.mkdirs();
		}
		return imgages2zip;
	}
	//声音和双轨图片媒体全路径
	public static String getRecordImagePath(){
		File dir = new File(recordimagecomment);
		if(!dir.exists()){
			dir.mkdirs();
		}
		return recordimagecomment;
	}
	//合成图片全路径
	public static String getComposeImagePath(){
		File dir = new File(recordcomposedir);
		if(!dir.exists()){
			dir.mkdirs();
		}
		return recordcomposedir;
	}
	//合成图片临时路径
	public static String getComposeImageTempPath(){
		File dir = new File(recordcomposetempdir);
		if(!dir.exists()){
			dir.mkdirs();
		}
		return recordcomposetempdir;
	}
	//双轨图片全路径(备份用)
	public static String getRecordImageTempPath(){

		File dir = new File(recordtempimagecomment);
		if(!dir.exists()){
			dir.mkdirs();
		}
		return recordtempimagecomment;
	}
	//动画全路径
	public static String getRecrdMoviesDir(){
		File dir = new File(recordMoviesDir);
		if(!dir.exists()){
			dir.mkdirs();
		}
		return recordMoviesDir;
	}
	//从数位板中导出数据的路径
	public static String getDigitalPenDataDir(){
		File dir = new File(digitalPenDatadir);
		if(!dir.exists()){
			dir.mkdirs();
		}
		return digitalPenDatadir;
	}
	// 下载的学生试卷存储路径
	public static String getDownloadedStuIdsDir(){
		String path;
		// Uses app-private storage rather than external storage. The trailing-slash check avoids a
		// double slash: "/data/.../files" becomes "/data/.../files/downloadstuid/".
		String cacheDir = App.getInstance().getFilesDir().getAbsolutePath();
		if (cacheDir.endsWith("/")) {
			path = cacheDir + "downloadstuid" + "/";
		} else {
			path = cacheDir + "/" + "downloadstuid" + "/";
		}
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return path;
	}

	// 下载的需要重新批改的学生试卷存储路径
	public static String getReCorrecttingStuIdsDir(){
		String path;
		// Same layout as getDownloadedStuIdsDir, but in a sibling "recorrecttingstuid" folder.
		String cacheDir = App.getInstance().getFilesDir().getAbsolutePath();
		if (cacheDir.endsWith("/")) {
			path = cacheDir + "recorrecttingstuid" + "/";
		} else {
			path = cacheDir + "/" + "recorrecttingstuid" + "/";
		}
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return path;
	}

	private static File downloadedStuIdsDir;
	/**
	 * Returns true only for the exact strings "1/3" and "1/4". A null input gives false, because
	 * equals is called on the literal.
	 */
	public static boolean isHalfRow(String glxh) {
		return "1/3".equals(glxh) || "1/4".equals(glxh);
	}
	/**
	 * 录制语音临时存放路径
	 */
	public static String getRecordvoicePath(){
		File dir= new File(recordvoicecomment);
		if(!dir.exists()){
			dir.mkdirs();
		}
		return recordvoicecomment;
	}

	/**
	 * Example: user id "42", taskid "t1", stuid "s9" give filesDir + "/correct/42/t1/s9/". A null
	 * taskid or stuid turns into the text "null" inside the path through string concatenation.
	 */
	public static String getCorrectImagesDir(String taskid,String stuid) {
		String path;
		String cacheDir = App.getInstance().getFilesDir()
				.getAbsolutePath();
		String id = App.userModel.getUserId();
		// Both a null and an empty user id fall back to the fixed folder name "userid", so every
		// signed-out user shares one tree.
		if (TextUtils.isEmpty(id)) {
			id = "userid";
		}
		if (cacheDir.endsWith("/")) {
			path = cacheDir + "correct" + "/" + id + "/" + taskid + "/" + stuid + "/";
		} else {
			path = cacheDir + "/" + "correct" + "/" + id + "/" + taskid + "/" + stuid + "/";
		}
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return path;
	}

	/**
	 * 重新批改存储的图片路径
	 */
	public static String getReCorrectImagesDir(String taskId,String stuid) {
		// Mirrors getCorrectImagesDir with the same user, task and student levels, but under
		// "recorrect", so re-correction files stay apart from the first correction.
		String path;
		String cacheDir = App.getInstance().getFilesDir()
				.getAbsolutePath();
		String id = App.userModel.getUserId();
		if (TextUtils.isEmpty(id)) {
			id = "userid";
		}
		if (cacheDir.endsWith("/")) {
			path = cacheDir + "recorrect" + "/" + id + "/" + taskId + "/" + stuid + "/";
		} else {
			path = cacheDir + "/" + "recorrect" + "/" + id + "/" + taskId + "/" + stuid + "/";
		}
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return path;
	}

	/**
	 * Returns a "shortpath" subfolder of the getCorrectImagesDir folder for the same arguments.
	 * mkdirs therefore also creates that parent folder.
	 */
	public static String getCorrectShortPathDir(String taskid,String stuid) {
		String path;
		String cacheDir = App.getInstance().getFilesDir()
				.getAbsolutePath();
		String id = App.userModel.getUserId();
		if (TextUtils.isEmpty(id)) {
			id = "userid";
		}
		if (cacheDir.endsWith("/")) {
			path = cacheDir + "correct" + "/" + id + "/" + taskid + "/" + stuid + "/shortpath/";
		} else {
			path = cacheDir + "/" + "correct" + "/" + id + "/" + taskid + "/" + stuid + "/shortpath/";
		}
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return path;
	}

	/**
	 * 重新批改作业图片截取
	 */
	public static String getReCorrectShortPathDir(String taskId,String stuid) {
		// Returns the "shortpath" subfolder inside the getReCorrectImagesDir folder for the same
		// task and student.
		String path;
		String cacheDir = App.getInstance().getFilesDir()
				.getAbsolutePath();
		String id = App.userModel.getUserId();
		if (TextUtils.isEmpty(id)) {
			id = "userid";
		}
		if (cacheDir.endsWith("/")) {
			path = cacheDir + "recorrect" + "/" + id + "/" + taskId + "/" + stuid + "/shortpath/";
		} else {
			path = cacheDir + "/" + "recorrect" + "/" + id + "/" + taskId + "/" + stuid + "/shortpath/";
		}
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return path;
	}
	/**
	 * Has no task level: the layout is filesDir + "/n2correct/" + user id + "/" + stuid + "/", so
	 * every task for one student shares a folder.
	 */
	public static String getN2PenCorrectDir(String stuid) {
		String path;
		String cacheDir = App.getInstance().getFilesDir()
				.getAbsolutePath();
		String id = App.userModel.getUserId();
		if (TextUtils.isEmpty(id)) {
			id = "userid";
		}
		if (cacheDir.endsWith("/")) {
			path = cacheDir + "n2correct" + "/" + id + "/" + stuid + "/";
		} else {
			path = cacheDir + "/" + "n2correct" + "/" + id + "/" + stuid + "/";
		}
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return path;
	}
	/**
	 * Returns "shortpathCopy", a sibling of the "shortpath" folder from getCorrectShortPathDir
	 * inside the same student folder, so the two sets of files stay apart.
	 */
	public static String getUpLoadCorrectShortPathDir(String taskid,String stuid) {
		String path;
		String cacheDir = App.getInstance().getFilesDir()
				.getAbsolutePath();
		String id = App.userModel.getUserId();
		if (TextUtils.isEmpty(id)) {
			id = "userid";
		}
		if (cacheDir.endsWith("/")) {
			path = cacheDir + "correct" + "/" + id + "/" + taskid + "/" + stuid + "/shortpathCopy/";
		} else {
			path = cacheDir + "/" + "correct" + "/" + id + "/" + taskid + "/" + stuid + "/shortpathCopy/";
		}
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return path;
	}
	/**
	 * Uses the same check-then-create pattern as the other external folder getters. The same
	 * applies to getScanPath and getPaperDir below.
	 */
	public static String getHomeworkDir() {
		File dir = new File(homeworkUploadDir);
		if(!dir.exists()){
			dir.mkdirs();
		}
		return homeworkUploadDir;
	}

	public static String getScanPath(){
		File dir = new File(scanDir);
		if(!dir.exists()){
			dir.mkdirs();
		}
		return scanDir;
	}
	public static String getPaperDir(){
		File dir = new File(paperDir);
		if(!dir.exists()){
			dir.mkdirs();
		}
		return paperDir;
	}

	/**
	 * 200 * 1024 * 1024 = 209715200 bytes, which fits in an int.
	 */
	public static final int VIDEO_MAX_LENTH=200*1024*1024;//视频最大不超过200mb
	/**
	 * This is the same limit as VIDEO_MAX_LENTH, expressed in megabytes for display. If one
	 * changes, the other must change with it.
	 */
	public static final int VIDEO_MAX_LENTH_SHOW=200;//用于提示用户的最大值
	/**
	 * 30 * 1024 * 1024 = 31457280 bytes.
	 */
	public static final int VIDEO_MIN_LENTH=30*1024*1024;//用于提示用户的最小值
}
