/*
 * Shows a small dialog with two choices for one student's records in one homework class. Choosing
 * review clears each record's correct time and submit status. Choosing reviewed stamps every
 * record with one shared time and status "2", but only when the first record is not already
 * corrected. onCreateView reads the student bean and class id from the arguments and wires both
 * handlers. Each handler queries by class id and student id, saves in one transaction, tells the
 * optional click listener, then dismisses. Dismissal in turn fires the optional dismiss listener,
 * so arguments must be set before the dialog is shown.
 */
package com.fenbetia.teamobile.fragment;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.looedu.homework_lib.BaseContents;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.greendao.DaoManager;
import com.fenbetia.teamobile.greendao.N2DataBaseInfoDao;
import com.fenbetia.teamobile.model.N2DataBaseInfo;
import com.fenbetia.teamobile.model.N2PenStuModeBean;

import java.util.List;

public class N2PenCorrectStuModeReviseDialogFragment extends DialogFragment {

    TextView mTvReview;
    TextView mTvReviewed;
    /**
     * Student whose records both buttons act on; only its student id is used.
     */
    N2PenStuModeBean mN2PenStuModeBean;
    /**
     * Selects the DAO session through DaoManager and also filters the queried rows.
     */
    String mHomeworkClassId;
    /**
     * Optional; when null, the database is still updated but no one is told.
     */
    OnChildViewClickListener mOnChildViewClickListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_correct_stu_mode_revise, container);
        // Requested here, before the fragment's view becomes the dialog content, because window
        // features must be requested before content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Bundle bundle = getArguments();
        // getArguments() must not be null, or the cast fails. Both values are read once here and
        // then used by the click handlers.
        mN2PenStuModeBean = (N2PenStuModeBean) bundle.getSerializable("extra_n2base_data_info");
        mHomeworkClassId = bundle.getString("extra_homework_class_id");
        initContentView(view);
        initWindowView();
        return view;
    }

    /**
     * Optional callback; a null listener simply means nothing else runs on dismiss.
     */
    OnDismissListener mOnDismissListener;

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base class handles the dismissal first; the listener is only told afterwards.
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    public OnChildViewClickListener getOnChildViewClickListener() {
        return mOnChildViewClickListener;
    }

    public void setOnChildViewClickListener(OnChildViewClickListener onChildViewClickListener) {
        this.mOnChildViewClickListener = onChildViewClickListener;
    }

    public OnDismissListener getOnDismissListener() {
        return mOnDismissListener;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.mOnDismissListener = onDismissListener;
    }

    /**
     * Binds both buttons. Their handlers share the same query and differ only in what they write
     * and whether they write at all.
     */
    private void initContentView(View view) {
        mTvReview = (TextView) view.findViewById(R.id.tvReview);
        mTvReviewed = (TextView) view.findViewById(R.id.tvReviewed);
        mTvReview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The DAO is looked up on each click from the class id, so it always matches this
                // dialog's class.
                N2DataBaseInfoDao n2DataBaseInfoDao = DaoManager.getInstance(v.getContext(), mHomeworkClassId).getDaoSession().getN2DataBaseInfoDao();
                List<N2DataBaseInfo> mN2DataBaseInfos = n2DataBaseInfoDao.queryBuilder()
                        .where(N2DataBaseInfoDao.Properties.HomeworkClassId.eq(mHomeworkClassId)
                                , N2DataBaseInfoDao.Properties.StudentId.eq(mN2PenStuModeBean.getStuId()))
                        .list();
                //未改完
                for (N2DataBaseInfo mN2DataBaseInfo : mN2DataBaseInfos) {
                    // A reset leaves every row with an empty time and no status, whatever it held
                    // before.
                    mN2DataBaseInfo.setCorrectTime("");
                    mN2DataBaseInfo.setSubmitStatus(null);
                }
                // One transaction for all rows. With no matching rows nothing is written, but the
                // listener still fires and the dialog still closes.
                n2DataBaseInfoDao.updateInTx(mN2DataBaseInfos);
                if (mOnChildViewClickListener != null) {
                    // An empty string tells the listener the records were reset rather than given
                    // a correct time.
                    mOnChildViewClickListener.onChildViewClick("");
                }
                dismiss();
            }
        });
        mTvReviewed.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                N2DataBaseInfoDao n2DataBaseInfoDao = DaoManager.getInstance(v.getContext(), mHomeworkClassId).getDaoSession().getN2DataBaseInfoDao();
                List<N2DataBaseInfo> mN2DataBaseInfos = n2DataBaseInfoDao.queryBuilder()
                        .where(N2DataBaseInfoDao.Properties.HomeworkClassId.eq(mHomeworkClassId)
                                , N2DataBaseInfoDao.Properties.StudentId.eq(mN2PenStuModeBean.getStuId()))
                        .list();
                // With no rows for this student, nothing is written and the listener is not
                // called; the dialog just closes.
                if (mN2DataBaseInfos != null && mN2DataBaseInfos.size() > 0) {
                    // The first row's status stands for the whole student. If it already counts as
                    // corrected, the rows keep their old time and status and the listener is
                    // skipped.
                    if (!BaseContents.isCorrect(mN2DataBaseInfos.get(0).getSubmitStatus())) {
                        // A single timestamp is taken so every row, and the value passed to the
                        // listener, carry the identical string.
                        long correctTime = System.currentTimeMillis();
                        for (N2DataBaseInfo mN2DataBaseInfo : mN2DataBaseInfos) {
                            mN2DataBaseInfo.setCorrectTime(String.valueOf(correctTime));
                            mN2DataBaseInfo.setSubmitStatus("2");
                        }
                        n2DataBaseInfoDao.updateInTx(mN2DataBaseInfos);
                        if (mOnChildViewClickListener != null) {
                            mOnChildViewClickListener.onChildViewClick(String.valueOf(correctTime));
                        }
                    }
                }
                dismiss();
            }
        });
    }

    /**
     * Must run after the dialog exists, which is why it is called from onCreateView.
     */
    private void initWindowView() {
        Window window = getDialog().getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Full width with content height, centred and dimming the screen behind.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.windowAnimations = R.style.bottom_enter_and_exist;  //添加动画
        getDialog().getWindow().setAttributes(lp);
        setCancelable(true); //用户可以按返回键取消Dialog
        getDialog().setCanceledOnTouchOutside(true); //用户点击Dialog外部区域会取消Dialog
    }


    /**
     * Receives either an empty string (records reset) or the millisecond time written to the
     * records.
     */
    public interface OnChildViewClickListener {
        void onChildViewClick(String time);
    }

    /**
     * Lets the host react after the dialog closes, whichever way it was closed.
     */
    public interface OnDismissListener {
        void onDismiss();
    }
}
