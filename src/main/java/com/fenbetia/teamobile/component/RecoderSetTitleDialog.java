/*
 * Lets the user edit a title and pick a background, then returns both through OnActionListener.
 * setTitle and setCurrentBgType must be called before the view is created, because onCreateView
 * reads them once to fill the field and check a radio button. On OK the checked button is mapped
 * back to a number and the trimmed title is passed out; cancel calls onCancle.
 */
package com.fenbetia.teamobile.component;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.fenbetia.teamobile.R;

/**
 * Sets the micro-lecture's title and background (0 default, 1 white, 2 black) before recording.
 */
public class RecoderSetTitleDialog extends DialogFragment implements View.OnClickListener {

    /**
     * The array index is the background type, so type 1 checks rb_bg_white.
     */
    private static final int[] BG_IDS = {R.id.rb_bg_default, R.id.rb_bg_white, R.id.rb_bg_black};

    private String mTitle;
    private int mBgType;
    private OnActionListener mListener;

    private EditText mEtTitle;
    private RadioGroup mRgBg;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recoder_set_title_dialog, container, false);
        mEtTitle = (EditText) view.findViewById(R.id.et_title);
        mRgBg = (RadioGroup) view.findViewById(R.id.rg_bg);
        mEtTitle.setText(mTitle);
        // A type outside 0 to 2 checks the default button; for example 5 gives index 0.
        mRgBg.check(BG_IDS[mBgType >= 0 && mBgType < BG_IDS.length ? mBgType : 0]);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_ok).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Closes the dialog before any callback; with no listener set, both buttons only close it.
        dismiss();
        if (mListener == null) {
            return;
        }
        if (v.getId() == R.id.tv_ok) {
            int checked = mRgBg.getCheckedRadioButtonId();
            // Any id other than white or black, including -1 for no checked button, maps to type
            // 0.
            int bgType = checked == R.id.rb_bg_white ? 1 : (checked == R.id.rb_bg_black ? 2 : 0);
            // The title is trimmed, so text made only of spaces is passed as "".
            mListener.onOk(mEtTitle.getText().toString().trim(), bgType);
        } else {
            mListener.onCancle();
        }
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setCurrentBgType(int bgType) {
        mBgType = bgType;
    }

    public void setListener(OnActionListener listener) {
        mListener = listener;
    }

    public interface OnActionListener {
        void onOk(String title, int bgType);

        void onCancle();
    }
}
