package com.cyvenor.tv.history;

/**
 * View ids. The search_tab values sit outside the consecutive ott_history range.
 */
public final class R$id {
  public static int ott_history_content = 2131296699;

  public static int ott_history_delete_btn = 2131296700;

  public static int ott_history_grid_view = 2131296701;

  public static int ott_history_page_empty_txt = 2131296702;

  public static int ott_history_tab_layout = 2131296703;

  public static int ott_history_top_title_layout = 2131296704;

  /**
   * Ids named search_tab, kept as they stand.
   */
  public static int search_tab_1 = 2131297122;

  public static int search_tab_2 = 2131297123;

  private R$id() {}
}
