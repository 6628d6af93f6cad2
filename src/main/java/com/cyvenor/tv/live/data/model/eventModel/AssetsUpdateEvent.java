/*
 * Carries the category and channel list model produced by a data update; the model is null until
 * setCurrentModel is called and is stored as given.
 */
package com.cyvenor.tv.live.data.model.eventModel;

import com.cyvenor.tv.base.core.event.BaseEvent;
import com.cyvenor.tv.live.data.model.CategoryChannelListModel;

/**
 * 数据更新事件
 */

public class AssetsUpdateEvent extends BaseEvent {

    private CategoryChannelListModel mCurrentModel;

    public CategoryChannelListModel getCurrentModel() {
        return mCurrentModel;
    }

    public void setCurrentModel(CategoryChannelListModel currentModel) {
        mCurrentModel = currentModel;
    }
}
