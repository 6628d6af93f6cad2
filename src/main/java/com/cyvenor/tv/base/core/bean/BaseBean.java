/*
 * Base for value beans that carry an arbitrary data object and a tag, stamped with the creation
 * time in milliseconds; updateTimeStamp replaces that time with any given value.
 */
package com.cyvenor.tv.base.core.bean;

public abstract class BaseBean {
    protected Object data;
    protected String tag;
    protected long timeStamp = System.currentTimeMillis();

    public Object getData() {
        return data;
    }

    public String getTag() {
        return tag;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void updateTimeStamp(long newTime) {
        this.timeStamp = newTime;
    }
}
