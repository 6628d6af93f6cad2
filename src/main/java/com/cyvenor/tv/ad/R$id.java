package com.cyvenor.tv.ad;

/**
 * Resource ID for the ad banner content view.
 */
public final class R$id {
   public static int banner_content = 2131296403;

   private R$id() {
   }
}
