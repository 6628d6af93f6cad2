/*
 * Links a page's lifecycle to the shared ActivityStack singleton and keeps the page's jump params.
 * Jump params are the JSON string in the intent extra page_jump_params, which parseJumpParams
 * turns into an object with fastjson. Create pushes the page, resume makes it current and destroy
 * removes it.
 */
package com.cyvenor.tv.base.core.activity.manager;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;

import log.Logger;

public final class ActivityHelper {
    private static final ActivityStack stack = ActivityStack.getInstance();
    /**
     * Null until initJumpParams runs, and also null when the intent lacks the extra.
     */
    protected String jumpParams;

    public static void finishAllActivities() {
        stack.finishAll();
    }

    public static Activity getCurrentActivity() {
        return stack.getCurrentActivity();
    }

    protected Object parseJumpParams(Class objectClass) {
        try {
            return JSON.parseObject(jumpParams, objectClass);
        } catch (Exception e) {
            // Parse failures are printed and give null instead of throwing.
            e.printStackTrace();
            return null;
        }
    }

    public String initJumpParams(Intent intent) {
        if (intent == null) {
            Logger.error("CommonLogic", "initJumpParams intent is null");
            // A null intent returns an empty string and leaves the earlier jumpParams untouched.
            return "";
        }
        jumpParams = intent.getStringExtra("page_jump_params");
        Logger.info("CommonLogic", " initJumpParams json" + jumpParams);
        return jumpParams;
    }

    public boolean isRootActivity(Activity activity) {
        return stack.isRootActivity(activity);
    }

    public void onActivityCreated(Activity activity) {
        // Jump params are read before the push, from the intent that created the page.
        initJumpParams(activity.getIntent());
        stack.pushActivity(activity);
    }

    protected void onActivityDestroyed(Activity activity) {
        stack.removeActivity(activity);
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityRestarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
        stack.setCurrentActivity(activity);
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }
}
