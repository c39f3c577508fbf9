/*
 * Decides which drag and swipe gestures an ItemTouchHelper allows on a RecyclerView, and forwards
 * finished moves and swipes to a listener as adapter positions. Long-press drag and swipe both
 * start disabled until setDragEnable and setSwipeEnable turn them on. getMovementFlags picks the
 * allowed directions from the layout manager. During a drag the lifted row is shrunk and
 * remembered, then restored when the helper returns to idle. An optional second listener is told
 * when the drag starts and ends.
 */
package com.fenbetia.teamobile.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class DefaultItemTouchHelpCallback extends ItemTouchHelper.Callback {
    /**
     * Receives move and swipe callbacks; when it is null, moves are refused and swipes are
     * ignored.
     */
    private OnItemTouchCallbackListener onItemTouchCallbackListener;
    private boolean isCanDrag = false;
    private boolean isCanSwipe = false;

    public void setOnItemTouchCallbackListener(OnItemTouchCallbackListener onItemTouchCallbackListener) {
        this.onItemTouchCallbackListener = onItemTouchCallbackListener;
    }

    public void setOnDragActionListener(OnDragActionListener onDragActionListener) {
        this.onDragActionListener = onDragActionListener;
    }


    private OnDragActionListener onDragActionListener;

    public DefaultItemTouchHelpCallback(OnItemTouchCallbackListener onItemTouchCallbackListener) {
        this.onItemTouchCallbackListener = onItemTouchCallbackListener;
    }

    public void setDragEnable(boolean canDrag) {
        isCanDrag = canDrag;
    }

    public void setSwipeEnable(boolean canSwipe) {
        isCanSwipe = canSwipe;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return isCanDrag;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Even when this is enabled, rows in a grid cannot be swiped, because getMovementFlags
        // gives them no swipe directions.
        return isCanSwipe;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The grid check must come before the linear one because GridLayoutManager is a subclass
        // of LinearLayoutManager and would otherwise take the linear branch.
        if (manager instanceof GridLayoutManager) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        } else if (manager instanceof LinearLayoutManager) {
            final int linearLayoutManager = ((LinearLayoutManager) manager)
                    .getOrientation();
            int dragFlags = 0;
            int swipeFlags = 0;
            // Swipes run across the scroll axis and drags run along it: a vertical list drags up
            // and down and swipes left and right, and a horizontal list does the reverse.
            if (linearLayoutManager == LinearLayoutManager.HORIZONTAL) {
                swipeFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else if (linearLayoutManager == LinearLayoutManager.VERTICAL) {
                swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
            return makeMovementFlags(dragFlags, swipeFlags);
        }
        // Any other layout manager gets no flags, which disables both drag and swipe for that row.
        return 0;
    }

    /**
     * 当前被提起拖拽的view
     */
    RecyclerView.ViewHolder lastDragViewHolder;

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (viewHolder != null && actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            // Kept so the end of the drag can restore the same row, since the end branch works
            // from this field rather than from the argument.
            lastDragViewHolder = viewHolder;
            viewHolder.itemView.setScaleX(0.9f);
            viewHolder.itemView.setScaleY(0.9f);
            if(onDragActionListener != null) {
                onDragActionListener.onDragStart();
            }
        }
        // A swipe that ends in idle leaves lastDragViewHolder null, so onDragEnd fires only after
        // a drag.
        if (lastDragViewHolder != null && actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            //拖拽结束
            lastDragViewHolder.itemView.setScaleX(1f);
            lastDragViewHolder.itemView.setScaleY(1f);

            lastDragViewHolder = null;

            if(onDragActionListener != null) {
                onDragActionListener.onDragEnd();
            }
        }
    }


    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        if (null != onItemTouchCallbackListener) {
            // The listener's result goes back to ItemTouchHelper, which treats true as the move
            // having happened; reordering the data and notifying the adapter is left to the
            // listener.
            return onItemTouchCallbackListener.onMove(source.getAdapterPosition(), target.getAdapterPosition());
        }
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (null != onItemTouchCallbackListener) {
            // Only the adapter position is passed on; the swipe direction is dropped.
            onItemTouchCallbackListener.onSwiped(viewHolder.getAdapterPosition());
        }
    }

    @Override
    public float getMoveThreshold(RecyclerView.ViewHolder viewHolder) {
        return 0.5f;
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // A row must travel half its size to count as swiped, for example 100 pixels for a
        // 200-pixel-wide row in a vertical list.
        return 0.5f;
    }

    public interface OnItemTouchCallbackListener {
        /**
         * 当每个Item就要交换位置的时候调用
         *
         * @param oldPosition 交换的Item原来的坐标位置
         * @param newPosition 交换到目标Item的坐标位置
         * @return 如果交换成功返回true 反之返回false
         */
        boolean onMove(int oldPosition, int newPosition);

        /**
         * 当Item滑动删除的时候调用
         *
         * @param position 被滑动的Item的位置
         */
        void onSwiped(int position);

    }

    public interface OnDragActionListener {
        void onDragStart();
        void onDragEnd();

    }
}
