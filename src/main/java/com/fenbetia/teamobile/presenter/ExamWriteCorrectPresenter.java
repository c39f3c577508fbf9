/*
 * Drives an exam-marking screen: it loads the students whose answers a teacher marks, submits
 * marking results, and fetches question, teacher and progress lists, passing every outcome to
 * ExamWriteCorrectViewInterface. Each public method starts one HomeworkService request and
 * registers the returned subscription with addSubscription. The request's Subscriber wraps the
 * call in showDialog and dismissDialog, and mostly turns an unsuccessful EditResult into a toast
 * carrying the server's result text or a fixed fallback. Three lists hold state between calls and
 * are read back through getters. initStuList should run before getNextCorrectStuList, since it
 * clears the lists and sets the record offset that paging then advances. An RxBus subscription
 * made in the constructor forwards question and student change events to the view.
 */
package com.fenbetia.teamobile.presenter;

import android.text.TextUtils;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;
import com.fenbetia.teamobile.EventType.ExamCorrectChangeEvent;
import com.fenbetia.teamobile.model.ContinueCorrectTeacher;
import com.fenbetia.teamobile.model.ExamCorrectPage;
import com.fenbetia.teamobile.model.ExamCorrectStudent;
import com.fenbetia.teamobile.model.ExamNeedCorrectQuestion;
import com.fenbetia.teamobile.netService.HomeworkService;
import com.fenbetia.teamobile.view.ExamWriteCorrectViewInterface;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscriber;

public class ExamWriteCorrectPresenter extends BasePresenter {
    private ExamWriteCorrectViewInterface view;
    /**
     * Students whose marking is finished, filled by getCorrecterStuList for the change-student
     * dialog and cleared at the start of each such request.
     */
    private List<ExamCorrectStudent> correctedStuList;
    /**
     * Students already marked, loaded by initStuList from offset 0 before paging of unmarked
     * students begins.
     */
    private List<ExamCorrectStudent> alreadyCorrectedStu;
    /**
     * Students still to mark, appended page by page in getNextCorrectStuList and cleared by
     * initStuList.
     */
    private List<ExamCorrectStudent> needCorrectedStu;
    /**
     * Record offset for the next page request rather than a page index: initStuList sets it from
     * the marked count, and each page that returns records raises it by the number received.
     */
    private int pageNo = 0;
    /**
     * Records fetched per call after the first; the initial call in a run asks for twice this,
     * which is two records.
     */
    private final int pageSize = 1;

    public ExamWriteCorrectPresenter(ExamWriteCorrectViewInterface viewInterface) {
        view = viewInterface;
        // The event subscription is registered through addSubscription just like the request
        // subscriptions; its handler only uses view, which is assigned on the line before.
        addSubscription(RxBus.getInstance().tObservable(ExamCorrectChangeEvent.class).
                compose(RxUtil.<ExamCorrectChangeEvent>rxSchedulerHelper())
                .subscribe(getClickSubscriber()));
        correctedStuList = new ArrayList<>();
        alreadyCorrectedStu = new ArrayList<>();
        needCorrectedStu = new ArrayList<>();
    }

