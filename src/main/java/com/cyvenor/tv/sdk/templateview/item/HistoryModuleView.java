/*
 * Draws a history item as a cover image with main text, a scrolling sub text, a multi-line title,
 * a source icon, a delete icon and a highlight band, all as elements on a SimpleView.
 * readDimensions fills the size and color fields. createViews reads those fields to build and
 * style the elements and to size the view, and initChildren then places each of those elements.
 * They must therefore run in that order. A focus change swaps the title color, the highlight mask
 * and the trash drawable, and starts or stops the sub text scroll; it also stretches the highlight
 * and stroke area when the title wraps. Public setters change text, offline look, source icon and
 * select mode at runtime.
 */
package com.cyvenor.tv.sdk.templateview.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;

import com.cyvenor.tv.sdk.templateview.R;

import app.ui.element.CornerImageView;
import app.ui.element.ElementPadding;
import app.ui.element.MarqueeTextElement;
import app.ui.element.TextElement;
import app.ui.element.MultilineTextElement;
import app.util2.FocusUtil;

import app.ui.helper.DrawUtils;
import templateview.TemplateDrawableCache;

public class HistoryModuleView extends SimpleView {
    private int itemWidth;
    private int itemHeight;
    /**
     * Image height passed to setImageHeight; the offline cover and the delete icon's centring both
     * use it rather than itemHeight.
     */
    private int horItemHeight;
    private int innerPadding;
    private int mainTextAreaHeight;
    private int subTextAreaHeight;
    private int textAreaTop;
    private int mainTextSize;
    private int subTextSize;
    private int mainTextColor;
    private int subTextColor;
    private int subTextMarginBottom;
    private int sourceIconSize;
    private int titleAreaHeight;
    private int titleAreaPaddingTop;
    private int normalTextSize;
    private int titleColorNormal;
    private int titleColorFocused;
    private int normalMaskColor;
    private int deleteIconSize;
    /**
     * Extra height added below the item while focused if the title needs more than one line.
     */
    private int focusExtraSpace;
    private int lineSpaceAdd;

    private TextElement mainText;
    private MarqueeTextElement subText;
    private MultilineTextElement title;

    private CornerImageView sourceIcon;
    private CornerImageView offlineCover;
    private CornerImageView deleteIcon;
    private CornerImageView highlight;

    /**
     * Instantiates a new History module view.
     *
     * @param context the context
     */
    public HistoryModuleView(Context context) {
        super(context);
    }

