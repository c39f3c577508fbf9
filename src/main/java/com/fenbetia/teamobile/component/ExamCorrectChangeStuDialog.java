/*
 * Presents a list of students in a dialog at full screen width and 80% of the display height,
 * anchored to the bottom edge. setUp stores the context and student list, and it must run first,
 * since view creation and onStart both read them. The inflated view is reused across onCreateView
 * calls until onDestroyView unbinds it, and every onStart sets a fresh adapter.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.widget.recyclerdivider.HorizontalDividerItemDecoration;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.ExamCorrectChangeStuAdapter;
import com.fenbetia.teamobile.model.ExamCorrectStudent;

import java.util.List;

public class ExamCorrectChangeStuDialog extends DialogFragment {

    @BindView(R.id.content)
    RecyclerView mContent;
    private Unbinder unbinder;
    private View mMView;
    private Context context;
    private List<ExamCorrectStudent> data;
    private ExamCorrectChangeStuAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // No title bar, on the minimum-width variant of the Holo light dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    /**
     * The parameter named que carries the student list; it is stored by reference.
     */
    public void setUp(Context context,List<ExamCorrectStudent> que) {
        this.context=context;
        this.data=que;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (mMView == null) {
            mMView = inflater.inflate(R.layout.exam_correct_change_stu_dialog, null);
            unbinder = ButterKnife.bind(this, mMView);
            // Rows stack vertically from top to bottom, not reversed.
            mContent.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(context)
                    .size(DensityUtils.dip2px(context,1.0F))
                    .color(ContextCompat.getColor(context,R.color.exam_correct_primary))
                    .showLastDivider()
                    .build();
            mContent.addItemDecoration(divider);
        }
        return mMView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog=getDialog();
        if(dialog!=null){
            // Lets the back key cancel the dialog, matching setCancelable in onCreate.
            dialog.setCancelable(true);
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Gravity BOTTOM pins the window to the lower edge; with 80% height, the top fifth of
            // the screen stays uncovered.
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(lp);
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (dm.heightPixels *0.8));
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Runs on every start, so a screen coming back from stopped gets a new adapter built from
        // the current list.
        showContent();
    }

    private void showContent() {
        adapter = new ExamCorrectChangeStuAdapter(context, data);
        mContent.setAdapter(adapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; clearing mMView makes the next onCreateView
        // inflate and bind again.
        unbinder.unbind();
        this.mMView=null;
    }

    /**
     * Reports false when no dialog exists yet.
     */
    public boolean isShow(){
        if(getDialog()!=null){
            return getDialog().isShowing();
        }
        return false;
    }
}
