/*
 * Holds one laid-out line's text, its character range and its pixel box, filled in through
 * setters. Only text, top, bottom and baseline can be read back here; start, end, width and height
 * have setters but no getters.
 */
package com.cyvenor.tv.sdk.templateview.View;

/**
 * One laid-out line of a TitleStaticLayout: its text, character range (end inclusive) and
 * position in pixels.
 */
public class EpisodeInfo {
    private String text;
    private int start;
    private int end;
    private int top;
    private int bottom;
    private int baseline;
    /**
     * width is the only float measure; the other positions and sizes are whole pixels held as
     * ints.
     */
    private float width;
    private int height;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public int getBaseline() {
        return baseline;
    }

    public void setBaseline(int baseline) {
        this.baseline = baseline;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
