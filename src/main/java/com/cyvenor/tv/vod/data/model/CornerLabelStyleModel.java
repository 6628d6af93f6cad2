package com.cyvenor.tv.vod.data.model;

/**
 * Corner label style of an item: its colour and its text.
 */
public class CornerLabelStyleModel {

    private String color;
    private String font;

    public String getColor() {
        return color;
    }

    public String getFont() {
        return font;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setFont(String font) {
        this.font = font;
    }

    @Override
    public String toString() {
        return "[ color: " + color + ", font: " + font + " ]";
    }
}
