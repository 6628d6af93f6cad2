/*
 * Shows search results for one key as a row of category tabs above a focusable result grid, with a
 * default page, an empty page and a loading view that can take the grid's place. A caller sets the
 * presenter, key and listener, then passes the first page of a tab to setDataList and later pages
 * to appendPage. Focusing or clicking a tab asks the presenter for page 1 of that tab's value, and
 * the grid's load-more callback asks for the next page. resultBeans always mirrors the item
 * adapter and drives span sizes, spacing and clicks, while two border listeners steer D-pad focus
 * between tabs, grid and the outer screen.
 */
package com.cyvenor.tv.search.view.result;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.jumper.PageJumper;
import app.popup.MgtvToast;
import app.report3.ReportHelper;
import app.ui.helper.DrawUtils;
import app.util2.AppUtils;
import app.util2.StringUtils;

import com.cyvenor.tv.lib.baseview.ScaleRelativeLayout;
import com.cyvenor.tv.lib.function.view.MgtvLoadingView;
import com.cyvenor.tv.sdk.burrow.tvapp.params.LiveJumpParams;
import com.cyvenor.tv.sdk.burrow.tvapp.params.VodJumpParams;
import com.cyvenor.tv.sdk.recyclerview.LinearSpacingItemDecoration;
import com.cyvenor.tv.sdk.recyclerview.TvGridLayoutManager;
import com.cyvenor.tv.sdk.recyclerview.TvLinearLayoutManager;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerAdapter;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerView;
import com.cyvenor.tv.sdk.search.bean.result.ResultBean;
import com.cyvenor.tv.sdk.search.bean.result.ResultDataModel;
import com.cyvenor.tv.sdk.search.bean.result.TabItemBean;
import com.cyvenor.tv.search.R;
import com.cyvenor.tv.search.view.result.adapter.ResultItemAdapter;
import com.cyvenor.tv.search.view.result.adapter.ResultTabAdapter;

import java.util.ArrayList;
import java.util.List;

import keyhold.BorderListener;
import search2.SearchPresenter;
import templateview.ShakeAnimator;

/**
 * 搜索结果面板，包含分类tab、
 * 结果列表、默认页和
 * 无结果页
 */
