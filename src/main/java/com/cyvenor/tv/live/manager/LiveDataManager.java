package com.cyvenor.tv.live.manager;

import app.util2.DateUtils;
import app.util2.StringUtils;
import com.cyvenor.tv.base.core.BaseConfig;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import log.Logger;
import com.cyvenor.tv.live.data.model.CategoryChannelListModel;
import com.cyvenor.tv.live.data.model.CategoryChannelListModel.CategoryBean.ChannelsBean;
import com.cyvenor.tv.live.data.model.PlayBillModel;
import com.cyvenor.tv.live.http.parameter.CategoryChannelListParameter;
import com.cyvenor.tv.live.http.request.CategoryChannelListRequest;
import com.cyvenor.tv.live.player.ChannelSwitchRequest;
import com.cyvenor.tv.live.util.LiveDataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播数据管理
 * Keeps the category channel list, the play bill of the channel now playing and the last request
 * played. The list is loaded once (preload) and again only after resetPreload or clearCache; the
 * play bill is built from the programs that the list carries for the channel.
 */
public class LiveDataManager {

    private static final String TAG = "LiveDataManager";
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public interface ChannelChangeListener {
        void onSuccess();

        void onFail();
    }

    private static LiveDataManager sInstance;

    private CategoryChannelListModel categoryChannelModel;
    private PlayBillModel playBillModel;
    private ChannelSwitchRequest lastRequest;
    private ChannelChangeListener channelChangeListener;
    private boolean preloaded;
    private boolean shownError;

    private LiveDataManager() {
    }

    public static synchronized LiveDataManager getInstance() {
        if (sInstance == null) {
            sInstance = new LiveDataManager();
        }
        return sInstance;
    }

    public CategoryChannelListModel getCategoryChannelModel() {
        return categoryChannelModel;
    }

    public PlayBillModel getPlayBillModel() {
        return playBillModel;
    }

    public ChannelSwitchRequest getLastRequest() {
        return lastRequest;
    }

    /**
     * Remembers the request and builds its play bill; the channel change listener hears whether
     * that worked.
     */
    public void setLastRequest(ChannelSwitchRequest request) {
        lastRequest = request;
        boolean built = buildPlayBill(request);
        ChannelChangeListener listener = channelChangeListener;
        if (listener != null) {
            if (built) {
                listener.onSuccess();
            } else {
                listener.onFail();
            }
        }
    }

    public void setChannelChangeListener(ChannelChangeListener listener) {
        channelChangeListener = listener;
    }

    /**
     * Loads the category channel list unless it is loaded already.
     */
    public void rePreload(final ChannelChangeListener listener) {
        if (preloaded && categoryChannelModel != null) {
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }
        new CategoryChannelListRequest(new ResponseCallback<CategoryChannelListModel>() {
            @Override
            public void onSuccess(NetworkResult<CategoryChannelListModel> result) {
                CategoryChannelListModel model = result == null ? null : result.getData();
                if (model == null) {
                    Logger.e(TAG, "category channel list is empty");
                    if (listener != null) {
                        listener.onFail();
                    }
                    return;
                }
                categoryChannelModel = model;
                preloaded = true;
                // With nothing played yet, the live page starts on the list's first channel.
                if (lastRequest == null) {
                    lastRequest = LiveDataUtils.buildRequest(LiveDataUtils.getChannelAt(model, 0, 0));
                }
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailure(ErrorObject error, String responseBody) {
                Logger.e(TAG, "category channel list failed: " + responseBody);
                if (listener != null) {
                    listener.onFail();
                }
            }
        }, new CategoryChannelListParameter()).execute();
    }

    public void resetPreload() {
        preloaded = false;
    }

    /**
     * Builds the play bill of the request now playing again.
     */
    public void requestPlayBill(ChannelChangeListener listener) {
        boolean built = buildPlayBill(LiveDataUtils.getCurrentRequest());
        if (listener == null) {
            return;
        }
        if (built) {
            listener.onSuccess();
        } else {
            listener.onFail();
        }
    }

    private boolean buildPlayBill(ChannelSwitchRequest request) {
        ChannelsBean channel = LiveDataUtils.findChannelByRequest(categoryChannelModel, request);
        if (channel == null || channel.getProgroms() == null) {
            playBillModel = null;
            return false;
        }
        String channelType = ChannelSwitchRequest.toChannelType(channel.getType());
        PlayBillModel model = new PlayBillModel();
        if (ChannelSwitchRequest.isActivityType(channelType)) {
            model.setType(PlayBillModel.PlayBillType.TYPE_ACTIVITY_LIVE);
            model.setActivityId(channel.getId());
        } else if (ChannelSwitchRequest.CHANNEL_TYPE_TV.equals(channelType)) {
            model.setType(PlayBillModel.PlayBillType.TYPE_TV_LIVE);
        } else {
            model.setType(PlayBillModel.PlayBillType.TYPE_CAROUSEL);
        }
        model.setTitle(channel.getName());
        model.setChannelNumber(channel.getChannel_number());

        long now = DateUtils.currentTime();
        List<PlayBillModel.PlayBillItemModel> items = new ArrayList<>();
        for (ChannelsBean.ProgromsBean program : channel.getProgroms()) {
            if (program == null) {
                continue;
            }
            PlayBillModel.PlayBillItemModel item = new PlayBillModel.PlayBillItemModel();
            // A program has no id of its own; its begin time is unique within the channel.
            item.setId(program.getBegin_time());
            item.setProgramText(program.getName());
            item.setCarouselBeginTime(program.getBegin_time());
            item.setCarouselEndTime(program.getEnd_time());
            item.setChannelType(channelType);
            item.setPartId(channel.getPart_id());
            long begin = DateUtils.parseTimeMillis(program.getBegin_time(), DATE_TIME_PATTERN);
            long end = DateUtils.parseTimeMillis(program.getEnd_time(), DATE_TIME_PATTERN);
            if (begin > 0 && now < begin) {
                item.setCarouselPlayStatus(PlayBillModel.STATUS_NOT_START);
            } else if (end > 0 && now >= end) {
                item.setCarouselPlayStatus(PlayBillModel.STATUS_END);
            } else {
                item.setCarouselPlayStatus(PlayBillModel.STATUS_PLAYING);
                if (StringUtils.isEmpty(model.getPlayingId())) {
                    model.setPlayingId(item.getId());
                }
            }
            items.add(item);
        }
        model.setItemList(items);
        playBillModel = model;
        return true;
    }

    /**
     * True once a channel list was loaded during this visit of the page, so a load error is shown
     * once a visit.
     */
    public boolean hasShownError() {
        return shownError;
    }

    public void onChannelListLoaded() {
        shownError = true;
    }

    public void onPageChanged() {
        shownError = false;
    }

    /**
     * The live page's info for the page trail.
     */
    public BaseConfig.PageInfo getPageInfo() {
        BaseConfig.PageInfo.Builder builder = new BaseConfig.PageInfo.Builder();
        builder.setPageType("A");
        builder.setPageId("58");
        return builder.build();
    }

    /**
     * The live pages of this version keep no pushed messages: there is nothing to clear.
     */
    public void clearPushMessages() {
    }

    public void clearCache() {
        categoryChannelModel = null;
        playBillModel = null;
        preloaded = false;
    }
}
