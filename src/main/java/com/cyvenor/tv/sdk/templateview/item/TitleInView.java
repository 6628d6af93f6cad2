/*
 * Item with its titles laid over the bottom of the image: a gradient strip, a main title and a
 * subtitle, above the bottom tag that BaseTagView provides. All sizes and colors are read once in
 * readDimensions. The static allTitleStyle picks margins at construction and, read again live,
 * decides whether the subtitle stays visible when unfocused. On focus the strip becomes a taller
 * white gradient, text colors switch, the subtitle and tag show, and the stroke area grows so the
 * border and shadow enclose the strip; blur undoes each change. The overlays stay hidden until a
 * background image is set or focus changes.
 */
package com.cyvenor.tv.sdk.templateview.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.cyvenor.tv.sdk.templateview.R;

import app.ui.element.CornerImageView;
import app.ui.element.ElementPadding;
import app.ui.element.TextElement;

import app.ui.helper.DrawUtils;

import templateview.TemplateDrawableCache;

public class TitleInView extends BaseTagView {
    /**
     * Shared by all instances. It is read at construction to pick margins, and again on every
     * focus change and background image set to decide subtitle visibility.
     */
    protected static boolean allTitleStyle;
    private int mainTextSize;
    private int mainTextMarginBottom;
    private int subTextHeight;
    /**
     * Strip height while unfocused.
     */
    private int shadowAreaHeight;
    private int subTextSize;
    private int mainTextAreaHeight;
    private int subTextMarginBottom;
    protected int textAreaPadding;
    protected int normalTextColor;
    protected int focusTextColor;
    private int subNormalTextColor;
    private int subFocusTextColor;
    private int itemWidth;
    private int itemHeight;
    /**
     * Strip height while focused, replacing shadowAreaHeight.
     */
    private int focusTextBgHeight;
    /**
     * Offset added to the focused margins and to the bottom tag margin.
     */
    private int adjustSize;
    private int bottomTagExtraMargin;

    protected TextElement mainTitleView;
    private TextElement subTitleView;
    /**
     * Strip behind the titles: a dark gradient when unfocused, a white gradient when focused.
     */
    private CornerImageView shadowView2;

    /**
     * Views created after this call use the all-title style when allTitleStyle is true.
     */
    public static void setAllTitleStyle(boolean allTitleStyle) {
        TitleInView.allTitleStyle = allTitleStyle;
    }

    public TitleInView(Context context) {
        super(context);
    }

    private void initMainTitle() {
        ElementPadding.Builder mainTextBuilder = new ElementPadding.Builder();
        mainTextBuilder.setWidth(-1)
                .setHeight(mainTextAreaHeight)
                .setGravity(4)
                .setPaddingLeft(textAreaPadding)
                .setPaddingRight(textAreaPadding)
                .setMarginBottom(mainTextMarginBottom);
        mainTitleView.setLayoutParams(mainTextBuilder.build());
        mainTitleView.setZOrder(2);
        addElement(mainTitleView);
    }

    private void initSubTitle() {
        ElementPadding.Builder subTextBuilder = new ElementPadding.Builder();
        subTextBuilder.setWidth(-1)
                .setHeight(subTextHeight)
                .setPaddingRight(textAreaPadding)
                .setPaddingLeft(textAreaPadding)
                .setGravity(4);
        subTitleView.setLayoutParams(subTextBuilder.build());
        // Subtitle at z 3, above the main title at 2 and the strip at 1.
        subTitleView.setZOrder(3);
        addElement(subTitleView);
    }

    private void initShadow2() {
        ElementPadding.Builder shadow2Builder = new ElementPadding.Builder();
        shadow2Builder.setWidth(-1)
                .setHeight(shadowAreaHeight)
                .setGravity(4);

        shadowView2.setLayoutParams(shadow2Builder.build());
        shadowView2.setZOrder(1);
        addElement(shadowView2);
    }

