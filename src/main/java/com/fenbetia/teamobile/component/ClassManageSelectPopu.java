/*
 * Shows a class picker in a full-width, wrap-content-height popup and reports the chosen class to
 * an OnActionListener. The constructor inflates the layout and binds its views before init,
 * because init hands the bound ClassSelecter its listener and class list. The selecter's change
 * callback stores four class values and forwards only the first change straight to sure. Later
 * values wait for dismiss to report them, while the cancel button goes around that path.
 */
package com.fenbetia.teamobile.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.ClassPojo;

import java.util.List;

public class ClassManageSelectPopu extends PopupWindow {
    private static final String TAG = "HomeworkSelectPopu";
    private final View mView;


    @BindView(R.id.class_selecter)
    ClassSelecter mClassSelecter;
    @BindView(R.id.tv_cancle)
    TextView mTvCancle;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    Unbinder unbinder;
    private Context context;
    /**
     * 选择班级回调
     */
    private ClassSelecter.ClassChangeListener classChangeListener;
    private List<ClassPojo> mClassPojoList;
    /**
     * True until the first class change arrives; that change is reported at once so the caller
     * gets an initial selection, and the flag is never set back.
     */
    private boolean first = true;

    private String selectClassId;
    private String selectClassName;
    private String selectClassCode;
    private String selectClassUserId;
    private OnActionListener actionListener;


    public ClassManageSelectPopu(Context context, List<ClassPojo> mClassPojoList, final OnActionListener actionListener) {
        super(context);
        this.context = context;
        this.mClassPojoList = mClassPojoList;
        this.actionListener = actionListener;
        classChangeListener = new ClassSelecter.ClassChangeListener() {
            @Override
            public void onClassChanged(String classId, String className, String classCode, String classUserId) {
                selectClassId = classId;
                selectClassName = className;
                selectClassCode = classCode;
                selectClassUserId = classUserId;
                if (first) {
                    if (ClassManageSelectPopu.this.actionListener != null) {
                        ClassManageSelectPopu.this.actionListener.sure(selectClassId, selectClassName, selectClassCode, selectClassUserId);
                    }
                    first = false;
                }
            }
        };
        // Inflated without a parent, so the popup's own width and height settings decide its size.
        mView = LayoutInflater.from(context).inflate(R.layout.class_manage_select_pop, null);

        unbinder = ButterKnife.bind(this, mView);
        this.setContentView(mView);

        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);

        // The context must be an Activity, or this cast throws ClassCastException.
        WindowManager wm = ((Activity) context).getWindowManager();

        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int minWH = Math.min(outMetrics.widthPixels, outMetrics.heightPixels);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.select_dialog_anim_style);
        this.update();
        // Color 0 is fully transparent, so only the layout's own views show.
        this.setBackgroundDrawable(new ColorDrawable(0));
        init();
    }

    /**
     * The listener goes in before the list, so any change the selecter reports while taking the
     * list already reaches classChangeListener.
     */
    private void init() {
        mClassSelecter.setClassChangeListener(classChangeListener);
        mClassSelecter.setClassList(mClassPojoList);
    }

    /**
     * Every dismissal except cancel, including outside taps, reports the stored selection through
     * sure. The values are null if no change has arrived yet.
     */
    @Override
    public void dismiss() {
        if (actionListener != null) {
            actionListener.sure(selectClassId, selectClassName, selectClassCode, selectClassUserId);
        }
        super.dismiss();
    }

    /**
     * Clears the bound views, so the popup must not be shown or clicked afterwards; a second call
     * throws IllegalStateException from the binding.
     */
    public void destroy() {
         unbinder.unbind();
    }

    @OnClick({R.id.tv_cancle, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel reports only cancle and closes the popup without calling sure.
            case R.id.tv_cancle:
                if (actionListener != null) {
                    actionListener.cancle();
                }
                super.dismiss();
                break;
            case R.id.tv_sure:
                // Confirm goes through the overridden dismiss, which hands the stored values to
                // sure.
                dismiss();
                break;
        }
    }

    public interface OnActionListener {
        /**
         * 点击取消按钮的回调
         */
        void cancle();

        /**
         * 选择结果的回调
         */
        void sure(String selectClassId, String selectClassName, String selectClassCode, String selectClassUserId);
    }


}
