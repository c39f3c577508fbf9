/*
 * Wraps an AlertDialog built from a custom layout that offers an update, with a title, a message,
 * an optional extra message and cancel/update buttons. The constructor inflates the views, sets
 * the buttons up for the cancelable flag and creates the dialog. The setters then fill in text and
 * return this, so calls can be chained before show(). Pressing update calls the UpdateListener and
 * then dismisses; cancel only dismisses. Call setMessage before setExtraMessage, because the
 * spacer between the two texts is chosen from the message's visibility at that moment.
 */
package com.android.looedu.homework_lib.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import com.android.looedu.homework_lib.R;

public class AppUpdateDialog {

    private Context mContext;

    /**
     * When false, the cancel button is hidden and setCancelable(false) stops the back key and
     * outside touches from closing the dialog, so update is the only way out.
     */
    private boolean cancleable = true;

    private AlertDialog mDialog;

    private TextView mAppUpdateTitle;

    private TextView mAppUpdateMessage;

    private TextView mAppUpdateExtraMessage;

    private Space mMessageSpace;

    private TextView mAppUpdateCancle;

    private TextView mAppUpdateOk;

    private View dividerTop;

    private View dividerMid;

    /**
     * May be null; the update button then only dismisses.
     */
    private UpdateListener mUpdateListener;

    public AppUpdateDialog(Context context, boolean cancleable, UpdateListener listener) {
        mContext = context;
        this.cancleable = cancleable;
        mUpdateListener = listener;
        // Inflated with no parent because the AlertDialog takes the view through setView.
        View view = LayoutInflater.from(context).inflate(R.layout.app_update_dialog, null);
        mAppUpdateTitle = view.findViewById(R.id.app_update_title);
        mAppUpdateMessage = view.findViewById(R.id.app_update_message);
        mAppUpdateExtraMessage = view.findViewById(R.id.app_update_extra_message);
        mMessageSpace = view.findViewById(R.id.message_space);
        mAppUpdateCancle = view.findViewById(R.id.app_update_cancle);
        mAppUpdateOk = view.findViewById(R.id.app_update_ok);
        dividerTop = view.findViewById(R.id.app_update_btn_divider_t);
        dividerMid = view.findViewById(R.id.app_update_btn_divider_m);
        // The middle divider goes with the cancel button, so a non-cancelable dialog shows only
        // the update button and the top divider.
        if (!cancleable) {
            mAppUpdateCancle.setVisibility(View.GONE);
            dividerTop.setVisibility(View.VISIBLE);
            dividerMid.setVisibility(View.GONE);
        } else {
            mAppUpdateCancle.setVisibility(View.VISIBLE);
            dividerTop.setVisibility(View.VISIBLE);
            dividerMid.setVisibility(View.VISIBLE);
        }
        mDialog = new AlertDialog.Builder(context).setView(view).setCancelable(cancleable).create();
        // An empty BitmapDrawable replaces the window's default background, so only the inflated
        // layout's own look shows.
        mDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        mAppUpdateCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mAppUpdateOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, while the dialog is still showing.
                if (mUpdateListener != null) {
                    mUpdateListener.update();
                }
                dismiss();
            }
        });
    }


    public AppUpdateDialog setTitle(String title) {
        // The constructor always creates mDialog, so each setter applies its change and returns
        // this for chaining.
        if (mDialog != null) {
            mAppUpdateTitle.setText(title);
        }
        return this;
    }

    public AppUpdateDialog setMessage(String message) {
        if (mDialog != null) {
            // A null or empty message removes the view from the layout instead of leaving a blank
            // line.
            if (TextUtils.isEmpty(message)) {
                mAppUpdateMessage.setVisibility(View.GONE);
            } else {
                mAppUpdateMessage.setVisibility(View.VISIBLE);
                mAppUpdateMessage.setText(message);
            }
        }
        return this;
    }

    public AppUpdateDialog setExtraMessage(String extraMessage) {
        if (mDialog != null) {
            if (TextUtils.isEmpty(extraMessage)) {
                mAppUpdateExtraMessage.setVisibility(View.GONE);
            } else {
                // The spacer shows only when both texts are visible: setMessage("") followed by
                // setExtraMessage("x") hides it. An empty extra message leaves the spacer as it
                // was.
                if (mAppUpdateMessage.getVisibility() == View.GONE) {
                    mMessageSpace.setVisibility(View.GONE);
                } else {
                    mMessageSpace.setVisibility(View.VISIBLE);
                }
                mAppUpdateExtraMessage.setVisibility(View.VISIBLE);
                mAppUpdateExtraMessage.setText(extraMessage);
            }
        }
        return this;
    }

    public AppUpdateDialog setButtonText(String cancle, String update) {
        if (mDialog != null) {
            mAppUpdateCancle.setText(cancle);
            mAppUpdateOk.setText(update);
        }
        return this;
    }

    /**
     * Hides only the message and leaves the spacer's state unchanged.
     */
    public AppUpdateDialog dismissMessage() {
        if (mDialog != null) {
            mAppUpdateMessage.setVisibility(View.GONE);
        }
        return this;
    }

    public AppUpdateDialog dismissExtraMessage() {
        if (mDialog != null) {
            // The spacer is hidden along with the extra message so no gap is left under the
            // message.
            mMessageSpace.setVisibility(View.GONE);
            mAppUpdateExtraMessage.setVisibility(View.GONE);
        }
        return this;
    }

    public void show() {
        // The isShowing checks make repeated show() or dismiss() calls do nothing.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public interface UpdateListener {
        void update();
    }
}
