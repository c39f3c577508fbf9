/*
 * Backs a single-video playback screen. It loads one video's details, then issues like, collect
 * and play-count requests for it. The loaded video is kept in mMicroVideo and shared by every
 * action. likeVideo and collectVideo do nothing until a detail response has stored it, and their
 * subscribers flip the stored flags only after the server reports success. The view is told of
 * each change through its update callbacks.
 */
package com.fenbetia.teamobile.presenter;

import android.text.TextUtils;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.MicroVideoPojo;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.netService.MicroVideoService;
import com.fenbetia.teamobile.view.MicroVideoPlayViewInterface;

import rx.Subscriber;

public class MicroVideoPlayPresenter extends BasePresenter {

    private String TAG = "MicroVideoPlayPresenter";

    private MicroVideoPlayViewInterface view;
    /**
     * Null until getVideoDetail's onNext runs; onError leaves the previous value in place.
     */
    private MicroVideoPojo mMicroVideo;

    public MicroVideoPlayPresenter(MicroVideoPlayViewInterface view){
        this.view = view;
    }

    public void getVideoDetail(String microVideoId){
        view.showDialog();
        // The dialog shown here is dismissed by the detail subscriber's onCompleted or onError.
        addSubscription(MicroVideoService.getInstance().getVideoDetail(microVideoId, getVideoDetailSubscriber()));
    }
    private Subscriber<MicroVideoPojo> getVideoDetailSubscriber() {
        return new Subscriber<MicroVideoPojo>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getVideoDetailSubscriber onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getVideoDetailSubscriber onError:" + "MSG-->" + e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
                // The view receives null to mark the failed load.
                view.showVideoDetail(null);
            }

            @Override
            public void onNext(MicroVideoPojo microVideoPojo) {
                mMicroVideo = microVideoPojo;
                view.showVideoDetail(mMicroVideo);
            }
        };
    }

    public void likeVideo(){
        if (mMicroVideo != null) {
            String microVideoId = mMicroVideo.getId();
            // Requests the opposite of the current state, so repeated calls alternate between like
            // and unlike.
            boolean flag = !mMicroVideo.isLiked();
            addSubscription(MicroVideoService.getInstance().likeVideo(flag, microVideoId, getLikeVideoSubscriber()));
        }
    }

    private Subscriber<EditResult> getLikeVideoSubscriber() {
        return new Subscriber<EditResult>() {

            @Override
            public void onCompleted() {
                Logger.i(TAG, "getLikeVideoSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getLikeVideoSubscriber onError--MSG:" + e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(EditResult editResult) {
                if (editResult != null) {
                    if (("SUCCESS").equals(editResult.getTitle().toUpperCase())) {

                        // Works from the stored state instead of the request flag. For example,
                        // not liked with 10 likes becomes liked with 11, and liked with 11 becomes
                        // not liked with 10. The new values go to the view directly.
                        int likeCount = mMicroVideo.getLikeCount();
                        boolean liked = !mMicroVideo.isLiked();
                        if (liked)
                            likeCount += 1;
                        else
                            likeCount -= 1;
                        mMicroVideo.setLiked(liked);
                        mMicroVideo.setLikeCount(likeCount);
                        view.updateLike(liked,likeCount);
                    }
                }
            }
        };
    }

    public void collectVideo() {
        if (mMicroVideo != null) {
            String microVideoId = mMicroVideo.getId();
            // Same toggle pattern as likeVideo, applied to the collected flag; no count is
            // involved.
            boolean flag = !mMicroVideo.isCollected();
            addSubscription(MicroVideoService.getInstance().collectVideo(flag, microVideoId, getCollectVideoSubscriber()));
        }
    }

    private Subscriber<EditResult> getCollectVideoSubscriber() {
        return new Subscriber<EditResult>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getCollectVideoSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getCollectVideoSubscriber onError--MSG:" + e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(EditResult editResult) {
                if (editResult != null) {
                    if (("SUCCESS").equals(editResult.getTitle().toUpperCase())) {
                        boolean isCollected = !mMicroVideo.isCollected();
                        mMicroVideo.setCollected(isCollected);
                        view.updateCollected(isCollected);
                    }
                }
            }
        };
    }

    public void updatePlayCount(String videoId) {
        // A null or empty id sends no request.
        if (!TextUtils.isEmpty(videoId)) {
            addSubscription(MicroVideoService.getInstance().updateVideoPlayCount(videoId, getUpdatePlayCountSubscriber()));
        }
    }

    private Subscriber<EditResult> getUpdatePlayCountSubscriber() {
        return new Subscriber<EditResult>() {
            @Override
            public void onCompleted() {

            }

            // Failures of the play-count update are dropped without logging or any view change.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(EditResult editResult) {
                // A null title compares as "" and so counts as failure. The view receives the
                // stored video, which is null if no detail response has arrived.
                if (editResult != null && "SUCCESS".equals(editResult.getTitle() != null ? editResult.getTitle().toUpperCase() : "")) {
                    view.updatePlayCount(mMicroVideo);
                }
            }
        };
    }

}
