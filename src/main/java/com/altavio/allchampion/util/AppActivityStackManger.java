package com.altavio.allchampion.util;

import android.app.Activity;

import java.util.Stack;

/**
 * Stack of the module's open screens; MyBaseActivity pushes itself when created and leaves when
 * destroyed, so the top is the screen in front.
 */
public class AppActivityStackManger {
    private static AppActivityStackManger instance;

    private final Stack<Activity> activities = new Stack<>();

    public static synchronized AppActivityStackManger getInstance() {
        if (instance == null) {
            instance = new AppActivityStackManger();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.push(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The screen in front, or null when none of the module's screens is open.
     */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.peek();
    }
}
