/*
 * Runs the old DRM path end to end. It initializes the DRM runtime in an app-private store and
 * starts a local playlist proxy. For each stream it personalizes, checks a license by content id
 * or else a service token, and asks the proxy for a playable URL. Each step records a method
 * label, and failures go through handleFailure, which by error code may stop the proxy and
 * runtime, retry, or notify and report. open must come before getDrmUrl, since makeUrl returns
 * null without an initialized runtime and a proxy.
 */
package app.drm;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.rallerel.media.drm.MgtvDrmManager;
import com.intertrust.wasabi.ErrorCodeException;
import com.intertrust.wasabi.Runtime;
import com.intertrust.wasabi.licensestore.LicenseStore;
import com.intertrust.wasabi.media.PlaylistProxy;
import com.intertrust.wasabi.media.PlaylistProxyListener;
import com.cyvenor.tv.lib.coreplayer.R;
import com.cyvenor.tv.proxy.libplayer.api.EventListener;
import com.cyvenor.tv.proxy.libplayer.api.EventType;

import java.util.EnumSet;

import app.popup.TipsDialog;
import app.util2.AppContextHolder;
import app.util2.FeatureFlags;
import app.util2.FileUtils;
import app.util2.StringUtils;
import report.ReportHelper;
import log.Logger;

public class DrmManager {

    private final String TAG = "DrmManager";

    private static DrmManager instance;

    /**
     * Resolved when the singleton is built; stopPlayer deletes this directory, so the next
     * initRuntime starts from an empty one.
     */
    private final String storePath = AppContextHolder.getAppContext().getDir("wasabi", 0).getAbsolutePath();

    // player proxy
    private PlaylistProxy playerProxy;
    /**
     * Set by each startPlaylist and cleared by reset; notifyError sends DRM error events here only
     * while it is set.
     */
    private EventListener listener;

    /**
     * True only after the runtime initialized and expired licenses were cleared; stopPlayer sets
     * it back to false, and makeUrl returns null while it is false.
     */
    private boolean initialized = false;
    /**
     * Kept so that makeUrl's retry can restart the proxy with the same root setting.
     */
    private boolean drmRootEnable = false;
    /**
     * Cleared by each startPlaylist and set after the first successful makeUrl. It is passed with
     * every report so the reporter can tell whether this session already sent a success.
     */
    private boolean reportSent = false;

    /**
     * License-error retry budget shared across nested calls; handleFailure refills it only on the
     * outer, retryable attempt.
     */
    private int retryCount = 0;
    private final int maxRetries = 3;

    /**
     * Carries a failed step's code, method label and message up to makeUrl or handleFailure; -1
     * marks an ordinary exception and -2 any other throwable.
     */
    private class DrmException extends Exception {
        private int errorCode;
        private String method;
        private String message;

        DrmException(int errorCode, String method, String message) {
            this.errorCode = errorCode;
            this.method = method;
            this.message = message;
        }
    }

    /**
     * 应用单例
     */
    public static synchronized DrmManager getInstance() {
        if (instance == null) {
            instance = new DrmManager();
        }
        return instance;
    }

    public static String getVersion() {
        return MgtvDrmManager.getInstance().getVersion();
    }

    final void initRuntime(boolean isDrmRootEnable, boolean isDelayNull) {
        // method is reassigned before each step, so a failure reports the step that threw.
        String method = "Runtime.initialize(" + storePath + ")";
        drmRootEnable = isDrmRootEnable;
        try {
            method = "Runtime.setProperty(" + isDrmRootEnable + ")";
            Runtime.setProperty(Runtime.Property.ROOTED_OK, isDrmRootEnable);  // 允许应用运行在root过的设备上
            method = "Runtime.initialize(" + storePath + ")";
            Runtime.initialize(storePath);
            method = "new LicenseStore()";
            LicenseStore licenseStore = new LicenseStore();
            method = "licenseStore.expungeExpiredLicenses()";
            licenseStore.expungeExpiredLicenses();  // 清除过期的license
            method = "licenseStore.close()";
            licenseStore.close();
            initialized = true;
        } catch (ErrorCodeException errorCodeException) {
            // Only library error codes get a retry action. It is retryable only on the outer call,
            // and its retry passes false, so a failing retry is not retried again by the
            // retryable-code branch.
            handleFailure(errorCodeException.getErrorCode(), method, errorCodeException.getLocalizedMessage(), new RetryAction(isDelayNull) {
                @Override
                Void retry() {
                    initRuntime(isDrmRootEnable, false);
                    return null;
                }
            });
        } catch (Exception exception) {
            // Other failures get no action, so handleFailure only notifies.
            handleFailure(-1, method, exception.getLocalizedMessage(), null);
        } catch (Throwable throwable) {
            handleFailure(-2, method, throwable.getLocalizedMessage(), null);
        }
    }

