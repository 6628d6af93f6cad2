/*
 * Picks the old proxy-based DRM path or the new session-based one from a config switch read once
 * at construction, and tracks setup in four states: idle, initializing, ready and failed. init
 * builds a fresh strategy only from idle or failed. open calls init itself when not ready and
 * forwards to the strategy only once ready. release drops the strategy and returns to idle.
 */
package app.drm;

import com.rallerel.media.drm.IDrmManager;
import com.cyvenor.tv.proxy.libplayer.api.EventListener;

import player2.PlayerConfigHolder;
import player2.PlayerConfigWrapper;
import log.Logger;

/**
 * DRM控制类：按开关选择新旧DRM实现，并维护初始化状态
 */
public class DrmController {

    private final String TAG = "DrmController";
    private static DrmController instance;
    private DrmStrategy strategy;

    private final int STATE_IDLE = 0;
    private final int STATE_INITIALIZING = 1;
    private final int STATE_READY = 2;
    private final int STATE_FAILED = 3;

    private final boolean useOldDrm;

    private DrmController() {
        // Read only here, and getInstance keeps one instance, so a change to the switch does not
        // affect the existing controller.
        useOldDrm = !PlayerConfigHolder.isDrmNewSwitchOn();
    }

    private int initState = STATE_IDLE;

    public void release() {
        if (strategy != null) {
            strategy.release();
            strategy = null;
        }
        initState = STATE_IDLE;
    }

    public static synchronized DrmController getInstance() {
        if (instance == null) {
            instance = new DrmController();
        }
        return instance;
    }

    public void init() {
        Logger.i(TAG, "init, mInitTag: " + initState + ",mIsUseOld:" + useOldDrm);
        if (initState == STATE_IDLE || initState == STATE_FAILED) {
            final DrmStrategy created = useOldDrm ? new OldDrmStrategy() : new NewDrmStrategy();
            strategy = created;
            initState = STATE_INITIALIZING;

            strategy.init(new IDrmManager.OnInitListener() {
                @Override
                public void onInitError(String domain, String code) {
                    // Callbacks from a strategy that release and a later init have since replaced
                    // are ignored, so they cannot change the new strategy's state.
                    if (strategy != created) {
                        return;
                    }
                    // An error that arrives after success leaves the state at ready.
                    if (initState != STATE_READY) {
                        initState = STATE_FAILED;
                    }
                    Logger.i(TAG, "onInitError");
                }

                @Override
                public void onInitSuccess() {
                    if (strategy != created) {
                        return;
                    }
                    initState = STATE_READY;
                    Logger.i(TAG, "onInitSuccess");
                }
            });
        }
    }

    public void report(int code, String message) {
        if (strategy != null) {
            strategy.report(code, message);
        }
    }

    public void open(String token, String cid, String url, boolean isDrmRootEnable, PlayerConfigWrapper playerConfig, EventListener eventListener) {
        // OldDrmStrategy reports success inside init, so the check below passes at once. For the
        // new path it passes only if the listener has already fired; otherwise this call opens
        // nothing.
        if (initState != STATE_READY) {
            init();
        }
        Logger.i(TAG, "open, mInitTag: " + initState + ",mIsUseOld:" + useOldDrm + ",isDrmRootEnable:" + isDrmRootEnable);
        if (initState == STATE_READY && strategy != null) {
            strategy.open(token, cid, url, isDrmRootEnable, playerConfig, eventListener);
        }
    }

    public void reset() {
        if (strategy != null) {
            strategy.reset();
        }
    }
}
