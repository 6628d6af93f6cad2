package com.cyvenor.tv.shortvideo.manager;

import com.cyvenor.tv.base.core.BaseConfig;

import java.util.UUID;

import log.Logger;

/**
 * State of one visit to the short video page: its session and trace ids, the page it came from,
 * and what is playing now (ids, url, stream flags, DRM). Play reports read it; a visit runs from
 * startSession to clear.
 */
public class ShortVideoSessionManager {
    private static final String TAG = "ShortVideoSessionManager";
    private static ShortVideoSessionManager instance;

    private String sessionId;
    private String traceId;
    private String fromPageName;
    private String fromPageId;
    private boolean active;

    private String vid;
    private String partId;
    private String clipId;
    private String plId;
    private String playUrl;
    private String formatFlags;
    private String videoType;
    private String drmFlag;
    private String drmFirm;

    private ShortVideoSessionManager() {
    }

    public static synchronized ShortVideoSessionManager getInstance() {
        if (instance == null) {
            instance = new ShortVideoSessionManager();
        }
        return instance;
    }

    /**
     * New ids for the visit; the page shown before this one becomes the from page.
     */
    public void startSession() {
        clear();
        sessionId = UUID.randomUUID().toString();
        traceId = UUID.randomUUID().toString();
        fromPageName = BaseConfig.getInstance().getLastPageName();
        fromPageId = BaseConfig.getInstance().getLastPageId();
        active = true;
        PearVideoReporter.getInstance().setEnabled(true);
        Logger.d(TAG, "startSession: " + sessionId + ", from: " + fromPageName);
    }

    public void clear() {
        sessionId = null;
        traceId = null;
        fromPageName = null;
        fromPageId = null;
        active = false;
        vid = null;
        partId = null;
        clipId = null;
        plId = null;
        playUrl = null;
        formatFlags = null;
        videoType = null;
        drmFlag = null;
        drmFirm = null;
    }

    /**
     * Reports wait while the page is not in front (after onStop until the next resume) or when no
     * session runs.
     */
    public boolean isReportSuspended() {
        return !active || sessionId == null;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * The page is in front again: reports go on.
     */
    public void setResumeTime(long time) {
        Logger.d(TAG, "resume at " + time);
        if (sessionId != null) {
            active = true;
            PearVideoReporter.getInstance().setEnabled(true);
        }
    }


    public String getSessionId() {
        return sessionId;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getFromPageName() {
        return fromPageName;
    }

    public String getFromPageId() {
        return fromPageId;
    }


    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getPartId() {
        return partId;
    }

    public void setPartId(String partId) {
        this.partId = partId;
    }

    public String getClipId() {
        return clipId;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public String getPlId() {
        return plId;
    }

    public void setPlId(String plId) {
        this.plId = plId;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getFormatFlags() {
        return formatFlags;
    }

    public void setFormatFlags(String formatFlags) {
        this.formatFlags = formatFlags;
    }


    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setDrmInfo(String drmFlag, String drmFirm) {
        this.drmFlag = drmFlag;
        this.drmFirm = drmFirm;
    }


}
