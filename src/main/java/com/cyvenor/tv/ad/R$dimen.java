package com.cyvenor.tv.ad;

/**
 * Resource IDs for ad banner dimensions; holds only static fields.
 */
public final class R$dimen {
   public static int ott_ad_banner_margin_left = 2131168304;
   public static int ott_ad_banner_margin_top = 2131168305;
   public static int ott_ad_banner_text_padding = 2131168306;
   public static int ott_ad_banner_text_size = 2131168307;

   private R$dimen() {
   }
}
