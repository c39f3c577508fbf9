/*
 * A DialogFragment that lists teachers in a vertical RecyclerView and returns the chosen teacher's
 * id through ContinueCorrectListener. The caller sets the listener, calls setUp with a context and
 * the teachers, and then shows the dialog. onCreateView builds the list once per view, and onStart
 * sizes the window and attaches a fresh adapter. The sure and cancel buttons report to the
 * listener before dismissing, and neither button does anything while no listener is set.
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
import com.fenbetia.teamobile.adapter.ContinueCorrectQueTeaAdapter;
import com.fenbetia.teamobile.model.ContinueCorrectTeacher;

import java.util.List;

/**
 * desc: 选择继续批改的老师列表
 */

public class ContinueCorrectQueChoiceTeaDialog extends DialogFragment {

    @BindView(R.id.teacher_list)
    RecyclerView teacherList;
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.sure)
    TextView mSure;

    /**
     * Rebuilt in every onStart, so getChoicedTeacher reads the choice held by the adapter of the
     * current start.
     */
    private ContinueCorrectQueTeaAdapter adapter;

    private Context context;
    private List<ContinueCorrectTeacher> teachers;
    private Unbinder unbinder;
    /**
     * The inflated root. onCreateView reuses it while it is non-null, and onDestroyView clears it,
     * so each new view hierarchy inflates and binds again.
     */
    private View mMView;
    private ContinueCorrectListener mContinueCorrectListener;

    public ContinueCorrectListener getContinueCorrectListener() {
        return mContinueCorrectListener;
    }

    public void setContinueCorrectListener(ContinueCorrectListener continueCorrectListener) {
        mContinueCorrectListener = continueCorrectListener;
    }

    /**
     * Must be called before the dialog is shown, because onCreateView and showContent read these
     * fields. A dialog shown without it closes itself in onCreate.
     */
    public void setUp(Context context, List<ContinueCorrectTeacher> teachers) {
        this.context = context;
        this.teachers = teachers;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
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
            mMView = inflater.inflate(R.layout.exam_continue_correct_que_choice_tea_dialog, null);
            // The binding created here fills teacherList, mCancel and mSure and wires both buttons
            // to onViewClicked; onDestroyView releases it through unbinder.
            unbinder = ButterKnife.bind(this, mMView);


            LinearLayoutManager layoutManager =
                    new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            teacherList.setLayoutManager(layoutManager);
            RecyclerView.ItemDecoration decoration =
                    new HorizontalDividerItemDecoration.Builder(context)
                            .color(ContextCompat.getColor(context, R.color.green))
                            .size(1)
                            .build();
            teacherList.addItemDecoration(decoration);
        }
        return mMView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The back key can cancel the dialog but a touch outside cannot; a back-key cancel
            // dismisses without calling the listener's cancel.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            // Width is 80% of the display width, truncated to an int: a 1080-pixel-wide display
            // gives 864 pixels. Height wraps the content.
            window.setLayout((int) (dm.widthPixels * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Runs on every start, after the window is set up, so the list is rebuilt from the
        // teachers given to setUp.
        showContent();
    }

    private void showContent() {
        adapter = new ContinueCorrectQueTeaAdapter(context, teachers);
        teacherList.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; clearing mMView makes the next onCreateView
        // inflate and bind anew rather than unbind the same binding twice.
        unbinder.unbind();
        mMView = null;
    }

    @OnClick({R.id.cancel, R.id.sure})
    public void onViewClicked(View view) {
        // Sure dismisses only when the adapter reports a chosen teacher; otherwise a toast asks
        // for a choice and the dialog stays open.
        if (mContinueCorrectListener != null) {
            switch (view.getId()) {
                case R.id.cancel:
                    mContinueCorrectListener.cancel();
                    dismiss();
                    break;
                case R.id.sure:
                    ContinueCorrectTeacher teacher = adapter.getChoicedTeacher();
                    if (teacher != null) {
                        mContinueCorrectListener.sure(teacher.getTeacherId());
                        dismiss();
                    } else {
                        Toast.makeText(context, "请选择你要批改的教师", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    /**
     * Callbacks for the two buttons; sure receives the chosen teacher's id.
     */
    public interface ContinueCorrectListener {
        void cancel();

        void sure(String teacherId);
    }

}
