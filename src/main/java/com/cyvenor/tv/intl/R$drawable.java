package com.cyvenor.tv.intl;

/**
 * Drawable resource ids. Pass them to Resources or to view setters instead of using the number
 * itself.
 */
public final class R$drawable {
    public static int app_screensaver_tips_back_img = 2131230809;
    public static int app_screensaver_tips_bg = 2131230810;
    public static int app_screensaver_tips_ok_img = 2131230811;
    public static int erro_page_icon = 2131230980;
    public static int error_page_btn_background_selector = 2131230981;
    public static int mgtv_app_banner = 2131231010;
    public static int mgtv_app_icon_feedback_success = 2131231011;
    public static int mgtv_app_main_icon = 2131231012;
    public static int mgtv_app_main_icon_angle = 2131231013;
    public static int mgtv_app_main_icon_no_title = 2131231014;
    public static int mgtv_app_startup_bg = 2131231015;

    private R$drawable() {
    }
}
