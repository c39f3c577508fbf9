/*
 * Base for turning recognition-result text lines into an AnswersheetPaper. Subclasses supply the
 * parsing of QR code, question and answer lines and of the whole result. The base supplies line
 * classifiers that test comma field counts or substring markers, and each classifier returns false
 * for a null or empty line.
 */
package com.fenbetia.teamobile.recognize.paper.parser;

import android.graphics.RectF;

import com.android.looedu.homework_lib.util.StringUtil;
import com.fenbetia.teamobile.recognize.paper.AnswersheetAnswer;
import com.fenbetia.teamobile.recognize.paper.AnswersheetPaper;
import com.fenbetia.teamobile.recognize.paper.AnswersheetQuestion;

/**
 * 解析识别后的结果
 */
public abstract class AnswersheetPapreParse {
    //解析二维码位置
    abstract RectF parseQrcode(String line);

    // 解析每一行的题目
    abstract AnswersheetQuestion parseQuestion(String line);

    // 解析每一行，每一个答案对应题目上的考勤点，例如
    // 1,1,a
    abstract AnswersheetAnswer parseAnswer(String line);

    // 解析结果数据成 {@link AnswersheetPaper}
    abstract AnswersheetPaper parse();

    /**
     * 检查一行是否是定位数据行（逗号分隔的 5 个字段）
     */
    boolean isQuestionLine(String line) {
        if (StringUtil.isAllNullOrEmpty(line)) return false;
        // String.split drops trailing empty fields, so "1,2,3,4," counts as four fields and is
        // rejected.
        if (line.split(",").length != 5) {
            return false;
        }
        return true;
    }

    /**
     * Matches exactly three fields, for example "1,1,a"; a five-field line never passes here.
     */
    boolean isAnswerLine(String line) {
        if (StringUtil.isAllNullOrEmpty(line)) return false;
        if (line.split(",").length != 3) {
            return false;
        }
        return true;
    }

    /**
     * A plain substring test, so the marker can appear anywhere in the line.
     */
    boolean isGray(String line) {
        if (StringUtil.isAllNullOrEmpty(line)) return false;
        if (line.contains("gray_strok_bg")) {
            return true;
        }
        return false;
    }

    boolean isBlur(String line) {
        if (StringUtil.isAllNullOrEmpty(line)) return false;
        if (line.contains("blur")) {
            return true;
        }
        return false;
    }
}
