/*
 * Loads search screens for an activity: a local history list, an initial list and a recommended
 * list from the search API, and paged query results. Each network call builds a SearchParameter
 * and runs a SearchTask. Its callback treats a cache key other than "0" as a server error;
 * otherwise it stamps the SearchResultEntity with its page index, type and query before handing it
 * to the RequestCallback. The loadingMoreData flag and the last query string are shared across
 * calls: the first allows only one load-more request at a time, the second feeds the search
 * report.
 */
package com.cyvenor.tv.oversea.search.task;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkRequest;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.oversea.http.parameter.SearchParameter;
import com.cyvenor.tv.oversea.search.R;
import com.cyvenor.tv.oversea.search.entity.SearchResultEntity;
import com.cyvenor.tv.sdk.search.report.param.SearchQueryParam;

import app.ad.callback.RequestCallback;
import app.report3.ReportHelper;
import search.voice.VoiceHistoryUtil;
import log.Logger;

import java.util.ArrayList;
import java.util.List;

public class OverseaSearchDataFetcher {
    /**
     * Success is judged on the result's cache key, not on a code inside the body.
     */
    private static final String SUCCESS_CODE = "0";
    private final String TYPE_ALL = "0";
    private final int firstPageIndex = 1;
    private Activity mActivity;
    private String mHistoryStr;
    private String mRecommendStr;
    /**
     * Query of the latest searchResult call; reportSearch receives the previous value before it is
     * overwritten.
     */
    private String mLastQueryInput;
    /**
     * True from when a page above 1 is requested until a callback of any request runs; while it is
     * set, further pages above 1 are dropped.
     */
    private boolean loadingMoreData;
    private int mPageSize = 20;
    private final static String TAG = "OverseaSearchDataFetcher";

    /**
     * Reads the tab titles once from the activity's resources; the query starts empty, so the
     * first report gets "" as its second argument.
     */
    public OverseaSearchDataFetcher(Activity activity) {
        mActivity = activity;
        mHistoryStr = mActivity.getResources().getString(R.string.search_suggestion_history_title);
        mRecommendStr = mActivity.getResources().getString(R.string.search_suggestion_recommend_title);
        mLastQueryInput = "";
    }

    /**
     * Builds the error report from the NetworkResult: the cache tag as message, the cache key as
     * server code and the redirect url as trace id, plus the request parameters and the content
     * type.
     */
    private ServerErrorObject createServerErrorObject(NetworkResult result) {
        ServerErrorObject.Builder builder = new ServerErrorObject.Builder();
        builder.buildErrorMessage(result.getCacheTag());
        builder.buildRequestMethod("get"); // 请求方法
        builder.buildRequestUrl(result.getUrl()); // url
        builder.buildServerCode(result.getCacheKey());
        builder.buildErrorCode("2010204");
        builder.buildTraceId(result.getRedirectUrl());
        builder.buildRquestParam(result.getParameter());
        builder.buildResponse(result.getContentType());
        return builder.build();
    }

    /**
     * The page is sent as a string; the type is set only when non-empty, so null and "" are both
     * left out.
     */
    private void reportSearch(String input, String imgPath, int page, String type) {
        SearchQueryParam.SearchQueryParamBuilder builder =
                new SearchQueryParam.SearchQueryParamBuilder();
        builder.setInput(input).setHw(imgPath).setPage(String.valueOf(page));
        if (!TextUtils.isEmpty(type)) {
            builder.setType(type);
        }
        ReportHelper.reportSearch(builder.build());
    }

    public String getQueryInput() {
        return mLastQueryInput;
    }

    @SuppressLint("LongLogTag")
    public void searchHistory(RequestCallback listener) {
        Log.e(TAG, "searchHistory: ");
        NetworkResult networkResult = new NetworkResult();
        networkResult.setData(new SearchResultEntity());
        SearchResultEntity.PageInfoBean pageInfoBean = new SearchResultEntity.PageInfoBean();
        pageInfoBean.setHasNextPage("0");
        pageInfoBean.setPageIndex("1");
        pageInfoBean.setPageSize(String.valueOf(5));
        ((SearchResultEntity) networkResult.getData()).setPageInfo(pageInfoBean);
        ((SearchResultEntity) networkResult.getData())
                .setPageIndex(Integer.valueOf(((SearchResultEntity) networkResult.getData()).getPageInfo().getPageIndex()));
        ((SearchResultEntity) networkResult.getData()).setTy("");

        List<SearchResultEntity.TypeListBean> typeList = new ArrayList<>();
        boolean isEmpty = true;
        List result = VoiceHistoryUtil.loadHistoryList();
        if (result != null && result.size() != 0) {
            // 填充历史
            SearchResultEntity.TypeListBean history = new SearchResultEntity.TypeListBean();
            history.setTypeName(mHistoryStr);
            history.setUniTypeId("history");
            typeList.add(history);
            ((SearchResultEntity) networkResult.getData()).setVideoList(result);
            isEmpty = false;
        }
        ((SearchResultEntity) networkResult.getData()).setTypeList(typeList);

        if (!isEmpty) {
            listener.onSuccess((SearchResultEntity) networkResult.getData());
        } else {
            // The cache tag becomes the error message in createServerErrorObject.
            networkResult.setCacheTag(mActivity.getString(R.string.search_empty_result));
            listener.onFailure(null, createServerErrorObject(networkResult));
        }
    }

