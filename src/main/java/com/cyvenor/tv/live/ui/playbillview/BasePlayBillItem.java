/*
 * Builds the shared layers of a playbill card: a subscript badge, a dark image overlay, a centered
 * playing icon and a bottom shadow, on top of the SimpleView image. Subclasses extend
 * readDimensions, createViews and initChildren and call super first, so these fields and elements
 * exist before the subclass adds its own. The badge and shadow stay hidden until a non-null
 * background image arrives, and resetElements hides them again. setElementsPlaying shows or hides
 * the overlay and the play icon together. This class uses layer orders 1 to 4, and subclasses add
 * LAYER_SPACING to their own orders so they sort above these.
 */
package com.cyvenor.tv.live.ui.playbillview;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.cyvenor.tv.base.util.DimenUtils;
import app.ui.element.ElementPadding;
import com.cyvenor.tv.lib.baseview.element.ImageElement;
import com.cyvenor.tv.lib.baseview.element.SubscriptElement;
import com.cyvenor.tv.live.R;
import com.cyvenor.tv.live.manager.LiveTaskManager;
import com.cyvenor.tv.sdk.templateview.item.SimpleView;

public abstract class BasePlayBillItem extends SimpleView {

    /**
     * Highest layer order used by this class. Subclasses add it to their own layer orders.
     */
    public static int LAYER_SPACING = 4;

    protected SubscriptElement subscriptElement;

    protected ImageElement imageElement;

    // Play icon displayed while the item is playing.
    protected ImageElement playingIconElement;

    // Shadow drawn over the bottom of the image.
    protected ImageElement shadowElement;

    private int subscriptHeight;
    private int subTitleSize;
    private int vipMargin;
    private int vipPadding;
    private int vipRadius;
    private int vipTextColor;
    private int shallowWhiteColor;

    private int playingIconWidth;
    private int playingIconHeight;

    private int shadowAreaHeight;

    public BasePlayBillItem(Context context) {
        super(context);
    }

    /**
     * Hides the badge and shadow before delegating, so a reused item shows neither until
     * setBackgroundImage receives a non-null drawable again.
     */
    @Override
    public void resetElements() {
        subscriptElement.setEnable(false);
        shadowElement.setEnable(false);
        super.resetElements();
    }

    @Override
    protected void readDimensions(Context context) {
        super.readDimensions(context);
        // createViews reads these values (radius, colors, text size), so they must be loaded
        // before elements are created.
        subscriptHeight = DimenUtils.getScaledDimension(context, R.dimen.ottlive_playbill_subscript_height);
        subTitleSize = DimenUtils.getScaledDimension(context, R.dimen.ottlive_playbill_sub_title_size);
        vipMargin = DimenUtils.getScaledDimension(context, R.dimen.ottlive_playbill_vip_margin);
        vipPadding = DimenUtils.getScaledDimension(context, R.dimen.ottlive_playbill_vip_padding);
        vipRadius = DimenUtils.getScaledDimension(context, R.dimen.ottlive_playbill_vip_radius);
        vipTextColor = context.getResources().getColor(R.color.ottlive_channel_list_vip);
        shallowWhiteColor = context.getResources().getColor(R.color.ottlive_shallow_white);

        playingIconWidth = DimenUtils.getScaledDimension(context, R.dimen.ottlive_playbill_playing_icon_width);
        playingIconHeight = DimenUtils.getScaledDimension(context, R.dimen.ottlive_playbill_playing_icon_height);

        shadowAreaHeight = DimenUtils.getScaledHeightDimension(context, R.dimen.ottlive_playbill_item_shadow_area_height);
    }

    @Override
    protected void initChildren() {
        super.initChildren();
        addSubscriptElement();
        addImageElement();
        addPlayingIconElement();
        addShadowElement();
    }

