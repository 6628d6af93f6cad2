/*
 * Shows a titled card holding a 10-column vertical grid of series items and, under it, a
 * horizontal row of page tabs, and keeps the two on the same page. A tab selection goes through
 * setCurrentPage into the series adapter. Page moves made inside the grid come back through the
 * PageNavigator that setPagerAdapter installs, which scrolls and underlines the matching tab.
 * Landing on the page stored in loadMorePage asks the LoadMoreListener for more data and moves
 * that mark forward. The grid item focused on a page is saved when focus leaves it for the tabs,
 * and restored when focus comes back.
 */
package com.cyvenor.tv.sdk.templateview.View;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.lib.baseview.ScaleLinearLayout;
import com.cyvenor.tv.lib.baseview.ScaleRecyclerView;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.sdk.templateview.R;
import com.cyvenor.tv.sdk.templateview.View.adapter.PageTabAdapter;
import com.cyvenor.tv.sdk.templateview.View.adapter.VideoSeriesAdapter;
import com.cyvenor.tv.sdk.templateview.data.ItemData;
import com.cyvenor.tv.sdk.templateview.data.OnItemClick;
import com.cyvenor.tv.sdk.templateview.data.PageTabModel;

import java.util.ArrayList;
import java.util.List;

import focus.FocusNavigator;
import log.Logger;
import app.util2.StringUtils;

/**
 * 翻页卡片
 */
public class PageCardView extends ScaleLinearLayout implements FocusNavigator {

    private ScaleTextView titleView;
    private ScaleRecyclerView recycler; // 视频列表
    private RecyclerView.LayoutManager layoutManager; // 视频列表布局管理器
    private HistoryTabRecyclerView tabRecycler; // 分页索引
    private PageTabAdapter tabAdapter;
    private VideoSeriesAdapter seriesAdapter;
    private Context context;
    private LoadMoreListener loadMoreListener;
    /**
     * Used as a divisor in maybeLoadMore, as is pageRequestSize, so both must be non-zero before a
     * page reaches loadMorePage.
     */
    private int pageSize; // 每页条目数
    private int pageRequestSize; // 每次翻页请求数量
    /**
     * Stays 0 until setPagerAdapter copies it from the adapter; until then setCurrentPage ignores
     * every page.
     */
    private int pageCount = 0; // 总页数
    /**
     * -1 means no tab is underlined yet; updateTabSelection fades out the underline at this
     * position before moving it.
     */
    private int selectedTab = -1; // 选中的tab
    private int currentPage = -1; // 选中的页面
    /**
     * Keys are page indexes and values are the grid position focused on that page; a page with no
     * entry reads back as 0, and so does the initial currentPage of -1.
     */
    private SparseIntArray focusIndexes = new SparseIntArray(); // 上退出选集的焦点的位置
    /**
     * -1 matches no page, so nothing loads until setLoadMorePage is called; maybeLoadMore moves it
     * forward after each request.
     */
    private int loadMorePage = -1; // 加载更多页数

    public PageCardView(Context context) {
        super(context);
        this.context = context;
        inflate(context, R.layout.sdk_templateview_tab_view_pager, this);
        initViews();
    }

