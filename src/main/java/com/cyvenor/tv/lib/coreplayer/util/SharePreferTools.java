/*
 * Keeps core player settings in AdCacheStore, and mirrors each one in a static field that serves
 * as an in-memory cache. A getter reads the store only while its field is still null, then returns
 * the cached value from then on. A setter writes both the field and the store, so a later read
 * never goes back to the store. Numeric settings are persisted as the raw strings given to the
 * setters and parsed to int when read, while on/off flags are persisted as ints. VALUE_NULL is the
 * default for every store read and every parse, so a setting that was never stored reads as -1.
 */
package com.cyvenor.tv.lib.coreplayer.util;

import app.util2.AdCacheStore;
import app.util2.ParseUtils;
import app.util2.StringUtils;

import log.Logger;

public class SharePreferTools {
    /**
     * Sentinel for a setting that was never stored. It is passed as the default to every
     * AdCacheStore read and every parseIntOrDefault call in this class.
     */
    public static final int VALUE_NULL = -1;
    /**
     * Values written for on/off settings. The boolean getters treat only VALUE_ON as true.
     */
    public static final int VALUE_OFF = 0;
    public static final int VALUE_ON = 1;
    /**
     * The first-frame and dual-player keys are written with putInt and all other keys with
     * putString. Each key must keep being read by the helper of the same type.
     */
    private static final String KEY_COREPLAYER_PLAYERTYPE = "coreplayer_PlayerType";
    private static final String KEY_COREPLAYER_PLAYERVIEWTYPE = "coreplayer_PlayerViewType";
    private static final String KEY_COREPLAYER_PLAYERTIMEOUT = "coreplayer_PlayerTimeout";
    private static final String KEY_COREPLAYER_CHANGE_PLAYER = "coreplayer_ChangePlayer";
    private static final String KEY_COREPLAYER_ISSOFT = "coreplayer_IsSoft";
    private static final String KEY_COREPLAYER_ISUSEP2P = "coreplayer_IsUseP2p";
    private static final String KEY_COREPLAYER_ISUSEDRM = "coreplayer_IsUseDrm";
    private static final String KEY_COREPLAYER_TOTALTIMEOUT = "coreplayer_TotalTimeout";
    private static final String KEY_COREPLAYER_ISVIDEOVIEWAPI = "coreplayer_IsVideoViewApi";
    private static final String KEY_COREPLAYER_IS_SELF_SUPPORT_H265 = "coreplayer_IsSelfSupportH265";
    private static final String KEY_COREPLAYER_HAS_FIRST_FRAME_INFO = "coreplayer_has_first_frame_info_int";
    private static final String KEY_COREPLAYER_DUALPLAYERENABLE = "coreplayer_DualPlayerEnable";
    private static final String KEY_COREPLAYER_HAS_FIRST_FRAME_TIME = "coreplayer_has_first_frame_time_int";
    private static final String TAG = "SharePreferTools";
    /**
     * Cache fields: null means not yet loaded. Once a getter or setter fills one, the store is not
     * read again for that setting while the process lives.
     */
    private static Integer sPlayerType;
    private static Integer sPlayerViewType;
    private static Integer sPlayerTimeout;
    private static Integer sIsSoft;
    private static Integer sIsUseDrm;
    private static Integer sIsUseP2p;
    private static Integer sTotalTimeout;
    private static Integer sIsVideoViewApi;
    private static Integer sSupportH265;
    private static Integer sPlayerChangeConfig;
    /**
     * Boolean caches for the two first-frame flags, whose stored form is VALUE_ON or VALUE_OFF as
     * an int.
     */
    private static Boolean sHasFirstFrameInfo;
    private static Boolean sHasFirstFrameJudgeTime;
    private static Integer sIsDualPlayerCheckedEnable;

    /**
     * Private constructor, because the class is used only through its static members.
     */
    private SharePreferTools() {
    }

    /**
     * Updates the cache before persisting, so getHasFirstFrameInfo sees the new value at once.
     * True is stored as VALUE_ON and false as VALUE_OFF.
     */
    public static void setHasFirstFrameInfo(boolean hasFirstFrameInfo) {
        sHasFirstFrameInfo = hasFirstFrameInfo;
        setIntValue(KEY_COREPLAYER_HAS_FIRST_FRAME_INFO, hasFirstFrameInfo ? VALUE_ON : VALUE_OFF);
    }

    public static void setHasFirstFrameJudgeTime(boolean hasFirstFrameJudgeTime) {
        sHasFirstFrameJudgeTime = hasFirstFrameJudgeTime;
        setIntValue(KEY_COREPLAYER_HAS_FIRST_FRAME_TIME, hasFirstFrameJudgeTime ? VALUE_ON : VALUE_OFF);
    }

