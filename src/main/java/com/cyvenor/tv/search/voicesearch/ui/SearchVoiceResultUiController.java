/*
 * Connects the voice-search result panel to a SearchPresenter. Panel events such as input changes,
 * tab switches, paging and result choices become presenter requests. Replies come back through one
 * of three BaseSearchCallback objects, which hide loading and push the ResultDataModel into the
 * panel. The callbacks differ only in the resetScroll flag and in the order of those two steps. A
 * failure starts a background DNS ping that picks an empty panel or a retry panel, posted to the
 * main thread. mSearchKey is the shared state: set from jump params or input, and read by keyword,
 * tab and page requests.
 */
package com.cyvenor.tv.search.voicesearch.ui;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.sdk.burrow.tvapp.params.SearchVoiceJumpParams;
import com.cyvenor.tv.sdk.search.bean.result.ResultBean;
import com.cyvenor.tv.sdk.search.bean.result.ResultDataModel;
import com.cyvenor.tv.sdk.search.bean.result.TabItemBean;

import app.search.callback.BaseSearchCallback;
import app.util2.HandlerUtils;
import app.util2.NetworkUtils;
import app.util2.StringUtils;
import app.util2.TaskExecutors;

import app.glide.ImageLoader;

import search.ResultJumper;

import search2.SearchPresenter;

import log.Logger;

public class SearchVoiceResultUiController implements SearchVoicePanel.ResultListener {
    private Activity mActivity;
    private SearchVoicePanel mResultPanel;
    /**
     * One presenter serves keyword, tab, page and retry requests; which callback is passed decides
     * how the reply is shown.
     */
    private SearchPresenter mSearchRequester = new SearchPresenter();
    /**
     * Null until params or input supply a key; reload() treats null or empty as no query and shows
     * history instead of results.
     */
    private String mSearchKey;

    /**
     * Receives keyword-search and retry replies; passes resetScroll false to the panel.
     */
    private BaseSearchCallback mSearchCallback = new BaseSearchCallback() {
        @Override
        public String getTag() {
            return "mgtv-search-search";
        }

        @Override
        public void onError(ErrorObject error, ServerErrorObject serverError) {
            SearchVoiceResultUiController.this.onSearchError(error, serverError);
        }

        @Override
        public void onData(Object data) {
            // The cast assumes the presenter delivers a ResultDataModel; any other type throws
            // ClassCastException.
            handleData((ResultDataModel) data);
        }

        public void handleData(ResultDataModel result) {
            hideLoading();
            showResult(result, false);
        }
    };

    /**
     * Receives tab-switch replies; passes resetScroll true so the panel is told to reset scroll
     * for the new tab's results.
     */
    private BaseSearchCallback mTabCallback = new BaseSearchCallback() {

        @Override
        public String getTag() {
            return "mgtv-search-search";
        }

        @Override
        public void onError(ErrorObject error, ServerErrorObject serverError) {
            SearchVoiceResultUiController.this.onSearchError(error, serverError);
        }

        @Override
        public void onData(Object data) {
            handleData((ResultDataModel) data);
        }

        public void handleData(ResultDataModel result) {
            hideLoading();
            showResult(result, true);
        }
    };

    /**
     * Receives paging replies; unlike the other two callbacks it shows the data before hiding
     * loading, with resetScroll false.
     */
    private BaseSearchCallback mPageCallback = new BaseSearchCallback() {

        @Override
        public String getTag() {
            return "mgtv-search-search";
        }

        @Override
        public void onError(ErrorObject error, ServerErrorObject serverError) {
            SearchVoiceResultUiController.this.onSearchError(error, serverError);
        }

        @Override
        public void onData(Object data) {
            handleData((ResultDataModel) data);
        }

        public void handleData(ResultDataModel result) {
            showResult(result, false);
            hideLoading();
        }
    };

    /**
     * Registers this as the panel's listener and hands it the activity. Null params leave
     * mSearchKey null, so a later reload() takes the history branch.
     */
    public SearchVoiceResultUiController(Activity activity,
            SearchVoicePanel resultPanel, SearchVoiceJumpParams params) {
        mActivity = activity;
        mResultPanel = resultPanel;
        mResultPanel.setResultListener(this);
        mResultPanel.setActivity(mActivity);
        if (params != null) {
            mSearchKey = params.getSearchKey();
        }
    }

