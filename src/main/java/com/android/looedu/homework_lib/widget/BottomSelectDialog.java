/*
 * Bottom-anchored, full-width dialog with two action buttons and a cancel button; subclasses
 * supply the two actions. Labels given to the four-argument constructor replace the layout's
 * default text only when non-empty. Views are bound in onCreate, so they exist only once the
 * dialog is first shown. Each action button runs its callback and then cancels the dialog, while
 * the cancel button and a touch outside only cancel it.
 */
package com.android.looedu.homework_lib.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.looedu.homework_lib.R;

public abstract class BottomSelectDialog extends Dialog implements View.OnClickListener {
    /**
     * Needed to read the display size when placing the window.
     */
    private Activity activity;
    private TextView bottomButton;
    private TextView topButton;
    private TextView cancle;

    private String topStr;
    private String bottomStr;
    private String cancleStr;

    /**
     * Leaves all three labels at the layout's default text.
     */
    public BottomSelectDialog(Activity context) {
        super(context, R.style.BottomSelectDialogStyle);
        this.activity = context;
    }

    public BottomSelectDialog(Activity context, String topStr, String bottomStr, String cancleStr) {
        super(context, R.style.BottomSelectDialogStyle);
        this.activity = context;
        this.topStr = topStr;
        this.bottomStr = bottomStr;
        this.cancleStr = cancleStr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_select_dialog);
        topButton = findViewById(R.id.top_button);
        bottomButton = findViewById(R.id.bottom_button);
        cancle = findViewById(R.id.cancel);
        if (!TextUtils.isEmpty(topStr)) {
            topButton.setText(topStr);
        }
        if (!TextUtils.isEmpty(bottomStr)) {
            bottomButton.setText(bottomStr);
        }
        if (!TextUtils.isEmpty(cancleStr)) {
            cancle.setText(cancleStr);
        }
        bottomButton.setOnClickListener(this);
        topButton.setOnClickListener(this);
        cancle.setOnClickListener(this);
        // Runs after setContentView, so the window attributes apply to the inflated content.
        setViewLocation();
        setCanceledOnTouchOutside(true);
    }

    /**
     * 设置dialog在屏幕底部
     */
    private void setViewLocation() {
        // Moves the window down by the full screen height (a y of 1920 on a 1920-pixel-tall
        // display) to place it at the bottom, and stretches it across the width with its height
        // following the content.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.x = 0;
        params.y = screenHeight;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Pushes the changed parameters to the dialog's window.
        onWindowAttributesChanged(params);
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id. cancel() notifies any cancel listener and then dismisses, and it
        // always runs after the subclass callback.
        int id = v.getId();
        if (id == R.id.top_button) {
            onTopButtonClick();
            cancel();
        } else if (id == R.id.bottom_button) {
            onBottomButtonClick();
            cancel();
        } else if (id == R.id.cancel) {
            cancel();
        }
    }

    /**
     * Runs before the dialog is cancelled, so the dialog is still showing when it is called.
     */
    public abstract void onTopButtonClick();

    public abstract void onBottomButtonClick();
}
