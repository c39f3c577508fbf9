/*
 * Drives a micro-video screen in two scopes, area (ARE_TYPR, 0) and school (SCHOOL_TYPR, 1). From
 * construction it listens for MicorVideoEventType events on the RxBus: type 1 opens the player and
 * type 2 toggles a like. getBestMicroVideoList loads one scope, and its subscriber caches the
 * reply and its popular, newest and recommended lists for that scope, pushing each non-empty list
 * to the view. The public getters read those caches by the same scope code. A like request sends
 * the flipped state, and only a SUCCESS reply changes the cached item and redraws the matching
 * section. The view is cast to Activity, and to MicroVideoActivity for like replies, so it has to
 * be one.
 */
package com.fenbetia.teamobile.presenter;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.MicroVideoBestPojo;
import com.android.looedu.homework_lib.model.MicroVideoPojo;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;
import com.fenbetia.teamobile.EventType.MicorVideoEventType;
import com.fenbetia.teamobile.activity.MicroVideoActivity;
import com.fenbetia.teamobile.activity.MicroVideoPlayActivity;
import com.fenbetia.teamobile.netService.MicroVideoService;
import com.fenbetia.teamobile.view.MicroVideoViewInterface;

import java.util.List;

import rx.Subscriber;

public class MicroVideoPresenter extends BasePresenter {

    private String TAG = "MicroVideoPresenter";
    /**
     * Each like reply handler copies these three fields when its request starts, so a second like
     * event before the first reply does not change which item the first reply updates.
     */
    private int likePos;
    private List<MicroVideoPojo> likeVideoList;
    private int likeVideoType;
    private MicroVideoViewInterface view;
    /**
     * Holds the last non-null best-video reply for each scope. A null reply resets it, and so does
     * a failed load.
     */
    private MicroVideoBestPojo mPublicMicroVideoBestPojo;
    private MicroVideoBestPojo mSchoolMicroVideoBestPojo;
    /**
     * These six lists are taken from the best-video replies. A list is replaced only when the new
     * one is non-empty, so an empty section keeps the previous list, while a null reply clears all
     * three lists of its scope.
     */
    private List<MicroVideoPojo> publicNewestVideos;
    private List<MicroVideoPojo> publicPopularVideos;
    private List<MicroVideoPojo> publicRecommendVideos;
    private List<MicroVideoPojo> schoolNewestVideos;
    private List<MicroVideoPojo> schoolPopularVideos;
    private List<MicroVideoPojo> schoolRecommendVideos;
    /**
     * Scope codes used by every method that takes a type. Any other value makes
     * getBestMicroVideoList do nothing and makes the getters return null.
     */
    public int ARE_TYPR = 0;
    public int SCHOOL_TYPR = 1;

    /**
     * The bus subscription starts here, so events are handled from construction on. The
     * subscription is handed to BasePresenter through addSubscription.
     */
    public MicroVideoPresenter(MicroVideoViewInterface view) {
        this.view = view;
        init();
    }

    private void init() {

        // RxUtil's scheduler setup is applied before the handler runs, and the handler touches the
        // view and starts activities.
        addSubscription(RxBus.getInstance().tObservable(MicorVideoEventType.class).compose(RxUtil.rxSchedulerHelper()).subscribe(getVideoClickSubscriber()));
    }

