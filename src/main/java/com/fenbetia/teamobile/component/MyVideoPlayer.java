/*
 * Standard player view from the jcvideoplayer library with its back buttons hidden and thumbnail
 * taps toggling the controls. It adds two hooks: one that runs after the library handles a start
 * click and one that runs after playback completes on its own.
 */
package com.fenbetia.teamobile.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenbetia.teamobile.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class MyVideoPlayer extends JCVideoPlayerStandard {

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVideoPlayer(Context context) {
        super(context);
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        // Hidden after super.setUp, so every setUp call ends with both back controls invisible.
        backButton.setVisibility(INVISIBLE);
        tinyBackImageView.setVisibility(INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Thumbnail taps only toggle the controls and never reach super.onClick.
        if (i == R.id.thumb) {
            onClickUiToggle();
        } else {
            super.onClick(v);
            // The listener runs only after the library has handled the start click.
            if (R.id.start == i) {
                if (startClicklistener != null) {
                    startClicklistener.onStartClick();
                }
            }
        }
    }

    private OnStartClickListener startClicklistener;

    public void setOnStartClickListener(OnStartClickListener OnStartClickListener) {
        this.startClicklistener = OnStartClickListener;
    }

    public interface OnStartClickListener {
        void onStartClick();
    }


    private OnCompletListener completListener;

    public void setOnCompletListener(OnCompletListener OnCompletListener) {
        this.completListener = OnCompletListener;
    }

    public interface OnCompletListener {
        void onComplet();
    }


    @Override
    public void onAutoCompletion() {
        // The listener runs after the library's own completion handling.
        super.onAutoCompletion();
        if (completListener != null) {
            completListener.onComplet();
        }
    }
}
