package com.android.looedu.homework_lib.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity栈：BaseActivity在onCreate时加入、onDestroy时移除
 */
public class AtyContainer {

    private static AtyContainer instance = new AtyContainer();
    private final List<Activity> activityStack = new ArrayList<>();

    private AtyContainer() {
    }

    public static AtyContainer getInstance() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 栈顶（最后打开且未销毁）的Activity，栈为空时返回null
     */
    public synchronized Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
    }

    public synchronized boolean hasActivity(Class<?> cls) {
        return getActivity(cls) != null;
    }

    /**
     * 返回该类最近打开的实例，没有时返回null
     */
    public synchronized Activity getActivity(Class<?> cls) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 结束除current以外的所有Activity
     */
    public synchronized void finishOtherActivity(Activity current) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity != current) {
                activity.finish();
                activityStack.remove(activity);
            }
        }
    }
}
