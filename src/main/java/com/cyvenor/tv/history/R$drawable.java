package com.cyvenor.tv.history;

/**
 * Drawable resource ids. Each value must match the packaged resource table.
 */
public final class R$drawable {
  public static int ott_history_delete_btn_selector = 2131231052;

  public static int ott_history_item_focus_rect_selector = 2131231053;

  public static int ott_history_item_offline_bg = 2131231054;

  public static int ott_history_underline_focus = 2131231055;

  public static int ott_history_underline_normal = 2131231056;

  private R$drawable() {}
}
