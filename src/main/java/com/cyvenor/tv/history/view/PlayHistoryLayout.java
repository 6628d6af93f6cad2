/*
 * A TV play-history page where two tabs share one four-column grid and one HistoryItemAdapter, and
 * switching tabs changes which of two lists the adapter shows. The first tab is index 1 and holds
 * data of any type other than 1; the second tab is index 0 and holds type 1 data. Data arrives
 * through setHistoryData2, which replaces a tab's list, and appendHistoryData, which adds a page;
 * both store the tab's hasNext flag and last record time for the next PlayHistoryManager page
 * request. A delete button toggles the adapter's delete mode, and an adapter observer swaps in an
 * empty view when the list has no items.
 */
package com.cyvenor.tv.history.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.history.R;
import com.cyvenor.tv.history.adapter.HistoryItemAdapter;
import com.cyvenor.tv.lib.baseview.ScaleRelativeLayout;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.lib.function.view.MgtvLoadingView;
import com.cyvenor.tv.sdk.history.bean.PlayHistoryDataModel;
import com.cyvenor.tv.sdk.history.bean.PlayHistoryModel;
import com.cyvenor.tv.sdk.recyclerview.TvGridLayoutManager;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerView;

import java.util.ArrayList;
import java.util.List;

import templateview.ShakeAnimator;
import templateview.ViewHelper;

import log.Logger;

import app.ui.helper.DrawUtils;

import app.playhistory.PlayHistoryManager;

import keyhold.BorderListener;

import app.popup.MgtvToast;

import app.util2.FocusUtil;

/**
 * 播放历史页view
 *
 */

public class PlayHistoryLayout extends ScaleRelativeLayout {

    /**
     * Loaded by loadButtonLabels() and shared by all instances of the layout.
     */
    private static String deleteButtonText;
    private static String confirmDeleteText;

    private Button deleteButton;
    private TextView firstTab;
    private TextView secondTab;
    private TvRecyclerView gridView;
    private View emptyView;
    private HistoryItemAdapter adapter;
    private MgtvLoadingView loadingView;

