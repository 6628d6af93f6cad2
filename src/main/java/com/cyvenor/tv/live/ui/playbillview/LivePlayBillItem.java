/*
 * Builds the playbill card for live programs: a live icon followed by a scrolling title, a time
 * line, and a status label whose small orange dot marks a program on air. setLiveStatus picks on
 * air (0 and any unlisted value), not started (1) or ended (2), and sets the label text, the dot
 * and the title color. onFocusChanged reads the same liveStatus to keep an ended program's title
 * dimmed when focus leaves. setLiveShowMode shows or hides the live icon and shifts the title's
 * left margin and width to match. setPlaying forwards to the base overlay and play icon.
 */
package com.cyvenor.tv.live.ui.playbillview;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;

import com.cyvenor.tv.base.util.DimenUtils;
import app.ui.element.ElementPadding;
import com.cyvenor.tv.lib.baseview.element.ImageElement;
import com.cyvenor.tv.lib.baseview.element.TextElement;
import com.cyvenor.tv.lib.baseview.element.TextIconElement;
import com.cyvenor.tv.lib.baseview.element.TitleElement;
import com.cyvenor.tv.live.R;
import com.cyvenor.tv.live.manager.LiveTaskManager;

public class LivePlayBillItem extends BasePlayBillItem {

    /**
     * The title layout built in addTitleTextElement matches MODE_LIVE_ROOM, which is also the
     * starting value of liveShowMode.
     */
    public enum LiveShowMode {
        // Playbill item in live room page.
        MODE_LIVE_ROOM,
        // Playbill item in other live page.
        MODE_OTHER_LIVE
    }

    private TitleElement titleText;
    private TextElement timeText;
    private ImageElement timeBackground;
    /**
     * Holds the status label and, while the program is on air, the round icon set by
     * applyLiveIcon.
     */
    private TextIconElement statusText;

    private int itemWidth;
    private int normalItemHeight;

    private int liveLittleWidth;
    private int liveLittleHeight;

    /**
     * Reads the same dimension as programTitleSize and is used as the title element's height.
     */
    private int titleAreaTextSize;
    private int innerPadding;
    /**
     * Half of innerPadding by integer division, so 13 gives 6. It is the gap between the live icon
     * and the title.
     */
    private int halfPadding;

    private int programTitleSize;
    private int subTitleSize3;
    private int whiteColor;
    private int shallowWhiteColor3;

    /**
     * Height of the time line. It is also the bottom margin that places the live icon and the
     * title above that line.
     */
    private int timeHeight;

    /**
     * 0 means on air, 1 not started and 2 ended, as applied by setLiveStatus.
     */
    private int liveStatus = 0;

    private String liveText;
    private String liveEndText;
    private String liveNotStartText;

    // Point size of little circle before text status.
    private int littleCircleSize;

    private int orangeColor;

    /**
     * Matches the initial title layout, so a first call of setLiveShowMode with MODE_LIVE_ROOM
     * changes nothing.
     */
    private LiveShowMode liveShowMode = LiveShowMode.MODE_LIVE_ROOM;

    public LivePlayBillItem(Context context) {
        super(context);
    }

    @Override
    protected void readDimensions(Context context) {
        super.readDimensions(context);
        itemWidth = DimenUtils.getScaledDimension(context, R.dimen.ottlive_playbill_item_width);

        normalItemHeight = DimenUtils.getScaledDimension(context, R.dimen.ottlive_playbill_item_normal_height);

        liveLittleWidth = DimenUtils.getScaledDimension(context, R.dimen.ottlive_playbill_item_live_little_width);
        liveLittleHeight = DimenUtils.getScaledDimension(context, R.dimen.ottlive_playbill_item_live_little_height);

        titleAreaTextSize = DimenUtils.getScaledDimension(context, R.dimen.ottlive_playbill_program_title_size);
        innerPadding = DimenUtils.getScaledDimension(context, R.dimen.ottlive_playbill_item_inner_padding);
        halfPadding = innerPadding / 2;

        programTitleSize = DimenUtils.getScaledDimension(context, R.dimen.ottlive_playbill_program_title_size);
        subTitleSize3 = DimenUtils.getScaledDimension(context, R.dimen.ottlive_playbill_sub_title_size);
        whiteColor = context.getResources().getColor(R.color.ottlive_white);
        shallowWhiteColor3 = context.getResources().getColor(R.color.ottlive_shallow_white);
        timeHeight = DimenUtils.getScaledHeightDimension(context, R.dimen.ottlive_playbill_live_item_time_height);

        littleCircleSize = DimenUtils.getScaledDimension(context, R.dimen.ottlive_little_circle_size);
        orangeColor = context.getResources().getColor(R.color.ottlive_orange);

        liveText = context.getString(R.string.ottlive_live);
        liveEndText = context.getString(R.string.ottlive_live_end);
        liveNotStartText = context.getString(R.string.ottlive_live_not_start);
    }

