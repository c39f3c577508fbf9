/*
 * A DialogFragment that lists questions in a vertical RecyclerView and reports the picked question
 * ids, together with a teacher id, through ContinueCorrectListener. The caller sets the listener
 * and calls setUp with the context, the questions and the teacher id before showing it.
 * onCreateView inflates and binds once per view, onStart sizes the window and attaches a new
 * adapter, and the buttons answer the listener and then dismiss. The teacher id is never shown or
 * changed; it is only handed back with the ids.
 */
package com.fenbetia.teamobile.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.widget.recyclerdivider.HorizontalDividerItemDecoration;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.ContionueCorrectQueAdapter;
import com.fenbetia.teamobile.model.ExamNeedCorrectQuestion;

import java.util.List;

/**
 * desc: 选择继续批改题目的弹窗
 */
public class ContinueCorrectQueDialog extends DialogFragment {

    @BindView(R.id.question_list)
    RecyclerView mQuestionList;
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.sure)
    TextView mSure;

    /**
     * Replaced in every onStart; sure() on the current instance yields the ids reported to the
     * listener.
     */
    private ContionueCorrectQueAdapter mAdapter;

    private Context context;
    private List<ExamNeedCorrectQuestion> data;
    private String teacherId;// 当前弹窗显示的继续批改题目所属教师id
    private Unbinder unbinder;
    /**
     * The inflated root. It is reused while non-null and cleared in onDestroyView, so each new
     * view hierarchy is inflated and bound once.
     */
    private View mMView;
    private ContinueCorrectListener mContinueCorrectListener;

    public ContinueCorrectListener getContinueCorrectListener() {
        return mContinueCorrectListener;
    }

    public void setContinueCorrectListener(ContinueCorrectListener continueCorrectListener) {
        mContinueCorrectListener = continueCorrectListener;
    }

    public void setUp(Context context, List<ExamNeedCorrectQuestion> data, String teacherId) {
        this.context = context;
        this.data = data;
        this.teacherId = teacherId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
        // Recreated by the system (e.g. after rotation) setUp has not been called: there are no
        // questions to show and no listener to answer, so the dialog closes.
        if (context == null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (mMView == null) {
            mMView = inflater.inflate(R.layout.exam_continue_correct_que_dialog, null);
            // Fills mQuestionList, mCancel and mSure and wires both buttons to onViewClicked; the
            // returned Unbinder is released in onDestroyView.
            unbinder = ButterKnife.bind(this, mMView);


            LinearLayoutManager layoutManager =
                    new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            mQuestionList.setLayoutManager(layoutManager);
            // Divider thickness comes from DensityUtils.dip2px(context, 1.0F), and showLastDivider
            // also draws a divider under the final question.
            RecyclerView.ItemDecoration decoration =
                    new HorizontalDividerItemDecoration.Builder(context)
                            .size(DensityUtils.dip2px(context, 1.0F))
                            .color(ContextCompat.getColor(context, R.color.exam_correct_primary))
                            .showLastDivider()
                            .build();
            mQuestionList.addItemDecoration(decoration);
        }
        return mMView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The back key can cancel the dialog but a touch outside cannot; a back-key cancel
            // skips the listener's cancel.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            // Width is 90% of the display width, truncated to an int: a 1080-pixel-wide display
            // gives 972 pixels.
            window.setLayout((int) (dm.widthPixels * 0.9), WindowManager.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Runs on every start, so the question list is rebuilt from the data given to setUp.
        showContent();
    }


    private void showContent() {
        mAdapter = new ContionueCorrectQueAdapter(context, data);
        mQuestionList.setAdapter(mAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing mMView after unbinding makes the next onCreateView create a fresh binding.
        unbinder.unbind();
        mMView = null;
    }

    @OnClick({R.id.cancel, R.id.sure})
    public void onViewClicked(View view) {

        // Without a listener, neither button does anything.
        if (mContinueCorrectListener != null) {
            switch (view.getId()) {
                case R.id.cancel:
                    mContinueCorrectListener.cancel();
                    dismiss();
                    break;
                case R.id.sure:
                    if (mAdapter != null) {
                        // A null or empty result from sure keeps the dialog open with a toast;
                        // otherwise the ids and the stored teacherId go to the listener and the
                        // dialog closes.
                        String ids = mAdapter.sure();
                        if (TextUtils.isEmpty(ids)) {
                            Toast.makeText(context, "请选择你要继续批改的题目", Toast.LENGTH_SHORT).show();
                        } else {
                            mContinueCorrectListener.sure(ids, teacherId);
                            dismiss();
                        }
                    }
                    break;
            }
        }

    }


    /**
     * Callbacks for the two buttons; sure receives the picked ids and the teacher id from setUp.
     */
    public interface ContinueCorrectListener {
        void cancel();

        void sure(String ids, String teacherId);
    }
}
