package com.cyvenor.tv.oversea.launcher;

/**
 * Layout IDs for inflation. video_detail_view here is a layout, not the view ID of the same name
 * in R$id.
 */
public final class R$layout {
    public static int activity_test = 0x7f0c0029;
    public static int horizontal_module_item = 0x7f0c0032;
    public static int item_video_detail_first_array_item = 0x7f0c0034;
    public static int oversea_activity = 0x7f0c0091;
    public static int oversea_channel_base_layout = 0x7f0c0092;
    public static int oversea_channel_fragment = 0x7f0c0093;
    public static int oversea_channel_fragment_v2 = 0x7f0c0094;
    public static int oversea_channel_splash_layout = 0x7f0c0095;
    public static int oversea_layout_dialog_app_exit = 0x7f0c0096;
    public static int sdk_templateview_row = 0x7f0c00a9;
    public static int splash_loop_view = 0x7f0c00ce;
    public static int splash_module_item = 0x7f0c00cf;
    public static int tabs_item_view = 0x7f0c00d1;
    public static int tabs_view = 0x7f0c00d2;
    public static int video_detail_view = 0x7f0c00d3;

    private R$layout() {
    }
}
