/*
 * Adds runtime language switching to the channel home page. While the activity lives it listens on
 * EventBus for setting changes. When the language setting changes, it writes the matching Locale
 * into the app Resources and the JVM default, then recreates the activity so its views reload
 * strings in that language. The follow-system setting is resolved from the device's current locale
 * into simplified Chinese, traditional Chinese or English.
 */
package com.cyvenor.tv.channel.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.cyvenor.tv.adapter.config.setting.event.SettingChangeMessageEvent;
import com.cyvenor.tv.adapter.config.setting.SettingConfigConstants;
import app.util2.EventBusHelper;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 频道首页，界面语言设置改变时切换语言并重建页面
 */

public class ChannelHomeActivity extends ChannelHomeBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingChangeMessageEvent(SettingChangeMessageEvent event) {
        if (event == null) {
            return;
        }

        String tag = event.getTag();
        // The tag must be non-null, since a switch on a String throws NullPointerException for
        // null. Tags other than the language one are ignored.
        switch (tag) {
            case "setting_config_language_type_changed":
                int language = event.getSettingConfigOfInt();
                applyLanguage(language);
                // recreate comes after applyLanguage so the rebuilt views read resources in the
                // new locale.
                recreate();
                break;
            default:

        }
    }

    private void applyLanguage(int language) {
        final Resources r = getResources();
        final DisplayMetrics metrics = r.getDisplayMetrics();
        final Configuration configuration = r.getConfiguration();

        // 20：跟随系统语言
        if (language == SettingConfigConstants.LANGUAGE_SYSTEM) {
            language = getSystemLanguageType();
        }

        final Locale locale;
        // Any value without its own case ends up English.
        switch (language) {
            case SettingConfigConstants.LANGUAGE_SIMPLIFIED_CHINESE:
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case SettingConfigConstants.LANGUAGE_TRADITIONAL_CHINESE:
                locale = Locale.TRADITIONAL_CHINESE;
                break;
            case SettingConfigConstants.LANGUAGE_ENGLIHS:
                locale = Locale.ENGLISH;
                break;
            default:
                locale = Locale.ENGLISH;
                break;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }

        // updateConfiguration applies the locale to this Resources object. Locale.setDefault below
        // also changes locale-sensitive formatting for the whole process.
        r.updateConfiguration(configuration, metrics);

        Locale.setDefault(locale);
    }

    private int getSystemLanguageType() {
        final Configuration configuration = getResources().getConfiguration();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getLanguageTypeFromLocales(configuration);
        } else {
            return getLanguageTypeLegacy(configuration);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private int getLanguageTypeFromLocales(Configuration configuration) {
        try {
            LocaleList locales = configuration.getLocales();
            String language = null;
            Locale locale = null;

            if (locales != null) {
                // Only the first, highest-priority locale is considered.
                locale = locales.get(0);
                language = locale.getLanguage();
            }

            // An empty language, like any exception below, yields English.
            if (language == null || TextUtils.isEmpty(language)) {
                return SettingConfigConstants.LANGUAGE_ENGLIHS;
            }

            // Both Chinese constants share the language code "zh", so isTraditionalChinese picks
            // the variant from the script or region.
            if (language.equals(Locale.SIMPLIFIED_CHINESE.getLanguage())) {
                return isTraditionalChinese(locale) ? SettingConfigConstants.LANGUAGE_TRADITIONAL_CHINESE : SettingConfigConstants.LANGUAGE_SIMPLIFIED_CHINESE;
            } else if (language.equals(Locale.TRADITIONAL_CHINESE.getLanguage())) {
                return SettingConfigConstants.LANGUAGE_TRADITIONAL_CHINESE;
            } else {
                return SettingConfigConstants.LANGUAGE_ENGLIHS;
            }
        } catch (Exception e) {
        }

        // Reached only when reading the locale threw; the default is English.
        return SettingConfigConstants.LANGUAGE_ENGLIHS;
    }

    private int getLanguageTypeLegacy(Configuration configuration) {
        try {
            // The deprecated locale field is the only locale source before API 24.
            String language = configuration.locale.getLanguage();

            if (language == null || TextUtils.isEmpty(language)) {
                return SettingConfigConstants.LANGUAGE_ENGLIHS;
            }

            if (language.equals(Locale.SIMPLIFIED_CHINESE.getLanguage())) {
                return isTraditionalChinese(configuration.locale) ? SettingConfigConstants.LANGUAGE_TRADITIONAL_CHINESE : SettingConfigConstants.LANGUAGE_SIMPLIFIED_CHINESE;
            } else if (language.equals(Locale.TRADITIONAL_CHINESE.getLanguage())) {
                return SettingConfigConstants.LANGUAGE_TRADITIONAL_CHINESE;
            } else {
                return SettingConfigConstants.LANGUAGE_ENGLIHS;
            }
        }catch (Exception e) {
        }
        return  SettingConfigConstants.LANGUAGE_ENGLIHS;
    }

    private boolean isTraditionalChinese(Locale locale) {
        // The script wins when it is set (API 21+): zh-Hant-CN counts as traditional and
        // zh-Hans-TW as simplified. Without a script, region TW, HK or MO means traditional, so
        // zh-HK is traditional and zh-CN is simplified.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !TextUtils.isEmpty(locale.getScript())) {
            return "Hant".equals(locale.getScript());
        }
        String country = locale.getCountry();
        return "TW".equals(country) || "HK".equals(country) || "MO".equals(country);
    }
}
