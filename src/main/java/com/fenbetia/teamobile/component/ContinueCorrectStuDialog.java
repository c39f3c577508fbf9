/*
 * Shows a centered dialog that asks how many more students to mark, with the input field prefilled
 * from a count. The caller calls setUp with a context and the count, and sets a
 * ContinueCorrectListener, before showing the dialog. onCreateView inflates and binds the layout
 * once, onStart sizes the window and fills the field, and a click on cancel or sure reports to the
 * listener and then dismisses. Sure only closes the dialog when the text parses to a positive int;
 * otherwise a toast appears and the dialog stays open.
 */
package com.fenbetia.teamobile.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenbetia.teamobile.R;

/**
 * 过了一段时间之后，继续批改几个
 *
 */

public class ContinueCorrectStuDialog extends DialogFragment {
    // Context
    private Context context;

    //界面---------------------------------------
    private View mMView;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    @BindView(R.id.count)
    EditText mCount;
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.sure)
    TextView mSure;

    // 回调
    private ContinueCorrectListener mContinueCorrectListener;

    /**
     * Set only through setUp; zero or a negative value leaves the input field empty.
     */
    private int taskCount;

    public ContinueCorrectListener getContinueCorrectListener() {
        return mContinueCorrectListener;
    }

    public void setContinueCorrectListener(ContinueCorrectListener continueCorrectListener) {
        mContinueCorrectListener = continueCorrectListener;
    }

    /**
     * Must run before the dialog starts, because onStart reads taskCount and the toasts use
     * context; nothing is saved in fragment arguments, so a new instance keeps the default values.
     */
    public void setUp(Context context, int taskCount) {
        this.context = context;
        this.taskCount = taskCount;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Caching the view in mMView means a repeated call before onDestroyView neither inflates
        // nor binds a second time. The null parent drops the layout's root params, so the width is
        // applied to the window in onStart instead.
        if (mMView == null) {
            mMView = inflater.inflate(R.layout.exam_continue_correct_stu_dialog, null);
            unbinder = ButterKnife.bind(this, mMView);
        }
        return mMView;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (null != dialog) {
            dialog.setCancelable(true);
            // The back key still cancels, but a tap outside does not; cancelling with back
            // dismisses without calling the listener's cancel.
            dialog.setCanceledOnTouchOutside(false);
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
            // 设置宽度为屏宽80%
            double width = metrics.widthPixels * 0.8;
            // For example, a 1080-pixel-wide screen gives 864.0, and the cast truncates any
            // fraction.
            window.setLayout((int) width, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置window背景为透明
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Runs on every start, so text typed before the dialog was hidden is replaced with
        // taskCount again.
        showContent();
    }

    private void showContent() {
        // For example, 5 is shown as "5", while 0 or -2 leaves the field blank for the user to
        // fill.
        if (taskCount > 0) {
            mCount.setText(String.valueOf(taskCount));
        }else {
            mCount.setText("");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cleared so that the next onCreateView inflates and binds a fresh view instead of
        // returning one whose bindings are gone.
        mMView = null;
    }

    @OnClick({R.id.cancel, R.id.sure})
    public void onViewClicked(View view) {
        // With no listener set, both buttons do nothing and the dialog stays open.
        if (null == mContinueCorrectListener) {
            return;
        }
        switch (view.getId()) {
            case R.id.cancel: {
                //取消
                mContinueCorrectListener.cancel();
                dismiss();
                break;
            }
            case R.id.sure: {
                //确定
                try {
                    // Empty text, letters, or a value beyond int range such as "3000000000" make
                    // parseInt throw, and the catch shows the toast; " 7 " is trimmed and gives 7.
                    int count = Integer.parseInt(mCount.getText().toString().trim());
                    if (count > 0) {
                        mContinueCorrectListener.sure(count);
                        dismiss();
                    } else {
                        Toast.makeText(context, "请输入正确的数字", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(context, "请输入正确的数字", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    /**
     * sure receives the positive count that was entered; cancel is called only for the cancel
     * button.
     */
    public interface ContinueCorrectListener {
        void sure(int count);

        void cancel();
    }

}
