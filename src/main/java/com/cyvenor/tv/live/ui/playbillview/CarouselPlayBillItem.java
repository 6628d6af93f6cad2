/*
 * Builds the playbill card for carousel programs: a status label, a scrolling title, and a time
 * row with a background and a small line tag, all added above the base layers. The item takes the
 * carousel height while the image height is set to the normal item height. After every element is
 * added, updateImageSize resizes the image view's own params to the full item. setStatus switches
 * between the current program (0 and any unlisted value), back (1) and ahead (2), changing texts,
 * colors, the time icon and the playing overlay. onFocusChanged reads the same status field to
 * restyle the item when focus changes.
 */
package com.cyvenor.tv.live.ui.playbillview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.support.annotation.Nullable;

import com.cyvenor.tv.base.util.DimenUtils;
import app.ui.element.ElementPadding;
import com.cyvenor.tv.lib.baseview.element.ImageElement;
import com.cyvenor.tv.lib.baseview.element.TextElement;
import com.cyvenor.tv.lib.baseview.element.TextIconElement;
import com.cyvenor.tv.lib.baseview.element.TitleElement;
import com.cyvenor.tv.live.R;
import com.cyvenor.tv.sdk.templateview.TemplateViewUtils;

public class CarouselPlayBillItem extends BasePlayBillItem {

    private ImageElement lineTag;
    private TextElement statusText;
    private TitleElement titleText;
    private TextIconElement timeText;
    private ImageElement timeBackground;

    // Normal item display width.
    private int itemWidth;
    // Carousel item height.
    private int carouselItemHeight;

    // Normal item image display width.
    private int imageWidth;
    // Normal item height.
    private int normalItemHeight;

    // Padding of inner texts and time part.
    private int innerPadding;
    /**
     * Height of the time row. It is also the extra bottom space used to center the base play icon
     * and the offset that stacks the title above the time row.
     */
    private int timeHeight;

    // Height of status and program title.
    private int titleAreaHeight;

    // Font size of program title, status text.
    private int programTitleSize;
    /**
     * Font size for the status text and for unfocused time text. It reads the same dimension as
     * the base subscript size.
     */
    private int subTitleSize2;

    private int whiteColor;
    /**
     * Dimmed color for the status text, time text and back-program titles.
     */
    private int shallowWhiteColor2;

    // Background color of time part in item.
    private int timePartBgColor;

    // Width of the line tag in the time part.
    private int lineTagWidth;
    // Color of the line tag in the time part.
    private int lineTagColor;

    // Color of time text when focused.
    private int blackColor;

    // Size of icon of current time.
    private int iconSize;

    // Status of playbill item belongs to back mode, ahead mode and live carousel mode.
    private int status = 0;

    /**
     * Shown for status 1 and 2 respectively. Status 0 leaves the status text empty.
     */
    private String backStatusText;
    private String aheadStatusText;

    public CarouselPlayBillItem(Context context) {
        super(context);
    }

    @Override
    protected void readDimensions(Context context) {
        super.readDimensions(context);
        itemWidth = DimenUtils.getScaledDimension(context, R.dimen.ottlive_playbill_item_width);
        carouselItemHeight = DimenUtils.getScaledDimension(context, R.dimen.ottlive_playbill_carousel_item_height);
        // Reads the same dimension as itemWidth, so the image starts as wide as the item.
        imageWidth = DimenUtils.getScaledDimension(context, R.dimen.ottlive_playbill_item_width);
        normalItemHeight = DimenUtils.getScaledDimension(context, R.dimen.ottlive_playbill_item_normal_height);
        titleAreaHeight =
                DimenUtils.getScaledHeightDimension(context, R.dimen.ottlive_playbill_item_title_area_height);
        innerPadding = DimenUtils.getScaledDimension(context, R.dimen.ottlive_playbill_item_inner_padding);
        programTitleSize = DimenUtils.getScaledDimension(context, R.dimen.ottlive_playbill_program_title_size);
        subTitleSize2 = DimenUtils.getScaledDimension(context, R.dimen.ottlive_playbill_sub_title_size);
        whiteColor = context.getResources().getColor(R.color.ottlive_white);
        shallowWhiteColor2 = context.getResources().getColor(R.color.ottlive_shallow_white);
        timeHeight = DimenUtils.getScaledHeightDimension(context, R.dimen.ottlive_playbill_carousel_item_time_height);

        iconSize = DimenUtils.getScaledDimension(context, R.dimen.ottlive_playbill_item_icon_size);
        timePartBgColor = context.getResources().getColor(R.color.ottlive_playbill_item_time_part_bg);
        lineTagWidth = DimenUtils.getScaledDimension(context, R.dimen.ottlive_playbill_line_tag_width);
        lineTagColor = context.getResources().getColor(R.color.sdk_template_white_20);
        blackColor = context.getResources().getColor(R.color.sdk_template_black_90);

        backStatusText = mContext.getString(R.string.ottlive_live_status_back);
        aheadStatusText = mContext.getString(R.string.ottlive_live_status_ahead);
    }

