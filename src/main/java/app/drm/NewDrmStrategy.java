/*
 * Opens streams through the new DRM library. init starts the library's global manager with the
 * shared storage path and hands it DrmController's init listener. open builds a session per stream
 * from the token, content id and root flag. Provisioning errors become DRM error events and
 * session reports go to the reporter, and the session is attached to the player config. The
 * unchanged play URL is announced as prepared before provisioning starts. reset closes the current
 * session.
 */
package app.drm;

import android.app.Application;
import android.content.Context;

import com.rallerel.media.drm.IDrmManager;
import com.rallerel.media.drm.IDrmSession;
import com.rallerel.media.drm.MgtvDrmManager;
import com.cyvenor.tv.proxy.libplayer.api.EventListener;
import com.cyvenor.tv.proxy.libplayer.api.EventType;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.util2.AppContextHolder;
import player2.PlayerConfigWrapper;
import report.ReportHelper;
import log.Logger;

public class NewDrmStrategy implements DrmStrategy {
    private final String TAG = "DrmManagerNew";
    private IDrmSession session;

    private final String storagePath = DrmUtils.getStoragePath();
    @Override
    public void report(int errCode, String errMsg) {
        ReportHelper.reportDrmCommonError(String.valueOf(errCode), errMsg, null);
    }

    @Override
    public void open(String token, String cid, String playUrl, final boolean isDrmRootEnable, PlayerConfigWrapper playerConfig, final EventListener eventListener) {
        try {
            // Encoded as UTF-8 before it goes into the session config; if encoding throws, the
            // exception is printed and the raw token is used.
            token = URLEncoder.encode(token, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        session = MgtvDrmManager.getInstance().genDrmSession(new IDrmManager.SessionConfig(token, cid, isDrmRootEnable));
        // Without a session no event is sent, neither prepared nor error.
        if (session == null) {
            return;
        }
        session.addOnProvisionSuccessListener(new IDrmSession.OnProvisionSuccessListener() {
            @Override
            public void onSuccess(IDrmSession iDrmSession) {
                Logger.i(TAG, "ProvisionSuccess:" + iDrmSession.hashCode());
            }
        });
        session.addOnProvisionErrorListener(new IDrmSession.OnProvisionErrorListener() {
            @Override
            public void onError(IDrmSession iDrmSession, int errorCode, String extra) {
                Logger.i(TAG, "ProvisionError " + errorCode + "-" + extra);
                if (eventListener != null) {
                    eventListener.onEvent(EventType.EVENT_TYPE_DRM_ERROR, errorCode, extra);
                }
            }
        });
        session.setOnReportListener(new IDrmSession.OnReportListener() {
            @Override
            public void onExReport(String type, String code, String msg, int durationMs) {

            }

            @Override
            public void onReport(String type, String code, String msg) {
                Logger.d(TAG, "ProvisionReport " + type + "-" + code + "-" + msg);
                ReportHelper.reportDrmCommonError(type, code, msg);
            }
        });
        if (playerConfig != null) {
            playerConfig.setDrmSession(session);
        }
        if (eventListener != null) {
            eventListener.onEvent(EventType.EVENT_TYPE_DRM_PREPARED, playUrl);
        }
        // All listeners are attached before provisioning starts, and the prepared event with the
        // unchanged URL has already fired, so that event does not wait for provisioning.
        session.provisionAsync();
    }

    @Override
    public void release() {
        MgtvDrmManager.getInstance().release();
    }

    @Override
    public void init(IDrmManager.OnInitListener onInitListener) {
        Context context = AppContextHolder.getAppContext();
        Logger.i(TAG, "initProcess: init");
        MgtvDrmManager.getInstance().init((Application) context, new IDrmManager.InitConfig(storagePath, true));

        MgtvDrmManager.getInstance().setOnInitListener(onInitListener);
    }

    @Override
    public void reset() {
        // Closes the session but keeps the field; the next open replaces it.
        if (session != null) {
            session.close();
        }
    }
}
