/*
 * Turns a launch intent into either a page jump or a data-loading session. dispatchIntent wraps
 * the subclass's handleIntent with a DorsaFen callback that leads to handleUri. initData then
 * records whether the launch came from outside this app and sets the action source. An outside
 * launch shows loading and starts an SpsPresenter; an internal launch dispatches the Uri through
 * PageDispatcher. finishView hides loading and drops the view, and seek and resume act only while
 * a loader exists.
 */
package intent.presenter;

import android.content.Intent;
import android.net.Uri;

import com.cyvenor.tv.adapter.config.api.ConfigManager;

import app.jump2.PageDispatcher;
import app.state.PlayerHolder;
import app.util2.AppContextHolder;
import app.util2.AppUtils;
import app.util2.StringUtils;
import jumpcallback.JumpCallback;
import log.Logger;
import sps.SpsCallback;
import sps.SpsPresenter;
import dorsafen.DorsaFen;

public abstract class BasePresenter {
    private final String TAG;
    private final String FROM_KEY;
    private final String ACTION_SOURCE_ID_KEY;
    private final String ACTION_SOURCE_ID_ALT_KEY;
    private final String PACKAGE_NAME;
    
    /**
     * True when the Uri's from parameter is missing or differs from this app's own package name.
     */
    private boolean isFromApp;
    private SpsCallback view;
    private SpsPresenter dataLoader;
    private Uri uri;

    protected abstract void handleIntent(Intent intent, DorsaFen callback);

    public BasePresenter(SpsCallback view) {
        this.TAG = "BasePresenter";
        this.FROM_KEY = "from";
        this.ACTION_SOURCE_ID_KEY = "actionSourceId";
        this.ACTION_SOURCE_ID_ALT_KEY = "action_source_id";
        this.PACKAGE_NAME = "com.cyvenor.mgui";
        this.view = view;
    }

    private void handleUri(Uri uri) {
        this.uri = uri;
        if (uri == null) {
            finishView();
        } else if (initData()) {
            if (isFromApp) {
                if (view != null) {
                    view.showLoading();
                }
                dataLoader = new SpsPresenter();
                dataLoader.start(this.uri, this);
                return;
            }
            // Clearing dataLoader turns seek and resume into no-ops for internal launches.
            dataLoader = null;
            resolveUri();
        } else {
            finishView();
        }
    }

    private boolean initData() {
        // Relies on handleUri having set uri before this runs. Android's getQueryParameter throws
        // for opaque (non-hierarchical) Uris.
        String from = uri.getQueryParameter("from");
        String selfPackageName = AppUtils.getPackageName(AppContextHolder.getAppContext());
        // launched by anything other than this app itself
        boolean notFromSelf = StringUtils.isEmpty(from) || !from.equals(selfPackageName);
        isFromApp = notFromSelf;
        String str = TAG;
        Logger.i(str, "initData from: " + from + ", mIsFromApp:" + isFromApp);
        if (isFromApp) {
            // The camel-case key is tried first, then the snake-case one. "0" is the default only
            // when the launcher is com.cyvenor.mgui.
            String actionSourceId = uri.getQueryParameter("actionSourceId");
            if (StringUtils.isEmpty(actionSourceId)) {
                actionSourceId = uri.getQueryParameter("action_source_id");
            }
            if (StringUtils.isEmpty(actionSourceId) && "com.cyvenor.mgui".equals(from)) {
                actionSourceId = "0";
            }
            // Receives null or an empty value when neither key is present and the launcher is not
            // com.cyvenor.mgui.
            ConfigManager.getInstance().initActionSourceId(actionSourceId);
            PlayerHolder.getInstance().setEnabled(true);
        }
        return true;
    }

    public void resolveUri() {
        JumpCallback routeCallback = new JumpCallback() {
            @Override
            public void onResult(boolean isFinished) {
                // Finishes the view whatever the isFinished flag says.
                BasePresenter.this.finishView();
            }
        };
        PageDispatcher.dispatchJumpToPage(uri, routeCallback);
    }

    protected void finishView() {
        if (view != null) {
            view.hideLoading();
        }
        // Once the view is null, later finishView calls and the showLoading path do nothing, so
        // finishing more than once has no further effect.
        view = null;
    }

    /**
     * final, so every subclass goes through the null check and the callback wrapping.
     */
    public final void dispatchIntent(Intent intent) {
        if (intent == null) {
            finishView();
            return;
        }
        DorsaFen dispatcher = new DorsaFen() {
            @Override
            public void handleUri(Uri uri) {
                BasePresenter.this.handleUri(uri);
            }
        };
        this.handleIntent(intent, dispatcher);
    }

    /**
     * Cancels any running loader and drops the view, after which seek and resume do nothing.
     */
    public final void release() {
        if (dataLoader != null) {
            dataLoader.cancel();
        }
        dataLoader = null;
        view = null;
    }

    public final void seek(long time, boolean isSeek) {
        if (dataLoader != null) {
            dataLoader.reportPlayTime(time, isSeek);
        }
    }

    public final void resume() {
        if (dataLoader != null) {
            dataLoader.sendReport();
        }
    }
}
