/*
 * Drives the fill-in-the-blank marking screen. It loads pages of student answers through
 * HomeworkService, gives each student one ExamCorrectFill entry per blank, and later rebuilds each
 * student's pipe-joined score and right details from those entries for submission. Results go to
 * the view through callbacks: already-marked students go into alreadyCorrectedStu, students still
 * to mark go into needCorrectedStu, and the progress list goes into correctedStuList. setPageSize,
 * setBlankScore, setBlankWidth and setCorrectMode must be called before initStuList or
 * getNextCorrectStuList, because fill building splits blankWidth and the paging maths uses
 * pageSize as a modulo divisor. Events on the RxBus for ExamCorrectChangeEvent are forwarded to
 * the view independently of the network calls.
 */
package com.fenbetia.teamobile.presenter;

import android.text.TextUtils;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;
import com.android.looedu.homework_lib.util.StringUtil;
import com.fenbetia.teamobile.EventType.ExamCorrectChangeEvent;
import com.fenbetia.teamobile.model.ContinueCorrectTeacher;
import com.fenbetia.teamobile.model.ExamCorrectFill;
import com.fenbetia.teamobile.model.ExamCorrectPage;
import com.fenbetia.teamobile.model.ExamCorrectStudent;
import com.fenbetia.teamobile.model.ExamNeedCorrectQuestion;
import com.fenbetia.teamobile.netService.HomeworkService;
import com.fenbetia.teamobile.view.ExamFillCorrectViewInterface;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscriber;

public class ExamFillCorrectPresenter extends BasePresenter{

    /**
     * Receives every result, toast and dialog show or dismiss from the subscribers below. It is
     * set once in the constructor.
     */
    private ExamFillCorrectViewInterface view;
    //已批改学生列表
    private List<ExamCorrectStudent> correctedStuList;
    //已经批改好了的学生
    private List<ExamCorrectStudent> alreadyCorrectedStu;
    //——分页查询出来待批改的学生列表
    private List<ExamCorrectStudent> needCorrectedStu;

    /**
     * pageNo is used as a row offset, not a page index: it is passed as the start of
     * getQuestionCorrectPage and advanced by row counts. pageSize is the number of rows per normal
     * request.
     */
    private int pageNo,pageSize;
    /**
     * The full mark for one blank. It becomes each fill's maximum score and, in full-marks mode,
     * each fill's awarded score.
     */
    private float blankScore;
    /**
     * One width per blank, separated by ';'. The number of pieces must equal the number of
     * '|'-separated answers, otherwise a student's fill list stays empty.
     */
    private String blankWidth;
    //标记第一个学生从第几个开始
    private int startNum;

    /**
     * Only read when getNextCorrectStuList builds fills for students with no usable marks. Value 1
     * prefills full score and right=1, and any other value prefills 0 and 0.
     */
    private int correctMode; //0手动批改 1全对

    /**
     * The three lists are created here and only ever cleared or appended to afterwards, so
     * references the view gets from the getters stay valid for the presenter's life.
     */
    public ExamFillCorrectPresenter(ExamFillCorrectViewInterface view){
        this.view = view;
        // The bus subscription is registered through the same addSubscription as the network
        // requests. Events are dispatched by getClickSubscriber.
        addSubscription(RxBus.getInstance().tObservable(ExamCorrectChangeEvent.class)
                .compose(RxUtil.<ExamCorrectChangeEvent>rxSchedulerHelper())
                .subscribe(getClickSubscriber()));

        correctedStuList = new ArrayList<>();
        alreadyCorrectedStu = new ArrayList<>();
        needCorrectedStu = new ArrayList<>();
    }

