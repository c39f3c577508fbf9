/*
 * Builds styled text in one SpannableStringBuilder, keeping the current piece's text and styles
 * pending until append or create commits them. A commit appends the pending text and spans exactly
 * that range with the pending color, size and bold, then clears the pending state. create commits
 * the last piece and returns the live builder, so anything appended through this Builder
 * afterwards also changes the returned text.
 */
package com.fenbetia.teamobile.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

/**
 * Builds styled text piece by piece: getBuilder(text) starts the first piece, append(text) starts
 * the next one, and the setters style the piece started last.
 */
public final class SpannableStringUtils {

    private SpannableStringUtils() {
    }

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
        private CharSequence mText;
        /**
         * Kept as a separate flag because every int, 0 included, is a valid color.
         */
        private boolean mHasForegroundColor;
        private int mForegroundColor;
        /**
         * 0 means unset; applyLast adds a size span only for values above 0.
         */
        private float mProportion;
        private boolean mBold;

        private Builder(CharSequence text) {
            mText = text;
        }

        public Builder setForegroundColor(int color) {
            mForegroundColor = color;
            mHasForegroundColor = true;
            return this;
        }

        /**
         * Text size of the piece relative to the view's, e.g. 1.6f.
         */
        public Builder setProportion(float proportion) {
            mProportion = proportion;
            return this;
        }

        public Builder setBold() {
            mBold = true;
            return this;
        }

        public Builder append(CharSequence text) {
            // Commits the previous piece with its styles before the new text becomes pending, so
            // setters called after this style only the new piece.
            applyLast();
            mText = text;
            return this;
        }

        public SpannableStringBuilder create() {
            applyLast();
            return mBuilder;
        }

        private void applyLast() {
            int start = mBuilder.length();
            // A null piece adds no characters.
            mBuilder.append(mText == null ? "" : mText);
            int end = mBuilder.length();
            if (mHasForegroundColor) {
                // EXCLUSIVE_EXCLUSIVE keeps later appends out of the span. For "12" followed by
                // "pts", the color on 0–2 stays on 0–2.
                mBuilder.setSpan(new ForegroundColorSpan(mForegroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (mProportion > 0) {
                mBuilder.setSpan(new RelativeSizeSpan(mProportion), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (mBold) {
                mBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // This reset is what limits each setter to one piece; without it, a color set on the
            // first piece would also cover every later one.
            mText = "";
            mHasForegroundColor = false;
            mProportion = 0;
            mBold = false;
        }
    }
}
