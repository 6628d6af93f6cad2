/*
 * Keeps pushed pages in one static list, oldest at index 0 and newest at the end, and tracks a
 * current activity apart from that list. The current activity is set on resume and cleared by
 * finishAll, or when the last page is removed while it is current.
 */
package com.cyvenor.tv.base.core.activity.manager;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

final class ActivityStack {
    private static Activity currentActivity;
    private static final List activityStack;
    private static final ActivityStack instance;

    static {
        activityStack = new LinkedList();
        instance = new ActivityStack();
    }

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return instance;
    }

    public void finishAll() {
        currentActivity = null;
        // Walks from the newest down, so removing index i never shifts an entry not yet visited.
        // For [A, B, C] it finishes C, then B, then A, also finishing any parent, and leaves the
        // list empty.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = (Activity) activityStack.get(i);
            if (activity != null) {
                if (activity.getParent() != null) {
                    activity.getParent().finish();
                }
                activityStack.remove(i);
                activity.finish();
            }
        }
    }

    public Activity getCurrentActivity() {
        if (currentActivity != null) {
            return currentActivity;
        }
        return null;
    }

    /**
     * The earliest pushed activity still alive, null on an empty stack.
     */
    public Activity getRootActivity() {
        return activityStack.isEmpty() ? null : (Activity) activityStack.get(0);
    }

    public boolean isRootActivity(Activity activity) {
        // An empty stack counts every page as root.
        return activityStack.size() <= 0 || activityStack.get(0) == activity;
    }

    public void pushActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // Scans from the newest and removes only the first match, so a page pushed twice keeps its
        // older entry.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (activityStack.get(i) == activity) {
                activityStack.remove(i);
                break;
            }
        }
        // Cleared only once the list is empty, so otherwise current may still point at a removed
        // page until the next resume.
        if (activityStack.size() == 0 && getCurrentActivity() == activity) {
            currentActivity = null;
        }
    }

    public void setCurrentActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        currentActivity = activity;
    }
}
