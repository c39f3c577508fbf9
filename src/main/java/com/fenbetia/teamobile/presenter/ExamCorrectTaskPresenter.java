/*
 * Drives the exam marking-task screen: it loads the teacher's marking tasks, shows one task's
 * detail, and fetches the questions the teacher must mark before marking starts. The last two are
 * triggered by ExamCorrectTaskEventType events posted on RxBus and subscribed to in the
 * constructor, keyed by the event's homework id. Tasks and questions land in mCorrectTasks and
 * mNeedCorrectQueList, which the view reads through the getters after its callbacks; task detail
 * goes to the view directly. A reply succeeds when EditResult.isSuccess accepts its title.
 * Failures show the server's result text or a fixed message.
 */
package com.fenbetia.teamobile.presenter;

import android.text.TextUtils;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;
import com.fenbetia.teamobile.EventType.ExamCorrectTaskEventType;
import com.fenbetia.teamobile.activity.examcorrect.ExamCorrectTaskActivity;
import com.fenbetia.teamobile.model.ExamCorrectTask;
import com.fenbetia.teamobile.model.ExamCorrectTaskDetail;
import com.fenbetia.teamobile.model.ExamNeedCorrectQuestion;
import com.fenbetia.teamobile.netService.HomeworkService;
import com.fenbetia.teamobile.view.ExamCorrectTaskViewInterface;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscriber;

public class ExamCorrectTaskPresenter extends BasePresenter {

    /**
     * Besides the interface calls, getTaskDetail casts this view to ExamCorrectTaskActivity, so
     * the view must be that activity.
     */
    private ExamCorrectTaskViewInterface view;

    private List<ExamCorrectTask> mCorrectTasks;
    private ArrayList<ExamNeedCorrectQuestion> mNeedCorrectQueList;

    public ExamCorrectTaskPresenter(ExamCorrectTaskViewInterface view){

        this.view = view;

        // Listens for ExamCorrectTaskEventType events on RxBus, passed through
        // RxUtil.rxSchedulerHelper, and handles them in getClickSubscriber.
        addSubscription(RxBus.getInstance().tObservable(ExamCorrectTaskEventType.class)
                .compose(RxUtil.<ExamCorrectTaskEventType>rxSchedulerHelper())
                .subscribe(getClickSubscriber()));

        mCorrectTasks = new ArrayList<>();
        mNeedCorrectQueList = new ArrayList<>();
    }

