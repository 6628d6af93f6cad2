/*
 * Drives the loading of the short video page for a view. fetchContent first asks for the topic's
 * video info and picks the first list category with a url and object type 3 or 5. It then asks for
 * the page of that list that holds the opening video, and later calls add the next or earlier
 * page. The loading flag lets only one info or page request run at a time. Play url requests are
 * kept in urlRequests, so cancelRequests can stop them and answers arriving after a cancel are
 * dropped. Results and errors go back to the view with the fetch mode.
 */
package com.cyvenor.tv.shortvideo.presenter;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkRequest;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.NetworkTask;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;
import com.cyvenor.tv.shortvideo.data.FetchMode;
import com.cyvenor.tv.shortvideo.data.model.AuthDataModel;
import com.cyvenor.tv.shortvideo.data.model.CDNUrlModel;
import com.cyvenor.tv.shortvideo.data.model.PageInfo;
import com.cyvenor.tv.shortvideo.data.model.PlayerModel;
import com.cyvenor.tv.shortvideo.data.model.VideoInfoCategoryModel;
import com.cyvenor.tv.shortvideo.data.model.VideoInfoDataModel;
import com.cyvenor.tv.shortvideo.data.model.VideoListItemModel;
import com.cyvenor.tv.vod.data.model.EPG.BaseEpgModel;
import com.cyvenor.tv.vod.data.model.EPG.VideoListModel;
import com.cyvenor.tv.vod.data.tasks.EpgInfoTask;

import java.util.ArrayList;
import java.util.List;

import app.player.menu.PlayerSettingsHelper;
import app.report.ErrorCodeMapper;
import app.request.params.AuthParameter;
import app.request.params.EpgInfoParameter;
import app.request.params.VideoInfoParameter;
import app.util2.ParseUtils;
import app.util2.StringUtils;
import log.Logger;

/**
 * Loads the short video page in two steps: the video info of the topic (ids, title and the list
 * categories), then pages of the topic's video list from the first category's url. Play urls come
 * from the auth api, or from the item's dispatch url when it has one.
 */
public class ContentDataLoader implements ContentDataPresenter {
    private static final String TAG = "ContentDataLoader";
    /**
     * Items per page asked for. It is also the fallback when an answer gives no page size, and the
     * divisor that turns the opening video's index into a page number.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Sent as the source of the video info request.
     */
    private static final int SOURCE_SHORT_VIDEO = -1;
    /** Object types of the list categories that hold plain video lists. */
    private static final int OBJECT_TYPE_VIDEO_LIST = 3;
    private static final int OBJECT_TYPE_VIDEO_LIST_2 = 5;

    private final ShortVideoContentView view;
    private String partId;
    private String clipId;
    private String plId;
    private String vid;
    private VideoInfoDataModel videoInfo;
    private VideoInfoCategoryModel listCategory;
    /**
     * Total page count and current page indexes. They are updated after each page answer and read
     * to decide whether a next or earlier page exists.
     */
    private final PageInfo pageInfo = new PageInfo();
    /**
     * True from the moment an info or page request is sent until its answer arrives; play url
     * requests do not touch it.
     */
    private boolean loading;
    /**
     * Play url requests still waiting. A request leaves the list when its answer is handled or
     * when it is cancelled, so its absence marks an answer that is no longer wanted.
     */
    private final List<NetworkRequest> urlRequests = new ArrayList<>();

    public ContentDataLoader(ShortVideoContentView view) {
        this.view = view;
    }

    @Override
    public void setPartId(String partId) {
        this.partId = partId;
    }

