/*
 * Builds the card list shown with the player from a video's categories and hands it to the
 * TemplateViewListener once every card is filled. loadVideoInfo sorts the categories by playorder
 * and creates one empty card for each. onCardInit later receives each card's items by index, fills
 * that card, marks its status and posts message 22 to the handler. The handler delivers the list
 * only when no card is still in Default status, and only once per built list. The episode category
 * becomes a paged card whose pages are fetched with EpgInfoJob through PageLoadCallback and the
 * two job listeners, and received card data are cached so refreshCards can rebuild and refill the
 * list.
 */
package com.cyvenor.tv.vod.player.controllers;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import app.cardview.LorleRioPresenter;
import app.cardview.LorleRioPresenter.PageDataCallback;
import app.cardview.LorleRioPresenter.PageLoader;
import app.job.EpgInfoJob;
import app.job.base.EpgJobListener;
import app.job.base.JobResult;
import app.channel.jump.PlayerUtils;
import log.Logger;
import app.util2.EventBusHelper;
import app.view.Orientation;
import callback2.TemplateViewListener;
import cardview.BaseCardWidget;
import cardview.CardListWidget;
import cardview.ImageCardWidget;
import cardview.Widget;
import com.cyvenor.tv.sdk.templateview.data.CardData;
import com.cyvenor.tv.sdk.templateview.data.ItemData;
import com.cyvenor.tv.sdk.templateview.data.OnItemClick;
import com.cyvenor.tv.sdk.templateview.data.LorleRioData;
import com.cyvenor.tv.sdk.templateview.data.WidgetChangeStatus;
import com.cyvenor.tv.vod.data.model.EPG.BaseEpgModel;
import com.cyvenor.tv.vod.data.model.EPG.CardInitModel;
import com.cyvenor.tv.vod.data.model.EPG.IVodEpgBaseItem;
import com.cyvenor.tv.vod.data.model.EPG.VideoListModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoCategoryModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoRelatedPlayModel;
import lorlerio.model.LorleRioBean;
import vod.VodDataManagerHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class DataCenterController {
    private Context context;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that creates this controller.
     */
    private InitHandler handler;
    private TemplateViewListener dataListener;
    /**
     * Kept for refreshCards and passed to every paging job.
     */
    private VideoInfoModel videoInfo;
    // 剧集卡片信息
    private VideoInfoCategoryModel episodeCategory;
    /**
     * Replaced, not modified, by each initCardList; initCard looks its cards up by the index
     * carried in CardInitModel.
     */
    private CardListWidget cardList = new CardListWidget(); // 卡片列表
    private ArrayList cardInitModels = new ArrayList(); // 卡片初始化详情列表，用于窗口刷新
    private CardBuilder cardBuilder = new CardBuilder(); // 卡片组装类
    /**
     * Static, so it is shared by every instance. It is true after the list has been delivered and
     * reset to false whenever a new list is built, which stops the handler delivering the same
     * list twice.
     */
    private static boolean allCardsInited;

    public DataCenterController(Context context, TemplateViewListener dataListener) {
        this.dataListener = dataListener;
        this.context = context;
        this.handler = new DataCenterController.InitHandler();
    }

    public void release() {
        // Pending ready checks are dropped first so that none fires on the emptied list.
        handler.removeCallbacksAndMessages(null);
        if (cardList != null) {
            cardList.removeAllChildren();
            Widget.recycleAll();
        }
        cardInitModels.clear();
    }

    public void onCardInit(CardInitModel model) {
        // 缓存一下，窗口刷新时要能重新渲染卡片
        cardInitModels.add(model);
        initCard(model);
    }

    public void loadVideoInfo(VideoInfoModel videoInfo) {
        this.videoInfo = videoInfo;
        // The cached init data belong to the previous video, so they are dropped before the new
        // empty cards are built.
        cardInitModels.clear();
        initCardList(videoInfo, false);
    }

    /**
     * Nothing is built when the data or the sorted category list is missing or empty; the current
     * list then stays as it is.
     */
    private void initCardList(VideoInfoModel videoInfo, boolean isOrientationChanged) {
        Logger.debug("DataCenterController", "initCardList");
        if (videoInfo == null || videoInfo.getData() == null) {
            Logger.error("DataCenterController", "doCardListInit error : invaild data!!!");
            return;
        }
        List categoryList = sortCategoriesByOrder(videoInfo.getData().getCategoryList());
        if (categoryList != null && categoryList.size() > 0) {
            CardListWidget newCardList = new CardListWidget();
            Iterator it = categoryList.iterator();
            // The outer loop runs once: the inner loop adds one card per category, then the method
            // returns.
            while (true) {
                while (it.hasNext()) {
                    VideoInfoCategoryModel model = (VideoInfoCategoryModel) it.next();
                    // Show type 2 is the episode category: it gets a paged card and is remembered
                    // for paging, while every other category gets a plain card from buildCard.
                    if (model != null && model.getShowtype() == 2) {
                        Logger.debug("DataCenterController", "init episodModel");
                        episodeCategory = model;
                        LorleRioPresenter lorleRio = cardBuilder.buildEpisodeCard(model, new DataCenterController.PageLoadCallback());
                        newCardList.addChild(lorleRio);
                    } else {
                        newCardList.addChild(cardBuilder.buildCard(model));
                    }
                }
                // The old list is emptied and its widgets recycled before the swap. The delivered
                // flag is reset so the handler can send the new list once all its cards are ready.
                cardList.removeAllChildren();
                Widget.recycleAll();
                cardList = newCardList;
                allCardsInited = false;
                Logger.debug("DataCenterController", "initCardList Finished size : " + cardList.getChildCount());
                return;
            }
        } else {
            Logger.error("DataCenterController", "initOverLay error : invaild data!!!");
        }
    }

    /**
     * With items, it fills the card at the model's index, marks it CardLayoutChange and publishes
     * an episode card on the event bus. With no items, it marks the card NoChange so an empty card
     * still counts as ready. Either way a ready check is posted, and removing pending messages
     * first leaves at most one check queued. Nothing happens when no card exists at that index.
     */
    private void initCard(CardInitModel vodModel) {
        Logger.debug("DataCenterController", " initCard begin mCardList.size " + cardList.getChildCount());
        if (vodModel == null) {
            Logger.error("DataCenterController", " initCard error : invaild data!!!");
            return;
        }
        int cardIndex = vodModel.getIndex();
        BaseEpgModel baseModel = vodModel.getData();
        if (baseModel != null && baseModel.getDataList() != null && baseModel.getDataList().size() > 0) {
            Logger.debug("DataCenterController", " initCard ok index : " + cardIndex + ", item size : " + baseModel.getDataList().size());
            BaseCardWidget card = cardList.getCard(cardIndex);
            // fillCardItems does nothing for a null card, so this call comes before the null
            // check.
            fillCardItems(baseModel, card);
            if (card == null) {
                return;
            }

            Logger.debug("DataCenterController", "initCard Finished");
            card.setChangeStatus(WidgetChangeStatus.CardLayoutChange);
            this.handler.removeCallbacksAndMessages(null);
            this.handler.sendEmptyMessage(22);
            // 剧集卡片通过事件总线发出
            if (card instanceof LorleRioPresenter) {
                LorleRioBean bean = new LorleRioBean();
                bean.setLorleRio((LorleRioPresenter) card);
                EventBusHelper.post(bean);
            }

            return;
        }
        Logger.warn("DataCenterController", " initCard faild index : " + cardIndex + ", itemsize == 0");
        Widget widget = cardList.getCard(cardIndex);
        if (widget == null) {
            return;
        }
        widget.setChangeStatus(WidgetChangeStatus.NoChange);
        this.handler.removeCallbacksAndMessages(null);
        this.handler.sendEmptyMessage(22);
    }

    /**
     * An episode card paired with a VideoListModel gets a click listener, paging at 100 items per
     * page and related-play data, and its items become the card's item list. Any other card gets
     * one image widget child per item. A null card or empty data leaves the card unchanged.
     */
    private void fillCardItems(BaseEpgModel model, BaseCardWidget card) {
        if (model != null && card != null && model.getDataList() != null && model.getDataList().size() > 0) {
            if (card instanceof LorleRioPresenter && (model instanceof VideoListModel)) {
                LorleRioPresenter videoListCard = (LorleRioPresenter) card;
                VideoListModel videoListItemModel = (VideoListModel) model;
                if (videoListItemModel.getData() == null) {
                    Logger.error("DataCenterController", "videoListItemModel getData is null");
                    return;
                }
                videoListCard.setItemClickListener(new DataCenterController.ItemClickListener());
                videoListCard.setPageRequestSize(100);
                videoListCard.setPageLoader(new DataCenterController.PageLoadCallback());
                LorleRioData videoListData = (LorleRioData) videoListCard.getCardData();
                if (videoListItemModel.getData().getRelatedPlay() != null) {
                    ItemData relateData = cardBuilder.buildRelatedItem(videoListItemModel.getData().getRelatedPlay());
                    videoListData.setRecommend(relateData);
                }
                videoListData.setTotalVideoNo(videoListItemModel.getData().getTotal());
                List<IVodEpgBaseItem> baseItems = model.getDataList();
                List<ItemData> items = new ArrayList();
                Iterator itemIterator = baseItems.iterator();

                while (itemIterator.hasNext()) {
                    IVodEpgBaseItem baseItem = (IVodEpgBaseItem) itemIterator.next();
                    Logger.debug("DataCenterController", "initEpisoid Card  item:  " + baseItem.getName());
                    ItemData iteData = cardBuilder.toItemData(baseItem);
                    // Only a position of zero or less is replaced, so the first playing item wins
                    // and a position already set from the data manager is kept. The index is
                    // raised to at least 1; for example, a playing item with index 0 sets position
                    // 1.
                    if (iteData != null && iteData.isPlaying() && videoListData.getPlayingPosition() <= 0) {
                        int playingPos = iteData.getIndex();
                        if (playingPos < 1) {
                            playingPos = 1;
                        }
                        videoListData.setPlayingPosition(playingPos);
                    }

                    if (iteData != null) {
                        items.add(iteData);
                    }
                }
                videoListData.setItemModelList(items);
            } else {
                Iterator itemIterator = model.getDataList().iterator();
                while (itemIterator.hasNext()) {
                    IVodEpgBaseItem baseItem = (IVodEpgBaseItem) itemIterator.next();
                    Logger.debug("DataCenterController", "initCard  item:  " + baseItem.getName());
                    ImageCardWidget item = cardBuilder.buildItem(baseItem);
                    // Card type 6 is what buildCard gives show type 12, so those items are
                    // portrait and all others are landscape.
                    if (card.getType() == 6) {
                        item.getItemData().setItemType(Orientation.PORTRAIT);
                    } else {
                        item.getItemData().setItemType(Orientation.LANDSCAPE);
                    }

                    card.addChild(item);
                }
            }

        } else {
            Logger.error("DataCenterController", "initCardData model is null, card is null");
        }
    }

    /**
     * Locks on the list object currently held. Returns false for an empty list, or while any card
     * is still Default, the status that buildCard and buildEpisodeCard give new cards.
     */
    private boolean isAllCardReady() {
        synchronized (cardList) {
            if (cardList != null && cardList.getChildCount() > 0) {
                int cardCount = cardList.getChildCount();
                for(int i = 0; i< cardCount; i++){
                    BaseCardWidget widget = cardList.getCard(i);
                    if(widget.getChangeStatus() == WidgetChangeStatus.Default){
                        return false;
                    }
                }
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Sorts the given list in place in ascending playorder and returns that same list. A null or
     * empty list gives null, so initCardList builds nothing.
     */
    private List sortCategoriesByOrder(List categories) {
        if (categories != null && categories.size() != 0) {
            Collections.sort(categories, new DataCenterController.OrderComparator());
            return categories;
        } else {
            Logger.debug("DataCenterController", "sortListByOrder list is null");
            return null;
        }
    }

    /**
     * Rebuilds every card from the stored video info, then replays each cached CardInitModel in
     * arrival order so the new cards are refilled and a ready check is posted. The cache is not
     * cleared here, so it survives repeated refreshes.
     */
    public void refreshCards() {
        initCardList(this.videoInfo, true);
        // 界面重绘
        if (cardInitModels != null && cardInitModels.size() >= 0) {
            for(int i = 0; i< cardInitModels.size(); i++){
                CardInitModel model = (CardInitModel) cardInitModels.get(i);
                initCard(model);
            }
        }
    }

    /**
     * Empties the list the same way release does but leaves queued handler messages in place; a
     * queued check then finds an empty list and delivers nothing.
     */
    public void clearCards() {
        if (cardList != null) {
            cardList.removeAllChildren();
            Widget.recycleAll();
        }
        cardInitModels.clear();
    }

    private  class CardBuilder {

        private CardBuilder() {
        }

        /**
         * Copies the related-play fields into an item for the episode card's recommendation slot,
         * with the VIP corner off; a null model gives null.
         */
        private ItemData buildRelatedItem(VideoInfoRelatedPlayModel model) {
            if (model == null) {
                Logger.error("DataCenterController", "buildItemData model is null ");
                return null;
            } else {
                ItemData item = new ItemData();
                item.setVideoId(model.getVideoId());
                item.setClipId(model.getClipId());
                item.setPlId(model.getPlId());
                item.setDescirption(model.getDesc());
                item.setTitle(model.getTitle());
                item.setImage(model.getImgurl());
                item.setHasVipCorner(false);
                return item;
            }
        }

        /**
         * Show type 12 becomes card type 6 and every other show type becomes type 7; the data type
         * and the widget type are set to the same value. Default status marks the card as not yet
         * filled.
         */
        private BaseCardWidget buildCard(VideoInfoCategoryModel model) {
            if (model == null) {
                Logger.error("DataCenterController", "buildCard model is null ");
                return null;
            } else {
                CardData data = new CardData();
                data.setTitle(model.getTitle());
                data.setShowType(model.getShowtype());
                data.setPlayorder(model.getPlayorder());
                BaseCardWidget card;
                if (model.getShowtype() == 12) {
                    data.setCardType(6);
                    card = (BaseCardWidget) Widget.create(6);
                } else {
                    data.setCardType(7);
                    card = (BaseCardWidget) Widget.create(7);
                }

                card.setDataSource(data);
                card.setChangeStatus(WidgetChangeStatus.Default);
                return card;
            }
        }

        /**
         * Each item widget gets its own click listener, which forwards to dataListener.
         */
        private ImageCardWidget buildItem(IVodEpgBaseItem model) {
            if (model == null) {
                Logger.error("DataCenterController", "buildItem model is null ");
                return null;
            } else {
                ImageCardWidget item = (ImageCardWidget) Widget.createWithClick(268435467, new DataCenterController.ItemClickListener());
                item.setDataSource(this.toItemData(model));
                return item;
            }
        }

        /**
         * Starts at the playing position held by the data manager; fillCardItems overwrites it
         * only when that value is not above zero.
         */
        private LorleRioPresenter buildEpisodeCard(VideoInfoCategoryModel model, PageLoader pageLoad) {
            if (model == null) {
                Logger.error("DataCenterController", "buildCard model is null ");
                return null;
            } else {
                LorleRioData videoListData = new LorleRioData();
                videoListData.setTitle(model.getTitle());
                videoListData.setShowType(model.getShowtype());
                videoListData.setPlayorder(model.getPlayorder());
                videoListData.setPlayingPosition(VodDataManagerHolder.getInstance().getPlayingPosition());
                LorleRioPresenter card = (LorleRioPresenter) Widget.create(25);
                card.setDataSource(videoListData);
                card.setChangeStatus(WidgetChangeStatus.Default);
                return card;
            }
        }

        ItemData toItemData(IVodEpgBaseItem item) {
            return PlayerUtils.buildItemData(item);
        }

    }

    /**
     * Orders categories by ascending playorder. Collections.sort is stable, so equal playorders
     * keep their incoming order; for example, [3, 1, 3] becomes [1, 3, 3] with the two 3s in their
     * original order.
     */
    private final class OrderComparator implements Comparator {
        private OrderComparator() {
        }

        public int compareByPlayorder(VideoInfoCategoryModel o1, VideoInfoCategoryModel o2) {
            int val1 = o1.getPlayorder();
            int val2 = o2.getPlayorder();
            return val1 > val2 ? 1 : (val1 == val2 ? 0 : -1);
        }

        @Override
        public int compare(Object o1, Object o2) {
            return this.compareByPlayorder((VideoInfoCategoryModel) o1, (VideoInfoCategoryModel) o2);
        }
    }
    private class InitHandler extends Handler {
        public InitHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            // Delivers only when every card has left Default and this list has not been delivered
            // yet; other message codes are ignored.
            if (msg.what == 22 && DataCenterController.this.isAllCardReady() && !allCardsInited) {
                Logger.debug("DataCenterController", "all card inited");
                DataCenterController.this.dataListener.onTemplateData(DataCenterController.this.cardList);
                allCardsInited = true;
            }
        }
    }

    // 卡片单项点击监听
    private class ItemClickListener implements OnItemClick {
        private ItemClickListener() {
        }

        @Override
        public void onClick(Context context, ItemData itemData) {
            if (itemData == null) {
                Logger.debug("OnVodClickListener", "onClick data is null");
            } else {
                Logger.debug("OnVodClickListener", "onClick data : " + itemData.toString());
                // Clicking the item that is already playing calls the listener's onHide and then
                // onShow instead of passing the item on; every other item goes to onItemData.
                if (itemData.isPlaying()) {
                    DataCenterController.this.dataListener.onHide();
                    DataCenterController.this.dataListener.onShow();
                } else if (DataCenterController.this.dataListener != null) {
                    DataCenterController.this.dataListener.onItemData(itemData);
                }

            }
        }
    }

    // 剧集翻页处理
    private class PageLoadCallback implements PageLoader {

        PageLoadCallback() {
        }

        @Override
        public void loadToPage(int targetPage, PageDataCallback callback) {
            Logger.debug("DataCenterController", "loadToPage targetPage = " + targetPage);
            DataCenterController.AllPagesListener allPageListener = new DataCenterController.AllPagesListener(callback, targetPage);
            EpgInfoJob allPageJob = new EpgInfoJob(videoInfo, episodeCategory, allPageListener);
            allPageJob.start();
        }

        @Override
        public void loadPage(int pageToRequest, PageDataCallback callback) {
            Logger.debug("DataCenterController", "loadPage pageToRequest = " + pageToRequest);
            DataCenterController.SinglePageListener listener = new DataCenterController.SinglePageListener(callback);
            // One is added to the page index, so pageToRequest 0 asks for page 1, with 100 items
            // per page.
            EpgInfoJob job = new EpgInfoJob(videoInfo, episodeCategory, listener, pageToRequest + 1, 100);
            job.start();
        }
    }

    // 加载目标页，并返回数据给回调
    private class AllPagesListener implements EpgJobListener {
        /**
         * Holds the items from all pages so far in arrival order; they are passed to the callback
         * as a whole.
         */
        private ArrayList pendingItems = new ArrayList();
        private PageDataCallback callback;
        /**
         * The first result is counted as page 1.
         */
        private int currentPage = 1;
        private int requestPage;

        public AllPagesListener(PageDataCallback callback, int requestPage) {
            this.callback = callback;
            this.requestPage = requestPage;
        }

        @Override
        public void onJobDone(JobResult result) {
            if (result != null && result.getData() != null && callback != null) {
                BaseEpgModel model = (BaseEpgModel) result.getData();
                List<IVodEpgBaseItem> baseItems = model.getDataList();
                if (baseItems != null && baseItems.size() > 0) {
                    Logger.debug("DataCenterController", "LoadToPageListener onJobDone mCurrentPage = " + this.currentPage + ", mRequestPage = " + this.requestPage + ", return size = " + baseItems.size());
                    Iterator itemIterator = baseItems.iterator();

                    while (itemIterator.hasNext()) {
                        IVodEpgBaseItem item = (IVodEpgBaseItem) itemIterator.next();
                        ItemData data = cardBuilder.toItemData(item);
                        if (data != null) {
                            pendingItems.add(data);
                        }
                    }

                    // Example: requestPage 2 delivers once page 3 has been counted. The results
                    // for pages 1 and 2 each queue the next page through result.addJob, and the
                    // page 3 result sends all three pages' items. An empty or failed page stops
                    // the chain, and the callback is never called.
                    if (this.currentPage >= this.requestPage + 1) {
                        this.callback.onLoaded(this.pendingItems);
                    } else {
                        EpgInfoJob allPageJob = new EpgInfoJob(videoInfo, episodeCategory, this, ++this.currentPage, 100);
                        Logger.debug("DataCenterController", "load next page index : " + this.currentPage);
                        result.addJob(allPageJob);
                    }

                    return;
                }

                Logger.error("DataCenterController", " onJobDone itemLists is null");
                return;
            }

            Logger.error("DataCenterController", " LoadToPageListener onJobDone data is error");
        }
    }
    // 加载当前页返回给回调
    private class SinglePageListener implements EpgJobListener {
        private PageDataCallback callback;

        public SinglePageListener(PageDataCallback callback) {
            this.callback = callback;
        }

        /**
         * Converts one page of results and delivers it. An empty or failed result logs an error
         * and leaves the callback uncalled.
         */
        @Override
        public void onJobDone(JobResult result) {
            if (result != null && result.getData() != null && this.callback != null) {
                BaseEpgModel model = (BaseEpgModel) result.getData();
                List<IVodEpgBaseItem> baseItems = model.getDataList();
                if (baseItems != null && baseItems.size() > 0) {
                    List<ItemData> itemLists = new ArrayList();
                    Iterator itemIterator = baseItems.iterator();
                    while (itemIterator.hasNext()) {
                        IVodEpgBaseItem item = (IVodEpgBaseItem) itemIterator.next();
                        // Items for which toItemData returns null are dropped from the page.
                        ItemData data = cardBuilder.toItemData(item);
                        if (data != null) {
                            itemLists.add(data);
                        }
                    }
                    this.callback.onLoaded(itemLists);
                    return;
                }

                Logger.error("DataCenterController", " onJobDone itemLists is null");
                return;
            }

            Logger.error("DataCenterController", " loadPageListener onJobDone data is error");
        }
    }
}
