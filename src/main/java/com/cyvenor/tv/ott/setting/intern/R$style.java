package com.cyvenor.tv.ott.setting.intern;

/**
 * Style and theme ids. A theme has to be applied with setTheme before the views that depend on it
 * are inflated; views inflated earlier keep the old attributes.
 */
public final class R$style {
    public static int DailyTaskTheme = 2131755174;
    public static int DailyTaskThemeAnimation = 2131755175;
    public static int SetUpCheckBoxTheme = 2131755210;
    public static int SettingINTLScaleLinearLayoutStyle = 2131755211;
    public static int SettingINTLTitleStyle = 2131755212;
    public static int UserWelcomePopupWindowAnimation = 2131755300;

    private R$style() {
    }
}
