/*
 * Voice handler for the NUNAI channel. bindVoiceService creates the remote controller that every
 * report goes through. parseVoiceCommand turns the incoming JSON straight into a VoiceActionModel
 * with fastjson. sendResult turns a playback status into a NUNAIResultModel of type "3", chooses a
 * scene type, serializes it and sends it. Calls made before bind or after unbind reach a null
 * controller inside a try block, so the resulting exception is only printed.
 */
package com.cyvenor.tv.sdk.voice.handler;

import com.alibaba.fastjson.JSON;
import app.util2.AppContextHolder;
import app.util2.StringUtils;
import log.Logger;
import com.cyvenor.tv.lib.voice.handler.IVoiceHandler;
import com.cyvenor.tv.lib.voice.model.VoiceActionModel;
import com.cyvenor.tv.sdk.voice.constant.VodPlayStatus;
import com.cyvenor.tv.sdk.voice.manager.NUNAIRemoteController;
import com.cyvenor.tv.sdk.voice.model.NUNAIResultModel;

/**
 * description: 云语音处理类
 */
public class NUNAIVoiceHandler implements IVoiceHandler {
    private static final String TAG = "NUNAIVoiceHandler";

    private NUNAIRemoteController mRemoteController;

    @Override
    public void bindVoiceService() {
        mRemoteController = new NUNAIRemoteController(AppContextHolder.getContext());
    }

    @Override
    public void onNonsupportOperation() {

        NUNAIResultModel model = new NUNAIResultModel();
        // The fixed code 200001 with scene type "4" marks the unsupported case; every playback
        // report in sendResult uses code 0 instead.
        model.setCode(200001);
        model.setType("3");
        model.setSceneType("4");
        try {
            mRemoteController.sendResult(JSON.toJSONString(model));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Logs the model even when sending failed, because the exception was already caught above.
        Logger.i(TAG, "onNonsupportOperation :" + model.toString());
    }

    @Override
    public VoiceActionModel parseVoiceCommand(String jsonStr) {
        // An empty input and malformed JSON both return null, so the caller cannot tell them
        // apart.
        if (StringUtils.isEmpty(jsonStr)) {
            return null;
        }

        try {
            return JSON.parseObject(jsonStr, VoiceActionModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void sendResult(String jsonStr) {
        if (StringUtils.isEmpty(jsonStr)) {
            return;
        }
        NUNAIResultModel remoteMsg = null;
        // Scene type depends on the status: START_LOADING gives "1", START_PLAY gives "2" and
        // EXIT_PLAY gives "3". PAUSE_PLAY and any unknown string leave remoteMsg null, so nothing
        // is sent.
        switch (jsonStr) {
            case VodPlayStatus.START_PLAY:
                remoteMsg = new NUNAIResultModel();
                remoteMsg.setCode(0);
                remoteMsg.setType("3");
                remoteMsg.setSceneType("2");
                break;
            case VodPlayStatus.PAUSE_PLAY:
                break;
            case VodPlayStatus.START_LOADING:
                remoteMsg = new NUNAIResultModel();
                remoteMsg.setCode(0);
                remoteMsg.setType("3");
                remoteMsg.setSceneType("1");
                break;
            case VodPlayStatus.EXIT_PLAY:
                remoteMsg = new NUNAIResultModel();
                remoteMsg.setCode(0);
                remoteMsg.setType("3");
                remoteMsg.setSceneType("3");
                break;
            default:
                break;
        }
        try {
            // Every message built above has type "3", so this test is decided by the null check,
            // which skips pause and unknown statuses.
            if (null != remoteMsg && !StringUtils.isEmpty(remoteMsg.getType())) {
                mRemoteController.sendResult(JSON.toJSONString(remoteMsg));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unbindVoiceService() {
        // Later calls to sendResult or onNonsupportOperation then hit the null field inside their
        // try blocks and send nothing.
        mRemoteController = null;
    }
}
