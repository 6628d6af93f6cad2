/*
 * Routes a jump URI string to an Activity class and starts it. On the first getInstance the table
 * is filled once from CommonConstants.getClassNames: each listed class is instantiated by
 * reflection and the URI-to-class-name map returned by its getJUriNames method is merged in, so
 * CommonConstants.init must run before that first call. Both open variants look up the class,
 * serialize params to JSON under "page_jump_params", and start it either plainly or for a result.
 */
package com.cyvenor.tv.lib.jumper.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.lib.jumper.util.CommonConstants;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util2.StringUtils;
import app.util2.AppContextHolder;

import app.jump4.PageJumpParams;

import log.Logger;

/**
 * 页面跳转路由表<br>
 */
public class ClassRouter {
    private static final String TAG = "Jumper/Router";
    private static ClassRouter instance;
    private HashMap<String, String> mRouterTable;

    private ClassRouter() {
        mRouterTable = new HashMap<>();
        registerAll();
    }

    public static ClassRouter getInstance() {
        if (instance == null){
            instance = new ClassRouter();
        }
        return instance;
    }

    /**
     * Duplicate URI keys are resolved by putAll, so a later provider overwrites an earlier one. A
     * provider that cannot be loaded or instantiated, lacks the method, or returns a null map is
     * printed and skipped, and the remaining providers still register.
     */
    private void registerAll() {
        mRouterTable.clear();
        List<String> classNames = CommonConstants.getClassNames();
        if (classNames == null) {
            return;
        }

        for (String name: classNames) {
            try {
                Class<?> curClass = Class.forName(name);
                Object tmp = curClass.newInstance();

                Method method = curClass.getDeclaredMethod(CommonConstants.METHOD_GET_JURI_NAMES);
                Map<String, String> routerPart = (Map<String, String>) method.invoke(tmp);
                mRouterTable.putAll(routerPart);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Returns null for an empty URI, an unregistered URI, or a class name that cannot be loaded.
     */
    private Class getClass(String jUri) {
        if (StringUtils.isEmpty(jUri)) {
            return null;
        }

        try {
            String className = mRouterTable.get(jUri);
            if (StringUtils.isEmpty(className)) {
                return null;
            }
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }

    }

    public void open(String jumpUri, PageJumpParams params, Context context) {
        Class cls = getClass(jumpUri);
        if (cls == null) {
            Logger.e(TAG, "open failed! class name is null. uri: " + jumpUri);
            return;
        }
        if (context == null) {
            context = AppContextHolder.getAppContext();
        }
        Intent intent = new Intent(context, cls);
        if (params != null) {
            intent.putExtra("page_jump_params", JSON.toJSONString(params));
        }
        // Starting from a non-Activity context, such as the application context substituted above,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // Start failures such as a missing activity are printed and swallowed, so the caller
            // gets no signal.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void open(String jumpUri, PageJumpParams params, int requestCode, Activity activity) {
        Class cls = null;
        // This variant needs a real Activity because startActivityForResult returns the result to
        // it, so there is no application-context fallback.
        if (activity == null) {
            Logger.e(TAG, "open failed! activity is null. uri: " + jumpUri + " , requestCode :" + requestCode);
            return;
        }

        cls = getClass(jumpUri);
        if (cls == null) {
            Logger.e(TAG, "open failed! class name is null. uri: " + jumpUri + " , requestCode :" + requestCode);
            return;
        }
        Intent intent = new Intent(activity, cls);
        if (params != null) {
            intent.putExtra("page_jump_params", JSON.toJSONString(params));
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
