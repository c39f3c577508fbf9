/*
 * Loads a question's teacher explanations through CorrectedResultService and passes the results to
 * its view, while also reacting to RxBus events for media clicks and for closing audio. The
 * constructor subscribes to both event types, so the handlers are active as soon as the presenter
 * exists. Each fetch method shows a dialog first, and its subscriber dismisses the dialog when the
 * request completes or fails. The single-explanation path records the explanation id and its media
 * list, and getExplanationId later reads that id back; the multi-explanation path fills a separate
 * list.
 */
package com.fenbetia.teamobile.presenter;

import android.content.Intent;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.MediaPojo;
import com.android.looedu.homework_lib.model.TeacherExplanationPojo;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;
import com.fenbetia.teamobile.EventType.CloseAudioEventType;
import com.fenbetia.teamobile.EventType.TeaAnswerEventType;
import com.fenbetia.teamobile.activity.ShowCorrectResultActivity;
import com.fenbetia.teamobile.adapter.AnswerDetailTeaAnswerAdapter;
import com.fenbetia.teamobile.fragment.SubjectCorrectContentFragment;
import com.fenbetia.teamobile.netService.CorrectedResultService;
import com.fenbetia.teamobile.view.SubjectCorrectContentFragmentViewInterface;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscriber;
import rx.Subscription;

/**
 * 题目详情Presenter
 */

public class SubjectCorrectContentFragmentPresenter extends BasePresenter{
    private final String TAG = "SubjectCorrectContentFragmentPresenter";

    /**
     * The click handler casts this to SubjectCorrectContentFragment, so type-1 click events work
     * only when the view is that fragment.
     */
    private SubjectCorrectContentFragmentViewInterface view;

    /**
     * Each list instance is kept for the presenter's lifetime. Responses clear and refill it, so
     * the view always receives the same list object.
     */
    private List<MediaPojo> mMediaPojoList;
    private List<TeacherExplanationPojo> mExplanationList;

    /**
     * Stays null until the first single-explanation response arrives. It becomes "" when that
     * response is null.
     */
    private String explanationId;

    public SubjectCorrectContentFragmentPresenter(SubjectCorrectContentFragmentViewInterface view) {
        this.view = view;
        this.mMediaPojoList = new ArrayList<>();
        this.mExplanationList = new ArrayList<>();
        // The click stream is handed to addSubscription, and the close-audio handler goes through
        // registerEvent, so BasePresenter holds both.
        Subscription subscription = RxBus.getInstance().tObservable(TeaAnswerEventType.class)
                .compose(RxUtil.<TeaAnswerEventType>rxSchedulerHelper())
                .subscribe(getClickSubscriber());
        addSubscription(subscription);
        registerEvent(CloseAudioEventType.class,closeAudioSubscriber());
    }

