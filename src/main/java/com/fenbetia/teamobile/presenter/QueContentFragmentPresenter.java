/*
 * Fetches a teacher's explanation for a question and hands its media and teacher name, or a
 * status-filtered list of explanations, to the fragment view. Each public fetch first shows the
 * view's dialog and then adds a network subscription. The matching subscriber closes the dialog on
 * completion or error, and it fills the presenter's lists before passing them to the view. The
 * constructor also listens on the RxBus for answer-media clicks, which open a picture screen for
 * type 1. It also listens for close-audio events, which it forwards to the view to pause playback.
 * The last explanation ID received is kept for getExplanationId.
 */
package com.fenbetia.teamobile.presenter;

import android.content.Intent;
import android.widget.Toast;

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
import com.fenbetia.teamobile.fragment.QuecontentFragment;
import com.fenbetia.teamobile.netService.CorrectedResultService;
import com.fenbetia.teamobile.view.QueContentFragmentViewInterface;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscriber;

/**
 * <pre>
 *     desc   : 加载对应评讲的图片、老师评讲
 * </pre>
 */
public class QueContentFragmentPresenter extends BasePresenter {

    private final String TAG = "QueContentFragmentPresenter";
    private QueContentFragmentViewInterface view;
    /**
     * Reused list for the single explanation's media. It is cleared and refilled on each result,
     * so the view receives the same list instance every time.
     */
    private List<MediaPojo> mMediaPojoList;
    /**
     * Reused list for the status-filtered explanations. It is emptied on every non-null result,
     * even a failed one.
     */
    private List<TeacherExplanationPojo> mExplanationList;
    /**
     * Null until the first explanation result arrives, and set to "" when that result is null.
     */
    private String mExplanationId;

