/*
 * A payload-free signal to close the current page; only the event's type carries meaning.
 */
package com.cyvenor.tv.live.data.model.eventModel;

import com.cyvenor.tv.base.core.event.BaseEvent;

public class FinishActivityEvent extends BaseEvent {
    //关闭当前页面事件
}
