/*
 * Reads and writes user settings. Reads go straight to an ISettingConfig backend chosen once in
 * the constructor. Each put method compares the new value with the current one, stores it, then
 * announces it through EventCenter. Player-related settings are also sent through
 * PlayerBroadCastSender, with tag 1 for player type, 2 for definition, 3 for ratio and 4 for skip.
 * Language reads resolve the follow-system code 20 into an actual language, and switchLanguage
 * applies the stored choice to a context's resources and to the process default locale. A debug
 * flag is kept only in memory.
 */
package com.cyvenor.tv.adapter.config.setting;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.cyvenor.tv.ad2.FlavorFilter;
import com.cyvenor.tv.adapter.config.player.PlayerBroadCastSender;
import com.cyvenor.tv.adapter.config.setting.config.ISettingConfig;
import com.cyvenor.tv.adapter.config.setting.event.EventCenter;

import java.util.Locale;

import app.util2.AppContextHolder;

import log.Logger;

/**
 * 系统设置配置项的管理类：设置项的值有变化时保存，并发出事件通知各个业务
 */
public class SettingConfigManager {

    private static final String TAG = "SettingConfigManager";

    /**
     * Created lazily by getInstance and then reused, so the backend chosen in the constructor
     * holds for the rest of the process.
     */
    private static SettingConfigManager sInstance;

    //设置项的存取实现
    private ISettingConfig mSettingConfig;

    //调试模式开关
    private boolean mIsDebugMode;

    private SettingConfigManager() {
        // The flavor flag decides once whether settings come from the OS-level store or the app's
        // own store. The factory returns a singleton for either one.
        if (FlavorFilter.isUseNunaiOSSetUp()) {
            mSettingConfig = SettingConfigOriginFactory.create(SettingConfigOriginFactory.SETTING_CONFIG_OF_OS);
        } else {
            mSettingConfig = SettingConfigOriginFactory.create(SettingConfigOriginFactory.SETTING_CONFIG_OF_APP);
        }
    }

    public static SettingConfigManager getInstance() {
        if (sInstance == null) {
            sInstance = new SettingConfigManager();
        }
        return sInstance;
    }

    /**
     * Resets only the in-memory debug flag and leaves stored settings untouched.
     */
    public void clear() {
        mIsDebugMode = false;
    }

    /**
     * 获取当前语言
     *
     * @return
     */
    public int getCurrentLanguage() {
        // Unlike getCurrentLanguageType, this replaces the follow-system code 20 via
        // getSystemLanguage. For example, a stored 20 with a Taiwan locale returns 1.
        int currentLanguage = mSettingConfig.getCurrentLanguageType();
        if (currentLanguage == SettingConfigConstants.LANGUAGE_SYSTEM) {
            currentLanguage = getSystemLanguage();
        }
        return currentLanguage;
    }

    /**
     * 获取当前语言状态，可能是跟随系统值
     *
     * @return
     */
    public int getCurrentLanguageType() {
        return mSettingConfig.getCurrentLanguageType();
    }

    /**
     * 获取播放器的类型
     *
     * @return
     */
    public int getPlayType() {
        return mSettingConfig.getPlayerType();
    }

    /**
     * 获取清晰度
     *
     * @return
     */
    public int getSettingDefinition() {
        int definition = mSettingConfig.getSettingDefinition();
        // NULL_INT means nothing is stored, so code 2 ("hd") is returned instead.
        // getSettingDefinitionWithOutDef passes the -1 through unchanged.
        if (definition == SettingConfigConstants.NULL_INT) {
            definition = SettingConfigConstants.getDefaultDefinition();
        }
        return definition;
    }

    /**
     * 获取的clarity值，没有用clarity的默认值
     *
     * @return
     */
    public int getSettingDefinitionWithOutDef() {
        return mSettingConfig.getSettingDefinition();
    }

    /**
     * 获取跳头跳尾
     */
    public int getSettingSkipHeadAndTail() {
        return mSettingConfig.getSettingSkipHeadAndTail();
    }

    public boolean getShowSubtitle() {
        return mSettingConfig.getShowSubtitle();
    }

