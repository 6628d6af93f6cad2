package com.cyvenor.tv.proxy.libplayer.touch;

/**
 * 遥控器touch事件类型
 */
public enum TouchEventType {
    /**
     * Only vertical swipes are split by pad region. Horizontal swipes, clicks and release carry no
     * region.
     */
    EVENT_LEFT_SCROLL_UP,       //触摸板左区域向上滑事件
    EVENT_LEFT_SCROLL_DOWN,     //触摸板左区域向下滑事件
    EVENT_RIGHT_SCROLL_UP,      //触摸板右区域向上滑事件
    EVENT_RIGHT_SCROLL_DOWN,    //触摸板右区域向下滑事件
    EVENT_CENTER_SCROLL_UP,     //触摸板中区域向上滑事件
    EVENT_CENTER_SCROLL_DOWN,   //触摸板中区域向下滑事件
    EVENT_SCROLL_RIGHT,      //触摸板向右滑事件
    EVENT_SCROLL_LEFT,      //触摸板向左滑事件
    EVENT_CLICK,              //触摸板单击事件
    EVENT_DOUBLE_CLICK,       //触摸板双击事件
    EVENT_ACTION_UP,       //触摸板Action_up事件
}
