/*
 * On exit, calls onTerminate on the stored app context, but only when that context is an
 * Application.
 */
package app.lifecycle;

import android.app.Application;

import app.util2.AppContextHolder;
import app.state.ExitCallback;

public class AppExitHandler implements ExitCallback {
    @Override
    public void onExit() {
        if (AppContextHolder.getAppContext() instanceof Application) {
            ((Application) AppContextHolder.getAppContext()).onTerminate();
        }
    }
}
