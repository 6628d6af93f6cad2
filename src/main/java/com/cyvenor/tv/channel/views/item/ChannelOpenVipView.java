/*
 * Draws the mine-page VIP tile from canvas elements and switches it between two states: a
 * logged-in VIP user sees the renew text and an end-date line, and anyone else sees the VIP icon
 * and the open-VIP text. initBackgrounds stores scaled sizes and colours in fields. initElement
 * creates the four elements and lays them out with those fields, so it needs initBackgrounds to
 * have run first. init then registers the click listener and applies the current pay state. Any
 * click opens the pay page, and focus swaps the icon and the text colours between white and normal
 * variants.
 */
package com.cyvenor.tv.channel.views.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.cyvenor.lib.tv.imageloader.ImageLoadTarget;
import com.cyvenor.lib.tv.imageloader.ImageLoader;
import com.cyvenor.tv.adapter.userpay.UserPayManager;
import com.cyvenor.tv.base.core.ReportFromHelper;
import app.util2.StringUtils;
import com.cyvenor.tv.base.util.DimenUtils;
import com.cyvenor.tv.channel.R;
import app.ui.element.ElementPadding;
import com.cyvenor.tv.lib.baseview.element.ImageElement;
import com.cyvenor.tv.lib.baseview.element.TextElement;
import app.jumper.PageJumper;
import com.cyvenor.tv.sdk.burrow.tvapp.params.PayJumperParams;

/**
 * 自定义view 我的:开通会员
 */
public class ChannelOpenVipView extends ChannelBaseMineItemView implements View.OnClickListener {
    /**
     * Scaled pixel sizes read once in initBackgrounds and consumed by the layout builders in the
     * init*View methods.
     */
    private int vipIconMarginTop;
    private int vipIconWidth;
    private int vipIconHeight;
    private int vipTextHeight;
    private int vipTextMarginTop;

    private int vipDescMarginTop;
    private int vipDateHeight;

    private int vipDateMarginTop;
    /**
     * normalWhiteColor colours only the date line; itemColor colours the open and renew texts
     * while the tile is unfocused.
     */
    private int normalWhiteColor;
    private int itemColor;
    /**
     * ticketTextSize sizes the open and renew texts and countTextSize sizes the date line; both
     * come from width-scaled dimensions.
     */
    private int ticketTextSize;
    private int countTextSize;
    /**
     * Created in initElement. updateVipState enables either renewView with vipDateView or
     * openVipView with vipIconView, and never both pairs at once.
     */
    private TextElement openVipView;
    private TextElement renewView;
    private TextElement vipDateView;
    private ImageElement vipIconView;

    public ChannelOpenVipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChannelOpenVipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelOpenVipView(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        setOnClickListener(this);
        // Applies the login and VIP state once at construction. The method is public, so it can be
        // called again later to refresh the tile.
        updateVipState();
    }

