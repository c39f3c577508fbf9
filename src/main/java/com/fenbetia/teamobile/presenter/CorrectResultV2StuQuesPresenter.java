/*
 * Fetches one student's per-question answer results for a homework and opens a question's detail
 * when a CorrectResultStuEvent arrives. requestQuestionList clears questionList and calls
 * HomeworkService.getStuQuestionAnswerResult. Its onNext copies the result data into the list only
 * when the reply's title equals "Success", ignoring case; otherwise it toasts the server's result
 * text or a fixed message. Whether the call completes or fails, the dialog is dismissed and the
 * view is told to show the questions, which it reads back through getQuestionList.
 */
package com.fenbetia.teamobile.presenter;

import android.text.TextUtils;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.fenbetia.teamobile.EventType.CorrectResultStuEvent;
import com.fenbetia.teamobile.model.CorrectResultV2StuQueBean;
import com.fenbetia.teamobile.netService.HomeworkService;
import com.fenbetia.teamobile.view.CorrectResultV2StuQuesViewInterface;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class CorrectResultV2StuQuesPresenter extends BasePresenter {

    private CorrectResultV2StuQuesViewInterface view;

    private List<CorrectResultV2StuQueBean> questionList;

    public CorrectResultV2StuQuesPresenter(CorrectResultV2StuQuesViewInterface view) {
        this.view = view;
        questionList = new ArrayList<>();
        registerEvent(CorrectResultStuEvent.class, new Subscriber<CorrectResultStuEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CorrectResultStuEvent event) {
                // Any non-null event is forwarded whatever its type, and a null question id is
                // passed on as it is.
                if (event != null) {
                    String questionId = event.getQuestionId();
                    view.toQuestionDetail(questionId);
                }
            }
        });
    }

    public void requestQuestionList(String homeworkId, String studentId) {
        view.showDialog();
        // Clearing first means a later request for another student replaces the earlier questions
        // instead of mixing with them.
        questionList.clear();
        this.addSubscription(HomeworkService.getInstance().getStuQuestionAnswerResult(
                homeworkId, studentId,
                new Subscriber<EditResult<List<CorrectResultV2StuQueBean>>>() {
                    @Override
                    public void onCompleted() {
                        // Runs only when no error occurred; the view then renders whatever onNext
                        // collected, which may be nothing.
                        view.dismissDialog();
                        view.showQuestions();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Uses the same fixed message as onNext's failure branches; showQuestions
                        // is still called, so the view refreshes from questionList, which may be
                        // empty after the clear.
                        view.showToast("获取失败");
                        view.dismissDialog();
                        e.printStackTrace();
                        view.showQuestions();
                    }

                    @Override
                    public void onNext(EditResult<List<CorrectResultV2StuQueBean>> bean) {
                        if (bean != null) {
                            String title = bean.getTitle();
                            String result = bean.getResult();
                            // Example: a title of "SUCCESS" or "success" passes. Any other title,
                            // including null, goes to the else branch, which toasts result, or the
                            // fixed message when result is null or empty.
                            if ("Success".equalsIgnoreCase(title)) {
                                List<CorrectResultV2StuQueBean> list = bean
                                        .getResultData();
                                // A successful reply with null or empty data falls through without
                                // a toast and leaves the list empty.
                                if (list != null && list.size() > 0) {
                                    questionList.addAll(list);
                                    return;
                                }
                            } else {
                                view.showToast(!TextUtils.isEmpty(result) ? result
                                        : "获取失败");
                                return;
                            }
                        } else {
                            view.showToast("获取失败");
                            return;
                        }
                    }


                }));

    }

    public List<CorrectResultV2StuQueBean> getQuestionList() {
        return questionList;
    }
}
