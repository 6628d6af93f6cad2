/*
 * Names the events the overlay can send through UiEventListener.onEvent. The constant decides
 * which listener PlayerWrapper calls and how it reads params.
 */
package app.player.quality;

/**
 * UI事件类型。包括拖动时间轴、画质选择等。
 */
public enum UiEventType {
    EVENT_TYPE_SEEK_BAR_DRAG_START,
    /**
     * Carries two Integers: the start and end of the drag.
     */
    EVENT_TYPE_SEEK_BAR_DRAG_END,
    EVENT_TYPE_SEEK_BAR_TO_PREVIEW,
    EVENT_TYPE_SEEK_BAR_TO_TAIL,

    EVENT_TYPE_MENU_KEY_EVENT,
    EVENT_TYPE_MENU_TOUCH_EVENT,
    EVENT_TYPE_MENU_SWITCH_QUALITY,                         //切换画质，params[0]为QualityInfo
    EVENT_TYPE_MENU_SHOW,
    EVENT_TYPE_MENU_HIDE,
    EVENT_TYPE_MENU_SWITCH_SCALING,
    EVENT_TYPE_MENU_SKIP_HEAD_AND_TAIL,
    EVENT_TYPE_MENU_SWITCH_BARRAGE,
    EVENT_TYPE_MENU_BARRAGE_SETTING,
    EVENT_TYPE_MENU_FEEDBACK,

    EVENT_TYPE_STATE_CHANGED,
    EVENT_TYPE_PLAYBACK_VIEW_CHANGED,
    EVENT_TYPE_NEED_PLAYER_SWITCH_PLAY,
}
