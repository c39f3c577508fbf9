/*
 * Loads notices for the notification wall, opens a single notice and changes its favourite flag. A
 * lazily created shared instance holds an interface built by ServiceBuilder. Each method sends the
 * session token from App.userModel. When the caller passes null or an empty string, it falls back
 * to the signed-in user's id, and for the list also the school id. The detail call turns the
 * server's NotificationDetailPojo into the shared InformationDetails model before the subscriber
 * sees it. Requests run on the IO scheduler, and results arrive on the main thread.
 */
package com.fenbetia.teamobile.netService;

import android.text.TextUtils;

import com.android.looedu.homework_lib.model.InformationAttachment;
import com.android.looedu.homework_lib.model.InformationDetails;
import com.android.looedu.homework_lib.model.NAttachment;
import com.android.looedu.homework_lib.model.NotificationContentForWx;
import com.android.looedu.homework_lib.model.NotificationDetailPojo;
import com.android.looedu.homework_lib.model.NotificationUpdateVo;
import com.android.looedu.homework_lib.model.WxNListResult;
import com.android.looedu.homework_lib.netBase.ServiceBuilder;
import com.fenbetia.teamobile.App;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 通知墙
 */
public class NotificationService {

    private String TAG = "NotificationService";
    private NotificationInterface mNotificationInterface;
    private static NotificationService instance;


    private NotificationService() {
        mNotificationInterface = ServiceBuilder.getInstance().build(NotificationInterface.class);
    }

    public static NotificationService getInstance() {
        if (instance == null) {
            synchronized (NotificationService.class) {
                if (instance == null) {
                    instance = new NotificationService();
                }
            }
        }
        return instance;
    }


