/*
 * Draws a fixed-size tab label from two elements: a single-line text across the full width, and a
 * small colored indicator centered horizontally above it in layer order. The constructor reads
 * dimensions and colors first, then creates the elements, then adds them. The other two
 * constructors delegate to it. setItemSelected switches the text between the normal and selected
 * colors and turns the indicator on or off.
 */
package com.cyvenor.tv.channel.views.item;

import android.content.Context;
import android.util.AttributeSet;

import com.cyvenor.tv.channel.R;
import app.ui.element.ElementPadding;
import com.cyvenor.tv.lib.baseview.element.ImageElement;
import com.cyvenor.tv.lib.baseview.element.TextElement;
import com.cyvenor.tv.lib.baseview.element.UnionElementView;
import com.cyvenor.tv.sdk.templateview.TemplateViewUtils;

public class NoticeTimeView extends UnionElementView {
    private TextElement mTextElement;
    private ImageElement mIndicatorElement;

    //尺寸
    private int itemWidth;
    private int itemHeight;
    private int indicatorWidth;
    private int indicatorHeight;

    //字体大小
    private int textSize;

    //文字高度与颜色
    private int textHeight;
    private int normalTextColor;
    private int selectedTextColor;
    private int indicatorColor;

    public NoticeTimeView(Context context) {
        this(context, null);
    }

    public NoticeTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoticeTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initDimens(context);

        createElements();
        addElements();
    }

    private void initDimens(Context context) {
        itemWidth = TemplateViewUtils.getScaledWidth(context, R.dimen.sdk_template_ver_item_width);
        itemHeight = TemplateViewUtils.getScaledHeight(context, R.dimen.channel_notice_item_height);
        textSize = TemplateViewUtils.getScaledWidth(context, R.dimen.channel_notice_item_text_size);
        // The text box is as tall as the font size.
        textHeight = textSize;
        normalTextColor = TemplateViewUtils.getColor(context, R.color.sdk_template_white_80);
        selectedTextColor = TemplateViewUtils.getColor(context, R.color.sdk_template_white);
        indicatorWidth = TemplateViewUtils.getScaledWidth(context, R.dimen.channel_notice_item_indicator_width);
        indicatorHeight = TemplateViewUtils.getScaledWidth(context, R.dimen.channel_notice_item_indicator_height);
        indicatorColor =
                TemplateViewUtils.getColor(context, R.color.channel_notice_indicator_color);
    }

    private void addIndicatorElement() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        builder.setWidth(indicatorWidth);
        builder.setHeight(indicatorHeight);
        // Centers the indicator horizontally. For example, an item width of 200 and an indicator
        // width of 40 give a left margin of 80.
        int leftMargin = (itemWidth - indicatorWidth) / 2;
        builder.setMarginLeft(leftMargin);
        builder.setLayoutRule(4);
        mIndicatorElement.setLayoutParams(builder.build());
        // Layer 1 places the indicator above the text, which uses layer 0.
        mIndicatorElement.setLayerOrder(1);
        addElement(mIndicatorElement);
    }

    private void addTextElement() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        builder.setWidth(itemWidth);
        builder.setHeight(textHeight);
        mTextElement.setLayoutParams(builder.build());
        mTextElement.setLayerOrder(0);
        addElement(mTextElement);
    }

    /**
     * The text element is added before the indicator.
     */
    protected void addElements() {
        addTextElement();
        addIndicatorElement();
    }

    /**
     * Must run after initDimens because it reads the sizes and colors set there. It also sizes the
     * whole view to itemWidth by itemHeight.
     */
    protected void createElements() {
        mTextElement = new TextElement();
        mTextElement.setTextSize(textSize);
        mTextElement.setTextColor(normalTextColor);
        mTextElement.setMaxLines(1);

        mIndicatorElement = new ImageElement();
        mIndicatorElement.setBackgroundColor(indicatorColor);
        // The indicator starts disabled, matching the unselected text color.
        mIndicatorElement.setEnable(false);
        setSize(itemWidth, itemHeight);
    }

    /**
     * Selected uses the full-white color and enables the indicator; unselected restores the 80%
     * white color and disables it.
     */
    public void setItemSelected(boolean selected) {
        mTextElement.setTextColor(selected ? selectedTextColor : normalTextColor);
        mIndicatorElement.setEnable(selected);
    }

    public void setText(String text) {
        mTextElement.setText(text);
    }
}