public class SearchResultPanel extends ScaleRelativeLayout
        implements TvRecyclerAdapter.OnItemClickListener, TvRecyclerView.LoadMoreListener {

    // 加载动画
    private MgtvLoadingView loadingView;
    // 搜索数据拉取
    private SearchPresenter searchDataFetcher;

    // row span
    private final int videoSpan = 2;
    /**
     * The grid has gridSpan columns, so an item taking videoSpan columns fits three to a row and
     * one taking collSpan fits two to a row: 6 / 2 = 3 and 6 / 3 = 2.
     */
    private final int collSpan = 3;
    private final int gridSpan = 6;
    // 网格布局
    private TvGridLayoutManager gridLayoutManager;
    // 横向LinearLayoutManager
    private TvLinearLayoutManager tabLayoutManager;
    // list
    private TvRecyclerView recyclerView;
    // tabView
    private TvRecyclerView tabView;
    // adapter
    private ResultItemAdapter itemAdapter;
    // adapter
    private ResultTabAdapter tabAdapter;
    // load more
    private final int loadOffset = 21;
    // 是否还有更多
    private boolean hasMore;
    // default layout
    private LinearLayout defaultLayout;
    // 无结果页
    private LinearLayout emptyLayout;

    // 默认ty
    private final String defaultTy = "0";

    // 结果list
    private List resultBeans = new ArrayList<>();
    // tab list
    private List tabList = new ArrayList<>();
    // 搜索key
    private String searchKey;
    // pageIndex
    private int pageIndex = 1;
    // ty of the shown results, or of the tab whose next page was asked for
    private String resultTy;
    // loading
    private boolean loading;
    // selectedTabIndex
    private int selectedTabIndex = 0;
    // 忽略当前焦点变化
    private boolean ignoreTabSelect;
    // 页面监听
    private ResultListener resultListener;
    // 数据更新动画时长
    private int animDuration = 350;

    // 垂直大图item间隔
    private int verWidth;
    // 水平图item间隔
    private int horWidth;
    // coll, ver图数量
    private int collCount;
    // item之间的间隔
    private int listOffset;
    // tab之间的间隔
    private int tabDecoration;
    // 视频间间隔
    private int itemDecoration;

    // tab 边界焦点切换
    private BorderListener tabBorderListener = new BorderListener() {

        @Override
        public boolean onLeftBorder() {
            // Returns false, so the left edge of the tab row is not reported as handled here.
            return false;
        }

        @Override
        public boolean onRightBorder() {
            // Returns true, reporting the right edge of the tab row as handled, so focus stays on
            // the last tab.
            return true;
        }

        // Leaving the tabs upward: if the focused tab differs from selectedTabIndex the listener
        // hears of a tab change, the focused tab is marked pending and redrawn, and the outer
        // listener decides whether the move is handled, with false when no listener is set.
        @Override
        public boolean onTopBorder() {
            if (tabAdapter.getFocusedPosition() != selectedTabIndex &&
                    resultListener != null) {
                resultListener.onTabChanged();
            }
            tabAdapter.markFocusPending();
            tabAdapter.notifyItemChanged(tabAdapter.getFocusedPosition());
            if (resultListener != null) {
                return resultListener.onBorderReached();
            }
            return false;
        }

        @Override
        public boolean onBottomBorder() {
            // Same tab-change check and redraw as the top edge, but the move down is always
            // reported as unhandled.
            if (tabAdapter.getFocusedPosition() != selectedTabIndex
                && resultListener != null) {
                resultListener.onTabChanged();
            }
            tabAdapter.markFocusPending();
            tabAdapter.notifyItemChanged(tabAdapter.getFocusedPosition());
            return false;
        }
    };

    // 底部临界点焦点
    private ShakeAnimator focusChecker = new ShakeAnimator();

    private BorderListener itemBorderListener = new BorderListener() {

        @Override
        public boolean onLeftBorder() {
            // Set before focus goes back to the tab row, so the tab focus callback skips the one
            // search that this programmatic focus would otherwise start.
            ignoreTabSelect = true;
            if (tabLayoutManager != null
                && tabAdapter != null
                && tabView != null) {
                // The tab that holds the focused position becomes the selected one, so a later top
                // or bottom exit from the tabs reports a change only if the user has moved to
                // another tab.
                selectedTabIndex = tabAdapter.getFocusedPosition();
                tabLayoutManager.setChildFocusAt(tabAdapter.getFocusedPosition(),
                    tabView);
                return true;
            }
            return false;
        }

        @Override
        public boolean onRightBorder() {
            return false;
        }

        @Override
        public boolean onTopBorder() {
            if (resultListener != null) {
                return resultListener.onBorderReached();
            }
            return false;
        }

        @Override
        public boolean onBottomBorder() {
            // With no more pages the focused item is shaken and, when shakeViews returns true, a
            // toast with the bottom-border tip is shown. Both paths return true, so a move past
            // the last row is always handled here.
            if (!hasMore) {
                View[] vpArr = new View[1];
                vpArr[0] = recyclerView.findFocus();
                if (focusChecker.shakeViews(vpArr)
                    && getContext() != null) {
                    MgtvToast.makeTextWithIcon(getContext(),
                        getContext().getString(
                            com.cyvenor.tv.sdk.templateview.R.string.sdk_templateview_botttom_border_tips),
                        Toast.LENGTH_SHORT,
                        com.cyvenor.tv.sdk.templateview.R.drawable.sdk_templateview_toast_icon).show();
                }
            }
            return true;
        }
    };

    /**
     * 页面按键监听
     */
    public interface ResultListener {

        /**
         * 返回实现者是否处理了焦点向上的事件
         *
         * @return true 自己处理了焦点向上事件，false 未处理
         */
        boolean onBorderReached();

        /**
         * tab切换
         */
        void onTabChanged();

        /**
         * 点击列表子项
         */
        void onItemClicked();

        /**
         * 回退键
         */
        void onBackPressed();
    }

    public SearchResultPanel(Context context) {
        super(context);
    }

    public SearchResultPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchResultPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        // loadDimens must run before initTabs, which reads tabDecoration once when it builds the
        // spacing decoration; the grid decoration reads its sizes again on every layout pass.
        super.onFinishInflate();
        defaultLayout = findViewById(R.id.search_result_default_layout);
        emptyLayout = findViewById(R.id.search_result_empty_layout);
        loadDimens();
        initRecycler();
        initTabs();
        initLoadingView();
    }

    @Override
    public void onLoadMore() {
        // Asks for page pageIndex + 1 of the focused tab's value, e.g. page 3 when pageIndex is 2.
        // Without a tab adapter the first tab is used, and an out-of-range index or empty key
        // sends nothing.
        if (!hasMore) {
            return;
        }
        // 获取指定tab下更多数据
        int tabIndex = 0;
        if (tabAdapter != null) {
            tabIndex = tabAdapter.getFocusedPosition();
        }
        if (tabIndex >= 0 && tabIndex < tabList.size()) {
            TabItemBean selectedTab = (TabItemBean) tabList.get(tabIndex);
            if (!StringUtils.isEmpty(searchKey)) {
                // resultTy switches before the request, so appendPage accepts pages of this tab
                // and drops late pages of the previous one. A repeated call before the page
                // arrives sends the same request again; appendPage drops the duplicate by its
                // index.
                resultTy = selectedTab.getValue();
                searchDataFetcher.searchAndReport(searchKey,
                    selectedTab.getValue(), pageIndex + 1);
            }
        }
    }

    @Override
    public void onReachTop() {
    }

    /**
     * 更新数据
     */
    public void setDataList(ResultDataModel bean) {
        // A null model clears tabs and results and shows the empty page.
        if (bean == null) {
            clearData();
            showEmpty();
            return;
        }
        defaultLayout.setVisibility(GONE);
        // update pageIndex
        pageIndex = bean.getPageIndex();
        // Only a value of 1 means more pages exist; any other value stops onLoadMore.
        hasMore = (bean.getHasMore() == 1);
        resultTy = bean.getTy();

        // Only a model whose ty equals defaultTy replaces the tab row; a first page for another
        // tab keeps the current tabs.
        if (defaultTy.equals(bean.getTy())) {
            // 更新tab
            tabList.clear();
            if (bean.getListItems() != null) {
                tabList.addAll(bean.getListItems());
            }
            tabAdapter.updateData(tabList);
        }
        resultBeans.clear();
        // Reset before buildItems because buildItems adds to it; appendPage does not reset it, so
        // it keeps counting colls entries across pages.
        collCount = 0;
        resultBeans.addAll(buildItems(bean));
        if (recyclerView != null) {
            recyclerView.setVisibility(VISIBLE);
            // The grid fades from alpha 0 to 1 over animDuration (350 ms), and its current
            // children are removed from the layout before the new list is bound.
            recyclerView.setAlpha(0f);
            recyclerView.animate()
                    .setDuration(animDuration)
                    .alpha(1f)
                    .start();
            recyclerView.removeAllViewsInLayout();
        }

        // With no items, a default-ty load also clears the tabs, while a load for another tab
        // leaves the tab row on screen; either way the empty page replaces the grid that was just
        // made visible.
        if (resultBeans.size() <= 0) {
            if (defaultTy.equals(bean.getTy())) {
                clearData();
            }
            showEmpty();
        } else {
            showRecycler();
        }

        // The adapter gets the rebuilt list, the grid scrolls to the top and item focus returns to
        // position 0.
        if (itemAdapter != null) {
            itemAdapter.updateData(resultBeans);
        }
        if (itemAdapter != null) {
            gridLayoutManager.scrollToPosition(0);
        }
        if (itemAdapter != null) {
            itemAdapter.setFocusedPosition(0);
        }
        // Tab focus returns to the first tab only on a default-ty load while no tab view holds
        // focus, so a tab the user is on keeps its place.
        if (tabAdapter != null
                && tabView.getFocusedChild() == null && defaultTy.equals(bean.getTy())) {
            tabAdapter.setFocusedPosition(0);
        }

    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * Must be set before a tab gets focus or more data loads, since both paths call it with no
     * null check once the key is non-empty.
     */
    public void setSearchDataFetcher(@NonNull SearchPresenter searchDataFetcher) {
        this.searchDataFetcher = searchDataFetcher;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public boolean hasResults() {
        // Placeholder entries of data type -1 count as results.
        return !resultBeans.isEmpty();
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isDefaultVisible() {
        return defaultLayout != null && defaultLayout.getVisibility() == VISIBLE;
    }

    @Override
    public void onItemClick(int index) {
        // Uses the adapter position as an index into resultBeans; out-of-range or null entries do
        // nothing. Data type 5 opens the live page and every other type, placeholders included,
        // goes to jumpVod, which returns early without a play id. The listener call and keyword
        // report happen even when no page opens.
        if (index >= resultBeans.size()) {
            return;
        }
        if (index < 0) {
            return;
        }
        ResultBean itemBean = (ResultBean) resultBeans.get(index);
        if (itemBean == null) {
            return;
        }
        int itemDataType = itemBean.getDataType();
        if (itemDataType == 5) {
            // 跳直播
            jumpLive(itemBean);
        } else {
            jumpVod(index);
        }
        if (resultListener != null) {
            resultListener.onItemClicked();
        }
        // 上报
        ReportHelper.reportSearchKeyword(itemBean.getRpt());
    }

    public boolean focusSelectedItem() {
        if (gridLayoutManager != null
                && itemAdapter != null
                && recyclerView != null) {
            // Returns false only when the grid has not been set up.
            gridLayoutManager.setChildFocusAt(itemAdapter.getFocusedPosition(), recyclerView);
            return true;
        }
        return false;
    }

    /**
     * 加载新的一页
     */
    public void appendPage(ResultDataModel page) {
        // A null page is ignored.
        if (page == null) {
            return;
        }
        // Pages arriving twice, out of order or for another ty are discarded. resultBeans and the adapter get the
        // same items in the same order, because spans, offsets and clicks index resultBeans by
        // adapter position.
        if (page.getPageIndex() <= pageIndex
                || (resultTy == null ? page.getTy() != null : !resultTy.equals(page.getTy()))) {
            return;
        }
        // Example: with pageIndex 2 and resultTy "1", a page 3 of ty "1" is appended, while a
        // second page 3, or a page 3 of ty "0", is dropped.
        pageIndex = page.getPageIndex();
        hasMore = (page.getHasMore() == 1);
        List items = buildItems(page);
        resultBeans.addAll(items);
        itemAdapter.addData(items);
    }

    public void showLoading() {
        defaultLayout.setVisibility(GONE);
        if (loadingView != null) {
            // loading changes only when the loading view exists, so without one isLoading stays
            // false.
            loadingView.show();
            loading = true;
        }
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.hide();
            loading = false;
        }
    }

    /**
     * reset all
     */
    public void resetPanel() {
        // Returns to the initial state: tabs and results cleared, empty page hidden, default page
        // shown and both focus positions at 0.
        clearData();
        showRecycler();
        defaultLayout.setVisibility(VISIBLE);
        tabAdapter.setFocusedPosition(0);
        itemAdapter.setFocusedPosition(0);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        final int keyCode = event.getKeyCode();
        final int keyAction = event.getAction();
        // Back and Escape are consumed only when a listener is set: the down event calls
        // onBackPressed and the up event is swallowed. Other actions of these keys, and every key
        // when no listener is set, go through normal dispatch.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            if (resultListener != null) {
                if (keyAction == KeyEvent.ACTION_UP) {
                    return true;
                } else if (keyAction == KeyEvent.ACTION_DOWN) {
                    resultListener.onBackPressed();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Flattens the model's sections in the order its orders list names them, using only the
     * "colls" and "videos" codes whose lists are non-null; other codes add nothing. A colls list
     * with size % collSpan == 1 gets one placeholder of data type -1, e.g. 4 becomes 5, and an odd
     * videos list gets one, e.g. 5 becomes 6. collCount grows by the padded colls size.
     */
    private List buildItems(ResultDataModel model) {
        List list = new ArrayList<>();
        if (model == null) {
            return list;
        }
        if (model.getOrders() != null) {
            for (int i = 0; i < model.getOrders().size(); i++) {
                String code = model.getOrders().get(i);
                if ("colls".equals(code) && model.getColls() != null) {
                    List colls = model.getColls();
                    if (colls.size() % collSpan == 1) {
                        // add empty occupy block
                        ResultBean localBean = new ResultBean();
                        localBean.setDataType(-1);
                        colls.add(localBean);
                    }
                    list.addAll(model.getColls());
                    // count collection numbers
                    collCount += colls.size();
                } else if ("videos".equals(code) && model.getVideos() != null) {
                    List videos = model.getVideos();
                    if (videos.size() % videoSpan == 1) {
                        // add empty occupy block
                        ResultBean localBean = new ResultBean();
                        localBean.setDataType(-1);
                        videos.add(localBean);
                    }
                    list.addAll(model.getVideos());
                }
            }
        }
        return list;
    }

    private void initLoadingView() {
        loadingView = findViewById(R.id.search_result_loading_view);
    }

    /**
     * Keeps each adapter and its backing list in step, so span lookup and decoration index the
     * same items the adapters show.
     */
    private void clearData() {
        if (tabAdapter != null) {
            tabAdapter.updateData(null);
        }
        tabList.clear();

        if (itemAdapter != null) {
            itemAdapter.updateData(null);
        }
        resultBeans.clear();
    }

    private void jumpLive(ResultBean bean) {
        // An item without a live id opens nothing.
        if (bean == null || StringUtils.isEmpty(bean.getLiveId())) {
            return;
        }
        LiveJumpParams jumpParams = new LiveJumpParams();
        jumpParams.setId(bean.getLiveId());
        jumpParams.setActivityLive(true);
        jumpParams.setFrom(AppUtils.getPackageName(getContext()));
        jumpParams.setFpn("D");
        jumpParams.setFpid("1");
        jumpParams.setJumpTitle(bean.getName());
        PageJumper.openLiveCarousel(jumpParams);
    }

    private void jumpVod(int selectedItem) {
        ResultBean selectedBean = (ResultBean) resultBeans.get(selectedItem);
        if (selectedBean == null) {
            return;
        }
        if (!hasPlayId(selectedBean)) {
            return;
        }

        VodJumpParams jumpParams = new VodJumpParams();
        jumpParams.setFrom(AppUtils.getPackageName(getContext()));
        jumpParams.setFpn("D");
        jumpParams.setFpid("1");

        String partId = selectedBean.getPartId(),
                pllId = selectedBean.getPlId(),
                clipId = selectedBean.getClipId();

        // Each of the part, playlist and clip ids is set only when numeric, so a non-numeric id is
        // left unset rather than reaching Integer.valueOf.
        if (StringUtils.isNumeric(partId)) {
            jumpParams.setPartId(Integer.valueOf(partId));
        }
        if (StringUtils.isNumeric(pllId)) {
            jumpParams.setPllid(Integer.valueOf(pllId));
        }
        if (StringUtils.isNumeric(clipId)) {
            jumpParams.setClipId(Integer.valueOf(clipId));
        }

        // The adapter's view type picks the data type sent to the player: view type 1 sends 2,
        // view type 2 sends 1, and any other type sets none.
        int itemViewType = itemAdapter.getItemViewType(selectedItem);
        if (itemViewType == 1) {
            jumpParams.setDataType(2);
        } else if (itemViewType == 2) {
            jumpParams.setDataType(1);
        }
        jumpParams.setTitile(selectedBean.getName());
        PageJumper.openVodPlayerAuto(jumpParams);
    }

    private void showRecycler() {
        emptyLayout.setVisibility(GONE);
        if (recyclerView != null) {
            recyclerView.setVisibility(VISIBLE);
        }
    }

    private void loadDimens() {
        listOffset = DrawUtils.scaleDimenFromContext(getContext(),
            R.dimen.search_result_list_offset);
        tabDecoration = DrawUtils.scaleDimenFromContext(getContext(),
            R.dimen.search_result_tab_decoration);
        itemDecoration = DrawUtils.scaleDimenFromContext(getContext(),
            R.dimen.search_result_item_decoration);
        verWidth = DrawUtils.scaleSizeFromContext(getContext(),
            R.dimen.search_result_ver_width);
        horWidth = DrawUtils.scaleSizeFromContext(getContext(),
            R.dimen.search_result_hor_width);
    }

    private void initRecycler() {
        recyclerView = findViewById(R.id.search_result_recycler_view);
        // Item animations are off; setDataList fades the whole grid instead.
        recyclerView.setItemAnimator(null);
        gridLayoutManager = new TvGridLayoutManager(getContext(), gridSpan);
        gridLayoutManager.setFocusLoop(true);
        gridLayoutManager.setBorderEnabled(false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Large items (data type 1 or 5) take videoSpan, three per row; all others,
                // including placeholders and positions past resultBeans, take collSpan, two per
                // row.
                if (position < resultBeans.size()
                        && resultBeans.get(position) != null
                        && isLargeItem((ResultBean) resultBeans.get(position))) {
                    return videoSpan;
                }
                return collSpan;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                    RecyclerView.State state) {
                // Every item gets itemDecoration below it; horizontal offsets are skipped for
                // positions resultBeans does not cover.
                outRect.bottom = itemDecoration;

                int adapterPosition = parent.getChildAdapterPosition(view);
                if (adapterPosition < 0 || adapterPosition >= resultBeans.size()
                        || resultBeans.get(adapterPosition) == null) {
                    return;
                }

                int recycleViewWidth = parent.getMeasuredWidth() - parent.getPaddingLeft()
                    - parent.getPaddingRight();

                int spans, contentWidth, itemWidth;
                // Large items sit three to a row and take their column from the absolute position.
                // Others sit two to a row and count from the position minus collCount, so the
                // first item after the colls entries starts in column 0.
                if (isLargeItem((ResultBean) resultBeans.get(adapterPosition))) {
                    // ver
                    spans = collSpan;
                    itemWidth = recycleViewWidth / collSpan;
                    contentWidth = itemWidth - verWidth;
                } else {
                    // video
                    adapterPosition -= collCount;
                    spans = videoSpan;
                    itemWidth = recycleViewWidth / videoSpan;
                    contentWidth = itemWidth - horWidth;
                }
                // Example for a large item: width 1500 and verWidth 400 give itemWidth 500,
                // contentWidth 100, itemW 50 and remainW 0, so columns 0, 1 and 2 get left offsets
                // 0, 50 and 100. With contentWidth 101, remainW is 1 and column 2 gets 101. For
                // two-per-row items spans - 1 is 1, so remainW is 0 and column 1 gets
                // contentWidth.
                int column = adapterPosition % spans;
                int remainW = contentWidth % (spans - 1);
                int itemW = contentWidth / (spans - 1);

                int result = column * itemW;
                outRect.left = result;
                if (column >= spans - remainW) {
                    outRect.left = result + 1;
                }
            }
        });

        recyclerView.setBorderListener(itemBorderListener);
        recyclerView.setLoadOffset(loadOffset);
        recyclerView.setLoadMoreListener(this);
        gridLayoutManager.setRecycleChildrenOnDetach(true);
        // The adapter starts with no data; setDataList and appendPage fill it, and its clicks come
        // back to onItemClick.
        itemAdapter = new ResultItemAdapter(getContext(), null);
        itemAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(itemAdapter);
    }

    private void initTabs() {
        tabView = findViewById(R.id.search_result_tab_view);
        tabLayoutManager = new TvLinearLayoutManager(getContext(),
            LinearLayoutManager.HORIZONTAL, false);
        tabView.setLayoutManager(tabLayoutManager);
        tabView.addItemDecoration(new LinearSpacingItemDecoration(tabDecoration, false));
        tabAdapter = new ResultTabAdapter(getContext(), null);
        // Each focus move along the tab row starts a page-1 search for that tab's value and shows
        // loading.
        tabAdapter.setOnItemFocusListener(new TvRecyclerAdapter.OnItemFocusListener() {
            @Override
            public void onItemFocus(int index) {
                if (index >= 0 && index < tabList.size()) {
                    TabItemBean tabItemBean = (TabItemBean) tabList.get(index);
                    // The flag is checked only after the range test, so only a valid tab clears
                    // it; when set, exactly one search is skipped.
                    if (ignoreTabSelect) {
                        ignoreTabSelect = false;
                        return;
                    }
                    if (!StringUtils.isEmpty(searchKey)) {
                        searchDataFetcher.searchAndReport(searchKey, tabItemBean.getValue(), 1);
                        showLoading();
                    }
                }
            }
        });
        // A click marks the tab view selected, makes it the focused position and redraws the row,
        // then runs the same search as a focus change under the same one-shot flag.
        tabAdapter.setOnItemClickListener(new TvRecyclerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                if (position >= 0 && position < tabList.size()) {
                    View view = tabLayoutManager.findViewByPosition(position);
                    if (view != null) {
                        view.setSelected(true);
                        tabAdapter.setFocusedPosition(position);
                        tabAdapter.notifyDataSetChanged();
                    }
                    TabItemBean tabItemBean = (TabItemBean) tabList.get(position);
                    if (ignoreTabSelect) {
                        ignoreTabSelect = false;
                        return;
                    }
                    if (!StringUtils.isEmpty(searchKey)) {
                        searchDataFetcher.searchAndReport(searchKey, tabItemBean.getValue(), 1);
                        showLoading();
                    }
                }
            }
        });
        tabView.setAdapter(tabAdapter);
        tabView.setBorderListener(tabBorderListener);
    }

    private boolean hasPlayId(ResultBean bean) {
        if (bean == null) {
            return false;
        }
        // True when any of the clip, playlist or part ids is non-empty.
        return !StringUtils.isEmpty(bean.getClipId())
            || !StringUtils.isEmpty(bean.getPlId())
            || !StringUtils.isEmpty(bean.getPartId());
    }

    private boolean isLargeItem(ResultBean resultBean) {
        if (resultBean == null) {
            return false;
        }
        // Null is never large.
        return resultBean.getDataType() == 1
                || resultBean.getDataType() == 5;
    }

    private void showEmpty() {
        // Shows only the empty page, hiding both the default page and the grid.
        emptyLayout.setVisibility(VISIBLE);
        defaultLayout.setVisibility(GONE);
        if (recyclerView != null) {
            recyclerView.setVisibility(GONE);
        }
    }

}