    public PageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.sdk_templateview_tab_view_pager, this);
        initViews();
    }

    /**
     * Builds one NORMAL tab per name, in order, and then one trailing RECOMMEND tab titled from
     * itemData when it is non-null. tabNames must be non-null and hold only strings. The result is
     * empty only when tabNames is empty and itemData is null.
     */
    private List buildTabModels(List tabNames, ItemData itemData) {
        List<PageTabModel> models = new ArrayList<>();
        for (String name : (List<String>)tabNames) {
            PageTabModel model = new PageTabModel();
            model.setTabName(name);
            model.setShowType(PageTabModel.ShowType.NORMAL);
            models.add(model);
        }
        if (itemData != null) {
            PageTabModel model = new PageTabModel();
            model.setItemData(itemData);
            model.setTabName(itemData.getTitle());
            model.setShowType(PageTabModel.ShowType.RECOMMEND);
            models.add(model);
        }
        return models;
    }

    // 翻页
    private void maybeLoadMore(int position) {
        // Fires only when the page reached equals the stored mark and a listener is set.
        if (position == loadMorePage && null != loadMoreListener) {
            // The request number is the block of pageRequestSize items that holds this page's
            // first item, counted from 1. With pageSize 10, pageRequestSize 30 and a mark of 2,
            // 2*10/30 is 0, so request 1 is asked for.
            int newPage = (position * pageSize / pageRequestSize) + 1;
            loadMoreListener.onLoadMore(newPage);
            // The next mark is the page where the items after that request begin: 1*30/10 gives
            // page 3, and reaching page 3 then asks for request 2.
            loadMorePage = (newPage * pageRequestSize) / pageSize;
        }
    }

    // 初始化视图控件
    private void initViews() {
        // Called from each constructor after the layout is inflated, because every lookup here
        // needs those child views.
        titleView = findViewById(R.id.sdk_templeteview_title_text);
        titleView.setText(context.getResources().getString(R.string.sdk_templateview_page_card_default_title));
        recycler = findViewById(R.id.sdk_templeteview_page_recyclerview);
        // Ten spans per row; the cast on the next line relies on this being a GridLayoutManager.
        layoutManager = new GridLayoutManager(context, 10, RecyclerView.VERTICAL, false);
        GridLayoutManager manager = (GridLayoutManager) layoutManager;
        recycler.setLayoutManager(manager);
        recycler.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the grid regains focus, it reopens its children to focus and puts the
                // adapter's focus back on the item saved for the current page. It then redraws all
                // items so the change shows.
                if (hasFocus) {
                    if (null != recycler) {
                        recycler.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                    }
                    if (null != seriesAdapter) { // 需要更新选集焦点
                        Logger.log("PageCardView", " VideoSeriesAdapter initViews mFocusIndex = " + focusIndexes.get(currentPage));
                        seriesAdapter.setFocusIndex(focusIndexes.get(currentPage));
                        seriesAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        recycler.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        recycler.setClipChildren(false);
        recycler.setClipToPadding(false);
        tabRecycler = findViewById(R.id.sdk_templeteview_recyclerview);
        LinearLayoutManager lm = new LinearLayoutManager(context);
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabRecycler.setLayoutManager(lm);
        tabRecycler.setKeyListener(tabKeyListener);
    }

    // 选中时显示底部的会散效果
    private void fadeTab(final View view, boolean show) {
        // Hiding makes the view invisible as the fade starts. Showing fades alpha up and sets the
        // view visible only when the 100 ms animation ends. Each call replaces the listener left
        // on the same view's animator by the previous call.
        if (view == null) {
            return;
        }
        if (show) {
            view.animate().alpha(1).setDuration(100).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {}

                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {}

                @Override
                public void onAnimationRepeat(Animator animation) {}
            });
        } else {
            view.animate().alpha(0).setDuration(100).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    view.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {}

                @Override
                public void onAnimationCancel(Animator animation) {}

                @Override
                public void onAnimationRepeat(Animator animation) {}
            });
        }
    }

    private void onPageChanged(int newPage) {
    }

    // 选中索引变化
    private void updateTabSelection(int position) {
        // Only tab views that are currently laid out get faded. A tab scrolled off screen keeps
        // its underline state, though selectedTab still moves to the new position.
        if (tabRecycler != null && tabRecycler.getLayoutManager() != null) {
            View view = tabRecycler.getLayoutManager().findViewByPosition(selectedTab);
            if (view != null) {
                RecyclerView.ViewHolder holder = tabRecycler.getChildViewHolder(view);
                if (holder instanceof PageTabAdapter.TabViewHolder) {
                    PageTabAdapter.TabViewHolder tabHolder = (PageTabAdapter.TabViewHolder)holder;
                    fadeTab(tabHolder.getUnderlineView(), false);
                }
            }
            view = tabRecycler.getLayoutManager().findViewByPosition(position);
            if (view != null) {
                RecyclerView.ViewHolder holder = tabRecycler.getChildViewHolder(view);
                if (holder instanceof PageTabAdapter.TabViewHolder) {
                    PageTabAdapter.TabViewHolder tabHolder = (PageTabAdapter.TabViewHolder)holder;
                    fadeTab(tabHolder.getUnderlineView(), true);
                }
            }
        }
        selectedTab = position;
    }

    private HistoryTabRecyclerView.KeyNavigationListener tabKeyListener = new HistoryTabRecyclerView.KeyNavigationListener() {
        @Override
        public void onUpKey() { // 反向切换到选集
            // Reopens the grid to focus and restores the item saved for the current page, so
            // moving up from the tabs returns to where that page was left.
            if (recycler != null) {
                recycler.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                recycler.setFocusable(true);
            }
            if (seriesAdapter != null) {
                Logger.log("PageCardView", " VideoSeriesAdapter mTabKeyListener focusItem = " + focusIndexes.get(currentPage));
                seriesAdapter.setFocusIndex(focusIndexes.get(currentPage));
                seriesAdapter.notifyDataSetChanged();
            }

        }

        @Override
        public void onDownKey() {
        }
    };

    private PageTabAdapter.OnTabSelectListener tabClickListener = new PageTabAdapter.OnTabSelectListener() {
        @Override
        public void onTabSelected(int position) {
            // A position outside 0..pageCount-1 leaves the page unchanged here but still moves the
            // underline.
            setCurrentPage(position);
            updateTabSelection(position);
        }
    };

    @Override
    public View getNextFocusView(View focused, int direction) {
        // Visible tabs take focus first. When the tab row is hidden the grid takes focus, and when
        // there is no tab row nothing is offered.
        if (tabRecycler != null) {
            if (tabRecycler.getVisibility() == View.VISIBLE) return tabRecycler; // 有分页优先调至聚焦分页
            if (recycler != null) return recycler; // 无分页调至视频列表
        }
        return null;
    }

    public void setCurrentPage(int newPage) {
        // Out-of-range pages are ignored, including every page requested before setPagerAdapter
        // has set pageCount.
        if (newPage >= pageCount || newPage < 0) {
            return;
        }
        currentPage = newPage;
        // The adapter switches page first; the load-more check, tab underline, tab focus index and
        // tab scroll then follow the same page.
        if (seriesAdapter != null) {
            seriesAdapter.setPageIndex(currentPage);
        }
        maybeLoadMore(currentPage);
        onPageChanged(currentPage);
        updateTabSelection(currentPage);
        if (tabAdapter != null) {
            tabAdapter.setFocusedIndex(currentPage);
        }
        if (tabRecycler != null) { // 锁定分页位置
            tabRecycler.getLayoutManager().scrollToPosition(newPage);
        }
    }

    /**
     * 设置选中焦点
     *
     * @param focusItem 选中索引
     */
    public void setFocusItem(int focusItem) {
        // Only tells the adapter: nothing is redrawn and focusIndexes is left as it is, so the
        // next return of focus to the grid replaces this value with the saved one.
        if (null != seriesAdapter) {
            Logger.log("PageCardView", " VideoSeriesAdapter setFocusItem focusItem = " + focusItem);
            seriesAdapter.setFocusIndex(focusItem);
        }
    }

    // 设置换页监听器
    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    // 设置加载数据的页数
    public void setLoadMorePage(int page) {
        this.loadMorePage = page;
    }

    /**
     * Despite the parameter name, this sets the number of items per load request that
     * maybeLoadMore uses.
     */
    public void setPageRequestSize(int pageSize) {
        this.pageRequestSize = pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPagerAdapter(VideoSeriesAdapter adapter) {
        // A null adapter is ignored and the previous one stays. pageCount is read once here, so
        // setCurrentPage does not see later changes in the adapter's page count.
        if (adapter == null) {
            return;
        }
        seriesAdapter = adapter;
        pageCount = adapter.getPageCount();
        // 配置导航器
        seriesAdapter.setNavigator(new VideoSeriesAdapter.PageNavigator() {
            @Override
            public void setPage(final int page) {
                // Runs when the adapter changes page itself. It skips the range check and the
                // setPageIndex call that setCurrentPage makes, and it turns the adapter's auto
                // focus on.
                currentPage = page;
                maybeLoadMore(page);
                onPageChanged(page);
                if (seriesAdapter != null) {
                    seriesAdapter.setAutoFocusEnabled(true);
                }
                if (tabAdapter != null) {
                    tabAdapter.setFocusedIndex(page);
                }
                if (tabRecycler != null) { // 锁定分页位置
                    tabRecycler.scrollToPosition(page);
                }
                // Underlining is posted so it runs after the scroll above has laid out the target
                // tab, which findViewByPosition needs.
                tabRecycler.post(new Runnable() { // 选中分页
                    @Override
                    public void run() {
                        updateTabSelection(page);
                    }
                });
            }

            @Override
            public boolean hasPreviousPage() {
                // With no tabs bound, both checks answer false.
                return tabAdapter != null ? tabAdapter.canScrollBack() : false;
            }

            @Override
            public boolean hasNextPage() {
                return tabAdapter != null ? tabAdapter.canScrollForward() : false;
            }

            @Override
            public View getItemView(final int position) {
                // Records the grid position focused on the page being left, keyed by position. It
                // then returns the tab view at that same position as the focus target, or null
                // when that tab is not laid out.
                int focusItem = 0;
                if (seriesAdapter != null) {
                    focusItem = seriesAdapter.getFocusedPosition();
                }
                // 保存位置
                focusIndexes.put(position, focusItem);

                // 获取分页控件
                if (tabRecycler == null) {
                    return null;
                }
                tabRecycler.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                return tabRecycler.getLayoutManager().findViewByPosition(position);
            }
        });
        recycler.setAdapter(seriesAdapter);
    }

    // 设置标题
    public void setTitle(String title) {
        // A null or empty title keeps the current text, which starts as the default string from
        // resources.
        if (!StringUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    // 隐藏标题
    public void hideTitle() {
        titleView.setVisibility(GONE);
    }

    /**
     * 绑定分页
     *
     * @param itemData 推荐卡片信息
     */
    public void bindTabs(List tabNames, ItemData itemData, int selectedTab, OnItemClick onItemClick) {
        // Stores the given index as the selected tab before any underline is drawn, so the next
        // updateTabSelection fades out that position.
        this.selectedTab = selectedTab;
        List<PageTabModel> models = buildTabModels(tabNames, itemData);
        // The row is hidden only when tabNames is empty and itemData is null.
        if (models != null && models.size() > 0) {
            tabRecycler.setVisibility(View.VISIBLE);
        } else {
            tabRecycler.setVisibility(View.GONE);
        }
        // Every call builds an adapter with these models and this click listener, so later calls
        // replace the tabs shown.
        tabAdapter = new PageTabAdapter(context, models, selectedTab);
        tabAdapter.setOnItemClickListener(onItemClick);
        tabAdapter.setOnTabSelectListener(tabClickListener);
        tabRecycler.setAdapter(tabAdapter);
    }

    /**
     * 加载监听器
     */
    public interface LoadMoreListener {

        /**
         * 加载更多 数据
         *
         * @param page 加载页数
         */
        public void onLoadMore(final int page);
    }
}
