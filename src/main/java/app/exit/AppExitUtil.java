/*
 * Asks the app to exit: broadcasts an exit action to registered receivers, runs the Application's
 * onTerminate, and finishes the context when it is an Activity.
 */
package app.exit;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import app.util2.AppContextHolder;

public abstract class AppExitUtil {

    public static void exitApp(Context context) {
        if (context == null) {
            return;
        }

        // 发送退出广播,通知所有注册了退出广播的组件
        Intent intent = new Intent("com.cyvenor.tv.web.AppExit");
        context.sendBroadcast(intent);

        Application application = null;

        // Uses the context's application context, falling back to the holder's app context; if
        // neither is an Application, onTerminate is skipped.
        if (context.getApplicationContext() instanceof Application) {
            application = (Application) context.getApplicationContext();
        } else if (AppContextHolder.getAppContext() instanceof Application) {
            application = (Application) AppContextHolder.getAppContext();
        }

        // 系统自带onTerminate方法，供模拟器用，真机永远不会调用
        if (application != null) {
            application.onTerminate();
        }
        if (context instanceof Activity) {
            // 结束当前Activity
            ((Activity) context).finish();
        }

    }

}
