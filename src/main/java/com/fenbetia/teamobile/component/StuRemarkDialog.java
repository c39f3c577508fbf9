/*
 * Shows a student's remarks in a dialog fragment as two two-column grids, one for positive and one
 * for negative entries. setUp has to supply the context and remarks before the fragment starts,
 * because onStart sizes the window and then calls showContent, which splits the remarks and builds
 * one adapter per grid. Whenever a side is empty, a placeholder entry with a count of 0 fills it.
 * Views are bound in onCreateView and unbound in onDestroyView.
 */
package com.fenbetia.teamobile.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.looedu.homework_lib.model.Evaluate;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.StuRemarkDialogAdapter;

import java.util.ArrayList;
import java.util.List;

public class StuRemarkDialog extends DialogFragment{
    private static final String TAG = "StuRemarkDialog";

    private Context mContext;
    private List<Evaluate> remarks;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_pos_remark_desc)
    TextView mTvPosRemarkDesc;
    @BindView(R.id.rcv_pos_remark)
    RecyclerView mRcvPosRemark;
    @BindView(R.id.tv_neg_remark_desc)
    TextView mTvNegRemarkDesc;
    @BindView(R.id.rcv_neg_remark)
    RecyclerView mRcvNegRemark;
    private Unbinder unbinder;

    /**
     * Only this method sets mContext and remarks, and showContent reads both.
     */
    public void setUp(Context mContext, List<Evaluate> remarks) {
        this.mContext = mContext;
        this.remarks = remarks;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(TAG, "onCreate");
        setCancelable(true);
        // No title bar, with a Holo light dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Logger.i(TAG, "onCreateView");
        // Binding here gives the fields values before onStart uses them, and unbinder is kept for
        // onDestroyView.
        View v = inflater.inflate(R.layout.stu_remark_dialog, null);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null){
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Example: on a screen 1080 pixels wide the dialog is 972 wide, with height fitted to
            // content and a fully transparent background.
            dialog.getWindow().setLayout((int)(dm.widthPixels * 0.9), WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        }

        // Runs on every start, so both grids get new adapters each time the fragment becomes
        // visible again.
        showContent();
    }

    private void showContent(){
        GridLayoutManager glm_pos = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
        mRcvPosRemark.setLayoutManager(glm_pos);

        GridLayoutManager glm_neg = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
        mRcvNegRemark.setLayoutManager(glm_neg);

        List<Evaluate> posEvaluates = new ArrayList<>();
        List<Evaluate> negEvaluates = new ArrayList<>();
        // Remarks keep their order within each side: positive A, negative B, positive C give
        // positive [A, C] and negative [B].
        if (remarks != null && remarks.size() > 0) {
            for (int i = 0; i < remarks.size(); i++) {
                Evaluate evaluate = remarks.get(i);
                if (evaluate.isPositive()) {
                    posEvaluates.add(evaluate);
                } else {
                    negEvaluates.add(evaluate);
                }
            }

            // An empty side gets one placeholder entry so its grid is never blank.
            if (posEvaluates.size() == 0){
                Evaluate evaluate = new Evaluate();
                evaluate.setPositive(true);
                evaluate.setCount(0);
                evaluate.setEvaluateName("暂无正面评语");
                posEvaluates.add(evaluate);
            }

            if (negEvaluates.size() == 0){
                Evaluate evaluate = new Evaluate();
                evaluate.setPositive(true);
                evaluate.setCount(0);
                evaluate.setEvaluateName("暂无负面评语");
                negEvaluates.add(evaluate);
            }

        }else{
            // With a null or empty list, both sides get placeholders.
            Evaluate evaluate = new Evaluate();
            evaluate.setPositive(true);
            evaluate.setCount(0);
            evaluate.setEvaluateName("暂无正面评语");
            posEvaluates.add(evaluate);

            evaluate = new Evaluate();
            evaluate.setPositive(true);
            evaluate.setCount(0);
            evaluate.setEvaluateName("暂无负面评语");
            negEvaluates.add(evaluate);
        }

        // The adapter's boolean is fixed per grid, true for the positive one and false for the
        // negative one, whatever the entries hold.
        StuRemarkDialogAdapter posAdapter = new StuRemarkDialogAdapter(true, posEvaluates);
        mRcvPosRemark.setAdapter(posAdapter);

        StuRemarkDialogAdapter negAdapter = new StuRemarkDialogAdapter(false, negEvaluates);
        mRcvNegRemark.setAdapter(negAdapter);
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears the bound fields when the fragment's view is torn down.
        unbinder.unbind();
        super.onDestroyView();
    }
}
