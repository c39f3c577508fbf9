/*
 * Shows a list of IncreaseTrainingPaperMatrail items in a centred dialog fragment 90% of the
 * screen wide. Callers pass a context and the data through setUp before showing it. onCreateView
 * inflates and configures the RecyclerView once per view lifetime, onStart sizes the window and
 * installs a fresh adapter over the data, and onDestroyView unbinds and drops the cached view so
 * the next onCreateView rebuilds it.
 */
package com.fenbetia.teamobile.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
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
import com.fenbetia.teamobile.adapter.IncColDetailMaterialAdapter;
import com.fenbetia.teamobile.model.IncreaseTrainingPaperMatrail;

import java.util.List;

public class IncCollectedDetailDialog extends DialogFragment {
    /**
     * Null when setUp was not called; onCreateView then falls back to the hosting activity.
     */
    private Context context;
    private View mMView;
    private List<IncreaseTrainingPaperMatrail> data;

    @BindView(R.id.material_list)
    RecyclerView mMaterialList;

    private Unbinder unbinder;

    public void setUp(Context context, List<IncreaseTrainingPaperMatrail> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // No title bar, with a Holo light dialog theme that has a minimum width.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The cached view keeps the layout manager and divider from being added a second time;
        // they are set up only when the view is first inflated.
        if (mMView == null) {
            mMView = inflater.inflate(R.layout.inc_collected_detail_dialog, null);
            unbinder = ButterKnife.bind(this, mMView);
            if (context == null) {
                context = getActivity();
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            mMaterialList.setLayoutManager(layoutManager);
            HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(context)
                    .color(Color.TRANSPARENT)
                    .size(DensityUtils.dip2px(context, 6))
                    .build();
            mMaterialList.addItemDecoration(itemDecoration);
        }
        return mMView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
            // Width is 90% of the display, for example 1080 * 0.9 = 972 pixels, while the height
            // wraps the list's content.
            dialogWindow.setLayout((int) ((double) dm.widthPixels * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
            // A ColorDrawable with colour 0 is fully transparent, so only the inflated layout's
            // own background shows.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        }
        // A new adapter is built on every start, so when the dialog comes back to the screen it
        // shows whatever the data list holds at that moment.
        showContent();
    }

    private void showContent() {
        IncColDetailMaterialAdapter adapter = new IncColDetailMaterialAdapter(context, data);
        mMaterialList.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view field, and resetting mMView makes the next onCreateView
        // inflate and bind a new view.
        unbinder.unbind();
        mMView = null;
    }
}
