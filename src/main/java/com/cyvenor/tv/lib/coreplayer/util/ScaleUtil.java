/*
 * Works out the video rectangle for a chosen aspect ratio inside a screen whose size is 1920x1080
 * scaled by ScreenAdapter. A rect supplied with the adjust type and positive W and H is returned
 * as is. Otherwise 4:3 and 16:9 keep the full height and are centered horizontally, while 2.35:1
 * keeps the full width and is centered vertically. A null or any other type gives null.
 */
package com.cyvenor.tv.lib.coreplayer.util;

import android.graphics.Rect;

import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.proxy.libplayer.model.AdjustType;

public class ScaleUtil {
    private static final int BASE_WIDTH = 1920;
    private static final int BASE_HEIGHT = 1080;

    /**
     * 获取设置的窗口大小
     */
    public static Rect getAdjustParams(AdjustType adjustType) {
        if (adjustType == null) {
            return null;
        }
        int width, height;
        if (adjustType.getRect() != null && adjustType.getW() > 0 && adjustType.getH() > 0) {
            return adjustType.getRect();
        }
        Rect rect = null;
        width = ScreenAdapter.getInstance().scaleHorizontal(BASE_WIDTH);
        height = ScreenAdapter.getInstance().scaleVertical(BASE_HEIGHT);
        switch (adjustType.getType()) {
            case AdjustType.ADJUST_4X3:
                rect = get4X3(width, height);
                break;
            case AdjustType.ADJUST_16X9:
                rect = get16X9(width, height);
                break;
            case AdjustType.ADJUST_2P35X1:
                rect = get2P35X1(width, height);
                break;
            default:
                break;
        }
        return rect;

    }

    private static Rect get4X3(int width, int height) {
        // At 1920x1080, w = 1440 and cutVideoX = 240, giving Rect(240, 0, 1680, 1080).
        int w = (int) (height * 4 / 3.0f);
        int cutVideoX = (int) ((width - w) / (float) 2);
        // Clamped on screens narrower than the ratio; the rect then starts at 0 and extends past
        // the screen width.
        if (cutVideoX < 0) {
            cutVideoX = 0;
        }
        int cutVideoY = 0;
        return new Rect(cutVideoX, cutVideoY, cutVideoX + w, cutVideoY + height);
    }

    private static Rect get16X9(int width, int height) {
        int w = (int) (height * 16 / 9.0f);
        int cutVideoX = (int) ((width - w) / (float) 2);
        if (cutVideoX < 0) {
            cutVideoX = 0;
        }
        int cutVideoY = 0;
        return new Rect(cutVideoX, cutVideoY, cutVideoX + w, cutVideoY + height);
    }

    private static Rect get2P35X1(int width, int height) {
        double dra = 2.35;
        // At 1920x1080, h = 817 and cutVideoY = 131, giving Rect(0, 131, 1920, 948).
        int h = (int) (width / dra);
        int cutVideoY = (int) ((height - h) / (float) 2);
        if (cutVideoY < 0) {
            cutVideoY = 0;
        }
        int cutVideoX = 0;
        return new Rect(cutVideoX, cutVideoY, cutVideoX + width, cutVideoY + h);
    }
}
