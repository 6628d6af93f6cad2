/*
 * Runs search requests and hands results back either by posting a SearchEventMessage on the event
 * bus, tagged with the request kind, or through a BaseSearchCallback the caller supplies. Each
 * public method wraps its request in an inner callback that stamps the page index and category
 * onto a ResultDataModel before passing it on. The searching flag is shared by searchPage and
 * searchAndReport: it is set after a request for a page past the first is sent, and cleared when
 * any of their callbacks finishes, even one for a first-page reply. While it is set, another
 * later-page request is dropped; first-page searches are never blocked.
 */
package search2;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.sdk.search.bean.SearchEventMessage;
import com.cyvenor.tv.sdk.search.bean.recommend.RecommendDataBean;
import com.cyvenor.tv.sdk.search.bean.result.ResultDataModel;
import com.cyvenor.tv.sdk.search.request.GetRecommendRequest;
import com.cyvenor.tv.sdk.search.request.GetSuggestRequest;
import com.cyvenor.tv.sdk.search.request.SearchRequest;

import java.util.List;

import app.report3.ReportHelper;
import app.search.callback.BaseSearchCallback;
import app.search2.DefaultPageParams;
import app.search2.SearchKeyParams;
import app.search2.SearchPageParams;
import app.util2.EventBusHelper;
import app.util2.ParseUtils;
import app.util2.StringUtils;

public class SearchPresenter {
    /**
     * Passed as the category by searchKeyword.
     */
    private final String defaultSort;
    /**
     * First page number; any page above it counts as a later page for the searching guard.
     */
    private final int defaultPage;
    // true while a request for a page after the first is in flight
    private boolean searching;

    public SearchPresenter() {
        this.defaultSort = "0";
        this.defaultPage = 1;
    }

    /**
     * Builds one message carrying either data or errors under the given tag and posts it, so
     * subscribers tell request kinds apart by tag.
     */
    private void postSearchEvent(final String tag, final Object data,
                                 final ErrorObject errorObject, final ServerErrorObject serverErrorObject) {
        SearchEventMessage eventMessage = new SearchEventMessage();
        eventMessage.setTag(tag);
        eventMessage.setData(data);
        eventMessage.setErrorObject(errorObject);
        eventMessage.setServerErrorObject(serverErrorObject);
        EventBusHelper.post(eventMessage);
    }

    public void fetchRecommendations() {
        BaseSearchCallback callback = new BaseSearchCallback() {

            @Override
            public String getTag() {
                return "mgtv-search-getRecommend";
            }

            public void handleRecommend(final RecommendDataBean data) {
                postSearchEvent("mgtv-search-getRecommend", data, null, null);
            }

            @Override
            public void onData(final Object result) {
                // The cast assumes the recommend request delivers a RecommendDataBean.
                handleRecommend((RecommendDataBean) result);
            }

            @Override
            public void onError(final ErrorObject errorObject, final ServerErrorObject serverErrorObject) {
                postSearchEvent("mgtv-search-getRecommend", null, errorObject, serverErrorObject);
            }
        };
        BaseParameterWrapper params = new DefaultPageParams();
        new GetRecommendRequest(callback, params).execute(true);
    }

    public void searchByParams(final BaseParameterWrapper params, final BaseSearchCallback callback) {
        // A null params object sends nothing, and the callback is never called.
        if (params == null) {
            return;
        }
        // A missing key gives null here, and then no page or type is stamped on the result.
        final String requestType = (String) params.get("fst_type");
        // The page is put as a number by SearchPageParams and parsed from its text here.
        final int pageIndex = ParseUtils.parseInt(String.valueOf(params.get("page")));
        BaseSearchCallback searchCallback = new BaseSearchCallback() {

            @Override
            public String getTag() {
                return "mgtv-search-search";
            }

            public void handleResult(final ResultDataModel dataModel) {
                // Page and type are stamped only when a type was given; the model still goes to
                // the callback even when it is null.
                if (dataModel != null && !StringUtils.isEmpty(requestType)) {
                    dataModel.setPageIndex(pageIndex);
                    dataModel.setTy(requestType);
                }
                // callback is used without a null check, so callers must pass one.
                callback.onData(dataModel);
            }

            @Override
            public void onData(final Object result) {
                handleResult((ResultDataModel) result);
            }

            @Override
            public void onError(final ErrorObject errorObject, final ServerErrorObject serverErrorObject) {
                callback.onError(errorObject, serverErrorObject);
            }
        };
        new SearchRequest(searchCallback, params).execute();
    }

    public void searchKeyword(final String keyword) {
        // Searches the first page with category "0" and posts the result on the event bus.
        searchAndReport(keyword, defaultSort, defaultPage);
    }

