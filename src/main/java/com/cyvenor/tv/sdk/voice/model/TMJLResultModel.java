package com.cyvenor.tv.sdk.voice.model;

/**
 * 天猫精灵返回命令对应实体类
 *
 */

public class TMJLResultModel {
    /**
     * These are key names used to look up parts of a command, not the values themselves.
     */
    public static final String KEY_ACTION_TYPE = "actionType";

    //标清 高清 超清 蓝光...
    public static final String KEY_COMMAND_DEFINITION = "definition";

    //跳转 快进 快退....
    public static final String KEY_COMMAND = "command";

    //天猫精灵参数
    public static final String KEY_COMMAND_PARAMS = "commandParams";

    //时间参数
    public static final String KEY_COMMAND_TIME = "time";

    //录制状态
    public static final String KEY_COMMAND_RECODE_STATE = "voice_record_state";

    //集数
    public static final String KEY_COMMAND_INDEX = "index";
}
