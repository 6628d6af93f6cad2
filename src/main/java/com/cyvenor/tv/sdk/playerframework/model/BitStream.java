/*
 * Defines integer codes for stream quality levels and turns a code into a display label read from
 * string resources through the application context. The label lookup is the only behaviour here.
 * QualityInfo stores these codes and caches the resolved label as its name.
 */
package com.cyvenor.tv.sdk.playerframework.model;

import android.content.Context;

import com.cyvenor.tv.sdk.playerframework.R;

import app.util2.AppContextHolder;

public class BitStream {
    public static final int BISTREAM_TOPSPEED = 0x0;

    /**
     * 标清
     */
    public static final int BITSTREAM_STANDARD = 0x1;

    /**
     * 高清
     */
    public static final int BITSTREAM_HIGH = 0x2;

    /**
     * 超清
     */
    public static final int BITSTREAM_VERY_HIGH = 0x3;

    /**
     * 蓝光
     */
    public static final int BITSTREAM_BLUE_HIGH = 0x4;

    /**
     * 全景声
     */
    public static final int BITSTREAM_PANORAMIC_SOUND = 0x5;

    /**
     * 4K
     */
    public static final int BITSTREAM_4K = 0x9;

    private BitStream() {
    }

    /**
     * Returns the fixed text "UnKnow" when no application context is available. Otherwise any code
     * without its own case, such as 6, 7 or 8 between the sound code and the 4K code, gets the
     * same label as BITSTREAM_HIGH.
     */
    public static String getString(int stream) {
        Context context = AppContextHolder.getAppContext();
        if (null == context) {
            return "UnKnow";
        }
        switch (stream) {
            case BITSTREAM_STANDARD:
                return context.getString(R.string.sdkplayer_bitstream_standard);
            case BITSTREAM_HIGH:
                return context.getString(R.string.sdkplayer_bitstream_hight);
            case BITSTREAM_VERY_HIGH:
                return context.getString(R.string.sdkplayer_bitstream_very_hight);
            case BITSTREAM_BLUE_HIGH:
                return context.getString(R.string.sdkplayer_bitstream_blue_hight);
            case BISTREAM_TOPSPEED:
                return context.getString(R.string.sdkplayer_bitstream_topspeek);
            case BITSTREAM_PANORAMIC_SOUND:
                return context.getString(R.string.sdkplayer_bitstream_panoramic_sound);
            case BITSTREAM_4K:
                return context.getString(R.string.sdkplayer_bitstream_4k);
            default:
                return context.getString(R.string.sdkplayer_bitstream_hight);
        }
    }
}
