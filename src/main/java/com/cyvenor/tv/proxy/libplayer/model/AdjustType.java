/*
 * Describes a display adjustment as an integer mode from the ADJUST_ constants plus an optional
 * rectangle giving a size. Width and height are read through the rectangle and fall back to 0 when
 * no rectangle was supplied.
 */
package com.cyvenor.tv.proxy.libplayer.model;

import android.graphics.Rect;

public class AdjustType {
    public static final int ADJUST_4X3 = 1;
    public static final int ADJUST_16X9 = 2;
    public static final int ADJUST_2P35X1 = 3;
    public static final int ADJUST_EXACT = 4;
    public static final int ADJUST_FILL = 5; // 充满全屏;
    public static final int ADJUST_AUTO = 0;

    private int type;
    private Rect rect;

    /**
     * The rectangle is anchored at the origin. For example, new AdjustType(ADJUST_EXACT, 1280,
     * 720) gives getW() 1280 and getH() 720.
     */
    public AdjustType(int type, int w, int h) {
        this.type = type;
        this.rect = new Rect(0, 0, w, h);
    }

    /**
     * This leaves rect null, so getW and getH both return 0 and getRect returns null.
     */
    public AdjustType(int type) {
        this.type = type;
    }

    public AdjustType(int type, Rect rect) {
        this.type = type;
        this.rect = rect;
    }

    public int getH() {
        int h = 0;
        if (rect != null) {
            h = rect.height();
        }
        return h;
    }

    public Rect getRect() {
        return rect;
    }

    public int getType() {
        return type;
    }

    public int getW() {
        int w = 0;
        if (rect != null) {
            w = rect.width();
        }
        return w;
    }

    @Override
    public String toString() {
        return "AdjustType{" +
                "type=" + type +
                ", rect=" + rect +
                '}';
    }
}
