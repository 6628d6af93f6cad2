/*
 * Operation names that TMJLVoiceHandler stores in VoiceActionModel. The _BY values carry a time
 * offset, FORWARD_TO carries a target time, PICKVIDEO carries an episode index and
 * SWITCH_DEFINITION carries a bitstream code.
 */
package com.cyvenor.tv.sdk.voice.constant;

public class VoiceOperation {

    public static final String PLAY = "play";
    public static final String PAUSE = "pause";
    public static final String RESUME = "resume";
    public static final String STOP = "stop";
    public static final String FORWARD = "forward";
    public static final String BACKWARD = "backward";
    public static final String FORWARD_BY = "forwardBy"; // 跳几分几秒
    public static final String BACKWARD_BY = "backwardBy"; // 向后跳
    public static final String FORWARD_TO = "forwardTo";
    public static final String BACKWARD_TO = "backwardTo";
    public static final String SWITCH_DEFINITION = "switch_definition";
    public static final String CHANGE_RECORD_STATE = "change_record_state";
    public static final String PICKVIDEO = "pickVideo";
    public static final String LASTVIDEO = "lastVideo";
    public static final String NEXTVIDEO = "nextVideo";

}
