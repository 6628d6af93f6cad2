/*
 * Defines the setting event tags and numeric codes shared by the settings code, and converts
 * between stored strings and those codes. Each lookup table is a pair of parallel arrays matched
 * by index. The string-to-int methods compare case-insensitively and return NULL_INT for empty or
 * unknown text. The int-to-string methods return null for an unknown code.
 */
package com.cyvenor.tv.adapter.config.setting;

import app.util2.StringUtils;

/**
 * 相关设置项数据对应表
 */
public class SettingConfigConstants {

    public static final String TAG_EVENT_SHOW_SUBTITLE_CHANGED = "setting_config_show_subtitle_changed";
    public static final String TAG_EVENT_QUALITY_CHANGED = "setting_config_quality_changed";
    public static final String TAG_EVENT_RATIO_CHANGED = "setting_config_ratio_changed";
    public static final String TAG_EVENT_SKIP_CHANGED = "setting_config_skip_changed";
    public static final String TAG_EVENT_PUSH_CHANGED = "setting_config_push_changed";
    public static final String TAG_EVENT_SCREENSAVER_CHANGED = "setting_config_screensaver_changed";
    public static final String TAG_EVENT_PLAYER_TYPE_CHANGED = "setting_config_player_type_changed";
    public static final String TAG_EVENT_LANGUAGE_TYPE_CHANGED = "setting_config_language_type_changed";
    public static final String TAG_EVENT_SELF_START_CHANGED = "setting_config_self_start_changed";//启动播放状态改变事件
    /**
     * Sentinel returned by the lookups for empty or unmatched text. SettingConfigManager also
     * reads it as "no definition stored" and swaps in the default.
     */
    public static final int NULL_INT = -1;

    // 播放器类型：系统播放器（1), 自有播放器（2）
    public static final int SYSTEM_PLAYER = 1;
    public static final int SELF_PLAYER = 2;

    //片头跳过设置值 片头跳过：1未开启 2开启
    public static final int SKIP_OFF = 1;
    /**
     * getSkipInt maps the text "true" to SKIP_ON (2) and "false" to SKIP_OFF (1). The skip codes
     * are therefore 2 and 1, not 1 and 0.
     */
    public static final int SKIP_ON = 2;

    // 播放页比例设置 自动-0, 4:3, 16:9, 2.35:1
    private static final String[] SCALES_STR = {"auto", "4:3", "16:9", "2.35:1"};
    /**
     * Must keep the same length and order as SCALES_STR, since entries are paired by position; for
     * example "16:9" pairs with 2.
     */
    private static final int[] SCALES_INT = {0, 1, 2, 3};

    // 播放器设置 默认-0、系统-1、自用-2
    private static final String[] PLAYER_TYPE_STR = {"default", "system", "user"};
    /**
     * Paired by index with PLAYER_TYPE_STR, so "system" gives 1 and "user" gives 2, matching
     * SYSTEM_PLAYER and SELF_PLAYER. DEFAULT_PLAYER (0) matches "default".
     */
    private static final int[] PLAYER_TYPE_INT = {0, 1, 2};

    private static final String TRUE_STR = "true";
    private static final String FALSE_STR = "false";

    //桌面主题
    public static final String DESK_MODEL_CHILD = "model_child";
    public static final String DESK_MODEL_DEFAULT = "model_default";
    //清晰度
    private static final String[] STREAMS_STR = {"low", "std", "hd", "sd", "bl", "4k"};
    /**
     * Codes are not contiguous: index 5, "4k", maps to 9. So getStreamStr(5) returns null and
     * getStreamStr(9) returns "4k".
     */
    private static final int[] STREAMS_INT = {0, 1, 2, 3, 4, 9};
    // 默认播放器
    public static final int DEFAULT_PLAYER = 0;

    public static final int LANGUAGE_SIMPLIFIED_CHINESE = 0;

    public static final int LANGUAGE_TRADITIONAL_CHINESE = 1;

