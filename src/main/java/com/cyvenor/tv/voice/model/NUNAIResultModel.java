/*
 * Bean for the assistant result JSON. fastjson builds it with the no-arg constructor and fills it
 * through the setters. The class constants name the values for type, code and scene.
 * NUNAIVoiceHandler reads only type, and only to check that it is non-empty.
 */
package com.cyvenor.tv.voice.model;

import java.io.Serializable;

public class NUNAIResultModel implements Serializable {

    /**
     * 助手回传类型参数
     */

    public static final String TYPE_VOICE_TALK = "0";

    /**
     * Type codes are strings, declared in the order 0, 2, 1, 3.
     */
    public static final String TYPE_TOAST_TALK = "2";

    public static final String TYPE_VOICE_TOAST = "1";

    public static final String TYPE_VOICE_SCENE = "3";

    /**
     * 助手回传错误码
     */
    public static final int CODE_SUCCESS = 0;

    public static final int CODE_NONSUPPORT = 200001;


    /**
     * Any non-empty value lets NUNAIVoiceHandler forward the result; the value is not checked
     * against the TYPE_ constants.
     */
    private String type;

    private String toastContent;

    private String sceneType;

    private String voiceContent;

    private String desc;

    /**
     * When the JSON has no code, this stays 0, equal to CODE_SUCCESS.
     */
    private int code;

    public NUNAIResultModel() {

    }

    public String getType() {
        return type;
    }

    public String getToastContent() {
        return toastContent;
    }

    public String getSceneType() {
        return sceneType;
    }

    public String getVoiceContent() {
        return voiceContent;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setToastContent(String toastContent) {
        this.toastContent = toastContent;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    public void setVoiceContent(String voiceContent) {
        this.voiceContent = voiceContent;
    }

    public String getDesc() {
        return desc;
    }

    public int getCode() {
        return code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * 操作结果
     */
    public static final String SCENE_VOD_LOADING = "1";
    public static final String SCENE_VOD_START_PLAY = "2";
    public static final String SCENE_VOD_EXIT_PLAY = "3";
    public static final String SCENE_VOD_NONSUPPORT_PLAY = "4";
}
