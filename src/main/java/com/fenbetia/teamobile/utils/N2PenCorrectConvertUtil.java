/*
 * Builds one N2DataBaseInfo answer record for a student's sub-question from the student's code
 * info, the question and the sub-question, filling the remaining fields with empty strings, zeros
 * and nulls.
 */
package com.fenbetia.teamobile.utils;

import android.text.TextUtils;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.model.Question;
import com.android.looedu.homework_lib.model.SubQuestion;
import com.fenbetia.teamobile.model.N2DataBaseInfo;
import com.fenbetia.teamobile.model.StuPdfCodeInfo;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 3D笔纸类型题库
 */

public class N2PenCorrectConvertUtil {
    public static N2DataBaseInfo convert2N2DataBaseInfo(String createTime, String homeWorkId, int blankNum, StuPdfCodeInfo info, Question question, SubQuestion currentSQ){
        float score = currentSQ.getScore();
        if(BaseContents.isQuesFill(question.getType_str())){
            // For fill-in questions the sub-question score is split evenly across blanks.
            // blank_num is a comma-separated list indexed by blankNum: a score of 3 with "2,4" and
            // blankNum 1 gives 3/4 = 0.75, which rounds to 0.8. Locale.US keeps '.' as the decimal
            // separator, so parseFloat can read the formatted value back.
            score = score/Integer.parseInt(question.getBlank_num().split(",")[blankNum]);
            float scoreF = Float.parseFloat(new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US)).format(score));
            score = scoreF;
        }
        // The full sub-question score is passed twice and the possibly split score last, so for
        // fill-in questions only that last value differs.
        N2DataBaseInfo answer =new N2DataBaseInfo(null,
                createTime,
                info.getStudentId(),
                homeWorkId,
                currentSQ.getId()==null?"":currentSQ.getId(),
                currentSQ.getOrder(),
                info.getStudentNo(),
                info.getStudentName(),"",
                TextUtils.isEmpty(question.getTitle())?"":question.getTitle(),
                "","",1,
                0,question.getType_str(),currentSQ.getScore(),
                currentSQ.getScore(),score,0,"",0, 0, 0,null);
        return answer;
    }

}
