package com.cyvenor.p2p;

/**
 * Holds the same three values as com.cyvenor.ott_yflib.R$color, and no instances are allowed.
 */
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