    final void startPlaylist(boolean isDrmRootEnable, EventListener eventListener, boolean isDelayNull) {
        listener = eventListener;
        reportSent = false;
        // init runs runtime setup again on every start, with retryable true, so a runtime failure
        // gets its own retry before the proxy is built.
        init(isDrmRootEnable);
        String method = null;
        try {
            // Any proxy left from an earlier open is stopped first and its errors ignored, so at
            // most one proxy is held.
            stopProxyQuietly();
            method = "new PlaylistProxy(" + EnumSet.noneOf(PlaylistProxy.Flags.class) + ")";
            // The main looper, so a restart from makeUrl's retry on a worker thread can build it.
            playerProxy = new PlaylistProxy(EnumSet.noneOf(PlaylistProxy.Flags.class), playlistListener, new Handler(Looper.getMainLooper()));
            method = "playlistProxy.start()";
            playerProxy.start();
        } catch (ErrorCodeException errorCodeException) {
            handleFailure(errorCodeException.getErrorCode(), method, errorCodeException.getLocalizedMessage(), new RetryAction(isDelayNull) {
                @Override
                Void retry() {
                    startPlaylist(isDrmRootEnable, eventListener, false);
                    return null;
                }
            });
        } catch (Exception exception) {
            handleFailure(-1, method, exception.getLocalizedMessage(), null);
        } catch (Throwable throwable) {
            handleFailure(-2, method, throwable.getLocalizedMessage(), null);
        }
    }

    /**
     * For an empty cid it returns false without calling the runtime. Otherwise it returns true or
     * throws a DrmException with the runtime code, -1 or -2.
     */
    private boolean checkByCid(String cid) throws DrmException {
        boolean isCheckCidSuccess = false;
        String method = "Runtime.checkLicense(" + cid + ")";
        // check cid
        if (StringUtils.isEmpty(cid)) {
            return isCheckCidSuccess;
        }
        try {
            Runtime.checkLicense(cid);
            ReportHelper.reportDrmCheckLicense();
            isCheckCidSuccess = true;
            Logger.d(TAG, "check cid: success.");
        } catch (ErrorCodeException errorCodeException) {
            throw new DrmException(errorCodeException.getErrorCode(), method, errorCodeException.getLocalizedMessage());
        } catch (Exception exception) {
            throw new DrmException(-1, method, exception.getLocalizedMessage());
        } catch (Throwable throwable) {
            throw new DrmException(-2, method, throwable.getLocalizedMessage());
        }
        return isCheckCidSuccess;
    }

    /**
     * Returns true or throws a DrmException; there is no false result apart from the exception.
     */
    private boolean checkByToken(String token) throws DrmException {
        boolean isCheckTokenSuccess = false;
        String method = "Runtime.processServiceToken()";
        try {
            Runtime.processServiceToken(token);
            ReportHelper.reportDrmCheckToken();
            isCheckTokenSuccess = true;
            Logger.d(TAG, "check token: success.");
        } catch (ErrorCodeException errorCodeException) {
            throw new DrmException(errorCodeException.getErrorCode(), method, errorCodeException.getLocalizedMessage());
        } catch (Exception exception) {
            throw new DrmException(-1, method, exception.getLocalizedMessage());
        } catch (Throwable throwable) {
            throw new DrmException(-2, method, throwable.getLocalizedMessage());
        }
        return isCheckTokenSuccess;
    }

