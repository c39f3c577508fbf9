/*
 * Drives an exam grading screen. Every network method here shows a loading dialog, sends one
 * HomeworkService request with a Subscriber passed to addSubscription, then dismisses the dialog
 * and reports to the view interface. Three presenter-owned lists hold the students for the current
 * question, and the view reads them through the getters. initStuList fills the already-corrected
 * list and then chains into getNextCorrectStuList, which pages pending students forward using
 * pageNo, so pageNo only has meaning after initStuList has run. ExamCorrectChangeEvent posts on
 * RxBus reach the view as question or student switches.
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
import com.fenbetia.teamobile.view.ExamSubjectCorrectViewInterface;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscriber;

/**
 * The presenter keeps no reference to the current inspection or question. Callers pass
 * inspectionId or questionId into each request, and only the student lists and pageNo carry state
 * between calls.
 */
public class ExamSubjectCorrectPresenter extends BasePresenter {
    /**
     * Set once in the constructor and used by every callback. All results, dialogs and toasts go
     * through this interface.
     */
    private ExamSubjectCorrectViewInterface view;
    /**
     * Filled only by getCorrecterStuList, which clears it before each request. It is kept apart
     * from the two lists that initStuList manages.
     */
    private List<ExamCorrectStudent> correctedStuList;// 此题已批改完的学生
    /**
     * Cleared by initStuList and filled from its first page request, which starts at position 0
     * and asks for correctedCount students.
     */
    private List<ExamCorrectStudent> alreadyCorrectedStu; // 批改中已经批改过的学生
    /**
     * Cleared by initStuList and appended to by each successful getNextCorrectStuList. Students
     * from later pages build up here until initStuList runs again.
     */
    private List<ExamCorrectStudent> needCorrectedStu; // 批改中未批改的学生
    /**
     * Moved forward only by the number of students actually returned. An empty page leaves it
     * unchanged, so the next call asks for the same position again.
     */
    private int pageNo = 0; // 下次请求待批改学生的起始位置
    /**
     * With a size of 1, correctedCount % pageSize is always 0, so the offset computed in
     * initStuList equals correctedCount.
     */
    private final int pageSize = 1;

    /**
     * The event subscription is added before the lists are created. This is safe because the event
     * handler only touches view, never the lists.
     */
    public ExamSubjectCorrectPresenter(ExamSubjectCorrectViewInterface view) {
        this.view = view;
        // The subscription is registered through addSubscription from BasePresenter, the same way
        // as every request below. Its thread handling comes from RxUtil.rxSchedulerHelper.
        addSubscription(RxBus.getInstance().tObservable(ExamCorrectChangeEvent.class).compose(RxUtil.rxSchedulerHelper())
                .subscribe(getClickSubscriber()));

        correctedStuList = new ArrayList<>();
        alreadyCorrectedStu = new ArrayList<>();
        needCorrectedStu = new ArrayList<>();
    }

    /**
     * Builds the subscriber for bus events. Under RxJava 1 rules, this subscriber receives no
     * further events after onError or onCompleted, and both of those callbacks do nothing here.
     */
    private Observer<? super ExamCorrectChangeEvent> getClickSubscriber() {
        return new Subscriber<ExamCorrectChangeEvent>() {
            @Override public void onCompleted() {

            }

            @Override public void onError(Throwable e) {

            }

            @Override public void onNext(ExamCorrectChangeEvent event) {
                // A null event is ignored, as is any event type other than 1 or 2.
                if (event != null) {
                    int type = event.getType();
                    // Type 1 sends the event's questionId to view.changeQuestion, and type 2 sends
                    // its studentId to view.changeStudent. Each case reads only its own id field.
                    switch (type) {
                    case 1:
                        String questionId = event.getQuestionId();
                        view.changeQuestion(questionId);
                        break;
                    case 2:
                        String studentId = event.getStudentId();
                        view.changeStudent(studentId);
                        break;
                    // Unknown types are dropped with no view call.
                    default:

                        break;
                    }

                }

            }
        };
    }

