/*
 * Draws a horizontal image card with a text strip below the image, holding a main title and a
 * subtitle stacked inside it. readDimensions fills the size and color fields that createViews and
 * the layout helpers read, so it must have run before them. On focus the strip background becomes
 * a white gradient with a different height, the title switches to the focus color and the subtitle
 * appears; losing focus restores the normal strip. The strip is enabled only while at least one of
 * the two titles has text, and a disabled strip skips all focus styling.
 */
package com.cyvenor.tv.sdk.templateview.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;

import com.cyvenor.tv.sdk.templateview.R;

import app.ui.element.CornerImageView;
import app.ui.element.ElementPadding;
import app.ui.element.TextElement;

import app.util2.StringUtils;

import app.ui.helper.DrawUtils;

import templateview.TemplateDrawableCache;

/**
 * 水平标题页外标题样式
 * 
 */
public class TitleOutHorView extends BaseTagView{

    public TitleOutHorView(Context context) {
        super(context);
    }

    /* 标题大小 */
    private int textSize;

    /* 小号字体大小 */
    private int smallTextSize;

    /* 文字区域背景的高度 */
    private int textAreaBgHeight;

    /* 焦点时文字背景的高度 */
    private int focusTextBgHeight;

    /* 正常的标题色 */
    private int normalTextColor;

    /* 焦点标题色 */
    private int focusTextColor;

    /* 副标题色 */
    private int subTextColor;

    /* 背景颜色 */
    private int bgColor;

    /* 画面整体显示高度 */
    protected int titleItemHeight;

	/* 横图高度 */
	protected int itemHeight;

	/* 图片宽度 */
	protected int itemWidth;

    /* 副标题底部边距 */
    private int subTextMarginBottom;

    /* 副标题高度 */
    private int subTextHeight;

    /* 文字区右侧边距 */
    private int textAreaPaddingRight;

    /* 主标题 */
    private TextElement mainTitleView;

    /* 副标题 */
    private TextElement subTitleView;

    /* 底部带颜色的标签 */
    private CornerImageView bottomTagView;

    @Override
    protected int getBotTagMarginBottom() {
        // Height of the area under the image; for example a 300 high card with a 240 high image
        // gives 60.
        return titleItemHeight - itemHeight;
    }

    @Override
    protected void initChildren() {
        // Children get z orders 1 to 3, so the strip background is drawn under the main title, and
        // the subtitle is drawn above both.
        super.initChildren();
        layoutBottomTag2();
        layoutMainTitle();
        layoutSubTitle();
    }

    @Override
    protected void createViews() {
        super.createViews();
        mainTitleView = new TextElement();
        subTitleView = new TextElement();
        bottomTagView = new CornerImageView();
        
        // The subtitle stays hidden until the card gains focus.
        subTitleView.setVisible(false);

        mainTitleView.setTextSize(textSize);
        mainTitleView.setTextColor(normalTextColor);
        subTitleView.setTextSize(smallTextSize);
        subTitleView.setTextColor(subTextColor);

        bottomTagView.setBackgroundColor(bgColor);

		// The card is taller than its image by the text strip, which is the value
		// getBotTagMarginBottom returns.
		setSize(itemWidth, titleItemHeight);
		setImageWidth(itemWidth);
		setImageHeight(itemHeight);
    }

    @Override
    protected void readDimensions(Context context) {
        super.readDimensions(context);

        itemWidth = DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_hor_item_width);

        titleItemHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.sdk_template_title_out_hor_item_height);

        itemHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.sdk_template_hor_item_height);

        textAreaBgHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.sdk_template_title_out_hor_item_text_area_bg_height);

        focusTextBgHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.sdk_template_title_out_hor_item_focus_text_bg_height);

        textSize = DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_normal_text_size);

        smallTextSize = DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_small_text_size);

        subTextMarginBottom = DrawUtils.scaleDimenFromContext(context, R.dimen.sdk_template_title_out_hor_item_sub_text_margin_bottom);

        subTextHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.sdk_template_title_out_hor_item_sub_text_height);

        textAreaPaddingRight = DrawUtils.scaleDimenFromContext(
                context, R.dimen.sdk_template_title_out_hor_item_text_area_padding_right);

        normalTextColor = context.getResources().getColor(R.color.sdk_template_white_80);
        focusTextColor = context.getResources().getColor(R.color.sdk_template_black_90);
        subTextColor = context.getResources().getColor(R.color.sdk_template_black_60);
        bgColor = context.getResources().getColor(R.color.sdk_template_white_10);

    }

    private void layoutBottomTag2() {
        ElementPadding.Builder lp = new ElementPadding.Builder();
        // The strip spans the full image width at its unfocused height; onFocusChanged edits these
        // same params in place.
        lp.setWidth(itemWidth).setHeight(textAreaBgHeight).setGravity(4);
        bottomTagView.setLayoutParams(lp.build());
        bottomTagView.setZOrder(1);
        addElement(bottomTagView);
    }

    /* 创建主标题 */
    private void layoutMainTitle() {
        ElementPadding.Builder layoutParams = new ElementPadding.Builder();
        // textAreaPaddingRight is used for both the left and right padding, so the text has equal
        // insets on each side.
        layoutParams.setWidth(itemWidth).setHeight(textAreaBgHeight).setPaddingLeft(textAreaPaddingRight)
                .setPaddingRight(textAreaPaddingRight).setGravity(4);
        mainTitleView.setLayoutParams(layoutParams.build());
        mainTitleView.setZOrder(2);
        addElement(mainTitleView);
    }

    /* 创建副标题 */
    private void layoutSubTitle() {
        ElementPadding.Builder subLayoutParams = new ElementPadding.Builder();
        // The subtitle shares the title's width and side insets but has its own height and a
        // bottom margin.
        subLayoutParams.setWidth(itemWidth).setHeight(subTextHeight).setGravity(4)
                .setPaddingLeft(textAreaPaddingRight).setPaddingRight(textAreaPaddingRight).setMarginBottom(subTextMarginBottom);
        subTitleView.setLayoutParams(subLayoutParams.build());
        subTitleView.setZOrder(3);
        addElement(subTitleView);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction,
            Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // With both titles empty the strip is disabled, so only the image area gets the focus
        // stroke, and the text colors and strip size are left unchanged.
        if (!bottomTagView.isEnable()) {
            setStrokeAreaSize(itemWidth, itemHeight);
            return;
        }

        ElementPadding params = bottomTagView.getLayoutParams();
        // Without layout params the strip cannot be resized, so all focus styling is skipped.
        if (params == null) {
            return;
        }

        if (gainFocus) {
            mainTitleView.setTextColor(focusTextColor);
            subTitleView.setVisible(true);
            bottomTagView.setBackgroundColor(Color.TRANSPARENT);
            bottomTagView.setBackgroundDrawable(TemplateDrawableCache.getInstance()
                    .getWhiteGradient(context));
            // The focused strip takes focusTextBgHeight and a margin equal to the height
            // difference; with a 60 strip and a 100 focus height the margin is -40, and the stroke
            // covers the image plus 100.
            params.height = focusTextBgHeight;
            params.marginBottom = textAreaBgHeight - focusTextBgHeight;
            setStrokeAreaSize(itemWidth, itemHeight + focusTextBgHeight);
            bottomTagView.refreshLayout();
        } else {
            mainTitleView.setTextColor(normalTextColor);
            subTitleView.setVisible(false);
            bottomTagView.setBackgroundColor(bgColor);
            bottomTagView.setBackgroundDrawable(null);
            // Unfocused values match layoutBottomTag2, and the stroke covers the whole card height
            // again.
            params.height = textAreaBgHeight;
            params.marginBottom = 0;
            setStrokeAreaSize(itemWidth, titleItemHeight);
            bottomTagView.refreshLayout();
        }
    }

    /**
     * 设置主标题
     * 
     * @param mainTitle
     *            主标题文字
     */
    public void setMainTitle(String mainTitle) {
        mainTitleView.setText(mainTitle);
        // Each text change re-checks whether the strip should be enabled.
        updateBottomTagVisibility();
    }

    /**
     * 设置副标题
     * 
     * @param subTitle
     *            副标题文字
     */
    public void setSubTitle(String subTitle) {
        subTitleView.setText(subTitle);
        updateBottomTagVisibility();
    }

    private void updateBottomTagVisibility() {
        boolean titleAvailalbe = !StringUtils.isStringEmpty(mainTitleView
                .getText());
        boolean subTitleAvailable = !StringUtils.isStringEmpty(subTitleView.getText());
        // Enabled when either title has text; onFocusChanged reads this flag on the next focus
        // change.
        if (titleAvailalbe || subTitleAvailable) {
            bottomTagView.setEnable(true);
        } else {
            bottomTagView.setEnable(false);
        }
    }
}