    /**
     * 获取系统语言设置
     *
     * @return 返回结果 0：简体中文 1：繁体中文 10：英文
     */
    public int getSystemLanguage() {
        Configuration systemConfig = AppContextHolder.getAppContext().getResources().getConfiguration();
        // Only a starting value: every path below reassigns it, and any exception ends in English.
        int systemLanguage = SettingConfigConstants.LANGUAGE_SIMPLIFIED_CHINESE;
        try {
            Locale locale = null;
            // With an empty locale list, locale stays null and the result is English.
            if (Build.VERSION.SDK_INT >= 24) {
                LocaleList localeList = systemConfig.getLocales();
                localeList = LocaleList.getDefault();
                if (localeList.size() == 1) {
                    locale = localeList.get(0);
                } else if (localeList.size() > 1) {
                    // 有多个值时取第二个
                    locale = localeList.get(1);
                }
            } else {
                locale = Locale.getDefault();
            }
            if (locale != null && !TextUtils.isEmpty(locale.getCountry())) {
                // Only the country is checked. CN gives 0, TW or HK gives 1, and anything else
                // gives 10. A locale such as plain "zh" with no country, or zh_SG, therefore ends
                // up English.
                if (Locale.CHINA.getCountry().equals(locale.getCountry())) {
                    systemLanguage = SettingConfigConstants.LANGUAGE_SIMPLIFIED_CHINESE;
                } else if (Locale.TAIWAN.getCountry().equals(locale.getCountry())
                        || "HK".equals(locale.getCountry())) {
                    systemLanguage = SettingConfigConstants.LANGUAGE_TRADITIONAL_CHINESE;
                } else {
                    systemLanguage = SettingConfigConstants.LANGUAGE_ENGLIHS;
                }
            } else {
                systemLanguage = SettingConfigConstants.LANGUAGE_ENGLIHS;
            }
        } catch (Exception e) {
            systemLanguage = SettingConfigConstants.LANGUAGE_ENGLIHS;
        }
        return systemLanguage;
    }

    public String getUserCharacter() {
        return mSettingConfig.getUserCharacter();
    }

    /**
     * 获取视频比例
     *
     * @return
     */
    public int getVideoRatio() {
        return mSettingConfig.getVideoRatio();
    }

    public boolean isDebugMode() {
        return mIsDebugMode;
    }

    /**
     * 判断当前屏幕保护是否打开
     *
     * @return
     */
    public boolean isScreenSaverEnable() {
        return mSettingConfig.getScreenSaverEnable();
    }

    /**
     * 是否接收推送通知
     *
     * @return
     */
    public boolean isSettingPush() {
        return mSettingConfig.isSettingPush();
    }

    /**
     * 获取是否需要应用启动后自动播放
     *
     * @return
     */
    public boolean isSettingSelfStart() {
        return mSettingConfig.isSettingSelfStart();
    }

    /**
     * 是否跳过片头片尾
     *
     * @return
     */
    public boolean isSettingSkipHeadAndTail() {
        // Any value other than SKIP_OFF counts as on, including SKIP_ON (2) and NULL_INT (-1).
        return getSettingSkipHeadAndTail() != SettingConfigConstants.SKIP_OFF;
    }

    /**
     * 保存清晰度到设置项
     *
     * @param definition
     */
    public void putDefinition2Setting(int definition) {
        // Compares against the defaulted value. When nothing is stored, saving 2 is treated as
        // unchanged: nothing is written and no event or broadcast goes out.
        if (definition == getSettingDefinition()) {
            Logger.log(TAG, "putDefinition2Setting --- value equals,don't need save ");
            return;
        }
        mSettingConfig.putDefinition2Setting(definition);
        EventCenter.postSettingConfigChangedEvent(definition, SettingConfigConstants.TAG_EVENT_QUALITY_CHANGED);
        PlayerBroadCastSender.sendSettingChangeEvent(definition, 2);
    }


    public void putLanguageType2Setting(int languageType) {
        // Compares with the raw type. Moving from follow-system (20) to the language the system
        // already resolves to still counts as a change and is saved. Nothing here updates
        // resources; switchLanguage applies the stored value.
        if (languageType == getCurrentLanguageType()) {
            Logger.log(TAG, "putLanguageType2Setting --- value equals,don't need save ");
            return;
        }
        mSettingConfig.putLanguageType2Setting(languageType);
        EventCenter.postSettingConfigChangedEvent(languageType, SettingConfigConstants.TAG_EVENT_LANGUAGE_TYPE_CHANGED);
    }

    /**
     * 保存播放器设置
     *
     * @param playerType
     */
    public void putPlayerType2Setting(int playerType) {
        if (playerType == getPlayType()) {
            Logger.log(TAG, "putPlayerType2Setting --- value equals,don't need save ");
            return;
        }
        mSettingConfig.putPlayerType2Setting(playerType);
        EventCenter.postSettingConfigChangedEvent(playerType, SettingConfigConstants.TAG_EVENT_PLAYER_TYPE_CHANGED);
        PlayerBroadCastSender.sendSettingChangeEvent(playerType, 1);
    }

    /**
     * 保存推送通知
     *
     * @param isSettingPush
     */
    public void putPush2Setting(boolean isSettingPush) {
        if (isSettingPush == isSettingPush()) {
            Logger.log(TAG, "putPush2Setting --- value equals,don't need save ");
            return;
        }
        mSettingConfig.putPush2Setting(isSettingPush);
        EventCenter.postSettingConfigChangedEvent(isSettingPush, SettingConfigConstants.TAG_EVENT_PUSH_CHANGED);
    }

