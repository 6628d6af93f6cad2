package com.cyvenor.tv.history;

/**
 * String resource ids. HistoryItemAdapter reads the suffix, update, watch and watched texts once
 * per construction.
 */
public final class R$string {
  public static int app_name = 2131689531;

  public static int ott_history_confirm_delete_btn = 2131689724;

  public static int ott_history_delete_btn_text = 2131689725;

  public static int ott_history_empty_text = 2131689726;

  public static int ott_history_playhistory_text = 2131689727;

  public static int ott_history_suffix_episodes = 2131689728;

  public static int ott_history_suffix_periods = 2131689729;

  public static int ott_history_title_all = 2131689730;

  public static int ott_history_title_whole = 2131689731;

  public static int ott_history_update_to = 2131689732;

  public static int ott_history_video_offline = 2131689733;

  public static int ott_history_watch_to = 2131689734;

  public static int ott_history_watched = 2131689735;

  private R$string() {}
}
