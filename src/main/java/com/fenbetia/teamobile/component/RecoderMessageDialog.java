/*
 * Confirm dialog whose title, message and listener are set through setters and read once in
 * onCreateView. Calls to the setters after the view exists do not change the text shown. Both
 * buttons dismiss, and only OK reaches the listener.
 */
package com.fenbetia.teamobile.component;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbetia.teamobile.R;

/**
 * A confirm dialog with a title and a message: 确定 calls the listener, both buttons close it.
 */
public class RecoderMessageDialog extends DialogFragment implements View.OnClickListener {

    private String mTitle;
    private String mMessage;
    private ActionWapper mListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A theme of 0 keeps the default dialog theme and only removes the title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recoder_message_dialog, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(mTitle);
        ((TextView) view.findViewById(R.id.tv_message)).setText(mMessage);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_ok).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Dismisses before calling onOk, so the listener runs after the dialog has started
        // closing; cancel only closes it.
        dismiss();
        if (v.getId() == R.id.tv_ok && mListener != null) {
            mListener.onOk();
        }
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    /**
     * Optional; with no listener set, OK only closes the dialog.
     */
    public void setListener(ActionWapper listener) {
        mListener = listener;
    }

    public interface ActionWapper {
        void onOk();
    }
}
