/*
 * Finds schools by keyword and province and shows the results in the view. It also stores the
 * chosen school's server address for the app. Search results and bus events share one subscriber:
 * each ClearEditEventType posted on RxBus is mapped to an empty list, which clears the view the
 * same way a search with no results would. saveSelectSchool builds a base URL from the school's ip
 * and port and hands it to App.resetServiceInstance.
 */
package com.fenbetia.teamobile.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.EventType.ClearEditEventType;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.SchoolModel;
import com.fenbetia.teamobile.netService.SchoolSearchService;
import com.fenbetia.teamobile.view.SchoolSearchViewInterface;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.functions.Func1;

public class SchoolSearchPresenter extends BasePresenter {
    private SchoolSearchViewInterface view;
    private List<SchoolModel> models;
    private String TAG = "SchoolSearchPresenter";

    /**
     * The models list passed in is replaced, not filled, by each result. The bus subscription is
     * set up before the constructor returns.
     */
    public SchoolSearchPresenter(SchoolSearchViewInterface view, List<SchoolModel> models) {
        this.view = view;
        this.models = models;
        init();
    }

    /**
     * RxBus 接收 ClearEditEventType 事件
     * */
    public void init(){
        //清空列表状态
        addSubscription(RxBus.getInstance().tObservable(ClearEditEventType.class)
                .compose(RxUtil.<ClearEditEventType>rxSchedulerHelper())
                .map(new Func1<ClearEditEventType, List<SchoolModel>>() {
                    @Override
                    public List<SchoolModel> call(ClearEditEventType clearEditEventType) {
                        // Each clear event becomes a fresh empty list, which the shared subscriber
                        // passes to updateView.
                        return new ArrayList<SchoolModel>();
                    }
                }).subscribe(getSubscriber()));
    }

    /**
     * 根据关键字检索学校
     * @param keyword 检索关键字
     * */
    public void search(String keyword,String province){
        // The view must be a Context. An empty agency resource value is sent as null rather than
        // as an empty string.
        String agency = ((Context) view).getResources().getString(R.string.agency_channel_code);
        if(TextUtils.isEmpty(agency)){
            agency= null;
        }
        // Offset 0 with an Integer.MAX_VALUE limit asks for all matches in one response.
        addSubscription(SchoolSearchService.getInstance().searchSchool(keyword,0,Integer.MAX_VALUE,agency,province,getSubscriber()));
    }

    private Subscriber<List<SchoolModel>> getSubscriber(){
        return new Subscriber<List<SchoolModel>>() {
            @Override
            public void onCompleted() {
                Logger.e(TAG,"onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged; the view keeps its previous list.
                Logger.e(TAG,"onError");
                e.printStackTrace();
            }

            @Override
            public void onNext(List<SchoolModel> list) {
                Logger.e(TAG,"onNext");
                models = list;
                view.updateView(models);
            }
        };
    }

    public void saveSelectSchool(SchoolModel model){
        if(model == null) {
            // The view must be an Activity for the toast. A null model or empty ip stops the
            // method before any service reset.
            Toast.makeText((Activity)view,"选择学校异常，请稍后再试！",Toast.LENGTH_SHORT).show();
            return;
        }
        String serviceUrl = model.getIp();
        String servicePort = model.getPort();
        if(TextUtils.isEmpty(serviceUrl)){
            Toast.makeText((Activity)view,"选择学校异常，请稍后再试！",Toast.LENGTH_SHORT).show();
            return;
        }

        if(!serviceUrl.startsWith("http://") && !serviceUrl.startsWith("https://")) {
            serviceUrl = "http://" + serviceUrl;
        }
        if(serviceUrl.endsWith("/")){
            serviceUrl = serviceUrl.substring(0, serviceUrl.length() - 1);
        }
        // 如果有端口号 则拼接端口
        if(!TextUtils.isEmpty(servicePort) && !"NULL".equals(servicePort.toUpperCase())) {
            serviceUrl += ":" + servicePort;
        }
        App.resetServiceInstance(serviceUrl,model.getSchool_name(),model.getSchool_id());
    }
}