    /**
     * 获取此题的批改过的学生列表
     */
    public void getCorrecterStuList(String questionId) {
        // Fetches the students already corrected for one question and then opens the
        // change-student dialog.
        view.showDialog();
        // The list is cleared before the request. A rejected, empty or failed reply therefore
        // leaves it empty rather than holding the previous question's students.
        correctedStuList.clear();
        addSubscription(HomeworkService.getInstance()
                        .getQuestionCorrectProgress(questionId, new Subscriber<EditResult<List<ExamCorrectStudent>>>() {

                            @Override
                            public void onCompleted() {
                                // onCompleted runs after onNext for any delivered reply, even one
                                // that only showed a toast. The dialog then opens with whatever
                                // correctedStuList holds, which can be nothing. On onError, the
                                // dialog is not opened.
                                view.dismissDialog();
                                view.showChangeStuDialog();
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.dismissDialog();
                                view.showToast("获取已批改学生失败");
                            }

                            @Override
                            public void onNext(EditResult<List<ExamCorrectStudent>> listEditResult) {
                                // A null wrapper, a non-success title, and an empty or null data
                                // list each end in a toast, and none of them add anything to the
                                // list.
                                if (listEditResult != null) {
                                    String title = listEditResult.getTitle();
                                    String result = listEditResult.getResult();
                                    // Success is decided only by the title through
                                    // EditResult.isSuccess. The result string is used just as the
                                    // failure message.
                                    if (EditResult.isSuccess(title)) {
                                        List<ExamCorrectStudent> list = listEditResult.getResultData();
                                        if (list != null && list.size() > 0) {
                                            correctedStuList.addAll(list);
                                        } else {
                                            view.showToast("获取已批改学生失败");
                                        }
                                    } else {
                                        // Uses the server's message when it is not empty.
                                        // Otherwise it falls back to the fixed failure text, and
                                        // this pattern repeats in the later handlers.
                                        view.showToast(TextUtils.isEmpty(result) ? "获取已批改学生失败" : result);
                                    }
                                } else {
                                    view.showToast("获取已批改学生失败");
                                }
                            }
                        }));
    }

    /**
     * 获取题目列表
     */
    public void getCorrectQuestionList(String inspectionId, boolean continueCorrect, final boolean thisQue) {
        // Loads the question list. The two flags pick which view callback receives it:
        // continueCorrect false goes to getQuestionListSuccess, continueCorrect true with thisQue
        // true goes to reloadQuestion, and continueCorrect true with thisQue false goes to
        // reloadAllQuestion.
        view.showDialog();
        addSubscription(
                HomeworkService.getInstance().getTeacherCorrectQuestionList(inspectionId,
                        new Subscriber<EditResult<List<ExamNeedCorrectQuestion>>>() {
                            @Override public void onCompleted() {
                                view.dismissDialog();
                            }

                            // A failed request, a rejected reply, or an empty list only closes the
                            // dialog, and the view gets no callback.
                            @Override public void onError(Throwable e) {
                                view.dismissDialog();
                            }

                            @Override public void onNext(EditResult<List<ExamNeedCorrectQuestion>> listEditResult) {
                                if (listEditResult != null) {
                                    String title = listEditResult.getTitle();
                                    if (EditResult.isSuccess(title)) {
                                        List<ExamNeedCorrectQuestion> list = listEditResult.getResultData();
                                        if (list != null && list.size() > 0) {
                                            // continueCorrect is captured by the anonymous class
                                            // without final. This compiles only while the
                                            // parameter is never reassigned in the method.
                                            if (continueCorrect) {
                                                if (thisQue) {
                                                    view.reloadQuestion(list);
                                                } else {
                                                    view.reloadAllQuestion(list);
                                                }
                                            } else {
                                                view.getQuestionListSuccess(list);
                                            }
                                        }
                                    }
                                }
                            }
                        }));
    }