    /**
     * Synchronized, and re-entered on the same thread by its own retry, so calls run one at a time
     * against the shared proxy and runtime. Returns the proxy URL, or null on failure; isDelayNull
     * is true only for the outer getDrmUrl call.
     */
    final synchronized String makeUrl(String token, String cid, String url, LayoutManagerCommonLogic mediaSourceType, boolean isDelayNull) {
        if (!initialized) {
            Logger.i(TAG, "drm init error: not init.");
            return null;
        }

        if (playerProxy == null) {
            Logger.i(TAG, "drm mPlayerProxy==null.");
            return null;
        }

        String playUrl;
        // One action shared by every failing step below, so a retry always reruns the whole method
        // from personalization.
        RetryAction retryAction = new RetryAction(isDelayNull) {
            @Override
            String retry() {
                if (!initialized || playerProxy == null) {
                    // Stop-and-retry codes shut the runtime and proxy down; bring them back first.
                    boolean sent = reportSent;
                    // startPlaylist clears reportSent, so saving it before and restoring it after
                    // keeps the current report session.
                    startPlaylist(drmRootEnable, listener, false);
                    reportSent = sent;
                }
                return makeUrl(token, cid, url, mediaSourceType, false);
            }
        };

        String method;

        try {
            // Personalization runs only when the runtime says it has not been done; a library
            // error here can retry the whole method.
            if (!Runtime.isPersonalized()) {
                Runtime.personalize();
                Logger.d(TAG, "drm personalize success.");
            }
        } catch (ErrorCodeException errorCodeException) {
            return (String) handleFailure(errorCodeException.getErrorCode(), "Runtime.personalize()",
                    errorCodeException.getLocalizedMessage(), retryAction);
        } catch (Exception exception) {
            return (String) handleFailure(-1, "Runtime.personalize()",
                    exception.getLocalizedMessage(), null);
        } catch (Throwable throwable) {
            return (String) handleFailure(-2, "Runtime.personalize()",
                    throwable.getLocalizedMessage(), null);
        }
        // check the license by cid first
        boolean isCheckCidSuccess = false;
        boolean isCheckTokenSuccess = false;
        try {
            // A cid failure is only logged and never reported, because the token check below still
            // gets a turn.
            isCheckCidSuccess = checkByCid(cid);
        } catch (DrmException drmException) {
            Logger.d(TAG, "checkByCid error. errCode:" + drmException.errorCode + " ,method:" + drmException.method + " ,errMsg:" + drmException.message);
        }
        // if check cid failure, then check token
        try {
            // The token is processed only if the cid check did not pass, and its failure goes to
            // handleFailure with the retry.
            if (!isCheckCidSuccess) {
                isCheckTokenSuccess = checkByToken(token);
            }
        } catch (DrmException dre) {
            return (String) handleFailure(dre.errorCode, dre.method, dre.message, retryAction);
        }

        if (!(isCheckCidSuccess || isCheckTokenSuccess)) {
            // return null means failure
            return null;
        }

        method = "playerProxy.makeUrl(" + url + ")";
        try {
            PlaylistProxy.MediaSourceParams params = new PlaylistProxy.MediaSourceParams();
            params.sourceContentType = mediaSourceType.getContentType();
            String sourceType = mediaSourceType.toString();
            // Only the names HLS and DASH pass through; any other name becomes SINGLE_FILE, so
            // valueOf sees one of those three.
            if (!"HLS".equals(sourceType) && !"DASH".equals(sourceType)) {
                sourceType = "SINGLE_FILE";
            }
            PlaylistProxy.MediaSourceType sourceType2 = PlaylistProxy.MediaSourceType.valueOf(sourceType);
            playUrl = playerProxy.makeUrl(url, sourceType2, params);
            // Reports success with the current flag, then marks the session so later reports carry
            // reportSent true.
            markReported();
        } catch (ErrorCodeException e) {
            return (String) handleFailure(e.getErrorCode(), method, e.getLocalizedMessage(), retryAction);
        } catch (Exception exception) {
            return (String) handleFailure(-1, method, exception.getLocalizedMessage(), null);
        } catch (Throwable throwable) {
            return (String) handleFailure(-2, method, throwable.getLocalizedMessage(), null);
        }
        return playUrl;
    }