    @Override
    protected void initBackgrounds(Context context) {
        super.initBackgrounds(context);
        // itemWidth and itemHeight are not declared here; they set the tile's overall size.
        itemWidth = DimenUtils.getScaledWidth(context, R.dimen.channel_fragment_mine_view_width);
        itemHeight = DimenUtils.getScaledHeight(context, R.dimen.channel_fragment_mine_info_view_height);
        DimenUtils.getScaledWidth(context, R.dimen.channel_fragment_mine_view_radius);

        vipIconWidth = DimenUtils.getScaledWidth(context, R.dimen.channel_fragment_mine_vip_icon_width);
        vipIconHeight = DimenUtils.getScaledHeight(context, R.dimen.channel_fragment_mine_vip_icon_height);
        DimenUtils.getScaledWidth(context, R.dimen.channel_fragment_mine_vip_icon_marigin_left);
        vipIconMarginTop = DimenUtils.getScaledHeight(context, R.dimen.channel_fragment_mine_vip_icon_marigin_top);

        vipTextHeight = DimenUtils.getScaledHeight(context, R.dimen.channel_fragment_mine_vip_text_height);
        DimenUtils.getScaledWidth(context, R.dimen.channel_fragment_mine_vip_text_marigin_left);
        vipTextMarginTop = DimenUtils.getScaledHeight(context, R.dimen.channel_fragment_mine_vip_text_marigin_top);

        DimenUtils.getScaledWidth(context, R.dimen.channel_fragment_mine_vip_desc_marigin_left);
        vipDescMarginTop = DimenUtils.getScaledHeight(context, R.dimen.channel_fragment_mine_vip_desc_marigin_top);

        vipDateHeight = DimenUtils.getScaledHeight(context, R.dimen.channel_fragment_mine_vip_date_height);
        vipDateMarginTop = DimenUtils.getScaledHeight(context, R.dimen.channel_fragment_mine_vip_date_marigin_top);

        normalWhiteColor = context.getResources().getColor(R.color.normal_white);
        itemColor = context.getResources().getColor(R.color.channel_mine_open_vip_item_color);

        ticketTextSize = DimenUtils.getScaledWidth(context, R.dimen.channel_fragment_mine_ticket_text_size);
        countTextSize = DimenUtils.getScaledWidth(context, R.dimen.channel_fragment_mine_count_tv_text_size);
    }

    @Override
    protected void initElement() {
        super.initElement();
        vipIconView = new ImageElement();
        openVipView = new TextElement();
        renewView = new TextElement();
        vipDateView = new TextElement();
        initVipIconView();
        initOpenVipView();
        initRenewView();
        initVipDateView();
    }

    /**
     * Queries UserPayManager on every call instead of caching, so the tile always follows the
     * current login and VIP flags. The VIP branch needs both a login and VIP status; either one
     * alone falls to the non-VIP layout.
     */
    public void updateVipState() {
        if (UserPayManager.getInstance().isUserLogin() && UserPayManager.getInstance().isVipUser()) {
            renewView.setEnable(true);
            vipDateView.setEnable(true);
            openVipView.setEnable(false);
            vipIconView.setEnable(false);
            String dateflag = "";
            // An empty end date leaves the date line blank. Otherwise underscores become dots and
            // the result fills the channel_mine_vip_date format string, so a value of x_y is shown
            // as x.y inside that text.
            if (StringUtils.isStringEmpty(UserPayManager.getInstance().getVipEndDate())) {
                dateflag = "";
            } else {
                dateflag = UserPayManager.getInstance().getVipEndDate().replace("_", ".");
                dateflag = String.format(context.getResources().getString(R.string.channel_mine_vip_date), dateflag);
            }
            vipDateView.setText(dateflag);
        } else {
            renewView.setEnable(false);
            vipDateView.setEnable(false);
            openVipView.setEnable(true);
            vipIconView.setEnable(true);
        }
        // Redraws because only element enable flags and text changed, which does not repaint by
        // itself here.
        invalidate();
    }

    /**
     * Builds the pay-page parameters with fixed product type, ftype, clocation, fpid and fpn
     * values, adds the report source taken from the context, and hands everything to PageJumper.
     */
    private void jumpToPay() {
        PayJumperParams.PayJumperParamsBuilder paramsBuilder = new PayJumperParams.PayJumperParamsBuilder();
        PayJumperParams payJumperParams = paramsBuilder.productType("1").ftype("1").clocation("10101").build();
        payJumperParams.setFrom(ReportFromHelper.getFrom(context));
        payJumperParams.setFpid("55");
        payJumperParams.setFpn("A");
        PageJumper.openPay(payJumperParams);
    }

    /**
     * Loads the drawable resource through ImageLoader at the icon's scaled size into a target
     * bound to this view. The same method serves both the normal and the white icon variants.
     */
    private void loadVipIcon(int resId) {
        ImageLoadTarget<ChannelOpenVipView, Drawable> target = new ImageLoadTarget<ChannelOpenVipView, Drawable>(this) {

            @Override
            protected void setResource(@Nullable Drawable resource) {
                // A null drawable or a missing element leaves the current icon untouched.
                if (resource != null && null != vipIconView) {
                    vipIconView.setImageDrawable(resource);
                }
            }
        };
        ImageLoader.getInstance().loadImage(context, resId, target, vipIconWidth, vipIconHeight);
    }

