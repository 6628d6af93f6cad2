/*
 * Holds the playback and reporting data that video and non-video ad tabs share: a duration,
 * impression URLs, tracking events, and the error and ad-lost URLs. Most setters are
 * package-private, so only the XML builder fills them, and the lists are stored as given.
 */
package com.cyvenor.tv.sdk.ad.parse.xml;

import java.util.ArrayList;
import java.util.List;

public class BaseAdTab {
    private int duration;
    private List<String> impressionList;
    private List<TrackingEvent> trackingEvents;
    private String errorUrl;
    private String adLostUrl;

    void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    void setImpressionList(List<String> impressionList) {
        this.impressionList = impressionList;
    }

    public List<String> getImpressionList() {
        return impressionList;
    }

    void setTrackingEvents(List<TrackingEvent> trackingEvents) {
        this.trackingEvents = trackingEvents;
    }

    public List<TrackingEvent> getTrackingEvents() {
        return trackingEvents;
    }

    /**
     * Collects, in order, the URLs of every event of the given type and returns null rather than
     * an empty list when none match; events of types X, Y, X with URLs a, b, c give [a, c] for X.
     */
    public List<String> getTrackingUrl(TrackingEvent.TrackingEventType type) {
        List<String> list = null;
        if (trackingEvents != null && trackingEvents.size() > 0) {
            for (TrackingEvent event : trackingEvents) {
                if (event != null && event.getType() == type) {
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    list.add(event.getUrl());
                }
            }
        }
        return list;
    }

    void setErrorUrl(String errorUrl) {
        this.errorUrl = errorUrl;
    }

    public String getErrorUrl() {
        return errorUrl;
    }

    public void setAdLostUrl(String adLostUrl) {
        this.adLostUrl = adLostUrl;
    }

    public String getAdLostUrl() {
        return adLostUrl;
    }

    @Override
    public String toString() {
        return "BaseAdTab{" +
                "duration=" + duration +
                ", impressionList=" + impressionList +
                ", trackingEvents=" + trackingEvents +
                ", errorUrl=" + errorUrl +
                ", adLostUrl=" + adLostUrl +
                '}';
    }
}
