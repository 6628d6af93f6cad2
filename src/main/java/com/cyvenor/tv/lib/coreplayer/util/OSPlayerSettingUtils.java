/*
 * Reads and writes player options (player type, definition, play ratio, skip, user character) held
 * by a separate settings package. Reads open that package's SharedPreferences through a package
 * context and map the stored strings to int codes through parallel arrays. Writes map the codes
 * back to strings and send them as a content provider update, with the key as the last URI path
 * segment. Int getters return NULL_INT and getUserCharacter returns null when the package, the
 * file or the key is missing. Int getters also return NULL_INT when the stored text is unknown.
 */
package com.cyvenor.tv.lib.coreplayer.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;

import app.util2.StringUtils;
import app.util2.AppUtils;
import app.util2.AppContextHolder;

import log.Logger;

/**
 * 用于读取系统设置中与播放器设置选项相关的配置信息
 */

public class OSPlayerSettingUtils {
    private static final String TAG = "SettingConfigOfOS";
    /*----------------------SharedPreferences used in System Setting Start---------------------*/

    private static final String TARGET_PACKAGE_NAME = "com.cyvenor.setting";

    /**
     * Name of the settings package's preference file that getSPFromSystemSetting opens.
     */
    private static final String SYSTEM_SETTING_SP_NAME = "settingpreference";
    private static final String FLAVOR_NUNAI_MGTV = "NUNAI_MGTV";

    /**
     * Case-insensitive lookup in the parallel SCALES arrays, so "16:9" is at index 2 and returns
     * 2; null, empty or unknown text gives NULL_INT.
     */
    private static int getScaleInt(String key) {
        if (StringUtils.isEmpty(key)) {
            return NULL_INT;
        }
        for (int i = 0; i < SCALES_STR.length; i++) {
            if (key.equalsIgnoreCase(SCALES_STR[i])) {
                return SCALES_INT[i];
            }
        }
        return NULL_INT;
    }

    /**
     * Inverse of getScaleInt; an int with no entry gives null, which putValueToSetting then writes
     * as a null value.
     */
    private static String getScaleStr(int key) {
        for (int i = 0; i < SCALES_INT.length; i++) {
            if (key == SCALES_INT[i]) {
                return SCALES_STR[i];
            }
        }
        return null;
    }

    /**
     * "4K" matches "4k" at index 5 and returns 9; the int codes are not the array indexes.
     */
    private static int getStreamInt(String key) {
        if (StringUtils.isEmpty(key)) {
            return NULL_INT;
        }
        for (int i = 0; i < STREAMS_STR.length; i++) {
            if (key.equalsIgnoreCase(STREAMS_STR[i])) {
                return STREAMS_INT[i];
            }
        }
        return NULL_INT;
    }

    private static String getStreamStr(int key) {
        for (int i = 0; i < STREAMS_INT.length; i++) {
            if (key == STREAMS_INT[i]) {
                return STREAMS_STR[i];
            }
        }
        return null;
    }

    /**
     * Reads have three outcomes: "true" gives SKIP_ON (2), "false" gives SKIP_OFF (1), and
     * anything else gives NULL_INT. The matching write uses String.valueOf on a boolean, which
     * yields exactly these two strings.
     */
    private static int getSkipInt(String key) {
        if (StringUtils.isEmpty(key)) {
            return NULL_INT;
        }
        if (key.equalsIgnoreCase(TRUE_STR)) {
            return SKIP_ON;
        } else if (key.equalsIgnoreCase(FALSE_STR)) {
            return SKIP_OFF;
        } else {
            return NULL_INT;
        }
    }

    /**
     * For example "System" returns 1 and "user" returns 2.
     */
    private static int getPlayerInt(String key) {
        if (StringUtils.isEmpty(key)) {
            return NULL_INT;
        }
        for (int i = 0; i < PLAYER_TYPE_STR.length; i++) {
            if (key.equalsIgnoreCase(PLAYER_TYPE_STR[i])) {
                return PLAYER_TYPE_INT[i];
            }
        }
        return NULL_INT;
    }

    private static String getPlayerStr(int key) {
        for (int i = 0; i < PLAYER_TYPE_INT.length; i++) {
            if (key == PLAYER_TYPE_INT[i]) {
                return PLAYER_TYPE_STR[i];
            }
        }
        return null;
    }


