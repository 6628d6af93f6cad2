package com.cyvenor.tv.live.ui.categorychannellistview;

import log.Logger;
import com.cyvenor.tv.live.control.ChannelSwitchManager;
import com.cyvenor.tv.live.data.model.CategoryChannelListModel;
import com.cyvenor.tv.live.data.model.CategoryChannelListModel.CategoryBean;
import com.cyvenor.tv.live.data.model.CategoryChannelListModel.CategoryBean.ChannelsBean;
import com.cyvenor.tv.live.player.ChannelSwitchRequest;
import com.cyvenor.tv.live.ui.LinkageView;
import com.cyvenor.tv.live.util.LiveDataUtils;
import com.cyvenor.tv.sdk.recyclerview.PlayBillAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类/频道联动控制
 * Fills the category (main) and channel (sub) lists of a LinkageView from the category channel
 * list and switches to the channel chosen in it.
 */
public class CategoryLinkageController {

    private static final String TAG = "CategoryLinkageController";

    private final LinkageView linkageView;
    private final PlayBillAdapter mainAdapter;
    private final PlayBillAdapter subAdapter;
    private final LinkageView.OnSubItemClickListener selectListener;
    private CategoryChannelListModel categoryModel;

    /**
     * @param selectListener told after a channel was chosen; may be null
     */
    public CategoryLinkageController(LinkageView linkageView, PlayBillAdapter mainAdapter,
                                     PlayBillAdapter subAdapter, LinkageView.OnSubItemClickListener selectListener) {
        this.linkageView = linkageView;
        this.mainAdapter = mainAdapter;
        this.subAdapter = subAdapter;
        this.selectListener = selectListener;
    }

    /**
     * Takes a new list and keeps the selected category.
     */
    public void setCategoryModel(CategoryChannelListModel model) {
        categoryModel = model;
        int mainPosition = mainAdapter == null ? 0 : Math.max(0, mainAdapter.getSelectedPosition());
        fill(mainPosition, subAdapter == null ? 0 : subAdapter.getSelectedPosition());
    }

    /**
     * Takes a new list with the category and channel to select; maintainCurPosition also moves
     * the lists to them.
     */
    public void setData(CategoryChannelListModel model, int mainPosition, int subPosition, boolean maintainCurPosition) {
        categoryModel = model;
        fill(mainPosition, subPosition);
        if (maintainCurPosition && linkageView != null) {
            linkageView.setPosition(mainPosition, subPosition, false);
        }
    }

    private void fill(int mainPosition, int subPosition) {
        if (mainAdapter != null) {
            mainAdapter.updateData(getCategories());
            mainAdapter.setSelectedPosition(mainPosition);
        }
        if (subAdapter != null) {
            subAdapter.updateData(getChannels(mainPosition));
            subAdapter.setSelectedPosition(subPosition);
        }
    }

    /**
     * Selects a category and shows its channels.
     */
    public void setSelectedPosition(int mainPosition) {
        if (mainAdapter != null) {
            mainAdapter.setSelectedPosition(mainPosition);
        }
        if (subAdapter != null) {
            onDataUpdated(subAdapter, mainPosition);
        }
    }

    /**
     * Fills the channel list with the channels of the category; the channel now playing is
     * selected when it is among them.
     */
    public void onDataUpdated(PlayBillAdapter adapter, int mainPosition) {
        if (adapter == null) {
            return;
        }
        adapter.updateData(getChannels(mainPosition));
        int selected = -1;
        ChannelSwitchRequest request = LiveDataUtils.getCurrentRequest();
        if (request != null) {
            String playId = ChannelSwitchRequest.isActivityType(request.getChannelType())
                    ? request.getActivityId() : request.getCarouselId();
            int[] position = LiveDataUtils.findPosition(categoryModel, request.getChannelId(), playId);
            if (position[0] == mainPosition) {
                selected = position[1];
            }
        }
        adapter.setSelectedPosition(selected);
    }

    /**
     * Switches to the channel at the positions; hideAfter hides the list once the switch went
     * out.
     */
    public void selectPosition(int mainPosition, int subPosition, boolean hideAfter) {
        ChannelsBean channel = LiveDataUtils.getChannelAt(categoryModel, mainPosition, subPosition);
        if (channel == null) {
            Logger.e(TAG, "no channel at " + mainPosition + "," + subPosition);
            return;
        }
        if (mainAdapter != null) {
            mainAdapter.setSelectedPosition(mainPosition);
        }
        if (subAdapter != null) {
            subAdapter.setSelectedPosition(subPosition);
        }
        ChannelSwitchRequest current = LiveDataUtils.getCurrentRequest();
        ChannelsBean playing = LiveDataUtils.findChannelByRequest(categoryModel, current);
        boolean same = channel.equals(playing);
        boolean switched = same
                || ChannelSwitchManager.getInstance().switchChannel(LiveDataUtils.buildRequest(channel));
        // The channel already playing keeps the list open, as when the list opens on it.
        if (switched && !same && hideAfter && linkageView != null) {
            linkageView.hide();
        }
        if (switched && selectListener != null) {
            selectListener.onSubItemClick(mainPosition, subPosition);
        }
    }

    private List<CategoryBean> getCategories() {
        List<CategoryBean> categories = categoryModel == null ? null : categoryModel.getCategory();
        return categories == null ? new ArrayList<CategoryBean>() : categories;
    }

    private List<ChannelsBean> getChannels(int mainPosition) {
        List<CategoryBean> categories = getCategories();
        if (mainPosition < 0 || mainPosition >= categories.size() || categories.get(mainPosition) == null
                || categories.get(mainPosition).getChannels() == null) {
            return new ArrayList<ChannelsBean>();
        }
        return categories.get(mainPosition).getChannels();
    }
}
