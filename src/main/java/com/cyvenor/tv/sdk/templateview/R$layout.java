package com.cyvenor.tv.sdk.templateview;

/**
 * Layout resource ids for inflation, one per layout file named in the field comments.
 * sdk_temptaleview_page_item and sdk_templateview_recommed_layout must be referenced by their
 * exact names. The fields are not final, so they cannot be switch case labels or annotation
 * values.
 */
public final class R$layout {

    /**
     * id of actionbar custom view.
     */
    public static int layout_actionbar_back = 2131492917;
    /**
     * id of layout_cartoon_item.xml.
     */
    public static int layout_cartoon_item = 2131492921;
    /**
     * id of layout_common_item.xml.
     */
    public static int layout_common_item = 2131492923;
    /**
     * id of layout_larger_item.xml.
     */
    public static int layout_larger_item = 2131492928;
    /**
     * id of layout_middle_item.xml.
     */
    public static int layout_middle_item = 2131492930;
    /**
     * id of layout_square_item.xml.
     */
    public static int layout_square_item = 2131492931;
    /**
     * id of layout_stack_item.xml.
     */
    public static int layout_stack_item = 2131492932;
    /**
     * id of layout_star_item.xml.
     */
    public static int layout_star_item = 2131492933;
    /**
     * id of layout_thumbnail_item.xml.
     */
    public static int layout_thumbnail_item = 2131492934;
    /**
     * id of sdk_templateview_cardlist_loading.xml.
     */
    public static int sdk_templateview_cardlist_loading = 2131493026;
    /**
     * id of sdk_templateview_data_detail.xml.
     */
    public static int sdk_templateview_data_detail = 2131493027;
    /**
     * id sdk_templateview_full_screen_toast.
     */
    public static int sdk_templateview_full_screen_toast = 2131493028;
    /**
     * id of sdk_templateview_layout_dialog_app_exit.xml.
     */
    public static int sdk_templateview_layout_dialog_app_exit = 2131493029;
    /**
     * id of sdk_templateview_loading_layout.xml.
     */
    public static int sdk_templateview_loading_layout = 2131493030;
    /**
     * id of sdk_templateview_playing_tips.xml.
     */
    public static int sdk_templateview_playing_tips = 2131493031;
    /**
     * id of sdk_templateview_recommed_layout.xml.
     */
    public static int sdk_templateview_recommed_layout = 2131493032;
    /**
     * id of sdk_templateview_row.xml.
     */
    public static int sdk_templateview_row = 2131493033;
    /**
     * id of sdk_templateview_row_item.xml.
     */
    public static int sdk_templateview_row_item = 2131493034;
    /**
     * id of sdk_templateview_tab_normal_item.xml.
     */
    public static int sdk_templateview_tab_normal_item = 2131493035;
    /**
     * id of sdk_templateview_tab_view_pager.xml.
     */
    public static int sdk_templateview_tab_view_pager = 2131493036;
    /**
     * id of sdk_temptaleview_page_item.xml.
     */
    public static int sdk_temptaleview_page_item = 2131493037;

    /**
     * Private so the class is never instantiated.
     */
    private R$layout() {
    }

}
