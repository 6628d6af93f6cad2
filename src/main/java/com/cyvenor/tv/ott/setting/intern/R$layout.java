package com.cyvenor.tv.ott.setting.intern;

/**
 * Layout ids for setContentView or LayoutInflater.inflate. Each is a key, not a View.
 */
public final class R$layout {
    public static int activity_setting_intl = 2131492904;
    public static int channel_activity_about = 2131492908;
    public static int channel_innner_set_up_item = 2131492909;
    public static int fragment_set_up = 2131492913;

    private R$layout() {
    }
}