    /**
     * Parameter names differ from the query keys: type is sent as publishedMonth, publishUserId as
     * publishedUserId and favoriteFlag as available. startTime and count are passed unchanged.
     */
    public Subscription getNotifications(Subscriber<WxNListResult> subscriber, String startTime, int count, String search,
                                         String type, String publishUserId, String favoriteFlag, String loginUserId, String loginSchoolId) {
        // TextUtils.isEmpty treats null and a zero-length string alike, so either one switches to
        // the signed-in user's id and school.
        String sLoginUserId = TextUtils.isEmpty(loginUserId) ? App.userModel.getUserId() : loginUserId;
        String sLoginSchoolId = TextUtils.isEmpty(loginSchoolId) ? App.userModel.getSchoolId() : loginSchoolId;

        // observeOn is written before subscribeOn here, but subscribeOn still moves the request to
        // the IO pool and the callbacks still arrive on the main thread, just as in the other
        // methods.
        return mNotificationInterface.getNotifications(App.userModel.getToken(), startTime,
                count, search, type, publishUserId, favoriteFlag, sLoginUserId, sLoginSchoolId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * 获取通知详情
     *
     * @param subscriber
     * @param notificationId
     * @param loginUserId
     * @return
     */
    public Subscription getNotificationDetails(Subscriber<InformationDetails> subscriber, String notificationId, String loginUserId) {
        String sLoginUserId = TextUtils.isEmpty(loginUserId) ? App.userModel.getUserId() : loginUserId;

        // The mapping below runs on the IO thread, because it sits upstream of observeOn.
        return mNotificationInterface.getNotificationDetails(App.userModel.getToken(),
                notificationId, sLoginUserId)
                .map(new Func1<NotificationDetailPojo, InformationDetails>() {
                    @Override
                    public InformationDetails call(NotificationDetailPojo notificationDetailPojo) {
                        // Stays null when the response or its notificationContent is null, and the
                        // subscriber's onNext then receives that null.
                        InformationDetails informationDetails = null;
                        if (notificationDetailPojo != null && notificationDetailPojo.getNotificationContent() != null) {
                            NotificationContentForWx notificationContentForWx = notificationDetailPojo.getNotificationContent();
                            informationDetails = new InformationDetails();
                            // The type is fixed at 1 for every notice built here; the remaining
                            // fields are copied one to one from the content.
                            informationDetails.setType(1);
                            informationDetails.setId(notificationContentForWx.getNotificationId());
                            informationDetails.setTitle(notificationContentForWx.getTitle());
                            informationDetails.setCreateUserName(notificationContentForWx.getCreateUserName());
                            informationDetails.setCreateUserId(notificationContentForWx.getCreateUserId());
                            informationDetails.setCreateUserImageUrl(notificationContentForWx.getCreateUserImageUrl());
                            informationDetails.setCreateDate(notificationContentForWx.getCreateDate());
                            informationDetails.setContent(notificationContentForWx.getContent());
                            informationDetails.setImgUrl(notificationContentForWx.getImgUrl());
                            informationDetails.setReadCount(notificationContentForWx.getReadCount());
                            informationDetails.setFavoriteFlag(notificationContentForWx.getFavoriteFlag());
                            informationDetails.setfDateString(notificationContentForWx.getfDateString());
                            List<NAttachment> attachments = notificationContentForWx.getAttachments();
                            // Attachments are converted only when the list is non-empty; otherwise
                            // setAttachments is not called and the model keeps its own default.
                            if (attachments != null && attachments.size() > 0) {
                                List<InformationAttachment> informationAttachments = new ArrayList<>();
                                for (NAttachment nAttachment : attachments) {
                                    InformationAttachment informationAttachment = new InformationAttachment();
                                    informationAttachment.setAttachmentId(nAttachment.getAttachmentId());
                                    String attachmentUrl = nAttachment.getAttachmentUrl();
                                    informationAttachment.setAttachmentUrl(attachmentUrl);
                                    String attachmentName = nAttachment.getAttachmentName();
                                    // A null or empty name falls back to the text after the last
                                    // slash of the URL: "a/files/plan.pdf" gives "plan.pdf". A URL
                                    // with no slash gives the whole URL, because lastIndexOf
                                    // returns -1 and -1 + 1 is 0.
                                    if (TextUtils.isEmpty(attachmentName)) {
                                        attachmentName = attachmentUrl.substring(attachmentUrl.lastIndexOf("/") + 1);
                                    }
                                    informationAttachment.setAttachmentName(attachmentName);
                                    informationAttachments.add(informationAttachment);
                                }
                                informationDetails.setAttachments(informationAttachments);

                            }
                            // Groups come from the outer response, not from the content, and are
                            // set whether or not there were attachments.
                            informationDetails.setGroups(notificationDetailPojo.getGroups());
                        }
                        return informationDetails;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * 通知收藏
     *
     * @param subscriber
     * @param notificationId
     * @param favoriteFlag
     * @param loginUserId
     * @return
     */
    public Subscription collectionNotification(Subscriber<NotificationUpdateVo> subscriber, String notificationId, String favoriteFlag, String loginUserId) {
        // notificationId goes into the URL path of /notification/mupdate/{id}, and favoriteFlag
        // and the resolved user id are posted as form fields. The flag is sent exactly as given,
        // so the caller supplies the value it wants stored.
        String sLoginUserId = TextUtils.isEmpty(loginUserId) ? App.userModel.getUserId() : loginUserId;

        return mNotificationInterface.collectionNotification(App.userModel.getToken(), notificationId, favoriteFlag, sLoginUserId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }


    /**
     * Drops the shared instance so the next getInstance call rebuilds the interface; existing
     * references are unaffected.
     */
    public void setNull() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * Implemented by ServiceBuilder in the constructor; each annotation fixes the HTTP method, the
     * path and the parameter keys that the service methods above rely on.
     */
    public interface NotificationInterface {

        /**
         * 获取通知墙列表
         *
         * @param token
         * @param startTime
         * @param count
         * @param search
         * @return
         */
        @GET("/notification/list")
        Observable<WxNListResult> getNotifications(@Header("token") String token,
                                                   @Query("startTime") String startTime,
                                                   @Query("count") int count,
                                                   @Query("search") String search,
                                                   @Query("publishedMonth") String publishedMonth,
                                                   @Query("publishedUserId") String publishedUserId,
                                                   @Query("available") String available,
                                                   @Query("loginUserId") String loginUserId,
                                                   @Query("schoolId") String loginSchoolId);

        /**
         * 查看指定用户的某条通知详情
         *
         * @param token
         * @param notificationId
         * @param loginUserId
         * @return
         */
        @GET("/notification/detail")
        Observable<NotificationDetailPojo> getNotificationDetails(@Header("token") String token,
                                                                  @Query("notificationId") String notificationId,
                                                                  @Query("userId") String loginUserId);

        /***
         * 收藏某条通知
         *
         * @return
         */
        @FormUrlEncoded
        @POST("/notification/mupdate/{id}")
        Observable<NotificationUpdateVo> collectionNotification(@Header("token") String token,
                                                                @Path("id") String notificationId,
                                                                @Field("favoriteFlag") String favoriteFlag,
                                                                @Field("loginUserId") String loginUserId);

    }
}
