/*
 * Carries string parameters for a brief vod page jump. They can be filled one by one through
 * setters or in bulk from a Uri query by buildByUri. buildByUri reads each query name once and
 * copies its value into the field whose key matches exactly. Unknown names are skipped, and fields
 * with no matching name keep what they held. duration has no key, so only setDuration sets it.
 */
package com.cyvenor.tv.sdk.burrow.tvapp.params;

import android.net.Uri;

import java.util.Set;

import app.jump4.PageJumpParams;

public class BriefVodJumpParams extends PageJumpParams {
    private String videoId;
    private String innerPlayPath;
    private String drmType;
    private String fileHash;
    private String playTime;
    private String title;
    private String reportTime;
    private String duration;
    /**
     * Each key equals the name of the field it fills, and matching in buildByUri is exact and
     * case-sensitive, so videoid or VIDEOID would not match.
     */
    private final String FIELD_VIDEO_ID = "videoId";
    private final String FIELD_INNER_PLAY_PATG = "innerPlayPath";
    private final String FIELD_DRM_TYPE = "drmType";
    private final String FIELD_FILE_HASH = "fileHash";
    private final String FIELD_PALY_TIME = "playTime";
    private final String FIELD_TITLE = "title";
    private final String FIELD_REPORT_TIME = "reportTime";

    public String getDrmType() {
        return drmType;
    }

    public String getDuration() {
        return duration;
    }

    public String getFileHash() {
        return fileHash;
    }

    public String getInnerPlayPath() {
        return innerPlayPath;
    }

    public String getPlayTime() {
        return playTime;
    }

    public String getReportTime() {
        return reportTime;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setDrmType(String drmType) {
        this.drmType = drmType;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }

    public void setInnerPlayPath(String innerPlayPath) {
        this.innerPlayPath = innerPlayPath;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void buildByUri(Uri uri) {
        // A null uri leaves every field as it was.
        if (null == uri) {
            return;
        }
        // The set holds each distinct name once; for a repeated key such as title=a&title=b,
        // getQueryParameter returns the first value, a.
        Set<String> names = uri.getQueryParameterNames();
        if (names.isEmpty()) {
            return;
        }
        // For videoId=42&drmType=x&foo=1, videoId becomes "42" and drmType becomes "x", foo is
        // ignored, and the other fields are unchanged.
        for (String key : names) {
            if (FIELD_VIDEO_ID.equals(key)) {
                setVideoId(uri.getQueryParameter(key));
            } else if (FIELD_DRM_TYPE.equals(key)) {
                setDrmType(uri.getQueryParameter(key));
            } else if (FIELD_FILE_HASH.equals(key)) {
                setFileHash(uri.getQueryParameter(key));
            } else if (FIELD_INNER_PLAY_PATG.equals(key)) {
                setInnerPlayPath(uri.getQueryParameter(key));
            } else if (FIELD_PALY_TIME.equals(key)) {
                setPlayTime(uri.getQueryParameter(key));
            } else if (FIELD_TITLE.equals(key)) {
                setTitle(uri.getQueryParameter(key));
            } else if (FIELD_REPORT_TIME.equals(key)) {
                setReportTime(uri.getQueryParameter(key));
            }
        }
    }
}
