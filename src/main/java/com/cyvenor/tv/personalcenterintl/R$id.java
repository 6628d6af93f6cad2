package com.cyvenor.tv.personalcenterintl;

/**
 * View ids used to find views in the layouts. They are set only in the static block below.
 */
public final class R$id {
    public static int imv_bought_records;
    public static int imv_exchange_card;
    public static int imv_file_ticket;
    public static int imv_vip_mark;
    public static int layout_bought_records;
    public static int layout_content_user_info;
    public static int layout_exchange_card;
    public static int layout_film_ticket;
    public static int layout_vip_mark;
    public static int personal_center_mine_info_view;
    public static int personal_content;
    public static int personal_loading;
    public static int tv_exit_app;

    private R$id() {
    }

    static {
        tv_exit_app = 2131297237;
        imv_vip_mark = 2131296575;
        personal_content = 2131296964;
        personal_loading = 2131296965;
        imv_file_ticket = 2131296574;
        imv_bought_records = 2131296572;
        imv_exchange_card = 2131296573;
        personal_center_mine_info_view = 2131296963;
        layout_vip_mark = 2131296607;
        layout_film_ticket = 2131296598;
        layout_content_user_info = 2131296596;
        layout_exchange_card = 2131296597;
        layout_bought_records = 2131296594;
    }
}
