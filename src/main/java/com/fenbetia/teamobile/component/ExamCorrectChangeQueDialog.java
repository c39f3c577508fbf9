/*
 * Shows a list of questions in a dialog pinned to the bottom of the screen. setUp must supply the
 * context and list before the dialog is shown, because onCreateView uses the context for the
 * layout manager and divider, and onStart passes both to a new adapter. The root view is inflated
 * once and cached until onDestroyView unbinds it.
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
import com.fenbetia.teamobile.adapter.ExamCorrectChangeQueAdapter;
import com.fenbetia.teamobile.model.ExamNeedCorrectQuestion;

import java.util.List;

public class ExamCorrectChangeQueDialog extends DialogFragment {

    @BindView(R.id.content)
    RecyclerView mContent;
    private Unbinder unbinder;
    /**
     * Cached root view; while it is non-null, onCreateView returns it without inflating or binding
     * again.
     */
    private View mMView;
    private Context context;
    /**
     * Kept by reference as setUp received it, so changes to the caller's list show up when onStart
     * next builds an adapter.
     */
    private List<ExamNeedCorrectQuestion> data;
    private ExamCorrectChangeQueAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    public void setUp(Context context,List<ExamNeedCorrectQuestion> que) {
        this.context=context;
        this.data=que;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (mMView == null) {
            // Inflated with a null parent, so the root's own layout_ size attributes are dropped
            // and the window size set in onStart decides the dialog's size.
            mMView = inflater.inflate(R.layout.exam_correct_change_que_dialog, null);
            unbinder = ButterKnife.bind(this, mMView);
            mContent.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            // A 1 dp line, converted to pixels for the screen density, drawn between rows and also
            // below the last row.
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
        // getDialog can be null; window setup is then skipped, but the list is still filled.
        if(dialog!=null){
            dialog.setCancelable(true);
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(lp);
            // Full width and 80% of the display height, truncated by the cast: a display 1920 px
            // tall gives 1536 px.
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (dm.heightPixels *0.8));
            // A transparent window background lets the inflated layout's own background show
            // instead of the theme's dialog frame.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        showContent();
    }

    private void showContent() {
        adapter = new ExamCorrectChangeQueAdapter(context, data);
        mContent.setAdapter(adapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears mContent, so mMView is dropped as well; otherwise the next onCreateView
        // would return the old view with no bound RecyclerView.
        unbinder.unbind();
        this.mMView=null;
    }

    public boolean isShow(){
        if(getDialog()!=null){
            return getDialog().isShowing();
        }
        return false;
    }
}