    /**
     * Handles change events: type 2 switches the view to the event's student and type 1 to its
     * question, while null events and any other type are ignored. Completion and errors are not
     * acted on.
     */
    private Observer<? super ExamCorrectChangeEvent> getClickSubscriber() {
        return new Subscriber<ExamCorrectChangeEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ExamCorrectChangeEvent event) {
                if (event != null) {
                    int type = event.getType();
                    switch (type) {
                        case 2:
                            String studentId = event.getStudentId();
                            view.changeStudent(studentId);
                            break;
                        case 1:
                            String questionId = event.getQuestionId();
                            view.changeQuestion(questionId);
                            break;
                    }
                }
            }
        };
    }

    /**
     * Rebuilds both student lists for an inspection. With correctedCount above zero it first loads
     * that many already-marked students from offset 0, then pages in unmarked ones if
     * correctedCount is below totalCount. With zero it starts paging from offset 0 at once. Every
     * route that reaches the view's update passes true, so the view gets updateCorrectStu(true).
     */
    public void initStuList(String inspectionId, int correctedCount, int totalCount) {
        // Clearing here lets the method run again without duplicating students in either list.
        alreadyCorrectedStu.clear();
        needCorrectedStu.clear();
        if (correctedCount > 0) {
            view.showDialog();
            // Asks for exactly correctedCount records starting at offset 0; the last argument is 0
            // here, whereas getNextCorrectStuList passes 1.
            addSubscription(HomeworkService.getInstance().getQuestionCorrectPage(inspectionId, 0,
                    correctedCount, 0, new Subscriber<EditResult<ExamCorrectPage>>() {
                        @Override
                        public void onCompleted() {
                            // Runs after onNext whatever the title check found; only onError skips
                            // this chaining step.
                            if (correctedCount < totalCount) {
                                // Rounds correctedCount down to a multiple of pageSize. With
                                // pageSize 1 the remainder is always 0, so correctedCount 3 gives
                                // pageNo 3 and paging resumes at the fourth record.
                                pageNo = correctedCount - correctedCount % pageSize;
                                getNextCorrectStuList(true, inspectionId);
                            } else {
                                // Nothing is left to mark, so the view is refreshed from the
                                // marked list alone.
                                view.dismissDialog();
                                view.updateCorrectStu(true);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.dismissDialog();
                            view.showToast("获取批改任务失败");
                        }

                        @Override
                        public void onNext(EditResult<ExamCorrectPage> editResult) {
                            // The fallback replaces an empty result text from the server before it
                            // is toasted.
                            String dealTipMessage = "获取批改任务失败";
                            if (null != editResult) {
                                String title = editResult.getTitle();
                                String result = editResult.getResult();
                                if (EditResult.isSuccess(title)) {
                                    ExamCorrectPage examCorrectPage = editResult
                                            .getResultData();
                                    List<ExamCorrectStudent> data = examCorrectPage.getData();
                                    // This local shadows the parameter and holds the total the
                                    // server reports in the response.
                                    int correctedCount = examCorrectPage.getTotalCount();
                                    if (correctedCount == 0) {//没有已批改的学生
                                        view.dontHaveThisTask();
                                    } else {//有已批改的学生
                                        if (null != data && data.size() > 0) {
                                            // Students are appended only when the page holds data;
                                            // a positive total with an empty page still updates
                                            // the count.
                                            alreadyCorrectedStu.addAll(data);
                                        }
                                        // A chained getNextCorrectStuList sets this count again
                                        // from its own response.
                                        view.setNeedCorrectedCount(correctedCount);
                                    }
                                } else {
                                    if (TextUtils.isEmpty(result)) {
                                        result = dealTipMessage;
                                    }
                                    view.showToast(result);
                                }
                            } else {
                                view.showToast("获取批改任务失败");
                            }
                        }
                    }));
        } else {
            // No marked students exist, so paging starts at the first record.
            pageNo = 0;
            getNextCorrectStuList(true, inspectionId);
        }
    }

    /**
     * Fetches the next unmarked students from offset pageNo and appends them to needCorrectedStu.
     * An initial call asks for pageSize * 2 records, later calls for pageSize. Example: after
     * initStuList with 3 marked students pageNo is 3; the initial request asks for 2 records, and
     * if both arrive pageNo becomes 5, so the next non-initial call asks for 1 record at offset 5.
     */
    public void getNextCorrectStuList(final boolean isInit, String inspectionId) {
        // The request marker is set before the call; within this method only onError clears it
        // again.
        view.setRequestNext();
        view.showDialog();
        addSubscription(HomeworkService.getInstance().getQuestionCorrectPage(inspectionId, pageNo,
                isInit ? pageSize * 2 : pageSize, 1,
                new Subscriber<EditResult<ExamCorrectPage>>() {
                    @Override
                    public void onCompleted() {
                        // Reached after any completed response, including a failed title or an
                        // empty page, so the view refreshes from whatever needCorrectedStu holds.
                        view.dismissDialog();
                        view.updateCorrectStu(isInit);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissDialog();
                        view.showToast("获取批改任务失败");
                        view.cleanRequestNext();
                    }

                    @Override
                    public void onNext(EditResult<ExamCorrectPage> editResult) {
                        String dealTipMessage = "获取批改任务失败";
                        if (null != editResult) {
                            String title = editResult.getTitle();
                            String result = editResult.getResult();
                            if (EditResult.isSuccess(title)) {
                                ExamCorrectPage examCorrectPage = editResult
                                        .getResultData();
                                List<ExamCorrectStudent> data = examCorrectPage.getData();
                                int correctedCount = examCorrectPage.getTotalCount();
                                // A zero total goes to dontHaveThisTask and leaves the list and
                                // offset unchanged.
                                if (correctedCount == 0) {
                                    view.dontHaveThisTask();
                                } else {
                                    // The offset grows by the records actually received rather
                                    // than by the size requested, so a short page advances it by
                                    // its real size.
                                    if (null != data && data.size() > 0) {
                                        pageNo = pageNo + data.size();
                                        needCorrectedStu.addAll(data);
                                    }
                                    view.setNeedCorrectedCount(correctedCount);
                                }
                            } else {
                                if (TextUtils.isEmpty(result)) {
                                    result = dealTipMessage;
                                }
                                view.showToast(result);
                            }
                        } else {
                            view.showToast("获取批改任务失败");
                        }
                    }
                }));
    }

    /**
     * @param inspectionId   质检Id
     * @param correctedStudents（学生答案信息--要提交的内容）
     */
    public void submitCorrect(String inspectionId, List<ExamCorrectStudent> correctedStudents) {
        // Submits the marked answers; only a successful title reports submitCorrectSuccess. The
        // error, rejected-title and null-result paths each show a toast and clear the request
        // marker set on the next line.
        view.showDialog();
        view.setRequestNext();
        addSubscription(HomeworkService.getInstance().submitCorrectInfo(inspectionId, correctedStudents,
                new Subscriber<EditResult<String>>() {
                    @Override
                    public void onCompleted() {
                        // Completion only hides the dialog; success is signalled from onNext.
                        view.dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissDialog();
                        view.showToast("提交批改结果失败");
                        view.cleanRequestNext();
                    }

                    @Override
                    public void onNext(EditResult<String> stringEditResult) {
                        if (null != stringEditResult) {
                            String title = stringEditResult.getTitle();
                            String result = stringEditResult.getResult();
                            if (EditResult.isSuccess(title)) {
                                view.submitCorrectSuccess();
                            } else {
                                result = TextUtils.isEmpty(result) ? "提交批改结果失败" : result;
                                view.showToast(result);
                                view.cleanRequestNext();
                            }
                        } else {
                            view.showToast("提交批改结果失败");
                            view.cleanRequestNext();
                        }
                    }
                }));
    }

    /**
     * 仅仅提交批改，并不用处理任何事情
     *
     * @param inspectionId   质检ID
     * @param correctedStudents（学生答案信息--要提交的内容）
     */
    public void justSubmitCorrect(String inspectionId, List<ExamCorrectStudent>
            correctedStudents, final int type, final String extId) {
        // The view's finish callback runs on both completion and error, except when the server
        // rejects the result: then a toast is shown and nothing finishes. Type 1 finishes a
        // question; any other value finishes a student.
        view.showDialog();
        // Unlike submitCorrect, this path neither sets nor clears the request marker.
        addSubscription(HomeworkService.getInstance().submitCorrectInfo(inspectionId, correctedStudents,
                new Subscriber<EditResult<String>>() {
                    // Set in onNext and read in onCompleted, which Rx calls after the last onNext,
                    // so a server rejection suppresses the finish callback.
                    private boolean rejected = false;

                    @Override
                    public void onCompleted() {
                        view.dismissDialog();
                        if (rejected) {
                            return;
                        }
                        if (type == 1) {
                            view.justSubmitQueFinish(extId);
                        } else {
                            view.justSubmitStuFinish(extId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissDialog();
                        if (type == 1) {
                            view.justSubmitQueFinish(extId);
                        } else {
                            view.justSubmitStuFinish(extId);
                        }
                    }

                    @Override
                    public void onNext(EditResult<String> stringEditResult) {
                        // A null result counts as success here; only a non-null result with an
                        // unsuccessful title marks the submission rejected.
                        if (stringEditResult != null && !EditResult.isSuccess(stringEditResult.getTitle())) {
                            rejected = true;
                            // The server's result text is preferred, and the fixed message covers
                            // an empty one.
                            view.showToast(TextUtils.isEmpty(stringEditResult.getResult()) ? "提交批改结果失败" : stringEditResult.getResult());
                        }
                    }
                }));
    }

    /**
     * 获取改批完成的学生名单
     *
     * @param taskId
     */
    public void getCorrecterStuList(String taskId) {
        // Loads the finished students for a task into correctedStuList, then opens the
        // change-student dialog for the view to read them through getCorrectedStuList.
        view.showDialog();
        // Cleared before the request, so a failed load leaves an empty list rather than the
        // previous contents.
        correctedStuList.clear();
        addSubscription(HomeworkService.getInstance().getQuestionCorrectProgress(taskId,
                new Subscriber<EditResult<List<ExamCorrectStudent>>>() {
                    @Override
                    public void onCompleted() {
                        view.dismissDialog();
                        // The dialog opens after any completed response, including one that
                        // produced a failure toast; only onError skips it.
                        view.showChangeStuDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissDialog();
                        view.showToast("获取已批改学生失败");
                    }

                    @Override
                    public void onNext(EditResult<List<ExamCorrectStudent>> editResult) {
                        String dealTipMessage = "获取已批改学生失败";
                        if (null != editResult) {
                            String title = editResult.getTitle();
                            String result = editResult.getResult();
                            if (EditResult.isSuccess(title)) {
                                List<ExamCorrectStudent> correctStudentList =
                                        editResult.getResultData();
                                // An empty or null successful list is reported with the failure
                                // toast, though the dialog still opens on completion.
                                if (null != correctStudentList && correctStudentList.size() > 0) {
                                    correctedStuList.addAll(correctStudentList);
                                } else {
                                    view.showToast("获取已批改学生失败");
                                }
                            } else {
                                if (TextUtils.isEmpty(result)) {
                                    result = dealTipMessage;
                                }
                                view.showToast(result);
                            }
                        } else {
                            view.showToast("获取已批改学生失败");
                        }
                    }
                }));
    }

    /**
     * 获取老师需要批改的题目列表
     *
     * @param inspectionId         质检ID
     * @param continueCorrect      是否获取继续批改的题目数据 true 继续批改 false 更改学生或者题目
     * @param needResolveQuestions 用来判断是这个题目还是所有题目
     */
    public void getCorrectQuestionList(String inspectionId, final boolean continueCorrect,
                                       final boolean needResolveQuestions) {
        // The callback depends on both flags: continueCorrect true with needResolveQuestions true
        // calls reloadQuestion, true with false calls reloadAllQuestion, and continueCorrect false
        // hands the list to getQuestionListSuccess. A failed title, a null result, an empty list
        // or an error only hides the dialog, with no toast.
        view.showDialog();
        addSubscription(HomeworkService.getInstance().getTeacherCorrectQuestionList(inspectionId,
                new Subscriber<EditResult<List<ExamNeedCorrectQuestion>>>() {
                    @Override
                    public void onCompleted() {
                        view.dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissDialog();
                    }

                    @Override
                    public void onNext(EditResult<List<ExamNeedCorrectQuestion>> editResult) {
                        if (null != editResult) {
                            String title = editResult.getTitle();
                            if (EditResult.isSuccess(title)) {
                                List<ExamNeedCorrectQuestion> needsolveQuestionList =
                                        editResult.getResultData();
                                if (null != needsolveQuestionList && needsolveQuestionList
                                        .size() > 0) {
                                    if (continueCorrect) {//继续批改
                                        if (needResolveQuestions) {
                                            view.reloadQuestion(needsolveQuestionList);
                                        } else {
                                            view.reloadAllQuestion(needsolveQuestionList);
                                        }
                                    } else {//更换题目
                                        view.getQuestionListSuccess(needsolveQuestionList);
                                    }
                                }
                            }
                        }
                    }
                }));
    }

    /**
     * 获取某一题的剩余任务数
     *
     * @param inspectionId
     * @param questionId
     */
    public void getQuestionLeftTaskNum(String inspectionId, String questionId) {
        // Reports whether other teachers still hold marking for this question: a non-empty list
        // goes to hasOtherTask, an empty or null list to hasNotOtherTask.
        view.showDialog();
        addSubscription(HomeworkService.getInstance().getSingleQuestionTeacherNum
                (inspectionId, questionId, new Subscriber<EditResult<List<ContinueCorrectTeacher>>>() {
                    @Override
                    public void onCompleted() {
                        view.dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissDialog();
                    }

                    @Override
                    public void onNext(EditResult<List<ContinueCorrectTeacher>> listEditResult) {
                        if (null != listEditResult) {
                            String title = listEditResult.getTitle();
                            String result = listEditResult.getResult();
                            if (EditResult.isSuccess(title)) {
                                List<ContinueCorrectTeacher> otherTeacherList =
                                        listEditResult.getResultData();
                                if (null != otherTeacherList && otherTeacherList.size() > 0) {// 有其他老师
                                    view.hasOtherTask(otherTeacherList);
                                } else {//没有其他老师
                                    view.hasNotOtherTask();
                                }
                            } else {
                                // On an unsuccessful title the fallback toast says this question
                                // has no marking task for now; a null result and transport errors
                                // show nothing.
                                result = TextUtils.isEmpty(result) ? "此题暂无批改任务" : result;
                                view.showToast(result);
                            }
                        }
                    }
                }));
    }

    /**
     * 继续批改--通知其他老师继续批改
     *
     * @param inspectionId
     * @param questionId
     * @param teacherId
     */
    public void continueCorrectOtherTeacherTask(String inspectionId, String questionId, final String
            teacherId) {
        // Success calls view.continueCorrect(true), while continueCorrect below calls the same
        // view method with false; the flag is the only difference the view receives between the
        // two successes.
        view.showDialog();
        addSubscription(HomeworkService.getInstance().continueCorrectOtherTeacherTask
                (inspectionId, questionId, teacherId, new Subscriber<EditResult<String>>() {
                    @Override
                    public void onCompleted() {
                        view.dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissDialog();
                        view.showToast("获取任务失败");
                    }

                    @Override
                    public void onNext(EditResult<String> stringEditResult) {
                        if (null != stringEditResult) {
                            String title = stringEditResult.getTitle();
                            String result = stringEditResult.getResult();
                            if (EditResult.isSuccess(title)) {//下给其他老师任务成功
                                view.continueCorrect(true);
                            } else {
                                result = TextUtils.isEmpty(result) ? "获取任务失败" : result;
                                view.showToast(result);
                            }
                        } else {
                            view.showToast("获取任务失败");
                        }
                    }
                }));
    }

    /**
     * 获取某一个题目不属于当前老师的批改任务
     *
     * @param inspectionId
     */
    public void getCorrectTaskNotBelongToTea(String inspectionId) {
        // Each failure path, error included, calls showNotBelongTeacherQues with a null list; the
        // null second argument separates this request from getCorrectTaskBelongToTea.
        view.showDialog();
        addSubscription(HomeworkService.getInstance().getCorrectTaskNotBelongToTea
                (inspectionId, new Subscriber<EditResult<List<ExamNeedCorrectQuestion>>>() {
                    @Override
                    public void onCompleted() {
                        view.dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissDialog();
                        view.showNotBelongTeacherQues(null, null);
                    }

                    @Override
                    public void onNext(EditResult<List<ExamNeedCorrectQuestion>> listEditResult) {
                        if (null != listEditResult) {
                            String title = listEditResult.getTitle();
                            String result = listEditResult.getResult();
                            if (EditResult.isSuccess(title)) {
                                List<ExamNeedCorrectQuestion> correctQuestionList =
                                        listEditResult.getResultData();
                                // The successful list is forwarded without checks, so it may be
                                // null or empty.
                                view.showNotBelongTeacherQues(correctQuestionList, null);
                            } else {
                                view.showNotBelongTeacherQues(null, null);
                            }
                        } else {
                            view.showNotBelongTeacherQues(null, null);
                        }
                    }
                }));
    }

    /**
     * 自己继续批改
     *
     * @param inspectionId
     * @param questionId
     * @param teacherId
     */
    public void continueCorrect(String inspectionId, final String questionId, String
            teacherId) {
        // Asks to keep marking this question oneself; success reports view.continueCorrect(false),
        // and failures toast the server's result text or a fixed fallback.
        view.showDialog();
        addSubscription(HomeworkService.getInstance().continueCorrect(inspectionId, questionId,
                teacherId, new Subscriber<EditResult<String>>() {
                    @Override
                    public void onCompleted() {
                        view.dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissDialog();
                        String dealTipMessage = "继续批改失败";
                        view.showToast(dealTipMessage);
                    }

                    @Override
                    public void onNext(EditResult<String> stringEditResult) {
                        if (null != stringEditResult) {
                            String title = stringEditResult.getTitle();
                            String result = stringEditResult.getResult();
                            if (EditResult.isSuccess(title)) {
                                view.continueCorrect(false);
                            } else {
                                String dealTipMessage = "继续批改失败";
                                result = TextUtils.isEmpty(result) ? dealTipMessage : result;
                                view.showToast(result);
                            }
                        } else {
                            String dealTipMessage = "继续批改失败";
                            view.showToast(dealTipMessage);
                        }
                    }
                }));
    }

    /**
     * Loads the inspection's teachers for the view to choose from. Each failure path passes null
     * to showChoiceTeachers, and a successful result is passed as the server returned it, which
     * may itself be null or empty.
     */
    public void getExamCorrectTeacher(String inspectionId) {
        view.showDialog();
        addSubscription(HomeworkService.getInstance().getExamCorrectTeacher
                (inspectionId, new Subscriber<EditResult<List<ContinueCorrectTeacher>>>() {
                    @Override
                    public void onCompleted() {
                        view.dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissDialog();
                        view.showChoiceTeachers(null);
                    }

                    @Override
                    public void onNext(EditResult<List<ContinueCorrectTeacher>> listEditResult) {
                        if (null != listEditResult) {
                            String title = listEditResult.getTitle();
                            String result = listEditResult.getResult();
                            if (EditResult.isSuccess(title)) {
                                List<ContinueCorrectTeacher> correctTeacherList =
                                        listEditResult.getResultData();
                                view.showChoiceTeachers(correctTeacherList);
                            } else {
                                view.showChoiceTeachers(null);
                            }
                        } else {
                            view.showChoiceTeachers(null);
                        }
                    }
                }));
    }

    /**
     * 获取某一个题目属于指定老师的批改任务
     *
     * @param inspectionId
     * @param teacherId
     */
    public void getCorrectTaskBelongToTea(String inspectionId, final String teacherId) {
        // Uses the same view callback as getCorrectTaskNotBelongToTea, but passes teacherId as the
        // second argument on success and failure alike, so the view receives the teacher the list
        // was requested for.
        view.showDialog();
        addSubscription(HomeworkService.getInstance().getCorrectTaskBelongToTea
                (inspectionId, teacherId, new Subscriber<EditResult<List<ExamNeedCorrectQuestion>>>() {
                    @Override
                    public void onCompleted() {
                        view.dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissDialog();
                        view.showNotBelongTeacherQues(null, teacherId);
                    }

                    @Override
                    public void onNext(EditResult<List<ExamNeedCorrectQuestion>> listEditResult) {
                        if (null != listEditResult) {
                            String title = listEditResult.getTitle();
                            String result = listEditResult.getResult();
                            if (EditResult.isSuccess(title)) {
                                List<ExamNeedCorrectQuestion> correctQuestionList =
                                        listEditResult.getResultData();
                                view.showNotBelongTeacherQues(correctQuestionList, teacherId);
                            } else {
                                view.showNotBelongTeacherQues(null, teacherId);
                            }
                        } else {
                            view.showNotBelongTeacherQues(null, teacherId);
                        }
                    }
                }));
    }

    /**
     * Returns the field itself, not a copy, so the caller sees later clears and additions made by
     * getCorrecterStuList.
     */
    public List<ExamCorrectStudent> getCorrectedStuList() {
        return correctedStuList;
    }

    /**
     * Returns the live list that initStuList clears and refills.
     */
    public List<ExamCorrectStudent> getAlreadyCorrectedStu() {
        return alreadyCorrectedStu;
    }

    /**
     * Returns the live list that getNextCorrectStuList appends to and initStuList clears.
     */
    public List<ExamCorrectStudent> getNeedCorrectedStu() {
        return needCorrectedStu;
    }
}
