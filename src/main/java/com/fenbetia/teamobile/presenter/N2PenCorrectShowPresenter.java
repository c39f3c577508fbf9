/*
 * Changes which fragment shows in one container of N2PenCorrectShowActivity, adding each fragment
 * the first time it is shown and afterwards only hiding and showing it.
 */
package com.fenbetia.teamobile.presenter;

import android.support.annotation.IdRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.android.looedu.homework_lib.base.BaseFragment;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.fenbetia.teamobile.activity.N2PenCorrectShowActivity;

public class N2PenCorrectShowPresenter extends BasePresenter {

    private final String TAG = "N2PenCorrectShowPresent";
    private N2PenCorrectShowActivity view;

    public N2PenCorrectShowPresenter(N2PenCorrectShowActivity view) {
        this.view = view;
    }

    /**
     * The fragment last switched to; the manager is fetched from the activity the first time it is
     * needed.
     */
    private BaseFragment mFragment;
    private FragmentManager mFragmentManager;
    /**
     * 切换Fragment
     * @param frameContentId 容器ID
     * @param from      上个fragment
     * @param to       当前显示的fragment
     * @param position 当前fragment对应position
     */
    public void switchContent(@IdRes int frameContentId, BaseFragment from, BaseFragment to, int position) {
        FragmentTransaction transaction;
        // Asking for the fragment already current does nothing, and no transaction is made.
        if (mFragment != to) {
            mFragment = to;
            if (mFragmentManager == null)
                mFragmentManager = view.getSupportFragmentManager();
            transaction = mFragmentManager.beginTransaction();

            if (!to.isAdded()) {//停止当前fragment显示,若没有添加,则创建
                if (from == null) {
                    // The position becomes the fragment tag, so position 2 gives tag "2".
                    transaction.add(frameContentId, to, String.valueOf(position)).show(to).commit();
                }else {
                    transaction
                            .hide(from)
                            .add(frameContentId, to, String.valueOf(position))
                            .commit();
                }
            }else {
                // An already-added fragment is only shown again, keeping its state.
                transaction
                        .hide(from)//停止当前fragment显示
                        .show(to)
                        .commit();//显示界面
            }
        }
    }
}
