package com.cyvenor.tv.ad;

/**
 * Resource ID for the ad banner layout.
 */
public final class R$layout {
   public static int ott_ad_banner_layout = 2131492952;

   private R$layout() {
   }
}
