package com.cyvenor.tv.oversea.launcher;

/**
 * View IDs for findViewById. splashView and splash_view are distinct IDs with different values, so
 * use the one declared in the layout being searched.
 */
public final class R$id {
    public static int baseLayout = 0x7f090095;
    public static int btn_cancel = 0x7f09009d;
    public static int btn_exit = 0x7f09009e;
    public static int content_container = 0x7f0900dd;
    public static int data_module = 0x7f0900ed;
    public static int first_line_array_container = 0x7f090115;
    public static int headLayout = 0x7f09012c;
    public static int head_container = 0x7f09012d;
    public static int item = 0x7f090144;
    public static int ivTitle = 0x7f09014a;
    public static int iv_award = 0x7f09014b;
    public static int iv_img = 0x7f09014c;
    public static int iv_switcher = 0x7f09014e;
    public static int layout_nav_dot_container = 0x7f09015a;
    public static int llRightStatusView = 0x7f090173;
    public static int loading_view = 0x7f09017a;
    public static int mask = 0x7f09017b;
    public static int on_focus_show_view = 0x7f09018f;
    public static int row_head = 0x7f0902e4;
    public static int rvChannel = 0x7f0902e5;
    public static int rvHor = 0x7f0902e6;
    public static int rvTab = 0x7f0902e7;
    public static int rv_splash = 0x7f0902e8;
    public static int splashView = 0x7f09037f;
    public static int splash_view = 0x7f090380;
    public static int sub_line_1 = 0x7f090391;
    public static int sub_line_2 = 0x7f090392;
    public static int tabBarView = 0x7f09039d;
    public static int tabsLayout = 0x7f09039f;
    public static int tvHeaderTitle = 0x7f0903d0;
    public static int tvTitle = 0x7f0903d1;
    public static int tv_award_text = 0x7f0903d2;
    public static int tv_desc = 0x7f0903d4;
    public static int tv_pay_type_icon = 0x7f0903d7;
    public static int tv_tag = 0x7f0903db;
    public static int tv_title = 0x7f0903dc;
    public static int tv_title_container = 0x7f0903dd;
    /**
     * This view ID shares its name with a layout in R$layout, but the two are separate values and
     * are not interchangeable.
     */
    public static int video_detail_view = 0x7f0903ef;
    public static int viewPager = 0x7f0903f0;

    private R$id() {
    }
}
