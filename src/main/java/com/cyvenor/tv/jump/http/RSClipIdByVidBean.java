/*
 * Plain data holder with getters and setters for a clip id and a clip type, used as the response
 * type of the clip-id-by-video-id request.
 */
package com.cyvenor.tv.jump.http;

public class RSClipIdByVidBean {
    private String clipId;
    private String clipType;

    public String getClipId() {
        return clipId;
    }

    public String getClipType() {
        return clipType;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public void setClipType(String clipType) {
        this.clipType = clipType;
    }
}
