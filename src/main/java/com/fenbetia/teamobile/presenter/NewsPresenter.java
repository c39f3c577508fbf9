/*
 * Loads news lists for three tabs (area, school, class) from the network and keeps the last result
 * for each tab. The constructor calls init, which sets the request time to now and fetches the
 * class tab. A tab click triggers a new request only when the tab actually changes. Replies are
 * filed by the tab that issued them, so a late reply cannot overwrite the list shown for a newer
 * tab.
 */
package com.fenbetia.teamobile.presenter;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.EduInfoListVo;
import com.android.looedu.homework_lib.util.TimeUtil;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.netService.EduInfoService;
import com.fenbetia.teamobile.view.NewsViewInterface;

import java.util.Date;

import rx.Subscriber;
import rx.Subscription;

public class NewsPresenter extends BasePresenter {
    private NewsViewInterface view;

    /**
     * Tab type codes sent with each request and compared in onNext; any other string is still
     * requested but its result is not cached.
     */
    public final static String AREA_TYPE="01";
    public final static String SCHOOL_TYPE="02";
    public final static String CLASS_TYPE="03";

    /**
     * Set once in init and not advanced afterwards, so every request uses the same time.
     */
    private String lastTime;
    /**
     * Number of items requested per call.
     */
    private int countSize=10;
    private String currentEduInfoType=CLASS_TYPE;//01全区,02校园,03班级
    private EduInfoListVo areaData,schoolData,classData;

    public NewsPresenter(NewsViewInterface view) {
        this.view = view;
        init();
    }

    /**
     * Clicking the current tab does nothing; switching tabs always refetches, even when that tab's
     * data is cached.
     */
    public void tabClick(String type) {
        if (!currentEduInfoType.equals(type)){
            currentEduInfoType=type;
            getData();
        }
    }

    public void init(){
        lastTime = TimeUtil.formatForRequest(new Date());
        getData();
    }

    private void getData(){
        view.showDialog();
        // The subscription is registered with the base presenter through addSubscription.
        Subscription subscription= EduInfoService.getInstance().getEduInfoByType(lastTime,countSize,currentEduInfoType, App.userModel.getUserId() ,App.userModel.getSchoolId(),getEduInfoSubscriber());
        addSubscription(subscription);
    }

    private Subscriber<EduInfoListVo> getEduInfoSubscriber(){
        // Captures the tab when the request is made, since currentEduInfoType may change before
        // the reply arrives.
        final String requestType = currentEduInfoType;
        return new Subscriber<EduInfoListVo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // An error dismisses the dialog whichever tab issued the request.
                view.dismissDialog();
                e.printStackTrace();
            }

            @Override
            public void onNext(EduInfoListVo eduInfoListVo) {
                // The result is filed under the tab that was current when it was requested,
                // and is shown only if that tab is still the current one.
                if (requestType.equals(AREA_TYPE)){
                    areaData=eduInfoListVo;
                }else if (requestType.equals(SCHOOL_TYPE)){
                    schoolData=eduInfoListVo;
                }else if (requestType.equals(CLASS_TYPE)){
                    classData=eduInfoListVo;
                }
                if (requestType.equals(currentEduInfoType)){
                    view.dismissDialog();
                    view.updateView(eduInfoListVo);
                }
            }
        };
    }
}
