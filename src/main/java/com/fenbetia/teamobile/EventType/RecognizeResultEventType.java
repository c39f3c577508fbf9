/*
 * Serializable result of a recognition step: an int result code plus whichever payload fits that
 * outcome, which is recognized answers, a string file path with page number, an image File with an
 * XML path, or regions and a paper to delete. Each constructor fills only one payload group and
 * leaves the rest null or zero, so a reader should decide from result which getters hold data.
 * errorType and recognitionType are set only through setters.
 */
package com.fenbetia.teamobile.EventType;

import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.model.Region;
import com.fenbetia.teamobile.recognize.paper.AnswersheetPaper;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class RecognizeResultEventType implements Serializable {
    public static final int HOMEWORKID_ERROR = 1;                 // 错误的作业本名称
    public static final int PAGE_ERROR = 2;                       // 错误的作业本页数

    /**
     * The result codes are written in hex: 0x30 is 48, 0x31 is 49 and 0x32 is 50, so they stay
     * apart from the values 1 and 2 above.
     */
    public static final int RESULT_OK_WITH_NO_CROP = 0x30;
    public static final int RESULT_OK_WITH_NO_RECT = 0x31;
    public static final int RESULT_PIC_NG = 0x32;


    private int result;
    private List<HomeworkAnswerSheetAnswerPojo> recognizeAnswers;
    private int errorType;                                  //错误的纸张标志
    private List<Region>  delRegion ;//需要删除的valid矩形集合
    private AnswersheetPaper delPaper ;//需要删除的valid纸张
    /**
     * No constructor touches this, so it stays -1 unless setRecognitionType is called.
     */
    private int recognitionType = -1; //识别在连拍还是单拍的配置
    public int getRecognitionType() {
        return recognitionType;
    }

    public void setRecognitionType(int recognitionType) {
        this.recognitionType = recognitionType;
    }

    private int page;
    private String filePath;

    private File mFile;
    private String mXmlPath;

    /**
     * Leaves result at 0 and every payload null, for callers that fill the fields through setters.
     */
    public RecognizeResultEventType() {
    }

    public RecognizeResultEventType(int result) {
        this.result = result;
    }

    /**
     * Fills only the File and XML path; filePath stays null and page stays 0.
     */
    public RecognizeResultEventType(int result, File file, String xmlPath) {
        this.result = result;
        this.mFile = file;
        this.mXmlPath = xmlPath;
    }

    /**
     * Stores the path as a String, not as a File, so getFile returns null for events built here.
     */
    public RecognizeResultEventType(int result, String filePath, int page) {
        this.result = result;
        this.filePath = filePath;
        this.page = page;
    }

    /**
     * Only the answer list is set, so the deletion fields and both paths stay null.
     */
    public RecognizeResultEventType(int result, List<HomeworkAnswerSheetAnswerPojo> recognizeAnswers) {
        this.result = result;
        this.recognizeAnswers = recognizeAnswers;
    }

    /**
     * Carries regions and a paper to delete; recognizeAnswers and both paths stay null.
     */
    public RecognizeResultEventType(int result, List<Region> delRegion , AnswersheetPaper paper) {
        this.result = result;
        this.delRegion = delRegion ;
        this.delPaper = paper ;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<HomeworkAnswerSheetAnswerPojo> getRecognizeAnswers() {
        return recognizeAnswers;
    }

    public void setRecognizeAnswers(List<HomeworkAnswerSheetAnswerPojo> recognizeAnswers) {
        this.recognizeAnswers = recognizeAnswers;
    }

    public int getErrorType() {
        return errorType;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public List<Region> getDelRegion() {
        return delRegion;
    }

    public void setDelRegion(List<Region> delRegion) {
        this.delRegion = delRegion;
    }

    public AnswersheetPaper getDelPaper() {
        return delPaper;
    }

    public void setDelPaper(AnswersheetPaper delPaper) {
        this.delPaper = delPaper;
    }

    public File getFile() {
        return mFile;
    }

    public void setFile(File file) {
        mFile = file;
    }

    public String getXmlPath() {
        return mXmlPath;
    }

    public void setXmlPath(String xmlPath) {
        mXmlPath = xmlPath;
    }
}
