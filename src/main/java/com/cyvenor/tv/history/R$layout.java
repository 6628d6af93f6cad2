package com.cyvenor.tv.history;

/**
 * Layout resource id. PlayHistoryActivity passes ott_history_main to setContentView.
 */
public final class R$layout {
  public static int ott_history_main = 2131492961;

  private R$layout() {}
}
