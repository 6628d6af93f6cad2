/*
 * Holds three integer IDs, assigned once in the static block, and no instances can be made.
 */
package com.cyvenor.ott_yflib;

public final class R$color {
  public static int colorAccent;

  public static int colorPrimary;

  public static int colorPrimaryDark;

  private R$color() {
  }

  static {
    colorAccent = 2131099807;
    colorPrimary = 2131099808;
    colorPrimaryDark = 2131099809;
  }
}