    @Override
    protected void initChildren() {
        super.initChildren();
        addTitleElement();
        addTitleTextElement();
        addTimeElement();
        addStatusElement();
    }

    @Override
    protected void createViews() {
        super.createViews();
        titleText = new TitleElement();
        timeText = new TextElement();
        timeBackground = new ImageElement();
        statusText = new TextIconElement();

        setSize(itemWidth, normalItemHeight);

        titleText.setTextColor(whiteColor);
        titleText.setTextSize(programTitleSize);
        timeText.setTextColor(shallowWhiteColor3);
        timeText.setTextSize(subTitleSize3);
        // Holds the live-little drawable, which setLiveShowMode shows or hides.
        timeBackground.setDrawable(LiveTaskManager.getInstance().getLiveLittleDrawable(mContext));
        statusText.setTextColor(shallowWhiteColor3);
        statusText.setTextSize(subTitleSize3);
        // Starts in the on-air state (liveStatus 0): the live text plus the orange dot.
        statusText.setText(liveText);

        applyLiveIcon();
    }

    @Override
    public int getExtraBottomSpace() {
        // Raises the centered play icon by innerPadding.
        return innerPadding;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        titleText.stopMarquee();
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // When focused, every text turns white and the title scrolls.
        if (gainFocus) {
            titleText.startMarquee();
            timeText.setTextColor(whiteColor);
            statusText.setTextColor(whiteColor);
            titleText.setTextColor(whiteColor);
        } else {
            titleText.stopMarquee();
            statusText.setTextColor(shallowWhiteColor3);
            timeText.setTextColor(shallowWhiteColor3);
            // Only an ended program keeps a dimmed title after focus leaves. Not-started and
            // on-air titles stay white.
            if (liveStatus == 2) {
                titleText.setTextColor(shallowWhiteColor3);
            } else {
                titleText.setTextColor(whiteColor);
            }
        }
    }

    public void setTitle(String text) {
        titleText.setText(text);
    }

    public void setTime(String text) {
        timeText.setText(text);
    }

    /**
     * Changes only the label text, the dot and the title color. Time and label colors are set by
     * the focus handler.
     */
    public void setLiveStatus(int status) {
        liveStatus = status;
        switch (liveStatus) {
            // Not started: no dot and a white title.
            case 1:
                resetStatusIconDefault();
                statusText.setText(liveNotStartText);
                titleText.setTextColor(whiteColor);
                break;
            // Any value other than 1 and 2 is treated as on air.
            default:
                applyLiveIcon();
                statusText.setText(liveText);
                titleText.setTextColor(whiteColor);
                break;
            // Ended: no dot and a dimmed title, which onFocusChanged also keeps while the item is
            // unfocused.
            case 2:
                resetStatusIconDefault();
                statusText.setText(liveEndText);
                titleText.setTextColor(shallowWhiteColor3);
                break;
        }
    }

    public void setPlaying(boolean isPlayingItem) {
        setElementsPlaying(isPlayingItem);
    }

