/*
 * Command names that TMJLVoiceHandler.parseVoiceCommand compares, case-sensitively through a
 * String switch, with the "command" field of an incoming voice message. Only some of them are
 * translated there into a VoiceOperation. Any other name, DirectNlu included, makes that method
 * return null.
 */
package com.cyvenor.tv.sdk.voice.constant;

public class TMJLCommand {
    public static final String ADJUST_DOWN_VOLUME = "AdjustDownVolume";
    public static final String ADJUST_UP_VOLUME = "AdjustUpVolume";
    public static final String BACK = "Back";
    public static final String CANCEL = "Cancel";
    public static final String CHASE_DRAMA = "ChaseDrama";
    public static final String CONFIRM = "Confirm";
    public static final String DOWN = "Down";
    /**
     * Both fast-seek commands become relative seeks (BACKWARD_BY and FORWARD_BY), and each carries
     * the "time" parameter as raw text.
     */
    public static final String FAST_BACKWARD = "FastBackward";
    public static final String FAST_FORWARD = "FastForward";
    public static final String GO_TO_DESKTOP = "GoToDesktop";
    public static final String LEFT = "Left";
    public static final String MY_COLLECT = "MyCollect";
    /**
     * Holds "Next"; the handler maps it to NEXTVIDEO.
     */
    public static final String NEXY = "Next";
    public static final String OPEN = "Open";
    public static final String PAUSE = "Pause";
    public static final String PLAY = "Play";
    /**
     * PlayIndex, like Open and SelectPlay, becomes PICKVIDEO with the "index" parameter.
     */
    public static final String PLAY_INDEX = "PlayIndex";
    public static final String PREVIOUS = "Previous";
    public static final String RIGHT = "Right";
    public static final String SELECT_CHANNEL = "SelectChannel";
    public static final String SELECT_PLAY = "SelectPlay";
    public static final String SET_MUTE = "SetMute";
    public static final String SHUT_DOWN = "ShutDown";
    public static final String SKIP = "Skip";
    public static final String SKIP_AD = "SkipAd";
    /**
     * SkipTo always becomes FORWARD_TO, whatever the target time.
     */
    public static final String SKIP_TO = "SkipTo";
    public static final String SWITCH_DEFINITION = "SwitchDefinition";
    public static final String SWITCH_SCREEN_RATIO = "SwitchScreenRatio";
    public static final String SWITCH_SIGNAL_SOURCE = "SwitchSignalSource";
    public static final String UP = "Up";
    public static final String OPEN_DANMAKU = "OpenDanmaku";//开启弹幕
    public static final String CLOSE_DANMAKU = "CloseDanmaku";//关闭弹幕
    public static final String CANCLE_MUTE = "CancelMute";//取消静音
    public static final String OPEN_MENU = "OpenMenu";//打开设置菜单
    public static final String PREVIOUS_CHANNEL = "PreviousChannel";//上一个频道
    public static final String NEXT_CHANNEL = "NextChannel";//下一个频道
    public static final String COTINUE = "Continue"; //继续播放
    public static final String EXIP_FULL_SCREEN = "ExitFullScreen"; //退出全屏
    /**
     * Listed next to the default case in the handler, so this command also yields null.
     */
    public static final String DIRECT_NLU = "DirectNlu";
    public static final String OPEN_SETTING = "OpenSetting";
    public static final String FULL_SCREEN = "FullScreen"; //全屏幕
    public static final String CANCEL_CHASE_DRAMA = "CancelChaseDrama";//取消追剧
    public static final String COLLECT = "Collect";//收藏
    public static final String CANCEL_COLLECT = "CancelCollect";//取消收藏
    public static final String VOLUME = "Volume";//声音调节
    public static final String OPEN_PLAY_HISTORY = "OpenPlayHistory";//打开播放历史
    /**
     * Its "voice_record_state" parameter is passed through unchanged as the operation value.
     */
    public static final String RECORD_STATE_CHANGE = "RecordStateChange";//开启或关闭录音功能
    public static final String PLAY_LATEST = "PlayLatest";//播放最新一集
    public static final String BUY_MEMBER = "BuyMember";//打开购买会员界面
}
