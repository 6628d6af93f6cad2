package com.cyvenor.p2p;

/**
 * activity_main_p2p equals the value in com.cyvenor.ott_yflib.R$layout. activity_main is one below
 * it.
 */
public final class R$layout {
  public static int activity_main;

  public static int activity_main_p2p;

  private R$layout() {
  }

  static {
    activity_main = 2131492895;
    activity_main_p2p = 2131492896;
  }
}
