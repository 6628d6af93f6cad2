/*
 * Builds a fixed vertical stack of three SimpleTextView items sized from dimension resources: two
 * short items, each with a bottom margin, then one tall last item without one. The constructor
 * creates the children through initAttributes, and refreshChildViews later resets their elements
 * so the same views can be filled again.
 */
package com.cyvenor.tv.vod.dynamic.recycle.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ui.helper.DrawUtils;

import com.cyvenor.tv.sdk.templateview.item.SimpleTextView;
import com.cyvenor.tv.sdk.templateview.item.SimpleView;
import com.cyvenor.tv.vod.R;

/**
 * 拆条列表的图文视图
 */
public class VideoClipsContentListView extends DrawingOrderLinearLayout {

    private int topicWidth;
    private int topicHeight;
    private int smallItemHeight;
    private int bigItemHeight;
    private int itemPadding;
    private int textColor;
    private int strokeColor;
    private int subTextSize;

    public VideoClipsContentListView(Context context) {
        super(context);
        initAttributes(context);
    }

    /**
     * Every item is topicWidth wide; only the last item skips the bottom margin, so gaps appear
     * only between items. Padding is applied horizontally only.
     */
    private void addClipItem(int height, boolean lastItem) {
        SimpleTextView clipItem = new SimpleTextView(getContext());
        LinearLayout.LayoutParams simpleItemLayoutParams = new LinearLayout.LayoutParams(topicWidth, height);
        if (!lastItem) {
            simpleItemLayoutParams.bottomMargin = itemPadding;
        }
        clipItem.setImageWidth(topicWidth);
        clipItem.setImageHeight(height);
        clipItem.setLayoutParams(simpleItemLayoutParams);
        clipItem.setStrokeWidth(0);
        clipItem.setTextSize(subTextSize);
        clipItem.setPadding(itemPadding, 0, itemPadding, 0);
        // textColor and strokeColor are passed together as the item's background colors.
        clipItem.setBackgroundColors(textColor, strokeColor);
        addView(clipItem);
    }

    private void initAttributes(Context context) {
        topicWidth = DrawUtils.scaleSizeFromContext(context, R.dimen.vod_dynamic_recycler_video_clips_topic_width);
        topicHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.vod_dynamic_recycler_video_clips_topic_height);

        smallItemHeight = DrawUtils.scaleSizeFromContext(context, R.dimen.vod_dynamic_recycler_video_clips_content_list_small_height);
        bigItemHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.vod_dynamic_recycler_video_clips_content_list_big_height);
        itemPadding = DrawUtils.scaleSizeFromContext(context, R.dimen.vod_dynamic_recycler_video_clips_content_list_padding);
        textColor = context.getResources().getColor(R.color.vodplayer_home_video_clips_list_color);
        strokeColor = context.getResources().getColor(com.cyvenor.tv.sdk.templateview.R.color.sdk_templeteview_orange);
        subTextSize = DrawUtils.scaleSizeFromContext(context, R.dimen.vod_dynamic_recycler_video_clips_sub_text_size);

        // The root takes the topic box size, and the three items and two margins are laid out
        // inside it.
        setLayoutParams(new ViewGroup.LayoutParams(topicWidth, topicHeight));
        setOrientation(VERTICAL);
        addClipItem(smallItemHeight, false);
        addClipItem(smallItemHeight, false);
        addClipItem(bigItemHeight, true);
    }

    /**
     * Resets the elements of each SimpleView child; other children, or a layout with no children,
     * are left alone.
     */
    public void refreshChildViews() {
        int splitCount = getChildCount();
        if (splitCount <= 0) {
            return;
        }
        for (int index = 0; index < splitCount; index++) {
            View childView = getChildAt(index);
            if (childView instanceof SimpleView) {
                SimpleView simpleView = (SimpleView) childView;
                simpleView.resetElements();
            }
        }
    }

}
