/*
 * Identifies a video by its id and carries its online URL, an availability flag and its index
 * within a playlist.
 */
package app.player;

import android.text.TextUtils;

public class VideoInfo {
    private String videoId; //视频ID
    private String onlineUrl; //当前视频的URL地址
    private boolean available;
    /**
     * Stays Integer.MAX_VALUE until setIndex is called, so a video with no index set reads as the
     * largest index.
     */
    private int index = Integer.MAX_VALUE; //视频在相应playlist列表里的位置

    public int getIndex() {
        return index;
    }

    public String getOnlineUrl() {
        return onlineUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        boolean isEqual = false;
        if (obj instanceof VideoInfo) {
            VideoInfo other = (VideoInfo) obj;
            // Ids compare by string value, and null and empty ids count as equal because
            // TextUtils.isEmpty treats both as empty; URL, availability and index are ignored.
            if ((TextUtils.isEmpty(this.videoId) && TextUtils.isEmpty(other.videoId))
                    || (this.videoId != null && this.videoId.equals(other.videoId))) {
              isEqual = true;
            }
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        // Kept in step with equals: every null or empty id hashes to 0.
        return TextUtils.isEmpty(videoId) ? 0 : videoId.hashCode();
    }

    public void setOnlineUrl(String onlineUrl) {
        this.onlineUrl = onlineUrl;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public String toString() {
        // The label reads VideoBean, and only the id and URL are printed.
        return "VideoBean{" +
                "videoId='" + videoId + '\'' +
                ", onlineUrl='" + onlineUrl + '\'' +
                '}';
    }
}
