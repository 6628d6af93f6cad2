/*
 * Defines the single callback through which the overlay reports UI events to PlayerWrapper. It
 * also declares five narrower listener interfaces that PlayerWrapper.dispatchUiEvent calls once it
 * has decoded an event's type and params. Because onEvent carries untyped params, sender and
 * dispatcher must agree on their count and type for each event.
 */
package app.player.quality;

import com.cyvenor.tv.proxy.libplayer.model.AdjustType;
import com.cyvenor.tv.sdk.playerframework.ui.model.QualityInfo;

/**
 * UI事件回调，以及按事件类别划分的各类监听器。
 */
public interface UiEventListener {

    /**
     * The order and boxing of params are fixed by the dispatcher's casts, e.g. two Integers for
     * EVENT_TYPE_SEEK_BAR_DRAG_END.
     */
    void onEvent(UiEventType eventType, Object... params);


    // 进度条拖动监听器
    interface SeekBarListener {
        /**
         * Positions arrive as Integer params widened to long, so they stay within int range.
         */
        void onSeekDragStart(long pos);
        void onSeekDragEnd(long startMilli, long endMilli);
        void onSeekToPreview();
        void onSeekToTail();
    }

    // 菜单事件监听器
    interface MenuListener {
        void onQualitySwitched(QualityInfo quality);                        //画质切换
        void onBarrageChanged(boolean isEnabled);                           //弹幕切换
        void onBarrageSettingChanged(boolean isBtnDown);                    //弹幕设置
        void onFeedback();                                                  //反馈
        void onMenuShow();                                                  //菜单显示
        void onMenuHide();                                                  //菜单隐藏
        void onScalingSwitched(AdjustType adjustType);                      //画面比例切换
        void onSkipHeadTailChanged(boolean isEnabled);                      //跳过片头片尾
    }

    // 播放器状态监听器
    interface StateListener {
        void onStateChanged(boolean paused);
    }

    // 播放画面变化监听器
    interface PlaybackViewListener {
        void onPlaybackViewChanged(boolean playing);
    }

    // 需要切换播放器时的监听器
    interface PlayerSwitchListener {
        void onSwitchPlay(boolean start);
    }

}