    @SuppressLint("LongLogTag")
    public void searchInitResult(final RequestCallback listener) {
        Log.e(TAG, "searchInitResult: ");
        SearchParameter searchParameter = new SearchParameter("", "",
                "", "5", null);

        NetworkRequest request = new SearchTask(new ResponseCallback() {
            @Override
            public void onFailure(ErrorObject errorObject, String responseBody) {
                if (listener != null) {
                    listener.onFailure(errorObject, null);
                }
                loadingMoreData = false;
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onSuccess(NetworkResult result) {
                // A null body is reported with the server code "-1".
                if (result.getData() == null) {
                    Log.e(TAG, " on Success: but result is null!!");
                    result.setCacheKey("-1");
                    ServerErrorObject serverErrorObject = createServerErrorObject(result);
                    listener.onFailure(null, serverErrorObject);
                } else if (!SUCCESS_CODE.equals(result.getCacheKey())) {
                    // The cache key is kept as it is and becomes the server code of the error.
                    result.setCacheKey(String.valueOf(result.getCacheKey()));
                    ServerErrorObject serverErrorObject = createServerErrorObject(result);
                    listener.onFailure(null, serverErrorObject);
                } else {
                    // A missing pageInfo or a non-numeric pageIndex throws here, and the listener
                    // then gets onSuccess(null) rather than onFailure; a pageIndex of "2" becomes
                    // 2.
                    try {
                        ((SearchResultEntity) result.getData())
                                .setPageIndex(Integer.valueOf(((SearchResultEntity) result.getData()).getPageInfo().getPageIndex()));
                        ((SearchResultEntity) result.getData()).setTy("");
                        ((SearchResultEntity) result.getData()).setQuery("");

                        List<SearchResultEntity.TypeListBean> typeList = new ArrayList<>();
                        List history = VoiceHistoryUtil.loadHistoryList();
                        if (history != null && history.size() != 0) {
                            SearchResultEntity.TypeListBean historyType = new SearchResultEntity.TypeListBean();
                            historyType.setTypeName(mHistoryStr);
                            historyType.setUniTypeId("history");
                            typeList.add(historyType);

                            ((SearchResultEntity) result.getData()).setTy("history");
                            ((SearchResultEntity) result.getData()).setVideoList(history);
                        }
                        ((SearchResultEntity) result.getData()).setTypeList(typeList);
                        ((SearchResultEntity) result.getData()).getPageInfo().setHasNextPage("0");
                        listener.onSuccess((SearchResultEntity) result.getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.onSuccess(null);
                    }
                    Logger.info(TAG, " on Success:" + result.getData().toString());
                }
                // Runs after both the success and the failure branches, so any finished request
                // reopens load-more.
                loadingMoreData = false;
            }
        }, searchParameter);
        request.execute();
        Log.e(TAG, "searchRecommendResult: requestUrl:" + request.getRequestUrl());
    }

    @SuppressLint("LongLogTag")
    public void searchRecommendResult(final RequestCallback listener) {
        Log.e(TAG, "searchRecommendResult: ");
        reportSearch("", "", firstPageIndex, "");
        SearchParameter searchParameter = new SearchParameter("", "",
                "", "5", null);

        NetworkRequest request = new SearchTask(new ResponseCallback() {
            @Override
            public void onFailure(ErrorObject errorObject, String responseBody) {
                if (listener != null) {
                    listener.onFailure(errorObject, null);
                }
                loadingMoreData = false;
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onSuccess(NetworkResult result) {
                if (result.getData() == null) {
                    Log.e(TAG, " on Success: but result is null!!");
                    result.setCacheKey("-1");
                    ServerErrorObject serverErrorObject = createServerErrorObject(result);
                    listener.onFailure(null, serverErrorObject);
                } else if (!SUCCESS_CODE.equals(result.getCacheKey())) {
                    result.setCacheKey(String.valueOf(result.getCacheKey()));
                    ServerErrorObject serverErrorObject = createServerErrorObject(result);
                    listener.onFailure(null, serverErrorObject);
                } else {
                    try {
                        ((SearchResultEntity) result.getData())
                                .setPageIndex(Integer.valueOf(((SearchResultEntity) result.getData()).getPageInfo().getPageIndex()));
                        ((SearchResultEntity) result.getData()).setTy("recommend");
                        ((SearchResultEntity) result.getData()).setQuery("");

                        List<SearchResultEntity.TypeListBean> typeList = new ArrayList<>();
                        List history = VoiceHistoryUtil.loadHistoryList();
                        if (history != null && history.size() != 0) {
                            SearchResultEntity.TypeListBean historyType = new SearchResultEntity.TypeListBean();
                            historyType.setTypeName(mHistoryStr);
                            historyType.setUniTypeId("history");
                            typeList.add(0, historyType);
                        }
                        ((SearchResultEntity) result.getData()).setTypeList(typeList);
                        ((SearchResultEntity) result.getData()).getPageInfo().setHasNextPage("0");
                        listener.onSuccess((SearchResultEntity) result.getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.onSuccess(null);
                    }
                    Logger.info(TAG, " on Success:" + result.getData().toString());
                }
                loadingMoreData = false;
            }
        }, searchParameter);
        request.execute();
        Log.e(TAG, "searchRecommendResult: requestUrl:" + request.getRequestUrl());
    }

    /**
     * A new search for page 1 with no type filter.
     */
    public void searchResult(String queryString, RequestCallback listener) {
        searchResult(queryString, firstPageIndex, null, listener, true);
    }

    /**
     * Repeats a search from the saved "search_key" and "uni_type_id" values as a new page-1
     * search; a null wrapper does nothing and the listener is never called.
     */
    public void searchResultRetry(BaseParameterWrapper baseParameterWrapper,
                                  RequestCallback listener) {
        if (null != baseParameterWrapper) {
            searchResult((String) baseParameterWrapper.get("search_key"),
                    firstPageIndex, (String) baseParameterWrapper.get("uni_type_id"),
                    listener, true);
        }
    }

    public void searchResult(String queryString, String uniTypeId,
                             RequestCallback listener) {
        searchResult(queryString, firstPageIndex, uniTypeId, listener, true);
    }

    @SuppressLint("LongLogTag")
    public void searchResult(String queryString, int page, String uniTypeId,
                             RequestCallback listener, boolean isNewSearch) {
        Log.e(TAG, "searchResult: ");
        if (page > firstPageIndex && loadingMoreData) {
            return;
        }
        if (isNewSearch) {
            reportSearch(queryString, mLastQueryInput, page, uniTypeId);
        }
        mLastQueryInput = queryString;

        // Page and page size are sent as strings; page 2 with the default size gives "2" and "20".
        SearchParameter searchParameter = new SearchParameter(queryString, uniTypeId,
                String.valueOf(page), String.valueOf(mPageSize), null);

        NetworkRequest request = new SearchTask(new ResponseCallback() {
            @Override
            public void onFailure(ErrorObject errorObject, String responseBody) {
                if (listener != null) {
                    listener.onFailure(errorObject, null);
                }
                loadingMoreData = false;
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onSuccess(NetworkResult result) {
                if (result.getData() == null) {
                    Log.e(TAG, " on Success: but result is null!!");
                    result.setCacheKey("-1");
                    ServerErrorObject serverErrorObject = createServerErrorObject(result);
                    listener.onFailure(null, serverErrorObject);
                } else if (!SUCCESS_CODE.equals(result.getCacheKey())) {
                    result.setCacheKey(String.valueOf(result.getCacheKey()));
                    ServerErrorObject serverErrorObject = createServerErrorObject(result);
                    listener.onFailure(null, serverErrorObject);
                } else {
                    try {
                        ((SearchResultEntity) result.getData())
                                .setPageIndex(Integer.valueOf(((SearchResultEntity) result.getData()).getPageInfo().getPageIndex()));
                        ((SearchResultEntity) result.getData()).setTy(uniTypeId);
                        ((SearchResultEntity) result.getData()).setQuery(queryString);

                        listener.onSuccess((SearchResultEntity) result.getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.onSuccess(null);
                    }
                    Logger.info(TAG, " on Success:" + result.getData().toString());
                }
                loadingMoreData = false;
            }
        }, searchParameter);
        request.execute();
        // Only pages above 1 raise the flag, so a fresh page-1 search never blocks itself.
        if (page > firstPageIndex) {
            loadingMoreData = true;
        }
        Log.e(TAG, "searchResult: requestUrl:" + request.getRequestUrl());
    }

}
