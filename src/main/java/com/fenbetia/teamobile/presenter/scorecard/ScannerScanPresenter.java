/*
 * Switches the fragments shown in the scan screen's tab container by hiding the previous fragment
 * and adding or showing the next one in a single committed transaction. It remembers the last
 * target to skip repeat calls, and it caches the fragment manager, which it gets by casting the
 * view to FragmentActivity.
 */
package com.fenbetia.teamobile.presenter.scorecard;

import android.support.annotation.IdRes;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.android.looedu.homework_lib.base.BaseFragment;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.fenbetia.teamobile.view.scorecard.ScannerScanViewInterface;

/**
 * Description：扫描页面的控制器，包含所需要的所有操作
 */


public class ScannerScanPresenter extends BasePresenter {
    private ScannerScanViewInterface view;
    private BaseFragment mFragment;
    private FragmentManager mFragmentManager;


    public ScannerScanPresenter(ScannerScanViewInterface view) {
        this.view = view;
    }




    /**
     * 切换扫描tab碎片
     */
    public void switchContent(@IdRes int layoutId, BaseFragment fromFragment, BaseFragment toFragment, int tag) {
        // Reference comparison, so passing the current fragment again commits nothing.
        if (mFragment != toFragment) {
            mFragment = toFragment;
            if (mFragmentManager == null)
                mFragmentManager = ((FragmentActivity) view).getSupportFragmentManager();
            FragmentTransaction transaction = mFragmentManager.beginTransaction();

            // A fragment that is not yet added is attached under the tag String.valueOf(tag). When
            // the fragment was already added, this branch hides fromFragment and shows the target,
            // so fromFragment has to be non-null in that case.
            if (!toFragment.isAdded()) {    //  判断fragment是否已经添加到activity
                if (fromFragment == null)
                    transaction.add(layoutId, toFragment, String.valueOf(tag)).show(toFragment).commit();
                else
                    transaction.hide(fromFragment).add(layoutId, toFragment, String.valueOf(tag)).commit();
            } else
                transaction.hide(fromFragment).show(toFragment).commit();
        }
    }

}