    /**
     * 初始化VIP图标
     */
    private void initVipIconView() {
        ElementPadding.Builder paramsBuilder = new ElementPadding.Builder();
        paramsBuilder.setWidth(vipIconWidth);
        paramsBuilder.setHeight(vipIconHeight);
        paramsBuilder.setMarginTop(vipIconMarginTop);
        paramsBuilder.setGravity(7);

        vipIconView.setLayoutParams(paramsBuilder.build());
        // Layer orders 1 to 4 give the icon, open text, renew text and date line separate stacking
        // positions.
        vipIconView.setLayerOrder(1);
        addElement(vipIconView);
        // Starts with the normal, unfocused icon; onFocusChange replaces it later.
        loadVipIcon(R.drawable.sdk_tempview_vip_icon);
    }

    /**
     * 初始化"开通会员"view
     */
    private void initOpenVipView() {
        ElementPadding.Builder paramsBuilder = new ElementPadding.Builder();
        paramsBuilder.setWidth(-2);
        paramsBuilder.setHeight(vipTextHeight);
        paramsBuilder.setMarginTop(vipTextMarginTop);
        paramsBuilder.setGravity(7);

        openVipView.setLayoutParams(paramsBuilder.build());
        openVipView.setTextColor(itemColor);
        openVipView.setTextSize(ticketTextSize);
        openVipView.setText(context.getResources().getString(R.string.channel_mine_open_vip));
        openVipView.setLayerOrder(2);
        addElement(openVipView);
    }

    /**
     * 初始化"续费"view
     */
    private void initRenewView() {
        ElementPadding.Builder paramsBuilder = new ElementPadding.Builder();
        paramsBuilder.setWidth(-2);
        paramsBuilder.setHeight(vipTextHeight);
        // Uses vipDescMarginTop rather than vipTextMarginTop, so the renew text gets its own
        // vertical offset from the open-VIP text.
        paramsBuilder.setMarginTop(vipDescMarginTop);
        paramsBuilder.setGravity(7);

        renewView.setLayoutParams(paramsBuilder.build());
        renewView.setTextColor(itemColor);
        renewView.setTextSize(ticketTextSize);
        renewView.setText(context.getResources().getString(R.string.channel_top_renew_text));

        renewView.setLayerOrder(3);
        addElement(renewView);
    }

    /**
     * 初始化"有效期" view
     */
    private void initVipDateView() {
        ElementPadding.Builder paramsBuilder = new ElementPadding.Builder();
        paramsBuilder.setWidth(-2);
        paramsBuilder.setHeight(vipDateHeight);
        paramsBuilder.setMarginTop(vipDateMarginTop);
        paramsBuilder.setGravity(7);

        vipDateView.setLayoutParams(paramsBuilder.build());
        // The date line keeps normalWhiteColor in every focus state, because onFocusChange
        // recolours only the open and renew texts.
        vipDateView.setTextColor(normalWhiteColor);
        vipDateView.setTextSize(countTextSize);
        vipDateView.setLayerOrder(4);
        addElement(vipDateView);
    }

    /**
     * Opens the pay page in both states, so VIP users and everyone else take the same path.
     */
    @Override
    public void onClick(View v) {
        jumpToPay();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);
        if (hasFocus) {
            loadVipIcon(R.drawable.sdk_tempview_vip_icon_white);
            openVipView.setTextColor(Color.WHITE);
            renewView.setTextColor(Color.WHITE);
        } else {
            loadVipIcon(R.drawable.sdk_tempview_vip_icon);
            openVipView.setTextColor(itemColor);
            renewView.setTextColor(itemColor);
        }
    }
}
