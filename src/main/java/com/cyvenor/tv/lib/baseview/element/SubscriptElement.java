package com.cyvenor.tv.lib.baseview.element;

import app.ui.element.RoundRectElement;

/**
 * Corner mark: short text on a filled round rect.
 */
public class SubscriptElement extends RoundRectElement {

    public void setBgColor(int color) {
        setFillColor(color);
    }

    public void setRadius(int radius) {
        setCornerRadius(radius);
    }
}