    @Override
    protected void readDimensions(Context context) {
        super.readDimensions(context);

        itemWidth = DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_hor_item_width);
        itemHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.sdk_template_history_item_height);
        horItemHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.sdk_template_hor_item_height);
        innerPadding = DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_history_item_inner_padding);
        mainTextAreaHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.sdk_template_history_item_text_area_height);
        // The sub text row reuses the main text row height, so both rows are equally tall.
        subTextAreaHeight = mainTextAreaHeight;
        mainTextSize = DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_history_item_text_size);
        mainTextColor = context.getResources().getColor(R.color.sdk_template_white);
        subTextColor = context.getResources().getColor(R.color.sdk_template_white_60);
        subTextSize = mainTextSize;
        subTextMarginBottom = DrawUtils.scaleDimenFromContext(context, R.dimen.sdk_template_history_item_sub_text_margin_b);
        // Used as the main text's bottom margin, so the main text row sits one sub text row plus
        // its margin above the sub text's offset; e.g. a row of 30 and a margin of 10 give 40.
        textAreaTop = subTextAreaHeight + subTextMarginBottom;
        titleColorNormal = context.getResources().getColor(R.color.sdk_template_white_80);
        titleColorFocused = context.getResources().getColor(R.color.sdk_template_black_90);
        normalMaskColor = context.getResources().getColor(R.color.sdk_template_white_10);
        normalTextSize = DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_normal_text_size);
        titleAreaPaddingTop = DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_history_item_text_area_padding_top);
        titleAreaHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.sdk_template_history_item_title_text_area_height);
        sourceIconSize = DrawUtils.scaleDimenFromContext(context, R.dimen.sdk_template_history_item_source_icon_size);
        deleteIconSize = DrawUtils.scaleDimenFromContext(context, R.dimen.sdk_template_history_item_delete_icon_size);
        focusExtraSpace = DrawUtils.scaleDimenFromContext(context, R.dimen.sdk_template_history_item_focus_extra_space);
        lineSpaceAdd = DrawUtils.scaleDimenFromContext(context, R.dimen.sdk_template_normal_line_space_add);
    }

    @Override
    protected void createViews() {
        super.createViews();

        mainText = new TextElement();
        subText = new MarqueeTextElement();
        title = new MultilineTextElement();
        sourceIcon = new CornerImageView();
        offlineCover = new CornerImageView();
        deleteIcon = new CornerImageView();
        highlight = new CornerImageView();

        mainText.setTextSize(mainTextSize);
        mainText.setTextColor(mainTextColor);
        subText.setTextSize(subTextSize);
        subText.setTextColor(subTextColor);
        title.setEllipsizeMode(1);
        title.setTextColor(titleColorNormal);
        title.setTextSize(normalTextSize);
        title.setLineSpacing(lineSpaceAdd);
        //设置默认的遮罩颜色
        highlight.setMaskColor(normalMaskColor);
        //离线遮罩
        offlineCover.setImageDrawable(TemplateDrawableCache.getInstance().getBlackToTransparentGradient(context));

        deleteIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.sdk_template_history_icon_trash_normal));

        // The whole item is itemWidth by itemHeight, while the image area is only horItemHeight
        // tall.
        setSize(itemWidth, itemHeight);
        setImageWidth(itemWidth);
        setImageHeight(horItemHeight);
    }

    @Override
    protected void initChildren() {
        super.initChildren();

        layoutOfflineCover();
        layoutMainText();
        layoutHighlight();
        layoutSubText();
        layoutSourceIcon();
        layoutDeleteIcon();
        layoutTitle();
    }

    private void layoutOfflineCover() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        builder.setWidth(itemWidth).setHeight(horItemHeight);
        // Z orders rise from 1 to 6 across offline cover, main text, highlight, sub text, source
        // icon and title; the delete icon uses a far larger value.
        offlineCover.setZOrder(1);
        offlineCover.setLayoutParams(builder.build());
        addElement(offlineCover);
    }

    private void layoutMainText() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        // Spans the item width, inset by innerPadding on both sides.
        builder.setWidth(itemWidth).setHeight(mainTextAreaHeight).setMarginBottom(textAreaTop)
                .setMarginLeft(innerPadding).setMarginRight(innerPadding)
                .setGravity(4);
        mainText.setZOrder(2);
        mainText.setLayoutParams(builder.build());
        addElement(mainText);
    }

    private void layoutHighlight() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        // Base height of the band; updateFocusState edits these params in place to extend it and
        // must then call measure.
        builder.setWidth(itemWidth).setHeight(titleAreaHeight).setGravity(4);
        highlight.setLayoutParams(builder.build());
        highlight.setZOrder(3);
        addElement(highlight);
    }

    private void layoutSubText() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        // The right margin also reserves the source icon's width so the sub text stops before it;
        // e.g. padding 12 and an icon of 24 give 36.
        builder.setWidth(itemWidth).setHeight(subTextAreaHeight)
                .setMarginRight(innerPadding + sourceIconSize).setMarginLeft(innerPadding)
                .setMarginBottom(subTextMarginBottom).setGravity(5);
        subText.setZOrder(4);
        subText.setLayoutParams(builder.build());
        addElement(subText);
    }

    private void layoutSourceIcon() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        // Integer halves of the padding, e.g. 15 gives 7; the icon sits that far from the end and
        // that far above the title area.
        builder.setWidth(sourceIconSize).setHeight(sourceIconSize).setMarginEnd(innerPadding / 2)
                .setMarginBottom(titleAreaHeight + innerPadding / 2)
                .setGravity(5);
        sourceIcon.setZOrder(5);
        sourceIcon.setLayoutParams(builder.build());
        addElement(sourceIcon);
    }

    private void layoutDeleteIcon() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        // Centres the icon on the image area; e.g. image 320 by 200 with an icon of 40 gives a top
        // margin of 80 and an x offset of 140.
        builder.setWidth(deleteIconSize).setHeight(deleteIconSize)
                .setMarginTop(horItemHeight / 2 - deleteIconSize / 2)
                .setOffsetX(itemWidth / 2 - deleteIconSize / 2);
        // Far above the 1 to 6 given to every other element here.
        deleteIcon.setZOrder(1073741823);
        deleteIcon.setLayoutParams(builder.build());
        addElement(deleteIcon);
    }

    private void layoutTitle() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        // The box is shortened by the same amount it is pushed down, e.g. an area of 80 with
        // padding 10 gives a 70 tall box starting 10 down.
        builder.setWidth(itemWidth).setHeight(titleAreaHeight - titleAreaPaddingTop)
                .setMarginLeft(innerPadding).setMarginRight(innerPadding)
                .setMarginTop(titleAreaPaddingTop).setGravity(4);
        title.setZOrder(6);
        title.setLayoutParams(builder.build());
        addElement(title);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        updateFocusState(gainFocus);
    }

    private void updateFocusState(boolean gainFocus) {
        ElementPadding params = highlight.getLayoutParams();
        // Null until layoutHighlight has run; then nothing changes on focus, not even text color
        // or scrolling.
        if(params == null) {
            return;
        }

        if(gainFocus) {
            subText.startScroll();
            if(deleteIcon.isVisible()) {
                // The trash drawable is only swapped while the icon is shown; a hidden icon keeps
                // whichever drawable it last had.
                deleteIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.sdk_template_history_icon_trash_focused));
            }
            title.setTextColor(titleColorFocused);
            highlight.setMaskColor(Color.TRANSPARENT);
            // The mask color is cleared and the white gradient is used as the mask drawable
            // instead.
            highlight.setMaskDrawable(TemplateDrawableCache.getInstance().getWhiteGradient(context));
            // 标题多行时，高亮区域和描边区域向下扩展
            if (title.getLineCount() > 1){
                // E.g. an area of 80 and extra space of 20 give a 100 tall band whose bottom
                // margin of -20 pushes it 20 below its usual place; the stroke area grows by the
                // same 20.
                params.height = titleAreaHeight + focusExtraSpace;
                params.marginBottom = -focusExtraSpace;
                setStrokeAreaSize(itemWidth, itemHeight + focusExtraSpace);
            }
            // Re-applies the edited params; the single-line case measures the params left by the
            // last focus loss.
            highlight.measure();
        } else {
            subText.stopScroll();
            if(deleteIcon.isVisible()) {
                deleteIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.sdk_template_history_icon_trash_normal));
            }
            title.setTextColor(titleColorNormal);
            highlight.setMaskColor(normalMaskColor);
            highlight.setMaskDrawable(null);
            // Reset whatever the line count, so a title that stopped wrapping while focused still
            // returns to the base size.
            params.height = titleAreaHeight;
            params.marginBottom = 0;
            setStrokeAreaSize(itemWidth, itemHeight);
            highlight.measure();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the marquee once the view leaves the window, as focus loss does.
        subText.stopScroll();
    }

    /**
     * 设置离线状态
     *
     * @param offline true:离线状态,false:非离线状态
     */
    public void setHistoryOffline(boolean offline) {
        // Offline drops the gradient for a dark mask and dims the title; a later focus change or
        // setTitle replaces that dimmed color again.
        if(offline) {
            offlineCover.setImageDrawable(null);
            offlineCover.setMaskColor(context.getResources().getColor(R.color.sdk_template_black_60));
            title.setTextColor(context.getResources().getColor(R.color.sdk_template_white_40));
        } else {
            offlineCover.setMaskColor(Color.TRANSPARENT);
            offlineCover.setImageDrawable(TemplateDrawableCache.getInstance().getBlackToTransparentGradient(context));
            // Back online, the title takes the color that matches the current focus.
            title.setTextColor(hasFocus() ? titleColorFocused : titleColorNormal);
        }
    }

    /**
     * 设置播放源的图标
     *
     * @param src 1:pc web,2:手机，3：pad, 4: OTT
     */
    public void setHistorySourceIcon(int src) {
        if(src == 1) {
            sourceIcon.setVisible(true);
            sourceIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.sdk_template_history_icon_from_pc_web));
        } else if(src == 2) {
            sourceIcon.setVisible(true);
            sourceIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.sdk_template_history_icon_from_phone));
        } else if(src == 3) {
            sourceIcon.setVisible(true);
            sourceIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.sdk_template_history_icon_from_pad));
        } else if(src == 4) {
            sourceIcon.setVisible(true);
            sourceIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.sdk_template_history_icon_from_ott));
        } else {
            // Any other code, such as 0 or a negative value, hides the icon and leaves its old
            // drawable in place.
            sourceIcon.setVisible(false);
        }
    }

    /**
     * 设置主要文字
     *
     * @param text 主要文字
     */
    public void setMainText(String text) {
        mainText.setText(text);
    }

    /**
     * 设置次要文字
     *
     * @param text 次要文字
     */
    public void setSubText(String text) {
        subText.setText(text);
    }

    /**
     * 设置标题
     *
     * @param text 标题
     */
    public void setTitle(String text) {
        title.setText(text);
        // Recolours by focus so a new title matches the current state; the highlight's extra
        // height is only recomputed on the next focus change.
        title.setTextColor(hasFocus() ? titleColorFocused : titleColorNormal);
        invalidate();
    }

    /**
     * 设置标题颜色
     *
     * @param textColor 标题颜色
     */
    public void setTitleColor(int textColor) {
        // Kept only until the next focus change or setTitle call sets the color again.
        title.setTextColor(textColor);
    }

    /**
     * 设置是否选中态
     *
     * @param isSelectState 是否选中态
     */
    public void setSelectedState(boolean isSelectState) {
        // Select mode shows the delete icon, hides the stroke view when one exists, and sets the
        // focus scale to 0 instead of 1.1.
        deleteIcon.setVisible(isSelectState);
        if(strokeView != null) {
            strokeView.setVisible(!isSelectState);
        }
        setFocusScale(isSelectState ? 0 : 1.1f);

        // Leaving select mode while focused runs FocusUtil's focus handling again for this view.
        if(hasFocus() && !isSelectState) {
            FocusUtil.applyFocusState(this, true);
        }
    }
}
