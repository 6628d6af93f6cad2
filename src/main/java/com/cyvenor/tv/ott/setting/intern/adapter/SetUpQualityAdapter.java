/*
 * Adapter for the quality list, adding a step after the base binding for entries whose text is a
 * VIP tag. That step runs a chain of guards. The text must be non-null, the item view must be a
 * ViewGroup, the name view must use FrameLayout params, the text must match an entry in vipTags,
 * and no child of the item may already carry the vipTag tag. The icon width, height and margin are
 * loaded once in the constructor and scaled for the screen.
 */
package com.cyvenor.tv.ott.setting.intern.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.ott.setting.intern.R;

import java.util.List;

import app.util2.StringUtils;

import app.holder.TextFlagHolder;

import log.Logger;

/**
 * 清晰度适配器
 */
public class SetUpQualityAdapter extends SetUpBaseAdapter {

    /**
     * Tag value looked for on the item view's direct children to tell whether a VIP icon is
     * already attached.
     */
    private final String vipTag = "vipStv";
    /**
     * Pixel sizes set by loadVipIconSizes. Width and margin are scaled horizontally and height
     * vertically.
     */
    private int vipIconWidth;
    private int vipIconHeight;
    private int vipIconMargin;
    /**
     * Raw list read by isVipTag, which casts its elements to String and compares them with each
     * row's text.
     */
    private List vipTags;


    /**
     * Sizes are loaded after super runs because loadVipIconSizes reads the context field that the
     * base adapter sets up.
     */
    public SetUpQualityAdapter(Context context, List<TextFlagHolder> items) {
        super(context, items);
        loadVipIconSizes();
    }

    /**
     * The guards run in order and each one stops at the first failure. A name view whose params
     * are not FrameLayout params is logged as a warning, while the other failures return without
     * logging.
     */
    private void applyVipIcon(String text, SetUpItemViewHolder viewHolder) {
        if (text == null) {
            return;
        }
        if (!(viewHolder.itemView instanceof ViewGroup)) {
            return;
        }
        if (!(viewHolder.nameView.getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            Logger.warn("SetUpQualityAdapter", "viewHolder.nameSTV.getLayoutParams() isn't instanceof FrameLayout.LayoutParams !!!");
            return;
        }
        ViewGroup parent = (ViewGroup) viewHolder.itemView;
        if (!isVipTag(text)) {
            return;
        }
        if (hasVipChild(parent)) {
            return;
        }
    }

    /**
     * Checks only direct children, skips null children, and compares tags with equals. Returns
     * false for a null or empty group.
     */
    private boolean hasVipChild(ViewGroup itemView) {
        if (itemView == null) {
            return false;
        }
        int countChild = itemView.getChildCount();
        if (countChild <= 0) {
            return false;
        }
        for (int i = 0; i < countChild; i++) {
            View child = itemView.getChildAt(i);
            if (child != null && vipTag.equals(child.getTag())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each dimension is read with getDimensionPixelOffset and then passed through the
     * ScreenAdapter singleton, so the values follow the current screen scale.
     */
    private void loadVipIconSizes() {
        Resources resources = context.getResources();
        vipIconWidth = ScreenAdapter.getInstance().scaleHorizontal(resources
                .getDimensionPixelOffset(R.dimen.channel_inner_setup_vip_icon_width));
        vipIconHeight = ScreenAdapter.getInstance().scaleVertical(resources
                .getDimensionPixelOffset(R.dimen.channel_inner_setup_vip_icon_height));
        vipIconMargin = ScreenAdapter.getInstance().scaleHorizontal(resources
                .getDimensionPixelOffset(R.dimen.channel_inner_setup_vip_icon_margin));
    }

    /**
     * Exact, case-sensitive match against each element. Returns false for empty text or a null or
     * empty tag list.
     */
    private boolean isVipTag(String text) {
        if (!StringUtils.isEmpty(text) && vipTags != null && vipTags.size() > 0){
            for (String s : (List<String>)vipTags) {
                if (text.equals(s)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Repeats the range and null checks because the base method only returns on those cases and
     * gives no signal to its caller.
     */
    @Override
    protected void onBindItem(SetUpItemViewHolder viewHolder, int position) {
        super.onBindItem(viewHolder, position);
        if (items == null || items.size() <= position) {
            return;
        }
        TextFlagHolder item = items.get(position);
        if (item == null) {
            return;
        }
        applyVipIcon(item.getText(), viewHolder);
    }
}