    /**
     * Only overall and range-change notifications are overridden; item inserts and removals fall
     * to AdapterDataObserver's empty defaults and leave the empty view as it is.
     */
    RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            updateEmptyView();
        }
    };
    /**
     * True while the adapter is in delete mode; the delete button then shows the confirm text.
     */
    private boolean deleteStatus;
    private boolean observerRegistered = false;
    private boolean listLoaded = false;
    /**
     * currentTab 0 shows tabZeroList (secondTab) and 1 shows tabOneList (firstTab); each tab keeps
     * the last record time of its latest page as the paging cursor.
     */
    private int currentTab = 0, tabZeroLastRecordTime, tabOneLastRecordTime;
    /**
     * 1 means another page exists for that tab; any other value stops load-more.
     */
    private int tabZeroHasNext, tabOneHasNext;
    /**
     * Set when a page request is sent and cleared when data comes back, so a second load-more is
     * not fired meanwhile.
     */
    private boolean loadingMore = false;

    private List tabZeroList = new ArrayList<>();
    private List tabOneList = new ArrayList<>();
    private ShakeAnimator borderChecker = new ShakeAnimator();

    public PlayHistoryLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PlayHistoryLayout(Context context) {
        super(context);
    }

    public PlayHistoryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the empty view and hides the grid and delete button when the adapter has no items,
     * otherwise the reverse; does nothing before onFinishInflate has found emptyView.
     */
    private void updateEmptyView() {
        if (emptyView == null) {
            return;
        }
        if (adapter != null && adapter.getItemCount() == 0) {
            emptyView.setVisibility(VISIBLE);
            gridView.setVisibility(GONE);
            deleteButton.setVisibility(GONE);
            return;
        }
        emptyView.setVisibility(GONE);
        gridView.setVisibility(VISIBLE);
        deleteButton.setVisibility(VISIBLE);
    }

    private void focusCurrentTab() {
        // Index 1 belongs to firstTab and 0 to secondTab, so focus lands on the tab whose list is
        // showing.
        if (currentTab == 1) {
            firstTab.requestFocus();
        } else {
            secondTab.requestFocus();
        }
    }

    private StateListDrawable createTabBackground() {
        // Half the button height as radius gives a pill shape; the gradient shows only when
        // focused, and the empty state set must stay last because it matches every state.
        int radius = DrawUtils.scaleDimenFromContext(getContext(), R.dimen.ott_history_delete_btn_height) / 2;
        StateListDrawable stateListDrawable = new StateListDrawable();
        Drawable drawable = ViewHelper.createOrangeGradientDrawable(getContext(), radius);
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, drawable);
        stateListDrawable.addState(new int[]{}, null);
        return stateListDrawable;
    }

    /**
     * Focus drives tab switching: gaining focus switches the grid to this tab's list and marks
     * only this tab selected.
     */
    private class TabFocusListener implements OnFocusChangeListener {
        private int tabIndex;

        TabFocusListener(int index) {
            tabIndex = index;
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (!(view instanceof ScaleTextView)) {
                return;
            }

            ScaleTextView v = (ScaleTextView) view;
            Logger.debug("PlayHistoryLayout", "tab onFocusChange --> " + v.getText());
            if (hasFocus) {
                // Skips switchTab when already on this tab, so refocusing it does not reset or
                // re-fade the grid.
                if (currentTab != tabIndex) {
                    switchTab(tabIndex);
                }

                if (v == firstTab) {
                    firstTab.setSelected(true);
                    secondTab.setSelected(false);
                } else {
                    firstTab.setSelected(false);
                    secondTab.setSelected(true);
                }

                FocusUtil.updateFocusState(v, true, 0);
            } else {
                FocusUtil.updateFocusState(v, false, 0);
            }
        }
    }

    private void toggleDeleteMode() {
        // The label shows the next step: entering delete mode shows the confirm text, leaving it
        // restores the delete text.
        if (deleteStatus) {
            deleteButton.setText(deleteButtonText);
        } else {
            deleteButton.setText(confirmDeleteText);
        }

        deleteStatus = !deleteStatus;

        if (adapter != null) {
            adapter.setDeleteMode(deleteStatus);
        }
    }

    /**
     * True when the current tab has no further page: for example, tabZeroHasNext 0 on tab 0 gives
     * true. onBottomBorder uses it to show the end-of-list shake and toast.
     */
    private boolean hasMoreData() {
        return (currentTab == 0 && tabZeroHasNext != 1)
                || (currentTab == 1 && tabOneHasNext != 1);
    }

    private void loadButtonLabels() {
        deleteButtonText = getResources().getString(R.string.ott_history_delete_btn_text);
        confirmDeleteText = getResources().getString(R.string.ott_history_confirm_delete_btn);
    }

    private void initDeleteButton() {
        deleteButton.setFocusable(true);
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDeleteMode();
            }
        });
        deleteButton.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down events are handled, so one press acts once.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    return false;
                }

                switch (keyCode) {
                    // Left or down from the button returns focus to the visible tab.
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        focusCurrentTab();
                        return true;
                }

                return false;
            }
        });
        // Hidden until updateEmptyView sees items.
        deleteButton.setVisibility(GONE);

        int radius = DrawUtils.scaleDimenFromContext(getContext(), R.dimen.ott_history_delete_btn_height) / 2;
        Drawable drawable = ViewHelper.createPressableDrawable(getContext(), radius);
        ViewHelper.setBackgroundCompat(deleteButton, drawable);
    }

    private void showLoading() {
        if (loadingView != null) {
            loadingView.show();
        }
        if (gridView != null) {
            gridView.setVisibility(View.GONE);
        }

        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }

        // Requests the first page from record time 0 without appending; setHistoryData2 later
        // shows the grid again.
        PlayHistoryManager.getInstance().loadHistory(0, false, 0);
    }

    private void initRecyclerView() {
        // The column count 4 must match the modulo and divisor used in the item decoration below.
        TvGridLayoutManager gridLayoutManager = new TvGridLayoutManager(getContext(), 4);
        gridLayoutManager.setFocusLoop(true);
        gridLayoutManager.setCircularFocusEnabled(false);
        gridView.setLayoutManager(gridLayoutManager);
        final int horizontalMargin = DrawUtils.scaleSizeFromContext(getContext(), R.dimen.ott_history_item_margin_horizontal);
        final int verticalMargin = DrawUtils.scaleSizeFromContext(getContext(), R.dimen.ott_history_item_margin_vertical);
        gridView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Column from adapter position: position 6 gives column 2.
                int position = parent.getChildAdapterPosition(view) % 4;
                // 使每列item的左右间距均分
                outRect.left = horizontalMargin * position / 4;
                // Spreads margin m over four columns: with m = 40 the (left, right) pairs are
                // (0,30), (10,20), (20,10), (30,0), so every item loses 30 and each gap between
                // neighbours is 40, with no outer margin.
                outRect.right = horizontalMargin - horizontalMargin * (position + 1) / 4;
                outRect.bottom = verticalMargin;
            }
        });
        adapter = new HistoryItemAdapter(getContext());
        adapter.setOnItemClickListener(new HistoryItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PlayHistoryModel playHistoryModel, int index) {
                // Only in delete mode does a click remove the model; removal is tried on both
                // lists, and a list without it is unchanged.
                if (deleteStatus) {
                    tabOneList.remove(playHistoryModel);
                    tabZeroList.remove(playHistoryModel);
                }
            }
        });
        gridView.setAdapter(adapter);
        gridView.setFocusable(true);
        gridView.setRecordFocusable(true);
        gridView.setLoadOffset(12);
        gridView.setLoadMoreListener(new TvRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Ignores calls while a page request is in flight.
                if (loadingMore) {
                    return;
                }

                // Tab 0 pages through loadHistory with type 1. Tab 1 pages through
                // fetchHistoryInfo (type 0). Each continues from its own last record time.
                if (currentTab == 0 && tabZeroHasNext == 1) {
                    // The flag is set only when a request is sent; with no next page nothing is
                    // requested.
                    PlayHistoryManager.getInstance().loadHistory(tabZeroLastRecordTime, true, 1);
                    loadingMore = true;
                } else if (currentTab == 1 && tabOneHasNext == 1) {
                    PlayHistoryManager.getInstance().fetchHistoryInfo(tabOneLastRecordTime, true);
                    loadingMore = true;
                }
            }

            @Override
            public void onReachTop() {

            }
        });
        gridView.setBorderListener(new BorderListener() {
            @Override
            public boolean onTopBorder() {
                // Pressing up from the top row returns focus to the visible tab.
                focusCurrentTab();
                return true;
            }

            @Override
            public boolean onBottomBorder() {
                // 底部边界滑动回弹效果
                if (hasMoreData()) {
                    // Runs only when the current tab has no next page; the toast shows only if the
                    // shake reports true.
                    View focus = gridView.findFocus();
                    View[] ar = {focus};
                    if (borderChecker.shakeViews(ar)
                            && getContext() != null) {
                        MgtvToast.makeTextWithIcon(getContext(),
                                getContext().getString(com.cyvenor.tv.sdk.templateview.R.string.sdk_templateview_botttom_border_tips),
                                Toast.LENGTH_SHORT,
                                com.cyvenor.tv.sdk.templateview.R.drawable.sdk_templateview_toast_icon).show();
                    }
                }
                return true;
            }

            // Left and right edges are consumed so focus stays inside the grid.
            @Override
            public boolean onLeftBorder() {
                return true;
            }

            @Override
            public boolean onRightBorder() {
                return true;
            }
        });
    }

    private void initTabs() {
        // firstTab drives tab 1 and secondTab tab 0, on focus and on click alike.
        firstTab.setOnFocusChangeListener(new TabFocusListener(1));
        firstTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(1);
                firstTab.setSelected(true);
                secondTab.setSelected(false);
            }
        });

        secondTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(0);
                firstTab.setSelected(false);
                secondTab.setSelected(true);
            }
        });
        secondTab.setOnFocusChangeListener(new TabFocusListener(0));

        // Each tab gets its own drawable so the two tabs do not share focus state.
        ViewHelper.setBackgroundCompat(firstTab, createTabBackground());
        ViewHelper.setBackgroundCompat(secondTab, createTabBackground());
    }

    /**
     * 切换显示播放历史列表
     *
     * @param tab 要显示的列表
     */
    private void switchTab(int tab) {
        if (gridView != null) {
            // Skipped while the grid scrolls or computes layout, because RecyclerView throws on
            // notifyDataSetChanged then; the tab stays unchanged.
            if (gridView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE || gridView.isComputingLayout()) {
                return;
            }
            // Clears the remembered focus position from the other list and fades the grid in over
            // 350 ms.
            gridView.resetLastFocusPosition();
            gridView.setAlpha(0f);
            gridView.animate().setDuration(350).alpha(1f).start();
        }
        if (tab == 1) {
            currentTab = 1;
            // The first visit to tab 1 starts the initial load; later visits show the cached
            // tabOneList.
            if (!listLoaded) {
                this.showLoading();
                listLoaded = true;
            } else if (adapter != null) {
                adapter.setItems(tabOneList);
                adapter.notifyDataSetChanged();
                return;
            } else {
                return;
            }
        } else {
            currentTab = 0;

            if (adapter != null) {
                adapter.setItems(tabZeroList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Adds a page to the list chosen by type (1 feeds tab 0, any other type tab 1) and stores that
     * page's hasNext and last record time, then points the adapter at the visible tab's list and
     * notifies from its last position.
     */
    public void appendHistoryData(PlayHistoryDataModel data, int type) {
        // Cleared even for null data so load-more can run again.
        loadingMore = false;
        if (data == null || data.getPlayList() == null) {
            Logger.error("PlayHistoryLayout loadHistoryMoreData() is null");
        } else {
            List<PlayHistoryModel> container = data.getPlayList();
            if (type == 1) {
                tabZeroList.addAll(container);
                tabZeroHasNext = data.getHasNext();
                tabZeroLastRecordTime = data.getLastRecondTime();
            } else {
                tabOneList.addAll(container);
                tabOneHasNext = data.getHasNext();
                tabOneLastRecordTime = data.getLastRecondTime();
            }
            if(currentTab == 1){
                adapter.setItems(tabOneList);
                adapter.notifyFromLastPosition();
            }else{
                adapter.setItems(tabZeroList);
                adapter.notifyFromLastPosition();
            }
        }

    }

    public void unregisterDataObserver() {
        if (adapter != null && dataObserver != null && observerRegistered) {
            adapter.unregisterAdapterDataObserver(dataObserver);
            observerRegistered = false;
        }
    }

    /**
     * observerRegistered prevents a second registration, which RecyclerView's observable rejects
     * with an exception, and makes unregister a no-op when none is registered.
     */
    public void registerDataObserver() {
        if (adapter != null && dataObserver != null && !observerRegistered) {
            adapter.registerAdapterDataObserver(dataObserver);
            observerRegistered = true;
        }
    }

    /**
     * Replaces the list for the given type with a fresh first page and its cursor, then shows the
     * visible tab. Null data still notifies the adapter, so the observer can update the empty
     * view.
     */
    public void setHistoryData2(PlayHistoryDataModel data, int type) {
        loadingMore = false;
        if (data == null || data.getPlayList() == null) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            Logger.error("PlayHistoryLayout setHistoryData() is null");
        } else {
            List<PlayHistoryModel> container = data.getPlayList();
            if (type == 1) {
                tabZeroList.clear();
                tabZeroList.addAll(container);
                tabZeroHasNext = data.getHasNext();
                tabZeroLastRecordTime = data.getLastRecondTime();
            } else {
                tabOneList.clear();
                tabOneList.addAll(container);
                tabOneHasNext = data.getHasNext();
                tabOneLastRecordTime = data.getLastRecondTime();
            }
            if (adapter != null) {
                if (currentTab == 1) {
                    adapter.setItems(tabOneList);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.setItems(tabZeroList);
                    adapter.notifyDataSetChanged();
                }
            }
            if (gridView != null) {
                // Shows the grid that showLoading hid.
                gridView.setVisibility(VISIBLE);
            }
        }
    }

    public boolean getDeleteStatus() {
        return deleteStatus;
    }

    public MgtvLoadingView getLoadingView() {
        return loadingView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.setFocusable(true);
        this.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        // Views must be found before the init helpers run, since each dereferences them;
        // initRecyclerView creates the adapter that tab switches and observers use.
        deleteButton = findViewById(R.id.ott_history_delete_btn);
        firstTab = findViewById(R.id.search_tab_1);
        secondTab = findViewById(R.id.search_tab_2);
        gridView = findViewById(R.id.ott_history_grid_view);
        emptyView = findViewById(R.id.ott_history_page_empty_txt);
        loadButtonLabels();
        initDeleteButton();
        initTabs();
        initRecyclerView();

        // currentTab is 0 here, so secondTab takes focus and its listener only marks it selected.
        focusCurrentTab();

        loadingView = new MgtvLoadingView(getContext());
        loadingView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Added last, so the loading view sits above the other children.
        addView(loadingView);
    }

    /**
     * 设置删除模式状态
     *
     * @param newDeleteStatus 新的删除模式状态
     */
    public void setDeleteStatus(boolean newDeleteStatus) {
        // Sets an explicit state instead of flipping it; the label mapping matches
        // toggleDeleteMode.
        deleteStatus = newDeleteStatus;

        if (!deleteStatus) {
            deleteButton.setText(deleteButtonText);
        } else {
            deleteButton.setText(confirmDeleteText);
        }

        if (adapter != null) {
            adapter.setDeleteMode(deleteStatus);
        }
    }
}