    /**
     * 初始化学生列表信息
     */
    public void initStuList(String inspectionId, final int correctedCount, final int needCorrectCount) {
        // Both lists are reset on each call, so calling again rebuilds the student lists from
        // scratch.
        alreadyCorrectedStu.clear();
        needCorrectedStu.clear();
        // If correctedCount is 0, no first request is needed. pageNo starts at 0, and paging
        // begins straight away with getNextCorrectStuList.
        if (correctedCount > 0) {
            view.showDialog();
            addSubscription(HomeworkService.getInstance()
                            .getQuestionCorrectPage(inspectionId, 0, correctedCount, 0, new Subscriber<EditResult<ExamCorrectPage>>() {

                                @Override
                                public void onCompleted() {
                                    // The chain continues from onCompleted, not onNext, so it runs
                                    // only after the first reply has been handled and not after
                                    // onError. For example, correctedCount 3 and needCorrectCount
                                    // 10 gives pageNo 3 and a follow-up call. With 10 and 10, the
                                    // dialog closes and updateCorrectStu(true) is called.
                                    if (correctedCount < needCorrectCount) {
                                        // 未达到分页结果
                                        pageNo = correctedCount - correctedCount % pageSize;
                                        getNextCorrectStuList(true, inspectionId);
                                    } else {
                                        view.dismissDialog();
                                        // 已展示完所有数据
                                        view.updateCorrectStu(true);
                                    }

                                }

                                @Override
                                public void onError(Throwable e) {
                                    view.dismissDialog();
                                    view.showToast("获取批改任务失败");
                                }

                                @Override
                                public void onNext(EditResult<ExamCorrectPage> examCorrectPageEditResult) {
                                    if (examCorrectPageEditResult != null) {
                                        String title = examCorrectPageEditResult.getTitle();
                                        String result = examCorrectPageEditResult.getResult();
                                        if (EditResult.isSuccess(title)) {
                                            ExamCorrectPage examCorrectPage = examCorrectPageEditResult.getResultData();
                                            // totalCount is reported to the view through
                                            // setNeedCorrectedCount whether or not the data list
                                            // is empty. A total of 0 instead calls
                                            // dontHaveThisTask and skips the rest of onNext.
                                            int totalCount = examCorrectPage.getTotalCount();
                                            if (totalCount == 0) {
                                                // 老师无此题的批改任务
                                                view.dontHaveThisTask();
                                                return;
                                            }
                                            // Only a non-empty list is appended, so an empty page
                                            // changes only the count shown.
                                            List<ExamCorrectStudent> list = examCorrectPage.getData();
                                            if (list != null && list.size() > 0) {
                                                alreadyCorrectedStu.addAll(list);
                                                view.setNeedCorrectedCount(totalCount);
                                            } else {
                                                view.setNeedCorrectedCount(totalCount);
                                            }
                                        } else {
                                            view.showToast(TextUtils.isEmpty(result) ? "获取批改任务失败" : result);
                                        }
                                    } else {
                                        view.showToast("获取批改任务失败");
                                    }
                                }
                            }));
        } else {
            // Resets the offset left over from an earlier question before the first page is
            // requested.
            pageNo = 0;
            getNextCorrectStuList(true, inspectionId);
        }

    }

    /**
     * 获取下次批改列表
     */
    public void getNextCorrectStuList(final boolean isFirst, String inspectionId) {
        // setRequestNext is raised before the request. Only onError clears it here with
        // cleanRequestNext, while rejected or null replies just show a toast.
        view.setRequestNext();
        view.showDialog();
        // The request starts at pageNo and asks for 2 entries on the first call and 1 after that.
        // For example, pageNo 3 with isFirst true asks from position 3 for two students.
        addSubscription(HomeworkService.getInstance()
                        .getQuestionCorrectPage(inspectionId, pageNo, isFirst ? 2 : 1, 1, new Subscriber<EditResult<ExamCorrectPage>>() {

                            @Override
                            public void onCompleted() {
                                // updateCorrectStu receives isFirst only after onNext has updated
                                // needCorrectedStu and pageNo. This order lets the view read the
                                // lists it was told about. On onError, the update is skipped.
                                view.dismissDialog();
                                view.updateCorrectStu(isFirst);
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.dismissDialog();
                                view.showToast("获取批改任务失败");
                                view.cleanRequestNext();
                            }

                            @Override
                            public void onNext(EditResult<ExamCorrectPage> examCorrectPageEditResult) {
                                if (examCorrectPageEditResult != null) {
                                    String title = examCorrectPageEditResult.getTitle();
                                    String result = examCorrectPageEditResult.getResult();
                                    if (EditResult.isSuccess(title)) {
                                        ExamCorrectPage examCorrectPage = examCorrectPageEditResult.getResultData();
                                        List<ExamCorrectStudent> list = examCorrectPage.getData();
                                        // A total of 0 means this teacher has no task for the
                                        // question. dontHaveThisTask is called and the rest of
                                        // onNext is skipped, leaving pageNo and the list as they
                                        // were.
                                        int totalCount = examCorrectPage.getTotalCount();
                                        if (totalCount == 0) {
                                            // 老师无此题的批改任务
                                            view.dontHaveThisTask();
                                            return;
                                        }
                                        if (list != null && list.size() > 0) {
                                            // pageNo advances by the count actually received. For
                                            // example, pageNo 3 plus a list of 2 gives 5, so the
                                            // next non-first call asks from position 5.
                                            pageNo += list.size(); // 向下顺延size个
                                            needCorrectedStu.addAll(list);
                                            view.setNeedCorrectedCount(totalCount);
                                        } else {
                                            // totalCount is still passed on when the page is
                                            // empty, so the view's count stays current even though
                                            // nothing is added.
                                            view.setNeedCorrectedCount(totalCount);
                                        }
                                    } else {
                                        view.showToast(TextUtils.isEmpty(result) ? "获取批改任务失败" : result);
                                    }
                                } else {
                                    view.showToast("获取批改任务失败");
                                }
                            }
                        }));

    }

