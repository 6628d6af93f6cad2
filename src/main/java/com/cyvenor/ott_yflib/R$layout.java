/*
 * Holds one integer ID set in the static block, and no instances can be made.
 */
package com.cyvenor.ott_yflib;

public final class R$layout {
  public static int activity_main_p2p;

  private R$layout() {
  }

  static {
    activity_main_p2p = 2131492896;
  }
}
