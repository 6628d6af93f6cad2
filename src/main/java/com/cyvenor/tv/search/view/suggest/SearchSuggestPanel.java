/*
 * Builds and drives a vertical TV list of search entries. In idle mode it shows history and
 * recommended keywords, each group under a title row; while typing it shows a suggestion title, a
 * search-all row and the suggestions. Callers feed data through setRecommendData, setSearchKey and
 * setSuggestData. Each rebuild fills displayList, resets the selection to row 1 and hands the list
 * to SuggestionAdapter, which calls back onItemFocused and onItemClicked. Exposure reports to
 * SearchResultListener are debounced by 300 ms. History is loaded from SearchHistoryStore on
 * inflate, capped at five entries, and written back only by saveHistory.
 */
package com.cyvenor.tv.search.view.suggest;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.lib.baseview.ScaleRelativeLayout;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.sdk.recyclerview.TvLinearLayoutManager;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerView;
import com.cyvenor.tv.search.R;
import com.cyvenor.tv.search.data.SuggestItemBean;
import com.cyvenor.tv.search.view.suggest.adapter.SuggestionAdapter;

import keyhold.BorderListener;

import search.SearchHistoryStore;
import search.util.SearchResultUtils;

import app.util2.HandlerUtils;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchSuggestPanel extends ScaleRelativeLayout implements SuggestionAdapter.SuggestionListener {
    private TvRecyclerView recommendView;
    private TvLinearLayoutManager layoutManager;
    private SuggestionAdapter suggestionAdapter;
    /**
     * Extra top space in pixels given to adapter position 0 by the item decoration; it is scaled
     * to the screen in onFinishInflate.
     */
    private int firstItemOffset;
    private int scrollOffset;
    private List historyList = new ArrayList();
    private List recommendList = new ArrayList();
    private List suggestList = new ArrayList();
    /**
     * Rows actually shown, rebuilt from the lists above and passed to the adapter on every
     * rebuild.
     */
    private List displayList = new ArrayList();
    private SuggestItemBean historyTitleBean;
    private SuggestItemBean recommendTitleBean;
    private SuggestItemBean suggestTitleBean;
    private String searchKey;
    /**
     * Adapter position of the focused row. It starts at 1 because any non-empty layout puts a
     * title at position 0.
     */
    private int selectedPosition = 1;
    private SearchResultListener resultListener;
    /**
     * When false, the next onItemFocused call skips its report and sets this back to true;
     * restoreFocus and setSearchKey set it.
     */
    private boolean reportEnabled = true;
    private String lastSelectedName;

    public interface SearchResultListener {
        void onSuggestExposed(String keyword, int boxType, int index, int suggestSize);

        void onBackPressed2();

        boolean isBorderAllowed();
    }

    public SearchSuggestPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSearchResultListener(SearchResultListener listener) {
        this.resultListener = listener;
    }

    /**
     * Idle layout: history title and entries, then recommend title and entries. A group with no
     * entries gets no title either, so with both groups empty the list is cleared.
     */
    public void rebuildAllList() {
        displayList.clear();
        if (historyList.size() > 0) {
            displayList.add(historyTitleBean);
            displayList.addAll(historyList);
        }
        if (recommendList.size() > 0) {
            displayList.add(recommendTitleBean);
            displayList.addAll(recommendList);
        }
        refreshAdapter();
    }

    /**
     * Typing layout: the suggestion title is always row 0 and the search-all row always row 1, so
     * two rows are shown even with no suggestions.
     */
    private void rebuildSuggestDisplay() {
        displayList.clear();
        displayList.add(suggestTitleBean);
        addSearchAllItem();
        if (suggestList.size() > 0) {
            displayList.addAll(suggestList);
        }
        refreshAdapter();
    }

    /**
     * Clears container, then adds one bean of the given type per non-empty string in data; null or
     * empty data leaves container empty. Types used here are 0 suggestion, 1 history and 2
     * recommend, and each element is cast to String.
     */
    private void fillSuggestBeans(List data, List container, int type) {
        if (container != null) {
            container.clear();
        }
        if (data == null || data.size() <= 0) {
            return;
        }
        for (Object item : data) {
            String name = (String) item;
            if (StringUtils.isEmpty(name)) {
                continue;
            }
            if (container != null) {
                SuggestItemBean bean = new SuggestItemBean(name);
                bean.setItemType(type);
                container.add(bean);
            }
        }
    }

    // Adds the "search all" entry, showing the (shortened) search key when one is set.
    private void addSearchAllItem() {
        // Fixed label used when no search key is set.
        String searchKeys = "\u5168\u90e8\u7ed3\u679c..";
        if (!StringUtils.isEmpty(this.searchKey)) {
            String keyword = this.searchKey;
            // A 15-character key keeps its first 10 characters plus ".." before the prefix and
            // suffix are added.
            if (keyword.length() > 10) {
                keyword = this.searchKey.substring(0, 10) + "..";
            }
            searchKeys = keyword;
            searchKeys = SearchResultUtils.suggestPrefix + searchKeys + SearchResultUtils.suggestSuffix;
        }
        SuggestItemBean searchBean = new SuggestItemBean(searchKeys);
        // Type 3 marks the search-all row; onItemFocused reports the full searchKey for it instead
        // of this shortened label.
        searchBean.setItemType(3);
        if (displayList != null) {
            displayList.add(searchBean);
        }
    }

    /**
     * Walks backwards so that removals don't shift indexes still to be visited. It removes every
     * entry equal to bean per SuggestItemBean.equals, and does nothing for a bean with an empty
     * name.
     */
    private void removeDuplicateBean(List container, SuggestItemBean bean) {
        if (container != null && bean != null) {
            if (!StringUtils.isEmpty(bean.getName())) {
                for (int i = container.size() - 1; i >= 0; i--) {
                    SuggestItemBean target = (SuggestItemBean) container.get(i);
                    if (bean.equals(target)) {
                        container.remove(target);
                    }
                }
            }
        }
    }

    private void loadHistoryData() {
        // Title beans are built first because both rebuild methods add them to displayList.
        initTitleBeans();
        fillSuggestBeans(SearchHistoryStore.getHistory(), historyList, 1);
    }

    private void initTitleBeans() {
        historyTitleBean = new SuggestItemBean(getResources().getString(R.string.search_suggestion_history_title));
        historyTitleBean.setTitle(true);
        historyTitleBean.setButtonText(getResources().getString(R.string.search_suggestion_clear_history));
        suggestTitleBean = new SuggestItemBean(getResources().getString(R.string.search_suggestion_title));
        suggestTitleBean.setTitle(true);
        recommendTitleBean = new SuggestItemBean(getResources().getString(R.string.search_suggestion_recommend_title));
        recommendTitleBean.setTitle(true);
    }

    private void initRecyclerView() {
        recommendView = findViewById(R.id.search_recommend_view);
        layoutManager = new TvLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        layoutManager.setFocusLoop(true);
        // Adds firstItemOffset above adapter position 0 only, which pushes the first row down
        // without changing the spacing between rows.
        recommendView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.top = firstItemOffset;
                }
            }

        });
        recommendView.setLayoutManager(layoutManager);
        suggestionAdapter = new SuggestionAdapter(getContext());
        suggestionAdapter.setListener(this);
        recommendView.setAdapter(suggestionAdapter);
        recommendView.setBorderListener(borderListener);
    }

    /**
     * Top and bottom edges return true and the left edge false; the right edge asks the listener's
     * isBorderAllowed and returns false when no listener is set.
     */
    private BorderListener borderListener = new BorderListener() {
        @Override
        public boolean onTopBorder() {
            return true;
        }

        @Override
        public boolean onBottomBorder() {
            return true;
        }

        @Override
        public boolean onLeftBorder() {
            return false;
        }

        @Override
        public boolean onRightBorder() {
            if (resultListener != null) {
                return resultListener.isBorderAllowed();
            } else {
                return false;
            }
        }
    };

    /**
     * Puts focus back on the last selected row; passing false suppresses the report this focus
     * change would trigger. Returns false before onFinishInflate has set up the list.
     */
    public boolean restoreFocus(boolean needReport) {
        this.reportEnabled = needReport;
        if (layoutManager != null && recommendView != null) {
            layoutManager.setChildFocusAt(selectedPosition, recommendView);
            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // With a listener set, back and escape are consumed. ACTION_DOWN reports onBackPressed2
        // and ACTION_UP is swallowed so the release reaches no other handler; without a listener
        // the key takes the default path.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            int action = event.getAction();
            if (resultListener != null) {
                if (action == KeyEvent.ACTION_DOWN) {
                    resultListener.onBackPressed2();
                    return true;
                } else if (action == KeyEvent.ACTION_UP) {
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void saveHistory() {
        if (historyList == null) {
            return;
        }
        // Only the first five entries are stored, which are the newest because addHistory inserts
        // at the front; blank names are skipped.
        if (historyList.size() > 5) {
            historyList.retainAll(historyList.subList(0, 5));
        }
        List keys = new ArrayList();
        for (Object item : historyList) {
            SuggestItemBean bean = (SuggestItemBean) item;
            if (bean != null) {
                String name = bean.getName();
                if (!StringUtils.isBlank(name)) {
                    keys.add(bean.getName());
                }
            }
        }
        SearchHistoryStore.saveHistory(keys);
    }

    // Reports the focused item after a short delay.
    private Runnable delayedReportTask = new Runnable() {
        @Override
        public void run() {
            // The list may have been rebuilt during the delay, so the saved position is
            // range-checked first.
            if (selectedPosition >= displayList.size() || selectedPosition < 0) {
                return;
            }
            SuggestItemBean bean = (SuggestItemBean) displayList.get(selectedPosition);
            if (resultListener != null) {
                // The index is the bean's position in suggestList, or -1 when it isn't there, as
                // for history, recommend or search-all rows.
                resultListener.onSuggestExposed(lastSelectedName, bean.getItemType(), suggestList.indexOf(bean), suggestList.size());
            }
        }
    };

    /**
     * With null or empty data, recommendList keeps its previous contents and only the idle layout
     * is rebuilt.
     */
    public void setRecommendData(List<String> datas) {
        if (datas != null && datas.size() > 0) {
            fillSuggestBeans(datas, recommendList, 2);
            rebuildAllList();
        } else {
            rebuildAllList();
        }
    }

    public void addHistory(String keyword) {
        if (StringUtils.isEmpty(keyword)) {
            return;
        }
        // Drops an equal older entry, puts keyword at the front and trims to five. Neither the
        // display nor the store is updated here.
        SuggestItemBean bean = new SuggestItemBean(keyword);
        bean.setItemType(1);
        removeDuplicateBean(historyList, bean);
        historyList.add(0, bean);
        if (historyList.size() > 5) {
            List towRemoveList = historyList.subList(0, 5);
            historyList.retainAll(towRemoveList);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Dimensions are scaled through ScreenAdapter before use; the decoration reads
        // firstItemOffset whenever it lays out rows.
        scrollOffset = ScreenAdapter.getInstance().scaleVertical(getResources().getDimensionPixelSize(R.dimen.search_suggest_scroll_offset));
        firstItemOffset = ScreenAdapter.getInstance().scaleVertical(getResources().getDimensionPixelSize(R.dimen.search_suggest_first_item_decoration));
        initRecyclerView();
        loadHistoryData();
    }

    private void refreshAdapter() {
        // Every rebuild resets the selection to row 1 and scrolls to the top before the adapter
        // gets the new list.
        selectedPosition = 1;
        if (recommendView != null) {
            recommendView.scrollToPosition(0);
        }
        if (suggestionAdapter != null) {
            suggestionAdapter.setItems(displayList);
        }
    }

    public void setSearchKey(String keyword) {
        // Only stores state for the next rebuildSuggestDisplay. The search-all label is built from
        // this key, so the key must be set before setSuggestData.
        this.searchKey = keyword;
        reportEnabled = true;
        selectedPosition = 1;
    }

    public void setSuggestData(List<String> datas) {
        // Null or empty data yields only the title and search-all rows.
        if (datas != null && datas.size() > 0) {
        } else {
            suggestList.clear();
        }
        fillSuggestBeans(datas, suggestList, 0);
        rebuildSuggestDisplay();
    }

    @Override
    public void onItemFocused(int position, SuggestItemBean bean) {
        // The position is saved even for a null bean or a suppressed report, so restoreFocus
        // returns to the row last focused.
        selectedPosition = position;
        if (bean == null) {
            return;
        }
        if (!reportEnabled) {
            reportEnabled = true;
            return;
        }
        String name = bean.getName();
        if (bean.getItemType() == 3) {
            if (searchKey != null) {
                name = searchKey;
            }
        }
        lastSelectedName = name;
        if (!StringUtils.isBlank(lastSelectedName)) {
            // Cancels any pending report and reschedules it 300 ms later, so quick focus moves
            // produce one report for the row where focus stops.
            HandlerUtils.getMainHandler().removeCallbacks(delayedReportTask);
            HandlerUtils.getMainHandler().postDelayed(delayedReportTask, 300);
        }
    }

    @Override
    public void onItemClicked(View view, int position, SuggestItemBean bean) {
        // Only the title button whose text matches clearHistoryLabel clears history, and only in
        // memory until saveHistory runs; any other click is handled like a focus on that row.
        if (view.getId() == SuggestionAdapter.titleBtnId
                && SearchResultUtils.clearHistoryLabel.equals(((ScaleTextView) view).getText().toString())) {
            historyList.clear();
            rebuildAllList();
        } else {
            onItemFocused(position, bean);
        }
    }

    public List<SuggestItemBean> getSuggestList() {
        // Returns the live field, so callers see later rebuilds.
        return suggestList;
    }
}
