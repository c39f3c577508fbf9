/*
 * Loads the questions of one type for a homework's day report and keeps them in questionList for
 * the view to read. requestQuestion clears the list and calls
 * HomeworkService.getDayReportQuestionsByType. Its onNext appends the reply's data only when the
 * title equals "Success", ignoring case; otherwise it toasts the server's result text or a fixed
 * message. Completion and failure both dismiss the dialog and call showQuestions, so the view
 * redraws from getQuestionList after every request. A failure also shows a toast.
 */
package com.fenbetia.teamobile.presenter;

import android.text.TextUtils;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.fenbetia.teamobile.model.DayReportQuestion;
import com.fenbetia.teamobile.netService.HomeworkService;
import com.fenbetia.teamobile.view.DayReportQuestionViewInterface;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class DayReportQuestionPresenter extends BasePresenter {

    private DayReportQuestionViewInterface view;

    private List<DayReportQuestion> questionList;

    public DayReportQuestionPresenter(DayReportQuestionViewInterface view) {
        this.view = view;
        questionList = new ArrayList<>();
    }

    public void requestQuestion(String homeworkId, int questionType) {
        view.showDialog();
        // Cleared before each request, so questions of a type requested earlier do not remain
        // beside the new ones.
        questionList.clear();
        this.addSubscription(HomeworkService
                .getInstance()
                .getDayReportQuestionsByType(homeworkId, questionType,
                        new Subscriber<EditResult<List<DayReportQuestion>>>() {

                            @Override
                            public void onCompleted() {
                                view.dismissDialog();
                                view.showQuestions();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Rx calls this instead of onCompleted, so the dialog and
                                // showQuestions are handled here as well; the list holds whatever
                                // was added before the error, or nothing.
                                view.dismissDialog();
                                e.printStackTrace();
                                view.showToast("获取失败");
                                view.showQuestions();
                            }

                            @Override
                            public void onNext(
                                    EditResult<List<DayReportQuestion>> bean) {
                                if (bean != null) {
                                    String title = bean.getTitle();
                                    String result = bean.getResult();
                                    // Example: a reply titled "success" with two questions adds
                                    // both. One titled "Fail" with result "no data" toasts "no
                                    // data". A failing title with a null or empty result toasts
                                    // the fixed message.
                                    if ("Success"
                                            .equalsIgnoreCase(title)) {
                                        List<DayReportQuestion> list = bean
                                                .getResultData();
                                        // A successful reply with a null or empty list shows no
                                        // toast and leaves the list empty, so the view renders no
                                        // questions.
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
                                    // A null reply is treated as a failure and shows the fixed
                                    // message.
                                    view.showToast("获取失败");
                                    return;
                                }
                            }
                        }));
    }

    /**
     * Returns the field itself rather than a copy, so it reflects later clears and additions made
     * by requestQuestion.
     */
    public List<DayReportQuestion> getQuestionList() {
        return questionList;
    }

}
