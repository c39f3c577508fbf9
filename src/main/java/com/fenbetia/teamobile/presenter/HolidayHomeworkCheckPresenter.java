/*
 * Drives the screen for grading one student's holiday homework pictures: it loads the submitted
 * pictures, uploads the grading, and locks or unlocks the submission. The homework class id and
 * student id must be set through the setters before any request, because every request sends them
 * as they stand. Loaded records go into picList, which the view reads through getPicList after
 * showStuPic. Loading and submitting keep the view's loading dialog open until the request ends,
 * and outcomes that leave nothing to do close the activity.
 */
package com.fenbetia.teamobile.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.model.HomeworkAllPicSubmitRecord;
import com.fenbetia.teamobile.netService.HomeworkService;
import com.fenbetia.teamobile.view.HolidayHomeworkCheckViewInterface;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class HolidayHomeworkCheckPresenter extends BasePresenter {

    private HolidayHomeworkCheckViewInterface view;

    /**
     * The view gets this same instance through getPicList, so each load clears and refills it
     * rather than replacing it.
     */
    private List<HomeworkAllPicSubmitRecord> picList;

    private String mHomeworkClassId, mStudentId;

    public HolidayHomeworkCheckPresenter(HolidayHomeworkCheckViewInterface inter) {
        this.view = inter;
        picList = new ArrayList<>();
    }

    //  获取图片
    public void getResultPic() {
        view.showDialog();
        addSubscription(HomeworkService.getInstance()
                .getStudentHomeworkPic(mHomeworkClassId, mStudentId, picSubscriber()));
    }

    private Subscriber<EditResult<List<HomeworkAllPicSubmitRecord>>> picSubscriber() {

        return new Subscriber<EditResult<List<HomeworkAllPicSubmitRecord>>>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
                e.printStackTrace();
                Logger.e(TAG, "onError MSG : " + e.getMessage());
                view.showToast("获取学生作业失败！", Toast.LENGTH_SHORT);
                view.finishActivity();
            }

            @Override
            public void onNext(EditResult<List<HomeworkAllPicSubmitRecord>> result) {
                // The list is cleared before the result is checked, so a failed or empty reply
                // leaves it empty instead of holding pictures from an earlier load. A null result
                // clears it and changes nothing else.
                picList.clear();
                if (result != null) {
                    // Success is read from the title, ignoring case. Any other title shows the
                    // server's message, or a default text when that is empty, and then closes the
                    // screen.
                    if ("Success".equalsIgnoreCase(result.getTitle())) {
                        List<HomeworkAllPicSubmitRecord> data = result.getResultData();
                        if (data != null && data.size() > 0) {
                            picList.addAll(data);
                            view.showStuPic();
                        } else {
                            view.showToast("该学生未提交作业！", Toast.LENGTH_SHORT);
                            view.finishActivity();
                        }
                    } else {
                        String msg = result.getResult();
                        if (TextUtils.isEmpty(msg)) {
                            msg = "获取学生作业失败！";
                        }
                        view.showToast(msg, Toast.LENGTH_SHORT);
                        view.finishActivity();
                    }
                }
            }
        };
    }

    //    上传批改结果
    public void submitResult(List<HomeworkAllPicSubmitRecord> data) {
        Logger.i(TAG, "size : " + (data == null ? 0 : data.size()));
        // Null or empty input sends nothing and shows no message.
        if (data != null && data.size() > 0) {
            if (checkUploadData(data)) {
                view.showDialog();
                // The whole list is serialized to one JSON string and sent in a single request.
                String json = new Gson().toJson(data, new TypeToken<List<HomeworkAllPicSubmitRecord>>() {
                }.getRawType());
                Logger.i(TAG, TextUtils.isEmpty(json) ? "json == null" : json);
                addSubscription(HomeworkService.getInstance()
                        .correctHomeworkPic(json, correctSubscriber()));
            }
        }
    }

    /**
     * Returns true only when every record has both scores set; -1 in either score marks an
     * ungraded picture. The scan stops at the first such record and names it by its one-based
     * position. For example, if the third record has finishScore -1, i is 2, the toast shows 3,
     * and nothing is uploaded.
     */
    private boolean checkUploadData(List<HomeworkAllPicSubmitRecord> data) {
        boolean check = false;
        for (int i = 0; i < data.size(); i++) {
            HomeworkAllPicSubmitRecord item = data.get(i);
            int finishScore = item.getFinishScore();
            int paperScore = item.getPaperScore();
            if (-1 == finishScore || -1 == paperScore) {
                view.showToast(String.format("第%d张图片还未批改！", i + 1), Toast.LENGTH_SHORT);
                return check;
            }
        }
        check = true;
        return check;
    }

    private Subscriber<EditResult> correctSubscriber() {
        return new Subscriber<EditResult>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
                Logger.i(TAG, "correctSubscriber onCompleted!");
            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
                e.printStackTrace();
                Logger.e(TAG, "correctSubscriber onError! MSG : " + e.getMessage());
            }

            @Override
            public void onNext(EditResult result) {
                if (result != null) {
                    // Only a success title closes the screen. A failed submission shows the
                    // server's message, or a default when it is empty, and the screen stays open.
                    if ("Success".equalsIgnoreCase(result.getTitle())) {
                        view.showToast("提交成功！", Toast.LENGTH_SHORT);
                        view.finishActivity();
                    } else {
                        String msg = result.getResult();
                        if (TextUtils.isEmpty(msg)) {
                            msg = "提交失败！";
                        }
                        view.showToast(msg, Toast.LENGTH_SHORT);
                    }
                }
            }
        };
    }

    //    批改请求锁定
    public void lockStatus() {
        // Sends status 2; statusResult ignores the reply and keeps the screen open whatever the
        // outcome.
        String status = "2";
        changeStatus(status);
    }

    //    解锁请求锁定
    public void unLockStatus() {
        // Sends status 1; the screen closes once this request ends, whether it succeeds or fails.
        String status = "1";
        changeStatus(status);
    }

    /**
     * 改变状态
     *
     * @param status 目标状态
     */
    private void changeStatus(String status) {
        addSubscription(HomeworkService.getInstance()
                .correctHomeworkPicStatus(mHomeworkClassId, mStudentId, status, statusResult(status)));
    }

    //    请求结果不做处理，关闭页面
    private Subscriber<EditResult> statusResult(final String status) {
        // The reply body is never read. Only the status passed in decides the outcome: for status
        // 1 the screen closes on both completion and error, so a failed unlock still leaves the
        // screen.
        Subscriber<EditResult> subscriber = new Subscriber<EditResult>() {
            @Override
            public void onCompleted() {
                if ("1".equals(status)) {
                    view.finishActivity();
                }
            }

            @Override
            public void onError(Throwable e) {
                if ("1".equals(status)) {
                    view.finishActivity();
                }
            }

            @Override
            public void onNext(EditResult editResult) {

            }
        };
        return subscriber;
    }

    /**
     * changeStatus sends this id as well, so it must be set before lockStatus or unLockStatus, not
     * only before getResultPic.
     */
    public void setHomeworkClassId(String mHomeworkClassId) {
        this.mHomeworkClassId = mHomeworkClassId;
    }

    public void setStudentId(String mStudentId) {
        this.mStudentId = mStudentId;
    }

    public List<HomeworkAllPicSubmitRecord> getPicList() {
        return picList;
    }
}
