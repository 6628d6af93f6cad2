/*
 * Interface with no code of its own: implementations decide how binding, parsing and reporting
 * work.
 */
package com.cyvenor.tv.lib.voice.handler;

import com.cyvenor.tv.lib.voice.model.VoiceActionModel;

/**
 * 语音服务的接入：绑定/解绑服务、解析语音指令、回报播放状态
 */
public interface IVoiceHandler {
    void bindVoiceService();

    void unbindVoiceService();

    /**
     * 当前页面不支持该语音操作时调用
     */
    void onNonsupportOperation();

    /**
     * @return 解析出的指令；无法解析时为 null
     */
    VoiceActionModel parseVoiceCommand(String jsonStr);

    /**
     * Reports back as a JSON string, the same form parseVoiceCommand takes in.
     */
    void sendResult(String jsonStr);
}
