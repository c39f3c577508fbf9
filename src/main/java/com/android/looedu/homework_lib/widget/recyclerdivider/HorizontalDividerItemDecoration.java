/*
 * A Builder collects the colour, the thickness and whether the last row gets a line. build hands
 * these to DividerDecoration in horizontal mode.
 */
package com.android.looedu.homework_lib.widget.recyclerdivider;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * 列表行间分割线：a line under each row of a vertical list, built with
 * {@code new Builder(context).color(c).size(px).build()}.
 */
public class HorizontalDividerItemDecoration extends DividerDecoration {

    private HorizontalDividerItemDecoration(Builder builder) {
        super(true, builder.color, builder.size, builder.showLastDivider);
    }

    public static class Builder {
        private final Context context;
        /**
         * Stays 0 unless set, which is a fully transparent colour, so color or colorResId is
         * needed for a visible line.
         */
        private int color;
        /**
         * The line is 1 pixel thick by default.
         */
        private int size = 1;
        private boolean showLastDivider;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder colorResId(int colorResId) {
            // Resolves the colour resource through the Context given to the Builder.
            return color(ContextCompat.getColor(context, colorResId));
        }

        /**
         * The line's thickness in pixels.
         */
        public Builder size(int size) {
            this.size = size;
            return this;
        }

        /**
         * Without this call, the last row has no line under it.
         */
        public Builder showLastDivider() {
            this.showLastDivider = true;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