    public QueContentFragmentPresenter(QueContentFragmentViewInterface view) {
        this.view = view;
        this.mMediaPojoList = new ArrayList<>();
        this.mExplanationList = new ArrayList<>();
        // The click observer is wrapped by the scheduler helper before subscribing. Its
        // subscription is handed to the base presenter through addSubscription, like the network
        // requests.
        addSubscription(RxBus.getInstance().tObservable(TeaAnswerEventType.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(getClickSubscriber()));
        // Close-audio events are registered through the base class's registerEvent instead, with a
        // subscriber that pauses the event's adapter.
        registerEvent(CloseAudioEventType.class, closeAudioSubscriber());

    }

    /**
     * 关闭音频
     */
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
                // A null event is ignored; otherwise the event's adapter is passed straight to the
                // view.
                if (closeAudioEventType != null) {
                    AnswerDetailTeaAnswerAdapter adapter = closeAudioEventType.getAdapter();
                    view.pauseAudio(adapter);
                }
            }
        };
    }

    /**
     * 获取题目的老师讲评
     *
     * @param questionId
     * @param type
     * @param studentId
     */
    public void getQuestionExplanation(String questionId, int type, String studentId) {
        // The dialog is shown before the request, and the subscriber's onCompleted or onError
        // dismisses it.
        view.showDialog();
        // The int type is sent as text, so type 2 becomes "2".
        addSubscription(CorrectedResultService.getInstance().
                getQuestionExplanation(questionId, String.valueOf(type), studentId, getExplanationSubscriber()));
    }

    /**
     * 根据状态获取所有讲评
     *
     * @param status
     * @param questionId
     */
    public void getQuestionExplanations(int status, String questionId) {
        view.showDialog();
        // status is converted to text the same way, and the response arrives wrapped in an
        // EditResult for getExplanationsSubscriber.
        addSubscription(CorrectedResultService.getInstance().
                getQuestionExplanationsWidthStatus(String.valueOf(status), questionId, getExplanationsSubscriber()));
    }

    /**
     * 评讲的订阅者
     */
    private Subscriber<TeacherExplanationPojo> getExplanationSubscriber() {
        return new Subscriber<TeacherExplanationPojo>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getExplanationSubscriber onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getExplanationSubscriber onError");
                // On failure the dialog closes and the view shows its no-explanation message. The
                // stored ID and media keep their earlier values.
                view.dismissDialog();
                view.showNoExplanationMsg();
            }

            @Override
            public void onNext(TeacherExplanationPojo teacherExplanationPojo) {

                // Stays empty when the result is null, so the view still receives a name argument.
                String teacherName = "";
                // 记录评讲ID和评讲附件
                if (teacherExplanationPojo != null) {
                    Logger.i(TAG, teacherExplanationPojo.toString());

                    // Overwritten on every non-null result, so getExplanationId reflects the
                    // latest response.
                    mExplanationId = teacherExplanationPojo.getExplanationId();
                    List<MediaPojo> medias = teacherExplanationPojo.getMedias();
                    teacherName = teacherExplanationPojo.getTeacherName();
                    // With no media list, the new explanation is shown with no media.
                    mMediaPojoList.clear();
                    if (medias != null) {
                        mMediaPojoList.addAll(medias);
                    }

                } else {
                    // A null result resets the ID to "" and empties the media, so the view shows
                    // no media.
                    mExplanationId = "";
                    mMediaPojoList.clear();
                }
                // Reached from both branches, so every onNext refreshes the view.
                view.showExplanationList(mMediaPojoList, teacherName);// 评讲显示
            }
        };
    }

    private Subscriber<EditResult<List<TeacherExplanationPojo>>> getExplanationsSubscriber() {
        return new Subscriber<EditResult<List<TeacherExplanationPojo>>>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getExplanationSubscriber onCompleted");
                view.dismissDialog();

            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getExplanationSubscriber onError");
                view.dismissDialog();
                view.showNoExplanationMsg();
            }

            @Override
            public void onNext(EditResult<List<TeacherExplanationPojo>> result) {
                // A null result only shows a generic toast. The stored list and the displayed list
                // stay unchanged.
                if (result != null) {
                    String title = result.getTitle();
                    // Cleared before the title check, so a failed response leaves an empty list.
                    mExplanationList.clear();
                    // Only a title equal to "Success" when case is ignored (so "SUCCESS" also
                    // passes) takes the data. Any other title shows the result text as a short
                    // toast.
                    if("Success".equalsIgnoreCase(title)){
                        List<TeacherExplanationPojo> resultData = result.getResultData();
                        if(resultData != null){
                            mExplanationList.addAll(resultData);
                        }
                    }else{
                        view.showToast(result.getResult(),Toast.LENGTH_SHORT);
                    }
                    // Runs after success and after failure, so on failure the view is refreshed
                    // with an empty list.
                    view.showExplanationList(mExplanationList);// 评讲显示
                } else {
                    view.showToast("获取评讲失败！",Toast.LENGTH_SHORT);
                }
            }
        };
    }


    /**
     * 注册事件订阅者RxBUS，监听评讲图片的点击事件
     *
     */
    private Observer<TeaAnswerEventType> getClickSubscriber() {
        return new Observer<TeaAnswerEventType>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getClickSubscriber --- onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getClickSubscriber --- onError : " + e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(TeaAnswerEventType teaAnswerEventType) {
                Logger.i(TAG, "getClickSubscriber --- onNext");
                if (teaAnswerEventType != null) {
                    int type = teaAnswerEventType.getType();
                    MediaPojo mediaPojo = teaAnswerEventType.getMediaPojo();
                    // Only type 1 opens the picture screen, and other types are ignored. The view
                    // must be a QuecontentFragment, because its context builds and starts the
                    // intent.
                    if (type == 1) {
                        Intent intent = new Intent(((QuecontentFragment) view).context, ShowCorrectResultActivity.class);
                        // The media URL travels under the key "intent_show_picture".
                        intent.putExtra("intent_show_picture", mediaPojo.getUrl());
                        ((QuecontentFragment) view).context.startActivity(intent);
                    }
                }
            }
        };
    }

    /**
     * Returns null before any explanation result and "" after a null one.
     */
    public String getExplanationId() {
        return mExplanationId;
    }
}
