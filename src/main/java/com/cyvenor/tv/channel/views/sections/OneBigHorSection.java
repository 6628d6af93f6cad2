/*
 * Binds one large horizontal poster tile in a RecyclerView section. The section always reports
 * exactly one item with a fixed view type, loads that item's image, and sets its bottom tag and
 * its right-corner badge from the model. Clicking the tile reports the click and then jumps
 * according to the model's jump kind.
 */
package com.cyvenor.tv.channel.views.sections;

import android.content.Context;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.cyvenor.tv.base.util.DimenUtils;
import com.cyvenor.tv.channel.R;
import com.cyvenor.tv.channel.report.click.ChannelClickHelper;
import com.cyvenor.tv.channel.data.bean.ChannelModuleListBean;
import com.cyvenor.tv.channel.data.bean.ChannelVideoModel;
import com.cyvenor.tv.channel.utils.ChannelViewUtils;
import app.channel.jump.ChannelJumpUtils;
import com.cyvenor.tv.sdk.templateview.section.BaseViewHolder;
import com.cyvenor.tv.sdk.templateview.item.BaseTagView;

import java.util.List;

public class OneBigHorSection extends BaseSection<ChannelVideoModel> {
    /**
     * The width this section reports through getItemWidth, taken from a scaled dimension resource
     * in the constructor.
     */
    private int itemWidth;

    public OneBigHorSection(@NonNull Context context, @NonNull List<ChannelVideoModel> data, ChannelModuleListBean channelModuleListBean) {
        super(context, data, channelModuleListBean);
        itemWidth = DimenUtils.getScaledWidth(context, R.dimen.sdk_template_two_big_hor_item_width);
    }

    @Override
    protected int getItemWidth() {
        return itemWidth;
    }

    /**
     * Leaves the holder untouched when the model at this position is null or the holder is of
     * another type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ChannelVideoModel model = getItemModel(position);
        if (model == null) {
            return;
        }
        // The instanceof check guards the cast below against holders created for other view types.
        if (!(holder instanceof OneBigHorViewHolder)) {
            return;
        }
        final OneBigHorViewHolder viewHolder = (OneBigHorViewHolder) holder;
        ChannelViewUtils.loadImage(mContext, viewHolder.view, ChannelViewUtils.getImageUrl(model));
        // The listener captures the model bound here, so after a rebind the new listener acts on
        // the new model.
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChannelClickHelper.getInstance().reportClick(model);
                ChannelJumpUtils.jumpByJumpKind(model, mContext);
            }
        });
        // The bottom tag comes from the update info, and the right corner combines a label with a
        // corner type converted from the model's own value.
        viewHolder.view.setBottomTag(model.getUpdateInfo());
        viewHolder.view.setRightCorner(model.getRightCorner(), ChannelViewUtils.convertCornerType(model.getCornerType()));
    }

    /**
     * Always 1, so onBindViewHolder is only asked for the single model of this section.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Returns the same constant for every position, so every holder here is of one view type.
     */
    @Override
    public int getItemViewType(int position) {
        return 18;
    }

    /**
     * Keeps a typed reference to the tile so onBindViewHolder can reach it without casting.
     */
    public static class OneBigHorViewHolder extends BaseViewHolder {
        private OneBigHorView view;

        public OneBigHorViewHolder(OneBigHorView view) {
            super(view);
            this.view = view;
        }

        /**
         * Hands the tile to the base holder's element binding.
         */
        @Override
        public void bindData() {
            bindElementView(view);
        }
    }

    /**
     * The tile sizes itself from scaled width and height resources and scales to 1.05 when
     * focused.
     */
    public static class OneBigHorView extends BaseTagView {

        public OneBigHorView(Context context) {
            super(context);
            setSize(DimenUtils.getScaledWidth(getContext(), R.dimen.sdk_template_one_big_ad_hor_item_width),
                    DimenUtils.getScaledHeight(getContext(), R.dimen.sdk_template_hor_item_height));
            setFocusScale(1.05f);
        }

        /**
         * Returns 0, so the bottom tag gets no bottom margin.
         */
        @Override
        protected int getBotTagMarginBottom() {
            return 0;
        }
    }
}
