/*
 * Shows an image with a light-wave element over the image area and turns the stroke and its shadow
 * off. The wave animates only while the view has focus: focus gain starts it, while focus loss and
 * detaching stop it. setSize and setRadius keep the element's size and radius in step with the
 * view's own.
 */
package com.cyvenor.tv.sdk.templateview.item;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import app.ui.element.ElementPadding;
import element.LightWaveElement;

public class LightWaveImageView extends SimpleView {
    private LightWaveElement lightWave;

    public LightWaveImageView(Context context) {
        super(context);
    }

    public LightWaveImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LightWaveImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void createViews() {
        super.createViews();
        lightWave = new LightWaveElement();
        // No stroke width and no stroke shadow for this view.
        setStrokeWidth(0);
        setStrokeShadowEnable(false);
    }

    @Override
    protected void initChildren() {
        super.initChildren();
        layoutLightWave();
    }

    private void layoutLightWave() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        // Sized from the image size when laid out; once laid out, setSize makes it follow the view
        // size instead.
        builder.setWidth(getImageWidth()).setHeight(getImageHeight());
        lightWave.setLayoutParams(builder.build());
        lightWave.setZOrder(0);
        addElement(lightWave);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        lightWave.stopAnimation();
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if(gainFocus) {
            lightWave.startAnimation();
        } else {
            lightWave.stopAnimation();
        }
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        ElementPadding params = lightWave.getLayoutParams();
        // Null before layoutLightWave has run, so an early setSize only sizes the view and the
        // element takes the image size later.
        if(params == null) {
            return;
        }
        params.width = width;
        params.height = height;
        invalidate();
    }

    @Override
    public void setRadius(int radius) {
        super.setRadius(radius);
        // The view's corner radius is copied to the wave as well.
        setLightWaveRadius(radius);
    }

    public void setLightWaveRadius(int radius) {
        lightWave.setRadius(radius);
    }

    public void setLightWaveWidth(int width) {
        lightWave.setWidth(width);
    }

    public void setDuration(int duration) {
        lightWave.setDuration(duration);
    }

    public void setRotate(double rotate) {
        lightWave.setRotate(rotate);
    }
}
