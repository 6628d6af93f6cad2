package com.cyvenor.tv.live.data.model.eventModel;

import com.cyvenor.tv.base.core.event.BaseEvent;

/**
 * 获取频道提示数据事件
 */

public class ChannelTipDataGetEvent extends BaseEvent {
    
}
