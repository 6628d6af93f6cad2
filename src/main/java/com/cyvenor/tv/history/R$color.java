package com.cyvenor.tv.history;

/**
 * Color resource ids. Each value must match the packaged resource table, or lookups resolve to the
 * wrong color.
 */
public final class R$color {
  public static int ott_history_black = 2131099910;

  public static int ott_history_black_60 = 2131099911;

  public static int ott_history_delete_btn_normal = 2131099912;

  public static int ott_history_focus_rect_color = 2131099913;

  public static int ott_history_name_text_color = 2131099914;

  public static int ott_history_normal_selector = 2131099915;

  public static int ott_history_orange = 2131099916;

  public static int ott_history_tab_focused = 2131099917;

  public static int ott_history_tab_normal = 2131099918;

  public static int ott_history_tab_selected = 2131099919;

  public static int ott_history_tab_selector = 2131099920;

  public static int ott_history_transparent = 2131099921;

  public static int ott_history_white = 2131099922;

  public static int ott_history_white_40 = 2131099923;

  private R$color() {}
}
