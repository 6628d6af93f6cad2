/*
 * Shows a card with a paged list of numbered videos. On creation it builds a PageCardView, fills a
 * VideoSeriesAdapter from the card data padded with empty ItemData up to the total count, and
 * moves the pager to the playing item. Items arrive in blocks of requestSize through a PageLoader.
 * Each callback wraps its block in a PageCardMessageEvent, records it in postedEvents and posts
 * it; onLoadMoreData accepts only recorded events, splices the block into items by index and calls
 * update. The card registers on the event bus when constructed and must be unregistered through
 * onRecycle.
 */
package app.cardview;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.tv.sdk.templateview.R;
import com.cyvenor.tv.sdk.templateview.View.PageCardView;
import com.cyvenor.tv.sdk.templateview.View.adapter.VideoSeriesAdapter;
import com.cyvenor.tv.sdk.templateview.data.ItemData;
import com.cyvenor.tv.sdk.templateview.data.OnItemClick;
import com.cyvenor.tv.sdk.templateview.data.LorleRioData;
import com.cyvenor.tv.sdk.templateview.data.message.PageCardMessageEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import app.util2.EventBusHelper;
import app.util2.FeatureFlags;

import cardview.BaseCardWidget;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import log.Logger;

public class LorleRioPresenter extends BaseCardWidget {

    private PageCardView pageCardView;
    private Context context;
    /**
     * Padded list shown by the adapter, where index i belongs to playing position i+1; the subList
     * splicing in onLoadMoreData depends on this alignment.
     */
    private List items = new ArrayList();
    /**
     * Zero-based index of the playing item, set in bindData and used again by shouldKeepFocus to
     * restore focus.
     */
    private int focusPosition = -1;

    /**
     * Items per tab and pager page, while requestSize is items per loader request; with 20 and
     * 100, one request fills five pages.
     */
    private int pageSize = 20;
    private int requestSize = 100;

    /**
     * Retry counts keyed only by block number, so load-page and load-to-page retries of the same
     * block share one count.
     */
    private SparseIntArray retryCountXor = new SparseIntArray();

    private OnItemClick itemClickListener;
    private boolean autoFocus = true;
    private VideoSeriesAdapter adapter;
    private PageLoader pageLoader;
    private FocusListener focusListener;
    /**
     * Holds events by identity, so only the exact objects this card posted pass the check in
     * onLoadMoreData.
     */
    private final Set<PageCardMessageEvent> postedEvents = Collections.synchronizedSet(
            Collections.newSetFromMap(new IdentityHashMap<PageCardMessageEvent, Boolean>()));

    public interface PageDataCallback {
        void onLoaded(List items);
    }

    /**
     * onLoadMoreData treats the loadToPage result as every item from index 0 through the end of
     * the given block, and the loadPage result as that one block.
     */
    public interface PageLoader {
        void loadToPage(int page, PageDataCallback callback);

        void loadPage(int page, PageDataCallback callback);
    }

    public interface FocusListener {
        void onFocusChanged(View view, boolean hasFocus);
    }

    /**
     * @param type 组件类型
     */
    public LorleRioPresenter(int type) {
        super(type);
        // Registered on construction, so onRecycle() must be called or the bus keeps a reference to
        // this card.
        EventBusHelper.register(this);
    }

    /**
     * Builds a new list and pads it to the total count, e.g. 100 loaded of 250 gives 150 trailing
     * ItemData placeholders; without card data the list is copied unpadded.
     */
    private List padVideoList(List source) {
        List target = new ArrayList();
        target.addAll(source);
        if (getCardData() != null) {
            LorleRioData bean = (LorleRioData) getCardData();
            int total = bean.getTotalVideoNo();
            while (target.size() < total) {
                target.add(new ItemData());
            }
        }
        return target;
    }


