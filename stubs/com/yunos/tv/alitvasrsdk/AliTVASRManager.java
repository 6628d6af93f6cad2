// Stand-in for the Ali TV ASR SDK (com.yunos.tv.alitvasrsdk), which no registry serves. No voice
// service runs here: the manager keeps its settings and listener, and no recognition arrives.
package com.yunos.tv.alitvasrsdk;

import android.content.Context;

public class AliTVASRManager {
    private Context context;
    private boolean showUi;
    private OnASRCommandListener.ASRListenerType listenerType;
    private int resultMode;
    private OnASRCommandListener listener;

    public void init(Context context, boolean showUi) {
        this.context = context;
        this.showUi = showUi;
    }

    public void setASRListenerType(OnASRCommandListener.ASRListenerType type) {
        this.listenerType = type;
    }

    public void setASRResultMode(int mode) {
        this.resultMode = mode;
    }

    public void setOnASRCommandListener(OnASRCommandListener listener) {
        this.listener = listener;
    }

    public void release() {
        listener = null;
        context = null;
    }
}
