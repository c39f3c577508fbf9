/*
 * Loads a homework's per-student correction results for a teacher screen and sends student taps on
 * to the question screen. getStudentList clears stuList and asks HomeworkService for the
 * paper-and-result data. It appends the student list from each reply and records the reply's
 * comment type. Whether the request completes or fails, it tells the view to show the list and
 * closes the dialog. The view reads the results back through getStuList and getCommentType. A
 * CorrectResultStuEvent of type 0, delivered to the subscriber registered in the constructor,
 * opens the question screen for that student.
 */
package com.fenbetia.teamobile.presenter;

import android.text.TextUtils;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.fenbetia.teamobile.EventType.CorrectResultStuEvent;
import com.fenbetia.teamobile.model.CorrectResultV2StuMode;
import com.fenbetia.teamobile.model.CorrectResultV2StuModeBean;
import com.fenbetia.teamobile.netService.HomeworkService;
import com.fenbetia.teamobile.view.CorrectResultV2StuViewInterface;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

@SuppressWarnings("unchecked")
public class CorrectResultV2StuPresenter extends BasePresenter {

    private CorrectResultV2StuViewInterface view;

    /**
     * Shared with the view through getStuList as the same object, so the clear and addAll calls
     * below change what the view already holds.
     */
    private List<CorrectResultV2StuModeBean> stuList;

    /**
     * Overwritten by each non-null reply, even with null; getCommentType substitutes "5" while it
     * is null or empty.
     */
    private String commentType;

    public CorrectResultV2StuPresenter(CorrectResultV2StuViewInterface view) {
        this.view = view;
        this.stuList = new ArrayList<>();

        registerEvent(CorrectResultStuEvent.class, new Subscriber<CorrectResultStuEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CorrectResultStuEvent event) {
                if (event != null) {
                    int type = event.getType();
                    String commentType = event.getCommentType();
                    String studentNum = event.getStudentNum();
                    String status = event.getStatus();
                    // Only type 0 is handled; events of any other type are ignored.
                    switch (type) {
                        case 0:
                            view.toQusetions(event.getStudentId(), event.getStudentName(), commentType, studentNum, status);
                            break;
                    }
                }
            }
        });
    }

    public void getStudentList(String homeworkId) {
        view.showDialog();
        // Cleared before the request so a repeated call replaces the earlier students instead of
        // appending to them.
        stuList.clear();
        this.addSubscription(HomeworkService.getInstance().getPaperAndResultTeaByStu(homeworkId, false,
                new Subscriber<CorrectResultV2StuMode>() {
                    @Override
                    public void onCompleted() {
                        // Rx calls either onCompleted or onError, not both, so each path shows
                        // whatever stuList holds and closes the dialog; after a failure the list
                        // may be empty or partly filled.
                        view.showStuList();
                        view.dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showStuList();
                        e.printStackTrace();
                        view.dismissDialog();
                    }

                    @Override
                    public void onNext(CorrectResultV2StuMode bean) {
                        if (bean != null) {
                            commentType = bean.getCommentType();
                            List<CorrectResultV2StuModeBean> list = bean.getStuExamPaperAndAnswerList();
                            // A null or empty student list adds nothing, so stuList stays empty
                            // for this request.
                            if (list != null && list.size() > 0) {
                                stuList.addAll(list);
                            }
                        }
                    }
                }));
    }

    public List<CorrectResultV2StuModeBean> getStuList() {
        return stuList;
    }

    public String getCommentType() {
        // Null and empty both fall back to "5", so callers never receive null or an empty string.
        if (TextUtils.isEmpty(commentType))
            return "5";
        return commentType;
    }
}
