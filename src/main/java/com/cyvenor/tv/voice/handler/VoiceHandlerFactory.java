/*
 * Chooses the voice handler from the app channel reported by ReportFromHelper. The four NUNAI
 * channels get an NUNAIVoiceHandler, while MGTV and any other channel get none, so get returns
 * null. A handler, once made, is cached in a static field. A null result is not cached, so the
 * channel lookup runs again on every call.
 */
package com.cyvenor.tv.voice.handler;

import com.cyvenor.tv.base.core.ReportFromHelper;
import log.Logger;

public class VoiceHandlerFactory {
    private static BaseVoiceHandler mVoiceHandler;
    private static final String TAG = "VoiceHandlerFactory";
    private static final String CHANNEL_NUNAI_MGTV = "NUNAI_MGTV";
    private static final String CHANNEL_NUNAI_IMGO = "NUNAI_IMGO";
    private static final String CHANNEL_NUNAI_CNC = "NUNAI_CNC";
    private static final String CHANNEL_NUNAI = "NUNAI";
    private static final String CHANNEL_MGTV = "MGTV";

    public static BaseVoiceHandler get() {
        if (null != mVoiceHandler) {
            return mVoiceHandler;
        }
        initHandler();
        return mVoiceHandler;
    }

    private static void initHandler() {
        String appChannel = ReportFromHelper.getAppChannel();
        Logger.debug(TAG, "Current AppChannel:" + appChannel);
        // A switch on a String throws NullPointerException if getAppChannel returns null.
        switch (appChannel) {
            case CHANNEL_MGTV:
                break;
            case CHANNEL_NUNAI_MGTV:
            case CHANNEL_NUNAI_IMGO:
            case CHANNEL_NUNAI_CNC:
            case CHANNEL_NUNAI:
                mVoiceHandler = new NUNAIVoiceHandler();
                break;
            default:
                break;
        }
    }
}
