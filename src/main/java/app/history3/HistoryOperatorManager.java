/*
 * Process-wide facade over HistoryOperationImpl. init stores the application context and app id in
 * statics, getInstance builds the singleton lazily with double-checked locking, and onStart/onStop
 * forward to the delegate after checkParams. init must run before the first getInstance, because
 * the delegate captures appContext when the singleton is created.
 */
package app.history3;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import exception.ParamException;
import app.launch.LaunchParams;
import task.TaskListener;

public class HistoryOperatorManager implements TaskListener {

    static {
        Log.i("HistoryOperatorManager",
                "Sdk-Combine-History.aar compiled at 2019-07-25_13:15:47,versionName:1.0.4");
    }

    /**
     * volatile lets double-checked locking publish a fully built instance to other threads.
     */
    private static volatile HistoryOperatorManager instance;
    private static Context appContext;
    static String appId;
    private TaskListener operation;

    private HistoryOperatorManager() {
        operation = new HistoryOperationImpl(appContext);
    }

    private void checkParams() {
        if (appContext == null) {
            throw new ParamException("context params is null");
        }
        if (TextUtils.isEmpty(appId)) {
            throw new ParamException("appId params is empty");
        }
    }

    public static String getAppId() {
        return appId;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static TaskListener getInstance() {

        if (instance == null) {
            synchronized (HistoryOperatorManager.class) {
                if (instance == null) {
                    instance = new HistoryOperatorManager();
                }
            }
        }
        return instance;

    }

    public static void init(Context context, String appId) {

        // The application context is stored instead of the passed one. A later init changes appId
        // for subsequent calls but not the context already held by the delegate.
        appContext = context.getApplicationContext();
        HistoryOperatorManager.appId = appId;
    }

    @Override
    public void onStart(LaunchParams params) {
        try {
            // A ParamException from checkParams, like any delegate failure, is printed and
            // swallowed, so callers never see an error.
            checkParams();
            operation.onStart(params);
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    @Override
    public void onStop(LaunchParams params) {
        try {
            checkParams();
            operation.onStop(params);
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

}
