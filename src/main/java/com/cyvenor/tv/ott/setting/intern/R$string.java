package com.cyvenor.tv.ott.setting.intern;

/**
 * String ids. Resolve them with getString or getText. A string that holds format specifiers must
 * be read with getString(id, args...). Passing fewer arguments than specifiers throws at run time.
 */
public final class R$string {
    public static int channel_about = 2131689541;
    public static int channel_about_feedback_qq = 2131689542;
    public static int channel_about_hotfix_patch_version = 2131689543;
    public static int channel_about_licence = 2131689544;
    public static int channel_about_mac_address = 2131689545;
    public static int channel_about_network_number = 2131689546;
    public static int channel_about_service_phone = 2131689547;
    public static int channel_about_service_time = 2131689548;
    public static int channel_about_space = 2131689549;
    public static int channel_about_version = 2131689550;
    public static int channel_inner_setup_default_quality = 2131689561;
    public static int channel_inner_setup_ratio = 2131689562;
    public static int channel_inner_setup_skip = 2131689563;
    public static int channel_member_no_ad = 2131689564;
    public static int channel_member_normal = 2131689565;
    public static int channel_member_vip = 2131689566;
    public static int channel_mgtv = 2131689567;
    public static int channel_mine_act = 2131689568;
    public static int channel_mine_all = 2131689569;
    public static int channel_mine_history = 2131689570;
    public static int channel_mine_history_ji = 2131689571;
    public static int channel_mine_history_qi = 2131689572;
    public static int channel_mine_history_update_to = 2131689573;
    public static int channel_mine_history_video_offline = 2131689574;
    public static int channel_mine_history_watch_to = 2131689575;
    public static int channel_mine_history_watched = 2131689576;
    public static int channel_mine_login_desc = 2131689577;
    public static int channel_mine_login_now = 2131689578;
    public static int channel_mine_login_tip = 2131689579;
    public static int channel_mine_logout = 2131689580;
    public static int channel_mine_member_status = 2131689581;
    public static int channel_mine_message = 2131689582;
    public static int channel_mine_open_vip = 2131689583;
    public static int channel_mine_phone = 2131689584;
    public static int channel_mine_purchase = 2131689585;
    public static int channel_mine_settings = 2131689586;
    public static int channel_mine_ticket = 2131689587;
    public static int channel_mine_ticket_count = 2131689588;
    public static int channel_mine_user_phone = 2131689589;
    public static int channel_mine_vip_date = 2131689590;
    public static int channel_mine_vipcard = 2131689591;
    public static int channel_mine_vourcher = 2131689592;
    public static int channel_mine_zero_ticket = 2131689593;
    public static int channel_setup_close = 2131689594;
    public static int channel_setup_network_check = 2131689595;
    public static int channel_setup_open = 2131689596;
    public static int channel_setup_play_set = 2131689597;
    public static int channel_setup_player_type = 2131689598;
    public static int channel_setup_push = 2131689599;
    public static int channel_setup_screensaver = 2131689600;
    public static int channel_setup_self_start = 2131689601;
    public static int channel_vip_textmsg_back_tips = 2131689603;
    /**
     * The setting_intern_* strings are distinct ids from the similarly named channel_* and setup_*
     * entries. Editing the text behind one does not change the others.
     */
    public static int setting_intern_activity_title = 2131690047;
    public static int setting_intern_default_tab_vip = 2131690048;
    public static int setting_intern_setup_about = 2131690049;
    public static int setting_intern_setup_default_quality = 2131690050;
    public static int setting_intern_setup_feedback = 2131690051;
    public static int setting_intern_setup_language_type = 2131690052;
    public static int setting_intern_setup_player_type = 2131690053;
    public static int setting_intern_setup_ratio = 2131690054;
    public static int setting_intern_setup_skip = 2131690055;
    /**
     * setup_feedback and setting_intern_setup_feedback are separate entries. So are
     * setup_language_type and setting_intern_setup_language_type.
     */
    public static int setup_feedback = 2131690056;
    public static int setup_language_type = 2131690057;

    private R$string() {
    }
}
