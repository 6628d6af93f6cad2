/*
 * Carries a category channel list, the kind of list update it signals, and whether this is the
 * first showing. Receivers branch on getEventType. The list, the type and the first-show flag are
 * set separately. If setEventType is never called the type stays null, and if setFirstShow is
 * skipped the flag stays false.
 */
package com.cyvenor.tv.live.data.model.eventModel;

import com.cyvenor.tv.base.core.event.BaseEvent;
import com.cyvenor.tv.live.data.model.CategoryChannelListModel;

public class CategoryListEvent extends BaseEvent {

    public enum EventType {
        /**
         * 列表数据预取完毕
         */
        PRELOAD_FINISH,
        /**
         * 填充分类列表
         */
        SHOW_CATEGORY_CHANNEL_LIST,
        /**
         * 刷新分类列表
         */
        REFRESH_CATEGORY_CHANNEL_LIST, TYPE_SWITCH_VIEW_STATE
    }

    private EventType mEventType;

    private boolean mIsFirstShow;

    private CategoryChannelListModel mCategoryChannelListModel;

    public EventType getEventType() {
        return mEventType;
    }

    public boolean isFirstShow() {
        return mIsFirstShow;
    }

    public void setData(CategoryChannelListModel categoryChannelListModel){
        mCategoryChannelListModel = categoryChannelListModel;
    }

    public void setEventType(EventType eventType) {
        mEventType = eventType;
    }

    public void setFirstShow(boolean isFirstShow) {
        mIsFirstShow = isFirstShow;
    }

    @Override
    public CategoryChannelListModel getData() {
        return mCategoryChannelListModel;
    }
}
