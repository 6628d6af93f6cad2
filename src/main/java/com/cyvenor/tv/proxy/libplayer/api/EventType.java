/*
 * Lists the kinds of event passed to EventListener.onEvent and ICorePlayer.notifyEvent. They cover
 * playback lifecycle, quality and source switching, buffering, seeking, surface changes, first
 * frame, DRM, audio effect, touch and hover input, target-time hits and error reports.
 */
package com.cyvenor.tv.proxy.libplayer.api;

/**
 * Constants carry no data of their own; any detail travels in onEvent's varargs. Inserting a
 * constant in the middle shifts ordinal() for every later one, which matters to any code that
 * stores or compares ordinals.
 */
public enum EventType {

    /**
     * EVENT_TYPE_RELEASE
     */
    EVENT_TYPE_RELEASE,
    /**
     * 开始切换码流
     */
    EVENT_TYPE_START_SWITCH_QUALITY,
    /**
     * 切换码流需要重试
     */
    EVENT_TYPE_SWITCH_QUALITY_NEED_RETRY,
    /**
     * 切换码流展示loading
     */
    EVENT_TYPE_SWITCH_QUALITY_SHOW_LOADING,
    /**
     * 切换码流prepare回调
     */
    EVENT_TYPE_SWITCH_QUALITY_PREPARED,
    /**
     * 切换码流成功
     */
    EVENT_TYPE_SWITCH_QUALITY_SUC,
    /**
     * 切换码流失败
     */
    EVENT_TYPE_SWITCH_QUALITY_FAIL,
    /**
     * 切换码流出错
     */
    EVENT_TYPE_SWITCH_QUALITY_ERR,

    /**
     * 速率渲染警告
     */
    EVENT_TYPE_SPEED_RENDER_WARNING,

    /**
     * 音画同步出错
     */
    EVENT_TYPE_AV_SYNC_ERROR,

    /**
     * 即将添加Video view
     */
    EVENT_TYPE_BEFORE_ADD_VIDEO_VIEW,

    /**
     * 切换播放器
     */
    EVENT_TYPE_ON_SWITCH_PLAYER,

    /**
     * DRM prepared
     */
    EVENT_TYPE_DRM_PREPARED,

    /**
     * DRM error
     */
    EVENT_TYPE_DRM_ERROR,

    /**
     * wanos音效
     */
    EVENT_TYPE_WANOS_AUDIO_EFFECT,

    /**
     * 硬件不支持
     */
    EVENT_TYPE_HW_UN_SUPPORT,

    /**
     * 播放器start
     */
    EVENT_TYPE_START,

    /**
     * 播放器prepare
     */
    EVENT_TYPE_PREPARED,

    /**
     * 视频大小发生变化
     */
    EVENT_TYPE_VIDEO_SIZE_CHANGED,

    /**
     * Surface被create
     */
    EVENT_TYPE_SURFACE_CREATED,

    /**
     * Surface被销毁
     */
    EVENT_TYPE_SURFACE_DESTROYED,

    /**
     * Surface被改变
     */
    EVENT_TYPE_SURFACE_CHANGED,

    /**
     * 缓冲开始
     */
    EVENT_TYPE_BUFFERING_START,

    /**
     * 缓冲超时
     */
    EVENT_TYPE_BUFFERING_TIMEOUT,

    /**
     * 缓冲中
     */
    EVENT_TYPE_BUFFERING_UPDATE,

    /**
     * 缓冲结束
     */
    EVENT_TYPE_BUFFERING_END,

    /**
     * seek开始
     */
    EVENT_TYPE_SEEK_START,
    /**
     * seek完成
     */
    EVENT_TYPE_SEEK_COMPLETED,

    /**
     * 首帧
     */
    EVENT_TYPE_FIRST_FRAME,

    /**
     * EVENT_TYPE_SWITCH_SOURCE_START
     * 切换source开始
     */
    EVENT_TYPE_SWITCH_SOURCE_START,
    /**
     * EVENT_TYPE_SWITCH_SOURCE_COMPLETED
     * 切换source结束
     */
    EVENT_TYPE_SWITCH_SOURCE_COMPLETED,
    /**
     * EVENT_TYPE_SWITCH_SOURCE_FAILED
     * 切换source失败
     */
    EVENT_TYPE_SWITCH_SOURCE_FAILED,

    /**
     * 有ts跳帧
     */
    EVENT_TYPE_SKIP_TS,

    /**
     * 到达特定时间
     */
    EVENT_TYPE_ON_PLAY_TO_TARGET_TIME,

    /**
     * 触摸事件
     */
    EVENT_TYPE_TOUCH_EVENT,

    /**
     * 移动事件
     */
    EVENT_TYPE_HOVER_EVENT,

    /**
     * 暂停事件
     */
    EVENT_TYPE_PAUSE,

    /**
     * 播放完成
     */
    EVENT_TYPE_COMPLETED,

    /**
     * 重要信息
     */
    EVENT_TYPE_ONINFO,



    /**
     * 内部错误
     */
    EVENT_TYPE_INTERNEAL_ERROR,
    /**
     * sdk通知app的错误码
     */
    EVENT_TYPE_ERROR_NOTIFY,

    /**
     * EventListener has no dedicated nested listener for this kind, so it can reach listeners only
     * through onEvent.
     */
    EVENT_TYPE_UNKNOWN,
}
