/*
 * Loads the per-question results of a class homework and opens a question's detail when the view
 * posts an event for it. requestQuestionList fills questionList with objective and subjective
 * questions only, and the view redraws from getQuestionList after the request ends. The event
 * subscriber registered in the constructor fetches the students' answer detail for the chosen
 * question and order, then passes it to view.toDetail. Both requests read homeworkClassId, so
 * setHomeworkClassId must come first.
 */
package com.fenbetia.teamobile.presenter;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.fenbetia.teamobile.EventType.CorrectResultQueEvent;
import com.fenbetia.teamobile.model.CorrectResultV2QueMode;
import com.fenbetia.teamobile.model.CorrectResultV2QueModeBean;
import com.fenbetia.teamobile.model.QuestionExamPaperAndAnswerBase;
import com.fenbetia.teamobile.netService.HomeworkService;
import com.fenbetia.teamobile.view.CorrectResultV2QueViewInterface;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class CorrectResultV2QuePresenter extends BasePresenter {
    private CorrectResultV2QueViewInterface view;
    private String homeworkClassId;
    private List<CorrectResultV2QueModeBean> questionList;

    public CorrectResultV2QuePresenter(final CorrectResultV2QueViewInterface view) {
        this.view = view;
        questionList = new ArrayList<>();

        // Each CorrectResultQueEvent starts its own detail request, so several events in a row
        // each open a dialog and a request.
        registerEvent(CorrectResultQueEvent.class, new Subscriber<CorrectResultQueEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CorrectResultQueEvent item) {
                if (item != null) {
                    view.showDialog();
                    // The bean is captured as final so toDetail gets the exact question that
                    // started this request.
                    final CorrectResultV2QueModeBean bean = item.getData();
                    addSubscription(HomeworkService.getInstance()
                            .getQuestionStuAnswerDetail(homeworkClassId, bean.getQuestionId(), bean.getOrder(), new Subscriber<QuestionExamPaperAndAnswerBase>() {
                                @Override
                                public void onCompleted() {
                                    view.dismissDialog();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    view.dismissDialog();
                                    // Both a failed request and a null reply show the same failure
                                    // toast.
                                    view.showToast("获取题目详情失败！");
                                }

                                @Override
                                public void onNext(QuestionExamPaperAndAnswerBase item) {
                                    if (item != null) {
                                        view.toDetail(bean, item);
                                    } else {
                                        view.showToast("获取题目详情失败！");
                                    }
                                }
                            }));
                }
            }
        });
    }

    public void requestQuestionList() {
        view.showDialog();
        // The list is cleared before the request, so while the request is running, and after a
        // failure, the view sees an empty or partial list.
        questionList.clear();
        addSubscription(HomeworkService.getInstance().getPaperAndResultTeaByQue(homeworkClassId, new Subscriber<CorrectResultV2QueMode>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
                // showQuestionList is called both on completion and on error, so the view always
                // renders whatever the list holds.
                view.showQuestionList();

            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
                view.showQuestionList();
                e.printStackTrace();
            }

            @Override
            public void onNext(CorrectResultV2QueMode correctResultV2QueMode) {
                if (correctResultV2QueMode != null) {
                    List<CorrectResultV2QueModeBean> list = correctResultV2QueMode.getQuestionExamPaperAndAnswerBaseList();
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            String type = list.get(i).getType();
                            // Entries whose type is neither objective nor subjective according to
                            // BaseContents are left out of the list.
                            if (BaseContents.isObjectQuestion(type) || BaseContents.isSubjectQuestion(type)) {
                                questionList.add(list.get(i));
                            }
                        }
                    }
                }
            }
        }));
    }

    /**
     * This returns the live list, which the next requestQuestionList clears and refills.
     */
    public List<CorrectResultV2QueModeBean> getQuestionList() {
        return questionList;
    }

    public void setHomeworkClassId(String homeworkClassId) {
        this.homeworkClassId = homeworkClassId;
    }
}
