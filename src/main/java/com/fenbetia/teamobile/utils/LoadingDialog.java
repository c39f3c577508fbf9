/*
 * Builds a dialog from the loading_dialog layout that has a rotating image and an optional message
 * and cannot be closed with the back key. The constructor inflates and configures everything. show
 * starts the rotation before showing the dialog, and dismiss stops it before closing, so the
 * animation runs only while the dialog is visible.
 */
package com.fenbetia.teamobile.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetia.teamobile.R;

/**
 * 加载dialog
 */

public class LoadingDialog {

    private Dialog mDialog;
    private ImageView spaceshipImage; // 加载页面中的图片（带旋转效果的飞船）
    private TextView tipTextView; // 加载页面的文字
    private Animation mRotate = null;// 旋转动画

    /**
     * 构造一个加载样式的dialog
     * <p/>
     * 参数 text 为提示文字
     */
    public LoadingDialog(Context context, String text) {

        // 首先得到整个View
        View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);

        // 获取整个布局,填充整个Dialog
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.rl_loading_dialog_view);
        // 页面中的LoadingView
        spaceshipImage = (ImageView) view.findViewById(R.id.iv_loading_img);
        // 页面中显示文字
        tipTextView = (TextView) view.findViewById(R.id.tv_loading_msg);
        // 加载动画
        mRotate = AnimationUtils.loadAnimation(context, R.anim.loading_anim);

        // A null or empty text hides the message view entirely, leaving only the image.
        if (!TextUtils.isEmpty(text)) {
            tipTextView.setVisibility(View.VISIBLE);
            tipTextView.setText(text);
        } else {
            tipTextView.setVisibility(View.GONE);
            tipTextView.setText("");
        }

        // The content is the LinearLayout found inside the inflated view, sized to wrap its
        // content.
        mDialog = new Dialog(context, R.style.style_loading_dialog);
        mDialog.setCancelable(false);// 不可以用“返回键”取消
        mDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局

    }

    /**
     * 显示dialog
     */
    public void show() {
        spaceshipImage.startAnimation(mRotate);
        mDialog.show();
    }

    /**
     * 关闭dialog
     */
    public void dismiss() {
        // The animation is cleared even when the dialog is not showing, so calling dismiss on a
        // hidden dialog only stops the animation.
        spaceshipImage.clearAnimation();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }



}
