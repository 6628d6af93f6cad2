package com.cyvenor.tv.sdk.ad;

/**
 * View ids used by the ad layouts. The names have no module prefix, so lookups depend on the
 * layout that is currently inflated. The fields are static but not final.
 */
public final class R$id {
    public static int ad_back_tip_icon=2131296350;
    public static int ad_back_tip_layout=2131296351;
    public static int ad_back_tip_text=2131296352;
    public static int ad_float_anim_view=2131296353;
    public static int ad_float_back_tip_ext=2131296354;
    public static int ad_float_back_tip_icon=2131296355;
    public static int ad_float_back_tip_layout=2131296356;
    public static int ad_float_back_tip_text_pre=2131296357;
    public static int ad_pause_content=2131296358;
    public static int ad_pause_img=2131296359;
    public static int ad_pause_tip_icon=2131296360;
    public static int ad_pause_tip_text=2131296361;
    public static int ad_pause_tip_view=2131296362;
    public static int ad_qrcode=2131296363;
    public static int ad_remaind_time=2131296364;
    public static int front_ad_float_layout=2131296539;
    public static int goto_detail_tip_text=2131296551;
    public static int mid_ad_float_layout=2131296638;
    public static int mid_loading_layout=2131296639;
    public static int open_vip_tip_icon=2131296656;
    public static int open_vip_tip_layout=2131296657;
    public static int open_vip_tip_text=2131296658;
    public static int origin_ad_float_layout=2131296659;
    public static int origin_loading_layout=2131296660;
    public static int player_float_layout=2131296967;
    public static int player_layout=2131296968;
    public static int press_down_tip_content=2131296972;
    public static int press_down_tip_key_icon=2131296973;
    public static int press_down_tip_layout=2131296974;
    public static int press_down_tip_text=2131296975;
    public static int press_down_tip_text_pre=2131296976;
    public static int press_ok_tip_key_icon=2131296977;
    public static int press_ok_tip_layout=2131296978;
    public static int press_ok_tip_text=2131296979;
    public static int press_ok_tip_text_pre=2131296980;
    public static int press_up_tip_content=2131296981;
    public static int press_up_tip_key_icon=2131296982;
    public static int press_up_tip_text=2131296983;
    public static int press_up_tip_text_pre=2131296984;
    public static int top_tip_layout=2131297221;

    /**
     * Holds ids only. The private constructor prevents instances.
     */
    private R$id() {
    }
}
