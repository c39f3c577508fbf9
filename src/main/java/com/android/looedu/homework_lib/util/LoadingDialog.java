/*
 * Wraps a non-cancelable Dialog built from the loading_dialog layout, showing a rotating image and
 * an optional message. The constructor prepares the view, the animation and the dialog once.
 * show() and dismiss() start or clear the rotation together with the dialog, and each does nothing
 * when the dialog is already in the requested state.
 */
package com.android.looedu.homework_lib.util;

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

import com.android.looedu.homework_lib.R;

public class LoadingDialog {

    private Dialog mDialog;
    private Animation mRotate;
    private TextView tipTextView;
    private ImageView spaceshipImage;

    public LoadingDialog(Context context, String msg) {
        View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
        LinearLayout layout = view.findViewById(R.id.rl_loading_dialog_view);

        spaceshipImage = view.findViewById(R.id.iv_loading_img);
        tipTextView = view.findViewById(R.id.tv_loading_msg);

        mRotate = AnimationUtils.loadAnimation(context, R.anim.loading_anim);
        // A null or empty message hides the text view entirely (GONE), so the dialog shrinks to
        // just the image.
        if (!TextUtils.isEmpty(msg)) {
            tipTextView.setVisibility(View.VISIBLE);
            tipTextView.setText(msg);
        } else {
            tipTextView.setVisibility(View.GONE);
            tipTextView.setText("");
        }

        mDialog = new Dialog(context, R.style.style_loading_dialog);
        // Back presses and outside touches cannot close the dialog; only dismiss() does.
        mDialog.setCancelable(false);
        // The view with id rl_loading_dialog_view becomes the content, sized to wrap its children.
        mDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void show() {
        if (mDialog != null && !mDialog.isShowing()) {
            spaceshipImage.startAnimation(mRotate);
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            spaceshipImage.clearAnimation();
            mDialog.dismiss();
        }
    }

}
