/*
 * Moves the header view up and down as a RecyclerView scrolls vertically, consuming scroll
 * distance until the header is fully hidden or fully shown.
 */
package com.fenbetia.teamobile.behavior;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class HomeHeaderBehavior extends CoordinatorLayout.Behavior<View> {
    private static final String TAG = "HomeHeaderBehavior";

    public HomeHeaderBehavior(Context context) {
        this(context,null);
    }

    public HomeHeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Only vertical nested scrolls are taken; horizontal ones are ignored.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        if (target instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) target;
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // The header's translation is kept within the range from minus its height to 0. With
            // height 200, translation 0 and dy 50, the result is -50 and 50 is consumed. With
            // translation -180 and dy 50, the result is clamped to -200 and only 20 is consumed.
            float translationY = child.getTranslationY() - (float) dy;
            if (translationY < -(float) child.getHeight()) {
                translationY = -(float) child.getHeight();
            } else if (translationY > 0.0F) {
                translationY = 0.0F;
            }
            // Only the distance the header actually moved is reported as consumed, so the
            // RecyclerView keeps the rest of this pre-scroll.
            consumed[1] = (int) (child.getTranslationY() - translationY);
            child.setTranslationY(translationY);
        }
    }

    /**
     * Returns false only for an upward finger scroll (dy > 0) while the header is already fully
     * hidden.
     */
    private boolean canScroll(View child, float dy) {
        return !(dy > 0) || child.getTranslationY() != -child.getHeight();
    }
}
