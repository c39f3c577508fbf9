package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for flexbox's FlexboxLayoutManager for the support-library RecyclerView (only an AndroidX
 * flexbox is served): places the items left to right in their measured sizes, packed from the start
 * of the row; with {@link FlexWrap#WRAP} an item that does not fit starts a new row (without it all
 * items stay on one row). Rows are as high as their highest item and scroll vertically. All items are
 * laid out at once (the app shows short lists of tags).
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Starts at 0, so items stay on one row until setFlexWrap(WRAP) is called; flexbox's
     * FlexboxLayoutManager(Context) starts with WRAP.
     */
    private int mFlexWrap;
    private int mScrollY;
    private int mContentHeight;

    public FlexboxLayoutManager(Context context) {
    }

    public void setFlexWrap(int flexWrap) {
        mFlexWrap = flexWrap;
        requestLayout();
    }

    /** Rows are always packed from the start, the one justification the app uses. */
    public void setJustifyContent(int justifyContent) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        // an unbounded width (0 while measuring) means no limit
        int right = getWidth() > 0 ? getWidth() - getPaddingRight() : Integer.MAX_VALUE;
        int x = left;
        int rowTop = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child) + margins(child, true);
            int h = getDecoratedMeasuredHeight(child) + margins(child, false);
            if (mFlexWrap == FlexWrap.WRAP && x > left && x + w > right) {
                x = left;
                rowTop += rowHeight;
                rowHeight = 0;
            }
            // Items keep their measured widths even past the right edge, whereas flexbox by
            // default shrinks items to fit a row that does not wrap.
            layoutDecoratedWithMargins(child, x, rowTop - mScrollY, x + w, rowTop - mScrollY + h);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        mContentHeight = rowTop + rowHeight + getPaddingBottom();
        // keep the scroll position inside the content after a change
        int maxScroll = Math.max(0, mContentHeight - getHeight());
        if (mScrollY > maxScroll && getHeight() > 0) {
            offsetChildrenVertical(mScrollY - maxScroll);
            mScrollY = maxScroll;
        }
    }

    private static int margins(View child, boolean horizontal) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return horizontal ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
    }

    @Override
    public boolean canScrollVertically() {
        return mContentHeight > getHeight();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxScroll = Math.max(0, mContentHeight - getHeight());
        int target = Math.max(0, Math.min(maxScroll, mScrollY + dy));
        int moved = target - mScrollY;
        mScrollY = target;
        offsetChildrenVertical(-moved);
        return moved;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return mScrollY;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return getHeight();
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return mContentHeight;
    }
}
