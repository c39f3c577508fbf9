/*
 * A Builder collects the colour and thickness, and build hands them to DividerDecoration in
 * vertical mode.
 */
package com.android.looedu.homework_lib.widget.recyclerdivider;

import android.content.Context;

/**
 * 列表列间分割线：a line right of each item of a horizontal list, built with
 * {@code new Builder(context).size(px).color(c).build()}.
 */
public class VerticalDividerItemDecoration extends DividerDecoration {

    private VerticalDividerItemDecoration(Builder builder) {
        // No Builder option exists for the last item, so it never gets a line here.
        super(false, builder.color, builder.size, false);
    }

    public static class Builder {
        /**
         * Stays 0 unless set, which is a fully transparent colour.
         */
        private int color;
        private int size = 1;

        public Builder(Context context) {
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        /**
         * The line's thickness in pixels.
         */
        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