    /**
     * Returns the next pager page and, when that page starts a new block, requests the block; with
     * pageSize 20 and requestSize 100, page 4 gives 5, and 5*20 % 100 == 0 requests block 1. A
     * non-positive requestSize is reset to 100 first.
     */
    private int computeLoadMorePage(int page) {
        int loadMorePage = page + 1;
        if (requestSize <= 0) {
            requestSize = 100;
        }
        // 当前请求的页面占已经加载的页面
        if ((loadMorePage * pageSize) % requestSize == 0) {
            int realPage = loadMorePage * pageSize / requestSize;
            requestPage(realPage);
        }
        return loadMorePage;
    }

    /**
     * Builds one tab per pageSize items: a total of 250 gives fullTabCount 12, with tabs 1–20
     * through 221–240, then 241–250. A total of 241 ends in a single "241" tab, and a total of at
     * most pageSize passes an empty list. Tab ends use loaded video numbers when the list is long
     * enough, otherwise computed numbers.
     */
    private void updateTabs(LorleRioData bean, Context context) {
        String tabTitleSuffix = context.getResources().getString(R.string.sdk_templateview_page_card_tab_suffix);
        int page = ((LorleRioData) getCardData()).getPlayingPosition() - 1;
        int currentPage = page / pageSize;
        int videoNoTotal = bean.getTotalVideoNo();
        List<ItemData> items = bean.getItemModelList();
        if (pageCardView != null) {
            List<String> tabTitles = new ArrayList<>();
            if (videoNoTotal > pageSize) {
                int fullTabCount = (videoNoTotal - 1) / pageSize;
                for (int i = 0; i < fullTabCount; i++) {
                    String startNo = String.valueOf((i * pageSize) + 1);
                    if (items.size() > (i * pageSize) + 1) {
                        startNo = items.get(i * pageSize).getVideoNo();
                    }
                    String endNo = String.valueOf((i + 1) * pageSize);
                    if (items.size() > (i + 1) * pageSize) {
                        endNo = items.get((i + 1) * pageSize - 1).getVideoNo();
                    }
                    tabTitles.add(startNo + this.context.getResources().getString(R.string.sdk_templateview_tab_text) + endNo + tabTitleSuffix);
                }
                if ((fullTabCount * pageSize) + 1 == videoNoTotal) {
                    tabTitles.add(videoNoTotal + tabTitleSuffix);
                } else {
                    tabTitles.add((fullTabCount * pageSize) + 1 + this.context.getResources().getString(R.string.sdk_templateview_tab_text) + videoNoTotal + tabTitleSuffix);
                }
            }
            pageCardView.bindTabs(tabTitles, bean.getRecommend(), currentPage, itemClickListener);
        }
    }

    /**
     * The pager reports a block number when it needs more data; requestPage drops numbers past the
     * last block.
     */
    private void createPageCardView(Context context) {
        pageCardView = new PageCardView(context);
        pageCardView.setLoadMoreListener(new PageCardView.LoadMoreListener() {
            @Override
            public void onLoadMore(int page) {
                requestPage(page);
            }
        });
    }

    private class PageLoadCallback implements PageDataCallback {

        private String tag;
        private int pageNo;

        PageLoadCallback(String tag, int pageNo) {
            this.tag = tag;
            this.pageNo = pageNo;
        }

        @Override
        public void onLoaded(List items) {
            PageCardMessageEvent event = new PageCardMessageEvent();
            event.setData(items);
            event.setTag(tag);
            event.setLoadPageNo(pageNo);
            // Recorded before posting so the handler recognizes the event even if it is delivered
            // right away.
            postedEvents.add(event);
            EventBusHelper.post(event);
        }
    }

    /**
     * The last valid block is (total-1)/requestSize, e.g. 2 for 250 items with requestSize 100, so
     * a request for block 3 is ignored.
     */
    private void requestPage(int page) {
        LorleRioData bean = (LorleRioData) getCardData();
        if (bean == null
                || page > ((bean.getTotalVideoNo() - 1) / requestSize)) {
            return;
        }
        if (pageLoader != null) {
            PageLoadCallback callback = new PageLoadCallback("load-page", page);
            pageLoader.loadPage(page, callback);
        }
    }