    /**
     * Change live show mode. The live icon before the title is shown in live room mode
     * and hidden otherwise; the title is moved and resized accordingly.
     */
    public void setLiveShowMode(LiveShowMode showMode) {
        // Returns early when the mode is unchanged, with no redraw.
        if (showMode == liveShowMode) {
            return;
        }
        liveShowMode = showMode;
        // The new mode is stored before this check. If the title has no params, nothing moves, and
        // a later call with the same mode also returns early.
        ElementPadding params = titleText.getLayoutParams();
        if (params == null) {
            return;
        }
        switch (liveShowMode) {
            case MODE_OTHER_LIVE:
                // Hide the live icon and start the title at the inner padding.
                timeBackground.setEnable(false);
                // For example, item width 300 and innerPadding 12 give a title 288 wide that
                // starts at 12.
                params.marginLeft = innerPadding;
                params.width = itemWidth - params.marginLeft;
                break;
            case MODE_LIVE_ROOM:
                timeBackground.setEnable(true);
                // For example, width 300, icon width 24, innerPadding 12 and halfPadding 6 give a
                // left margin of 42 and a width of 258.
                params.marginLeft = liveLittleWidth + halfPadding + innerPadding;
                params.width = itemWidth - params.marginLeft;
                break;
        }
        invalidate();
    }

    /**
     * Add time element to display start time and end time.
     */
    private void addTimeElement() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        builder.setWidth(-2);
        builder.setHeight(timeHeight);
        builder.setMarginLeft(innerPadding);
        builder.setLayoutRule(4);
        timeText.setLayoutParams(builder.build());
        timeText.setLayerOrder(BasePlayBillItem.LAYER_SPACING + 3);
        addElement(timeText);
    }

    /**
     * Add titleText element.
     */
    private void addTitleTextElement() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        // Width plus left margin equals itemWidth, the same values that setLiveShowMode uses for
        // MODE_LIVE_ROOM.
        builder.setWidth(itemWidth - liveLittleWidth - halfPadding - innerPadding);
        builder.setHeight(titleAreaTextSize);
        builder.setPaddingRight(innerPadding);
        // The title and the live icon share the timeHeight bottom margin, so both sit above the
        // time line.
        builder.setMarginBottom(timeHeight);
        builder.setMarginLeft(liveLittleWidth + halfPadding + innerPadding);
        builder.setLayoutRule(4);
        titleText.setLayoutParams(builder.build());
        titleText.setLayerOrder(BasePlayBillItem.LAYER_SPACING + 2);
        addElement(titleText);
    }

    /**
     * Add live status text element to display the live status.
     */
    private void addStatusElement() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        builder.setWidth(-2);
        builder.setHeight(timeHeight);
        // The status label has the same height as the time text and keeps innerPadding on its
        // right.
        builder.setMarginRight(innerPadding);
        builder.setLayoutRule(5);
        statusText.setLayoutParams(builder.build());
        statusText.setLayerOrder(BasePlayBillItem.LAYER_SPACING + 4);
        addElement(statusText);
    }

    /**
     * Add the live icon element before the title.
     */
    private void addTitleElement() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        builder.setWidth(liveLittleWidth);
        builder.setHeight(liveLittleHeight);
        builder.setMarginLeft(innerPadding);
        builder.setMarginBottom(timeHeight);
        builder.setLayoutRule(4);
        timeBackground.setLayoutParams(builder.build());
        timeBackground.setLayerOrder(BasePlayBillItem.LAYER_SPACING + 1);
        addElement(timeBackground);
    }

    private void applyLiveIcon() {
        statusText.setIconWidth(littleCircleSize);
        statusText.setIconHeight(littleCircleSize);
        // A radius of half the size makes the icon round. For example, size 8 gives radius 4 and a
        // margin of 8.
        statusText.setIconRadius(littleCircleSize / 2);
        statusText.setIconMargin(littleCircleSize);
        statusText.setIconColor(orangeColor);
    }

    private void resetStatusIconDefault() {
        statusText.setIconWidth(0);
        statusText.setIconHeight(0);
        statusText.setIconRadius(0);
        statusText.setIconMargin(0);
        // Zero size and margin remove both the dot and its gap, and the color stays orange.
        statusText.setIconColor(orangeColor);
    }
}
