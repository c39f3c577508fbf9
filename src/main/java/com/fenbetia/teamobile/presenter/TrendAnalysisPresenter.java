/*
 * Fetches all academic year and term entries for the trend analysis screen and swaps the fragments
 * shown in its tab container. The year list belongs to the presenter, is refilled on each
 * response, and is read by the view through getAcademicYears once initSelect runs on completion.
 * switchContent remembers the last fragment it showed and fetches the fragment manager lazily by
 * casting the view to FragmentActivity, so the view has to be an activity.
 */
package com.fenbetia.teamobile.presenter;

import android.support.annotation.IdRes;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.android.looedu.homework_lib.base.BaseFragment;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.AcademicYear;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.fenbetia.teamobile.netService.HomeworkService;
import com.fenbetia.teamobile.view.TrendAnalysisInterfaceView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Description：趋势分析页面的presenter
 */


public class TrendAnalysisPresenter extends BasePresenter {
    /** 全部学年学期 */
    private List<AcademicYear> academicYears;
    private TrendAnalysisInterfaceView view;
    private FragmentManager mFragmentManager;
    /**
     * The last toFragment passed to switchContent; a repeat call with the same fragment instance
     * does nothing.
     */
    private BaseFragment mFragment;


    public TrendAnalysisPresenter(TrendAnalysisInterfaceView view) {
        this.view = view;
        academicYears = new ArrayList<>();
    }

    public void getAllAcademicYearCalendar() {
        view.showDialog();
        addSubscription(HomeworkService.getInstance().getAllAcademicYearCalendar(yearSubscriber()));
    }

    /**
     * 获取所有学年学期的subscriber
     */
    private Subscriber<EditResult<List<AcademicYear>>> yearSubscriber() {
        return new Subscriber<EditResult<List<AcademicYear>>>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
                // initSelect runs only on completion, not in onError, so the selector is set up
                // only after the stream finishes without failure.
                view.initSelect();
            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
            }

            @Override
            public void onNext(EditResult<List<AcademicYear>> result) {
                // Cleared before the null check, so a null response leaves the list empty.
                academicYears.clear();
                if (result != null) {
                    String netResult = result.getTitle();
                    String message = result.getResult();
                    // A non-success title leaves the list empty and shows the result message as a
                    // toast, or an empty string when the message is missing.
                    if ("Success".equalsIgnoreCase(netResult)) {
                        List<AcademicYear> resultData = result.getResultData();
                        if (resultData != null)
                            academicYears.addAll(resultData);
                    } else
                        view.showToast((TextUtils.isEmpty(message)) ? "" : message);
                }
            }
        };
    }


    /**
     * 切换tab碎片
     */
    public void switchContent(@IdRes int layoutId, BaseFragment fromFragment, BaseFragment toFragment, int tag) {
        // Compared by reference, so switching to the fragment that is already current skips the
        // transaction entirely.
        if (mFragment != toFragment) {
            mFragment = toFragment;
            if (mFragmentManager == null)
                mFragmentManager = ((FragmentActivity) view).getSupportFragmentManager();
            FragmentTransaction transaction = mFragmentManager.beginTransaction();

            if (!toFragment.isAdded()) {    //  判断fragment是否已经添加到activity
                // Hiding and showing keeps the previous fragment's instance and state instead of
                // replacing it. New fragments are added under String.valueOf(tag), for example tag
                // 2 becomes "2", so they can be found again by that tag through the
                // FragmentManager.
                if (fromFragment == null)
                    transaction.add(layoutId, toFragment, String.valueOf(tag)).show(toFragment).commit();
                else
                    transaction.hide(fromFragment).add(layoutId, toFragment, String.valueOf(tag)).show(toFragment).commit();
            } else if (fromFragment == null)
                transaction.show(toFragment).commit();
            else
                transaction.hide(fromFragment).show(toFragment).commit();
        }
    }

    public List<AcademicYear> getAcademicYears() {
        return academicYears;
    }
}
