package appinit;

import com.cyvenor.tv.adapter.config.bean.AppConfigInfo;

/**
 * Keeps the app config that the application built at start.
 */
public class AppConfigHolder {

    private static AppConfigInfo sAppConfig;

    public static void setAppConfig(AppConfigInfo appConfig) {
        sAppConfig = appConfig;
    }
}
