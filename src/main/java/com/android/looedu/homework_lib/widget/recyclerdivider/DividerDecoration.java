/*
 * getItemOffsets reserves size pixels after each item that hasDivider accepts, and onDraw paints a
 * rectangle in the paint's colour into that gap for every attached child. Both rely on hasDivider,
 * so they always agree on which items get a line. Subclasses only choose the orientation and
 * settings through the constructor.
 */
package com.android.looedu.homework_lib.widget.recyclerdivider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a line of one colour and size after each item: below it for a vertical list (horizontal
 * dividers) or to its right for a horizontal one (vertical dividers). The last item gets one only
 * when showLastDivider was asked for.
 */
abstract class DividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * True means the list is vertical and the lines run across it, under each item.
     */
    private final boolean horizontal;
    private final int size;
    private final boolean showLastDivider;
    private final Paint paint = new Paint();

    DividerDecoration(boolean horizontal, int color, int size, boolean showLastDivider) {
        this.horizontal = horizontal;
        this.size = size;
        this.showLastDivider = showLastDivider;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        // An item that has no adapter position, such as one being removed, gets no line and no
        // gap.
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Every item except the last gets a line, and with no adapter every positioned item does.
        // For 5 items, positions 0 to 3 have lines.
        return showLastDivider || adapter == null || position < adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (horizontal) {
            // The gap is reserved below the item for horizontal lines, or to its right for
            // vertical ones.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (horizontal) {
                // Starts below the item's bottom margin and follows its translation, so the line
                // moves with the item during an animation.
                float top = child.getBottom() + lp.bottomMargin + child.getTranslationY();
                // Spans the list's width inside its padding; the vertical case does the same with
                // the height.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            } else {
                float left = child.getRight() + lp.rightMargin + child.getTranslationX();
                c.drawRect(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
