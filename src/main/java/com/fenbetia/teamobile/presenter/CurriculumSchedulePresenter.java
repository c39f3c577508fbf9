/*
 * Fetches the class timetable for the signed-in teacher and passes a single SyllabusPojo, or null,
 * to the view. getTeaCurriculumSchedule shows the dialog and requests the schedule with the user
 * id from App.userModel. The subscriber hands the view the first entry of the returned list, or
 * null for a null or empty list or on error. It closes the dialog on completion or on error.
 */
package com.fenbetia.teamobile.presenter;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.SyllabusPojo;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.netService.OtherFunctionService;
import com.fenbetia.teamobile.view.CurriculumScheduleViewInterface;

import java.util.List;

import rx.Subscriber;

public class CurriculumSchedulePresenter extends BasePresenter {

    private CurriculumScheduleViewInterface view;

    private String TAG = "CurriculumSchedulePresenter";

    public CurriculumSchedulePresenter(CurriculumScheduleViewInterface view) {
        this.view = view;
    }

    /**
     * 教师获取所教班级的课程表
     */
    public void getTeaCurriculumSchedule() {
        view.showDialog();
        // App.userModel must already be set, because its user id is read here to choose whose
        // schedule is requested.
        this.addSubscription(OtherFunctionService.getInstance().getTeaCurriculumSchedule(App.userModel.getUserId(), getTeaCurriculumScheduleSubscriber()));
    }

    private Subscriber<List<SyllabusPojo>> getTeaCurriculumScheduleSubscriber() {

        return new Subscriber<List<SyllabusPojo>>() {

            @Override
            public void onCompleted() {
                Logger.i(TAG, "getTeaCurriculumScheduleSubscriber---onStart");

                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG, "getTeaCurriculumScheduleSubscriber---onError===MSG:  "
                        + e.getStackTrace());
                e.printStackTrace();
                // Passing null here gives the view the same input for a failure as for an empty
                // result.
                view.updateUi(null);
                view.dismissDialog();
            }

            @Override
            public void onNext(List<SyllabusPojo> syllabusPojo) {
                Logger.i(TAG, "getTeaCurriculumScheduleSubscriber---onNext");
                // Only the first entry is used; for example, with a list of three syllabi the view
                // gets index 0 and the other two are ignored.
                if (syllabusPojo != null && syllabusPojo.size() > 0) {
                    SyllabusPojo syllabus = syllabusPojo.get(0);
                    view.updateUi(syllabus);
                } else {
                    view.updateUi(null);
                }
            }
        };
    }
}
