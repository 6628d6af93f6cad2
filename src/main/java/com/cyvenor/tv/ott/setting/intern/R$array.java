package com.cyvenor.tv.ott.setting.intern;

/**
 * Array resource ids for the setting screen's choice lists. Each value is a key for Resources, not
 * the list itself.
 */
public final class R$array {
    public static int set_up_language_types_intl = 2130903044;
    public static int set_up_open_or_close_intl = 2130903045;
    public static int set_up_player_types_intl = 2130903046;
    public static int set_up_quality_intl = 2130903047;
    public static int set_up_ratio_intl = 2130903048;
    public static int set_up_subtitle_intl = 2130903049;

    private R$array() {
    }
}
