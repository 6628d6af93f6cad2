/*
 * Lazily builds one shared IVoiceHandler chosen by the app channel, and get returns that cached
 * instance afterwards.
 */
package com.cyvenor.tv.sdk.voice.handler;

import com.cyvenor.tv.base.core.ReportFromHelper;
import app.util2.StringUtils;
import log.Logger;
import com.cyvenor.tv.lib.voice.handler.IVoiceHandler;

public class VoiceHandlerFactory {

    private static final String TAG = "VoiceHandlerFactory";

    private static final String CHANNEL_TMJL = "TMJL";
    private static final String CHANNEL_NUNAI_PREFIX = "NUNAI";
    private static final String VOICE_APK_PKG_NAME = "com.cyvenor.voice";

    private static IVoiceHandler mVoiceHandler;

    /**
     * When no channel matches, the field stays null, so every call runs initHandler again and
     * returns null.
     */
    public static IVoiceHandler get() {
        if (mVoiceHandler != null) {
            return mVoiceHandler;
        }
        initHandler();
        return mVoiceHandler;
    }

    // 根据当前channel初始化VoiceHandler
    private static void initHandler() {
        String appChannel = ReportFromHelper.getAppChannel();
        if (StringUtils.isEmpty(appChannel)) {
            return;
        }

        Logger.d(TAG, "Current AppChannel:" + appChannel);
        // NUNAI is tested first and needs the prefix anywhere in the channel, case-sensitively,
        // plus the voice package installed. TMJL needs an exact match that ignores case, so "tmjl"
        // matches but "nunai_x" matches neither.
        if (appChannel.contains(CHANNEL_NUNAI_PREFIX) && ReportFromHelper.isAppInstalled(VOICE_APK_PKG_NAME)) {
            mVoiceHandler = new NUNAIVoiceHandler();
        } else if (CHANNEL_TMJL.equalsIgnoreCase(appChannel)) {
            mVoiceHandler = new TMJLVoiceHandler();
        }
    }
}
