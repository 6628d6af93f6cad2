/*
 * A payload-free signal to leave full-screen playback; the event's type alone carries the meaning.
 */
package com.cyvenor.tv.live.data.model.eventModel;

import com.cyvenor.tv.base.core.event.BaseEvent;

public class ExitFullPlayerEvent extends BaseEvent {
    //退出全屏播放事件
}
