/*
 * Connects the voice-search result panel to the search data fetcher and to reporting. The panel
 * calls back through ResultListener when the query, tab, paging or item focus and clicks change.
 * Each request goes to OverseaSearchDataFetcher with one of three callbacks; on success these end
 * the panel's loading state, report the result page and hand it to the panel. On failure, network
 * reachability is checked on a background thread and the status view is then shown on the main
 * thread, with a retry action only when the DNS ping fails. Item clicks and dwell are reported
 * with the current query and source tag, and a chosen video goes to an optional ItemClickListener.
 */
package app.search;

import android.app.Activity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.oversea.search.R;
import com.cyvenor.tv.oversea.search.entity.JumpKindEntity;
import com.cyvenor.tv.oversea.search.entity.SearchResultEntity;
import com.cyvenor.tv.oversea.search.task.OverseaSearchDataFetcher;
import com.cyvenor.tv.oversea.search.ui.OverseaSearchVoicePanel;
import com.cyvenor.tv.sdk.burrow.tvapp.params.SearchVoiceJumpParams;
import com.cyvenor.tv.sdk.search.report.param.SearchViewParam;
import com.cyvenor.tv.sdk.search.report.param.SearchClickParam;
import com.cyvenor.tv.sdk.search.report.param.SearchQueryParam;

import java.net.URLEncoder;

import app.ad.callback.RequestCallback;
import app.util2.StringUtils;
import app.util2.TaskExecutors;
import app.util2.HandlerUtils;
import app.util2.NetworkUtils;
import app.glide.ImageLoader;
import app.report.ReportSender;
import app.report3.ReportHelper;
import channelreport.ChannelReporter;

import log.Logger;

public class OverseaSearchVoiceController implements OverseaSearchVoicePanel.ResultListener {

    /**
     * Jump kinds read from a result item's jumpKindValue. As final fields with literal values they
     * are compile-time constants, which lets reportItemClick use them as switch labels.
     */
    private final String jumpKind3001 = "3001";
    private final String jumpKind3002 = "3002";
    private final String jumpKind3003 = "3003";
    private final String jumpKind3010 = "3010";
    private final String jumpKind3013 = "3013";

    private Activity activity;
    private OverseaSearchVoicePanel resultPanel;

    private OverseaSearchDataFetcher dataFetcher;

    private String suggestionHistoryTitle;

    private String recommendTitle;
    /**
     * Source tag sent with dwell reports. It starts as "1" and is replaced whenever the panel
     * calls reportEvent.
     */
    private String sourceTag = "1";
    /**
     * Current query, first taken from the launch parameters and then from onQueryChanged. It feeds
     * every keyword search and refreshResults.
     */
    private String searchKey;
    private ItemClickListener itemClickListener;

    public OverseaSearchVoiceController(Activity activity, OverseaSearchVoicePanel resultPanel, SearchVoiceJumpParams params) {
        this.activity = activity;
        suggestionHistoryTitle = this.activity.getResources().getString(R.string.search_suggestion_history_title);
        recommendTitle = this.activity.getResources().getString(R.string.search_suggestion_recommend_title);
        dataFetcher = new OverseaSearchDataFetcher(activity);

        this.resultPanel = resultPanel;
        this.resultPanel.setResultListener(this);
        this.resultPanel.setActivity(this.activity);

        if (null != params) {
            searchKey = params.getSearchKey();
        }

    }

    private void loadSearchResult() {
        dataFetcher.searchResult(searchKey, null, firstPageCallback);
    }

    /**
     * Used for first-page searches and retries. It passes isPaged false, so the panel treats the
     * data as a fresh result.
     */
    private RequestCallback firstPageCallback = new RequestCallback<SearchResultEntity>() {
        @Override
        public void onSuccess(SearchResultEntity searchResult) {
            hideLoading();
            loadResultToUi(searchResult, false);
        }

        @Override
        public void onFailure(ErrorObject error, ServerErrorObject mgErrorCode) {
            handleSearchError(error, mgErrorCode);
        }
    };

    private void setPanelLoading(boolean loading) {
        if (resultPanel != null) {
            resultPanel.setLoading(loading);
        }
    }

    /**
     * Used when a tab is selected, and passes isPaged true to updateSearchResult.
     */
    private RequestCallback nextPageCallback = new RequestCallback<SearchResultEntity>() {
        @Override
        public void onSuccess(SearchResultEntity searchResult) {
            hideLoading();
            loadResultToUi(searchResult, true);
        }

        @Override
        public void onFailure(ErrorObject error, ServerErrorObject mgErrorCode) {
            handleSearchError(error, mgErrorCode);
        }
    };

    /**
     * Used for load-more pages. Unlike the other two callbacks, it hides loading after the UI
     * update rather than before.
     */
    private RequestCallback loadMoreCallback = new RequestCallback<SearchResultEntity>() {
        @Override
        public void onSuccess(SearchResultEntity searchResult) {
            loadResultToUi(searchResult, false);
            hideLoading();
        }

        @Override
        public void onFailure(ErrorObject error, ServerErrorObject mgErrorCode) {
            handleSearchError(error, mgErrorCode);
        }
    };


