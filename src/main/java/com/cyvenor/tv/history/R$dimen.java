package com.cyvenor.tv.history;

/**
 * Dimension resource ids. Each value must match the packaged resource table. Entries are sorted by
 * name and carry consecutive values.
 */
public final class R$dimen {
  /**
   * Delete button sizes, used with the delete button id in R$id.
   */
  public static int ott_history_delete_btn_height = 2131168370;

  public static int ott_history_delete_btn_margin_top = 2131168371;

  public static int ott_history_delete_btn_radius = 2131168372;

  public static int ott_history_delete_btn_text_size = 2131168373;

  public static int ott_history_delete_btn_width = 2131168374;

  public static int ott_history_empty_view_text = 2131168375;

  /**
   * Per-item sizes for the history grid cells.
   */
  public static int ott_history_item_detail_margin_right = 2131168376;

  public static int ott_history_item_detail_padding = 2131168377;

  public static int ott_history_item_detail_text_size = 2131168378;

  public static int ott_history_item_detail_width = 2131168379;

  public static int ott_history_item_focus_rect_width = 2131168380;

  public static int ott_history_item_from_margin_bottom = 2131168381;

  public static int ott_history_item_from_margin_right = 2131168382;

  public static int ott_history_item_from_size = 2131168383;

  public static int ott_history_item_margin_horizontal = 2131168384;

  public static int ott_history_item_margin_vertical = 2131168385;

  public static int ott_history_item_text_bg_height = 2131168386;

  public static int ott_history_item_trash_icon_size = 2131168387;

  public static int ott_history_item_video_name_margin_top = 2131168388;

  public static int ott_history_item_video_name_padding_horizontal = 2131168389;

  public static int ott_history_item_video_name_text_size = 2131168390;

  public static int ott_history_item_width = 2131168391;

  /**
   * Page-level spacing for the layout and the recycler view.
   */
  public static int ott_history_layout_padding_horizontal = 2131168392;

  public static int ott_history_name_area_height = 2131168393;

  public static int ott_history_name_margin_top = 2131168394;

  public static int ott_history_name_text_size = 2131168395;

  public static int ott_history_recycler_view_fixed_space = 2131168396;

  public static int ott_history_recycler_view_padding_bottom = 2131168397;

  public static int ott_history_recycler_view_padding_top = 2131168398;

  /**
   * Tab bar and tab underline sizes.
   */
  public static int ott_history_tab_item_height = 2131168399;

  public static int ott_history_tab_item_width = 2131168400;

  public static int ott_history_tab_margin_bottom = 2131168401;

  public static int ott_history_tab_margin_horizontal = 2131168402;

  public static int ott_history_tab_margin_left = 2131168403;

  public static int ott_history_tab_margin_left_end = 2131168404;

  public static int ott_history_tab_margin_left_start = 2131168405;

  public static int ott_history_tab_margin_top = 2131168406;

  public static int ott_history_tab_text_size = 2131168407;

  public static int ott_history_tab_text_size_big = 2131168408;

  public static int ott_history_tab_underline_height = 2131168409;

  public static int ott_history_tab_underline_margin_bottom = 2131168410;

  public static int ott_history_tab_underline_margin_top = 2131168411;

  public static int ott_history_tab_underline_padding_horizontal = 2131168412;

  public static int ott_history_tab_underline_width = 2131168413;

  private R$dimen() {}
}
