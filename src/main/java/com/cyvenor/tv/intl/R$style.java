package com.cyvenor.tv.intl;

/**
 * Style ids to pass to setTheme or to window settings.
 */
public final class R$style {
    public static int AppScreensaver = 2131755014;
    public static int AppScreensaver_Animation = 2131755015;
    public static int AppStart = 2131755016;
    public static int MgtvAppTheme = 2131755180;

    private R$style() {
    }
}
