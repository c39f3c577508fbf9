/*
 * Lays the content child at x 0 and the menu children after it, then reveals the menu by scrolling
 * the whole group, with scrollX kept between 0 and menuWidth. onMeasure sums the menu widths into
 * menuWidth. onInterceptTouchEvent hands a clearly horizontal drag to onTouchEvent, which makes
 * the row follow the finger. On release, a Scroller animates the row to fully open or closed, and
 * computeScroll advances that animation frame by frame.
 */
package com.android.looedu.homework_lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 侧滑菜单行：the first child is the row's content and fills the width; the other children (e.g. a
 * delete button) lie to its right. Dragging the row left slides the menu in; on release it opens
 * when dragged past half the menu's width, and closes otherwise. A tap on the content of an open
 * row closes it.
 */
public class SwipeMenuLayout extends ViewGroup {

    private final int touchSlop;
    private final Scroller scroller;

    /**
     * The sum of the measured widths of the visible menu children, recomputed on every measure
     * pass. It is the largest allowed scrollX, the fully open position.
     */
    private int menuWidth;
    /**
     * downX and downY anchor the slop test for the current gesture. lastX holds the previous
     * finger x during a drag, so each move scrolls by the step since the last event.
     */
    private float downX;
    private float downY;
    private float lastX;
    /**
     * True once the current gesture has been taken as a horizontal drag; reset on every down and
     * after release.
     */
    private boolean dragging;

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        if (count == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int height = content.getMeasuredHeight();
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        menuWidth = 0;
        for (int i = 1; i < count; i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            // A fixed layout width is measured exactly, while wrap_content and match_parent are
            // measured against an unspecified width. Every menu is given the content's height
            // exactly.
            int menuWidthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, menu.getLayoutParams().width);
            menu.measure(menuWidthSpec, menuHeightSpec);
            menuWidth += menu.getMeasuredWidth();
        }
        // The group is as tall as the content and its width comes from the content, so the menus
        // lie to the right, out of view until scrolled in.
        setMeasuredDimension(resolveSize(content.getMeasuredWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are laid left to right in their measured widths, content first, and gone
        // children take no room. Example: a 360 px content and an 80 px button put the button at x
        // 360 to 440.
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
        // If the menu has shrunk below the current scroll, for instance because a menu child
        // became gone, the row is pulled back to the new fully open position.
        if (getScrollX() > menuWidth) {
            scrollTo(menuWidth, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // A new touch stops a running open or close animation so that it does not fight
                // the finger.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                // An open row takes a tap on its content, to close itself.
                return getScrollX() > 0 && ev.getX() < getWidth() - getScrollX();
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Only a move past the touch slop that is more horizontal than vertical is taken,
                // so a parent list can still scroll vertically. With no menu, nothing is taken.
                if (menuWidth > 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    startDrag(ev.getX());
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // This runs when no child took the down, or when the intercept took it as a tap on an
            // open row. Returning true keeps the rest of the gesture here.
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A drag can also start here, because the gesture may have come straight to this
                // view. Unlike the intercept, this check looks only at the horizontal distance.
                if (!dragging && menuWidth > 0 && Math.abs(ev.getX() - downX) > touchSlop) {
                    startDrag(ev.getX());
                }
                if (dragging) {
                    // Moving the finger left raises scrollX: going from lastX 200 to x 180 adds
                    // 20. The result is clamped to 0 .. menuWidth, so the row never scrolls past
                    // either end.
                    int target = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(target, menuWidth)), 0);
                    lastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Settles at whichever end is nearer. With an 80 px menu, a scroll of 41 opens
                    // fully and a scroll of 40 closes.
                    smoothScrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0);
                } else {
                    // A gesture that ends here without becoming a drag, such as the tap on an open
                    // row's content, closes the row.
                    smoothClose();
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void startDrag(float x) {
        dragging = true;
        lastX = x;
        if (getParent() != null) {
            // Stops a parent such as a list from taking the rest of this gesture for its own
            // scrolling.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * Slides the menu back out of sight.
     */
    public void smoothClose() {
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        // Animates from the current scrollX over 250 ms; invalidate starts the redraw that calls
        // computeScroll.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the Scroller's current x and asks for another frame until the
        // animation ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }
}
