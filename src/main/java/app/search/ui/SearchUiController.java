/*
 * Connects the search screen's input, suggest and result panels to a SearchPresenter and to the
 * event bus. Typing in the input panel, or a suggestion exposed by the suggest panel, starts
 * fetches on the presenter. Replies arrive as SearchEventMessage on the main thread and are routed
 * by tag to handlers that fill the panels. Meanwhile the controller tracks the typed text, the
 * current and previous keyword, the 1-based suggestion position, source flags, page and result
 * type, and sends them in a search report once per fresh first page of results or on each tab
 * change. release must be called to unregister from the bus.
 */
package app.search.ui;

import android.content.Context;
import android.view.View;

import com.cyvenor.tv.sdk.search.bean.SearchEventMessage;
import com.cyvenor.tv.sdk.search.bean.recommend.RecommendBean;
import com.cyvenor.tv.sdk.search.bean.recommend.RecommendDataBean;
import com.cyvenor.tv.sdk.search.bean.result.ResultDataModel;
import com.cyvenor.tv.sdk.search.bean.suggest.SuggestBean;
import com.cyvenor.tv.sdk.search.report.param.SearchQueryParam;
import com.cyvenor.tv.search.R;
import com.cyvenor.tv.search.SearchMainFragment;
import com.cyvenor.tv.search.data.SuggestItemBean;
import com.cyvenor.tv.search.view.input.SearchInputPanel;
import com.cyvenor.tv.search.view.result.SearchResultPanel;
import com.cyvenor.tv.search.view.suggest.SearchSuggestPanel;

import java.util.ArrayList;
import java.util.List;

import app.util2.EventBusHelper;
import app.util2.FeatureFlags;
import app.util2.StringUtils;

import app.report3.ReportHelper;

import templateview.ViewHelper;

import search2.SearchPresenter;

