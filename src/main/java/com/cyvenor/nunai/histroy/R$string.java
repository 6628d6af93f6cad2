package com.cyvenor.nunai.histroy;

/**
 * app_name holds the same value as com.cyvenor.p2p.R$string and the imageloader R$string.
 */
public final class R$string {
  public static int app_name;

  private R$string() {
  }

  static {
    app_name = 2131689531;
  }
}
