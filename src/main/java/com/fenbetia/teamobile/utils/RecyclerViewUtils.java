/*
 * Switches a RecyclerView's item animator between short durations (120 ms add and remove, 250 ms
 * change and move) with change animations on, and zero durations with them off.
 */
package com.fenbetia.teamobile.utils;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

/**
 * Recyclerview 工具类
 */
public class RecyclerViewUtils {

    /**
     *  打开默认动画
     * @param recyclerView
     */
    public static void openDefaultAnimator(RecyclerView recyclerView){
        // Needs the view to have an item animator that is a SimpleItemAnimator; a null animator
        // throws on the first call, and any other kind fails the final cast.
        recyclerView.getItemAnimator().setAddDuration(120);
        recyclerView.getItemAnimator().setChangeDuration(250);
        recyclerView.getItemAnimator().setMoveDuration(250);
        recyclerView.getItemAnimator().setRemoveDuration(120);
        ((SimpleItemAnimator)  recyclerView.getItemAnimator()).setSupportsChangeAnimations(true);
    }
    /**
     *  关闭默认动画
     * @param recyclerView
     */
    public static void closeDefaultAnimator(RecyclerView recyclerView){
        // Zero durations apply item updates at once, and with change animations off, changed items
        // update in place without one.
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator)  recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

}