    private Subscriber<CloseAudioEventType> closeAudioSubscriber() {
        return new Subscriber<CloseAudioEventType>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(CloseAudioEventType closeAudioEventType) {
                // The event carries the adapter whose audio should stop, and the view is asked to
                // pause it.
                if(closeAudioEventType!=null){
                    AnswerDetailTeaAnswerAdapter answerDetailTeaAnswerAdapter=closeAudioEventType.getAdapter();
                    view.pauseAudio(answerDetailTeaAnswerAdapter);
                }
            }
        };
    }

    /**
     * answerState is sent as a string, so 2 becomes "2". The response is handled by
     * getExplanationSubscriber.
     */
    public void getQuestionExplanation(String questionId, int answerState, String examAnswerId){
        view.showDialog();
        Subscription subscription = CorrectedResultService.getInstance()
                .getQuestionExplanation(questionId,String.valueOf(answerState),examAnswerId,getExplanationSubscriber());
        addSubscription(subscription);
    }
    /**
     * type is sent as text in the same way. The response is a wrapped list handled by
     * getExplanationsSubscriber.
     */
    public void getQuestionExplanations(int type, String teaWorkAnswerId){
        view.showDialog();
        Subscription subscription = CorrectedResultService.getInstance()
                .getQuestionExplanationsWidthStatus(String.valueOf(type),teaWorkAnswerId, getExplanationsSubscriber());
        addSubscription(subscription);
    }

    private Subscriber<TeacherExplanationPojo> getExplanationSubscriber() {
        return new Subscriber<TeacherExplanationPojo>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG,"getExplanationSubscriber onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG,"getExplanationSubscriber onError");
                view.dismissDialog();
                view.showNoExplanationMsg();
            }

            @Override
            public void onNext(TeacherExplanationPojo teacherExplanationPojo) {

                // The name stays "" only when the response itself is null; otherwise it is
                // whatever the response holds.
                String teacherName = "";
                if(teacherExplanationPojo != null){
                    Logger.i(TAG,teacherExplanationPojo.toString());
                    explanationId = teacherExplanationPojo.getExplanationId();
                    List<MediaPojo> mTeacherMediaList = teacherExplanationPojo.getMedias();
                    teacherName = teacherExplanationPojo.getTeacherName();

                    // Clearing first keeps media from a previous question out of the list. A null
                    // media list leaves it empty rather than failing.
                    mMediaPojoList.clear();
                    if(mTeacherMediaList != null){
                        mMediaPojoList.addAll(mTeacherMediaList);
                    }
                }else{
                    explanationId = "";
                    mMediaPojoList.clear();
                }

                // Runs in every case, so a null response still refreshes the view with an empty
                // list.
                view.showExplanationList(mMediaPojoList,teacherName);
            }
        };
    }

    private Subscriber<EditResult<List<TeacherExplanationPojo>>> getExplanationsSubscriber() {
        return new Subscriber<EditResult<List<TeacherExplanationPojo>>>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG,"getExplanationSubscriber onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG,"getExplanationSubscriber onError");
                view.dismissDialog();
                view.showNoExplanationMsg();
            }

            @Override
            public void onNext(EditResult<List<TeacherExplanationPojo>> editResult) {

                // A title of "Success", in any letter case (for example "SUCCESS"), fills the
                // list. Any other title shows the server's result text as a toast and then
                // displays the emptied list.
                if (editResult!=null){
                    String title=editResult.getTitle();
                    mExplanationList.clear();
                    if ("Success".equalsIgnoreCase(title)){
                        List<TeacherExplanationPojo> list=editResult.getResultData();
                        if (list!=null){
                            mExplanationList.addAll(list);
                        }
                    }else {
                        view.showToast(editResult.getResult(),0);
                    }
                    view.showExplanationList(mExplanationList);
                }else {
                    // A null wrapper only shows the toast. mExplanationList is not cleared in this
                    // case, so the view keeps its previous contents.
                    view.showToast("获取评讲失败！",0);
                }
            }
        };
    }

    /**
     * 图片点击事件
     */
    private Observer<TeaAnswerEventType> getClickSubscriber(){
        return new Observer<TeaAnswerEventType>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG,"getClickSubscriber --- onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG,"getClickSubscriber --- onError : " + e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(TeaAnswerEventType clickEventType) {
                Logger.i(TAG,"getClickSubscriber --- onNext");
                if(clickEventType != null){
                    int type = clickEventType.getType();
                    MediaPojo mediaPojo = clickEventType.getMediaPojo();
                    // Only type 1 is handled; it opens ShowCorrectResultActivity with the media
                    // URL under the "intent_show_picture" extra. Any other type is ignored.
                    switch (type){
                        case 1:
                            Intent intent = new Intent(((SubjectCorrectContentFragment) view).context, ShowCorrectResultActivity.class);
                            intent.putExtra("intent_show_picture", mediaPojo.getUrl());
                            ((SubjectCorrectContentFragment) view).context.startActivity(intent);
                            break;
                    }
                }
            }
        };
    }

    /**
     * Returns the id from the most recent single-explanation response, or null if none has arrived
     * yet.
     */
    public String getExplanationId() {
        return explanationId;
    }
}
