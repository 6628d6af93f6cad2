/*
 * Plain Serializable holder for a voice scene response: a numeric code, a type and a scene type,
 * and several text contents, all read and written through accessors, alongside constants for code,
 * type and scene type values.
 */
package com.cyvenor.tv.search.data;

import java.io.Serializable;

@Deprecated
public class SearchVoiceSceneModel implements Serializable {
    /** 语音结果返回成功 */
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_NONSUPPORT = 200001;
    /** 场景语音服务类型 */
    public static final String TYPE_VOICE_SCENE = "3";

    /** 场景loading 动画 */
    public static final String SCENE_SEARCH_LOADING = "13";
    /** 场景 退出 */
    public static final String SCENE_SEARCH_EXIT = "14";

    /**
     * Until setCode is called, the int default of 0 equals CODE_SUCCESS, so an unset model reads
     * as a success.
     */
    private int code;
    private String desc;
    private String sceneContent;
    private String sceneType;
    private String toastContent;
    /**
     * type and sceneType are Strings, so checks against TYPE_VOICE_SCENE or the scene constants
     * need equals, not ==.
     */
    private String type;
    private String voiceContent;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getSceneContent() {
        return sceneContent;
    }

    /** 不同场景类型 */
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

    public void setSceneContent(String sceneContent) {
        this.sceneContent = sceneContent;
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
}
