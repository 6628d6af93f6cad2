package com.cyvenor.tv.ad;

public final class R {
    private R() {
    }

    /**
     * Resource IDs for ad banner dimensions; holds only static fields.
     */
    public static final class dimen {
       public static int ott_ad_banner_margin_left = 2131168304;
       public static int ott_ad_banner_margin_top = 2131168305;
       public static int ott_ad_banner_text_padding = 2131168306;
       public static int ott_ad_banner_text_size = 2131168307;

       private dimen() {
       }
    }

    /**
     * Resource ID for the ad banner player tip icon.
     */
    public static final class drawable {
       public static int ott_ad_banner_player_tip_icon = 2131231041;

       private drawable() {
       }
    }

    /**
     * Resource ID for the ad banner content view.
     */
    public static final class id {
       public static int banner_content = 2131296403;

       private id() {
       }
    }

    /**
     * Resource ID for the ad banner layout.
     */
    public static final class layout {
       public static int ott_ad_banner_layout = 2131492952;

       private layout() {
       }
    }

    /**
     * Resource IDs for ad banner and ad player strings.
     */
    public static final class string {
       public static int ott_ad_banner_player_press_back_exit_app = 2131689692;
       public static int ott_ad_banner_tips = 2131689693;
       public static int ott_ad_player_str_exit_tip = 2131689694;
       public static int ott_ad_video_error_player_duration_incorrect = 2131689695;

       private string() {
       }
    }
}
