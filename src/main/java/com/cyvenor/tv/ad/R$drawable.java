package com.cyvenor.tv.ad;

/**
 * Resource ID for the ad banner player tip icon.
 */
public final class R$drawable {
   public static int ott_ad_banner_player_tip_icon = 2131231041;

   private R$drawable() {
   }
}
