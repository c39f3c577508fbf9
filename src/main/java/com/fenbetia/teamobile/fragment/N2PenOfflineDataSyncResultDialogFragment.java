/*
 * Shows the results of an offline data sync as a scrolling list inside a dialog. onCreateView
 * binds the list and its adapter and sets up the window. It then copies the result list from the
 * arguments into a held list, shows its size in a header line and hands that list to the adapter.
 * onResume fixes the dialog height to two thirds of the screen. Dismissal notifies an optional
 * listener.
 */
package com.fenbetia.teamobile.fragment;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.looedu.homework_lib.model.OfflineDataSyncResultBean;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.N2PenOfflineDataSyncResultAdatper;
import com.fenbetia.teamobile.utils.AndroidUtils;

import java.util.LinkedList;

//离线数据同步结果
public class N2PenOfflineDataSyncResultDialogFragment extends DialogFragment {

    RecyclerView mRecyclerView;
    TextView tvSyncStuSum;
    /**
     * Created with the fragment, so it can be attached to the RecyclerView in initContentView
     * before any data arrives.
     */
    N2PenOfflineDataSyncResultAdatper mAdapter = new N2PenOfflineDataSyncResultAdatper();
    /**
     * The list the adapter is given; it is refilled in place rather than replaced.
     */
    LinkedList<OfflineDataSyncResultBean> mDatas = new LinkedList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offline_data_sync_result, container);
        initContentView(view);
        initWindowView();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Cleared first so that recreating the view does not repeat entries already held.
            mDatas.clear();
            mDatas.addAll((LinkedList<OfflineDataSyncResultBean>) bundle.getSerializable("extra_offline_data_sync_list"));
            // The result count is formatted into the string resource; for example, three results
            // give that text with 3.
            tvSyncStuSum.setText(getResources().getString(R.string.offline_data_sync_result, mDatas.size()));
        }
        // Called even without arguments, in which case the adapter gets the empty list.
        mAdapter.setDatas(mDatas);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replaces the wrap-content height from initWindowView and keeps the width. Integer math
        // multiplies before dividing, so a 1000-pixel screen gives 666.
        getDialog().getWindow().setLayout(getDialog().getWindow().getAttributes().width, AndroidUtils.getScreenHeight(getActivity()) * 2 / 3);
    }

    OnDismissListener mOnDismissListener;

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base dismissal runs first, then the optional listener.
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    public OnDismissListener getOnDismissListener() {
        return mOnDismissListener;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.mOnDismissListener = onDismissListener;
    }

    /**
     * The TextView is found here, so the header text can only be set after this call.
     */
    private void initContentView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        tvSyncStuSum = (TextView) view.findViewById(R.id.tvSyncStuSum);
    }

    private void initWindowView() {
        Window window = getDialog().getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.windowAnimations = R.style.bottom_enter_and_exist;  //添加动画
        getDialog().getWindow().setAttributes(lp);
        setCancelable(true); //用户可以按返回键取消Dialog
        getDialog().setCanceledOnTouchOutside(true); //用户点击Dialog外部区域会取消Dialog
    }


    public interface OnDismissListener {
        void onDismiss();
    }
}
