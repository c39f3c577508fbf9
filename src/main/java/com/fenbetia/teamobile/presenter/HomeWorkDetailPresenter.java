/*
 * Loads one homework's detail and toggles whether its answers are shown. Both requests show a
 * loading dialog, run through HomeworkService under addSubscription, and report back to
 * HomeworkDetailViewInterface. A server reply with the title "Success" tells the view to flip its
 * show or hide state.
 */
package com.fenbetia.teamobile.presenter;

import android.widget.Toast;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.HomeworkPojo;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.netService.HomeworkService;
import com.fenbetia.teamobile.view.HomeworkDetailViewInterface;

import rx.Subscriber;

public class HomeWorkDetailPresenter extends BasePresenter {
    private String TAG = "HomeWorkDetailPresenter";
    private HomeworkDetailViewInterface view;
    /**
     * Keeps the last non-null detail; a null reply leaves the earlier value in place.
     */
    private HomeworkPojo mHomeworkModel;

    public HomeWorkDetailPresenter(HomeworkDetailViewInterface view) {
        super();
        this.view = view;
    }

    public void changeHomeworkAnswerShowable(String homeworkId, boolean isCanShow) {
        view.showDialog();
        // The negation of isCanShow is sent, so the caller passes the current state and the server
        // is asked for the opposite one.
        addSubscription(HomeworkService.getInstance().changeHomeworkAnswerShowAble(homeworkId, !isCanShow, getChangeShowSubscriber()));
    }

    private Subscriber<EditResult<String>> getChangeShowSubscriber() {
        return new Subscriber<EditResult<String>>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getChangeShowSubscriber onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getChangeShowSubscriber onError -- MSG : " + e.getStackTrace());
                e.printStackTrace();
                view.showToast("设置失败，请稍后再试！",Toast.LENGTH_SHORT);
                view.dismissDialog();
            }

            @Override
            public void onNext(EditResult<String> editResult) {
                // Any non-null reply toasts the server's result text, success or not; only a
                // "Success" title (case-insensitive) flips the view.
                if (editResult != null) {
                    if ("Success".equalsIgnoreCase(editResult.getTitle())) {
                        view.changeShowOrHide();
                    }
                    view.showToast(editResult.getResult(),Toast.LENGTH_SHORT);
                }else {
                    view.showToast("设置失败，请稍后再试！",Toast.LENGTH_SHORT);
                }
            }
        };
    }

    public void getHomeworkDetail(String homeworkId) {
        view.showDialog();
        addSubscription(HomeworkService.getInstance().getHomeworkDetail(homeworkId,getDetailSunscriber()));
    }

    private Subscriber<HomeworkPojo> getDetailSunscriber() {
        return new Subscriber<HomeworkPojo>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG,"getDetailSunscriber onCompleted!");
                view.dismissDialog();
            }

            // A load failure only dismisses the dialog, so the view gets no showHomeworkDetail
            // call.
            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getDetailSunscriber onError! --- MSG : " + e.getMessage());
                view.dismissDialog();
            }

            @Override
            public void onNext(HomeworkPojo homeworkPojo) {
                if(homeworkPojo != null){
                    mHomeworkModel = homeworkPojo;
                }
                // The view is called even when the reply is null, so showHomeworkDetail must
                // handle null.
                view.showHomeworkDetail(homeworkPojo);
            }
        };
    }
}