    /**
     * 保存屏幕保护设置
     *
     * @param enable
     */
    public void putScreenSaverEnable(boolean enable) {
        if (enable == isScreenSaverEnable()) {
            Logger.log(TAG, "putScreenSaverEnable --- value equals,don't need save ");
            return;
        }
        mSettingConfig.putScreenSaverEnable(enable);
        EventCenter.postSettingConfigChangedEvent(enable, SettingConfigConstants.TAG_EVENT_SCREENSAVER_CHANGED);
    }

    /**
     * 保存是否自启动设置
     *
     * @param selfStart
     */
    public void putSelfStart2Setting(boolean selfStart) {
        if (selfStart == isSettingSelfStart()) {
            Logger.log(TAG, "putSelfStart2Setting --- value equals,don't need save ");
            return;
        }
        mSettingConfig.putSelfStart2Setting(selfStart);
        EventCenter.postSettingConfigChangedEvent(selfStart, SettingConfigConstants.TAG_EVENT_SELF_START_CHANGED);
    }

    /**
     * There is no equality check, so this event is posted even when the value has not changed.
     */
    public void putShowSubtitle(boolean isShow) {
        mSettingConfig.putShowSubtitle(isShow);
        EventCenter.postSettingConfigChangedEvent(isShow, SettingConfigConstants.TAG_EVENT_SHOW_SUBTITLE_CHANGED);
    }

    /**
     * 保存跳过片头片尾设置
     *
     * @param isOpen
     */
    public void putSkipHeadAndTail2Setting(boolean isOpen) {
        // Compares against the derived boolean. A stored -1 reads as on, so saving true then does
        // nothing.
        if (isOpen == isSettingSkipHeadAndTail()) {
            Logger.log(TAG, "putSkipHeadAndTail2Setting --- value equals,don't need save ");
            return;
        }
        mSettingConfig.putSkipHeadAndTail2Setting(isOpen);
        EventCenter.postSettingConfigChangedEvent(isOpen, SettingConfigConstants.TAG_EVENT_SKIP_CHANGED);
        // The player receives the 2/1 skip code, not the boolean that was stored.
        PlayerBroadCastSender.sendSettingChangeEvent(isOpen ? SettingConfigConstants.SKIP_ON : SettingConfigConstants.SKIP_OFF, 4);
    }

    /**
     * 设置用户角色
     *
     * @param userCharacter
     */
    public void putUserCharacter(String userCharacter) {
        // A null value never matches, so it is always passed to the backend. No event is posted
        // for this setting.
        if (userCharacter != null && userCharacter.equals(getUserCharacter())) {
            Logger.log(TAG, "putUserCharacter --- value equals,don't need save ");
            return;
        }
        mSettingConfig.putUserCharacter(userCharacter);
    }

    /**
     * 保持视频比例到设置项
     *
     * @param ratio
     */
    public void putVideoRatio2Setting(int ratio) {
        // Compares against the raw stored ratio; unlike definition, no default is applied first.
        if (ratio == getVideoRatio()) {
            Logger.log(TAG, "putVideoRatio2Setting --- value equals,don't need save ");
            return;
        }
        mSettingConfig.putVideoRatio2Setting(ratio);
        EventCenter.postSettingConfigChangedEvent(ratio, SettingConfigConstants.TAG_EVENT_RATIO_CHANGED);
        PlayerBroadCastSender.sendSettingChangeEvent(ratio, 3);
    }

    /**
     * Never written to the backend, so the flag is lost with the process and reset by clear().
     */
    public void setDebugMode(boolean openDebug) {
        this.mIsDebugMode = openDebug;
    }


    /**
     * 切换语言
     *
     * @param context
     */
    public void switchLanguage(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        // Resolving follow-system first means the switch below sees 0, 1, 10, or an unexpected
        // stored value.
        int language = getCurrentLanguageType();
        if (language == SettingConfigConstants.LANGUAGE_SYSTEM) {
            language = getInstance().getSystemLanguage();
        }
        Locale locale;
        switch (language) {
            case SettingConfigConstants.LANGUAGE_SIMPLIFIED_CHINESE:
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case SettingConfigConstants.LANGUAGE_TRADITIONAL_CHINESE:
                locale = Locale.TRADITIONAL_CHINESE;
                break;
            // Any unknown code falls through to English.
            case SettingConfigConstants.LANGUAGE_ENGLIHS:
            default:
                locale = Locale.ENGLISH;
                break;
        }
        // API 24 and later use setLocale; older versions assign the public locale field.
        if (Build.VERSION.SDK_INT >= 24) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }
        // updateConfiguration changes only this context's resources. Locale.setDefault also
        // changes the process-wide default, which getSystemLanguage reads below API 24.
        resources.updateConfiguration(config, dm);
        Locale.setDefault(locale);
    }
}
