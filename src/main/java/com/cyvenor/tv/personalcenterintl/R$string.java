package com.cyvenor.tv.personalcenterintl;

/**
 * String resource ids, assigned once below. The private constructor blocks instantiation, so
 * values are read only through the static fields.
 */
public final class R$string {
    public static int app_name;
    public static int personal_center_bought_record;
    public static int personal_center_exchange_card;
    public static int personal_center_exit_app;
    public static int personal_center_film_tiecket;
    public static int personal_center_login_exit_tip;
    public static int personal_center_title;
    public static int personal_center_vip_expire;
    public static int personal_center_vip_phone_number;
    public static int personal_center_vip_service;
    public static int personal_center_vip_type1;
    public static int personal_center_vip_type2;

    private R$string() {
    }

    static {
        personal_center_login_exit_tip = 2131689916;
        app_name = 2131689531;
        personal_center_title = 2131689917;
        personal_center_vip_type1 = 2131689921;
        personal_center_vip_type2 = 2131689922;
        personal_center_vip_service = 2131689920;
        personal_center_vip_expire = 2131689918;
        personal_center_vip_phone_number = 2131689919;
        personal_center_exchange_card = 2131689913;
        personal_center_film_tiecket = 2131689915;
        personal_center_bought_record = 2131689912;
        personal_center_exit_app = 2131689914;
    }
}
