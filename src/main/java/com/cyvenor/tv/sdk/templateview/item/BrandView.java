/*
 * Shows a brand as one bold text element that can also carry an icon loaded from a URL. Every
 * constructor reads scaled sizes and the text colour, sizes the view, and lays the element out
 * across the brand width at the text-area height. The public setBrandImage loads the picture at
 * the brand height through ViewHelper. Its callback starts the picture if it is animatable and
 * passes it to the private overload, which scales the icon to the text-area height. An empty URL
 * clears the icon instead.
 */
package com.cyvenor.tv.sdk.templateview.item;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.cyvenor.tv.lib.baseview.element.UnionElementView;
import com.cyvenor.tv.sdk.templateview.R;

import app.ui.element.ElementPadding;
import app.ui.element.DrawableTextElement;

import app.util2.StringUtils;

import callback.ImageLoadCallback;

import app.ui.helper.DrawUtils;

import templateview.ViewHelper;

/**
 *品牌视图
 */
public class BrandView extends UnionElementView {

    private int brandWidth, brandHeight, brandTextSize, brandTextColor,brandTextAreaHeight;

    private DrawableTextElement brandElement;

    public BrandView(Context context) {
        super(context);
        initBrandElement(context);
    }

    public BrandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBrandElement(context);
    }

    public BrandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBrandElement(context);
    }

    private void initBrandElement(Context context) {
        initDimens(context);
        brandElement = new DrawableTextElement();
        setSize(brandWidth, brandHeight);
        brandElement.setTextColor(brandTextColor);
        brandElement.setTextSize(brandTextSize);
        brandElement.setFakeBold(true);
        layoutBrandElement();
    }

    private void layoutBrandElement() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        builder.setWidth(brandWidth).setHeight(brandTextAreaHeight);
        brandElement.setLayoutParams(builder.build());
        brandElement.setZOrder(1);
        addElement(brandElement);
    }

    private void initDimens(Context context) {
        brandWidth = DrawUtils.scaleSizeFromContext(this.context, R.dimen.sdk_template_brand_width);
        brandHeight = DrawUtils.scaleDimenFromContext(this.context, R.dimen.sdk_template_brand_height);
        brandTextSize = DrawUtils.scaleSizeFromContext(this.context, R.dimen.sdk_template_brand_text_size);
        brandTextAreaHeight = DrawUtils.scaleDimenFromContext(this.context, R.dimen.sdk_template_brand_text_area_height);
        brandTextColor = context.getResources().getColor(R.color.sdk_template_white);
    }

    /**
     * A zero icon size, zero padding and a null drawable together remove the icon and leave only
     * the text.
     */
    private void resetBrandElement() {
        brandElement.setIconWidth(0);
        brandElement.setIconHeight(0);
        brandElement.setTextPadding(0);
        brandElement.setDrawable(null);
    }

    public void setBrandImage(String url) {
        if (StringUtils.isEmpty(url)) {
            resetBrandElement();
            return;
        }

        // Asks for the image at brandHeight with a width of 0. When the callback delivers a null,
        // the current icon stays.
        ViewHelper.loadDrawableSized(context, url, 0, brandHeight, new ImageLoadCallback() {
            @Override
            public void onResult(Object o) {
                // The result is cast to Drawable, so the loader has to deliver a Drawable or null
                // here.
                applyDrawable((Drawable) o);
            }

            public void applyDrawable(Drawable drawable) {
                if (drawable == null) return;
                // Animatable drawables are started here before they are applied to the element.
                if (drawable instanceof Animatable) {
                    final Animatable animatable = (Animatable) drawable;
                    animatable.start();
                }
                setBrandImage(drawable);
            }
        });
    }

    public void setBrandText(String text) {
        brandElement.setText(text);
    }
    public void setBrandTextColor(@ColorInt int color) {
        // Returns early when the colour is unchanged. The stored colour is also used as the round
        // colour the next time an icon is applied.
        if (brandTextColor == color) return;
        brandTextColor = color;
        brandElement.setTextColor(color);
    }

    private void setBrandImage(@NonNull Drawable drawable) {

        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();

        brandElement.setCornerRadius(0);
        brandElement.setRoundColor(brandTextColor);
        brandElement.setIconHeight(brandTextAreaHeight);
        // Keeps the picture's aspect ratio at the text-area height: a 200 by 50 picture with a
        // 40-high text area gets a width of 200 * 40 / 50 = 160. A zero or negative intrinsic
        // height gives a width of 0 and avoids dividing by zero.
        brandElement.setIconWidth(h > 0 ? w * brandTextAreaHeight / h : 0);
        brandElement.setDrawable(drawable);
    }

}
