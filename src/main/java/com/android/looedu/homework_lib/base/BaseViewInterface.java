/*
 * Contract that presenters use to drive their screen: setup hooks, finishing and navigation,
 * SweetAlert dialogs returned for the caller to show, a loading-dialog toggle and toasts.
 * BaseActivity and BaseFragment both implement it.
 */
package com.android.looedu.homework_lib.base;

import android.app.Activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * View 接口
 */
public interface BaseViewInterface {
    void finishActivity();

    void initView();

    void initData();

    void startOtherActivity(Class<? extends Activity> cls, boolean isFinish);

    /**
     * Returns the dialog without showing it; the caller calls show.
     */
    SweetAlertDialog getLoadingDialog(String msg);

    void dismissLoading();

    SweetAlertDialog getAlertDialog(String title, SweetAlertDialog.OnSweetClickListener listener);

    SweetAlertDialog getAlertDialog(int type, String title, String msg, String cancel, String confirm, SweetAlertDialog.OnSweetClickListener listener);

    void dismissAlert();

    SweetAlertDialog getErrorDialog(String msg);

    void dismissError();


    void showDialog();

    void dismissDialog();

    /**
     * In BaseActivity, durations other than LENGTH_SHORT or LENGTH_LONG are treated as short.
     */
    void showToast(String text, int duration);

    void showToast(String msg);
}
