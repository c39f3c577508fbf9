/*
 * Shows a centered, dimmed dialog listing remark entries in a two-column grid. onCreateView
 * inflates the layout, attaches the RecyclerView to the shared adapter and styles the window. It
 * then copies the list stored in the arguments under extra_correct_remark_list into mDatas and
 * hands that list to the adapter. Every dismissal, whether by back, an outside tap or code, is
 * reported to an optional OnDismissListener.
 */
package com.fenbetia.teamobile.fragment;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.android.looedu.homework_lib.model.HomeworkRemarkPojo;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.N2PenCorrectQuesDetailRemarksAdatper;

import java.util.ArrayList;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 *  题详情-订正评语公用对话框
 *
 */
public class N2PenQuesDetailRemarksDialogFragment extends DialogFragment {
    /**
     * Optional callback; when it is null, dismissal is not reported.
     */
    OnDismissListener mOnDismissListener;

    RecyclerView mRecyclerView;
    /**
     * Created with the fragment so initContentView can attach it before any data is set.
     */
    N2PenCorrectQuesDetailRemarksAdatper mAdapter = new N2PenCorrectQuesDetailRemarksAdatper();
    ArrayList<HomeworkRemarkPojo> mDatas = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_question_detail_remarks, container);
        initContentView(view);
        initWindowView();

        // For a DialogFragment the dialog content is set after onCreateView returns, so this
        // feature request still comes early enough.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        Bundle mBundle = getArguments();
        if (mBundle != null) {
            // Cleared first so recreating the view does not append the same remarks twice. When
            // arguments exist, this key must hold a list, because addAll throws
            // NullPointerException on null.
            mDatas.clear();
            mDatas.addAll((ArrayList<HomeworkRemarkPojo>) mBundle.getSerializable("extra_correct_remark_list"));
        }
        // Also runs without arguments, and the grid then shows an empty list.
        mAdapter.setDatas(mDatas);

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // super runs first so DialogFragment finishes its own dismissal before the listener is
        // told.
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    public OnDismissListener getOnDismissListener() {
        return mOnDismissListener;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    private void initContentView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
    }



    /**
     * Centers the window at full width and content height, dims what lies behind it, and lets back
     * or a tap outside dismiss it.
     */
    private void initWindowView() {
        Window window = getDialog().getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.height = WRAP_CONTENT;
        lp.width = MATCH_PARENT;
        lp.windowAnimations = R.style.bottom_enter_and_exist;
        getDialog().getWindow().setAttributes(lp);

        setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
    }
}
