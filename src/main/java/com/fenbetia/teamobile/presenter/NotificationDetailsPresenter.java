/*
 * Shows one detail item, either a notification or an education article, and toggles whether it is
 * collected. Both detail fetches share one subscriber, which stores the loaded item in
 * mInformationDetails and hands it to the view. Collection requests read that stored item and flip
 * its favoriteFlag when they succeed, so details must load before a collection call has any
 * effect. The caller sets informationType first to pick which service the no-argument
 * collectionNotification() uses. The view is cast to Activity for toasts, so it must be an
 * Activity.
 */
package com.fenbetia.teamobile.presenter;

import android.app.Activity;
import android.widget.Toast;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.InformationDetails;
import com.android.looedu.homework_lib.model.NotificationUpdateVo;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.netService.EduInfoService;
import com.fenbetia.teamobile.netService.NotificationService;
import com.fenbetia.teamobile.view.NotificationDetailsViewInterface;

import rx.Subscriber;

public class NotificationDetailsPresenter extends BasePresenter {
    private String TAG="NotificationDetailsPresenter";
    private NotificationDetailsViewInterface view;
    private InformationDetails mInformationDetails;
    /**
     * Chooses the collection target in collectionNotification(): 1 means a notification and 2
     * means an education article. Any other value, including the default 0, makes that call do
     * nothing.
     */
    private int informationType;

    public NotificationDetailsPresenter(NotificationDetailsViewInterface view) {
        this.view = view;
    }

    /**
     * 根据id获取通知详情
     *
     * @param id
     */
    public void getNotificationDetails(String id) {
        addSubscription(NotificationService.getInstance().getNotificationDetails(getDetailSubscriber(), id, null));
    }

    /**
     * 根据id获取教育资讯详情
     *
     * @param id
     */
    public void getEduInfoDetail(String id) {
        addSubscription(EduInfoService.getInstance().getEduInfoDetail(id, getDetailSubscriber()));
    }

    /**
     * 根据id收藏通知
     *
     * @param id           信息id
     * @param isCollection 是否收藏
     */
    public void collectionNotification(String id, String isCollection) {
        // The argument is the current state and the request carries the desired one. "0" becomes
        // "1", and any other value, null included, becomes "0". For example, favoriteFlag 0 sends
        // "1".
        if ("0".equals(isCollection)) {
            isCollection = "1";
        } else {
            isCollection = "0";
        }
        addSubscription(NotificationService.getInstance().collectionNotification(getCollectionSubscription(), id, isCollection, null));
    }

    /**
     * 收藏教育资讯
     * @param id
     * @param isCollection
     */
    public void collectEduInfo(String id, String isCollection) {
        if ("0".equals(isCollection)) {
            isCollection = "1";
        } else {
            isCollection = "0";
        }
        // Errors are ignored here. onNext flips the cached flag without reading the response and
        // then refreshes the collection indicator.
        addSubscription(EduInfoService.getInstance().collect(id, isCollection, new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                if (mInformationDetails != null) {
                    mInformationDetails.setFavoriteFlag(mInformationDetails.getFavoriteFlag() == 0 ? 1 : 0);
                }
                view.showIsCollection();
            }
        }));
    }

    /**
     * 获取详情Subscriber
     *
     * @return
     */
    private Subscriber<InformationDetails> getDetailSubscriber() {
        // A new subscriber is built for each request. onStart shows the loading dialog, and both
        // the completed and error paths dismiss it.
        return new Subscriber<InformationDetails>() {
            @Override
            public void onStart() {
                Logger.i(TAG, "getDetailSubscriber onStart");
                view.showDialog();
            }

            @Override
            public void onCompleted() {
                Logger.i(TAG, "getDetailSubscriber onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG, "getDetailSubscriber onError---ErrorMsg:" + e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
                // A failed load shows a toast and closes the screen instead of leaving an empty
                // detail page.
                Toast.makeText((Activity) view, "获取详情失败，请检查你的网络或稍后再试！", Toast.LENGTH_SHORT).show();
                view.finishActivity();
            }

            @Override
            public void onNext(InformationDetails informationDetails) {
                // Caches the item so isCollection() and the collection methods can read its id and
                // flag.
                mInformationDetails = informationDetails;
                view.showInformationDetails(informationDetails);
            }
        };
    }

    /**
     * 获取收藏操作Subscriber
     *
     * @return
     */
    private Subscriber<NotificationUpdateVo> getCollectionSubscription() {
        return new Subscriber<NotificationUpdateVo>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getCollectionSubscription onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG, "getCollectionSubscription onError---ErrorMsg:" + e.getStackTrace());
                e.printStackTrace();
                Toast.makeText((Activity) view, "收藏失败，请稍后再试！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(NotificationUpdateVo notificationUpdateVo) {
                if (notificationUpdateVo != null) {
                    Logger.i(TAG, notificationUpdateVo.getMessage().toString());
                    // The message value is upper-cased before the compare, so "ok" also counts as
                    // success. The indicator is refreshed even when the value is not OK, but the
                    // flag then keeps its old value.
                    if ("OK".equals(notificationUpdateVo.getMessage().getValue().toUpperCase())) {
                        //保存改变数据
                        mInformationDetails.setFavoriteFlag(mInformationDetails.getFavoriteFlag() == 0 ? 1 : 0);
                    }
                    view.showIsCollection();
                } else {
                    Toast.makeText((Activity) view, "收藏失败，请稍后再试！", Toast.LENGTH_SHORT).show();
                }

            }
        };
    }

    /**
     * Has no effect until details have loaded, because mInformationDetails is null before then.
     */
    public void collectionNotification() {
        int informationType = getInformationType();
        if (informationType == 1) {
            //收藏通知
            if (mInformationDetails != null) {
                // Turns the int flag into a string. A flag of 1 becomes "1", which the
                // two-argument overload turns into a request of "0".
                collectionNotification(mInformationDetails.getId(), mInformationDetails.getFavoriteFlag() + "");
            }
        } else if (informationType == 2) {
            //收藏资讯
            if (mInformationDetails != null) {
                collectEduInfo(mInformationDetails.getId(), mInformationDetails.getFavoriteFlag() + "");
            }
        }
    }

    public boolean isCollection() {
        if (mInformationDetails != null) {
            // Any nonzero flag counts as collected, and nothing loaded counts as not collected.
            return mInformationDetails.getFavoriteFlag()!= 0;
        } else {
            return false;
        }
    }

    public int getInformationType() {
        return informationType;
    }

    public void setInformationType(int informationType) {
        this.informationType = informationType;
    }
}
