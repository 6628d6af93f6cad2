/*
 * Carries no data payload, only an event type naming which task to start; the type is null until
 * setEventType is called.
 */
package com.cyvenor.tv.live.data.model.eventModel;

import com.cyvenor.tv.base.core.event.BaseEvent;

public class EmptyEvent extends BaseEvent{

    public enum EventType{
        TYPE_START_TIP_TASK, TYPE_SHOW_STATION_TASK
    }

    private EventType mEventType;

    public EventType getEventType() {
        return mEventType;
    }

    public void setEventType(EventType eventType) {
        this.mEventType = eventType;
    }
}