    public void searchPage(final String keyword, final int pageNumber, final String category, final BaseSearchCallback callback) {
        // A later page is dropped while one is pending, for example page 3 while page 2 is in
        // flight; the first page always goes through.
        if (pageNumber > 1 && searching) {
            return;
        }
        final String finalCategory = category;
        BaseSearchCallback searchCallback = new BaseSearchCallback() {

            @Override
            public String getTag() {
                return "mgtv-search-search";
            }

            // Stamps the category, which is null when called from searchWithCallback, and the page
            // number, then clears the flag after notifying.
            public void handleResult(final ResultDataModel item) {
                if (item != null) {
                    item.setTy(finalCategory);
                    item.setPageIndex(pageNumber);
                }
                // A null caller callback is allowed; the result is then discarded but the flag is
                // still cleared.
                if (callback != null) {
                    callback.onData(item);
                }
                searching = false;
            }

            @Override
            public void onData(final Object result) {
                handleResult((ResultDataModel) result);
            }

            @Override
            public void onError(final ErrorObject errorObject, final ServerErrorObject serverErrorObject) {
                if (callback != null) {
                    callback.onError(errorObject, serverErrorObject);
                }
                searching = false;
            }
        };
        SearchPageParams params = new SearchPageParams(keyword, category, pageNumber);
        new SearchRequest(searchCallback, params).execute();
        // Only later-page requests set the flag: sending page 2 sets it, and a page-3 call returns
        // at once until page 2's data or error clears it.
        if (pageNumber > 1) {
            searching = true;
        }
    }

    public void searchAndReport(final String keyword, final String category, final int pageIndex) {
        // An empty keyword posts nothing, unlike fetchSuggestions, which posts an empty event.
        if (StringUtils.isEmpty(keyword)) {
            return;
        }
        if (pageIndex > 1 && searching) {
            return;
        }
        final String currentCategory = category;
        BaseSearchCallback searchCallback = new BaseSearchCallback() {

            @Override
            public String getTag() {
                return "mgtv-search-search";
            }

            public void handleResult(final ResultDataModel result) {
                if (result != null) {
                    result.setPageIndex(pageIndex);
                    result.setTy(currentCategory);
                    // A non-empty rpt value is sent to ReportHelper as a search-suggest report.
                    if (!StringUtils.isEmpty(result.getRpt())) {
                        ReportHelper.reportSearchSuggest(result.getRpt());
                    }
                }
                // Posted even when the result is null, so subscribers must handle null data that
                // comes with no error object.
                postSearchEvent("mgtv-search-search", result, null, null);
                searching = false;
            }

            @Override
            public void onData(final Object result) {
                handleResult((ResultDataModel) result);

            }

            @Override
            public void onError(final ErrorObject errorObject, final ServerErrorObject serverErrorObject) {
                postSearchEvent("mgtv-search-search", null, errorObject, serverErrorObject);
                searching = false;
            }
        };
        SearchPageParams params = new SearchPageParams(keyword, category, pageIndex);
        new SearchRequest(searchCallback, params).execute();
        if (pageIndex > 1) {
            searching = true;
        }
    }

    public void searchWithCategory(final String keyword, final String category, final BaseSearchCallback callback) {
        // Always asks for the first page, so the searching guard never blocks it.
        searchPage(keyword, defaultPage, category, callback);
    }

    public void searchWithCallback(final String keyword, final BaseSearchCallback callback) {
        // The null category means result items get their ty set to null.
        searchPage(keyword, defaultPage, null, callback);
    }

    public void fetchSuggestions(final String keyword) {
        // An empty keyword posts a getSuggest event carrying neither data nor error, and no
        // request is sent.
        if (StringUtils.isEmpty(keyword)) {
            postSearchEvent("mgtv-search-getSuggest", null, null, null);
            return;
        }
        SearchKeyParams searchKeyParams = new SearchKeyParams(keyword);
        BaseSearchCallback callback = new BaseSearchCallback() {

            @Override
            public String getTag() {
                return "mgtv-search-getSuggest";
            }

            public void handleSuggestions(final List<String> list) {
                postSearchEvent("mgtv-search-getSuggest", list, null, null);
            }

            @Override
            public void onData(final Object result) {
                // The unchecked cast assumes the suggest request yields a list of strings.
                handleSuggestions((List<String>) result);
            }

            @Override
            public void onError(final ErrorObject errorObject, final ServerErrorObject serverErrorObject) {
                postSearchEvent("mgtv-search-getSuggest", null, errorObject, serverErrorObject);
            }

        };
        new GetSuggestRequest(callback, searchKeyParams).execute();
    }

}
