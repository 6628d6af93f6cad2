package com.cyvenor.tv.channel.utils;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.cyvenor.tv.channel.data.bean.ChannelVideoModel;
import com.cyvenor.tv.sdk.templateview.item.SimpleView;

import java.util.List;

import app.util2.StringUtils;
import templateview.ViewHelper;

/**
 * Small helpers of the channel pages: printing bean lists, colours from the server, icon sizes,
 * count labels and item images.
 */
public class ChannelViewUtils {

    /**
     * "NULL" for a missing list, otherwise the items' own toString in brackets.
     */
    public static String listToString(List list) {
        if (list == null) {
            return "NULL";
        }
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(", ");
            }
            Object item = list.get(i);
            sb.append(item == null ? "NULL" : item.toString());
        }
        return sb.append("]").toString();
    }

    /**
     * A colour the server sends as text, such as "#FFFFFF". Text that is no colour gives white.
     */
    public static int parseColor(String color) {
        if (color == null) {
            return Color.WHITE;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return Color.WHITE;
        }
    }

    /**
     * The width that keeps the drawable's proportions at the given height; 0 for a drawable without
     * height.
     */
    public static int calcFixedWidth(int drawableWidth, int drawableHeight, int targetHeight) {
        if (drawableHeight <= 0) {
            return 0;
        }
        return drawableWidth * targetHeight / drawableHeight;
    }

    public static void setCountText(int count, TextView textView) {
        textView.setText(String.valueOf(count));
    }

    public static void loadImage(Context context, SimpleView view, String url) {
        ViewHelper.loadBackgroundImage(context, view, url);
    }

    /**
     * The first image the card has: the ott image, then the horizontal, the horizontal-vertical
     * and the vertical one; null when it has none.
     */
    public static String getImageUrl(ChannelVideoModel model) {
        if (model == null) {
            return null;
        }
        String[] urls = {model.getOttImgUrl(), model.getImgHUrl(), model.getImgHVUrl(), model.getTvosVImgUrl()};
        for (String url : urls) {
            if (!StringUtils.isEmpty(url)) {
                return url;
            }
        }
        return null;
    }

    /**
     * The corner type the server sends as text, as a number; no type or text that is no number
     * gives 0, no corner style.
     */
    public static int convertCornerType(String cornerType) {
        if (StringUtils.isEmpty(cornerType)) {
            return 0;
        }
        try {
            return Integer.parseInt(cornerType.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