    /**
     * The proxy stops before the runtime shuts down, and the store is deleted last. If either step
     * throws, the later steps are skipped, and initialized stays true if the shutdown did not run.
     */
    private void stopPlayer() throws DrmException {
        try {
            if (playerProxy != null) {
                playerProxy.stop();
                playerProxy = null;
            }
        } catch (ErrorCodeException errorCodeException) {
            throw new DrmException(errorCodeException.getErrorCode(), "playerProxy.stop()",
                    errorCodeException.getLocalizedMessage());
        } catch (Exception exception) {
            throw new DrmException(-1, "playerProxy.stop()",
                    exception.getLocalizedMessage());
        } catch (Throwable throwable) {
            throw new DrmException(-2, "playerProxy.stop()",
                    throwable.getLocalizedMessage());
        }

        try {
            Runtime.shutdown();
            initialized = false;
        } catch (ErrorCodeException errorCodeException) {
            throw new DrmException(errorCodeException.getErrorCode(), "Runtime.shutdown()",
                    errorCodeException.getLocalizedMessage());
        } catch (Exception exception) {
            throw new DrmException(-1, "Runtime.shutdown()",
                    exception.getLocalizedMessage());
        } catch (Throwable throwable) {
            throw new DrmException(-2, "Runtime.shutdown()",
                    throwable.getLocalizedMessage());
        }

        // delete the wasabi storage directory
        FileUtils.deletePath(storePath);
    }

    /**
     * Unlike stopPlayer, this leaves the runtime running and swallows any stop error; the field is
     * cleared either way.
     */
    private void stopProxyQuietly() {
        if (playerProxy == null) {
            return;
        }
        try {
            playerProxy.stop();
        } catch (Throwable throwable) {
            Logger.w(TAG, "playerProxy.stop() error: " + throwable.getLocalizedMessage());
        }
        playerProxy = null;
    }

    /**
     * Proxy errors arrive here and go only to the playback error report, not to the event
     * listener.
     */
    private final PlaylistProxyListener playlistListener = new PlaylistProxyListener() {
        @Override
        public void onErrorNotification(int code, String string) {
            Logger.e(TAG, "PlaylistProxy Error: code = " + Integer.toString(code) + ", string = " + string);
            reportError(code, string);
        }

        @Override
        public void onExtLogNotification(String s) {
            Logger.i(TAG, "PlaylistProxy onExtLogNotification s=" + s);
        }
    };

    /**
     * retryable is true only for an action built by an outer call; retries build their actions
     * with false.
     */
    abstract class RetryAction {
        private boolean retryable;

        RetryAction(boolean retryable) {
            this.retryable = retryable;
        }

        abstract Object retry();
    }

    /**
     * Returns the retry's result, a URL for makeUrl or null for the void steps, or null after
     * notifying. Codes in isRetryableError stop the proxy and runtime and retry only from the
     * outer call. License codes retry up to maxRetries times. The token code stops everything with
     * no retry. Any other code, or a null action, notifies at once.
     */
    private Object handleFailure(int errCode, String method, String errMsg, final RetryAction action) {
        Logger.w(TAG, "onGetDrmUrlFailed---> errCode:" + errCode + " ,method:" + method + " ,errMsg:" + errMsg);
        // For example, method Runtime.personalize() and message m give the version, then
        // +Runtime.personalize()+m.
        String errForReport = getVersion() + "+" + method + "+" + errMsg;
        if (action == null) {
            notifyError(errCode, errForReport);
            return null;
        }
        if (isRetryableError(errCode)) {
            try {
                stopPlayer();
                // A nested action is not retried; control falls through to notifyError.
                if (action.retryable) {
                    return action.retry();
                }
            } catch (DrmException drmException) {
                drmException.printStackTrace();
                handleFailure(drmException.errorCode, drmException.method, drmException.message, null);
            }
        } else if (isLicenseError(errCode)) {
            // -55201/-55202: retry the action at most maxRetries times
            if (action.retryable) {
                // Trace: the outer call sets 3, and 3 > 0 retries, leaving 2. Nested calls do not
                // refill it, so 2 and 1 retry too, and at 0 the test fails and the error is
                // notified: three retries after the first failure.
                retryCount = maxRetries;
            }
            if (retryCount-- > 0) {
                return action.retry();
            }
        } else if (isTokenError(errCode)) {
            try {
                // Stops the proxy and runtime and deletes the store, ignoring a stop failure; the
                // error is then notified below.
                stopPlayer();
            } catch (DrmException drmException) {
                drmException.printStackTrace();
            }
        }
        notifyError(errCode, errForReport);
        return null;
    }

