/*
 * Adapts the proxy-based DrmManager singleton to DrmStrategy. init reports success at once, so
 * DrmController becomes ready immediately. open starts the proxy, fetches a proxy URL in a posted
 * task, and posts the DRM prepared event with it to the main handler. report and reset delegate to
 * DrmManager, and release does nothing, so its runtime stays up.
 */
package app.drm;

import com.rallerel.media.drm.IDrmManager;
import com.cyvenor.tv.proxy.libplayer.api.EventListener;
import com.cyvenor.tv.proxy.libplayer.api.EventType;

import app.util2.HandlerUtils;
import app.util2.TaskExecutors;
import player2.PlayerConfigWrapper;
import log.Logger;

public class OldDrmStrategy implements DrmStrategy {
    private final String TAG = "DrmManagerOld";

    @Override
    public void report(int errCode, String errMsg) {
        DrmManager.getInstance().reportError(errCode, errMsg);
    }

    @Override
    public void open(final String token, final String cid, final String playUrl, final boolean isDrmRootEnable, PlayerConfigWrapper playerConfig, final EventListener eventListener) {
        // Runs on the caller's thread and sets the listener and report session before the URL is
        // requested.
        DrmManager.getInstance().open(isDrmRootEnable, eventListener);
        TaskExecutors.postToMain(new Runnable() {
            @Override
            public void run() {
                final String drmPath = DrmManager.getInstance().getDrmUrl(token,
                        cid,
                        playUrl,
                        LayoutManagerCommonLogic.HLS);
                HandlerUtils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.i(TAG, "--->drmPath:" + drmPath);
                        // A null path means makeUrl gave no URL, so no prepared event is sent.
                        if (eventListener != null && drmPath != null) {
                            eventListener.onEvent(EventType.EVENT_TYPE_DRM_PREPARED, drmPath);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void release() {
    }

    @Override
    public void init(IDrmManager.OnInitListener onInitListener) {
        if (onInitListener != null) {
            onInitListener.onInitSuccess();
        }
    }

    @Override
    public void reset() {
        DrmManager.getInstance().reset();
    }
}
