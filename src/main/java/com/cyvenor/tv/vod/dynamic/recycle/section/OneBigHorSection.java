/*
 * Supplies one channel module section that shows videos one per row in wide cards. bindItem pulls
 * the model for a position, loads its image into the holder's card, sets a click that jumps with
 * that model, and fills the bottom and top-right tags. The holder only hands its card to
 * bindElementView, and the card view fixes its own size and focus scale when created.
 */
package com.cyvenor.tv.vod.dynamic.recycle.section;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvenor.tv.base.util.DimenUtils;
import com.cyvenor.tv.sdk.templateview.section.BaseViewHolder;
import com.cyvenor.tv.sdk.templateview.item.BaseTagView;
import com.cyvenor.tv.vod.R;
import com.cyvenor.tv.vod.dynamic.data.ChannelModuleListBean;
import com.cyvenor.tv.channel.data.bean.ChannelVideoModel;
import com.cyvenor.tv.vod.util.VodItemHelper;
import com.cyvenor.tv.vod.util.VodJumpHelper;

import java.util.List;

/**
 * 横版-ONE-BIG
 */
public class OneBigHorSection extends ChannelModuleSection<ChannelVideoModel> {

    private int itemWidth;

    public OneBigHorSection(@NonNull Context context, @NonNull List<ChannelVideoModel> dataList, ChannelModuleListBean channelModule) {
        super(context,dataList,channelModule);
        // Scaled once from a dimension resource and reused for every item through getItemWidth.
        itemWidth = DimenUtils.getScaledWidth(context, R.dimen.sdk_template_two_big_hor_item_width);
    }

    @Override
    protected int getItemWidth() {
        return itemWidth;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int itemPosition) {
        final ChannelVideoModel model = getItemData(itemPosition);

        // A missing model or a holder of another type leaves the holder untouched.
        if ((model != null) && (holder instanceof OneBigHorHolder)) {
            OneBigHorHolder oneBigHorHolder = (OneBigHorHolder) holder;
            VodItemHelper.loadImage(mContext, oneBigHorHolder.itemView, VodItemHelper.getImageUrl(model));

            // Setting the listener on every bind matters because holders are recycled: the click
            // always jumps with the model bound last, captured here as a final local.
            oneBigHorHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VodJumpHelper.jump(model, OneBigHorSection.this.mContext);
                }
            });

            //角标
            oneBigHorHolder.itemView.setBottomTag(model.getUpdateInfo());

            //右上角标签
            oneBigHorHolder.itemView.setTopTag(
                    model.getRightCorner(),
                    VodItemHelper.getCornerColor(model.getCornerType()));
        }
    }

    @Override
    public int getSpanCount() {
        return 1;
    }

    @Override
    public int getItemType(int itemPosition) {
        // The same constant for every position, so all items in this section share one view type.
        return 20;
    }

    public static class OneBigHorHolder extends BaseViewHolder {
        private OneBigHorView itemView;

        @Override
        public void bindData() {
            bindElementView(itemView);
        }

        protected OneBigHorHolder(OneBigHorView itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

    public static class OneBigHorView extends BaseTagView {

        public OneBigHorView(Context context) {
            super(context);
            setSize(DimenUtils.getScaledWidth(getContext(), R.dimen.sdk_template_one_big_ad_hor_item_width),
                    DimenUtils.getScaledHeight(getContext(), R.dimen.sdk_template_hor_item_height));
            setFocusScale(1.05F);
        }

        /**
         * Overrides the base margin with 0 for the bottom tag.
         */
        @Override
        protected int getBotTagMarginBottom() {
            return 0;
        }
    }
}
