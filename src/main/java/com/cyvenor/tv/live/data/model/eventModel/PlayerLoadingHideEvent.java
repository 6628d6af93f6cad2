/*
 * A payload-free signal to hide the player's loading indicator; the event's type alone is the
 * message.
 */
package com.cyvenor.tv.live.data.model.eventModel;

import com.cyvenor.tv.base.core.event.BaseEvent;

public class PlayerLoadingHideEvent extends BaseEvent {
    //隐藏加载中事件
}
