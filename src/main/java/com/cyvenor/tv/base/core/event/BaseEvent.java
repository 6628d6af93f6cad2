package com.cyvenor.tv.base.core.event;

/**
 * Base of the events posted on the event bus. A subclass that carries a payload overrides getData
 * with its own type.
 */
public abstract class BaseEvent {

    protected Object data;

    protected String timeStamp;

    public Object getData() {
        return data;
    }
}
