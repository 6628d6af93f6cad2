/*
 * Drives the app's startup sequence for an SPS launch and answers its callbacks. start stores the
 * launch Uri and the BasePresenter, creates an AppStartup with this object as its callback, and
 * starts it. Server, request and timeout errors then open the error page with that Uri. Network
 * errors and reported server errors are only sent to ErrorReporter.
 */
package sps;

import android.net.Uri;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.lib.network.ServerErrorObject;

import app.report.ErrorReporter;
import app.startup.AppStartup;
import app.startup.StartupCallback;
import app.util2.AppContextHolder;
import app.util2.InfoManager;
import app.util2.StringUtils;
import intent.presenter.BasePresenter;

public class SpsPresenter implements StartupCallback {

    private AppStartup presenter;

    private Uri uri;
    private BasePresenter callback;

    private void initPresenter(){
        presenter = new AppStartup();
        presenter.setCallback(this);
        presenter.start();
    }

    @Override
    public void onStartupServerError(ServerErrorObject object) {
        // The server error object fills the last argument and the ErrorObject slot stays null. The
        // other error paths do the reverse.
        presenter.jumpErrorPage(AppContextHolder.getAppContext(), true, uri,null,object);
    }

    @Override
    public void onServerErrorReported(ServerErrorObject object) {
        ErrorReporter.getInstance().reportError("SPS",null,object);
    }

    /**
     * Must be called before cancel or reportPlayTime, because the AppStartup is created only here.
     */
    public void start(Uri mDataUri, BasePresenter callback) {
        this.uri = mDataUri;
        this.callback = callback;

        initPresenter();

        presenter.reportLaunchEvent();
        presenter.onAdReady();
    }

    @Override
    public void onRequestError(ErrorObject error, String endKey) {
        presenter.jumpErrorPage(AppContextHolder.getAppContext(), true, uri, error, null);
    }

    public void cancel() {
        presenter.release();
    }

    public void sendReport() {
        InfoManager.DeviceData.Builder builder = new InfoManager.DeviceData.Builder();
        builder.setDeviceModel("SPS");
        InfoManager.getInstance().setInfo(builder.build());
    }

    public void reportPlayTime(long duration, boolean skipped) {
        presenter.reportEvent("SPS", duration, skipped);
    }

    @Override
    public void onNotReady() {
        boolean isHome = false;
        // Host and path are joined to match the launcher page. For example, host "app" and path
        // "/launcher" give "app/launcher".
        if (uri != null && uri.getHost() != null) {
            StringBuilder sb = new StringBuilder(uri.getHost());
            if (!StringUtils.isEmpty(uri.getPath())) {
                sb.append(uri.getPath());
            }
            if ("app/launcher".equals(sb.toString())) {
                isHome = true;
            }
        }
        // resolveUri runs in both cases, and only non-launcher Uris also get onSubclassHook.
        callback.resolveUri();

        if(!isHome) {
            presenter.onSubclassHook();
        }
    }

    @Override
    public void onTimeoutError(ErrorObject error) {
        presenter.jumpErrorPage(AppContextHolder.getAppContext(), true, uri,error,null);
    }

    @Override
    public void onNetworkError(ErrorObject error) {
        ErrorReporter.getInstance().reportError("SPS",error,null);
    }
}
