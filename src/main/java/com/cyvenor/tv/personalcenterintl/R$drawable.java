package com.cyvenor.tv.personalcenterintl;

/**
 * Drawable resource ids, assigned once in the static block. The class only holds constants and
 * cannot be instantiated.
 */
public final class R$drawable {
    public static int bg_bottom;
    public static int bg_middle;
    public static int bg_right;
    public static int bottom_selected;
    public static int bought_records;
    public static int channel_icon_avatar_default;
    public static int common_bottom_bg;
    public static int common_left_selected_bg;
    public static int common_middle_bg;
    public static int common_right_bg;
    public static int common_right_selected;
    public static int exchange_card;
    public static int film_ticket;
    public static int ic_launcher_background;
    public static int personal_center_bg;

    private R$drawable() {
    }

    static {
        bottom_selected = 2131230815;
        bought_records = 2131230816;
        ic_launcher_background = 2131230991;
        personal_center_bg = 2131231209;
        bg_right = 2131230814;
        bg_bottom = 2131230812;
        bg_middle = 2131230813;
        channel_icon_avatar_default = 2131230861;
        common_right_bg = 2131230976;
        common_left_selected_bg = 2131230974;
        common_middle_bg = 2131230975;
        common_right_selected = 2131230977;
        common_bottom_bg = 2131230954;
        exchange_card = 2131230982;
        film_ticket = 2131230986;
    }
}