    private Observer<? super ExamCorrectTaskEventType> getClickSubscriber() {
        return new Subscriber<ExamCorrectTaskEventType>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(ExamCorrectTaskEventType event) {
                if (event != null){
                    int eventType = event.getType();
                    String homeworkId = event.getHomeworkId();
                    switch (eventType){
                        case 1:
                            getTaskDetail(homeworkId);
                            break;
                        case 2:
                            getTeacherCorrectQuestionList(homeworkId);
                            break;
                        default:
                            break;
                    }
                }
            }
        };
    }

    /**
     * 获取需要阅卷的题
     * @param homeworkId
     */
    private void getTeacherCorrectQuestionList(String homeworkId) {
        // Cleared before the request, so a failed or empty reply leaves no questions from an
        // earlier homework.
        mNeedCorrectQueList.clear();
        view.showDialog();
        addSubscription(HomeworkService.getInstance().getTeacherCorrectQuestionList(homeworkId,
                new Subscriber<EditResult<List<ExamNeedCorrectQuestion>>>() {
                    @Override
                    public void onCompleted() {
                        view.dismissDialog();
                        // onCompleted follows onNext whether or not the reply succeeded. So
                        // correctExam is called with homeworkId even after a failure title or an
                        // empty list; only onError skips it.
                        view.correctExam(homeworkId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissDialog();
                        view.showToast("开始阅卷失败");
                    }

                    @Override
                    public void onNext(EditResult<List<ExamNeedCorrectQuestion>> resultABSResult) {
                        String result = "开始阅卷失败";
                        if (resultABSResult != null){
                            String title = resultABSResult.getTitle();
                            result = resultABSResult.getResult();
                            if (EditResult.isSuccess(title)){
                                List<ExamNeedCorrectQuestion> resultData = resultABSResult.getResultData();
                                // A successful reply with no questions adds nothing and shows a
                                // no-task message rather than an error.
                                if (resultData != null && resultData.size() > 0){
                                    mNeedCorrectQueList.addAll(resultData);
                                }else{
                                    view.showToast("暂无阅卷任务");
                                }
                            }else{
                                result = TextUtils.isEmpty(result) ? "开始阅卷失败" : result;
                                view.showToast(result);
                            }

                        }else{
                            view.showToast("开始阅卷失败");
                        }
                    }
                }));
    }

    /**
     * Unlike getTeacherCorrectQuestionList, this keeps no list; the detail reaches the view only
     * through showTaskDetail.
     */
    private void getTaskDetail(String homeworkId) {
        view.showDialog();
        addSubscription(HomeworkService.getInstance().getExamCorrectTaskDetails(homeworkId,
                new Subscriber<EditResult<List<ExamCorrectTaskDetail>>>() {
                    @Override
                    public void onCompleted() {
                        view.dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissDialog();
                        e.printStackTrace();
                        view.showToast("获取阅卷详情失败");
                    }

                    @Override
                    public void onNext(EditResult<List<ExamCorrectTaskDetail>> taskDetailsABSResult) {
                        String result = "获取阅卷任务失败";
                        if (taskDetailsABSResult != null){
                            String title = taskDetailsABSResult.getTitle();
                            result = taskDetailsABSResult.getResult();
                            if (EditResult.isSuccess(title)){
                                List<ExamCorrectTaskDetail> resultData = taskDetailsABSResult.getResultData();
                                // With data, the detail list goes straight to the activity, and
                                // the return skips the toast at the end. A successful but empty
                                // list shows a no-detail message instead.
                                if (resultData != null && resultData.size() > 0){
                                    ((ExamCorrectTaskActivity)view).showTaskDetail(resultData);
                                    return;
                                }
                                result = "暂无阅卷详情";
                            }else{
                                // The server's result text is preferred. A null reply keeps the
                                // default message set above.
                                result = TextUtils.isEmpty(result) ? "获取阅卷任务失败" : result;
                            }
                        }
                        view.showToast(result);
                    }
                }));
    }

    public void getExamCorrectTask(final boolean refresh){
        // A pull-to-refresh call skips the loading dialog and ends with refreshFinish instead. A
        // normal load shows the dialog and later dismisses it.
        if (!refresh) {
            view.showDialog();
        }

        // Cleared before the request. onError does not call showTasks.
        mCorrectTasks.clear();
        addSubscription(HomeworkService.getInstance().getExamCorrectTasks(new Subscriber<EditResult<List<ExamCorrectTask>>>() {
            @Override
            public void onCompleted() {
                if (!refresh){
                    view.dismissDialog();
                }
                // showTasks runs for every completed request. It shows the tasks added in onNext,
                // or an empty list when the reply failed.
                view.showTasks();
                if (refresh){
                    view.refreshFinish();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!refresh){
                    view.dismissDialog();
                }

                e.printStackTrace();
                view.showToast("获取阅卷任务失败");
                if (refresh){
                    view.refreshFinish();
                }
            }

            @Override
            public void onNext(EditResult<List<ExamCorrectTask>> correctTasksABSResult) {
                String result = "获取阅卷任务失败";
                if (correctTasksABSResult != null){
                    String title = correctTasksABSResult.getTitle();
                    result = correctTasksABSResult.getResult();
                    // On success the method returns without a toast, even when resultData is
                    // empty.
                    if (EditResult.isSuccess(title)){
                        List<ExamCorrectTask> resultData = correctTasksABSResult.getResultData();
                        if (resultData != null && resultData.size() > 0){
                            mCorrectTasks.addAll(resultData);
                        }
                        return;
                    }else {
                        result = TextUtils.isEmpty(result) ? "获取阅卷任务失败" : result;
                    }
                }
                // Reached for a null reply or a failure title. The message is the server's result
                // when non-empty, otherwise the fixed default.
                view.showToast(result);
            }
        }));
    }

    public List<ExamCorrectTask> getCorrectTasks(){
        return mCorrectTasks;
    }

    /**
     * Both getters return the live lists, so the view sees their contents as of the latest reply.
     */
    public ArrayList<ExamNeedCorrectQuestion> getNeedCorrectQueList(){
        return mNeedCorrectQueList;
    }
}