import log.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchUiController
    implements SearchInputPanel.OnSearchKeyListener,
        SearchSuggestPanel.SearchResultListener,
        SearchResultPanel.ResultListener {

    private SearchInputPanel inputPanel;
    private SearchSuggestPanel suggestPanel;
    private SearchResultPanel resultPanel;

    private int suggestCount;
    private Context context;
    private View rootView;

    private final String searchStateOn = "1";
    private final String searchStateOff = "0";
    private int position;
    private SearchPresenter dataFetcher = new SearchPresenter();

    private boolean firstLoad = true;
    /**
     * Armed at start and by each first page of results; the next isBorderAllowed sends one report
     * and disarms it.
     */
    private boolean reportPending = true;

    /**
     * submitKey is the last typed text, searchKey the keyword being searched and prevKey the one
     * before it; all three go into the report.
     */
    private String submitKey = "";
    private String prevKey = "";
    private String searchKey = "";

    /**
     * These hold the last result's type and page for the report, starting at "0" and "1".
     */
    private String resultType = "0";
    private String pageIndexText = "1";
    private boolean isVoiceSource = false;

    private boolean isLocalSource = false;

    public SearchUiController(SearchMainFragment fragment, View rootView) {
        this.context = fragment.getActivity();
        this.rootView = rootView;
        bindViews();
        // Views are bound first so event handlers find the panels, and registration comes before
        // the recommendation request so a reply posted through the bus has a subscriber.
        EventBusHelper.register(this);
        initFetcher();
        if (FeatureFlags.isTouchMode()) {
            ViewHelper.showBackButtonIn(fragment.getActivity(), this.rootView, 0.6F);
        }
    }

    public void dismissResults() {
        if (this.resultPanel != null) {
            this.resultPanel.hideLoading();
        }
    }

    private String getSelectedSuggestName() {
        // position is 1-based, so position 3 picks list index 2; 0, or a position beyond the list,
        // gives "".
        int idx = position - 1;
        List<SuggestItemBean> items = new ArrayList();
        if (suggestPanel != null) {
            items = suggestPanel.getSuggestList();
        }

        if (idx >= 0 && idx < items.size()) {
            SuggestItemBean item = items.get(idx);
            if (item != null) {
                return item.getName();
            }
        }
        return "";
    }

    private void handleRecommendEvent(SearchEventMessage msg) {
        if (msg.getData() == null) {
            if (suggestPanel != null) {
                suggestPanel.setRecommendData(null);
            }
            return;
        }

        // This is an unchecked cast: a recommend-tagged message must carry a RecommendDataBean.
        // Blank titles are dropped, and a null recommend list leaves the panel unchanged, unlike
        // null data, which clears it.
        RecommendDataBean recommend = (RecommendDataBean) msg.getData();
        if (recommend.getRecommend() != null) {
            List<String> items = new ArrayList<>();
            for (RecommendBean bean : recommend.getRecommend()) {
                if (!StringUtils.isEmpty(bean.getTitle())) {
                    items.add(bean.getTitle());
                }
            }

            if (suggestPanel != null) {
                suggestPanel.setRecommendData(items);
            }
        }
    }

    private void handleResultEvent(SearchEventMessage msg) {
        if (msg.getData() == null) {
            if (resultPanel != null) {
                resultPanel.setDataList(null);
            }
            return;
        }

        ResultDataModel result = (ResultDataModel) msg.getData();
        if (resultPanel == null || result == null) {
            return;
        }

        // A page above 1 is appended. Page 1 or lower replaces the list and re-arms the report, so
        // each new search is reported once, when focus next moves into the results.
        pageIndexText = String.valueOf(result.getPageIndex());
        if (result.getPageIndex() > 1) {
            resultPanel.appendPage(result);
        } else {
            resultPanel.setDataList(result);
            reportPending = true;
        }
        // The type, like the page, is updated only when a result is present.
        resultType = result.getTy();
    }

    private void handleSuggestEvent(SearchEventMessage msg) {
        if (msg.getData() == null) {
            if (suggestPanel != null) {
                suggestPanel.setSuggestData(null);
            }
            return;
        }

        List<SuggestBean> suggestList = (List<SuggestBean>) msg.getData();
        if (suggestList != null) {
            List<String> items = new ArrayList<>();
            // suggestCount counts every bean, blank titles included, while only non-blank titles
            // are shown; the report's "has" flag rests on this count.
            suggestCount = suggestList.size();
            for (SuggestBean bean : suggestList) {
                if (!StringUtils.isEmpty(bean.getTitle())) {
                    items.add(bean.getTitle());
                }
            }

            if (suggestPanel != null) {
                suggestPanel.setSuggestData(items);
            }
        }
    }

    private void initFetcher() {
        dataFetcher.fetchRecommendations();
    }

    private void bindViews() {
        // Each panel must exist in the root view, since a listener is set on it right away.
        inputPanel = rootView.findViewById(R.id.searchboard_left_container);
        inputPanel.setOnSearchKeyListener(this);

        suggestPanel = rootView.findViewById(R.id.search_suggest_panel);
        suggestPanel.setOnSearchResultListener(this);

        resultPanel = rootView.findViewById(R.id.search_result_panel);
        resultPanel.setResultListener(this);
        // The result panel shares this controller's presenter, so its requests go through the same
        // event flow.
        resultPanel.setSearchDataFetcher(dataFetcher);
    }

    private void reportSearch() {
        // The "has" flag is "1" when the last suggest reply had any entries; the history and
        // last-query flags come from the local and voice source flags.
        boolean hasItems = suggestCount > 0;
        SearchQueryParam.SearchQueryParamBuilder param = new SearchQueryParam.SearchQueryParamBuilder();
        param.setInput(submitKey)
                .setHas(toFlag(hasItems))
                .setSuggest(getSelectedSuggestName())
                .setSuggestIdx(String.valueOf(position))
                .setQuery(searchKey)
                .setHw(prevKey)
                .setHistory(toFlag(isLocalSource))
                .setPage(pageIndexText)
                .setLastQuery(toFlag(isVoiceSource))
                .setType(resultType);
        ReportHelper.reportSearch(param.build());
    }

    private void refreshResultPanel() {
        if (resultPanel != null) {
            resultPanel.showLoading();
        }
    }

    private String toFlag(boolean value) {
        return value ? searchStateOn : searchStateOff;
    }

    @Override
    public boolean isBorderAllowed() {
        // The first call after a fresh first page sends the report. After that, the key is
        // consumed with true while results load; otherwise the outcome of focusSelectedItem
        // decides.
        if (reportPending) {
            reportPending = false;
            reportSearch();
        }

        if (resultPanel != null) {
            if (resultPanel.isLoading()) {
                return true;
            }
            return resultPanel.focusSelectedItem();
        }
        return false;
    }

    @Override
    public boolean onRightEdgeKey() {
        if (suggestPanel == null) {
            return false;
        }
        // restoreFocus gets true only when the result panel has results.
        if (resultPanel != null && resultPanel.hasResults()) {
            return suggestPanel.restoreFocus(true);
        } else {
            return suggestPanel.restoreFocus(false);
        }
    }

    @Override
    public void onTabChanged() {
        reportSearch();
    }

    @Override
    public void onSuggestExposed(String keyword, int source, int index, int total) {
        if (StringUtils.isNullOrEmpty(keyword)) {
            return;
        }
        // The old keyword is kept in prevKey before being overwritten, and empty keywords are
        // ignored. submitKey is left untouched, so the report carries both the typed text and the
        // chosen keyword.
        prevKey = searchKey;
        searchKey = keyword;
        // The panel's index is 0-based; it is stored plus 1, so 0 stays free for "no suggestion".
        position = index + 1;
        // Source 1 sets the history flag and source 2 the last-query flag; any other source clears
        // both.
        isLocalSource = source == 1;
        isVoiceSource = source == 2;

        if (resultPanel != null) {
            resultPanel.setSearchKey(keyword);
        }
        dataFetcher.searchKeyword(keyword);

        if (resultPanel != null) {
            resultPanel.showLoading();
        }
    }

    @Override
    public boolean onBorderReached() {
        if (suggestPanel != null) {
            return suggestPanel.restoreFocus(false);
        }
        return false;
    }

    @Override
    public void onItemClicked() {
        if (suggestPanel != null) {
            // Only the current searchKey is added to the suggest history.
            suggestPanel.addHistory(searchKey);
        }
    }

    /**
     * Back from the suggest panel does what back from the result panel does.
     */
    @Override
    public void onBackPressed2() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back closes the T9 layer, hands focus to the keyboard and resets the results.
        if (inputPanel != null) {
            inputPanel.dismissT9Layer();
            inputPanel.releaseFocusToKeyboard();
        }
        if (resultPanel != null) {
            resultPanel.resetPanel();
        }
    }

    @Override
    public void onSearchTextChanged(String text) {
        submitKey = text;
        searchKey = text;
        if (suggestPanel != null) {
            suggestPanel.setSearchKey(text);
        }
        if (resultPanel != null) {
            resultPanel.setSearchKey(text);
        }

        // Null or empty text clears searchKey after the panels have received it, rebuilds the
        // suggest lists and resets the results. Non-empty text requests suggestions and results
        // together and shows loading.
        if (StringUtils.isNullOrEmpty(text)) {
            searchKey = "";
            if (suggestPanel != null) {
                suggestPanel.rebuildAllList();
            }
            if (resultPanel != null) {
                resultPanel.resetPanel();
            }
        } else {
            dataFetcher.fetchSuggestions(text);
            dataFetcher.searchKeyword(text);
            refreshResultPanel();
        }
    }

    public void onKeyboardFocusRequested() {
        if (inputPanel != null) {
            inputPanel.releaseFocusToKeyboard();
        }
    }

    public void release() {
        // Unregistering comes first, so no later reply reaches this controller; the keyboard and
        // suggest history are then saved.
        EventBusHelper.unregister(this);
        if (inputPanel != null) {
            inputPanel.saveLastKeyboard();
        }
        if (suggestPanel != null) {
            suggestPanel.saveHistory();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEvent(SearchEventMessage msg) {
        if (msg == null) {
            return;
        }
        // Unknown tags are ignored. A search reply hides loading first, whether or not data came,
        // and a recommend reply also resets the result panel.
        switch (msg.getTag()) {
            case "mgtv-search-getSuggest":
                handleSuggestEvent(msg);
                break;
            case "mgtv-search-search":
                dismissResults();
                handleResultEvent(msg);
                break;
            case "mgtv-search-getRecommend":
                handleRecommendEvent(msg);
                if (resultPanel != null) {
                    resultPanel.resetPanel();
                }
                break;
        }
    }

    public boolean hasInputFocus() {
        return inputPanel != null && inputPanel.isExitByInput();
    }

    public void reportExit() {
        // On exit only the typed input and the selected suggestion are sent, and only when the
        // input panel has non-empty exit text.
        if (inputPanel != null && !StringUtils.isNullOrEmpty(inputPanel.getExitInput())) {
            SearchQueryParam.SearchQueryParamBuilder param = new SearchQueryParam.SearchQueryParamBuilder();
            param.setInput(inputPanel.getExitInput());
            param.setSuggest(getSelectedSuggestName());
            ReportHelper.reportSearch(param.build());
            Logger.d("SearchUIController", "reportSearchExit：" + inputPanel.getExitInput());
        }
    }

    public void hideKeyboard() {
        if (inputPanel != null) {
            inputPanel.releaseFocusToKeyboard();
        }
    }

    public void hideSuggest() {
        // Only the suggest history is saved; no panel is hidden here.
        if (suggestPanel != null) {
            suggestPanel.saveHistory();
        }
    }
}