    /**
     * 提交批改结果
     */
    public void submitCorrect(String inspectionId, List<ExamCorrectStudent> list) {
        // Submits grading results for the list and reports success through submitCorrectSuccess.
        view.showDialog();
        // Raised before sending. cleanRequestNext is called on each failure path: error, a
        // non-success title, and a null reply. On success it is not cleared here.
        view.setRequestNext();
        addSubscription(HomeworkService.getInstance().submitCorrectInfo(inspectionId, list, new Subscriber<EditResult<String>>() {
            @Override public void onCompleted() {
                view.dismissDialog();
            }

            @Override public void onError(Throwable e) {
                view.dismissDialog();
                view.showToast("提交批改结果失败");
                view.cleanRequestNext();
            }

            @Override public void onNext(EditResult<String> listEditResult) {
                if (listEditResult != null) {
                    String title = listEditResult.getTitle();
                    String result = listEditResult.getResult();
                    // Only a success title triggers submitCorrectSuccess. This call happens in
                    // onNext, before onCompleted closes the dialog.
                    if (EditResult.isSuccess(title)) {
                        view.submitCorrectSuccess();
                    } else {
                        view.showToast(TextUtils.isEmpty(result) ? "提交批改结果失败" : result);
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
     * 点击切换题目或者学生时提交一次批改结果
     *
     * @param type 1：表示点击题目切换提交 2：表示点击学生提交
     */
    public void justSubmitCorrect(String inspectionId, List<ExamCorrectStudent> list, final int type, final String extId) {
        // Unlike submitCorrect, this method never calls setRequestNext or cleanRequestNext. Its
        // outcome is a question or student switch chosen by type, with extId passed to the view.
        view.showDialog();
        // A response rejected by the server shows a toast and keeps the current question and
        // student. Otherwise completion and error end in the same switch callback, so moving to
        // another question or student goes ahead even when the request itself failed.
        addSubscription(HomeworkService.getInstance().submitCorrectInfo(inspectionId, list, new Subscriber<EditResult<String>>() {
            // Per-subscriber flag, set only by onNext. Each call creates a new subscriber, so a
            // rejection never carries over to the next submission.
            private boolean rejected = false;

            @Override public void onCompleted() {
                view.dismissDialog();
                // Completion after a rejected reply stops here, so no switch callback runs.
                if (rejected) {
                    return;
                }
                // Any type other than 1 is treated as a student switch, so 2 and any other value
                // both reach justSubmitStuFinish.
                if (type == 1) {
                    view.justSubmitQueFinish(extId);
                } else {
                    view.justSubmitStuFinish(extId);
                }
            }

            // Uses the same type branching as onCompleted, so a transport failure still moves on
            // to extId with no toast.
            @Override public void onError(Throwable e) {
                view.dismissDialog();
                if (type == 1) {
                    view.justSubmitQueFinish(extId);
                } else {
                    view.justSubmitStuFinish(extId);
                }
            }

            @Override public void onNext(EditResult<String> listEditResult) {
                // A null reply is not marked as rejected, so its onCompleted still performs the
                // switch.
                if (listEditResult != null && !EditResult.isSuccess(listEditResult.getTitle())) {
                    String result = listEditResult.getResult();
                    rejected = true;
                    view.showToast(TextUtils.isEmpty(result) ? "提交批改结果失败" : result);
                }
            }

        }));
    }

    /**
     * 检测老师是否有这道题的待批改任务
     */
    public void getQuestionLeftTaskNum(String questionId, String inspectionId) {
        // Checks for other teachers' pending tasks on this question. The view gets hasOtherTask
        // with the list, or hasNotOtherTask when the list is empty or null.
        view.showDialog();
        addSubscription(HomeworkService.getInstance()
                        .getSingleQuestionTeacherNum(questionId, inspectionId, new Subscriber<EditResult<List<ContinueCorrectTeacher>>>() {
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
                                // A null reply or onError only closes the dialog. A non-success
                                // title shows a toast and calls neither hasOtherTask nor
                                // hasNotOtherTask.
                                if (listEditResult != null) {
                                    String title = listEditResult.getTitle();
                                    String result = listEditResult.getResult();
                                    if (EditResult.isSuccess(title)) {
                                        List<ContinueCorrectTeacher> teacherList = listEditResult.getResultData();
                                        if (teacherList != null && teacherList.size() > 0) {
                                            // 有该题目的待批改任务
                                            view.hasOtherTask(teacherList);
                                        } else {
                                            // 无该题目的待批改任务
                                            view.hasNotOtherTask();
                                        }
                                    } else {
                                        // 系统异常--默认无任务
                                        view.showToast(TextUtils.isEmpty(result) ? "此题暂无批改任务" : result);
                                    }
                                }
                            }
                        }));
    }

    /**
     * 继续批改其他老师的待批改任务
     */
    public void continueCorrectOtherTeacherTask(String inspectionId, String questionId, String teacherId) {
        // Takes over one teacher's pending task for a question. On success it calls
        // view.continueCorrect(true), which tells this path apart from continueCorrect below.
        view.showDialog();
        addSubscription(HomeworkService.getInstance()
                        .continueCorrectOtherTeacherTask(inspectionId, questionId, teacherId, new Subscriber<EditResult<String>>() {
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
                            public void onNext(EditResult<String> listEditResult) {
                                if (listEditResult != null) {
                                    String title = listEditResult.getTitle();
                                    String result = listEditResult.getResult();
                                    // Only a success title reaches the view callback. Every
                                    // failure ends in the same toast text unless the server sent a
                                    // message.
                                    if (EditResult.isSuccess(title)) {
                                        view.continueCorrect(true);
                                    } else {
                                        view.showToast(TextUtils.isEmpty(result) ? "获取任务失败" : result);
                                    }
                                } else {
                                    view.showToast("获取任务失败");
                                }
                            }
                        }));
    }

    /**
     * 获取未分配的批改任务及未完成批改任务数
     */
    public void getCorrectTaskNotBelongToTea(String inspectionId) {
        // Loads unassigned tasks. The second argument to showNotBelongTeacherQues is null, which
        // tells this path apart from getCorrectTaskBelongToTea, where it carries the teacherId.
        view.showDialog();
        addSubscription(HomeworkService.getInstance()
                        .getCorrectTaskNotBelongToTea(inspectionId, new Subscriber<EditResult<List<ExamNeedCorrectQuestion>>>() {

                            @Override
                            public void onCompleted() {
                                view.dismissDialog();

                            }

                            @Override
                            public void onError(Throwable e) {
                                view.dismissDialog();
                                // Every failure, including onError, still calls the view with null
                                // data, so the view always gets one callback per request.
                                view.showNotBelongTeacherQues(null, null);
                            }

                            @Override
                            public void onNext(EditResult<List<ExamNeedCorrectQuestion>> listEditResult) {
                                if (listEditResult != null) {
                                    String title = listEditResult.getTitle();
                                    String result = listEditResult.getResult();
                                    if (EditResult.isSuccess(title)) {
                                        List<ExamNeedCorrectQuestion> data = listEditResult.getResultData();
                                        // On success the data is passed as received and may be
                                        // null or empty.
                                        view.showNotBelongTeacherQues(data, null);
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
     * 继续批改未分配的任务
     */
    public void continueCorrect(String inspectionId, String questionId, String teacherId) {
        // Continues an unassigned task. On success it calls view.continueCorrect(false), while
        // continueCorrectOtherTeacherTask passes true.
        view.showDialog();
        addSubscription(HomeworkService.getInstance()
                        .continueCorrect(inspectionId, questionId, teacherId, new Subscriber<EditResult<String>>() {


                            @Override
                            public void onCompleted() {
                                view.dismissDialog();
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.dismissDialog();
                                view.showToast("继续批改失败");
                            }

                            @Override
                            public void onNext(EditResult<String> listEditResult) {
                                if (listEditResult != null) {
                                    String title = listEditResult.getTitle();
                                    String result = listEditResult.getResult();
                                    if (EditResult.isSuccess(title)) {
                                        // The boolean is the only thing that tells the two
                                        // continue paths apart when the view is called back.
                                        view.continueCorrect(false);
                                    } else {
                                        view.showToast(TextUtils.isEmpty(result) ? "继续批改失败" : result);
                                    }
                                } else {
                                    view.showToast("继续批改失败");
                                }

                            }
                        }));
    }

    /***
     * 获取本次考试布置了批改任务的老师列表
     */
    public void getExamCorrectTeacher(String bizId) {
        // Loads the teachers who have grading tasks in this exam and passes them to
        // showChoiceTeachers.
        view.showDialog();
        addSubscription(HomeworkService.getInstance()
                        .getExamCorrectTeacher(bizId, new Subscriber<EditResult<List<ContinueCorrectTeacher>>>() {

                            @Override
                            public void onCompleted() {
                                view.dismissDialog();

                            }

                            @Override
                            public void onError(Throwable e) {
                                view.dismissDialog();
                                // onError, a non-success title and a null reply all call
                                // showChoiceTeachers with null, so the view is called exactly
                                // once.
                                view.showChoiceTeachers(null);
                            }

                            @Override
                            public void onNext(EditResult<List<ContinueCorrectTeacher>> listEditResult) {
                                if (listEditResult != null) {
                                    String title = listEditResult.getTitle();
                                    String result = listEditResult.getResult();
                                    if (EditResult.isSuccess(title)) {
                                        List<ContinueCorrectTeacher> data = listEditResult.getResultData();
                                        // The success data is passed unchecked and may be null or
                                        // empty.
                                        view.showChoiceTeachers(data);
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
     * 继续批改分配的任务
     */
    public void getCorrectTaskBelongToTea(String inspectionId, String teacherId) {
        // Loads the tasks assigned to teacherId. The id goes with every result, including null
        // data on failure, so the view knows which teacher the reply is for.
        view.showDialog();
        addSubscription(HomeworkService.getInstance()
                        .getCorrectTaskBelongToTea(inspectionId, teacherId, new Subscriber<EditResult<List<ExamNeedCorrectQuestion>>>() {


                            @Override
                            public void onCompleted() {
                                view.dismissDialog();

                            }

                            @Override
                            public void onError(Throwable e) {
                                view.dismissDialog();
                                // teacherId is used inside the anonymous class. This compiles only
                                // while the parameter is never reassigned in the method.
                                view.showNotBelongTeacherQues(null, teacherId);
                            }

                            @Override
                            public void onNext(EditResult<List<ExamNeedCorrectQuestion>> listEditResult) {
                                if (listEditResult != null) {
                                    String title = listEditResult.getTitle();
                                    String result = listEditResult.getResult();
                                    if (EditResult.isSuccess(title)) {
                                        List<ExamNeedCorrectQuestion> data = listEditResult.getResultData();
                                        view.showNotBelongTeacherQues(data, teacherId);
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
     * Returns the presenter's own list, not a copy. Anything getCorrecterStuList clears or adds
     * later shows through the returned reference.
     */
    public List<ExamCorrectStudent> getCorrectedStuList() {
        return correctedStuList;
    }

    /**
     * Returns the same list that initStuList clears and refills. A held reference is emptied on
     * the next initStuList call.
     */
    public List<ExamCorrectStudent> getAlreadyCorrectedStu() {
        return alreadyCorrectedStu;
    }

    /**
     * Returns the live list that getNextCorrectStuList appends to. Its size grows with each page
     * until initStuList clears it.
     */
    public List<ExamCorrectStudent> getNeedCorrectedStu() {
        return needCorrectedStu;
    }
}
