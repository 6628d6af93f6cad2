/*
 * Receives startup outcomes from AppStartup: start-task and request failures, the timeout,
 * forwarded reporter errors, and onNotReady once both config loads have finished.
 */
package app.startup;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.lib.network.ServerErrorObject;

public interface StartupCallback {
    void onStartupServerError(ServerErrorObject serverError);

    void onServerErrorReported(ServerErrorObject serverError);

    void onRequestError(ErrorObject errorObject, String tag);

    void onNotReady();

    void onTimeoutError(ErrorObject errorObject);

    void onNetworkError(ErrorObject errorObject);
}
