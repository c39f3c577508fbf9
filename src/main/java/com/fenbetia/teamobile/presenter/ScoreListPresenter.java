/*
 * Loads score statuses for the currently selected child and toggles a detail mode that redraws the
 * same data. The child is looked up in App.userModel.getStudents() by BaseContents.childIndex,
 * both for the score request and for the subject list. The latest response is cached, so
 * showDetail can resend it to the view without another request.
 */
package com.fenbetia.teamobile.presenter;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.HomeworkScoreStatus;
import com.android.looedu.homework_lib.model.RecentHomeworkScoreStatus;
import com.android.looedu.homework_lib.model.SubjectPojo;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.model.StudentPojo;
import com.fenbetia.teamobile.netService.ScoreService;
import com.fenbetia.teamobile.view.ScoreListViewInterface;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class ScoreListPresenter extends BasePresenter {
    private String TAG = "ScoreListPresenter";
    private ScoreListViewInterface view;
    private List<HomeworkScoreStatus> mHomeworkScoreStatusList;
    /**
     * Starts false and is flipped only by showDetail.
     */
    private boolean isShowDetail = false;

    public ScoreListPresenter(ScoreListViewInterface view) {
        this.view = view;
    }

    /**
     * 获取是否显示详情
     */
    public boolean isShowDetail() {
        return isShowDetail;
    }

    /**
     * 获取学生作业成绩情况
     */

    public void getStudetScoreBySubject(String gradeId) {
        view.showDialog();
        // The id stays empty when there are no students or childIndex is past the end of the list;
        // the request is still sent.
        String grandchildId = "";
        List<StudentPojo> students = App.userModel.getStudents();
        if (students != null) {
            if (students.size() > BaseContents.childIndex) {
                grandchildId = students.get(BaseContents.childIndex).getStudentId();
            }
        }
        addSubscription(ScoreService.getInstance().getStudetScoreBySubject(grandchildId, gradeId, getHomeworkSubscriber()));
    }

    /**
     * 获取成绩状态列表
     */
    private Subscriber<RecentHomeworkScoreStatus> getHomeworkSubscriber() {
        return new Subscriber<RecentHomeworkScoreStatus>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG, "onError Msg---" + e.getStackTrace());
                e.printStackTrace();
                // On failure the view receives null and detail mode false.
                view.upDateHeaderScoreList(null, false);
            }

            @Override
            public void onNext(RecentHomeworkScoreStatus recentHomeworkScoreStatus) {
                if (recentHomeworkScoreStatus != null) {
                    Logger.i(TAG, "onNext---成绩状态列表长度：" + recentHomeworkScoreStatus.getHomeworkScoreStatusList().size());
                    // The list is cached so showDetail can resend it later. The log line before it
                    // reads the list's size.
                    mHomeworkScoreStatusList = recentHomeworkScoreStatus.getHomeworkScoreStatusList();
                    view.upDateHeaderScoreList(mHomeworkScoreStatusList, false);
                } else {
                    view.upDateHeaderScoreList(null, false);
                }
            }
        };
    }

    /**
     * 显示详情
     */
    public void showDetail() {
        // Each call flips the flag and resends the cached list with true. Before the first
        // response arrives, that list is null.
        isShowDetail = !isShowDetail;
        view.showDetail(isShowDetail);
        view.upDateHeaderScoreList(mHomeworkScoreStatusList, true);
    }

    public void selectSubject() {
    }

    /**
     * 获取学生科目列表
     */
    public List<SubjectPojo> getStudentSubjects() {
        // Returns a new list on each call, empty when the selected child cannot be found.
        List<SubjectPojo> datas = new ArrayList<>();
        List<StudentPojo> students = App.userModel.getStudents();
        if (students != null) {
            if (students.size() > BaseContents.childIndex) {
                datas.addAll(students.get(BaseContents.childIndex).getSubjects());
            }
        }
        return datas;
    }
}
