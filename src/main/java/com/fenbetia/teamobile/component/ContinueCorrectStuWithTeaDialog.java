/*
 * Shows a centered dialog that lists teachers in a RecyclerView, lets the user pick some through
 * ContinueCorrectStuWithTeaAdapter, and passes the picked ones to a listener as a JSON string. The
 * caller calls setUp with a context and the list, and sets the listener, before showing the
 * dialog. onCreateView inflates the layout once and sets up the list, onStart sizes the window and
 * attaches a new adapter, and the buttons report to the listener and dismiss. Sure with nothing
 * picked shows a toast and leaves the dialog open.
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

import com.android.looedu.homework_lib.widget.recyclerdivider.HorizontalDividerItemDecoration;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.ContinueCorrectStuWithTeaAdapter;
import com.fenbetia.teamobile.model.ContinueCorrectTeacher;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 过了一段时间之后，继续批改几个
 */

public class ContinueCorrectStuWithTeaDialog extends DialogFragment {
    // Context
    private Context context;
    /**
     * Passed as given to each new adapter; the dialog itself only reads the picked teachers back
     * through the adapter.
     */
    private List<ContinueCorrectTeacher> teachers;
    /**
     * Null until the first onStart and replaced on each later start; the sure handler reads the
     * picked teachers from it.
     */
    private ContinueCorrectStuWithTeaAdapter adapter;

    @BindView(R.id.teacher_list)
    RecyclerView teacherList;
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.sure)
    TextView mSure;


    private View mMView;
    private Unbinder unbinder;

    // 回调
    private ContinueCorrectListener mContinueCorrectListener;

    public ContinueCorrectListener getContinueCorrectListener() {
        return mContinueCorrectListener;
    }

    public void setContinueCorrectListener(ContinueCorrectListener continueCorrectListener) {
        mContinueCorrectListener = continueCorrectListener;
    }

    /**
     * Must precede showing: onCreate checks context, and the layout manager, divider and adapter
     * are all built from context and teachers.
     */
    public void setUp(Context context, List<ContinueCorrectTeacher> teachers) {
        this.context = context;
        this.teachers = teachers;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
        // Recreated by the system (e.g. after rotation) setUp has not been called: there are no
        // teachers to show and no listener to answer, so the dialog closes.
        if (context == null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (mMView == null) {
            mMView = inflater.inflate(R.layout.exam_continue_correct_stu_with_tea_dialog, null);
            unbinder = ButterKnife.bind(this, mMView);

            // The layout manager and green divider are added only when the view is first inflated,
            // so a decoration is never added twice to the same list.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            teacherList.setLayoutManager(layoutManager);
            HorizontalDividerItemDecoration divider =
                    new HorizontalDividerItemDecoration.Builder(context).color(ContextCompat.getColor
                            (context, R.color.green)).size(1).build();
            teacherList.addItemDecoration(divider);
        }
        return mMView;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (null != dialog) {
            dialog.setCancelable(true);
            // Back cancels without notifying the listener; touches outside are ignored.
            dialog.setCanceledOnTouchOutside(false);
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
            // 设置宽度为屏宽80%
            double width = metrics.widthPixels * 0.8;
            // For example, 720 pixels of screen width gives a 576-pixel dialog, with the height
            // following the content.
            window.setLayout((int) width, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置window背景为透明
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // A new adapter is created on every start, replacing the one attached before.
        showContent();
    }

    private void showContent() {
        adapter = new ContinueCorrectStuWithTeaAdapter(context, teachers);
        teacherList.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cleared so that the next onCreateView inflates and configures the list again.
        mMView = null;
    }

    @OnClick({R.id.cancel, R.id.sure})
    public void onViewClicked(View view) {
        // Without a listener, clicks are ignored and the dialog stays open.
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
                if(adapter != null) {
                    List<ContinueCorrectTeacher> chooedTeachers = adapter.getChoicedTeachers();
                    if(chooedTeachers.size() > 0) {
                        Gson gson = new Gson();
                        // The TypeToken supplies the full generic type
                        // List<ContinueCorrectTeacher>, so Gson serializes the elements by that
                        // class and produces a JSON array, which is stored in date.
                        String date = gson.toJson(chooedTeachers,new TypeToken<List<ContinueCorrectTeacher>>(){}.getType());
                        mContinueCorrectListener.sure(date);
                        dismiss();
                    }else {
                        Toast.makeText(context, "请选择你要批改的教师", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
        }
    }

    /**
     * sure receives the JSON array of the picked teachers, always with at least one element;
     * cancel is called only from the cancel button.
     */
    public interface ContinueCorrectListener {
        void sure(String teachers);

        void cancel();
    }
}
