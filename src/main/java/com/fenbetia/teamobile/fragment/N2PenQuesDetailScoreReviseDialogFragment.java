/*
 * Offers every whole score from 0 up to one record's total score as a four-column grid in a
 * centered, dimmed dialog. onCreateView reads that N2DataBaseInfo and a homework class id from the
 * arguments and builds the score list. It hands the record, the class id and the list to the
 * adapter. The dialog closes itself when the adapter reports a clicked score. Dismissal is
 * forwarded to an optional OnDismissListener, which N2PenQuesDetailSubjectiveDetailFragment uses
 * to query its list again.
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

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.N2PenCorrectQuesReviseAdatper;
import com.fenbetia.teamobile.model.N2DataBaseInfo;

import java.util.ArrayList;
import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 *  题详情-分数修订公用对话框
 *
 */
public class N2PenQuesDetailScoreReviseDialogFragment extends DialogFragment {
    OnDismissListener mOnDismissListener;

    RecyclerView mRecyclerView;
    N2PenCorrectQuesReviseAdatper mAdapter = new N2PenCorrectQuesReviseAdatper();
    List<Integer> mDatas = new ArrayList<>();
    /**
     * Record whose score is shown for revision, read under the key constant defined by
     * N2PenQuesDetailSubjectiveDetailFragment.
     */
    N2DataBaseInfo n2DataBaseInfo;
    String mHomeworkClassId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_question_score_revise, container);
        initContentView(view);
        initWindowView();

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            // The loop below calls getTotalScore on this record, so the arguments must supply it.
            n2DataBaseInfo = mBundle.getParcelable(N2PenQuesDetailSubjectiveDetailFragment.N2PEN_QUESTION_DETAIL_SCROE_REVISE);
            mHomeworkClassId = mBundle.getString("extra_homework_class_id");
        }

        // The bound is total + 1 so that both 0 and the full score are offered; a total of 5 gives
        // the six entries 0, 1, 2, 3, 4, 5.
        for (int i = 0; i < n2DataBaseInfo.getTotalScore()+1; i++) {
            Integer score = new Integer(i);
            mDatas.add(score);
        }
        // The class id and record go to the adapter together with the scores; this dialog itself
        // never uses the score that is picked.
        mAdapter.setHomeworkClassId(mHomeworkClassId);
        mAdapter.setN2DataBaseInfo(n2DataBaseInfo);
        mAdapter.setDatas(mDatas);
        // The clicked score is ignored here. dismiss() leads to onDismiss, which notifies
        // mOnDismissListener.
        mAdapter.setOnItemClickListener(new N2PenCorrectQuesReviseAdatper.OnItemClickListener() {
            @Override
            public void onItemClick(Integer score) {
               dismiss();
            }
        });

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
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
        // Four columns, so a total of 10 gives 11 entries laid out in rows of 4, 4 and 3.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
    }



    /**
     * Same window setup as the remarks dialog: centered, full width, content height, dimmed
     * background, and dismissible by back or an outside tap.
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