    @Override
    protected void createViews() {
        super.createViews();
        subscriptElement = new SubscriptElement();
        imageElement = new ImageElement();
        playingIconElement = new ImageElement();
        shadowElement = new ImageElement();

        // Both start hidden, and setBackgroundImage enables them once a real image is set.
        subscriptElement.setEnable(false);
        shadowElement.setEnable(false);

        imageView.setAnimEnabled(true);
        subscriptElement.setRadius(vipRadius);
        subscriptElement.setBgColor(vipTextColor);
        subscriptElement.setTextSize(subTitleSize);
        subscriptElement.setTextColor(shallowWhiteColor);
        shadowElement.setDrawable(LiveTaskManager.getInstance().getShadowDrawable(mContext));
        playingIconElement.setDrawable(LiveTaskManager.getInstance().getPlayingIconDrawable(mContext));
        // setElementsPlaying switches this overlay together with the play icon.
        imageElement.setBackgroundColor(mContext.getResources().getColor(R.color.ottlive_shallow_black));

        setPlaceDrawable(LiveTaskManager.getInstance().getPlaceholderDrawable(mContext));
        setFocusScale(0);
    }

    @Override
    public void setBackgroundImage(Drawable drawable) {
        // A null drawable leaves the badge and shadow as they were, so clearing the image does not
        // hide them; resetElements does that.
        if (drawable != null) {
            subscriptElement.setEnable(true);
            shadowElement.setEnable(true);
        }
        super.setBackgroundImage(drawable);
    }

    /**
     * Space below the image, used to center the playing icon over the image.
     *
     * @return extra bottom space size
     */
    protected abstract int getExtraBottomSpace();

    /**
     * The text is stored even while the badge is disabled, and it appears once an image enables
     * the badge.
     */
    public void setSubscript(String subscript) {
        subscriptElement.setText(subscript);
    }

    /**
     * Subclasses call this when their playing or status state changes. The overlay and the play
     * icon are always switched together.
     */
    protected void setElementsPlaying(boolean playing) {
        imageElement.setEnable(playing);
        playingIconElement.setEnable(playing);
    }

    private void addSubscriptElement() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        builder.setWidth(-2);
        builder.setHeight(subscriptHeight);
        // Adds vipPadding on both sides of the badge text and a vipMargin gap on the top and
        // right.
        builder.setPaddingLeft(vipPadding);
        builder.setPaddingRight(vipPadding);
        builder.setMarginTop(vipMargin);
        builder.setMarginRight(vipMargin);
        builder.setLayoutRule(3);
        subscriptElement.setLayoutParams(builder.build());
        subscriptElement.setLayerOrder(1);
        addElement(subscriptElement);
    }

    private void addImageElement() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        // Sized to the base image, so the overlay covers the same area as the image.
        builder.setWidth(getImageWidth());
        builder.setHeight(getImageHeight());
        imageElement.setLayoutParams(builder.build());
        imageElement.setLayerOrder(2);
        addElement(imageElement);
    }

    private void addPlayingIconElement() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        builder.setWidth(playingIconWidth);
        builder.setHeight(playingIconHeight);

        // Place play icon at vertical center of player image with extra bottom space.
        builder.setMarginBottom(getImageHeight() / 2 - playingIconHeight / 2 + getExtraBottomSpace());
        // Place play icon at horizontal center of player image.
        builder.setMarginLeft(getImageWidth() / 2 - playingIconWidth / 2);

        builder.setLayoutRule(4);
        playingIconElement.setLayoutParams(builder.build());
        playingIconElement.setLayerOrder(3);
        addElement(playingIconElement);
    }

    private void addShadowElement() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        builder.setWidth(-1);
        builder.setHeight(shadowAreaHeight);
        // Place shadow element at the bottom of the image.
        builder.setMarginTop(getImageHeight() - shadowAreaHeight);
        shadowElement.setLayoutParams(builder.build());
        shadowElement.setLayerOrder(4);
        addElement(shadowElement);
    }
}
