/*
 * Maps an origin name to a settings backend singleton. The OS name gives SettingConfigOfOS, and
 * the app name or any other string gives SettingConfigOfApp.
 */
package com.cyvenor.tv.adapter.config.setting;

import com.cyvenor.tv.adapter.config.setting.config.ISettingConfig;
import com.cyvenor.tv.adapter.config.setting.config.SettingConfigOfApp;
import com.cyvenor.tv.adapter.config.setting.config.SettingConfigOfOS;

/**
 *
 * 设置项实现的代理工厂
 */
public class SettingConfigOriginFactory {

    /** 应用层的设置项实现*/
    public  static final String SETTING_CONFIG_OF_APP = "app_setting_config";

    /** 系统层的设置项实现*/
    public  static final String SETTING_CONFIG_OF_OS = "os_setting_config";

    public static ISettingConfig create(String configOrigin) {
        // Switching on a null String throws NullPointerException, so configOrigin must not be
        // null.
        switch (configOrigin) {
            case SETTING_CONFIG_OF_OS:
                return SettingConfigOfOS.getInstance();
            case SETTING_CONFIG_OF_APP:
                return SettingConfigOfApp.getInstance();

            default:
                return SettingConfigOfApp.getInstance();
        }
    }
}