    @Override
    public void resetElements() {
        super.resetElements();
        // After a reset the overlays are hidden, and they reappear with the next background image
        // or focus change.
        shadowView2.setVisible(false);
        mainTitleView.setVisible(false);
        subTitleView.setVisible(false);
    }

    @Override
    protected int getBotTagMarginBottom() {
        // Feeds BaseTagView's margin hook with the extra tag margin plus adjustSize.
        return bottomTagExtraMargin + adjustSize;
    }

    @Override
    public void setSize(int w, int h) {
        super.setSize(w, h);
        // Kept here because every focus change rebuilds the stroke area from the item size.
        itemWidth = w;
        itemHeight = h;
    }

    @Override
    protected void initChildren() {
        super.initChildren();
        initShadow2();
        initMainTitle();
        initSubTitle();
    }

    @Override
    protected void createViews() {
        super.createViews();
        shadowView2 = new CornerImageView();
        mainTitleView = new TextElement();
        subTitleView = new TextElement();
        shadowView2.setVisible(false);
        mainTitleView.setVisible(false);
        subTitleView.setVisible(false);
        mainTitleView.setTextSize(mainTextSize);
        mainTitleView.setTextColor(normalTextColor);
        subTitleView.setTextSize(subTextSize);
        subTitleView.setTextColor(subNormalTextColor);
        shadowView2.setPlaceDrawable(TemplateDrawableCache.getInstance()
                .getBlackToTransparentGradient(context));
        // Runs before initChildren, so the inherited size setters only store values, and
        // initChildren later lays out the image and stroke area at the item size.
        setSize(itemWidth, itemHeight);
    }

