/*
 * Turns one pen stroke on a printed answer sheet into a stored score. getStuPdfCodeInfo and
 * getPageNum map a pen page to the student and sheet page that dealDigitalPath needs.
 * dealDigitalPath takes the centre of the stroke's bounding box and finds the first score rect on
 * that page that contains it. The recogniser then reads a digit, which goes into the ones or tens
 * of the student's row for that sub-question in the homework's own database. Storing a digit also
 * marks every row of that student corrected at the stroke's time.
 */
package com.fenbetia.teamobile.utils;

import android.content.Context;
import android.text.TextUtils;

import com.android.looedu.homework_lib.model.DigitalCorrectQuestion;
import com.android.looedu.homework_lib.model.DigitalCorrectRectLocation;
import com.android.looedu.homework_lib.model.DigitalCorrectRoot;
import com.android.looedu.homework_lib.model.DigitalCorrectSubQuestion;
import com.android.looedu.homework_lib.model.FloatPoint;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.greendao.DaoManager;
import com.fenbetia.teamobile.greendao.N2DataBaseInfoDao;
import com.fenbetia.teamobile.model.N2DataBaseInfo;
import com.fenbetia.teamobile.model.StuPdfCodeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Glue between the pen strokes and the correcting database. The dot-paper answer sheets are
 * printed one after another: pen pages are numbered from 1 and student seq s (from 1) owns the
 * pages (s - 1) * pages + 1 to s * pages. A stroke written into a score rect of the digital xml is
 * read as a digit by the recogniser; the digits of a sub-question's rects are its score (the last
 * rect the ones, the rect before it the tens).
 */
public final class TensorFlowRecognizeUtils {

    private static final String TAG = "TensorFlowRecognizeUtils";

    private TensorFlowRecognizeUtils() {
    }

    /**
     * @return the page of the student's sheet (from 1) that the pen page is, -1 when it can't be one
     */
    public static int getPageNum(int penPageId, int totalPages) {
        if (penPageId < 1 || totalPages < 1) {
            return -1;
        }
        // With 4 pages per sheet, pen page 7 gives 6 % 4 + 1 = 3, the third page of the second
        // student's sheet.
        return (penPageId - 1) % totalPages + 1;
    }

    /**
     * @return the student whose printed sheet holds the pen page, null when none does
     */
    public static StuPdfCodeInfo getStuPdfCodeInfo(int penPageId, int totalPages, ArrayList<StuPdfCodeInfo> students) {
        if (penPageId < 1 || totalPages < 1 || students == null) {
            return null;
        }
        // Pen page 7 with 4 pages gives 6 / 4 + 1 = 2. A page past the last student's sheet gives
        // a seq that no student has, so the result is null.
        int seq = (penPageId - 1) / totalPages + 1;
        for (StuPdfCodeInfo student : students) {
            if (student.getSeq() == seq) {
                return student;
            }
        }
        return null;
    }

    /**
     * Finds the score rect the stroke was written in, recognises what is written there (with the
     * earlier strokes of the same rect), and stores the score in the student's row of that
     * sub-question. The student counts as corrected from then on.
     *
     * @return the updated row, null when the stroke hit no rect or nothing was recognised
     */
    public static N2DataBaseInfo dealDigitalPath(Context context, int pageNum, long timeStamp, String homeworkClassId,
                                                 List<FloatPoint> path, DigitalCorrectRoot root,
                                                 TensorFlowRecognize recognizer, StuPdfCodeInfo student) {
        if (root == null || root.getQuestion() == null || path == null || path.isEmpty() || student == null) {
            return null;
        }
        // The starting maximum is -Float.MAX_VALUE and not Float.MIN_VALUE, because
        // Float.MIN_VALUE is the smallest positive float and would break the maximum for negative
        // coordinates.
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (FloatPoint point : path) {
            minX = Math.min(minX, point.x);
            minY = Math.min(minY, point.y);
            maxX = Math.max(maxX, point.x);
            maxY = Math.max(maxY, point.y);
        }
        // The centre stands for the whole stroke. A digit that spills over a rect edge still
        // counts when its middle is inside, and a stroke that crosses two rects goes to the one
        // holding its centre.
        float centerX = (minX + maxX) / 2;
        float centerY = (minY + maxY) / 2;

        // Questions and sub-questions are scanned in document order and the first containing rect
        // wins, so where rects overlap the earlier one is used.
        for (DigitalCorrectQuestion question : root.getQuestion()) {
            if (question == null || question.getQuestion() == null) {
                continue;
            }
            for (DigitalCorrectSubQuestion subQuestion : question.getQuestion()) {
                List<DigitalCorrectRectLocation> rects = subQuestion.getLocation_rect();
                if (rects == null) {
                    continue;
                }
                for (int i = 0; i < rects.size(); i++) {
                    if (isInRect(rects.get(i), pageNum, centerX, centerY)) {
                        // rects.size() - 1 - i counts from the last rect. With two rects, index 1
                        // is place 0 (ones) and index 0 is place 1 (tens). A single rect is always
                        // the ones.
                        return saveRectResult(context, timeStamp, homeworkClassId, path, recognizer, student,
                                question.getId(), subQuestion.getOrder(), rects.size() - 1 - i);
                    }
                }
            }
        }
        Logger.i(TAG, "stroke outside every rect, page " + pageNum + " (" + centerX + ", " + centerY + ")");
        return null;
    }

