/*
 * Abstract base for fragments that implement the same view interface as BaseActivity. onCreateView
 * inflates the subclass layout without attaching it, keeps the host activity as context, binds
 * views with ButterKnife, and then calls setPresenter, initView and initData. Visibility changes
 * from both setUserVisibleHint and show/hide transactions lead into onFragmentResume and
 * onFragmentPause. The presenter is destroyed on detach and the view binding is released in
 * onDestroy. Toasts go to the host BaseActivity so the fragment shares its single Toast.
 */
package com.android.looedu.homework_lib.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.looedu.homework_lib.util.LoadingDialog;

/**
 * Fragment基类
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseViewInterface {
    /**
     * Uses the BaseFragment name, not the subclass, so every fragment logs under the same tag.
     */
    protected final String TAG = BaseFragment.class.getSimpleName();

    public T presenter;
    /**
     * Set in onCreateView; null before that, which the dialog helpers depend on.
     */
    public Context context;
    public SweetAlertDialog alertDialog;
    private SweetAlertDialog loadingDialog;
    /**
     * The container passed to onCreateView, which can be null.
     */
    ViewGroup mViewGroup;
    private LoadingDialog mDialog;
    protected Unbinder unbinder;

    protected boolean isVisible;

    //获取布局
    public abstract int getLayout();

    //设置Presenter
    public abstract void setPresenter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View v = inflater.inflate(getLayout(), container,false);
        context = getActivity();
        mViewGroup = container;
        //绑定Butterknife
         unbinder = ButterKnife.bind(this, v);
        setPresenter();
        initView();
        initData();
        return v;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onFragmentResume();
        }else{
            onFragmentPause();
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onFragmentPause();
        } else {
            onFragmentResume();
        }
    }

    /**
     * 当前Fragment可见时
     */
    protected void onFragmentResume() {

    }
    /**
     * 当前Fragment不可见时
     */
    protected void onFragmentPause() {

    }

    @Override
    public void onDetach() {
        // The presenter is destroyed at detach, after the view and binding are gone.
        super.onDetach();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onDestroy() {
        // unbinder is only assigned in onCreateView.
        super.onDestroy();
        //解绑Butterknife
        unbinder.unbind();
    }

    @Override
    public void finishActivity() {
        // getActivity returns null once the fragment is detached, so this needs an attached
        // fragment.
        getActivity().finish();
    }

    @Override
    public void startOtherActivity(Class<? extends Activity> cls, boolean isFinish) {

    }

    @Override
    public SweetAlertDialog getLoadingDialog(String msg) {
        // Uses the context field, so it needs onCreateView to have run.
        if (loadingDialog == null) {
            loadingDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE)
            ;
        }
        loadingDialog.setTitleText(msg);
        loadingDialog.setCancelable(false);
        return loadingDialog;
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null) {
            // Dismisses without checking isShowing, then clears the field so the next call builds
            // a new dialog.
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public SweetAlertDialog getAlertDialog(String title, SweetAlertDialog.OnSweetClickListener listener) {
        // Each call builds a new warning dialog from getContext and replaces the field.
        alertDialog = null;
        if (alertDialog == null) {
            alertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE);
        }
        alertDialog.setTitleText("提示：");
        alertDialog.setCancelText("放弃");
        alertDialog.setContentText(title);
        alertDialog.setConfirmText("确定");
        alertDialog.setConfirmClickListener(listener);
        return alertDialog;
    }

    @Override
    public SweetAlertDialog getAlertDialog(int type, String title, String msg, String cancel, String confirm,
                                           SweetAlertDialog.OnSweetClickListener listener) {
        alertDialog = null;
        if (alertDialog == null) {
            // Built from getActivity, which is null when the fragment is detached.
            alertDialog = new SweetAlertDialog(getActivity(), type);
        }
        alertDialog.setTitleText(title);
        alertDialog.setContentText(msg);
        alertDialog.setCancelText(cancel);
        alertDialog.setConfirmText(confirm);
        alertDialog.setConfirmClickListener(listener);
        return alertDialog;
    }

    @Override
    public void dismissAlert() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    @Override
    public SweetAlertDialog getErrorDialog(String msg) {
        // Returns null, so callers that treat this fragment as the view must check before showing.
        return null;
    }

    @Override
    public void dismissError() {

    }

    @Override
    public void showDialog() {
        // Any earlier dialog is dismissed and replaced. Unlike the activity version this is not
        // posted to the UI thread, so callers must already be on it.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        mDialog = new LoadingDialog(context, null);
        mDialog.show();
    }

    @Override
    public void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public ViewGroup getViewGroup() {
        return mViewGroup;
    }

    public void setViewGroup(ViewGroup viewGroup) {
        mViewGroup = viewGroup;
    }

    @Override
    public abstract void initView();

    @Override
    public void showToast(String text, int duration) {
        // A host that is not a BaseActivity throws ClassCastException and a detached fragment
        // throws NullPointerException. Both are caught and printed, and no toast appears.
        try {
            ((BaseActivity) getActivity()).showToast(text, duration);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showToast(String text) {
        try {
            ((BaseActivity) getActivity()).showToast(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
