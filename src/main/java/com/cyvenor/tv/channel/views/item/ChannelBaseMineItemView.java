/*
 * A focusable element-based tile that draws a full-size background, switching the drawable between
 * a normal shape and a focused shape as focus changes. initAttrs supplies the tile size from the
 * layout attributes. init then loads both drawables, builds the background element at that size,
 * and registers the tile as its own focus listener. Subclasses extend initElement to add content
 * above the background.
 */
package com.cyvenor.tv.channel.views.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.CallSuper;
import android.util.AttributeSet;
import android.view.View;

import com.cyvenor.tv.base.core.ViewAnimationUtils;
import com.cyvenor.tv.channel.R;
import com.cyvenor.tv.base.util.DimenUtils;
import app.ui.element.ElementPadding;
import com.cyvenor.tv.lib.baseview.element.ImageElement;
import com.cyvenor.tv.lib.baseview.element.UnionElementView;

public class ChannelBaseMineItemView extends UnionElementView implements View.OnFocusChangeListener {

    protected int itemWidth;
    protected int itemHeight;

    private Drawable normalBackground;
    private Drawable focusBackground;

    private ImageElement backgroundElement;

    public ChannelBaseMineItemView(Context context) {
        super(context);
    }

    public ChannelBaseMineItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelBaseMineItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initAttrs(Context context,AttributeSet attrs){
        super.initAttrs(context,attrs);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ChannelBaseMineItemView);
            // Both sizes come from layout_width and layout_height and are scaled. With no attrs
            // they stay 0, and the background element is then built with zero size.
            itemWidth = DimenUtils.scaleWidth(ta.getLayoutDimension(R.styleable.ChannelBaseMineItemView_android_layout_width,0));
            itemHeight = DimenUtils.scaleHeight(ta.getLayoutDimension(R.styleable.ChannelBaseMineItemView_android_layout_height,0));
            DimenUtils.scaleWidth(ta.getLayoutDimension(R.styleable.ChannelBaseMineItemView_radius, 0));
            ta.recycle();
        }
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // The drawables must be loaded before initElement, because initElement gives
        // normalBackground to the background element.
        initBackgrounds(context);
        initElement();
        setFocusable(true);
        setOnFocusChangeListener(this);
    }

    @CallSuper
    protected void initBackgrounds(Context context) {
        normalBackground = mContext.getResources().getDrawable(R.drawable.channel_mine_shape_normal_bg);
        focusBackground = mContext.getResources().getDrawable(R.drawable.channel_mine_shape_focus_bg);
    }

    @CallSuper
    protected void initElement() {
        backgroundElement = new ImageElement();
        ElementPadding.Builder builder = new ElementPadding.Builder();
        builder.setWidth(itemWidth);
        builder.setHeight(itemHeight);
        backgroundElement.setLayoutParams(builder.build());
        backgroundElement.setDrawable(normalBackground);
        // Layer 0 keeps the background below any subclass elements, such as the text at layer 1.
        backgroundElement.setLayerOrder(0);
        addElement(backgroundElement);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Animates the tile and swaps the background drawable. A subclass that sets its own focus
        // listener replaces this one and loses both effects.
        ViewAnimationUtils.animateFocus(v, hasFocus);
        if(hasFocus){
            backgroundElement.setDrawable(focusBackground);
        }else{
            backgroundElement.setDrawable(normalBackground);
        }
    }
}