    private void requestPageTo(int page) {
        if (pageLoader != null) {
            PageLoadCallback callback = new PageLoadCallback("load-to-page", page);
            pageLoader.loadToPage(page, callback);
        }
    }

    /**
     * Reissues the same kind of request for the failed block, at most three times per block
     * number; later failures are dropped.
     */
    private void retryLoad(PageCardMessageEvent messageEvent) {
        int loadPageNo = messageEvent.getLoadPageNo();
        int retryCount = retryCountXor.get(loadPageNo);
        if (retryCount < 3) {
            if (messageEvent.getTag().equals("load-page")) {
                requestPage(loadPageNo);
            } else if (messageEvent.getTag().equals("load-to-page")) {
                requestPageTo(loadPageNo);
            }
            retryCountXor.put(loadPageNo, ++retryCount);
        }
    }

    /**
     * Derives both positions from the playing position: 151 gives focusPosition 150, block 150/100
     * = 1, pager page 150/20 = 7 and focus item 150%20 = 10.
     */
    private void bindData(Context context) {
        if (getCardData() != null) {
            LorleRioData bean = (LorleRioData) getCardData();
            focusPosition = bean.getPlayingPosition() - 1;
            // If the playing item isn't loaded yet, its block is loaded and, outside touch mode,
            // everything before it through loadToPage. In touch mode everything through the last
            // block is always requested.
            if (bean.getItemModelList().size() - 1 < focusPosition) {
                int page = focusPosition / requestSize;
                requestPage(page);
                if (FeatureFlags.isTouchMode()) {
                    requestPageTo((bean.getTotalVideoNo() - 1) / requestSize);
                } else {
                    requestPageTo(page - 1);
                }
            } else {
                if (FeatureFlags.isTouchMode()) {
                    requestPageTo((bean.getTotalVideoNo() - 1) / requestSize);
                }
            }
            int page = focusPosition / pageSize;
            pageCardView.setTitle(bean.getTitle());

            pageCardView.setPageRequestSize(requestSize);
            pageCardView.setPageSize(pageSize);

            updateTabs(bean, context);
            // 对VideoSeriesAdapter进行数据填充
            items = padVideoList(bean.getItemModelList());
            // A new adapter is created on every bind, so the stored focus listener is set on it
            // again.
            adapter = new VideoSeriesAdapter();
            if (focusListener != null) {
                adapter.setFocusChangeListener(focusListener);
            }
            adapter.setDataListAndPage(items, page);
            adapter.setSelectedPosition(focusPosition);

            adapter.setOnItemClickListener(itemClickListener);
            adapter.setAutoFocusEnabled(autoFocus);
            pageCardView.setPagerAdapter(adapter);
            // The pager gets the page after the current one, which may already start the next
            // block's request.
            pageCardView.setLoadMorePage(computeLoadMorePage(page));
            pageCardView.setCurrentPage(page);
            Logger.log("lorleRio", " VideoSeriesAdapter setData mPlayingPosition = " + focusPosition +
                    ", mPageSize = " + pageSize);
            pageCardView.setFocusItem(focusPosition % pageSize);
        }
    }

    /**
     * Returns true to keep focus on the playing item when some selection past index 0 exists;
     * without an adapter, or at index 0, the base class decides.
     */
    @Override
    public boolean shouldKeepFocus() {

        // When auto focus is on and an item past the first is selected, the card turns back to
        // the playing item's page and focuses it, keeping the loaded items without requesting
        // them again.
        if (autoFocus
                && adapter != null) {
            int focusItemIndex = adapter.getSelectedPosition();
            if (focusItemIndex > 0) {
                Logger.log("lorleRio", "foceFocus position = " + focusItemIndex);
                adapter.setSelectedPosition(focusPosition);
                adapter.setAutoFocusEnabled(autoFocus);
                pageCardView.setCurrentPage(focusPosition / pageSize);
                pageCardView.setFocusItem(focusPosition % pageSize);
                return true;
            }
        }
        return super.shouldKeepFocus();
    }

