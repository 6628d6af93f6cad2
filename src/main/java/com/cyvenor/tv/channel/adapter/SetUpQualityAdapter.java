/*
 * Extends the setting choices adapter with a VIP label shown after the name of chosen rows. The
 * label sizes are read and scaled once in the constructor; setSpecialNames replaces the name list
 * and rebinds every row, and each bind shows, hides or creates one tagged label per row view, so
 * recycled rows reuse the label they already hold.
 */
package com.cyvenor.tv.channel.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvenor.tv.channel.R;
import com.cyvenor.tv.channel.data.bean.SetUpItemModel;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Choices of the default quality. The special names, the top qualities, carry a VIP mark after
 * the name.
 */
public class SetUpQualityAdapter extends SetUpItemAdapter {

    /**
     * Tag used to find a row's existing label, so a recycled row never gets a second one.
     */
    private static final String VIP_TAG = "vipStv";

    private final List<String> specialNames = new ArrayList<>();
    private final int vipIconWidth;
    private final int vipIconHeight;
    private final int vipIconMargin;

    public SetUpQualityAdapter(Context context, List<SetUpItemModel> models) {
        super(context, models);
        // Width and margin scale horizontally and height vertically.
        vipIconWidth = ScreenAdapter.getInstance().scaleHorizontal(context.getResources()
                .getDimensionPixelOffset(R.dimen.channel_inner_setup_vip_icon_width));
        vipIconHeight = ScreenAdapter.getInstance().scaleVertical(context.getResources()
                .getDimensionPixelOffset(R.dimen.channel_inner_setup_vip_icon_height));
        vipIconMargin = ScreenAdapter.getInstance().scaleHorizontal(context.getResources()
                .getDimensionPixelOffset(R.dimen.channel_inner_setup_vip_icon_margin));
    }

    /**
     * Copies the names, so later changes to the caller's list don't show; null leaves the list
     * empty.
     */
    public void setSpecialNames(List<String> names) {
        specialNames.clear();
        if (names != null) {
            specialNames.addAll(names);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void onBindItem(SetUpItemViewHolder holder, int position) {
        super.onBindItem(holder, position);
        // Runs after the base binding, and only for a position inside the item list.
        if (!(holder instanceof SetUpItemViewHolder) || items == null || items.size() <= position) {
            return;
        }
        SetUpItemModel model = (SetUpItemModel) items.get(position);
        if (!(holder.itemView instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) holder.itemView;
        View vipView = parent.findViewWithTag(VIP_TAG);
        // Names match exactly, by equals; a null model or name is never marked.
        boolean special = model != null && model.getName() != null && specialNames.contains(model.getName());
        if (!special) {
            if (vipView != null) {
                vipView.setVisibility(View.GONE);
            }
            return;
        }
        // The label is created only on the first special bind of a row view and then stays in it,
        // hidden or shown.
        if (vipView == null) {
            vipView = createVipView(holder);
            parent.addView(vipView);
        }
        vipView.setVisibility(View.VISIBLE);
    }

    private View createVipView(SetUpItemViewHolder viewHolder) {
        TextView vipView = new TextView(context);
        vipView.setTag(VIP_TAG);
        vipView.setText(R.string.channel_inner_setup_vip_mark);
        vipView.setGravity(Gravity.CENTER);
        // The text size is the dimension's pixel size as it stands, without screen scaling.
        vipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
                .getDimensionPixelSize(R.dimen.channel_inner_setup_vip_text_size));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(vipIconWidth, vipIconHeight);
        params.addRule(RelativeLayout.RIGHT_OF, viewHolder.nameView.getId());
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.leftMargin = vipIconMargin;
        vipView.setLayoutParams(params);
        return vipView;
    }
}