    private boolean isRetryableError(int errCode) {
        return errCode == -55003 || errCode == -55004 || errCode == -55005 || errCode == -55007;
    }

    private boolean isLicenseError(int errCode) {
        return errCode == -55201 || errCode == -55202;
    }

    private boolean isTokenError(int errCode) {
        return errCode == -50410;
    }

    /**
     * The report is sent whether or not a listener is set.
     */
    private void notifyError(int errCode, String errMsg) {
        if (listener != null) {
            listener.onEvent(EventType.EVENT_TYPE_DRM_ERROR, errCode, errMsg);
        }
        ReportHelper.reportGetDrmUrl(String.valueOf(errCode), errMsg, reportSent);
    }

    private void markReported() {
        ReportHelper.reportGetDrmUrl(null, null, reportSent);
        reportSent = true;
    }

    /**
     * Public entry points pass retryable true; internal retries call the underlying methods with
     * false.
     */
    public void open(boolean isDrmRootEnable, EventListener eventListener) {
        startPlaylist(isDrmRootEnable, eventListener, true);
    }

    public String getDrmUrl(String token, String cid, String url, LayoutManagerCommonLogic mediaSourceType) {
        return makeUrl(token, cid, url, mediaSourceType, true);
    }

    public void init(boolean isDrmRootEnable) {
        initRuntime(isDrmRootEnable, true);
    }

    /**
     * Called from the proxy listener and from OldDrmStrategy.report.
     */
    public void reportError(int errCode, String errMsg) {
        ReportHelper.reportPlayDrmError(String.valueOf(errCode), errMsg, reportSent);
    }

    /**
     * Drops the listener, stops and drops the proxy; the runtime stays initialized.
     */
    public void reset() {
        Logger.i(TAG, "drm reset.");
        listener = null;
        stopProxyQuietly();
        playerProxy = null;
        reportSent = false;
    }

    /**
     * Positive, negative and cancel each finish the activity. The builder is set non-cancelable,
     * but the built dialog is made cancelable, so a cancel also finishes the activity through its
     * listener.
     */
    public void showRootDialog(final Activity activity) {
        if (activity == null) {
            return;
        }
        TipsDialog.Builder builder = new TipsDialog.Builder(activity, TipsDialog.TipsType.TYPE_ERROR);
        builder.setTitle(activity.getString(R.string.lib_coreplayer_drm_root_title))
                .setListener(new TipsDialog.DialogListener() {
                    @Override
                    public void onPositive() {
                        activity.finish();
                    }

                    @Override
                    public void onNegative() {
                        activity.finish();
                    }
                })
                .setContentSubMsg(activity.getString(R.string.lib_coreplayer_drm_root_tip))
                .setCancelable(false);

        if (FeatureFlags.isTouchMode()) {
            builder.hideTitleMsg();
        }

        TipsDialog tipsDialog = builder.build();
        tipsDialog.setCancelable(true);
        tipsDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                           @Override
                                           public void onCancel(DialogInterface dialog) {
                                               activity.finish();
                                           }
                                       }
        );
        tipsDialog.show();
    }
}
