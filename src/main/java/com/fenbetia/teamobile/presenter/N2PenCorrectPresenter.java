/*
 * Turns dots from a smart pen into error reports on the answer sheet of one homework.
 * getStuPdfCodeInfo fills the student list, and setAnswerSheet must supply the sheet before any
 * dot arrives, because dealDot reads both. Each dot passes through receiveDot, which drops an
 * exact repeat of the dot before it. It then goes to dealDot, which maps it to a page, a student
 * and a sub-question region and counts it for that region. A dot of type 20 reports the region
 * that has enough dots to the view, then clears the counts and the repeat check.
 */
package com.fenbetia.teamobile.presenter;

import android.graphics.PointF;
import android.util.Log;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.AnswerSheet;
import com.android.looedu.homework_lib.model.LocationRect;
import com.android.looedu.homework_lib.model.Question;
import com.android.looedu.homework_lib.model.SubQuestion;
import com.android.looedu.homework_lib.util.StringUtil;
import com.fenbetia.teamobile.listener.DotReceiveListener;
import com.fenbetia.teamobile.model.HomeworkModel;
import com.fenbetia.teamobile.model.StuPdfCodeInfo;
import com.fenbetia.teamobile.netService.HomeworkCorrectService;
import com.fenbetia.teamobile.view.N2PenCorrectViewInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class N2PenCorrectPresenter extends BasePresenter implements DotReceiveListener {

    private final String TAG = "N2Presenter";
    private N2PenCorrectViewInterface view;

    private HomeworkModel mHomeworkModel; //作业信息

    private AnswerSheet answerSheet;

    /**
     * Students in the order the server sent them. dealDot indexes this list by page number, so the
     * order matters.
     */
    private List<StuPdfCodeInfo> stuPdfCodeInfos = new ArrayList<>();

    public N2PenCorrectPresenter(N2PenCorrectViewInterface view) {
        this.view = view;
    }

    public HomeworkModel getmHomeworkModel() {
        return mHomeworkModel;
    }

    public void setmHomeworkModel(HomeworkModel mHomeworkModel) {
        this.mHomeworkModel = mHomeworkModel;
    }

    /**
     * 获取学生列表
     */
    public void getStuPdfCodeInfo() {
        view.showDialog();
        addSubscription(HomeworkCorrectService.getInstance().getStuPdfCodeInfo(
                mHomeworkModel.getHomework_id(),
                mHomeworkModel.getCommentType(),
                mHomeworkModel.getClassId(),
                getCorrectListSubscriber()));
    }

    private Subscriber<List<StuPdfCodeInfo>> getCorrectListSubscriber() {
        return new Subscriber<List<StuPdfCodeInfo>>() {
            @Override
            public void onCompleted() {
                Log.d(TAG, "onCompleted");

            }

            @Override
            public void onError(Throwable e) {
                // On failure only the dialog is closed and the list stays as it was, so dealDot
                // drops dots for students it lacks.
                view.dismissDialog();

                Log.d(TAG, "onError");
            }

            @Override
            public void onNext(List<StuPdfCodeInfo> stuPdfCodeInfo) {
                view.dismissDialog();
                Log.d(TAG, "onNext");

                view.updateStuInfo(stuPdfCodeInfo);

                // The view gets the batch first, then the same entries are appended here, so
                // loading twice doubles the list.
                for (StuPdfCodeInfo pdfCodeInfo : stuPdfCodeInfo) {
                    stuPdfCodeInfos.add(pdfCodeInfo);
                }
            }
        };
    }


    public AnswerSheet getAnswerSheet() {
        return answerSheet;
    }

    public void setAnswerSheet(AnswerSheet answerSheet) {
        this.answerSheet = answerSheet;
    }

    public List<StuPdfCodeInfo> getStuPdfCodeInfos() {
        return stuPdfCodeInfos;
    }

    public void setStuPdfCodeInfos(List<StuPdfCodeInfo> stuPdfCodeInfos) {
        this.stuPdfCodeInfos = stuPdfCodeInfos;
    }

    /**
     * Holds the dot last passed on; lastX of -1 means there is none yet, so the next dot is always
     * handled.
     */
    private int lastX = -1;
    private float lastFx = -1f;
    private int lastY = -1;
    private float lastFy = -1;
    private int lastType = -1;
    private int dotThreshold = 5;

    /**
     * Passes f, last_x, last_y, fx, fy and t to dealDot, dropping a dot whose last_x, last_y, fx,
     * fy and t all equal the previous one's; dt, x, y, s, ts and act are not read.
     */
    @Override
    public void receiveDot(int dt, int x, int y, int f, int last_x, int last_y, int fx, int fy, int s, long ts, int t, int act) {

        if (lastX == -1) {
            lastX = last_x;
            lastY = last_y;
            lastFx = fx;
            lastFy = fy;
            lastType = t;
            dealDot(f, last_x, last_y, fx, fy, t);
        }else {
            //与上一个点相同则忽略
            if (lastFx == fx && lastFy == fy && lastX == last_x && lastY == last_y && lastType == t){
                return;
            }else {
                lastX = last_x;
                lastY = last_y;
                lastFx = fx;
                lastFy = fy;
                lastType = t;
                dealDot(f, last_x, last_y, fx, fy, t);
            }
        }
    }

    /**
     * Dots per region key since the last reset; the keys come from getSubQuestionByXYCor.
     */
    Map<String, Integer> mMapQuestionDotCount = new HashMap<>();

    List<PointF> path;
    PointF point;

    public void dealDot(int f, int x, int y, int fx, int fy, int t) {
        // fx and fy are hundredths: 12 with fx 35 gives 12.35, which becomes about 83.0.
        double drawPanelX = convertToPaperCoordinate(x + fx * 0.01);
        double drawPanelY = convertToPaperCoordinate(y + fy * 0.01);

        //根据坐标获取题目ID
        int numStuPdf = Integer.valueOf(answerSheet.getPages());//一个学生多少张pdf
        // f counts pages across all students from zero. With 2 pages each, f 3 gives (3+1)%2 = 0,
        // read as page 2, and student 3/2 = 1 in int division; f 2 gives page 1 of that student.
        // The page count must be above zero or the modulo throws.
        Integer page = (f + 1) % numStuPdf;
        String qid = getSubQuestionByXYCor(drawPanelX, drawPanelY, 0, page == 0 ? numStuPdf : page);
        int studentIndex = (int) Math.ceil(f / numStuPdf);
        // A dot outside every region, or for a student not in the list, is not counted; a dot of
        // type 20 still resets the run state.
        if (qid == null || studentIndex >= stuPdfCodeInfos.size()) {
            if (t == 20) resetRunState();
            return;
        }
        // The student is taken from the current dot, so for a type-20 dot it decides whose error
        // is reported.
        String studentId = stuPdfCodeInfos.get(studentIndex).getStudentId();
        Integer countDot = mMapQuestionDotCount.get(qid);
        if (countDot == null) {
            mMapQuestionDotCount.put(qid, 1);
        } else {
            mMapQuestionDotCount.put(qid, countDot + 1);
        }
        // The type-20 dot is counted first, then the counts are judged.
        if (t == 20) {
            if (mMapQuestionDotCount.size() == 1) {
                int countAll = mMapQuestionDotCount.get(qid);
                Log.d("N2DotLog", "countAll: " + countAll);
                if (countAll >= dotThreshold) {
                    if (!StringUtil.isAllNullOrEmpty(qid)) {
                        view.notifyErrorInfo(studentId, qid);
                    } else {
                        Log.d("N2DotLog", "非批改区");
                    }
                } else {
                    Log.d("N2DotLog", "采样点太少");
                }
            } else { //获取点最多的题目ID
                // With several regions, the one with the most dots is the candidate: {A: 3, B: 7}
                // reports B because 7 >= 5. A winner below the threshold reports nothing.
                String maxQid = getMaxDotQid();
                int countAll = mMapQuestionDotCount.get(maxQid);
                Log.d("N2DotLog", "countAll: " + countAll);
                if (countAll >= dotThreshold) {
                    view.notifyErrorInfo(studentId, maxQid);
                }
            }

            // This also resets the repeat check, so the next dot is handled even if it matches
            // this one.
            resetRunState();
        }
    }

    private void resetRunState() {
        mMapQuestionDotCount.clear();
        lastX = -1;
        lastY = -1;
        lastFx = -1f;
        lastFy = -1;
        lastType = -1;
    }

    /**
     * 获取点最多的题目ID
     */
    public String getMaxDotQid(){
        // The first key met becomes the best, and later keys replace it only with a strictly
        // larger count. On a tie the key HashMap iterates first wins, and that order is not fixed.
        int countTemp = 0;
        String qId = "";

        for (String qid : mMapQuestionDotCount.keySet()) {
            if (StringUtil.isAllNullOrEmpty(qId)){
                qId = qid;
                countTemp = mMapQuestionDotCount.get(qid);
            }else {
                int curCount = mMapQuestionDotCount.get(qid);
                if (curCount > countTemp){
                    qId = qid;
                    countTemp = mMapQuestionDotCount.get(qid);
                }
            }
        }
        return qId;
    }

    //该页码,X,Y坐标下的题目ID
    public String getSubQuestionByXYCor(double x, double y, int category, int queryPage) {
        // Returns the first rectangle on queryPage that holds the point strictly inside its edges,
        // as questionId-order. A point on an edge or in no rectangle gives null, and a non-numeric
        // page or corner throws NumberFormatException.
        List<Question> questions = answerSheet.getQuestion();//多个一级题目
        for (Question question : questions) {
            List<SubQuestion> subQuestions = question.getSub_questions();//每个一级题目下批改区
            for (SubQuestion subQuestion : subQuestions) {
                List<LocationRect> rects = subQuestion.getLocation_rect();//每个批改区的坐标rect
                for (LocationRect rect : rects) {
                    Integer page = Integer.valueOf(rect.getPage());
                    if (page == queryPage) {
                        Double x1 = Double.valueOf(rect.getX1());
                        Double y1 = Double.valueOf(rect.getY1());
                        Double x2 = Double.valueOf(rect.getX2());
                        Double y2 = Double.valueOf(rect.getY2());
                        if (x > x1 && y > y1 && x < x2 && y < y2) {
                            String subOder = subQuestion.getOrder();
                            String quesId = question.getId();
                            return quesId + "-" + subOder;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * 转换为纸面坐标
     */
    public double convertToPaperCoordinate(double p) {
        // The factor is 2.370666 * 72 / 25.4, about 6.72, so 10 becomes about 67.2.
        return (p * 2.370666 * 72 / 25.4);
    }

}