    /**
     * SettingConfigManager compares the codes 0, 1, 10 and 20 directly. Any other stored language
     * value is switched to English there.
     */
    public static final int LANGUAGE_ENGLIHS = 10;
    /**
     * 跟随系统语言
     */
    public static final int LANGUAGE_SYSTEM = 20;

    /**
     * 获取默认清晰度
     *
     * @return
     */
    public static int getDefaultDefinition() {
        // Index 2 pairs with "hd", giving code 2.
        return STREAMS_INT[2];
    }

    /**
     * 获取默认比例
     *
     * @return
     */
    public static int getDefaultRatio() {
        // Index 0 pairs with "auto", giving code 0.
        return SCALES_INT[0];
    }

    /**
     * 获取播放器的Int
     *
     * @param string
     * @return
     */
    public static int getPlayerInt(String string) {
        if (StringUtils.isEmpty(string)) {
            return NULL_INT;
        }
        for (int pos = 0; pos < PLAYER_TYPE_STR.length; pos++) {
            // Because of equalsIgnoreCase, "System" and "SYSTEM" both give 1.
            if (string.equalsIgnoreCase(PLAYER_TYPE_STR[pos])) {
                return PLAYER_TYPE_INT[pos];
            }
        }
        return NULL_INT;
    }

    /**
     * 获取播放器的String
     *
     * @param playerInt
     * @return
     */
    public static String getPlayerStr(int playerInt) {
        for (int pos = 0; pos < PLAYER_TYPE_INT.length; pos++) {
            if (playerInt == PLAYER_TYPE_INT[pos]) {
                return PLAYER_TYPE_STR[pos];
            }
        }
        // An unknown code gives null rather than NULL_INT, so the result needs a null check before
        // use.
        return null;
    }

    /**
     * 获取视频比例的int
     *
     * @param string
     * @return
     */
    public static int getScaleInt(String string) {
        if (StringUtils.isEmpty(string)) {
            return NULL_INT;
        }
        for (int pos = 0; pos < SCALES_STR.length; pos++) {
            if (string.equalsIgnoreCase(SCALES_STR[pos])) {
                return SCALES_INT[pos];
            }
        }
        return NULL_INT;
    }

    /**
     * 获取视频比例的String
     *
     * @param scaleInt
     * @return
     */
    public static String getScaleStr(int scaleInt) {
        for (int pos = 0; pos < SCALES_INT.length; pos++) {
            if (scaleInt == SCALES_INT[pos]) {
                return SCALES_STR[pos];
            }
        }
        return null;
    }

    /**
     * 获取跳过头尾int
     *
     * @param string 保存设置到本地
     * @return
     */
    public static int getSkipInt(String string) {
        if (StringUtils.isEmpty(string)) {
            return NULL_INT;
        } else if (string.equalsIgnoreCase(TRUE_STR)) {
            return SKIP_ON;
        } else if (string.equalsIgnoreCase(FALSE_STR)) {
            return SKIP_OFF;
        }
        return NULL_INT;
    }

    /**
     * 获取清晰度的int
     *
     * @param string
     * @return
     */
    public static int getStreamInt(String string) {
        if (StringUtils.isEmpty(string)) {
            return NULL_INT;
        }
        // "HD" and "hd" both give 2. The loop returns on the first match, so a duplicated string
        // would always resolve to its earlier code.
        for (int pos = 0; pos < STREAMS_STR.length; pos++) {
            if (string.equalsIgnoreCase(STREAMS_STR[pos])) {
                return STREAMS_INT[pos];
            }
        }
        return NULL_INT;
    }

    /**
     * 获取清晰度String
     *
     * @param streamInt
     * @return
     */
    public static String getStreamStr(int streamInt) {
        for (int pos = 0; pos < STREAMS_INT.length; pos++) {
            if (streamInt == STREAMS_INT[pos]) {
                return STREAMS_STR[pos];
            }
        }
        return null;
    }

}
