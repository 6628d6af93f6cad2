/*
 * Pairs a reporting URL with the kind of playback or float-layer event that triggers it; instances
 * are created only inside this package and cannot change afterwards.
 */
package com.cyvenor.tv.sdk.ad.parse.xml;

/**
 * 跟踪事件,用于报数
 */

public class TrackingEvent {

    private String url;
    private TrackingEventType type;

    TrackingEvent(TrackingEventType type, String url) {
        this.type = type;
        this.url = url;
    }

    public TrackingEventType getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "TrackingEvent{" +
                "url='" + url + '\'' +
                ", type=" + type +
                '}';
    }

    public enum TrackingEventType{
        START, //开始
        FIRST_QUARTILE, //1/4
        MID_POINT, //1/2
        THIRD_QUARTILE, //3/4
        COMPLETE, //完成
        SKIP, //跳过
        SHOW_VIEW, //出现浮层
        CLOSE_VIEW, //关闭浮层
        CLICK; //点击
    }
}