    /**
     * Lazily loads the stored string and parses it. A key that was never stored yields the default
     * "-1", which parses back to VALUE_NULL.
     */
    public static int getChangePlayer() {
        if (sPlayerChangeConfig == null) {
            sPlayerChangeConfig = getStringValueParseInt(KEY_COREPLAYER_CHANGE_PLAYER);
        }
        return sPlayerChangeConfig;
    }

    /**
     * Empty input is ignored and leaves both cache and store unchanged, so these setters cannot
     * clear a setting. The cache gets the parsed int while the store keeps the raw string. After a
     * restart the getter parses that string with the same call and default, so both paths agree:
     * for example, "2" caches 2, stores "2", and later reloads as 2.
     */
    public static void setChangePlayer(String mChangePlayerConfig) {
        if (StringUtils.isEmpty(mChangePlayerConfig)) {
            return;
        }
        sPlayerChangeConfig = ParseUtils.parseIntOrDefault(mChangePlayerConfig, VALUE_NULL);
        setStringValue(KEY_COREPLAYER_CHANGE_PLAYER, mChangePlayerConfig);
    }

    public static int getPlayerType() {
        if (sPlayerType == null) {
            sPlayerType = getStringValueParseInt(KEY_COREPLAYER_PLAYERTYPE);
        }
        return sPlayerType;
    }

    /**
     * Same pattern as setChangePlayer: skip empty input, cache the parsed int, persist the raw
     * string.
     */
    public static void setPlayerType(String playerType) {
        if (StringUtils.isEmpty(playerType)) {
            return;
        }
        sPlayerType = ParseUtils.parseIntOrDefault(playerType, VALUE_NULL);
        setStringValue(KEY_COREPLAYER_PLAYERTYPE, playerType);
    }

    public static int getPlayerViewType() {
        if (sPlayerViewType == null) {
            sPlayerViewType = getStringValueParseInt(KEY_COREPLAYER_PLAYERVIEWTYPE);
        }
        return sPlayerViewType;
    }

    public static void setPlayerViewType(String playerViewType) {
        if (StringUtils.isEmpty(playerViewType)) {
            return;
        }
        sPlayerViewType = ParseUtils.parseIntOrDefault(playerViewType, VALUE_NULL);
        setStringValue(KEY_COREPLAYER_PLAYERVIEWTYPE, playerViewType);
    }

    /**
     * Like the other string-backed getters, returns -1 until some value has been stored.
     */
    public static int getPlayerTimeout() {
        if (sPlayerTimeout == null) {
            sPlayerTimeout = getStringValueParseInt(KEY_COREPLAYER_PLAYERTIMEOUT);
        }
        return sPlayerTimeout;
    }

    /**
     * No range check is applied, so a zero or negative timeout string is cached and stored as
     * given.
     */
    public static void setPlayerTimeout(String playerTimeout) {
        if (StringUtils.isEmpty(playerTimeout)) {
            return;
        }
        sPlayerTimeout = ParseUtils.parseIntOrDefault(playerTimeout, VALUE_NULL);
        setStringValue(KEY_COREPLAYER_PLAYERTIMEOUT, playerTimeout);
    }

    public static void setIsSoft(String isSoft) {
        if (StringUtils.isEmpty(isSoft)) {
            return;
        }
        sIsSoft = ParseUtils.parseIntOrDefault(isSoft, VALUE_NULL);
        setStringValue(KEY_COREPLAYER_ISSOFT, isSoft);
    }

    /**
     * Reads the soft flag as an int, so callers get the parsed number or -1 rather than a boolean.
     */
    public static int getIsSoft() {
        if (sIsSoft == null) {
            sIsSoft = getStringValueParseInt(KEY_COREPLAYER_ISSOFT);
        }
        return sIsSoft;
    }

    public static int getIsUseDrm() {
        if (sIsUseDrm == null) {
            sIsUseDrm = getStringValueParseInt(KEY_COREPLAYER_ISUSEDRM);
        }
        return sIsUseDrm;
    }

    public static void setIsUseDrm(String isUseDrm) {
        if (StringUtils.isEmpty(isUseDrm)) {
            return;
        }
        sIsUseDrm = ParseUtils.parseIntOrDefault(isUseDrm, VALUE_NULL);
        setStringValue(KEY_COREPLAYER_ISUSEDRM, isUseDrm);
    }

    public static int getIsUseP2p() {
        if (sIsUseP2p == null) {
            sIsUseP2p = getStringValueParseInt(KEY_COREPLAYER_ISUSEP2P);
        }
        return sIsUseP2p;
    }

    public static void setIsUseP2p(String isUseP2p) {
        if (StringUtils.isEmpty(isUseP2p)) {
            return;
        }
        sIsUseP2p = ParseUtils.parseIntOrDefault(isUseP2p, VALUE_NULL);
        setStringValue(KEY_COREPLAYER_ISUSEP2P, isUseP2p);
    }

    public static int getTotalTimeout() {
        if (sTotalTimeout == null) {
            sTotalTimeout = getStringValueParseInt(KEY_COREPLAYER_TOTALTIMEOUT);
        }
        return sTotalTimeout;
    }

