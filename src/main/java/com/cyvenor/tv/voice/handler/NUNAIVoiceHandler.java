/*
 * Voice handler whose bind step creates an NUNAIRemoteController on the application context.
 * sendResult forwards the raw result string to that controller only if it parses as an
 * NUNAIResultModel with a non-empty type. Unbinding does nothing, and no ServiceConnection is
 * offered.
 */
package com.cyvenor.tv.voice.handler;

import android.content.ServiceConnection;

import com.alibaba.fastjson.JSON;
import app.util2.AppContextHolder;
import app.util2.StringUtils;
import com.cyvenor.tv.voice.manager.NUNAIRemoteController;
import com.cyvenor.tv.voice.model.NUNAIResultModel;

public class NUNAIVoiceHandler extends BaseVoiceHandler {
    private NUNAIRemoteController mRemoteController;

    @Override
    public void onBindService() {
        mRemoteController = new NUNAIRemoteController(AppContextHolder.getContext());
    }

    @Override
    public void onUnbindService() {
        //do nothing
    }

    @Override
    public ServiceConnection getServiceConnection() {
        return null;
    }

    @Override
    public void sendResult(String result) {
        // Malformed JSON and a RemoteException from the controller are both caught here and only
        // printed.
        try {
            NUNAIResultModel nunaiResultModel = JSON.parseObject(result, NUNAIResultModel.class);
            if (null != nunaiResultModel && !StringUtils.isEmpty(nunaiResultModel.getType())) {
                mRemoteController.sendResult(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
