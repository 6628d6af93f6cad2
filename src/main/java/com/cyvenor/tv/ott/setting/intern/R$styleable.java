package com.cyvenor.tv.ott.setting.intern;

/**
 * Each int[] below is the attribute set passed to obtainStyledAttributes. Each Prefix_name field
 * is the position, in the array of that prefix, to hand to the TypedArray getters.
 */
public final class R$styleable {
    public static int ChannelBaseMineItemView_android_layout_height = 1;
    public static int ChannelBaseMineItemView_android_layout_width = 0;
    public static int ChannelBaseMineItemView_radius = 2;
    public static int ChannelCircleItemView_border_color = 0;
    public static int ChannelCircleItemView_border_width = 1;
    public static int ChannelLoadingView_loadingViewType = 0;
    public static int ChannelLoadingView_rotateview_height = 1;
    public static int ChannelLoadingView_rotateview_width = 2;
    public static int ChannelMineOneTextView_click_target = 0;
    public static int ChannelMineOneTextView_text = 1;
    public static int ChannelMineOneTextView_text_color = 2;
    public static int ChannelMineOneTextView_text_size = 3;
    public static int ChannelMineTicketView_ticket_type = 0;
    public static int ChannelNavigate_pstsDividerColor = 0;
    public static int ChannelNavigate_pstsDividerPadding = 1;
    public static int ChannelNavigate_pstsIndicatorColor = 2;
    public static int ChannelNavigate_pstsIndicatorHeight = 3;
    public static int ChannelNavigate_pstsScrollOffset = 4;
    public static int ChannelNavigate_pstsShouldExpand = 5;
    public static int ChannelNavigate_pstsTabBackground = 6;
    public static int ChannelNavigate_pstsTabPaddingLeftRight = 7;
    public static int ChannelNavigate_pstsTextAllCaps = 8;
    public static int ChannelNavigate_pstsUnderlineColor = 9;
    public static int ChannelNavigate_pstsUnderlineHeight = 10;
    public static int HomeNavigateTabView_include_edge = 0;
    public static int ShapeTextview_bottomLeftRadius = 0;
    public static int ShapeTextview_bottomRightRadius = 1;
    public static int ShapeTextview_cornesRadius = 2;
    public static int ShapeTextview_gradientAngle = 3;
    public static int ShapeTextview_gradientCenterColor = 4;
    public static int ShapeTextview_gradientEndColor = 5;
    public static int ShapeTextview_gradientOrientation = 6;
    public static int ShapeTextview_gradientRadius = 7;
    public static int ShapeTextview_gradientStartColor = 8;
    public static int ShapeTextview_gradientType = 9;
    public static int ShapeTextview_gradientUseLevel = 10;
    public static int ShapeTextview_shapeType = 11;
    public static int ShapeTextview_solidColor = 12;
    public static int ShapeTextview_strokeDashGap = 13;
    public static int ShapeTextview_strokeDashWidth = 14;
    public static int ShapeTextview_stroke_Color = 15;
    public static int ShapeTextview_stroke_Width = 16;
    public static int ShapeTextview_topLeftRadius = 17;
    public static int ShapeTextview_topRightRadius = 18;
    public static int ShapeTextview_touchSolidColor = 19;

    /**
     * Entries are in ascending id order. The two platform attributes come first because their ids
     * are lower. Each index field above must equal its attribute's position here.
     * ChannelBaseMineItemView_radius is 2 because 2130968985, the R$attr.radius id, sits at
     * position 2. Moving an entry without renumbering its index field reads the wrong attribute.
     */
    public static int[] ChannelBaseMineItemView = new int[]{android.R.attr.layout_width, android.R.attr.layout_height, 2130968985};
    /**
     * These two literals equal R$attr.border_color and R$attr.border_width, matching indices 0 and
     * 1.
     */
    public static int[] ChannelCircleItemView = new int[]{2130968641, 2130968642};
    public static int[] ChannelLoadingView = new int[]{2130968908, 2130968995, 2130968996};
    public static int[] ChannelMineOneTextView = new int[]{2130968668, 2130969051, 2130969064, 2130969065};
    public static int[] ChannelMineTicketView = new int[]{2130969074};
    /**
     * ChannelNavigate has 11 entries, matched by the indices 0 to 10 declared above.
     */
    public static int[] ChannelNavigate = new int[]{2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981};
    public static int[] HomeNavigateTabView = new int[]{2130968820};
    /**
     * ShapeTextview has 20 entries, so its indices run from 0 to 19. touchSolidColor at 19 is the
     * last, and an index of 20 would fall outside the TypedArray.
     */
    public static int[] ShapeTextview = new int[]{2130968644, 2130968645, 2130968701, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130969009, 2130969017, 2130969028, 2130969029, 2130969032, 2130969033, 2130969092, 2130969093, 2130969097};

    private R$styleable() {
    }
}
