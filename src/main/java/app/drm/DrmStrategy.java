/*
 * The contract DrmController drives: init with a completion listener, open a stream from token and
 * content id, report errors, reset and release.
 */
package app.drm;

import com.rallerel.media.drm.IDrmManager;
import com.cyvenor.tv.proxy.libplayer.api.EventListener;

import player2.PlayerConfigWrapper;

public interface DrmStrategy {

    void report(int errCode, String errMsg);

    void open(String token, String cid, String url, boolean isDrmRootEnable, PlayerConfigWrapper playerConfig, EventListener eventListener);

    void release();

    void init(IDrmManager.OnInitListener onInitListener);

    void reset();

}