    @Override
    protected void initChildren() {
        // super adds the base layers first. updateImageSize runs after every add and does nothing
        // if the image view or its params are still missing.
        super.initChildren();
        addStatusElement();
        addTitleElement();
        addTimeBackgroundElement();
        addTimeElement();
        addLineTagElement();

        updateImageSize();
    }

    @Override
    protected void createViews() {
        super.createViews();
        setSize(itemWidth, carouselItemHeight);
        // The image height uses normalItemHeight, not carouselItemHeight. updateImageSize later
        // changes the image view's params to the full item size.
        setImageWidth(imageWidth);
        setImageHeight(normalItemHeight);

        statusText = new TextElement();
        titleText = new TitleElement();
        timeText = new TextIconElement();
        timeBackground = new ImageElement();
        lineTag = new ImageElement();

        statusText.setTextSize(subTitleSize2);
        statusText.setTextColor(shallowWhiteColor2);

        titleText.setTextSize(programTitleSize);

        timeText.setTextSize(subTitleSize2);

        timeBackground.setBackgroundColor(timePartBgColor);
        lineTag.setBackgroundColor(lineTagColor);

        // Starts in the status 0 look: empty status text, white texts, the white time icon and the
        // playing overlay enabled.
        applyCurrentTimeIcon();

        // Overrides the white set by applyCurrentTimeIcon, so a new item shows dimmed time text
        // until setStatus or a focus change sets its color.
        timeText.setTextColor(shallowWhiteColor2);
    }

