/*
 * Carries a cloud voice command result as plain fields with getters and setters, plus constant
 * codes for the result: an int code where 0 means success, and string codes for scene and type.
 * Instances are Serializable, and toString prints every field for logging.
 */
package com.cyvenor.tv.sdk.voice.model;

import java.io.Serializable;

/**
 * 云语音返回命令实体类
 *
 */
public class NUNAIResultModel implements Serializable {
    //code为200001代表解析的指令不支持
    public static final int CODE_NONSUPPORT = 200001;
    /**
     * CODE_SUCCESS and CODE_NONSUPPORT are ints, while the SCENE_ and TYPE_ codes are Strings, so
     * comparisons against those need equals rather than ==. Nothing in this class checks a field
     * against any of these constants.
     */
    public static final int CODE_SUCCESS = 0;
    public static final String SCENE_VOD_LOADING = "1";
    public static final String SCENE_VOD_START_PLAY = "2";
    public static final String SCENE_VOD_EXIT_PLAY = "3";
    public static final String SCENE_VOD_NONSUPPORT_PLAY = "4";
    public static final String TYPE_VOICE_TALK = "0";
    public static final String TYPE_VOICE_TOAST = "1";
    public static final String TYPE_TOAST_TALK = "2";
    public static final String TYPE_VOICE_SCENE = "3";
    private int code;
    private String desc;
    private String type;
    private String sceneType;
    private String toastContent;
    private String voiceContent;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getSceneType() {
        return sceneType;
    }

    public String getToastContent() {
        return toastContent;
    }

    public String getType() {
        return type;
    }

    public String getVoiceContent() {
        return voiceContent;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    public void setToastContent(String toastContent) {
        this.toastContent = toastContent;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVoiceContent(String voiceContent) {
        this.voiceContent = voiceContent;
    }

    @Override
    public String toString() {
        return "NUNAIResultModel{"
                + "code=" + code
                + ", desc='" + desc + '\''
                + ", type='" + type + '\''
                + ", sceneType='" + sceneType + '\''
                + ", toastContent='" + toastContent + '\''
                + ", voiceContent='" + voiceContent + '\''
                + '}';
    }
}
