/*
 * Shows a fixed, vertical stack of three text rows for short-video entries and turns each one into
 * a clickable link. The constructor builds the rows once, two short ones followed by one tall one,
 * and bindData later fills their titles and click actions from a list whose order matches the
 * rows. A click first reports the content and then jumps to the short-video page, passing along
 * the source name given at bind time. refreshChildViews only redraws the rows that are already
 * there.
 */
package com.cyvenor.tv.channel.views.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyvenor.tv.base.util.DimenUtils;
import com.cyvenor.tv.channel.R;
import com.cyvenor.tv.channel.report.click.ChannelClickHelper;
import com.cyvenor.tv.channel.data.bean.videocontent.IShortVideoContent;
import app.channel.jump.ChannelJumpUtils;
import com.cyvenor.tv.sdk.templateview.TemplateViewUtils;
import com.cyvenor.tv.sdk.templateview.item.SimpleTextView;
import com.cyvenor.tv.sdk.templateview.item.SimpleView;

import java.util.List;

/**
 * 短视频内容列表
 */

public class VideoClipsContentListView extends DrawingOrderLinearLayout {

    /**
     * Scaled pixel sizes read once from dimension resources: the block's width and height, the
     * heights of the short and tall rows, and the gap that serves as both the spacing between rows
     * and their left and right padding.
     */
    private int topicWidth, topicHeight;
    private int smallItemHeight, bigItemHeight;
    private int itemPadding;

    /**
     * Background style shared by every row: a plain color when the row is not focused and a
     * drawable when it is focused.
     */
    private int normalBgColor;
    private Drawable focusedBgDrawable;
    private int subTextSize;

    public VideoClipsContentListView(Context context) {
        super(context);
        initResources(context);
    }

    /**
     * Must run before anything is bound, because bindData only works on the rows created here.
     */
    private void initResources(Context context) {
        topicWidth = DimenUtils.getScaledWidth(context, R.dimen.channel_home_video_clips_topic_width);
        topicHeight = DimenUtils.getScaledHeight(context, R.dimen.channel_home_video_clips_topic_height);

        smallItemHeight = DimenUtils.getScaledHeight(context, R.dimen.channel_home_video_clips_content_list_small_height);
        bigItemHeight = DimenUtils.getScaledHeight(context, R.dimen.channel_home_video_clips_content_list_big_height);
        itemPadding = DimenUtils.getScaledWidth(context, R.dimen.channel_home_video_clips_content_list_padding);

        normalBgColor = TemplateViewUtils.getColor(context, R.color.sdk_templeteview_bg_normal);
        focusedBgDrawable = TemplateViewUtils.getFocusDrawable(context, 0);
        subTextSize = DimenUtils.getScaledWidth(context, R.dimen.channel_home_video_clips_sub_text_size);

        // The whole block is topicWidth by topicHeight, while each row is topicWidth wide and
        // smallItemHeight or bigItemHeight tall.
        this.setLayoutParams(new ViewGroup.LayoutParams(topicWidth, topicHeight));
        setOrientation(VERTICAL);
        // The order of these calls sets the row order: indexes 0 and 1 are short, and index 2 is
        // tall and has no bottom margin.
        addTextItem(smallItemHeight, false);
        addTextItem(smallItemHeight, false);
        addTextItem(bigItemHeight, true);
        // Lets children draw outside this layout's bounds and padding instead of being cut off at
        // its edges.
        this.setClipChildren(false);
        this.setClipToPadding(false);
    }

    /**
     * Wraps any layout params that setSize produced in LinearLayout params so a margin can be set,
     * and falls back to WRAP_CONTENT when there are none.
     */
    private void addTextItem(int height, boolean isLastItem) {
        SimpleTextView textView = new SimpleTextView(getContext());
        textView.setSize(topicWidth, height);
        ViewGroup.LayoutParams params = textView.getLayoutParams();
        LinearLayout.LayoutParams itemParams;
        if (params == null) {
            itemParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            itemParams = new LinearLayout.LayoutParams(params);
        }
        // Only rows that are not last get itemPadding below them, so the gap appears between rows
        // and never after the final one.
        if (!isLastItem) {
            itemParams.bottomMargin = itemPadding;
        }
        textView.setLayoutParams(itemParams);
        textView.setStrokeWidth(0);
        textView.setTextSize(subTextSize);
        textView.setPadding(itemPadding, 0, itemPadding, 0);
        textView.setBackgroundColorNormal(normalBgColor);
        textView.setBackgroundDrawableFocused(focusedBgDrawable);
        addView(textView);
    }

    /**
     * Binds by index only when the list size equals the row count, which is three. With two items,
     * or with null, nothing changes and the rows keep their previous titles and listeners.
     */
    public void bindData(List<IShortVideoContent> data, final String sourceName) {
        if (data == null || data.size() != getChildCount()) {
            return;
        }
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final IShortVideoContent content = data.get(i);
            // A null entry is skipped, so that row keeps whatever title and listener it had
            // before.
            if (content == null) {
                continue;
            }
            View view = getChildAt(i);
            // A child that is not a SimpleTextView stops the loop, so the rows after it are left
            // unbound.
            if (!(view instanceof SimpleTextView)) {
                return;
            }
            SimpleTextView textView = (SimpleTextView) view;
            textView.setTitle(content.getShowName());
            // Captures this row's content and sourceName, so each click reports and jumps for its
            // own entry.
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChannelClickHelper.getInstance().reportContentClick(content);
                    ChannelJumpUtils.jumpToShortVideo(content, sourceName, getContext());
                }
            });
        }
    }

    /**
     * Calls invalidate on each SimpleView child so they redraw, and does nothing when there are no
     * children.
     */
    public void refreshChildViews() {
        int childCount = getChildCount();
        if (childCount <= 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView instanceof SimpleView) {
                ((SimpleView) childView).invalidate();
            }
        }
    }

}
