/*
 * Carries the parameters for one audio playback: source path, start position, remaining duration,
 * two timeouts and a VideoType, each with a plain getter and setter. Numbers default to 0 and
 * references to null, and nothing is validated.
 */
package com.cyvenor.tv.proxy.libplayer.model;

/**
 * 音频播放的的关联类
 *
 */
public class AudioInfo {

    private String path;

    private int startPosition;// 播放的开始位置
    private int spareDuration;// 剩余时长

    /**
     * bufferTimeout is an int and timeout is a long. They are separate values, and setting one
     * does not change the other.
     */
    private int bufferTimeout;
    private long timeout;

    private VideoType videoType;

    public int getBufferTimeout() {
        return bufferTimeout;
    }

    public String getPath() {
        return path;
    }

    public int getSpareDuration() {
        return spareDuration;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public long getTimeout() {
        return timeout;
    }

    public VideoType getVideoType() {
        return videoType;
    }

    public void setBufferTimeout(int bufferTimeout) {
        this.bufferTimeout = bufferTimeout;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSpareDuration(int spareDuration) {
        this.spareDuration = spareDuration;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setVideoType(VideoType videoType) {
        this.videoType = videoType;
    }

    /**
     * Only path and startPosition appear in the text; the duration, both timeouts and the
     * VideoType are left out.
     */
    @Override
    public String toString() {
        return "AudioInfo{" +
                "path='" + path + '\'' +
                ", startPosition=" + startPosition +
                '}';
    }
}
