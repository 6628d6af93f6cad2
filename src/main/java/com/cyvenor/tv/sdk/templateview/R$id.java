package com.cyvenor.tv.sdk.templateview;

/**
 * View and value ids used by layouts and attribute values. The gradient orientation names (BL_TR,
 * TOP_BOTTOM and the rest) and the shape names (LINE, OVAL, RING) are ids with gaps between them,
 * not ordinals. BR_TL is 2131296260 but LEFT_RIGHT is 2131296268, so they cannot index an array or
 * be compared as a range. linear, radial and sweep are also far apart, at 2131296624, 2131296987
 * and 2131297173. tag_view_scaleable and vertical_recycler_view_item_position are described as
 * tags. Used as a View.setTag key, each keeps its own slot, so distinct ids never overwrite each
 * other's value. sdk_templatebiew_vip_tag and the sdk_templeteview_ fields must be referenced by
 * those exact names. The fields are not final, so they cannot be switch case labels.
 */
public final class R$id {
    /**
     * id of BL_TR gradient orientation.
     */
    public static int BL_TR = 2131296258;
    /**
     * id of BOTTOM_TOP gradient orientation.
     */
    public static int BOTTOM_TOP = 2131296259;
    /**
     * id of BR_TL gradient orientation.
     */
    public static int BR_TL = 2131296260;
    /**
     * id of LEFT_RIGHT gradient orientation.
     */
    public static int LEFT_RIGHT = 2131296268;
    /**
     * line type of shape textview.
     */
    public static int LINE = 2131296269;
    /**
     * id of LINEAR_GRADIENT.
     */
    public static int LINEAR_GRADIENT = 2131296270;
    /**
     * oval type of shape textview.
     */
    public static int OVAL = 2131296274;
    /**
     * id of RIGHT_LEFT gradient orientation.
     */
    public static int RIGHT_LEFT = 2131296276;
    /**
     * ring type of shape textview.
     */
    public static int RING = 2131296277;
    /**
     * id of TL_BR gradient orientation.
     */
    public static int TL_BR = 2131296285;
    /**
     * id of TOP_BOTTOM gradient orientation.
     */
    public static int TOP_BOTTOM = 2131296286;
    /**
     * id of TR_BL gradient orientation.
     */
    public static int TR_BL = 2131296287;
    /**
     * id of actionbar_back.
     */
    public static int action_back = 2131296324;
    /**
     * id of actionbar_back_container.
     */
    public static int action_back_container = 2131296325;
    /**
     * id of btn_left.
     */
    public static int btn_left = 2131296415;
    /**
     * id of btn_right.
     */
    public static int btn_right = 2131296416;
    /**
     * id of data detail module container.
     */
    public static int data_module = 2131296493;
    /**
     * id of detail_img_layout.
     */
    public static int detail_img_layout = 2131296499;
    /**
     * id of detail_txt_layout.
     */
    public static int detail_txt_layout = 2131296500;
    /**
     * id of head_container.
     */
    public static int head_container = 2131296557;
    /**
     * id of history_info.
     */
    public static int history_info = 2131296558;
    /**
     * id of image.
     */
    public static int image = 2131296570;
    /**
     * id of item_image_view.
     */
    public static int item_image_view = 2131296583;
    /**
     * id of linear.
     */
    public static int linear = 2131296624;
    /**
     * id of radial.
     */
    public static int radial = 2131296987;
    /**
     * id of retry_title_text.
     */
    public static int retry_title_text = 2131296991;
    /**
     * id of row_head.
     */
    public static int row_head = 2131296996;
    /**
     * id of vip tag.
     */
    public static int sdk_templatebiew_vip_tag = 2131297009;
    /**
     * id of cp_icon.
     */
    public static int sdk_templateview_cp_icon = 2131297010;
    /**
     * id of awards layout.
     */
    public static int sdk_templateview_detail_awards = 2131297011;
    /**
     * id of detail_head_icon.
     */
    public static int sdk_templateview_detail_head_icon = 2131297012;
    /**
     * id of detail_head_txt.
     */
    public static int sdk_templateview_detail_head_txt = 2131297013;
    /**
     * id of detail_html_txt.
     */
    public static int sdk_templateview_detail_html_txt = 2131297014;
    /**
     * id of detail_image.
     */
    public static int sdk_templateview_detail_image = 2131297015;
    /**
     * id of detail_image_bg.
     */
    public static int sdk_templateview_detail_image_bg = 2131297016;
    /**
     * id of detail_image_bg_2.
     */
    public static int sdk_templateview_detail_image_bg_2 = 2131297017;
    /**
     * id of detail_image_bg_3.
     */
    public static int sdk_templateview_detail_image_bg_3 = 2131297018;
    /**
     * id of detail_layout.
     */
    public static int sdk_templateview_detail_layout = 2131297019;
    /**
     * id of detail_story.
     */
    public static int sdk_templateview_detail_story = 2131297020;
    /**
     * id of detail_title_layout.
     */
    public static int sdk_templateview_detail_title_layout = 2131297021;
    /**
     * id of sdk_templateview_dialog_exit_layout.
     */
    public static int sdk_templateview_dialog_exit_layout = 2131297022;
    /**
     * id of sdk_templateview_exit_recommend_bg_siv.
     */
    public static int sdk_templateview_exit_recommend_bg_siv = 2131297023;
    /**
     * id of sdk_templateview_exit_recommend_exit_stv.
     */
    public static int sdk_templateview_exit_recommend_exit_stv = 2131297024;
    /**
     * id of sdk_templateview_exit_recommend_tip_text.
     */
    public static int sdk_templateview_exit_recommend_tip_text = 2131297025;
    /**
     * id of sdk_templateview_exit_recommend_watch_more_stv.
     */
    public static int sdk_templateview_exit_recommend_watch_more_stv = 2131297026;
    /**
     * id of full_screen_toast_container.
     */
    public static int sdk_templateview_fullscreen_toast_container = 2131297027;
    /**
     * id of full_screen_toast_content.
     */
    public static int sdk_templateview_fullscreen_toast_content = 2131297028;
    /**
     * id of full_screen_toast_icon.
     */
    public static int sdk_templateview_fullscreen_toast_icon = 2131297029;
    /**
     * id of full_screen_toast_msg.
     */
    public static int sdk_templateview_fullscreen_toast_msg = 2131297030;
    /**
     * id of full_screen_toast_progress.
     */
    public static int sdk_templateview_fullscreen_toast_progress = 2131297031;
    /**
     * id of name.
     */
    public static int sdk_templateview_name = 2131297032;
    /**
     * id of ratingBar.
     */
    public static int sdk_templateview_ratingbar = 2131297033;
    /**
     * id of score_layout.
     */
    public static int sdk_templateview_score_layout = 2131297034;
    /**
     * id of score_tv.
     */
    public static int sdk_templateview_score_tv = 2131297035;
    /**
     * id of item_root.
     */
    public static int sdk_templeteview_item_root = 2131297036;
    /**
     * id of sdk_template_item_text.
     */
    public static int sdk_templeteview_item_text = 2131297037;
    /**
     * id of page_recyclerview.
     */
    public static int sdk_templeteview_page_recyclerview = 2131297038;
    /**
     * id of playing_flag.
     */
    public static int sdk_templeteview_playing_flag = 2131297039;
    /**
     * id of sdk_templateview_recommend_txt.
     */
    public static int sdk_templeteview_recommend_txt = 2131297040;
    /**
     * id of recyclerview.
     */
    public static int sdk_templeteview_recyclerview = 2131297041;
    /**
     * id of tab_layout.
     */
    public static int sdk_templeteview_tab_layout = 2131297042;
    /**
     * id of tab_name.
     */
    public static int sdk_templeteview_tab_name = 2131297043;
    /**
     * id of tab_underline.
     */
    public static int sdk_templeteview_tab_underline = 2131297044;
    /**
     * id of title_text.
     */
    public static int sdk_templeteview_title_text = 2131297045;
    /**
     * id of sweep.
     */
    public static int sweep = 2131297173;
    /**
     * id of tag_view_scaleable.
     */
    public static int tag_view_scaleable = 2131297197;
    /**
     * id tag of vertical rec item position.
     */
    public static int vertical_recycler_view_item_position = 2131297262;

    /**
     * Private so the class is never instantiated.
     */
    private R$id() {
    }

}