    /**
     * Any exception from opening the package context, such as the package not being installed, is
     * printed and yields null. Every read then falls back to NULL_INT or null.
     */
    private static SharedPreferences getSPFromSystemSetting() {
        SharedPreferences sp = null;
        Context targetContext = null;
        try {
            targetContext = getTargetContext();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (targetContext != null) {
            // MODE_MULTI_PROCESS makes the file be checked for changes on disk even when already
            // loaded, so reads can see edits made by the other process.
            sp = targetContext.getSharedPreferences(SYSTEM_SETTING_SP_NAME,
                    Context.MODE_MULTI_PROCESS | Context.MODE_WORLD_READABLE);
        }
        return sp;
    }

    private static String getStringSPFromSystemSetting(String key) {
        String value = null;
        SharedPreferences sp = getSPFromSystemSetting();
        if (sp != null) {
            try {
                // A key stored as a non-string type makes getString throw ClassCastException,
                // which is caught here and treated as missing.
                value = sp.getString(key, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    private static final String KEY_PLAYER_TYPE = "player";

    private static final String KEY_DEFINITION = "definition";

    private static final String KEY_PLAY_RATIO = "play_ratio";

    private static final String KEY_SKIP = "skip";

    private static final String KEY_USER_CHARACTER = "userCharacter";

    private static final String TRUE_STR = "true";

    private static final String FALSE_STR = "false";

    /**
     * Returned by every int getter when the value is absent or unrecognised.
     */
    public static final int NULL_INT = -1;
    public static final int SKIP_ON = 2;

    public static final int SKIP_OFF = 1;

    /**
     * Each *_STR array matches its *_INT array by index, so a new option must be added to both at
     * the same position.
     */
    private static final String[] PLAYER_TYPE_STR = {"default", "system", "user"};

    private static final int[] PLAYER_TYPE_INT = {0, 1, 2};

    private static final String[] STREAMS_STR = {"low", "std", "hd", "sd", "bl", "4k"};

    /**
     * There are no codes 5 to 8, so getStreamStr returns null for them.
     */
    private static final int[] STREAMS_INT = {0, 1, 2, 3, 4, 9};

    /**
     * 播放比例
     */
    private static final String[] SCALES_STR = {"auto", "4:3", "16:9", "2.35:1"};

    private static final int[] SCALES_INT = {0, 1, 2, 3};

    /**
     * Base URI for writes; putValueToSetting appends the preference key as the last path segment.
     */
    private static final String PATH_CONTENT_PROVIDER = "content://com.cyvenor.provider.preferenceProvider/";

    /*----------------------SharedPreferences used in System Setting End---------------------*/
    private static Context getTargetContext() throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException when the target package is absent; getSPFromSystemSetting
        // catches it.
        return AppContextHolder.getAppContext().createPackageContext(TARGET_PACKAGE_NAME,
                Context.CONTEXT_IGNORE_SECURITY);
    }

    /**
     * 是否使用定制版系统设置
     */
    public static boolean isUseNunaiOSSetUp() {
        String flavor = AppUtils.getFlavor();
        // Returns true only when the flavor equals FLAVOR_NUNAI_MGTV; any other flavor string
        // returns false.
        switch (flavor) {
            case FLAVOR_NUNAI_MGTV:
                return true;
            default:
                return false;
        }
    }

    public static int getVideoRatio() {

        String ratioStr = getStringSPFromSystemSetting(KEY_PLAY_RATIO);
        Logger.debug(TAG, "---->getVideoRatio , value:" + ratioStr);
        // Example: a stored "2.35:1" returns 3.
        return getScaleInt(ratioStr);
    }

    public static int getSettingSkipHeadAndTail() {
        String headAndTailStr = getStringSPFromSystemSetting(KEY_SKIP);
        Logger.debug(TAG, "---->getSettingSkipHeadAndTail , value:" + headAndTailStr);
        return getSkipInt(headAndTailStr);
    }

    public static int getSettingDefinition() {
        String definitionStr = getStringSPFromSystemSetting(KEY_DEFINITION);
        Logger.debug(TAG, "---->getSettingDefinition , value:" + definitionStr);
        return getStreamInt(definitionStr);
    }

    public static int getPlayerType() {
        String playerStr = getStringSPFromSystemSetting(KEY_PLAYER_TYPE);
        Logger.debug(TAG, "---->getPlayerType , value:" + playerStr);
        return getPlayerInt(playerStr);
    }

    public static String getUserCharacter() {
        String userCharacter = getStringSPFromSystemSetting(KEY_USER_CHARACTER);
        Logger.debug(TAG, "---->getUserCharacter , value:" + userCharacter);
        return userCharacter;

    }

    /**
     * Example: 1 writes "4:3" under the play_ratio key.
     */
    public static void putVideoRatio2Setting(int value) {
        String ratioStr = getScaleStr(value);
        putValueToSetting(ratioStr, KEY_PLAY_RATIO);
    }

    public static void putDefinition2Setting(int value) {
        String definitionStr = getStreamStr(value);
        putValueToSetting(definitionStr, KEY_DEFINITION);
    }

    public static void putSkipHeadAndTail2Setting(boolean skip) {
        putValueToSetting(String.valueOf(skip), KEY_SKIP);
    }

    public static void putPlayerType2Setting(int playerType) {
        String playerTypeStr = getPlayerStr(playerType);
        putValueToSetting(playerTypeStr, KEY_PLAYER_TYPE);
    }

    public static void putUserCharacter(String character) {
        putValueToSetting(character, KEY_USER_CHARACTER);
    }

    private static void putValueToSetting(String value, String key) {
        // With key "skip" the update goes to the base URI followed by skip, and the ContentValues
        // carry the same key.
        Uri uri = Uri.parse(PATH_CONTENT_PROVIDER + key);
        if (uri == null) {
            Logger.error(TAG, "getStringFromSystemSettingProvider:uri == null");
            return;
        }
        ContentResolver resolver = AppContextHolder.getAppContext().getContentResolver();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(key, value);
            // The updated-row count is ignored and exceptions are only printed, so a caller cannot
            // tell whether the write took effect.
            resolver.update(uri, contentValues, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
