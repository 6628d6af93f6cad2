package com.cyvenor.tv.sdk.templateview.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.cyvenor.tv.sdk.templateview.R;

import app.ui.element.ElementPadding;
import app.ui.element.TextElement;

import app.ui.helper.DrawUtils;

/**
 * A simple text view. Whose style includes background and text.
 */
public class SimpleTextView extends SimpleView {
    private int textColor;
    private int textSize;
    private int padding;

    private Drawable focusedBackgroundDrawable;
    private Drawable normalBackgroundDrawable;
    private int normalBackgroundColor;
    private int focusedBackgroundColor;

    private TextElement text;

    /**
     * Instantiates a new Simple text view.
     *
     * @param context the context
     */
    public SimpleTextView(Context context) {
        super(context);
    }

    @Override
    protected void createViews() {
        super.createViews();
        text = new TextElement();
        // Defaults come from readDimensions; setTextColor and setTextSize replace them later.
        text.setTextSize(textSize);
        text.setTextColor(textColor);
        text.setEllipsizeMode(1);
        text.setTextAlign(1);
    }

    @Override
    protected void readDimensions(Context context) {
        super.readDimensions(context);
        textColor = context.getResources().getColor(R.color.sdk_template_white);
        textSize = DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_normal_text_size);
        padding = DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_normal_text_padding);
    }

    private void layoutText() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        builder.setWidth(-1).setHeight(-1)
                .setMarginLeft(padding).setMarginRight(padding);
        text.setLayoutParams(builder.build());
        text.setZOrder(1);
        addElement(text);
    }

    @Override
    protected void initChildren() {
        super.initChildren();
        layoutText();
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // A non-transparent colour wins over a drawable. The drawable is used only when that
        // colour is Color.TRANSPARENT (0, also the unset value). If neither is set, the background
        // is left as it was.
        if(gainFocus) {
            if(focusedBackgroundColor != Color.TRANSPARENT) {
                setBackgroundColor(focusedBackgroundColor);
            } else if(focusedBackgroundDrawable != null) {
                // Clears the colour left from the other state before the image is shown.
                setBackgroundColor(Color.TRANSPARENT);
                setBackgroundImage(focusedBackgroundDrawable);
            }
        } else {
            if(normalBackgroundColor != Color.TRANSPARENT) {
                setBackgroundColor(normalBackgroundColor);
            } else if(normalBackgroundDrawable != null) {
                setBackgroundColor(Color.TRANSPARENT);
                setBackgroundImage(normalBackgroundDrawable);
            }
        }
        // Backgrounds are switched before super handles the focus change.
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    /**
     * Sets text.
     *
     * @param title the title
     */
    public void setTitle(String title) {
        text.setText(title);
    }

    /**
     * Sets text color.
     *
     * @param textColor the text color
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        text.setTextColor(textColor);
    }

    /**
     * Sets text size.
     *
     * @param textSize the text size
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        text.setTextSize(textSize);
    }

    /**
     * Sets background colors.
     *
     * @param normalColor the normal color
     * @param focusColor  the focus color
     */
    public void setBackgroundColors(int normalColor, int focusColor) {
        normalBackgroundColor = normalColor;
        focusedBackgroundColor = focusColor;
        // Applied at once for the current focus, even when the chosen colour is transparent.
        setBackgroundColor(hasFocus() ? focusedBackgroundColor : normalBackgroundColor);
        invalidate();
    }

    /**
     * Sets background color focused.
     *
     * @param color the color
     */
    public void setBackgroundColorFocused(int color) {
        // Takes effect only on the next focus gain.
        focusedBackgroundColor = color;
    }

    /**
     * Sets background color normal.
     *
     * @param color the color
     */
    public void setBackgroundColorNormal(int color) {
        normalBackgroundColor = color;
        // Applied at once, even while the view has focus.
        setBackgroundColor(normalBackgroundColor);
    }

    /**
     * Sets background drawable focused.
     *
     * @param backgroundDrawable the background drawable
     */
    public void setBackgroundDrawableFocused(Drawable backgroundDrawable) {
        focusedBackgroundDrawable = backgroundDrawable;
    }

    /**
     * Sets background drawable normal.
     *
     * @param backgroundDrawable the background drawable
     */
    public void setBackgroundDrawableNormal(Drawable backgroundDrawable) {
        normalBackgroundDrawable = backgroundDrawable;
        // Applied at once. On blur, a non-transparent normal colour still takes precedence over
        // this drawable.
        setBackgroundImage(normalBackgroundDrawable);
    }
}
