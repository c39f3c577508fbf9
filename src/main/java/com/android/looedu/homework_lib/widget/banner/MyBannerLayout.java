/*
 * Wraps a horizontal RecyclerView that fills this layout, and a PagerSnapHelper makes each fling
 * or drag settle on one item. When scrolling stops, the scroll listener finds the snapped item and
 * compares its adapter position with currentPosition. As a result, the listener hears of each page
 * change exactly once.
 */
package com.android.looedu.homework_lib.widget.banner;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 轮播：shows an adapter's items side by side, one page at a time. A swipe moves to the
 * neighbouring page and snaps; when the page that settles differs from the last one, the listener
 * gets its position.
 */
public class MyBannerLayout extends FrameLayout {

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    /**
     * Position of the last page reported; it starts at 0, so the first page is never reported.
     */
    private int currentPosition = 0;
    private OnBannerItemChangedListener mOnBannerItemChangedListener;

    public MyBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Only the idle state counts, so a swipe is reported once after it settles, not
                // while it moves.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                // The item the snap helper would settle on; null when the list has no children.
                View snapView = snapHelper.findSnapView(layoutManager);
                if (snapView == null) {
                    return;
                }
                int position = layoutManager.getPosition(snapView);
                // Settling back on the same page after a short drag reports nothing.
                if (position != RecyclerView.NO_POSITION && position != currentPosition) {
                    currentPosition = position;
                    if (mOnBannerItemChangedListener != null) {
                        mOnBannerItemChangedListener.onItemChanged(position);
                    }
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the adapter's items from the first page on; the listener is not called for it.
     */
    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        // Reset before the new adapter is set, so page changes in the new list are measured from
        // its first page and not from where the old list stood.
        currentPosition = 0;
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(0);
    }

    public void setOnBannerItemChangedListener(OnBannerItemChangedListener listener) {
        mOnBannerItemChangedListener = listener;
    }

    public interface OnBannerItemChangedListener {
        void onItemChanged(int position);
    }
}
