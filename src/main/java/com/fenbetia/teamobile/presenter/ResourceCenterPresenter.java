/*
 * Drives a homework resource screen. On construction it subscribes to homework events on the
 * shared RxBus and turns them into navigation or an analysis request; it also swaps fragments in a
 * container and posts album picks back onto the bus. The view is cast to Activity, Context and
 * FragmentActivity, so it must be a FragmentActivity that implements the view interface. Event
 * type 1 opens the homework detail, type 2 opens assignment with the homework's fields as extras,
 * and type 5 loads analysis. Other types are ignored, including type 4, which doActivityResult
 * itself posts.
 */
package com.fenbetia.teamobile.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.android.looedu.homework_lib.base.BaseFragment;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.ExampaperAnalyzeContentPojo;
import com.android.looedu.homework_lib.model.ExampaperAnswersheetAnalyzePojo;
import com.android.looedu.homework_lib.model.HomeworkPojo;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;
import com.fenbetia.teamobile.EventType.AssignHomeworkEventType;
import com.fenbetia.teamobile.activity.AssignHomeworkDetail;
import com.fenbetia.teamobile.activity.AssignmentActivity;
import com.fenbetia.teamobile.netService.ResourceCenterService;
import com.fenbetia.teamobile.view.ResourceCenterViewInterface;
import com.yanzhenjie.album.Album;

import java.util.ArrayList;

import rx.Observer;
import rx.Subscriber;

public class ResourceCenterPresenter extends BasePresenter{

    private String TAG = "ResourceCenterPresenter";

    private ResourceCenterViewInterface view;
    private BaseFragment mFragment;
    private FragmentManager mFragmentManager;

    /**
     * doActivityResult handles a result only when its request code equals this value, 100.
     */
    private int OPEN_SELECT_IMAGE = 100;

    public ResourceCenterPresenter(ResourceCenterViewInterface result) {
        view = result;
        init();
    }

    /**
     * Because this runs from the constructor, events are received as soon as the presenter exists;
     * the subscription is registered through addSubscription.
     */
    private void init() {
        addSubscription(RxBus.getInstance().tObservable(AssignHomeworkEventType.class).compose(RxUtil.<AssignHomeworkEventType>rxSchedulerHelper()).subscribe(getAssignEventSubscriber()));
    }

    private Observer<? super AssignHomeworkEventType> getAssignEventSubscriber() {
        return new Subscriber<AssignHomeworkEventType>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getAssignEventSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getAssignEventSubscriber onError -- " + e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(AssignHomeworkEventType eventType) {
                // The type numbers are shared with every poster of AssignHomeworkEventType; only
                // 1, 2 and 5 lead to any action here.
                if (eventType != null) {
                    int type = eventType.getType();
                    HomeworkPojo pojo = eventType.getHomework();
                    switch (type) {
                        case 1: // open homework detail
                            Intent intent = new Intent((Activity) view, AssignHomeworkDetail.class);
                            intent.putExtra("extra_homework_id", pojo.getHomework_id());
                            ((Activity) view).startActivity(intent);
                            break;
                        case 2: // start assigning the homework
                            Logger.i(TAG, "AssignHomework : " + pojo.getHomework_name());
                            // Seven homework fields go into the intent under these keys, so
                            // renaming a key here needs the same change wherever
                            // AssignmentActivity reads it.
                            Intent i = new Intent((Context) view, AssignmentActivity.class);
                            i.putExtra("extra_homework_name", pojo.getHomework_name());
                            i.putExtra("extra_homework_answer_sheet_id", pojo.getAnswersheet_id());
                            i.putExtra("extra_homework_id", pojo.getHomework_id());
                            i.putExtra("extra_homework_kind", pojo.getHomeworkKind());
                            i.putExtra("extra_homework_answer_sheet_flag", pojo.getAnswersheet_flag());
                            i.putExtra("extra_homework_exampaperid", pojo.getExamPaperId());
                            i.putExtra("extra_homework_exampaperid2", pojo.getExamPaperId2());
                            ((Activity) view).startActivity(i);
                            break;
                        case 5: // show homework analysis
                            String homeworkId = pojo.getHomework_id();
                            getHomeworkAnalysis(homeworkId);
                            break;
                        default:
                            break;
                    }
                }
            }
        };
    }

    /**
     * The dialog opens before the request starts; getAnalysisSunscriber closes it on completion or
     * on error.
     */
    private void getHomeworkAnalysis(String id) {
        view.showDialog();
        addSubscription(ResourceCenterService.getInstance().getHomeworkAnalisis(id,
                getAnalysisSunscriber()));
    }

    /**
     * The view gets the total part of the analysis on success, and null both on an error and on a
     * null reply, so showAnalysisDialog must accept null.
     */
    private Subscriber<ExampaperAnalyzeContentPojo> getAnalysisSunscriber() {
        return new Subscriber<ExampaperAnalyzeContentPojo>() {

            @Override
            public void onCompleted() {
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
                view.showAnalysisDialog(null);
            }

            @Override
            public void onNext(ExampaperAnalyzeContentPojo pojo) {
                if (pojo != null) {
                    ExampaperAnswersheetAnalyzePojo totalPojo = pojo.getTotal();
                    view.showAnalysisDialog(totalPojo);
                } else {
                    view.showAnalysisDialog(null);
                }
            }
        };
    }

    /**
     * Calling again with the fragment already current does nothing, because mFragment is checked
     * and then updated first. The manager is fetched on first use from the view as a
     * FragmentActivity. A new fragment is added with its position as its tag, for example position
     * 2 gives the tag "2". A fragment that was added before is only shown and never added again,
     * so the same instance is reused.
     */
    public void switchContent(@IdRes int containerViewId, BaseFragment from, BaseFragment to, int position) {
        if (mFragment != to ) {
            mFragment = to;
            if (mFragmentManager == null) {
                mFragmentManager = ((FragmentActivity) view).getSupportFragmentManager();
            }
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            if (!to.isAdded()) { // 先判断是否被add过
                if (from == null) {
                    transaction.add(containerViewId, to, String.valueOf(position)).show(to).commit();
                } else {
                    transaction.hide(from).add(containerViewId, to, String.valueOf(position)).commit();
                }
            } else {
                transaction.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
        }
    }

    /**
     * Only a RESULT_OK reply to request 100 is handled: the image paths returned by
     * Album.parseResult are posted as a type 4 event with the flag false.
     */
    public void doActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            if (OPEN_SELECT_IMAGE == requestCode) {
                ArrayList<String> list = Album.parseResult(data);
                AssignHomeworkEventType eventPojo = new AssignHomeworkEventType(4, list, false);
                RxBus.getInstance().post(eventPojo);
            }
        }
    }
}