    @Override
    protected ViewGroup getContainer() {
        return pageCardView;
    }

    /**
     * Only stored; the adapter receives it at the next bind or in shouldKeepFocus.
     */
    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    /**
     * Also pushed to the current adapter, so a change takes effect without rebinding.
     */
    public void setItemClickListener(OnItemClick itemClickListener) {
        this.itemClickListener = itemClickListener;
        if (adapter != null) {
            adapter.setOnItemClickListener(itemClickListener);
        }
    }

    public void setFocusListener(FocusListener listener) {
        this.focusListener = listener;
        if (adapter != null) {
            adapter.setFocusChangeListener(listener);
        }
    }

    /**
     * Without a loader every request is skipped, and the list stays as loaded plus placeholders.
     */
    public void setPageLoader(PageLoader pageLoader) {
        this.pageLoader = pageLoader;
    }

    /**
     * Sets the block size used for bounds, block numbers and splicing.
     */
    public void setPageRequestSize(int pageRequestSize) {
        this.requestSize = pageRequestSize;
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        EventBusHelper.unregister(this);
    }

    @Override
    public Object update() {
        if (pageCardView != null && getCardData() != null) {
            pageCardView.setTitle(getCardData().getTitle());
            if (adapter == null) {
                adapter = new VideoSeriesAdapter();
                adapter.setDataList(items);
                pageCardView.setPagerAdapter(adapter);
            } else {
                adapter.setDataList(items);
                adapter.notifyDataSetChanged();
            }
        }
        return pageCardView;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadMoreData(PageCardMessageEvent event) {
        // Ignores foreign, repeated or stale events; remove both checks membership and keeps an
        // event from being handled twice.
        if (event == null
                || !postedEvents.remove(event)
                || getCardData() == null) {
            return;
        }
        int pageNo = event.getLoadPageNo();
        // Null data with a tag counts as a failed load and goes to the retry path.
        if (event.getData() == null
                && event.getTag() != null) {
            retryLoad(event);
            return;
        }
        LorleRioData data = (LorleRioData) getCardData();
        int videoTotal = data.getTotalVideoNo();
        List pageData = (List) event.getData();
        // Replaces the head with the result and keeps the tail after the block, e.g. block 1 of
        // 250 with requestSize 100 gives result plus items[200..250).
        if ("load-to-page".equals(event.getTag())) {
            List mergeList = new ArrayList();
            mergeList.addAll(pageData);
            if ((pageNo + 1) * requestSize < videoTotal) {
                mergeList.addAll(items.subList((pageNo + 1) * requestSize, items.size()));
            }
            // The card data keeps only the contiguous loaded items, so bindData's size check sees
            // what is really loaded.
            data.getItemModelList().clear();
            data.getItemModelList().addAll(pageData);
            items.clear();
            items.addAll(mergeList);
            update();
        } else if ("load-page".equals(event.getTag())) {
            List mergeList = new ArrayList();
            if (pageNo == 0) {
                mergeList.addAll(pageData);
                if (requestSize < items.size()) {
                    mergeList.addAll(items.subList(requestSize, items.size()));
                }
            } else {
                mergeList.addAll(items.subList(0, pageNo * requestSize));
                mergeList.addAll(pageData);
                if ((pageNo + 1) * requestSize < videoTotal) {
                    mergeList.addAll(items.subList((pageNo + 1) * requestSize, items.size()));
                }
            }
            items.clear();
            items.addAll(mergeList);
            update();
        }
    }


    @Override
    public Object createContentView(Context context) {

        // Without a context nothing is built or bound, and the existing view, possibly null, is
        // returned.
        if (context == null) {
            return pageCardView;
        }
        // The context must be stored before bindData, because updateTabs reads this.context, and
        // the view must exist first, because bindData uses it.
        this.context = context;
        createPageCardView(context);
        bindData(context);
        return pageCardView;
    }

}
