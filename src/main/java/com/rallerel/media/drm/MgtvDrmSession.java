package com.rallerel.media.drm;

import com.rallerel.media.player.MediaPlayerCore;
import com.rallerel.media.report.sink.ParamBuilder;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Base of the license sessions: keeps the listeners, the bound player and the provisioning state,
 * and tells the listeners how provisioning ended. Status is 0 before provisioning, 2 once the
 * license is ready and 3 after an error.
 */
public abstract class MgtvDrmSession implements IDrmSession {
    /** The what code that session errors are reported under. */
    public static final int ERROR_WHAT = 400802;

    protected final Object mListenerLocker = new Object();
    protected final Object mSessionLocker = new Object();
    protected final Set<OnProvisionSuccessListener> mOnProvisionSuccessListenerSet = new LinkedHashSet<>();
    protected final Set<OnProvisionErrorListener> mOnProvisionErrorListenerSet = new LinkedHashSet<>();
    protected final Set<OnInfoListener> mOnInfoListenerSet = new LinkedHashSet<>();
    protected OnReportListener mReportListener;
    protected IDrmManager.SessionConfig mSessionConfig;
    protected MediaPlayerCore mPlayer;
    protected boolean mRequestClose = false;
    protected boolean mInnerSession = false;
    protected volatile int mStatus = 0;
    /** Provisioning step, for the report. */
    protected int sf = 0;
    protected int ec = 0;
    protected String ec_msg = "";

    @Override
    public void addOnProvisionSuccessListener(OnProvisionSuccessListener listener) {
        synchronized (mListenerLocker) {
            if (listener != null && !mRequestClose) {
                mOnProvisionSuccessListenerSet.add(listener);
            }
        }
    }

    @Override
    public void removeOnProvisionSuccessListener(OnProvisionSuccessListener listener) {
        synchronized (mListenerLocker) {
            mOnProvisionSuccessListenerSet.remove(listener);
        }
    }

    @Override
    public void addOnProvisionErrorListener(OnProvisionErrorListener listener) {
        synchronized (mListenerLocker) {
            if (listener != null && !mRequestClose) {
                mOnProvisionErrorListenerSet.add(listener);
            }
        }
    }

    @Override
    public void setOnReportListener(OnReportListener listener) {
        mReportListener = listener;
    }

    @Override
    public IDrmManager.SessionConfig getSessionConfig() {
        return mSessionConfig;
    }

    @Override
    public void bind(MediaPlayerCore player) {
        mPlayer = player;
    }

    @Override
    public void setIsInnerSession(boolean inner) {
        mInnerSession = inner;
    }

    @Override
    public boolean isInnerSession() {
        return mInnerSession;
    }

    @Override
    public int getCurrentStatus() {
        return mStatus;
    }

    @Override
    public int getErrorWhat() {
        return ERROR_WHAT;
    }

    /** Marks the license ready and tells the success listeners. */
    public synchronized void publishProvisionSuccess() {
        mStatus = 2;
        OnProvisionSuccessListener[] listeners;
        synchronized (mListenerLocker) {
            listeners = mOnProvisionSuccessListenerSet.toArray(new OnProvisionSuccessListener[0]);
        }
        for (OnProvisionSuccessListener listener : listeners) {
            listener.onSuccess(this);
        }
    }

    /** Records the error code and tells the error listeners, with the last error message. */
    public synchronized void publishProvisionError(int ec) {
        this.ec = ec;
        mStatus = 3;
        OnProvisionErrorListener[] listeners;
        synchronized (mListenerLocker) {
            listeners = mOnProvisionErrorListenerSet.toArray(new OnProvisionErrorListener[0]);
        }
        for (OnProvisionErrorListener listener : listeners) {
            listener.onError(this, ec, ec_msg);
        }
    }

    /**
     * Reports one license attempt: its code and message, with the license value (its time on
     * success) and the firm.
     */
    protected void sendDrmExReport(String code, String msg, String lic, int firm) {
        OnReportListener listener = mReportListener;
        if (listener == null) {
            return;
        }
        ParamBuilder params = new ParamBuilder("__");
        params.add("lic", lic);
        params.add("firm", String.valueOf(firm));
        params.add("msg", msg);
        listener.onReport("drm_license", code, params.toString());
    }
}
