/*
 * Switches which fragment is visible inside a container of the hosting activity. switchContent
 * remembers the last fragment it switched to and does nothing when asked for that same one again.
 * The FragmentManager is taken from the view, which must be a FragmentActivity, on first use and
 * then reused.
 */
package com.fenbetia.teamobile.presenter;

import android.support.annotation.IdRes;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.android.looedu.homework_lib.base.BaseFragment;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.fenbetia.teamobile.view.StudyPointAnalysisViewInterface;

public class StudyPointPresenter extends BasePresenter {
    private StudyPointAnalysisViewInterface view;
    private FragmentManager mFragmentManager;
    private BaseFragment mFragment;

    public StudyPointPresenter(StudyPointAnalysisViewInterface view) {
        this.view = view;
    }

    public void switchContent(@IdRes int container, BaseFragment f, BaseFragment fragment, int childid) {
        if (mFragment != fragment) {
            mFragment = fragment;
            if (mFragmentManager == null) {
                mFragmentManager = ((FragmentActivity) view).getSupportFragmentManager();
            }
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            // A fragment not yet added is added with its child id as tag, so childid 2 gives tag
            // "2", and f is hidden first when non-null. An already added fragment is just shown
            // after f is hidden.
            if (!fragment.isAdded()) {// 先判断是否被add过
                if (f == null) {
                    fragmentTransaction.add(container, fragment, String.valueOf(childid)).show(fragment).commit(); // add下一个到Activity中并显示
                } else {
                    fragmentTransaction.hide(f).add(container, fragment, String.valueOf(childid)).commit(); // 隐藏当前的fragment，add下一个到Activity中
                }
            } else {
                fragmentTransaction.hide(f).show(fragment).commit(); // 隐藏当前的fragment，显示下一个
            }
        }
    }
}
