/*
 * Shows and updates the dialog shown while a voice is recorded. showRecordeingDialog builds a new
 * dialog from the layout and caches its icon, level bar and label. recording, wantToCancel and
 * updateVoiceLevel then restyle it. Every update checks that the dialog is showing, so calls made
 * before show or after dismissDialog do nothing.
 */
package com.fenbetia.teamobile.manager;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenbetia.teamobile.R;

/**
 * The dialog shown while a voice is recorded: recording (microphone and voice level) or
 * "release to cancel".
 */
public class DialogManager {
    private Context mContext;
    private Dialog mDialog;
    private ImageView mIcon;
    private ProgressBar mVoice;
    private TextView mLabel;

    public DialogManager(Context context) {
        mContext = context;
    }

    public void showRecordeingDialog() {
        // A new dialog is built on every call; views from an earlier dialog are replaced, not
        // reused.
        mDialog = new Dialog(mContext, R.style.my_dialog);
        mDialog.setContentView(R.layout.dialog_recorder);
        mIcon = (ImageView) mDialog.findViewById(R.id.id_recorder_dialog_icon);
        mVoice = (ProgressBar) mDialog.findViewById(R.id.id_recorder_dialog_voice);
        mLabel = (TextView) mDialog.findViewById(R.id.id_recorder_dialog_label);
        mDialog.show();
    }

    public void recording() {
        if (isShowing()) {
            // Recording state: the microphone icon, with the level bar shown, and the label set
            // for this state.
            mIcon.setImageResource(android.R.drawable.ic_btn_speak_now);
            mVoice.setVisibility(View.VISIBLE);
            mLabel.setText("手指上滑，取消发送");
        }
    }

    public void wantToCancel() {
        if (isShowing()) {
            // Cancel state: the close icon, with the level bar hidden, and the label changed to
            // match.
            mIcon.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            mVoice.setVisibility(View.GONE);
            mLabel.setText("松开手指，取消发送");
        }
    }

    /**
     * @param level 1 - 7
     */
    public void updateVoiceLevel(int level) {
        if (isShowing()) {
            mVoice.setProgress(level);
        }
    }

    public void dismissDialog() {
        if (isShowing()) {
            mDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so every update method stays a no-op until
        // the dialog is shown again.
        mDialog = null;
    }

    private boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }
}
