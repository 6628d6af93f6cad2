package com.cyvenor.tv.proxy.libplayer.model;

/**
 * 定义结束播放的类型
 *
 */
public enum EndType {
    //播放完成，结束
    COMPLETION(0),
    //停止播放，结束
    STOP_PLAY(1),
    //切换清晰度
    CHANGE_DEFINITION(2),
    //被其他应用停止
    MEDIA_STOP(3),
    //播放错误
    PLAY_ERR(9),
    //切换视频
    SWITCH_VIDEO(101);

    String value;
    private final String baseValue;

    EndType(int code) {
        value = String.valueOf(code);
        baseValue = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Changes the shared constant, replacing any earlier error info: PLAY_ERR goes from "9" to "9_a_b",
     * then to "9_c_d".
     */
    public void setErrInfo(String errCode,String errMsg){
        this.value = baseValue +"_"+errCode+"_"+errMsg;
    }
}
