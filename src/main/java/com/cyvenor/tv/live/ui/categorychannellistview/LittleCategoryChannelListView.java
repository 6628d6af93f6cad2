/*
 * Smaller version of the category and channel list on LinkageView. It has no auto-hide timer,
 * shows scroll bars, and sets the sub list's spacing with margins instead of padding. A
 * CategoryLinkageController built from this view and both adapters handles data, selection,
 * sub-item clicks and sub data updates. The view also keeps its own reference to the category
 * model, so syncSubPosition can turn the selected category and channel names back into positions
 * and reselect them.
 */
package com.cyvenor.tv.live.ui.categorychannellistview;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import log.Logger;
import com.cyvenor.tv.base.util.DimenUtils;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.live.R;
import com.cyvenor.tv.live.data.model.CategoryChannelListModel;
import com.cyvenor.tv.live.ui.LinkageView;
import com.cyvenor.tv.live.util.LiveDataUtils;
import com.cyvenor.tv.sdk.recyclerview.PlayBillAdapter;
import com.cyvenor.tv.sdk.recyclerview.LinearSpacingItemDecoration;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerView;

public class LittleCategoryChannelListView extends LinkageView
        implements LinkageView.OnSubItemClickListener, LinkageView.OnSubDataUpdateListener,
        LinkageView.OnMainItemSelectedListener {

    private CategoryMainAdapter categoryMainAdapter;
    private CategorySubAdapter categorySubAdapter;
    /**
     * Set by both setCategoryModel and setDataWithPosition. syncSubPosition does nothing while it
     * is null.
     */
    private CategoryChannelListModel categoryModel;
    private CategoryLinkageController linkageController;

    public LittleCategoryChannelListView(Context context) {
        super(context);
        initViews();
    }

    public LittleCategoryChannelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LittleCategoryChannelListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        categoryMainAdapter = new CategoryMainAdapter(context, null);
        categorySubAdapter = new CategorySubAdapter(context, null);
        setAdapters(categoryMainAdapter, categorySubAdapter);
        // Spacing is read unscaled as a raw resource offset. One decoration is shared by both
        // lists.
        int padding = context.getResources().getDimensionPixelOffset(R.dimen.ottlive_little_channel_item_padding);
        LinearSpacingItemDecoration itemDecoration = new LinearSpacingItemDecoration(padding, false);
        addDecorations(itemDecoration, itemDecoration);

        setSubItemClickedListener(this);
        setSubRVDataUpDateListener(this);
        setMainItemSelectedChangeListener(this);
        setMainRVBackgroundResource(R.drawable.ottlive_little_categoty_list_bg);
        setSubRVBackgroundResource(R.color.ottlive_transparent);
        setScrollBarEnabled(true);
        int margin = context.getResources().getDimensionPixelOffset(R.dimen.ottlive_little_channel_recycler_view_padding);
        // The main list gets the margin value scaled by DimenUtils.scaledPx as padding, while the
        // sub list gets the unscaled value as margins.
        setMainPadding(0, DimenUtils.scaledPx(margin), 0, DimenUtils.scaledPx(margin));
        setSubMargins(0, margin, 0, margin);
        int offset = DimenUtils.getScaledPx(context, R.dimen.ottlive_little_item_scroll_offset);
        setOffsetAndScroll(offset, offset);

        // Created after the adapters are set, because the controller is given both of them.
        linkageController = new CategoryLinkageController(this, categoryMainAdapter, categorySubAdapter, null);
    }

    /**
     * 设置分类数据
     */
    public void setCategoryModel(CategoryChannelListModel categoryModel) {
        // Passes only the model. No positions are given, unlike setDataWithPosition.
        this.categoryModel = categoryModel;
        if (linkageController != null) {
            linkageController.setCategoryModel(categoryModel);
        }
    }

    /**
     * 设置分类数据及选中的主、子列表位置
     */
    public void setDataWithPosition(CategoryChannelListModel categoryModel, int mainPosition, int subPosition) {
        this.categoryModel = categoryModel;
        if (linkageController != null) {
            // Always passes true for the maintain-current-position flag, unlike the full list's
            // setData, which lets the caller choose.
            linkageController.setData(categoryModel, mainPosition, subPosition, true);
        }
    }

    @Override
    public View focusSearch(View focused, int direction) {
        return super.focusSearch(focused, direction);
    }

    public int getMainRVItemPosition() {
        if (categoryMainAdapter == null) {
            // -1 means no adapter exists yet. Otherwise it returns the main adapter's selected
            // position.
            return -1;
        }
        return categoryMainAdapter.getSelectedPosition();
    }

    public void clearMainSelection() {
        ViewGroup mainRVLayout = getMainRV();
        if (mainRVLayout != null) {
            // Removes the main list's child views directly. The main adapter and its selected
            // position are not changed.
            mainRVLayout.removeAllViews();
        }
    }

    public void syncSubPosition() {
        if (categoryModel == null || categorySubAdapter == null) {
            return;
        }
        // Looks up the current selection by name, using the category at the main position and the
        // sub adapter's selected channel name.
        int mainPosition = categoryMainAdapter.getSelectedPosition();
        String category = LiveDataUtils.getCategoryName(categoryModel, mainPosition);
        String channelName = categorySubAdapter.getSelectedName();
        int[] index = LiveDataUtils.getPositions(categoryModel, category, channelName);
        // A negative index means that entry was not found and falls back to 0. For example, {-1,
        // 3} selects (0, 3) and {2, -1} selects (2, 0).
        if (index[0] < 0) {
            mainPosition = 0;
        } else {
            mainPosition = index[0];
        }
        int subPosition = 0;
        if (index[1] < 0) {
            subPosition = 0;
        } else {
            subPosition = index[1];
        }
        // Applies the resolved pair through LinkageView, passing true as the third argument.
        setPosition(mainPosition, subPosition, true);
    }

    public void release() {
        if (categoryMainAdapter != null && linkageController != null) {
            // Re-applies the main adapter's current selection through the controller, as the full
            // list's clearMainSelection does.
            int currentPosition = categoryMainAdapter.getSelectedPosition();
            Logger.i("LittleCategoryChannelListView", "currentPosition :" + currentPosition);
            linkageController.setSelectedPosition(currentPosition);
        }
    }

    @Override
    public void onSubItemClick(int mainPosition, int subPosition) {
        if (null != linkageController) {
            // Passes false as the third argument, while the full-size list passes true.
            linkageController.selectPosition(mainPosition, subPosition, false);
        }
    }

    @Override
    public void onSubDataUpdate(PlayBillAdapter adapter, int mainPosition) {
        if (null != linkageController) {
            linkageController.onDataUpdated(adapter, mainPosition);
        }
    }

    @Override
    public void onMainItemSelected(TvRecyclerView rv, int position, boolean hasFocus) {
        // Skips the update when there is no list or context, or when no view holder is laid out at
        // that position.
        if (rv == null || context == null) {
            return;
        }
        RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(position);
        if (vh == null) {
            return;
        }
        View view = vh.itemView;
        // Same recolor rule as the full list: white while focused, the normal category color
        // otherwise. Each change is also logged at debug level.
        if (view instanceof ScaleTextView) {
            ScaleTextView tv = (ScaleTextView) view;
            Logger.d("LittleCategoryChannelListView", "onMainItemSelectedChanged,isSelected:" + hasFocus);
            if (hasFocus) {
                tv.setTextColor(context.getResources().getColor(R.color.ottlive_white));
            } else {
                tv.setTextColor(context.getResources().getColor(R.color.ottlive_category_list_normal_text_color));
            }
        }
    }
}