    /**
     * Follows the same empty-check, parse-to-cache and raw-string-to-store order as the other
     * string setters.
     */
    public static void setTotalTimeout(String totalTimeout) {
        if (StringUtils.isEmpty(totalTimeout)) {
            return;
        }
        sTotalTimeout = ParseUtils.parseIntOrDefault(totalTimeout, VALUE_NULL);
        setStringValue(KEY_COREPLAYER_TOTALTIMEOUT, totalTimeout);
    }

    public static int getIsVideoViewApi() {
        if (sIsVideoViewApi == null) {
            sIsVideoViewApi = getStringValueParseInt(KEY_COREPLAYER_ISVIDEOVIEWAPI);
        }
        return sIsVideoViewApi;
    }

    public static void setIsVideoViewApi(String mIsVideoViewApi) {
        if (StringUtils.isEmpty(mIsVideoViewApi)) {
            return;
        }
        sIsVideoViewApi = ParseUtils.parseIntOrDefault(mIsVideoViewApi, VALUE_NULL);
        setStringValue(KEY_COREPLAYER_ISVIDEOVIEWAPI, mIsVideoViewApi);
    }

    @Deprecated
    public static int getSupportH265() {
        if (sSupportH265 == null) {
            sSupportH265 = getStringValueParseInt(KEY_COREPLAYER_IS_SELF_SUPPORT_H265);
        }
        return sSupportH265;
    }

    /**
     * Writes through the string store, unlike the other on/off setters. getSupportH265 therefore
     * parses it back and returns 1, 0, or -1 if it was never set.
     */
    @Deprecated
    public static void setSupportH265(boolean supportH265) {
        sSupportH265 = supportH265 ? VALUE_ON : VALUE_OFF;
        setStringValue(KEY_COREPLAYER_IS_SELF_SUPPORT_H265, String.valueOf(sSupportH265));
    }

    /**
     * Logs the flag, then caches and persists it as VALUE_ON or VALUE_OFF in the int store.
     */
    public static void setDualPlayerCheckedEnable(boolean enable) {
        Logger.i(TAG, "--->setDualPlayerCheckedEnable value:" + enable);
        sIsDualPlayerCheckedEnable = enable ? VALUE_ON : VALUE_OFF;
        setIntValue(KEY_COREPLAYER_DUALPLAYERENABLE, sIsDualPlayerCheckedEnable);
    }

    /**
     * Returns the raw int rather than a boolean, so callers see three states: 1, 0, or -1 when the
     * flag was never set.
     */
    public static int getDualPlayerCheckedEnable() {
        if (sIsDualPlayerCheckedEnable == null) {
            sIsDualPlayerCheckedEnable = getIntValue(KEY_COREPLAYER_DUALPLAYERENABLE);
        }
        return sIsDualPlayerCheckedEnable;
    }

    /**
     * A missing key reads as VALUE_NULL, which is not VALUE_ON, so an unset flag reads as false
     * and is cached that way.
     */
    public static boolean getHasFirstFrameInfo() {
        if (sHasFirstFrameInfo == null) {
            sHasFirstFrameInfo = getIntValue(KEY_COREPLAYER_HAS_FIRST_FRAME_INFO) == VALUE_ON;
        }
        return sHasFirstFrameInfo;
    }

    public static boolean getHasFirstFrameJudgeTime() {
        if (sHasFirstFrameJudgeTime == null) {
            sHasFirstFrameJudgeTime = getIntValue(KEY_COREPLAYER_HAS_FIRST_FRAME_TIME) == VALUE_ON;
        }
        return sHasFirstFrameJudgeTime;
    }

    /**
     * Every store write and read in this class goes through these four helpers, and each one logs
     * the key and value. The first argument to AdCacheStore is always null.
     */
    private static void setStringValue(String key, String value) {
        Logger.i(TAG, "--->setStringValue value:" + value + ",key:" + key);
        AdCacheStore.putString(null, key, value);
    }

    /**
     * Uses "-1" as the store default and VALUE_NULL as the parse default, so a missing key gives
     * -1 either way.
     */
    private static int getStringValueParseInt(String key) {
        String temp = AdCacheStore.getString(null, key, String.valueOf(VALUE_NULL));
        Logger.i(TAG, "--->getStringValue value:" + temp + ",key:" + key);
        return ParseUtils.parseIntOrDefault(temp, VALUE_NULL);
    }

    private static void setIntValue(String key, int value) {
        Logger.i(TAG, "--->setIntValue value:" + value + ",key:" + key);
        AdCacheStore.putInt(null, key, value);
    }

    /**
     * Returns the stored int unparsed, or VALUE_NULL when the key is absent.
     */
    private static int getIntValue(String key) {
        int temp = AdCacheStore.getInt(null, key, VALUE_NULL);
        Logger.i(TAG, "--->getIntValue value:" + temp + ",key:" + key);
        return temp;
    }
}
