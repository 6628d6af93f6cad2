/*
 * Defines the four remote-control hover events, one for entering each screen border.
 */
package com.cyvenor.tv.proxy.libplayer.touch;

/**
 * 遥控器悬停事件类型
 */
public enum HoverEventType {
    EVENT_LEFT_BORDER_ENTER,       //进入左边缘悬停事件
    EVENT_RIGHT_BORDER_ENTER,      //进入右边缘悬停事件
    EVENT_TOP_BORDER_ENTER,        //进入上边缘悬停事件
    EVENT_BOTTOM_BORDER_ENTER,     //进入下边缘悬停事件
}