    private Subscriber<MicorVideoEventType> getVideoClickSubscriber() {

        return new Subscriber<MicorVideoEventType>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getVideoClickSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getVideoClickSubscriber onError" + "--MSG:" + e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(MicorVideoEventType eventType) {

                // Null events are ignored, and so are types other than 1 and 2.
                if (eventType != null) {
                    int type = eventType.getType();
                    switch (type) {


                        case 1:

                            MicroVideoPojo video = eventType.getMicroVideo();
                            Intent videoPlayIntent = new Intent((Activity) view, MicroVideoPlayActivity.class);
                            // Only the video id is passed, under the key "extra_video_id".
                            videoPlayIntent.putExtra("extra_video_id", video.getId());
                            ((Activity) view).startActivity(videoPlayIntent);

                            break;

                        case 2:
                            // These fields must be set before likeVideo runs. Inside it,
                            // getLikeVideoSubscriber reads them to decide which item the reply
                            // will update.
                            likeVideoList = eventType.getMicroVideoList();
                            likePos = eventType.getPosition();
                            likeVideoType = eventType.getVideoType();//0，最新视频，1推荐视频

                            // The event's position must be a valid index into the event's list.
                            MicroVideoPojo videoLike = likeVideoList.get(likePos);
                            likeVideo(videoLike);
                            break;
                    }
                }
            }
        };
    }

    /**
     * The dialog is shown here and dismissed by the subscriber on completion or on error.
     */
    public void getBestMicroVideoList(int type) {
        if (type == ARE_TYPR) {
            view.showDialog();
            // The scope is sent to the service as the string "area", or as "school" in the other
            // branch.
            addSubscription(MicroVideoService.getInstance().getBestMicroVideoList("area", getPublicBestVideoSubscriber()));
        } else if (type == SCHOOL_TYPR) {
            view.showDialog();
            addSubscription(MicroVideoService.getInstance().getBestMicroVideoList("school", getSchoolBestVideoSubscriber()));
        }

    }

    private Subscriber<MicroVideoBestPojo> getPublicBestVideoSubscriber() {

        return new Subscriber<MicroVideoBestPojo>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getBestVideoSubscriber onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getBestVideoSubscriber onError" + "---msg:" + e.getStackTrace());
                e.printStackTrace();
                mPublicMicroVideoBestPojo = null;
                publicPopularVideos = null;
                publicNewestVideos = null;
                publicRecommendVideos = null;
                view.dismissDialog();
            }

            @Override
            public void onNext(MicroVideoBestPojo bestVideos) {

                if (bestVideos != null) {
                    mPublicMicroVideoBestPojo = bestVideos;
                    List<MicroVideoPojo> popularMicroVideos = bestVideos.getPopularMicroVideos();
                    // For example, a reply with 4 popular videos replaces the cache, redraws the
                    // popular section and then calls changeIndicater with 0 and the area code. An
                    // empty popular list skips all three steps.
                    if (popularMicroVideos != null && popularMicroVideos.size() > 0) {
                        publicPopularVideos = popularMicroVideos;
                        view.updatePopularVideo(publicPopularVideos);
                        view.changeIndicater(0, ARE_TYPR);
                    }
                    List<MicroVideoPojo> newestMicroVideos = bestVideos.getNewestMicroVideos();
                    if (newestMicroVideos != null && newestMicroVideos.size() > 0) {
                        publicNewestVideos = newestMicroVideos;
                        view.updateNewestVideo(publicNewestVideos);
                    }
                    List<MicroVideoPojo> recommendedMicroVideos = bestVideos.getRecommendedMicroVideos();
                    if (recommendedMicroVideos != null && recommendedMicroVideos.size() > 0) {
                        publicRecommendVideos = recommendedMicroVideos;
                        view.updateRecommendVideo(publicRecommendVideos);
                    }

                } else {
                    // A null reply clears the reply and all three area lists, but it does not
                    // redraw the view.
                    mPublicMicroVideoBestPojo = null;
                    publicPopularVideos = null;
                    publicNewestVideos = null;
                    publicRecommendVideos = null;
                }
            }
        };
    }

    /**
     * Mirrors the area subscriber but writes the school caches and passes SCHOOL_TYPR to
     * changeIndicater.
     */
    private Subscriber<MicroVideoBestPojo> getSchoolBestVideoSubscriber() {
        return new Subscriber<MicroVideoBestPojo>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getBestVideoSubscriber onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getBestVideoSubscriber onError" + "---msg:" + e.getStackTrace());
                e.printStackTrace();
                // Unlike the area handler, only the school reply is cleared here; the three school
                // lists keep their last values.
                mSchoolMicroVideoBestPojo = null;
                view.dismissDialog();
            }

            @Override
            public void onNext(MicroVideoBestPojo bestVideos) {

                if (bestVideos != null) {
                    mSchoolMicroVideoBestPojo = bestVideos;
                    List<MicroVideoPojo> popularMicroVideos = bestVideos.getPopularMicroVideos();
                    if (popularMicroVideos != null && popularMicroVideos.size() > 0) {
                        schoolPopularVideos = popularMicroVideos;
                        view.updatePopularVideo(schoolPopularVideos);
                        view.changeIndicater(0, SCHOOL_TYPR);
                    }
                    List<MicroVideoPojo> newestMicroVideos = bestVideos.getNewestMicroVideos();
                    if (newestMicroVideos != null && newestMicroVideos.size() > 0) {
                        schoolNewestVideos = newestMicroVideos;
                        view.updateNewestVideo(schoolNewestVideos);
                    }
                    List<MicroVideoPojo> recommendedMicroVideos = bestVideos.getRecommendedMicroVideos();
                    if (recommendedMicroVideos != null && recommendedMicroVideos.size() > 0) {
                        schoolRecommendVideos = recommendedMicroVideos;
                        view.updateRecommendVideo(schoolRecommendVideos);
                    }

                } else {
                    mSchoolMicroVideoBestPojo = null;
                    schoolPopularVideos = null;
                    schoolNewestVideos = null;
                    schoolRecommendVideos = null;
                }
            }
        };
    }

    /**
     * Returns null when the scope code is unknown, the list is null, or the position is not below
     * the list size. For example, with 3 cached videos, position 3 gives null.
     */
    public MicroVideoPojo getPopularVideo(int position, int type) {

        if (type == ARE_TYPR) {
            if (publicPopularVideos != null && publicPopularVideos.size() > position) {
                return publicPopularVideos.get(position);
            }
        } else if (type == SCHOOL_TYPR) {
            if (schoolPopularVideos != null && schoolPopularVideos.size() > position) {
                return schoolPopularVideos.get(position);
            }
        }
        return null;
    }

    /**
     * The getters return the cached references themselves, which are null before a load and after
     * a null reply.
     */
    public MicroVideoBestPojo getMicroVideoBestPojo(int type) {
        if (type == ARE_TYPR) {
            return mPublicMicroVideoBestPojo;
        } else if (type == SCHOOL_TYPR) {
            return mSchoolMicroVideoBestPojo;
        }
        return null;
    }

    public List<MicroVideoPojo> getPopularVideoList(int type) {
        if (type == ARE_TYPR) {
            return publicPopularVideos;
        } else if (type == SCHOOL_TYPR) {
            return schoolPopularVideos;
        }
        return null;
    }

    public List<MicroVideoPojo> getNewestVideoList(int type) {
        if (type == ARE_TYPR) {
            return publicNewestVideos;
        } else if (type == SCHOOL_TYPR) {
            return schoolNewestVideos;
        }
        return null;
    }

    public List<MicroVideoPojo> getRecommendVideoList(int type) {
        if(type == ARE_TYPR){
            return publicRecommendVideos;
        }else if(type == SCHOOL_TYPR){
            return schoolRecommendVideos;
        }
        return null;
    }

    /**
     * Null is ignored. Otherwise the request carries the opposite of the current liked state
     * (liked true sends false), and nothing changes locally until the reply arrives.
     */
    public void likeVideo(MicroVideoPojo videoLike) {
        if (videoLike != null) {
            String id = videoLike.getId();
            boolean newLiked = !videoLike.isLiked();
            addSubscription(MicroVideoService.getInstance().likeVideo(newLiked, id, getLikeVideoSubscriber()));
        }
    }


    private Subscriber<EditResult> getLikeVideoSubscriber() {

        return new Subscriber<EditResult>() {
            private final MicroVideoPojo video = likeVideoList != null ? likeVideoList.get(likePos) : null;
            // This repeats the flip that likeVideo sent when the like came from a type 2 event,
            // because both read the same item.
            private final boolean sentLiked = video != null && !video.isLiked();
            private final int videoType = likeVideoType;

            @Override
            public void onCompleted() {
                Logger.i(TAG, "getLikeVideoSubscriber onCompleted");

            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getLikeVideoSubscriber onError" + "--MSG:" + e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(EditResult likeResult) {

                if (likeResult != null) {
                    // The title is upper-cased, so "success" in any case counts as success. Any
                    // other title shows a toast, and a null reply is ignored.
                    if ("SUCCESS".equals(likeResult.getTitle().toUpperCase())) {
                        // The local change happens only after the server reports success, and it
                        // applies the state that was sent. For example, liked false with 5
                        // likes becomes liked true with 6.
                        int likecount = video.getLikeCount();
                        boolean liked = video.isLiked();
                        boolean newlike = sentLiked;
                        // The count moves only when the stored state differs from the sent one.
                        // For example, if sent false meets stored false, the count stays the same.
                        if (newlike && !liked) {
                            likecount = likecount + 1;
                        } else if (!newlike && liked) {
                            likecount = likecount - 1;
                        }
                        video.setLiked(newlike);
                        video.setLikeCount(likecount);

                        // The section to redraw is chosen from the saved video type (0 newest, 1
                        // recommended) and the activity's current scope. Any other video type
                        // redraws nothing.
                        int currentType = ((MicroVideoActivity) view).getCurrentType();
                        if (videoType == 0) {
                            if (currentType == ARE_TYPR) {
                                view.updateNewestVideo(publicNewestVideos);
                            } else if (currentType == SCHOOL_TYPR) {
                                view.updateNewestVideo(schoolNewestVideos);
                            }
                        } else if (videoType == 1) {
                            if (currentType == ARE_TYPR) {
                                view.updateRecommendVideo(publicRecommendVideos);
                            } else if (currentType == SCHOOL_TYPR) {
                                view.updateRecommendVideo(schoolRecommendVideos);
                            }
                        }

                    } else {
                        // The failure toast uses the view as its Activity context.
                        Toast.makeText((Activity) view, "点赞失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        };
    }
}
