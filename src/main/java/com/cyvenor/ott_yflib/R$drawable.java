/*
 * Holds three integer IDs, assigned once in the static block, and no instances can be made.
 */
package com.cyvenor.ott_yflib;

public final class R$drawable {
  public static int ic_launcher;

  public static int ic_launcher_background;

  public static int sb_bar;

  private R$drawable() {
  }

  static {
    ic_launcher = 2131230990;
    ic_launcher_background = 2131230991;
    sb_bar = 2131231212;
  }
}
