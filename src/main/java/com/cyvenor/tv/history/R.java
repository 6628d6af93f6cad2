package com.cyvenor.tv.history;

public final class R {
    private R() {
    }

    /**
     * Color resource ids. Each value must match the packaged resource table, or lookups resolve to the
     * wrong color.
     */
    public static final class color {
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

      private color() {}
    }

    /**
     * Dimension resource ids. Each value must match the packaged resource table. Entries are sorted by
     * name and carry consecutive values.
     */
    public static final class dimen {
      /**
       * Delete button sizes, used with the delete button id in id.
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

      private dimen() {}
    }

    /**
     * Drawable resource ids. Each value must match the packaged resource table.
     */
    public static final class drawable {
      public static int ott_history_delete_btn_selector = 2131231052;

      public static int ott_history_item_focus_rect_selector = 2131231053;

      public static int ott_history_item_offline_bg = 2131231054;

      public static int ott_history_underline_focus = 2131231055;

      public static int ott_history_underline_normal = 2131231056;

      private drawable() {}
    }

    /**
     * View ids. The search_tab values sit outside the consecutive ott_history range.
     */
    public static final class id {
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

      private id() {}
    }

    /**
     * Layout resource id. PlayHistoryActivity passes ott_history_main to setContentView.
     */
    public static final class layout {
      public static int ott_history_main = 2131492961;

      private layout() {}
    }

    /**
     * String resource ids. HistoryItemAdapter reads the suffix, update, watch and watched texts once
     * per construction.
     */
    public static final class string {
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

      private string() {}
    }
}