    /**
     * Maps an event's type to one view call. Types other than 1, 2 and 3, and null events, are
     * ignored. With RxJava 1, a Subscriber that receives onError is finished, so after an error no
     * further bus events reach the view.
     */
    private Observer<? super ExamCorrectChangeEvent> getClickSubscriber() {
        return new Subscriber<ExamCorrectChangeEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(ExamCorrectChangeEvent event) {
                if(null != event){
                    int type = event.getType();
                    // The question id or student id is taken from the event and passed on
                    // unchanged; the view decides what switching means.
                    switch (type){
                        case 1:  //更换了题目
                            String questionId = event.getQuestionId();
                            view.changeQuestion(questionId);
                            break;
                        case 2:  //更换了学生
                            String targetStuId = event.getStudentId();
                            view.changeStudent(targetStuId);
                            break;
                        case 3:  //清空打分板
                            view.cleanScoreBord();
                            break;
                    }
                }
            }
        };
    }

    /**
     * Resets the offset to 0 along with the size, so calling this in the middle of a session makes
     * the next getNextCorrectStuList start from the first row again.
     */
    public void setPageSize(int pageSize) {
        this.pageNo = 0;
        this.pageSize = pageSize;
    }

    /**
     * 获取未批改学生列表
     */
    public void initStuList(final String inspectionId, final int correctedCount,final int needCorrectCount) {
        // Both lists are emptied before any request, because every later step only appends to
        // them. A reload therefore never mixes in stale students.
        alreadyCorrectedStu.clear();
        needCorrectedStu.clear();

        // When some students are already marked, those rows are fetched first and the unmarked
        // ones are chained on from onCompleted. Otherwise it goes straight to the first unmarked
        // page.
        if(correctedCount > 0){
            view.showDialog();

            // The number of marked rows to fetch is rounded down to whole pages unless everything
            // is marked. Example: correctedCount 23, needCorrectCount 40, pageSize 10 gives 23 - 3
            // = 20 rows, and the remaining 3 marked rows fall into the next fetch from offset 20.
            // With 40 and 40, all 40 are fetched. With 7 and 40, the result is 0.
            int pageNum = correctedCount == needCorrectCount ? correctedCount : correctedCount - correctedCount % pageSize;

            Subscriber<EditResult<ExamCorrectPage>> subscriber = new Subscriber<EditResult<ExamCorrectPage>>() {
                @Override
                public void onCompleted() {
                    // Runs only if onError did not, so a failed first request stops the chain.
                    // When work remains, the dialog is left up and the follow-up request shows and
                    // dismisses it itself.
                    if(correctedCount < needCorrectCount){
                        // Uses the same rounded value as pageNum, so the unmarked fetch starts
                        // exactly where the marked fetch stopped. For 23 and pageSize 10 this is
                        // offset 20.
                        pageNo = correctedCount - correctedCount % pageSize;
                        getNextCorrectStuList(true,inspectionId);
                    }else{
                        view.dismissDialog();
                        view.updateCorrectStu(true);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    view.dismissDialog();
                    view.showToast("获取批改任务失败");
                }

                @Override
                public void onNext(EditResult<ExamCorrectPage> result) {
                    String defaultMsg = "获取批改任务失败";
                    if(null != result){
                        String title = result.getTitle();
                        String msg = result.getResult();
                        // Success is judged only from the title. On failure the server's message
                        // is shown if it is non-empty, otherwise the default failure text.
                        if(EditResult.isSuccess(title)){
                            ExamCorrectPage examCorrectPage = result.getResultData();
                            List<ExamCorrectStudent> data = examCorrectPage.getData();
                            int totalCount = examCorrectPage.getTotalCount();
                            // A zero total means the task is gone. Any returned data is then
                            // ignored and setNeedCorrectedCount is not called.
                            if(totalCount == 0){
                                view.dontHaveThisTask();
                            }else {
                                if(null != data && data.size() > 0){
                                    for (int i = 0; i < data.size(); i++) {
                                        ExamCorrectStudent stu = data.get(i);
                                        // Only students without a fill list are built, so a
                                        // student object that already carries fills keeps them
                                        // untouched.
                                        if(null == stu.getFillBlank()){
                                            List<ExamCorrectFill> singleStuFill = new ArrayList<>();
                                            stu.setFillBlank(singleStuFill);
                                            // The character class makes '|' literal instead of
                                            // regex alternation. String.split drops trailing empty
                                            // pieces, so "a|b|" yields 2 answers, and "" yields
                                            // one empty answer.
                                            String[] standardAnswer = stu.getContent().split("[|]");
                                            String[] blankWidth = ExamFillCorrectPresenter.this.blankWidth.split(";");
                                            // A never-marked student gets 0 score and right 0 on
                                            // every blank here, whatever correctMode is. The
                                            // student's own right and score fields are not
                                            // changed.
                                            if(stu.getRight() == -1){  //未判分  全错处理
                                                // If the answer count and width count differ, the
                                                // empty list stays attached and the student has no
                                                // blanks to mark.
                                                if (standardAnswer.length == blankWidth.length) {
                                                    for (int j = 0; j < standardAnswer.length; j++) {
                                                        // The third and fourth arguments carry the awarded
                                                        // score and the right flag, as the parsed branch
                                                        // below shows.
                                                        ExamCorrectFill fill = new ExamCorrectFill(standardAnswer[j],blankScore,0,0,blankWidth[j]);
                                                        singleStuFill.add(fill);
                                                    }
                                                }
                                            }else {   //已经判分或者已插空
                                                String rightDetail = stu.getRightDetail();
                                                String scoreDetail = stu.getScoreDetail();
                                                // Null details become empty arrays. split always
                                                // returns at least one answer, so the length check
                                                // below then fails and the fallback runs.
                                                String[] rights = rightDetail == null ? new String[0] : rightDetail.split("[|]");
                                                String[] scores = scoreDetail == null ? new String[0] : scoreDetail.split("[|]");

                                                // All four counts must agree. Example: content
                                                // "a|b", rightDetail "1|0", scoreDetail "2.00|0.00"
                                                // and widths "80;80" give two fills scored 2.0/right
                                                // 1 and 0.0/right 0.
                                                if (standardAnswer.length == rights.length
                                                        && rights.length == scores.length
                                                        && scores.length == blankWidth.length) {
                                                    for (int j = 0; j < standardAnswer.length; j++) {
                                                        // A piece that is not a number makes parseFloat or
                                                        // parseInt throw NumberFormatException while the
                                                        // page is being built.
                                                        ExamCorrectFill fill = new ExamCorrectFill(standardAnswer[j], blankScore,
                                                                Float.parseFloat(scores[j]),
                                                                Integer.parseInt(rights[j]),
                                                                blankWidth[j]);
                                                        singleStuFill.add(fill);
                                                    }
                                                } else {  //未判分  创建初始实体
                                                    // Mismatched details are treated as unmarked and
                                                    // start at zero score, right 0.
                                                    if (standardAnswer.length == blankWidth.length) {
                                                        for (int j = 0; j < standardAnswer.length; j++) {
                                                            ExamCorrectFill fill = new ExamCorrectFill(standardAnswer[j], blankScore, 0, 0,
                                                                    blankWidth[j]);
                                                            singleStuFill.add(fill);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // The whole page is appended, including students whose fill
                                    // list ended up empty.
                                    alreadyCorrectedStu.addAll(data);
                                }
                                // The view receives the total from this response. The chained
                                // getNextCorrectStuList call reports its own total afterwards.
                                view.setNeedCorrectedCount(totalCount);
                            }
                        }else {
                            view.showToast(TextUtils.isEmpty(msg) ? defaultMsg : msg);
                        }
                    }else{
                        view.showToast("获取批改任务失败");
                    }
                }
            };

            // Fetches from offset 0 with pageNum rows. The final argument is 0 here and 1 for the
            // unmarked pages.
            addSubscription(HomeworkService.getInstance().getQuestionCorrectPage(inspectionId,0,pageNum,0,subscriber));
        }else{ //从头开始批改
            // Nothing is marked yet, so paging restarts at 0 and the first request asks for two
            // pages.
            pageNo = 0;
            getNextCorrectStuList(true,inspectionId);
        }
    }

    /**
     * 获取下一页批改学生
     */
    public void getNextCorrectStuList(final boolean isFirst,String inspectionId) {
        // The request-next state is set before the call. In this method only onError clears it.
        view.setRequestNext();
        view.showDialog();

        Subscriber<EditResult<ExamCorrectPage>> subscriber = new Subscriber<EditResult<ExamCorrectPage>>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
                // isFirst is passed through so the view can tell an initial load from an appended
                // page.
                view.updateCorrectStu(isFirst);
            }

            @Override
            public void onError(Throwable throwable) {
                view.dismissDialog();
                view.showToast("获取批改任务失败");
                view.cleanRequestNext();
            }

            @Override
            public void onNext(EditResult<ExamCorrectPage> result) {
                String defaultMsg = "获取批改任务失败";
                if(null != result){
                    String title = result.getTitle();
                    String msg = result.getResult();
                    if(EditResult.isSuccess(title)){
                        ExamCorrectPage examCorrectPage = result.getResultData();
                        List<ExamCorrectStudent> data = examCorrectPage.getData();
                        int totalCount = examCorrectPage.getTotalCount();
                        if(totalCount == 0){
                            view.dontHaveThisTask();
                        }else {
                            if(null != data && data.size() > 0){
                                for (int i = 0; i < data.size(); i++) {
                                    ExamCorrectStudent stu = data.get(i);
                                    if(null == stu.getFillBlank()){
                                        List<ExamCorrectFill> singleStuFill = new ArrayList<>();
                                        stu.setFillBlank(singleStuFill);
                                        int right = stu.getRight();
                                        // A student never marked before is prefilled according to
                                        // correctMode. Example: blankScore 2, three blanks, mode 1
                                        // gives fills of 2/right 1 each, the student's right set
                                        // to 1 and score set to 6. Mode 0 gives zeros.
                                        if(right == -1){  //从未批改过
                                            String[] standardAnswer = stu.getContent().split("[|]");
                                            String[] blankWidth = ExamFillCorrectPresenter.this.blankWidth.split(";");
                                            if(standardAnswer.length == blankWidth.length){
                                                for (int j = 0; j < standardAnswer.length; j++) {
                                                    ExamCorrectFill fill = new ExamCorrectFill(standardAnswer[j],blankScore,
                                                            correctMode == 1 ? blankScore : 0,
                                                            correctMode == 1 ? 1 : 0,
                                                            blankWidth[j]);
                                                    singleStuFill.add(fill);
                                                }
                                            }
                                            // Overwrites the -1 with the mode value. If the blank
                                            // counts mismatched, the list is empty and the score
                                            // is blankScore × 0 = 0 even in mode 1.
                                            stu.setRight(correctMode);
                                            stu.setScore(correctMode == 1 ? blankScore * singleStuFill.size() : 0);
                                        }else { //已经判分或者已插空
                                            String[] standardAnswer = stu.getContent().split("[|]");
                                            String[] rights = stu.getRightDetail() == null ? new String[0] : stu.getRightDetail().split("[|]");
                                            String[] scores = stu.getScoreDetail() == null ? new String[0] : stu.getScoreDetail().split("[|]");
                                            String[] blankWidth = ExamFillCorrectPresenter.this.blankWidth.split(";");
                                            // Same four-way length check as in initStuList.
                                            // Matching details are restored exactly as stored.
                                            if (standardAnswer.length == rights.length
                                                    && rights.length == scores.length
                                                    && scores.length == blankWidth.length) {
                                                for (int j = 0; j < standardAnswer.length; j++) {
                                                    ExamCorrectFill fill = new ExamCorrectFill(standardAnswer[j], blankScore,
                                                            Float.parseFloat(scores[j]),
                                                            Integer.parseInt(rights[j]),
                                                            blankWidth[j]);
                                                    singleStuFill.add(fill);
                                                }
                                            } else {  //未判分  创建初始实体
                                                // Unlike initStuList, this fallback honours
                                                // correctMode. However, the student's right and
                                                // score fields keep their stored values.
                                                if (standardAnswer.length == blankWidth.length) {
                                                    for (int j = 0; j < standardAnswer.length; j++) {
                                                        ExamCorrectFill fill = new ExamCorrectFill(standardAnswer[j], blankScore,
                                                                correctMode == 1 ? blankScore : 0,
                                                                correctMode == 1 ? 1 : 0,
                                                                blankWidth[j]);
                                                        singleStuFill.add(fill);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // New students are appended after those already loaded, so the
                                // list grows across calls until a reload clears it.
                                needCorrectedStu.addAll(data);
                                // A short page advances the offset by a full pageSize, and a full
                                // page by its row count. Example: pageSize 10, first call from 0
                                // returns 20 rows, so pageNo becomes 20. A later call returning 4
                                // rows makes it 30. An empty page leaves the offset unchanged.
                                if(data.size() < pageSize){
                                    pageNo += pageSize;
                                }else{
                                    pageNo += data.size();
                                }
                            }
                            view.setNeedCorrectedCount(totalCount);
                        }
                    }else {
                        view.showToast(TextUtils.isEmpty(msg) ? defaultMsg : msg);
                    }
                }else{
                    view.showToast("获取批改任务失败");
                }
            }
        };

        // The first load asks for twice pageSize rows so two pages arrive at once, and later loads
        // ask for one page.
        addSubscription(HomeworkService.getInstance().getQuestionCorrectPage(inspectionId,pageNo,
                isFirst ? pageSize * 2 :pageSize,1,subscriber));
    }

    /**
     * 提交批改
     */
    public void submitCorrect(String inspectionId,List<ExamCorrectStudent> list) {
        // The dialog and the request-next state are set before the payload is built. Only failures
        // clear the state here.
        view.showDialog();
        view.setRequestNext();

        // A null or empty list skips aggregation but is still sent.
        if(null != list && list.size() > 0){
            for (int i = 0; i < list.size(); i++) {
                ExamCorrectStudent stu = list.get(i);
                List<ExamCorrectFill> fillBlank = stu.getFillBlank();
                // The four summary fields are recomputed from the fills on every submit, so edits
                // made in the fills are what the server receives.
                String scoreDetail = "";
                String rightDetail = "";
                float score = 0;
                // The student starts as right and becomes 0 if any blank's right is exactly 0.
                // Other values do not change it. With no fills the result is "" details, score 0
                // and right 1.
                int right = 1;
                if(null != fillBlank && fillBlank.size() > 0){
                    //每个人需重新设置 right  score  scoreDetail   rightDetail
                    for (int j = 0; j < fillBlank.size(); j++) {
                        if(fillBlank.get(j).getRight() == 0){
                            right = 0;
                        }
                        // Example: fills with scores 2 and 0.5 and rights 1 and 0 build
                        // "2.00|0.50|" and "1|0|", giving a total score of 2.5 and right 0 once
                        // the trailing bar is removed.
                        String scoreDetailItem = String.format("%.2f",fillBlank.get(j).getScore()) + "|";
                        scoreDetail += scoreDetailItem;
                        String rightDetailItem = fillBlank.get(j).getRight() + "|" ;
                        rightDetail = rightDetail + rightDetailItem;
                        score += fillBlank.get(j).getScore();
                    }
                }
                //去末尾的“|”
                scoreDetail = StringUtil.dealEndChar(scoreDetail,"|");
                rightDetail = StringUtil.dealEndChar(rightDetail,"|");
                stu.setScoreDetail(scoreDetail);
                stu.setRightDetail(rightDetail);
                stu.setScore(score);
                stu.setRight(right);
            }
        }

        // A success result calls submitCorrectSuccess. A failed title, a null result or an error
        // shows a toast and clears the request-next state. onCompleted only dismisses the dialog.
        addSubscription(HomeworkService.getInstance().submitCorrectInfo(inspectionId,list,new Subscriber<EditResult<String>>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
                view.showToast("提交批改结果失败");
                view.cleanRequestNext();
            }

            @Override
            public void onNext(EditResult<String> result) {
                if(null != result){
                    String title = result.getTitle();
                    String msg = result.getResult();
                    if(EditResult.isSuccess(title)){
                        view.submitCorrectSuccess();
                    }else{
                        view.showToast(TextUtils.isEmpty(msg) ? "提交批改结果失败" : msg);
                        view.cleanRequestNext();
                    }
                }else{
                    view.showToast("提交批改结果失败");
                    view.cleanRequestNext();
                }
            }
        }));
    }

    /**
     * 提交批改   结束后无论成功与否都按类型回调
     */
    public void justSubmitCorrect(String inspectionId,List<ExamCorrectStudent> list,final int type,final String extra) {
        // Builds the payload the same way as submitCorrect but does not set the request-next
        // state. It always ends in a finish callback unless the server explicitly rejects the
        // submission.
        view.showDialog();

        if(null != list && list.size() > 0){
            for (int i = 0; i < list.size(); i++) {
                ExamCorrectStudent stu = list.get(i);
                List<ExamCorrectFill> fillBlank = stu.getFillBlank();
                String scoreDetail = "";
                String rightDetail = "";
                float score = 0;
                int right = 1;
                if(null != fillBlank && fillBlank.size() > 0){
                    //每个人需重新设置 right  score  scoreDetail   rightDetail
                    for (int j = 0; j < fillBlank.size(); j++) {
                        if(fillBlank.get(j).getRight() == 0){
                            right = 0;
                        }
                        String scoreDetailItem = String.format("%.2f",fillBlank.get(j).getScore()) + "|";
                        scoreDetail += scoreDetailItem;
                        String rightDetailItem = fillBlank.get(j).getRight() + "|" ;
                        rightDetail = rightDetail + rightDetailItem;
                        score += fillBlank.get(j).getScore();
                    }
                }
                //去末尾的“|”
                scoreDetail = StringUtil.dealEndChar(scoreDetail,"|");
                rightDetail = StringUtil.dealEndChar(rightDetail,"|");
                stu.setScoreDetail(scoreDetail);
                stu.setRightDetail(rightDetail);
                stu.setScore(score);
                stu.setRight(right);
            }
        }

        // rejected is set only when onNext sees a non-success title. onCompleted then skips the
        // finish callback after the toast.
        addSubscription(HomeworkService.getInstance().submitCorrectInfo(inspectionId,list,new Subscriber<EditResult<String>>() {
            private boolean rejected = false;

            @Override
            public void onCompleted() {
                view.dismissDialog();
                if (rejected) {
                    return;
                }

                // type 1 calls the question finish callback and any other value calls the student
                // finish callback, with extra passed through unchanged.
                if(type == 1){
                    view.justSubmitQueFinish(extra);
                }else{
                    view.justSubmitStuFinish(extra);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();

                // A network error still runs the finish callback without a toast, so the view
                // moves on even though nothing was saved.
                if(type == 1){
                    view.justSubmitQueFinish(extra);
                }else{
                    view.justSubmitStuFinish(extra);
                }
            }

            @Override
            public void onNext(EditResult<String> result) {
                // A null result counts as accepted, so the finish callback still runs in
                // onCompleted.
                if (result != null && !EditResult.isSuccess(result.getTitle())) {
                    rejected = true;
                    view.showToast(TextUtils.isEmpty(result.getResult()) ? "提交批改结果失败" : result.getResult());
                }
            }
        }));
    }

    /**
     * 获取已批改学生列表
     * @param questionId
     */
    public void getCorrecterStuList(String questionId){
        // correctedStuList is emptied before the request, so a failed load leaves it empty rather
        // than stale.
        view.showDialog();

        correctedStuList.clear();

        Subscriber<EditResult<List<ExamCorrectStudent>>> subscriber = new Subscriber<EditResult<List<ExamCorrectStudent>>>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
                // onCompleted also follows a non-success title or empty data, so the
                // change-student dialog opens after those toasts with whatever the list holds.
                view.showChangeStuDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                view.dismissDialog();
                view.showToast("获取已批改学生失败");
            }

            @Override
            public void onNext(EditResult<List<ExamCorrectStudent>> result) {
                String defaultMsg = "获取已批改学生失败";
                if(null != result){
                    String title = result.getTitle();
                    String msg = result.getResult();
                    if(EditResult.isSuccess(title)){
                        List<ExamCorrectStudent> data = result.getResultData();
                        // An empty success is reported as a failure and adds nothing.
                        if(null != data && data.size() > 0){
                            correctedStuList.addAll(data);
                        }else{
                            view.showToast("获取已批改学生失败");
                        }
                    }else {
                        view.showToast(TextUtils.isEmpty(msg) ? defaultMsg : msg);
                    }
                }else {
                    view.showToast("获取已批改学生失败");
                }
            }
        };
        addSubscription(HomeworkService.getInstance().getQuestionCorrectProgress(questionId,subscriber));
    }

    /**
     * 获取批改任务
     * @param inspectionId  任务ID
     * @param fromDialog    从继续批改按钮来
     * @param needTeachers  true 重新加载当前题目  false 重新加载全部题目
     */
    public void getCorrectQuestionList(String inspectionId, final boolean fromDialog, final boolean needTeachers){
        // Failures of any kind only dismiss the dialog; no toast or view callback follows.
        view.showDialog();

        Subscriber<EditResult<List<ExamNeedCorrectQuestion>>> subscriber = new Subscriber<EditResult<List<ExamNeedCorrectQuestion>>>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                view.dismissDialog();
            }

            @Override
            public void onNext(EditResult<List<ExamNeedCorrectQuestion>> examCorrectQuestionEditResult) {
                if(null != examCorrectQuestionEditResult){
                    String title = examCorrectQuestionEditResult.getTitle();
                    if(EditResult.isSuccess(title)){
                        List<ExamNeedCorrectQuestion> data = examCorrectQuestionEditResult.getResultData();
                        if(null != data && data.size() > 0){
                            // Routing: from the dialog with needTeachers true reloads the current
                            // question, from the dialog with false reloads all questions, and any
                            // other call delivers the list as a fresh load. Empty data triggers
                            // none of them.
                            if(fromDialog){
                                if(needTeachers){
                                    view.reloadQuestion(data);
                                }else{
                                    view.reloadAllQuestion(data);
                                }
                            }else{
                                view.getQuestionListSuccess(data);
                            }
                        }
                    }
                }
            }
        };

        addSubscription(HomeworkService.getInstance().getTeacherCorrectQuestionList(inspectionId,subscriber));
    }

    /**
     * 获取某题目是否还有其他老师的批改任务
     * @param questionId  题目ID
     * @param inspectionId  任务ID
     */
    public void getQuestionLeftTaskNum(String questionId, String inspectionId) {
        // Non-empty data reports other teachers' tasks, and null or empty data reports none. A
        // failed title shows a toast, while a null result or an error shows nothing.
        view.showDialog();

        Subscriber<EditResult<List<ContinueCorrectTeacher>>> subscriber = new Subscriber<EditResult<List<ContinueCorrectTeacher>>>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                view.dismissDialog();
            }

            @Override
            public void onNext(EditResult<List<ContinueCorrectTeacher>> teacherEditResult) {
                if(null != teacherEditResult){
                    String title = teacherEditResult.getTitle();
                    String msg = teacherEditResult.getResult();
                    if(EditResult.isSuccess(title)){
                        List<ContinueCorrectTeacher> data = teacherEditResult.getResultData();
                        if(null != data && data.size() > 0){
                            view.hasOtherTask(data);
                        }else{
                            view.hasNotOtherTask();
                        }
                    }else{
                        view.showToast(TextUtils.isEmpty(msg) ? "此题暂无批改任务" : msg);
                    }
                }
            }
        };

        addSubscription(HomeworkService.getInstance().getSingleQuestionTeacherNum(questionId,inspectionId,subscriber));
    }

    /**
     * 获取别的老师的任务
     * @param questionId  题目ID
     * @param inspectionId  任务ID
     * @param teacherId  老师ID
     */
    public void continueCorrectOtherTeacherTask(String questionId, String inspectionId, String teacherId) {
        // Success calls continueCorrect(true). The continueCorrect method below passes false,
        // which is how the view tells the two flows apart.
        view.showDialog();

        Subscriber<EditResult<String>> subscriber = new Subscriber<EditResult<String>>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                view.dismissDialog();
                view.showToast("获取任务失败");
            }

            @Override
            public void onNext(EditResult<String> addCorrectTaskEditResult) {
                if(null != addCorrectTaskEditResult){
                    String title = addCorrectTaskEditResult.getTitle();
                    String msg = addCorrectTaskEditResult.getResult();
                    if(EditResult.isSuccess(title)){
                        view.continueCorrect(true);
                    }else{
                        view.showToast(TextUtils.isEmpty(msg) ? "获取任务失败" : msg);
                    }
                }else{
                    view.showToast("获取任务失败");
                }
            }
        };

        addSubscription(HomeworkService.getInstance().continueCorrectOtherTeacherTask(questionId,inspectionId,teacherId,subscriber));
    }

    /**
     * 获取考试批改老师列表
     * @param inspectionId
     */
    public void getExamCorrectTeacher(String inspectionId) {
        // showChoiceTeachers is called with null on a failed title, a null result or an error. On
        // success it gets the server data, which may itself be null or empty.
        view.showDialog();

        Subscriber<EditResult<List<ContinueCorrectTeacher>>> subscriber = new Subscriber<EditResult<List<ContinueCorrectTeacher>>>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                view.dismissDialog();
                view.showChoiceTeachers(null);
            }

            @Override
            public void onNext(EditResult<List<ContinueCorrectTeacher>> examTeacherEditResult) {
                if(null != examTeacherEditResult){
                    String title = examTeacherEditResult.getTitle();
                    String msg = examTeacherEditResult.getResult();
                    if(EditResult.isSuccess(title)){
                        List<ContinueCorrectTeacher> data = examTeacherEditResult.getResultData();
                        view.showChoiceTeachers(data);
                    }else{
                        view.showChoiceTeachers(null);
                    }
                }else{
                    view.showChoiceTeachers(null);
                }
            }
        };

        addSubscription(HomeworkService.getInstance().getExamCorrectTeacher(inspectionId,subscriber));
    }

    /**
     * 老师独立批改  步骤一
     * @param inspectionId
     * @param teacherId
     */
    public void getCorrectTaskBelongToTea(String inspectionId, final String teacherId) {
        // Passes teacherId with every result, including the null ones on failure, so the view can
        // tell this step's answer from step two's.
        view.showDialog();

        Subscriber<EditResult<List<ExamNeedCorrectQuestion>>> subscriber = new Subscriber<EditResult<List<ExamNeedCorrectQuestion>>>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                view.dismissDialog();
                view.showNotBelongTeacherQues(null,teacherId);
            }

            @Override
            public void onNext(EditResult<List<ExamNeedCorrectQuestion>> belongTaskEditResult) {
                if(null != belongTaskEditResult){
                    String title = belongTaskEditResult.getTitle();
                    String msg = belongTaskEditResult.getResult();
                    if(EditResult.isSuccess(title)){
                        List<ExamNeedCorrectQuestion> data = belongTaskEditResult.getResultData();
                        view.showNotBelongTeacherQues(data,teacherId);
                    }else{
                        view.showNotBelongTeacherQues(null,teacherId);
                    }
                }else{
                    view.showNotBelongTeacherQues(null,teacherId);
                }
            }
        };

        addSubscription(HomeworkService.getInstance().getCorrectTaskBelongToTea(inspectionId,teacherId,subscriber));
    }

    /**
     * 老师独立批改  步骤二
     * @param inspectionId
     */
    public void getCorrectTaskNotBelongToTea(String inspectionId) {
        // Step two calls the same view method with a null teacher id, which distinguishes it from
        // step one.
        view.showDialog();

        Subscriber<EditResult<List<ExamNeedCorrectQuestion>>> subscriber = new Subscriber<EditResult<List<ExamNeedCorrectQuestion>>>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                view.dismissDialog();
                view.showNotBelongTeacherQues(null,null);
            }

            @Override
            public void onNext(EditResult<List<ExamNeedCorrectQuestion>> notBelongTaskEditResult) {
                if(null != notBelongTaskEditResult){
                    String title = notBelongTaskEditResult.getTitle();
                    String msg = notBelongTaskEditResult.getResult();
                    if(EditResult.isSuccess(title)){
                        List<ExamNeedCorrectQuestion> data = notBelongTaskEditResult.getResultData();
                        view.showNotBelongTeacherQues(data,null);
                    }else{
                        view.showNotBelongTeacherQues(null,null);
                    }
                }else{
                    view.showNotBelongTeacherQues(null,null);
                }
            }
        };

        addSubscription(HomeworkService.getInstance().getCorrectTaskNotBelongToTea(inspectionId,subscriber));
    }

    /**
     * 选老师继续批改
     * @param questionId
     * @param inspectionId
     * @param teacherId
     */
    public void continueCorrect(String questionId, String inspectionId, String teacherId) {
        // Success tells the view to continue with false. Failures show the server message or the
        // default text.
        view.showDialog();

        Subscriber<EditResult<String>> subscriber = new Subscriber<EditResult<String>>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                view.dismissDialog();
                view.showToast("继续批改失败");
            }

            @Override
            public void onNext(EditResult<String> continueCorrectEditResult) {
                if(null != continueCorrectEditResult){
                    String title = continueCorrectEditResult.getTitle();
                    String msg = continueCorrectEditResult.getResult();
                    if(EditResult.isSuccess(title)){
                        view.continueCorrect(false);
                    }else{
                        view.showToast(TextUtils.isEmpty(msg) ? "继续批改失败" : msg);
                    }
                }else{
                    view.showToast("继续批改失败");
                }
            }
        };

        addSubscription(HomeworkService.getInstance().continueCorrect(questionId,inspectionId,teacherId,subscriber));
    }

    /**
     * The field itself is returned, so the caller sees later clear and addAll calls made by
     * getCorrecterStuList.
     */
    public List<ExamCorrectStudent> getCorrectedStuList() {
        return correctedStuList;
    }

    /**
     * Live list filled by initStuList. It is cleared at the start of each initStuList call.
     */
    public List<ExamCorrectStudent> getAlreadyCorrectedStu() {
        return alreadyCorrectedStu;
    }

    /**
     * Live list filled by getNextCorrectStuList across pages. It is cleared only by initStuList.
     */
    public List<ExamCorrectStudent> getNeedCorrectedStu(){
        return needCorrectedStu;
    }

    /**
     * Read when fills are built. Students already built keep the old value in their fills.
     */
    public void setBlankScore(float blankScore) {
        this.blankScore = blankScore;
    }

    public void setStuStartNum(int startNum) {
        this.startNum = startNum;
    }

    /**
     * Must be set before any student page is parsed, since it is split for every student without a
     * fill list.
     */
    public void setBlankWidth(String blankWidth) {
        this.blankWidth = blankWidth;
    }

    /**
     * Affects only fills built afterwards in getNextCorrectStuList. initStuList ignores it.
     */
    public void setCorrectMode(int correctMode) {
        this.correctMode = correctMode;
    }
}
