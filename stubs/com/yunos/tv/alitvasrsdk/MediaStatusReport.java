// Stand-in for the Ali TV ASR SDK (com.yunos.tv.alitvasrsdk), which no registry serves. No voice
// service runs here: the manager keeps its settings and listener, and no recognition arrives.
package com.yunos.tv.alitvasrsdk;

import android.content.Context;
import android.os.Bundle;

public class MediaStatusReport {
    private static int lastStatus;

    /** No voice service to tell: the status is only kept. */
    public static void setStatus(Context context, int type, int status, Bundle extras) {
        lastStatus = status;
    }
}
