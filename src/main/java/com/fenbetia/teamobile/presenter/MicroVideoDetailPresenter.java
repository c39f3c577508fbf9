/*
 * Loads a list of micro videos for a detail screen and lets the user like one of them.
 * getBestMicroVideoList picks a sort argument from the requested type, keeps the received list in
 * mMoldVideos and hands it to the view. likeVideo sends the like request, and its subscriber
 * updates the entry at mPostion in that same list. So setpostion must be called with the index of
 * the video being liked, after the list has loaded and before the like response arrives. Errors
 * from either request are only logged.
 */
package com.fenbetia.teamobile.presenter;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.MicroVideoBestPojo;
import com.android.looedu.homework_lib.model.MicroVideoPojo;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.netService.MicroVideoDetailService;
import com.fenbetia.teamobile.view.MicroVideoDetailViewInterface;

import java.util.List;

import rx.Subscriber;

public class MicroVideoDetailPresenter extends BasePresenter {

    private String TAG = "MicroVideoDetailPresenter";

    private MicroVideoDetailViewInterface view;
    private List<MicroVideoPojo> mMoldVideos;
    private MicroVideoBestPojo mMicroVideoBestPojo;
    /**
     * Index into mMoldVideos of the video whose like state the like response updates; it is set
     * only through setpostion.
     */
    private int mPostion;
    /**
     * These origin values are instance fields, not static, and are compared against fromPosition.
     * Any other origin value issues no request.
     */
    public int ARE_TYPR = 0;
    public int SCHOOL_TYPR = 1;
    public static final int POPULAR=3;
    public static final int NEWEST =4;
    public static final int RECOMMEND=5;


    public MicroVideoDetailPresenter(MicroVideoDetailViewInterface view){
        this.view = view;
    }

    public void getBestMicroVideoList(int fromPosition,int choseType){
        if (fromPosition == ARE_TYPR)
        {
            // The type becomes the third argument: POPULAR sends "0", NEWEST "1" and RECOMMEND
            // "2". The first argument is "0" in every case, and an unlisted type sends nothing.
            switch (choseType){
                case POPULAR:
                    addSubscription(MicroVideoDetailService.getInstance().getBestMicroVideoList("0",getBestVideoSubscribermold(),"0"));
                    break;
                case NEWEST:
                    addSubscription(MicroVideoDetailService.getInstance().getBestMicroVideoList("0",getBestVideoSubscribermold(),"1"));
                    break;
                case RECOMMEND:
                    addSubscription(MicroVideoDetailService.getInstance().getBestMicroVideoList("0",getBestVideoSubscribermold(),"2"));
                    break;
            }
        }
        else if (fromPosition == SCHOOL_TYPR)
        {
            switch(choseType){
                case POPULAR:
                    addSubscription(MicroVideoDetailService.getInstance().getBestMicroVideoList("0",getBestVideoSubscribermold(),"0"));
                    break;
                case NEWEST:
                    addSubscription(MicroVideoDetailService.getInstance().getBestMicroVideoList("0",getBestVideoSubscribermold(),"1"));
                    break;
                case RECOMMEND:
                    addSubscription(MicroVideoDetailService.getInstance().getBestMicroVideoList("0",getBestVideoSubscribermold(),"2"));
                    break;
            }
        }
    }
    private Subscriber<List<MicroVideoPojo>> getBestVideoSubscribermold() {
        return new Subscriber<List<MicroVideoPojo>>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getBestVideoSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getBestVideoSubscriber onError---msg:" + e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(List<MicroVideoPojo> microVideoBestPojo) {
                // A null list leaves the previous list and the view's contents unchanged.
                if (microVideoBestPojo != null) {
                    mMoldVideos = microVideoBestPojo;
                    view.showModlVideo(mMoldVideos);
                }
            }
        };
    }
    public void likeVideo(boolean like,String videoId){
        addSubscription(MicroVideoDetailService.getInstance().likeVideo(like, videoId, getLikeVideoSubscriber()));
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
                    // On a success title (any case), the stored entry's state is flipped rather
                    // than set from the like argument passed in. For example, not liked with 5
                    // likes becomes liked with 6, and liked with 6 becomes not liked with 5.
                    if (("SUCCESS").equals(editResult.getTitle().toUpperCase())) {
                        MicroVideoPojo microVideo = mMoldVideos.get(mPostion);
                        int likeCount = microVideo.getLikeCount();
                        boolean liked = !microVideo.isLiked();
                        if (liked)
                            likeCount += 1;
                        else
                            likeCount -= 1;
                        microVideo.setLiked(liked);
                        microVideo.setLikeCount(likeCount);
                        view.updateLike();
                    }
                }
            }
        };
    }

    public void setpostion(int position)
    {
        this.mPostion=position;
    }

}
