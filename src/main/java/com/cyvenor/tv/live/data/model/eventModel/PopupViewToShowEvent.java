/*
 * Names a popup that is waiting for its data to be fetched: the category list, the play bill or
 * the channel info. Only the enum value is carried, and it stays null until setEventType runs.
 */
package com.cyvenor.tv.live.data.model.eventModel;

import com.cyvenor.tv.base.core.event.BaseEvent;

/**
 * 待弹出显示的内容事件
 */

public class PopupViewToShowEvent extends BaseEvent {

    public enum EventType {
        /**
         * 等待取数据的分类列表
         */
        TYPE_FETCH_SHOW_CATEGORY_LIST,
        /**
         * 等待取数据的的节目单
         */
        TYPE_FETCH_SHOW_PLAYBILL,
        /**
         * 等待取数据的的频道信息
         */
        TYPE_FETCH_SHOW_CHANNEL_INFO
    }

    private EventType mEventType;

    public EventType getEventType() {
        return mEventType;
    }

    public void setEventType(EventType eventType) {
        mEventType = eventType;
    }

}