    /**
     * Runs on the ping thread started by onSearchError, so the view change is posted to the main
     * thread.
     */
    private void showServerErrorPanel(final ErrorObject error) {
        HandlerUtils.getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                hideLoading();
                if (mResultPanel != null) {
                    mResultPanel.showEmpty();
                }
            }
        });
    }

    /**
     * pingDnsServers does network I/O, so it runs off the calling thread. A reachable network
     * means the failure is treated as server-side and the empty panel is shown; otherwise the
     * retry panel is shown.
     */
    private void onSearchError(final ErrorObject error, ServerErrorObject serverError) {
        TaskExecutors.postToNewThread(new Runnable() {

            @Override
            public void run() {
                boolean result = NetworkUtils.pingDnsServers();
                if (result) {
                    showServerErrorPanel(error);
                } else {
                    showNetworkErrorPanel(error);
                }
            }
        });
    }

    private void hideLoading() {
        if (mResultPanel != null) {
            mResultPanel.hideLoading();
        }
    }

    private void showResult(ResultDataModel data, boolean resetScroll) {
        if (mResultPanel != null) {
            Logger.info("SearchVoiceResultUIController", "load data to UI");
            mResultPanel.showResultModel(data, resetScroll);
        }
    }

    private void showSearchHint() {
        if (mResultPanel != null) {
            mResultPanel.reloadHistory();
        }
    }

    /**
     * Searches mSearchKey with a null category, so the reply arrives in mSearchCallback, not the
     * tab callback.
     */
    private void requestSearchData() {
        mSearchRequester.searchWithCategory(mSearchKey, null, mSearchCallback);
    }

    /**
     * Only forwards the flag to the panel's setLoadingVisible. Keyword searches pass false and tab
     * requests pass true.
     */
    private void setTabBarVisible(boolean bVisible) {
        if (mResultPanel != null) {
            mResultPanel.setLoadingVisible(bVisible);
        }
    }

    /**
     * The retry button re-sends the failed request only when the error carries its request info;
     * otherwise a click does nothing. The reply always goes to mSearchCallback, even when the
     * failed request was a tab or page load.
     */
    private void showNetworkErrorPanel(final ErrorObject error) {
        HandlerUtils.getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                hideLoading();
                if (mResultPanel != null) {
                    mResultPanel.showRetry(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (error != null && error.getRequestInfo() != null) {
                                mSearchRequester.searchByParams(error.getRequestInfo(),
                                        mSearchCallback);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onPageReset() {
    }

    @Override
    public void onLoadPage(String currentTab, int requestPage) {
        if (requestPage >= 1) {

            mSearchRequester.searchPage(mSearchKey, requestPage + 1, currentTab, mPageCallback);
        }
    }

    @Override
    public void onTabRequested(TabItemBean tabItem) {
        if (tabItem != null) {
            if (StringUtils.isEmpty(tabItem.getValue())) {
                mSearchRequester.searchWithCallback(mSearchKey, mTabCallback);
            } else {
                mSearchRequester.searchWithCategory(mSearchKey, tabItem.getValue(),
                        mTabCallback);
            }
        }
        setTabBarVisible(true);
    }

    @Override
    public void onResultClicked(int index, ResultBean item) {

    }

    @Override
    public void onResultChosen(ResultBean item) {
        if (item == null) {
            return;
        }
        ResultJumper.jump(item);
    }

    @Override
    public void onInputChanged(String key) {
        mSearchKey = key;
        if (!StringUtils.isEmpty(key)) {
            requestSearchData();
            setTabBarVisible(false);
        }
    }

    /**
     * Pauses image loading for the activity, clears the panel's images and cancels any pending tab
     * switch. mResultPanel must be non-null here, since this method does not guard it.
     */
    public void release() {
        ImageLoader.getInstance().pause(mActivity);
        ImageLoader.getInstance().clearView(mActivity, mResultPanel);
        mResultPanel.cancelTabSwitch();
    }

    /**
     * Returns the panel's onBackKey verdict; true means the event was consumed.
     */
    public boolean handleKeyEvent(KeyEvent event) {
        if (mResultPanel.onBackKey(event)) {
            return true;
        }
        return false;
    }

    /**
     * With a key, shows loading and hides the keyboard unless the user has typed input. Without a
     * key, keeps the current keyboard state and shows history. The input text is synced in both
     * cases, including null.
     */
    public void reload() {
        // No request is sent here; this only sets loading, keyboard and input state.
        if (!StringUtils.isEmpty(mSearchKey)) {
            Logger.info("SearchVoiceResultUIController", "request search result data");
            setTabBarVisible(false);

            if (!mResultPanel.hasUserInput()) {
                mResultPanel.applyKeyboardShown(false, false);
            } else {
                mResultPanel.applyKeyboardShown(mResultPanel.isKeyboardVisible(), false);
            }
        } else {
            mResultPanel.applyKeyboardShown(mResultPanel.isKeyboardVisible(), false);
            showSearchHint();
        }
        mResultPanel.setInputText(mSearchKey);
    }

    /**
     * Null params keep the previous key, and the panel is reloaded either way.
     */
    public void updateParams(SearchVoiceJumpParams params) {
        if (params != null) {
            mSearchKey = params.getSearchKey();
        }
        reload();
    }

    /**
     * Only saves the search history; the panel's other state is left as is.
     */
    public void resetPanel() {
        if (mResultPanel != null) {
            mResultPanel.saveHistory();
        }
    }
}
