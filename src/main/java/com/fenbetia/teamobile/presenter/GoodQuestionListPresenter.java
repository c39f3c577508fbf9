/*
 * Loads the filter options for the question list from ResourceCenterService and keeps the latest
 * result in a field for the view to read. It also tells the view when to show and hide its loading
 * dialog and when to build the filter popup.
 */
package com.fenbetia.teamobile.presenter;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.MicroVideoSelectPojo;
import com.fenbetia.teamobile.netService.ResourceCenterService;
import com.fenbetia.teamobile.view.GoodQuestionListViewInterface;

import rx.Subscriber;

public class GoodQuestionListPresenter extends BasePresenter {
    private GoodQuestionListViewInterface view;

    private MicroVideoSelectPojo mSelectPojo;

    public GoodQuestionListPresenter(GoodQuestionListViewInterface view) {
        this.view = view;
    }

    /**
     * 获取筛选条件
     */
    public void requestSelectInfo() {
        view.showDialog();
        addSubscription(ResourceCenterService.getInstance().
                getSearchInfo(new Subscriber<MicroVideoSelectPojo>() {
                    @Override
                    public void onCompleted() {
                        view.dismissDialog();
                        // The popup is built only after the stream completes; onError skips this,
                        // so a failed request never builds it.
                        view.initSelectPop();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissDialog();
                        // A failed request clears any earlier options, so getSelectPojo returns
                        // null afterwards.
                        mSelectPojo = null;
                    }

                    @Override
                    public void onNext(MicroVideoSelectPojo selectPojo) {
                        if (selectPojo != null) {
                            mSelectPojo = selectPojo;
                        } else {
                            mSelectPojo = null;
                        }
                    }
                }));
    }

    /**
     * Returns null until a response arrives, and also after an error or a null response.
     */
    public MicroVideoSelectPojo getSelectPojo() {
        return mSelectPojo;
    }
}