    @Override
    public void fetchContent(String clipId, String plId, String vid, FetchMode fetchMode) {
        // A call made while a request runs is dropped, not queued; the caller must ask again
        // later.
        if (loading) {
            return;
        }
        this.clipId = clipId;
        this.plId = plId;
        this.vid = vid;
        // Without video info there is no list category, so any mode falls back to a first load,
        // and its results come back marked LOAD_FIRST.
        if (fetchMode == FetchMode.LOAD_FIRST || videoInfo == null) {
            requestVideoInfo(FetchMode.LOAD_FIRST);
            return;
        }
        // When neither branch matches (no further page, or an earlier page index of 0 or less),
        // nothing is sent and the view gets no callback.
        if (fetchMode == FetchMode.LOAD_NEXT && pageInfo.hasNextPage()) {
            requestPage(pageInfo.getNextPageIndex(), fetchMode);
        } else if (fetchMode == FetchMode.LOAD_LAST && pageInfo.hasLastPage() && pageInfo.getLastPageIndex() > 0) {
            requestPage(pageInfo.getLastPageIndex(), fetchMode);
        }
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void reload() {
        // Only play url requests can be stopped here. Clearing loading lets the fetch below start
        // even while an info or page answer is still on its way.
        cancelRequests();
        loading = false;
        videoInfo = null;
        listCategory = null;
        fetchContent(clipId, plId, vid, FetchMode.LOAD_FIRST);
    }

    /**
     * A vid-only start asks for the info of that video.
     */
    private void requestVideoInfo(final FetchMode fetchMode) {
        // An empty partId falls back to vid, and ids that do not parse as numbers are sent as -1.
        String part = StringUtils.isEmpty(partId) ? vid : partId;
        VideoInfoParameter params = new VideoInfoParameter(ParseUtils.parseIntOrDefault(part, -1),
                ParseUtils.parseIntOrDefault(clipId, -1), ParseUtils.parseIntOrDefault(plId, -1), SOURCE_SHORT_VIDEO);
        loading = true;
        new VideoInfoRequest(new ResponseCallback<VideoInfoDataModel>() {
            @Override
            public void onSuccess(NetworkResult<VideoInfoDataModel> result) {
                loading = false;
                VideoInfoDataModel data = result == null ? null : result.getData();
                // The result's cache key is read as the error number. An empty value or "0" means
                // success, anything else fails, and a missing value is passed on as "-1".
                String errno = result == null ? null : result.getCacheKey();
                if (data == null || (!StringUtils.isEmpty(errno) && !"0".equals(errno))) {
                    Logger.e(TAG, "video info failed, errno: " + errno);
                    view.onFetchMessage(StringUtils.isEmpty(errno) ? "-1" : errno, fetchMode);
                    return;
                }
                videoInfo = data;
                listCategory = findListCategory(data);
                // The view gets the info before the list is known, even when no list category is
                // found and the content then comes back null.
                view.onVideoInfoFetched(data, fetchMode);
                if (listCategory == null) {
                    Logger.e(TAG, "video info has no video list");
                    view.onContentFetched(null, fetchMode);
                    return;
                }
                // The first page is the one holding the video the page was opened with.
                int page = data.getIndex() > 0 ? data.getIndex() / PAGE_SIZE + 1 : 1;
                // With PAGE_SIZE 20, index 45 gives 45 / 20 + 1 = 3 and index 20 gives page 2.
                // Index 0 or below, and any index under 20, gives page 1.
                requestPage(page, fetchMode);
            }

            @Override
            public void onFailure(ErrorObject error, String responseBody) {
                loading = false;
                view.onFetchMessage(errorCode(error), fetchMode);
            }
        }, params).execute();
    }

    private VideoInfoCategoryModel findListCategory(VideoInfoDataModel data) {
        if (data.getCategoryList() == null) {
            return null;
        }
        // Categories are tried in list order, null entries are skipped, and the first one with a
        // url and a video list type wins.
        for (VideoInfoCategoryModel category : data.getCategoryList()) {
            if (category != null && !StringUtils.isEmpty(category.getUrl())
                    && (category.getObjectType() == OBJECT_TYPE_VIDEO_LIST || category.getObjectType() == OBJECT_TYPE_VIDEO_LIST_2)) {
                return category;
            }
        }
        return null;
    }

    private void requestPage(final int page, final FetchMode fetchMode) {
        // Needs listCategory, which is set only by a successful info answer before any page
        // request is made.
        EpgInfoParameter params = new EpgInfoParameter(listCategory.getUrl(), listCategory.getObjectType());
        params.setPageNum(page);
        params.setPageSize(PAGE_SIZE);
        params.setSortAsc(true);
        params.setPlId(plId);
        loading = true;
        new EpgInfoTask(new ResponseCallback<BaseEpgModel>() {
            @Override
            public void onSuccess(NetworkResult<BaseEpgModel> result) {
                loading = false;
                BaseEpgModel model = result == null ? null : result.getData();
                // Any other model type, or a list without data, is reported as error "-1".
                if (!(model instanceof VideoListModel) || ((VideoListModel) model).getData() == null) {
                    view.onFetchMessage("-1", fetchMode);
                    return;
                }
                VideoListModel listModel = (VideoListModel) model;
                // The server's page size is used when it gives one, so the page count follows the
                // server's paging.
                int pageSize = listModel.getPageSize() > 0 ? listModel.getPageSize() : PAGE_SIZE;
                // Ceiling division: 45 items at 20 per page give (45 + 19) / 20 = 3 pages, while
                // 40 items give 2.
                pageInfo.setTotalPage((listModel.getTotalSize() + pageSize - 1) / pageSize);
                pageInfo.updatePageIndex(page);
                // The list rows have the fields of the short video items, so they are read as such.
                List<VideoListItemModel> items = JSON.parseArray(
                        JSON.toJSONString(listModel.getData().getRows()), VideoListItemModel.class);
                view.onContentFetched(items, fetchMode);
            }

            @Override
            public void onFailure(ErrorObject error, String responseBody) {
                loading = false;
                view.onFetchMessage(errorCode(error), fetchMode);
            }
        }, params, listCategory.getObjectType(), listCategory.getUrl()).execute();
    }

    /**
     * Items with a dispatch url get their cdn url from it; the others ask the auth api.
     */
    @Override
    public void fetchPlayUrl(final PlayerModel playerModel) {
        if (playerModel == null) {
            return;
        }
        // A dispatch url wins over the auth api; the auth path runs only for items without one.
        if (!StringUtils.isEmpty(playerModel.getDispatchUrl())) {
            fetchCdnUrl(playerModel.getDispatchUrl());
            return;
        }
        // The third id is sent as -1, and the stream is the one of the current definition setting.
        AuthParameter params = new AuthParameter(ParseUtils.parseIntOrDefault(playerModel.getPartId(), -1),
                ParseUtils.parseIntOrDefault(playerModel.getPlId(), -1), -1,
                PlayerSettingsHelper.getDefinition().getStream());
        // A one-slot array, so the callback, which is built before the request exists, can name
        // its own request later.
        final NetworkRequest[] holder = new NetworkRequest[1];
        holder[0] = new AuthRequest(new ResponseCallback<AuthDataModel>() {
            @Override
            public void onSuccess(NetworkResult<AuthDataModel> result) {
                // remove returns false once cancelRequests has cleared the list, so a late answer
                // is dropped without telling the view.
                if (!urlRequests.remove(holder[0])) {
                    return;
                }
                AuthDataModel data = result == null ? null : result.getData();
                String errno = result == null ? null : result.getCacheKey();
                // Success needs data with a non-empty url and an error number that is empty or
                // "0".
                if (data != null && !StringUtils.isEmpty(data.getUrl()) && (StringUtils.isEmpty(errno) || "0".equals(errno))) {
                    view.onAuthDataFetched(data);
                } else {
                    // A refused auth (for example a vip video) is shown to the user.
                    view.onUrlFetchFailed(StringUtils.isEmpty(errno) ? "-1" : errno, true);
                }
            }

            @Override
            public void onFailure(ErrorObject error, String responseBody) {
                // The second argument of onUrlFetchFailed is false for network failures and true
                // only for a refused auth answer.
                if (urlRequests.remove(holder[0])) {
                    view.onUrlFetchFailed(errorCode(error), false);
                }
            }
        }, params);
        // The request is listed before it is sent, so its answer finds it unless it was cancelled
        // first.
        urlRequests.add(holder[0]);
        holder[0].execute();
    }

    private void fetchCdnUrl(String dispatchUrl) {
        final NetworkRequest[] holder = new NetworkRequest[1];
        holder[0] = new CdnUrlRequest(dispatchUrl, new ResponseCallback<CDNUrlModel>() {
            @Override
            public void onSuccess(NetworkResult<CDNUrlModel> result) {
                if (!urlRequests.remove(holder[0])) {
                    return;
                }
                CDNUrlModel data = result == null ? null : result.getData();
                // A missing or empty info counts as a failure with "-1".
                if (data != null && !StringUtils.isEmpty(data.getInfo())) {
                    view.onCdnUrlFetched(data);
                } else {
                    view.onUrlFetchFailed("-1", false);
                }
            }

            @Override
            public void onFailure(ErrorObject error, String responseBody) {
                if (urlRequests.remove(holder[0])) {
                    view.onUrlFetchFailed(errorCode(error), false);
                }
            }
        });
        urlRequests.add(holder[0]);
        holder[0].execute();
    }

    @Override
    public void cancelRequests() {
        // Stopped requests are removed as well. If one still answers, its callback finds nothing
        // to remove and returns.
        for (NetworkRequest request : urlRequests) {
            request.stop();
        }
        urlRequests.clear();
    }

    private static String errorCode(ErrorObject error) {
        // A null error gives "-1"; otherwise the error type is mapped to the code passed to the
        // view.
        return error == null ? "-1" : ErrorCodeMapper.getErrorCode(error.getErrorType());
    }

    /**
     * Video info of the topic, read from the answer's data.
     */
    private static class VideoInfoRequest extends MgtvRequestWrapper<VideoInfoDataModel> {
        VideoInfoRequest(ResponseCallback callback, VideoInfoParameter params) {
            super(callback, params);
        }

        /**
         * The api name and the address key together select the endpoint of this request.
         */
        @Override
        public String getApiName() {
            return "video/info";
        }

        @Override
        public String getApiType() {
            return "odin_vod_v2_api_addr";
        }
    }

    /**
     * The play url of one video, read from the answer's data.
     */
    private static class AuthRequest extends MgtvRequestWrapper<AuthDataModel> {
        AuthRequest(ResponseCallback callback, AuthParameter params) {
            super(callback, params);
        }

        @Override
        public String getApiName() {
            return "epg5/getVodPlayUrl_v2";
        }

        @Override
        public String getApiType() {
            return "liveapi_api_addr";
        }
    }

    /**
     * Asks an item's dispatch url, which answers with the cdn url in "info".
     */
    private static class CdnUrlRequest extends NetworkTask {
        private final String dispatchUrl;

        CdnUrlRequest(String dispatchUrl, ResponseCallback callback) {
            // No parameters are passed; the whole dispatch url is the request path.
            super(callback, null);
            this.dispatchUrl = dispatchUrl;
        }

        @Override
        public String getRequestPath() {
            return dispatchUrl;
        }

        @Override
        public Object parseData(String rawString) {
            // An empty body gives null, which onSuccess turns into a "-1" failure.
            return StringUtils.isEmpty(rawString) ? null : JSON.parseObject(rawString, CDNUrlModel.class);
        }
    }
}