    /**
     * Both status-view paths post to the main handler because handleSearchError reaches them from
     * a worker thread. Here the click handler re-sends the failed request from its ErrorObject
     * through firstPageCallback. An error without request info makes the click do nothing.
     */
    private void showRetryError(final ErrorObject error) {
        HandlerUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                if (resultPanel != null) {
                    resultPanel.showStatusView(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (error != null && error.getRequestInfo() != null) {
                                dataFetcher.searchResultRetry(error.getRequestInfo(), firstPageCallback);
                            }
                        }
                    });
                }
            }
        });


    }

    /**
     * Shows the status view with no click action, so no retry is offered.
     */
    private void showErrorPanel(final ErrorObject error) {
        HandlerUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                if (resultPanel != null) {
                    resultPanel.showStatusView(null);
                }
            }
        });
    }

    private void handleSearchError(final ErrorObject error, ServerErrorObject mgErrorCode) {
        TaskExecutors.postToNewThread(new Runnable() {
            @Override
            public void run() {
                // The DNS ping does network I/O, so it runs on a new thread. A successful ping
                // leads to the plain error view, and a failed one to the retry view.
                if (NetworkUtils.pingDnsServers()) {
                    showErrorPanel(error);
                } else {
                    showRetryError(error);
                }
            }
        });
    }

    /**
     * Loading is ended by calling the panel's onPause.
     */
    private void hideLoading() {
        if (resultPanel != null) {
            resultPanel.onPause();
        }
    }

    private void loadResultToUi(SearchResultEntity searchResult, boolean isPaged) {
        if (resultPanel != null) {
            Logger.info(getTag(), "load data to UI");
            reportSearchResult(searchResult);
            resultPanel.updateSearchResult(searchResult, isPaged);
        }
    }

    private void hideSuggestionPanel() {
        if (resultPanel != null) {
            resultPanel.clearHistory();
        }
    }

    private String getTag() {
        return "OverseaSearchVoiceResultUIController";
    }

    public void reportSearchResult(SearchResultEntity searchResult) {
        if (searchResult == null) {
            return;
        }
        try {
            // Example: 12 videos on page 1 for the query "a b" gives
            // collcnt=12&page=1&query=a+b&v5=1, since URLEncoder turns the space into a plus. A
            // missing list, page info or query falls back to 0, 0 or an empty string. Any
            // exception is printed and the report is dropped.
            int collcnt = searchResult.getVideoList() != null ? searchResult.getVideoList().size() : 0;
            int page = searchResult.getPageInfo() != null ? searchResult.getPageIndex() : 0;
            String query = searchResult.getQuery() != null ? searchResult.getQuery() : "";
            query = URLEncoder.encode(query, "UTF-8");
            String reportParams = "collcnt=" + collcnt + "&page=" + page + "&query=" + query + "&v5=1";
            SearchViewParam viewParam = new SearchViewParam(reportParams);
            ReportSender.getInstance().sendPost(ReportHelper.reportSource, viewParam, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void loadMore(String query, int pageIndex) {

        Log.e("OverseaSearchVoiceResultUIController", "onLoadMore: unitypeId:" + query + "  pageIndex:" + pageIndex);
        // Page indexes below 1 are ignored. Otherwise the following page is requested, so
        // pageIndex 2 fetches page 3, with the query argument passed through alongside the stored
        // searchKey.
        if (pageIndex < 1) {
            return;
        }

        dataFetcher.searchResult(searchKey, pageIndex + 1, query, loadMoreCallback, false);
    }

    @Override
    public void reportEvent(String tag) {
        sourceTag = tag;
    }

    @Override
    public void onQueryChanged(String queryString) {
        searchKey = queryString;

        // A non-empty query runs a keyword search. An empty or cleared query loads the initial
        // result set instead. Both paths use firstPageCallback.
        if (!StringUtils.isEmpty(searchKey)) {
            loadSearchResult();
            setPanelLoading(false);
        } else {
            dataFetcher.searchInitResult(firstPageCallback);
        }
    }

    @Override
    public void onItemFocused(int position, SearchResultEntity.VideoListBean videoInfo) {
    }

    @Override
    public void onItemClicked(int position, SearchResultEntity.VideoListBean videoInfo) {
        reportItemClick(position, videoInfo);
    }

    @Override
    public void onTabSelected(SearchResultEntity.TypeListBean tabInfo) {


        if (tabInfo == null) {
            return;
        }
        String unitypeId = tabInfo.getUniTypeId();
        // A tab with no unitype id repeats the plain keyword search. Otherwise the tab's name is
        // matched against the localized history and recommendation titles, and any other tab
        // searches within its unitype id. The panel enters loading state after the request is
        // issued.
        if (StringUtils.isEmpty(unitypeId)) {
            dataFetcher.searchResult(searchKey, nextPageCallback);
        } else {

            if (tabInfo.getTypeName().equals(suggestionHistoryTitle)) {
                dataFetcher.searchHistory(nextPageCallback);
            } else if (tabInfo.getTypeName().equals(recommendTitle)) {
                dataFetcher.searchRecommendResult(nextPageCallback);
            } else {
                dataFetcher.searchResult(searchKey, tabInfo.getUniTypeId(), nextPageCallback);
            }
        }

        setPanelLoading(true);
    }

    @Override
    public void onVideoChosen(SearchResultEntity.VideoListBean videoInfo) {
        if (videoInfo == null) {
            return;
        }

        if (itemClickListener != null) {
            itemClickListener.onItemClick(videoInfo);
        }
    }

    @Override
    public void onItemDwelled(int position, SearchResultEntity.VideoListBean videoInfo) {
        if (videoInfo == null) {
            return;
        }
        String rpt = videoInfo.getReportData();
        // Results are laid out five per row
        int locId = position / 5;
        int eleId = position % 5;

        // Example: position 7 gives locId 1 and eleId 2. sourceTag fills two of the report fields.
        ChannelReporter.reportStay(locId, eleId, rpt, sourceTag, null, null, sourceTag, "D", videoInfo.getVideoTitle());
    }

    /**
     * Pauses image loading for the activity, clears images from the panel's views and releases the
     * panel.
     */
    public void show() {
        ImageLoader.getInstance().pause(activity);
        ImageLoader.getInstance().clearView(activity, resultPanel);
        resultPanel.release();
    }

    /**
     * Delegates to the panel, which decides whether the key was consumed.
     */
    public boolean handleKeyEvent(KeyEvent event) {

        return resultPanel.handleBackKey(event);
    }

    public void refreshResults() {
        // With a stored query, the keyboard is hidden when the panel has no user input and
        // otherwise keeps its visibility. Without a query, the keyboard keeps its visibility and
        // the history suggestions are cleared. Either way, the input field is reset to searchKey.
        if (!StringUtils.isEmpty(searchKey)) {
            Logger.info(getTag(), "request search result data");
            setPanelLoading(false);
            if (!resultPanel.hasUserInput()) {
                resultPanel.applyKeyboardVisibility(false, false);
            } else {
                resultPanel.applyKeyboardVisibility(resultPanel.isKeyboardVisible(), false);
            }
        } else {
            resultPanel.applyKeyboardVisibility(resultPanel.isKeyboardVisible(), false);
            hideSuggestionPanel();
        }
        resultPanel.setInputText(searchKey);


    }

    /**
     * Reports the panel's auto-focus flag, or false when there is no panel.
     */
    public boolean isPanelShowing() {
        if (resultPanel != null) {
            return resultPanel.isAutoFocusEnabled();
        }
        return false;
    }

    public void reportItemClick(int index, SearchResultEntity.VideoListBean videoInfo) {

        if (videoInfo == null) {
            return;
        }
        // jumpKindValue is parsed as JSON into JumpKindEntity, and tp follows from its jump kind:
        // 3002 gives 2, 3003 and 3013 give 4, 3010 gives 1, and 3001, unknown kinds or an
        // unparsable value give 0.
        String jumpKindValue = videoInfo.getJumpKindValue();
        JumpKindEntity kindParser = JSON.parseObject(jumpKindValue, JumpKindEntity.class);
        int tp = 4;

        String query = dataFetcher.getQueryInput();
        if (query != null) {
            // If encoding fails, the unencoded query is kept.
            try {
                query = URLEncoder.encode(query, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String clipId = videoInfo.getUniClipId();

        if (kindParser != null) {
            String jumpKind = kindParser.getJumpKind();
            switch (jumpKind) {
                case jumpKind3002:
                    tp = 2;
                    break;
                case jumpKind3003:
                case jumpKind3013:
                    tp = 4;
                    break;
                case jumpKind3010:
                    tp = 1;
                    break;
                case jumpKind3001:
                default:
                    tp = 0;
                    break;
            }
        } else {
            tp = 0;
        }
        // Example: index 0 for clip x with kind 3010 and query "ab" gives
        // query=ab&id=x&tp=1&v5=1&idx=1&source=imgo, so idx is one-based.
        String reportParams = "query=" + query + "&id=" + clipId + "&tp=" + tp + "&v5=1&idx=" + (index + 1) + "&source=imgo";
        SearchClickParam searchClickParam = new SearchClickParam(reportParams);
        ReportSender.getInstance().sendPost(ReportHelper.reportSource, searchClickParam, true);

    }

    public void reportSearchInput() {
        // Only a non-empty input text is reported.
        if (resultPanel != null && !StringUtils.isEmpty(resultPanel.getInputText())) {
            SearchQueryParam.SearchQueryParamBuilder builder = new SearchQueryParam.SearchQueryParamBuilder();
            builder.setInput(resultPanel.getInputText());
            ReportHelper.reportSearch(builder.build());
        }
    }

    /**
     * Receives the video passed to onVideoChosen, which drops null videos before calling it.
     */
    public interface ItemClickListener {
        void onItemClick(SearchResultEntity.VideoListBean videoInfo);
    }


}
