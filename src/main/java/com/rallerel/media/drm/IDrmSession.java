package com.rallerel.media.drm;

import com.rallerel.media.player.MediaPlayerCore;

/**
 * One license session of a play. Provisioning ends in a success or an error callback; status 2
 * means the license is ready.
 */
public interface IDrmSession {

    interface OnProvisionSuccessListener {
        void onSuccess(IDrmSession session);
    }

    interface OnProvisionErrorListener {
        void onError(IDrmSession session, int error, String desc);
    }

    interface OnInfoListener {
        void onInfo(IDrmSession session, int what, String extra);
    }

    interface OnReportListener {
        void onExReport(String type, String code, String msg, int durationMs);

        void onReport(String type, String code, String msg);
    }

    void addOnProvisionSuccessListener(OnProvisionSuccessListener listener);

    void removeOnProvisionSuccessListener(OnProvisionSuccessListener listener);

    void addOnProvisionErrorListener(OnProvisionErrorListener listener);

    void setOnReportListener(OnReportListener listener);

    IDrmManager.SessionConfig getSessionConfig();

    /** Binds the player that the license is prepared for. */
    void bind(MediaPlayerCore player);

    void setIsInnerSession(boolean inner);

    /** True for a session the player opened by itself, which it also closes. */
    boolean isInnerSession();

    IDrmProxy createProxy();

    boolean provision();

    void provisionAsync();

    /** Hands the prepared license to the bound player. */
    void setDrmLicensePrepared();

    int close();

    int getCurrentStatus();

    /** The what code its errors are reported under. */
    int getErrorWhat();

    String getErrorCode();

    String getDrmt();

    String getDrmdi();

    int getDrmType();
}
