/*
 * A help dialog for exam marking that shows one of three fixed instruction texts, chosen by the
 * type passed to setUp. setUp must run before the dialog starts, because onStart reads the type to
 * pick the text. The view is inflated and bound once in onCreateView, sized and centred in
 * onStart, and unbound in onDestroyView.
 */
package com.fenbetia.teamobile.component;

import android.app.Dialog;
import android.content.Context;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenbetia.teamobile.R;

public class ExamCorrectHelpDialog extends DialogFragment {

    /**
     * Type codes for setUp; any other value, including the default 0 when setUp is never called,
     * leaves the content view with the layout's own text.
     */
    public static final int FILL = 1;
    public static final int SUBJECT = 2;
    public static final int WRITE = 3;

    private final String objectContent = "1.点击学生作答图片，切换对错并选中该学生；\n"
            + "2.踩点给分时，请使用打分板功能，给分高于满分时，得分为满分；重新打分时，请先清除原先得分；\n"
            + "3.切换学生时，只能切换已经完成批阅的学生，不能跳转到未批阅的学生；\n"
            + "4.领取其他教师的阅卷任务继续阅卷时，可以设定阅卷任务量。\n";

    private final String subjectContent = "1.点击右侧打分板给分，给分高于满分时，得分为满分；\n"
            + "2.如需重新打分，请先清除现在的得分；\n"
            + "3.点击右下角的快捷键，显示扩展功能；\n"
            + "4.双指同时移动，可以放大或缩小图片；\n"
            + "5.单指连续点击图片，可以放大图片或恢复原先尺寸；\n"
            + "6.手指向右或向左移动，可以在已完成批阅的学生之间切换。\n"
            + "7.切换学生时，只能切换已经完成批阅的学生，不能跳转到未批阅的学生；\n"
            + "8.领取其他教师的阅卷任务继续阅卷时，可以设定阅卷任务量。\n";

    private final String writeContent = "1.点击右侧打分板给分，给分高于满分时，得分为满分；\n"
            + "2.如需重新打分，请先清除现在的得分；\n"
            + "3.点击右下角的快捷键，显示扩展功能；\n"
            + "4.双指同时移动，可以放大或缩小图片；\n"
            + "5.单指连续点击图片，可以放大图片或恢复原先尺寸；\n"
            + "6.切换学生时，只能切换已经完成批阅的学生，不能跳转到未批阅的学生；\n"
            + "7.领取其他教师的阅卷任务继续阅卷时，可以设定阅卷任务量。\n";

    private int type;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.content)
    TextView mContent;

    private Context context;
    private Unbinder unbinder;
    private View mMView;

    /**
     * Only stores the values; a type set after the dialog has started takes effect at the next
     * onStart.
     */
    public void setUp(Context context, int type){
        this.context = context;
        this.type = type;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Reuses the cached view without binding again while it exists; onDestroyView clears it so
        // the next call inflates and binds afresh.
        if (mMView == null) {
            // Inflated with no parent, so the layout root's own size params are ignored and the
            // window size set in onStart decides instead.
            mMView = inflater.inflate(R.layout.exam_correct_help_dialog, null);
            unbinder = ButterKnife.bind(this, mMView);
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
            this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams p = window.getAttributes();
            p.gravity = Gravity.CENTER;
            window.setAttributes(p);
            // size the dialog relative to the shorter screen side
            double minLength = Math.min(dm.widthPixels, dm.heightPixels);
            // For a 1080 by 1920 screen the shorter side is 1080, giving 972 by 864 pixels, the
            // same in either orientation.
            int width = (int) (0.9 * minLength);
            int height = (int) (0.8 * minLength);
            window.setLayout(width, height);

            // Colour 0 is fully transparent, so only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        // Runs after the views are bound and on every start, so the text is reapplied each time
        // the dialog becomes visible.
        showContent();
    }

    private void showContent(){
        if (type == FILL){
            mContent.setText(objectContent);
        }else if (type == SUBJECT){
            mContent.setText(subjectContent);
        }else if (type == WRITE){
            mContent.setText(writeContent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the single bind in onCreateView; unbinding twice throws.
        unbinder.unbind();
        mMView = null;
    }
}
