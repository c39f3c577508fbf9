/*
 * Loads one homework's detail for a detail screen and relays images picked from the album.
 * getHomeworkDetail shows a dialog and asks ResourceCenterService for the homework whose id was
 * given at construction. Its subscriber caches the result in homework and hands it to the view,
 * and the subscription is registered with the base presenter. doActivityResult turns a successful
 * image-pick result into an RxBus event for other listeners.
 */
package com.fenbetia.teamobile.presenter;

import android.app.Activity;
import android.content.Intent;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.HomeworkPojo;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.fenbetia.teamobile.EventType.AssignHomeworkEventType;
import com.fenbetia.teamobile.netService.ResourceCenterService;
import com.fenbetia.teamobile.view.AssignHomeworkDetailViewInterface;
import com.yanzhenjie.album.Album;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;

public class  AssignHomeworkDetailPresenter extends BasePresenter {
    private String TAG = "AssignHomeworkDetailPresenter";
    private HomeworkPojo homework;
    private String homeworkId;
    /**
     * Request code the album picker must be started with for doActivityResult to accept its
     * result.
     */
    private int OPEN_SELECT_IMAGE = 100;

    private AssignHomeworkDetailViewInterface view;


    public AssignHomeworkDetailPresenter( AssignHomeworkDetailViewInterface view, final String homeworkId) {
        this.view = view;
        this.homeworkId = homeworkId;
    }

    public HomeworkPojo getHomework() {
        return homework;
    }

    public void getHomeworkDetail(){
        view.showDialog();
        Subscriber<HomeworkPojo> subscriber = getHomeworkDetailSubscriber();
        Subscription subscription = ResourceCenterService.getInstance().getHomeworkDetail(this.homeworkId, subscriber);
        addSubscription(subscription);
    }

    private Subscriber<HomeworkPojo> getHomeworkDetailSubscriber() {
        return new Subscriber<HomeworkPojo>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG,"getHomeworkDetailSubscriber onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {

                Logger.e(TAG,"getHomeworkDetailSubscriber onError -- "+e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
                // Passing null lets the view show its failure state through the same method used
                // for success.
                view.showHomeworkDetail(null);
            }

            @Override
            public void onNext(HomeworkPojo homeworkPojo) {
                // A null emission still reaches the view but does not overwrite an earlier cached
                // homework, so getHomework keeps the last good value.
                if(homeworkPojo!=null){
                    homework = homeworkPojo;
                }
                view.showHomeworkDetail(homeworkPojo);
            }
        };
    }

    public void doActivityResult(int requestCode, int resultCode, Intent data) {
        if( Activity.RESULT_OK==resultCode&&(OPEN_SELECT_IMAGE==requestCode)){
            ArrayList<String> pathList = Album.parseResult(data);
            // Carries the picked paths to subscribers of AssignHomeworkEventType; nothing is
            // posted on cancel or for other request codes.
            AssignHomeworkEventType eventType = new AssignHomeworkEventType(4,pathList,false);
            RxBus.getInstance().post(eventType);
        }
    }



}
