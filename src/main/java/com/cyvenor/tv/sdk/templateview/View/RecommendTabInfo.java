/*
 * Holds one tab's width, height, position, scale, title and start and end margins as plain mutable
 * values, with no validation or derived state.
 */
package com.cyvenor.tv.sdk.templateview.View;

public class RecommendTabInfo {
    /**
     * Numeric fields default to zero and the title to null until their setters run; each setter
     * stores its value as given.
     */
    private int width, height;
    private int x, y;
    private float scale;
    private String title;
    /**
     * Margins are stored independently of position; nothing here combines them.
     */
    private int marginStart;
    private int marginEnd;

    public int getMarginEnd() {
        return marginEnd;
    }

    public int getHeight() {
        return height;
    }

    public String getTitle() {
        return title;
    }

    public int getWidth() {
        return width;
    }

    public void setMarginEnd(int marginEnd) {
        this.marginEnd = marginEnd;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setMarginStart(int marginStart) {
        this.marginStart = marginStart;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
