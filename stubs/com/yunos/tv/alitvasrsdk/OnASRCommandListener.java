// Stand-in for the Ali TV ASR SDK (com.yunos.tv.alitvasrsdk), which no registry serves. No voice
// service runs here: the manager keeps its settings and listener, and no recognition arrives.
package com.yunos.tv.alitvasrsdk;

import android.os.Bundle;

public interface OnASRCommandListener {
    enum ASRListenerType {
        DEFAULT_LISTENER
    }

    enum ASRStatus {
        ASR_STATUS_RECORD_START,
        ASR_STATUS_RECORD_END
    }

    enum ASRServiceStatus {
        ASR_SERVICE_STATUS_CONNECTED,
        ASR_SERVICE_STATUS_DISCONNECTED
    }

    ASRCommandReturn onASRResult(String result, boolean finish);

    ASRCommandReturn onNLUResult(String commandDomain, String command, String commandParams, Bundle extras);

    Bundle getSceneInfo(Bundle extras);

    void getAppContextData(AppContextData appContextData);

    void onASRServiceStatusUpdated(ASRServiceStatus status);

    void onASRStatusUpdated(ASRStatus status, Bundle extras);

    Bundle asrToClient(Bundle bundle);
}