    @Override
    public int getExtraBottomSpace() {
        // Raises the centered play icon by the height of the time row.
        return timeHeight;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the marquee that onFocusChanged starts when the item gains focus.
        titleText.stopMarquee();
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            titleText.startMarquee();
            // Clears the solid color so the focus drawable set next is the only background of the
            // time row.
            timeBackground.setBackgroundColor(0);
            timeBackground.setBackgroundDrawable(TemplateViewUtils.getFocusDrawable(mContext, 0));
            timeText.setTextColor(blackColor);
            statusText.setTextColor(whiteColor);
            titleText.setTextColor(whiteColor);

            // Focused time text grows to the title size and turns black over the focus drawable,
            // and the line tag is hidden meanwhile.
            timeText.setTextSize(programTitleSize);
            lineTag.setEnable(false);
            // Only status 0 items carry a time icon, so back and ahead items keep their empty
            // icon. A black icon bitmap is decoded from resources on every focus gain.
            if (status == 0) {
                timeText.setIconBitmap(
                        BitmapFactory.decodeResource(mContext.getResources(),
                                R.drawable.ottlive_play_current_time_black));
            }
        } else {
            titleText.stopMarquee();
            timeBackground.setBackgroundColor(timePartBgColor);
            timeBackground.setBackgroundDrawable(null);
            // Restores unfocused colors by status: time text is white only for status 0, and the
            // title is dimmed only for status 1. For example, an ahead item (2) gets a white title
            // and dimmed time text.
            timeText.setTextColor(status == 0 ? whiteColor : shallowWhiteColor2);
            statusText.setTextColor(shallowWhiteColor2);

            timeText.setTextSize(subTitleSize2);
            titleText.setTextColor(status == 1 ? shallowWhiteColor2 : whiteColor);
            lineTag.setEnable(true);
            if (status == 0) {
                timeText.setIconBitmap(
                        BitmapFactory.decodeResource(mContext.getResources(),
                                R.drawable.ottlive_play_current_time_white));
            }
        }
    }

    private void addStatusElement() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        builder.setWidth(-1);
        builder.setHeight(subTitleSize2);
        builder.setMarginLeft(innerPadding);
        // Stacks the status line above the title and the time row. For example, a title area of 50
        // and a time row of 40 give a bottom margin of 90.
        builder.setMarginBottom(titleAreaHeight + timeHeight);
        builder.setLayoutRule(4);
        statusText.setLayoutParams(builder.build());
        // Layer orders 5 to 9 follow the base layers. The time background (+3) is ordered below
        // the time text (+4) and the line tag (+5).
        statusText.setLayerOrder(BasePlayBillItem.LAYER_SPACING + 1);
        addElement(statusText);
    }

    private void addTitleElement() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        builder.setWidth(-1);
        builder.setHeight(titleAreaHeight);

        builder.setPaddingLeft(innerPadding);
        builder.setPaddingRight(innerPadding);
        // Offset by the height of the time row so the title sits directly above it.
        builder.setMarginBottom(timeHeight);

        builder.setLayoutRule(4);
        titleText.setLayoutParams(builder.build());
        titleText.setLayerOrder(BasePlayBillItem.LAYER_SPACING + 2);
        addElement(titleText);
    }

    private void addTimeElement() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        builder.setWidth(-1);
        builder.setHeight(timeHeight);
        builder.setMarginLeft(innerPadding);
        builder.setLayoutRule(4);
        timeText.setLayoutParams(builder.build());
        timeText.setLayerOrder(BasePlayBillItem.LAYER_SPACING + 4);
        addElement(timeText);
    }

    private void addTimeBackgroundElement() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        builder.setWidth(-1);
        builder.setHeight(timeHeight);
        builder.setLayoutRule(4);
        timeBackground.setLayoutParams(builder.build());
        timeBackground.setLayerOrder(BasePlayBillItem.LAYER_SPACING + 3);
        addElement(timeBackground);
    }

    private void addLineTagElement() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        builder.setWidth(lineTagWidth);
        // Height and margin are both half the time row. For example, 40 gives 20 and 20, and an
        // odd 41 also gives 20 and 20.
        builder.setHeight(timeHeight / 2);
        builder.setMarginBottom(timeHeight / 2);
        builder.setLayoutRule(4);
        lineTag.setLayoutParams(builder.build());
        lineTag.setLayerOrder(BasePlayBillItem.LAYER_SPACING + 5);
        addElement(lineTag);
    }

    private void resetTimeIcon() {
        // Zeroing the size, bitmap and margin removes both the icon and the gap it would leave
        // before the time text.
        timeText.setIconWidth(0);
        timeText.setIconHeight(0);
        timeText.setIconBitmap((Bitmap) null);
        timeText.setIconMargin(0);
    }

    /**
     * Applies the new look at once. Later focus changes read the stored status to choose colors
     * and the icon.
     */
    public void setStatus(int status) {
        this.status = status;
        switch (this.status) {
            // Back program: dimmed title and time, no time icon, and the playing overlay off.
            case 1:
                statusText.setText(backStatusText);
                resetTimeIcon();
                titleText.setTextColor(shallowWhiteColor2);
                timeText.setTextColor(shallowWhiteColor2);
                setElementsPlaying(false);
                break;
            // Status 0 and any unlisted value return to the current-program look.
            default:
                applyCurrentTimeIcon();
                break;
            // Ahead program: white title, dimmed time, no time icon, and the overlay off.
            case 2:
                statusText.setText(aheadStatusText);
                titleText.setTextColor(whiteColor);
                timeText.setTextColor(shallowWhiteColor2);
                resetTimeIcon();
                setElementsPlaying(false);
                break;
        }
        requestLayout();
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setTime(String time) {
        timeText.setText(time);
    }

    private void applyCurrentTimeIcon() {
        // Clearing the text gives the current program no status label.
        statusText.setText("");
        timeText.setIconWidth(iconSize);
        timeText.setIconHeight(iconSize);
        // Decodes a fresh white bitmap on each call, and focus gain swaps it for the black one.
        timeText.setIconBitmap(
                BitmapFactory.decodeResource(mContext.getResources(),
                        R.drawable.ottlive_play_current_time_white));
        timeText.setIconMargin(innerPadding);

        timeText.setTextColor(whiteColor);
        titleText.setTextColor(whiteColor);
        // Marks this item as playing, which shows the base overlay and play icon.
        setElementsPlaying(true);
    }

    private void updateImageSize() {
        // Skipped when the image view or its layout params do not exist yet. Otherwise the params
        // are changed in place and the item is redrawn.
        if (imageView != null && imageView.getLayoutParams() != null) {
            ElementPadding params = imageView.getLayoutParams();
            params.width = itemWidth;
            params.height = carouselItemHeight;
            invalidate();
        }
    }
}
