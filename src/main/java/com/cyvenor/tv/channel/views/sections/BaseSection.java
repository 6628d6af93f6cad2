package com.cyvenor.tv.channel.views.sections;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.cyvenor.tv.base.util.DimenUtils;
import com.cyvenor.tv.channel.R;
import com.cyvenor.tv.channel.data.bean.ChannelModuleListBean;
import com.cyvenor.tv.sdk.templateview.item.TemplateItem;

import java.util.List;

/**
 * One module of a channel page shown in the channel list: getItemCount cells of getItemWidth
 * each, in a grid of 60 spans over the list's width. getIndex is the module's sort number.
 */
public abstract class BaseSection<T> implements TemplateItem {

    public static final int TOTAL_SPAN = 60;

    protected Context mContext;
    protected List<T> mData;
    protected ChannelModuleListBean mModule;

    public BaseSection(@NonNull Context context, @NonNull List<T> data, ChannelModuleListBean module) {
        mContext = context;
        mData = data;
        mModule = module;
    }

    protected abstract int getItemWidth();

    public abstract int getItemCount();

    public abstract int getItemViewType(int position);

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * A section whose views the adapter does not know makes them here.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public T getItemModel(int position) {
        if (mData == null || position < 0 || position >= mData.size()) {
            return null;
        }
        return mData.get(position);
    }

    public ChannelModuleListBean getModule() {
        return mModule;
    }

    @Override
    public int getIndex() {
        return mModule == null ? 0 : mModule.getSortNo();
    }

    /**
     * Spans of one cell: its width's share of the screen width, at least 1 and at most a row.
     */
    public int getSpanSize(int position) {
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        if (width <= 0) {
            return TOTAL_SPAN;
        }
        int span = Math.round(TOTAL_SPAN * (float) getItemWidth() / width);
        return Math.max(1, Math.min(TOTAL_SPAN, span));
    }

    /**
     * Half the item space on each side, so neighbours stand one space apart.
     */
    public void getItemOffsets(int position, Rect outRect) {
        int half = DimenUtils.getScaledWidth(mContext, R.dimen.channel_section_item_space) / 2;
        outRect.set(half, half, half, half);
    }
}
