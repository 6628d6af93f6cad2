package com.cyvenor.tv.ad;

/**
 * Resource IDs for ad banner and ad player strings.
 */
public final class R$string {
   public static int ott_ad_banner_player_press_back_exit_app = 2131689692;
   public static int ott_ad_banner_tips = 2131689693;
   public static int ott_ad_player_str_exit_tip = 2131689694;
   public static int ott_ad_video_error_player_duration_incorrect = 2131689695;

   private R$string() {
   }
}
