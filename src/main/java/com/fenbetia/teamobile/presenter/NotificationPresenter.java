/*
 * Drives the notification list screen: it loads notifications, searches them by title, and handles
 * clicks on list items through the RxBus. Each NotificationEventType event stores the clicked
 * position and list in fields. The event then either opens the detail screen or sends a collection
 * toggle. When the server confirms the toggle, the collection subscriber flips the flag of the
 * stored item and re-renders the stored list. The view is cast to Activity to start screens and
 * show toasts.
 */
package com.fenbetia.teamobile.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.NotificationContentForWx;
import com.android.looedu.homework_lib.model.NotificationUpdateVo;
import com.android.looedu.homework_lib.model.WxNListResult;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;
import com.fenbetia.teamobile.EventType.NotificationEventType;
import com.fenbetia.teamobile.activity.NotificationDetailsActivity;
import com.fenbetia.teamobile.netService.NotificationService;
import com.fenbetia.teamobile.utils.DateUtils;
import com.fenbetia.teamobile.view.NotificationViewInterface;

import java.text.SimpleDateFormat;
import java.util.List;

import rx.Subscriber;

/**
 * 通知列表Presenter
 */

public class NotificationPresenter extends BasePresenter {
    private String TAG="NotificationPresenter";
    private NotificationViewInterface view;
    /**
     * The list and position are written by each bus event and read later by the collection
     * response. The response therefore changes whichever item the most recent event named.
     */
    private List<NotificationContentForWx> notificationList;
    private int position;

    public NotificationPresenter(NotificationViewInterface view) {
        this.view = view;
        // Subscribing in the constructor means click events are handled as soon as the presenter
        // exists. addSubscription keeps the subscription so BasePresenter can manage it.
        init();
    }

    private void init() {
        addSubscription(RxBus.getInstance().tObservable(NotificationEventType.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(getSubscriber()));
    }

    /**
     * 获取通知列表
     */
    public void getNotifications() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String format = sdf.format(DateUtils.getTimesMonthmorning());
        // This overload and the search overload send the same request. They differ only in the
        // title argument and the formatted time string.
        addSubscription(NotificationService.getInstance().getNotifications(getNotificationSubscriber(), null, Integer.MAX_VALUE, null, format, null, "1", null, null));
    }
    /**
     * 搜索。获取通知列表
     */
    public void getNotifications(String title) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String format = sdf.format(DateUtils.getLastMonthMoring(-6));//查询最近6个月
        addSubscription(NotificationService.getInstance().getNotifications(getNotificationSubscriber(), null, Integer.MAX_VALUE, title, format, null, "1", null, null));
    }

    /**
     * 根据id收藏通知
     *
     * @param id           信息id
     * @param isCollection 是否收藏
     */
    public void collectionNotification(String id, String isCollection) {
        if ("0".equals(isCollection)) {
            isCollection = "1";
        } else {
            isCollection = "0";
        }
        addSubscription(NotificationService.getInstance().collectionNotification(getCollectionSubscription(), id, isCollection, null));
    }


    /**
     * 获取通知列表的subscriber
     *
     * @return
     */
    private Subscriber<WxNListResult> getNotificationSubscriber() {
        return new Subscriber<WxNListResult>() {
            @Override
            public void onStart() {
                // Calls super.onStart() before showing the loading dialog.
                super.onStart();
                Logger.i(TAG, "getNotifications onStart");
                view.showDialog();
            }

            @Override
            public void onCompleted() {
                Logger.i(TAG, "getNotifications onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG, "getNotifications onError---ErrorMsg:" + e.getStackTrace());
                view.dismissDialog();
                // A failure and an empty result both reach the view as null, so the view must
                // treat null as "no notifications".
                view.updateNotificationList(null);
            }

            @Override
            public void onNext(WxNListResult result) {
                // A null result, a null inner list and an empty inner list all take the else
                // branch.
                if (result != null && result.getNotificationContentForWxList() != null && result.getNotificationContentForWxList().size() > 0) {
                    Logger.i(TAG, "getNotifications onNext---count:" + result.getNotificationContentForWxList().size());
                    view.updateNotificationList(result.getNotificationContentForWxList());
                } else {
                    view.updateNotificationList(null);
                }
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
                    // Only an OK response changes the local data. On success the list is redrawn
                    // in full rather than as a single row.
                    if ("OK".equals(notificationUpdateVo.getMessage().getValue().toUpperCase())) {
                        //保存改变数据
                        NotificationContentForWx forWx = notificationList.get(position);
                        forWx.setFavoriteFlag(forWx.getFavoriteFlag() == 0 ? 1 : 0);
                        view.updateNotificationList(notificationList);
                    }
                }
            }
        };
    }

    private Subscriber<NotificationEventType> getSubscriber() {
        return new Subscriber<NotificationEventType>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "NotificationEventType onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG, "NotificationEventType onError");
            }

            @Override
            public void onNext(NotificationEventType eventType) {
                if (eventType != null) {
                    int type = eventType.getType();
                    // These fields are overwritten before the switch runs, whatever the event
                    // type.
                    position = eventType.getPosition();
                    NotificationContentForWx notification = eventType.getNotification();
                    notificationList = eventType.getNotyficationList();
                    switch (type) {
                        // Type 1 opens the detail screen with information type 1, so that screen
                        // fetches and collects through the notification service.
                        case 1:
                            //点击条目，打开通知详情
                            if (notification != null) {
                                String id = notification.getNotificationId();
                                // An item with a null or empty id shows an error toast instead of
                                // opening a screen.
                                if (!TextUtils.isEmpty(id)) {
                                    Intent intent = new Intent((Activity) view, NotificationDetailsActivity.class);
                                    intent.putExtra("extra_information_type", 1);
                                    intent.putExtra("extra_notification_id", id);
                                    ((Activity) view).startActivity(intent);
                                } else {
                                    Toast.makeText((Activity) view, "获取通知详情失败！", Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;
                        // Type 2 sends the item's current flag, and collectionNotification inverts
                        // it into the requested state. Types other than 1 and 2 only update the
                        // stored fields.
                        case 2:
                            //点击收藏
                            String id = notification.getNotificationId();
                            int favoriteFlag = notification.getFavoriteFlag();
                            collectionNotification(id, String.valueOf(favoriteFlag));
                            break;
                    }
                }
            }
        };
    }

    public void search() {
        String searchStr = view.getSearchStr();
        // Only a null string skips the search. An empty string still runs a search with an empty
        // title.
        if (searchStr!=null){
            getNotifications(searchStr);
        }
    }
}
