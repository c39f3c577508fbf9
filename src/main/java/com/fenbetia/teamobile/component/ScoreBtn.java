/*
 * Score key whose label is its value; getText returns the label as a String so callers can parse
 * it without converting it.
 */
package com.fenbetia.teamobile.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 计分板上的分值按键，按键文字即分值（"0"~"9"）
 */
public class ScoreBtn extends Button {

    public ScoreBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getText() {
        // A null text stays null instead of throwing in toString.
        CharSequence text = super.getText();
        return text == null ? null : text.toString();
    }
}