    @Override
    protected void readDimensions(Context context) {
        super.readDimensions(context);
        itemWidth = DrawUtils.scaleSizeFromContext(context,
                R.dimen.sdk_template_hor_item_width);
        itemHeight = DrawUtils.scaleDimenFromContext(context,
                R.dimen.sdk_template_hor_item_height);
        textAreaPadding = DrawUtils.scaleSizeFromContext(context,
                R.dimen.sdk_template_title_in_item_text_area_padding);
        mainTextAreaHeight = DrawUtils.scaleDimenFromContext(context,
                R.dimen.sdk_template_title_in_item_main_text_area_height);
        mainTextSize = DrawUtils.scaleSizeFromContext(context,
                R.dimen.sdk_template_normal_text_size);
        normalTextColor = context.getResources().getColor(R.color.sdk_template_white);
        focusTextColor = context.getResources().getColor(R.color.sdk_template_black_90);
        subNormalTextColor = context.getResources().getColor(R.color.sdk_template_white_60);
        subFocusTextColor = context.getResources().getColor(R.color.sdk_template_black_60);

        subTextHeight = DrawUtils.scaleSizeFromContext(context,
                R.dimen.sdk_template_title_in_item_sub_text_height);
        subTextSize = DrawUtils.scaleSizeFromContext(context,
                R.dimen.sdk_template_title_in_item_sub_text_size);
        subTextMarginBottom = DrawUtils.scaleDimenFromContext(context,
                R.dimen.sdk_template_title_in_item_sub_text_area_margin_b);

        // Read at construction, so it fixes the unfocused main title margin for the whole life of
        // this view.
        mainTextMarginBottom = allTitleStyle
                ? DrawUtils.scaleDimenFromContext(context,
                R.dimen.sdk_template_title_in_item_main_text_area_abt_margin_b)
                : DrawUtils.scaleDimenFromContext(context,
                R.dimen.sdk_template_title_in_item_main_text_area_margin_b);

        shadowAreaHeight = DrawUtils.scaleDimenFromContext(context,
                R.dimen.sdk_template_title_in_item_shadow_area_height);
        focusTextBgHeight = DrawUtils.scaleDimenFromContext(context,
                R.dimen.sdk_template_title_in_item_focus_text_bg_height);
        bottomTagExtraMargin = DrawUtils.scaleDimenFromContext(
                context,
                R.dimen.sdk_template_title_in_item_bottom_tag_extra_margin);
        adjustSize = DrawUtils.scaleDimenFromContext(this.context,
                R.dimen.sdk_template_title_in_item_adjust_size);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        ElementPadding shadow2Params = shadowView2.getLayoutParams();
        ElementPadding mainTextParams = mainTitleView.getLayoutParams();
        ElementPadding subTextParams = subTitleView.getLayoutParams();
        // Layout params exist only after initChildren; before then, only the superclass handles
        // focus.
        if (shadow2Params == null || mainTextParams == null || subTextParams == null) {
            return;
        }
        // Strip and main title show on every focus change, even when no image is set.
        shadowView2.setVisible(true);
        mainTitleView.setVisible(true);
        if (gainFocus) {
            mainTitleView.setTextColor(focusTextColor);
            subTitleView.setTextColor(subFocusTextColor);
            subTitleView.setVisible(true);
            bottomTag.setVisible(true);
            shadowView2
                    .setPlaceDrawable(TemplateDrawableCache.getInstance().getWhiteGradient(context));
            // With focusTextBgHeight 60, mainTextAreaHeight 40 and adjustSize 4, the strip's
            // bottom margin is 40 - 60 + 4 = -16. The offset below is 60 - 40 - 4 = 16, always the
            // negation of that margin.
            shadow2Params.height = focusTextBgHeight;
            shadow2Params.marginBottom = mainTextAreaHeight - shadow2Params.height + adjustSize;
            mainTextParams.marginBottom = adjustSize;
            subTextParams.marginBottom = subTextMarginBottom + adjustSize;

            int offset = focusTextBgHeight - mainTextAreaHeight - adjustSize;
            // Grows the stroke area, and with it the border and shadow, by that offset so they
            // enclose the strip; in the example the height becomes itemHeight + 16.
            setStrokeAreaSize(itemWidth, itemHeight + offset);
            shadowView2.measure();
            mainTitleView.measure();

        } else {
            mainTitleView.setTextColor(normalTextColor);
            subTitleView.setTextColor(subNormalTextColor);
            // The subtitle stays visible after blur only in the all-title style, as it is set at
            // this moment.
            if (!allTitleStyle) {
                subTitleView.setVisible(false);
            }
            bottomTag.setVisible(false);
            shadowView2.setPlaceDrawable(TemplateDrawableCache.getInstance()
                    .getBlackToTransparentGradient(context));
            shadow2Params.height = shadowAreaHeight;
            shadow2Params.marginBottom = 0;
            mainTextParams.marginBottom = mainTextMarginBottom;
            subTextParams.marginBottom = 0;

            // The stroke area goes back to the item size.
            setStrokeAreaSize(itemWidth, itemHeight);

            mainTitleView.measure();
            shadowView2.measure();
        }
    }

    @Override
    public void setBackgroundImage(Bitmap bitmap) {
        super.setBackgroundImage(bitmap);
        // A null bitmap still reaches the superclass but leaves overlay visibility unchanged.
        if (bitmap == null) {
            return;
        }
        shadowView2.setVisible(true);
        mainTitleView.setVisible(true);
        if (allTitleStyle) {
            subTitleView.setVisible(true);
        }
        // While focused, the tag keeps the state onFocusChanged gave it.
        if (!hasFocus()) {
            bottomTag.setVisible(false);
        }
    }

    @Override
    public void setBackgroundImage(Drawable drawable) {
        super.setBackgroundImage(drawable);
        if (drawable == null) {
            return;
        }
        shadowView2.setVisible(true);
        mainTitleView.setVisible(true);
        if (allTitleStyle) {
            subTitleView.setVisible(true);
        }
        if (!hasFocus()) {
            bottomTag.setVisible(false);
        }
    }

    public void setMainTitle(String title) {
        mainTitleView.setText(title);
    }

    public void setSubTitle(String title) {
        subTitleView.setText(title);
    }
}