    private static boolean isInRect(DigitalCorrectRectLocation rect, int pageNum, float x, float y) {
        // A rect with no page matches on every page. Otherwise its page string must equal the
        // number exactly, so "03" never matches page 3.
        if (!TextUtils.isEmpty(rect.getPage()) && !rect.getPage().equals(String.valueOf(pageNum))) {
            return false;
        }
        try {
            // Bounds are inclusive and parsed from the xml strings on every call. A missing or
            // non-numeric bound makes the rect miss instead of failing the stroke.
            return x >= Float.parseFloat(rect.getX1()) && x <= Float.parseFloat(rect.getX2())
                    && y >= Float.parseFloat(rect.getY1()) && y <= Float.parseFloat(rect.getY2());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @param digitPlace 0 for the ones rect, 1 for the tens rect
     */
    private static N2DataBaseInfo saveRectResult(Context context, long timeStamp, String homeworkClassId,
                                                 List<FloatPoint> path, TensorFlowRecognize recognizer,
                                                 StuPdfCodeInfo student, String questionId, String order, int digitPlace) {
        if (recognizer == null) {
            return null;
        }
        // One key per student, question, order and place. Student s1, question q2, order 3 and the
        // ones rect give "s1_q2_3_0", and this key ties the stroke to earlier strokes in the same
        // rect. The path is passed to the recogniser as a new list.
        String key = student.getStudentId() + "_" + questionId + "_" + order + "_" + digitPlace;
        String label = recognizer.getTensorflowRecognizeResult(context, new ArrayList<>(path), homeworkClassId, key);
        Logger.i(TAG, "rect " + key + " recognised as " + label);
        // Any label other than digits leaves the database untouched.
        if (TextUtils.isEmpty(label) || !TextUtils.isDigitsOnly(label)) {
            return null;
        }

        N2DataBaseInfoDao dao = DaoManager.getInstance(context, homeworkClassId).getDaoSession().getN2DataBaseInfoDao();
        // The row must already exist, because this method never inserts one. unique() expects at
        // most one row per homework, student, question and order.
        N2DataBaseInfo info = dao.queryBuilder().where(N2DataBaseInfoDao.Properties.HomeworkClassId.eq(homeworkClassId),
                N2DataBaseInfoDao.Properties.StudentId.eq(student.getStudentId()),
                N2DataBaseInfoDao.Properties.QuestionId.eq(questionId),
                N2DataBaseInfoDao.Properties.Order.eq(order)).build().unique();
        if (info == null) {
            return null;
        }
        int digit = Integer.parseInt(label);
        if (digitPlace == 0) {
            info.setGeWei(digit);
        } else {
            info.setShiWei(digit);
        }
        // The score is rebuilt from both places every time, so the tens and ones can arrive in
        // either order: tens 1 and ones 5 give 15.
        float score = info.getShiWei() * 10 + info.getGeWei();
        info.setScore(score);
        // 1 right, 0 wrong, 2 part of the score
        info.setRight(score >= info.getTotalScore() ? 1 : (score == 0 ? 0 : 2));

        // Every row of the student is corrected now; the rows not written on keep their full score.
        String correctTime = String.valueOf(timeStamp);
        // This sub-question's row is among these rows. info is updated after the batch so that its
        // new score and right flag are written last, even if the listed row is a separate object.
        List<N2DataBaseInfo> rows = dao.queryBuilder().where(N2DataBaseInfoDao.Properties.HomeworkClassId.eq(homeworkClassId),
                N2DataBaseInfoDao.Properties.StudentId.eq(student.getStudentId())).list();
        for (N2DataBaseInfo row : rows) {
            row.setSubmitStatus("2");
            // Every recognised stroke rewrites this, so correctTime ends as the timestamp of the
            // stroke processed most recently.
            row.setCorrectTime(correctTime);
        }
        dao.updateInTx(rows);
        info.setSubmitStatus("2");
        info.setCorrectTime(correctTime);
        dao.update(info);
        return info;
    }
}
