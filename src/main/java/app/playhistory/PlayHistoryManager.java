/*
 * Lazily created singleton that coordinates play history between the local store and the server
 * requester. On creation it records the current user id and listens for user changes. When a
 * non-empty uuid differs from the remembered one, local history is uploaded, and the requester
 * then triggers a history-info fetch. loadHistory turns local rows into compact JSON items and
 * asks the server for their info; the answer reaches the local store through the event bus, not as
 * a return value. fetchClipFuseInfo enriches one record with extra data and saves it.
 */
package app.playhistory;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.adapter.userpay.userpayobserver.UserInfo;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.history.bean.EventMessageBean.PlayHistoryDataMessage;
import com.cyvenor.tv.sdk.history.bean.HistoryItem;
import com.cyvenor.tv.sdk.history.bean.PlayHistoryModel;
import com.cyvenor.tv.sdk.history.request.GetClipFuseInfoTask;

import java.util.ArrayList;
import java.util.List;

import app.network.params.ClipFuseInfoParameter;
import app.userpay.UserPayManager;
import app.util2.EventBusHelper;
import app.util2.StringUtils;

import userpay.UserInfoObserver;

public class PlayHistoryManager {

    /**
     * volatile so the double-checked creation in getInstance publishes a fully built manager.
     */
    private static volatile PlayHistoryManager instance;
    private String userUuid;
    private String sessionId = "";
    private PlayHistoryLocalStore historyStore;
    private PlayHistoryRequester requester;

    private PlayHistoryManager() {
        userUuid = UserPayManager.getInstance().getUuidOrMac();
        historyStore = new PlayHistoryLocalStore();
        requester = new PlayHistoryRequester();

        UserPayManager.getInstance().addListener(new UserInfoObserver() {
            @Override
            public void onUserInfo(UserInfo userInfo) {
                // A null user forgets the uuid, so the next user with any non-empty uuid triggers
                // a sync.
                if (userInfo == null) {
                    if (userUuid != null) {
                        userUuid = null;
                    }
                } else {
                    // Sync runs before userUuid is updated, so a repeated notification with the
                    // same uuid does not sync again.
                    if (!StringUtils.isEmpty(userInfo.getUuid()) && !userInfo.getUuid().equals(userUuid)) {
                        syncLocalHistory();
                    }
                    userUuid = userInfo.getUuid();
                }
            }
        });
    }

    /**
     * Maps each PlayHistoryModel to a HistoryItem and serialises the list with fastjson. Null
     * entries are skipped and a null list yields null. With simple=true, duration, video type and
     * first-level type are left out; that form is used for info queries, and the full form for
     * uploads.
     */
    private String toHistoryItemsJson(List historyList, boolean simple) {
        if (historyList == null) {
            return null;
        }

        List<HistoryItem> historyItems = new ArrayList<>();
        for (Object historyObj : historyList) {
            PlayHistoryModel history = (PlayHistoryModel) historyObj;
            if (history == null) {
                continue;
            }
            HistoryItem item = new HistoryItem();
            item.setVid(history.getVid());
            item.setIsEnd(history.getIsEnd());
            item.setUpdateTime(history.getUpdateTime());
            item.setWatchTime(history.getWatchTime());

            // The record's pid goes into the item's pid field when pType is 2 and into its cid
            // field when it is 3; other types send neither.
            if (2 == history.getPType()) {
                item.setPid(history.getPid());
            } else if (3 == history.getPType()) {
                item.setCid(history.getPid());
            }

            if (!simple) {
                item.setDuration(history.getDuration());
                item.setVideoType(history.getVideoType());
                item.setFstlvlType(history.getFstlvlType());
            }
            historyItems.add(item);
        }
        return JSON.toJSONString(historyItems);
    }

    public static synchronized PlayHistoryManager getInstance() {
        if (instance == null) {
            synchronized (PlayHistoryManager.class) {
                if (instance == null) {
                    instance = new PlayHistoryManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only 3 changes: 3 gives 1, while 2 stays 2.
     */
    public int normalizePType(int ptype) {
        if (ptype == 3) {
            return 1;
        }
        return ptype;
    }

    /**
     * Each record is removed locally by vid, and every removal posts its own change event.
     * Elements are cast to PlayHistoryModel and dereferenced, so each must be a non-null model.
     */
    public void deleteHistories(List historys) {
        List<String> playIds = new ArrayList<>();
        for (PlayHistoryModel model : (List<PlayHistoryModel>) historys) {
            historyStore.deleteById(model.getVid());
            if (!StringUtils.isEmpty(model.getPlayId())) {
                playIds.add(model.getPlayId());
            }
        }
    }

    public void closeStore() {
        historyStore.close();
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Same request as fetchHistoryInfo, but with filter value 1.
     */
    public void refreshHistory() {
        loadHistory(0, false, 1);
    }

    public PlayHistoryModel getHistoryById(int id) {
        return historyStore.queryById(id);
    }

    public PlayHistoryModel getHistoryByPid(int pid) {
        return historyStore.queryByPid(pid);
    }

    /**
     * Reads through the store's getPlayHistory query, not its getAllHistory.
     */
    public List getAllHistory() {
        if (historyStore != null) {
            return historyStore.getPlayHistory();
        }
        return null;
    }

    public void fetchHistoryInfo(int delay, boolean isFilter) {
        loadHistory(delay, isFilter, 0);
    }

    public void loadHistory(final int delay, final boolean isFilter, final int filter) {
        final List localHistory = historyStore.getAllHistory();
        // With local rows, the compact JSON and filter go to the server. Otherwise no request is
        // made, and an empty reply message is posted, which makes the local store clear itself.
        if (localHistory != null && localHistory.size() > 0) {
            String items = toHistoryItemsJson(localHistory, true);
            requester.fetchHistoryInfo(items, filter);
        } else {
            PlayHistoryDataMessage data = new PlayHistoryDataMessage();
            data.setTag("getHistoryInfoCallback");
            EventBusHelper.post(data);
        }
    }

    /**
     * model must be non-null, and its pType is normalised before the parameters are built. On
     * success the response data is stored on the model as JSON and saved; a failure leaves the
     * model untouched.
     */
    public void fetchClipFuseInfo(final PlayHistoryModel model, final boolean needSendMessage) {
        int ptype = normalizePType(model.getpType());

        ClipFuseInfoParameter clipFuseInfoParameter = new ClipFuseInfoParameter(String.valueOf(model.getPid()), String.valueOf(ptype));
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(NetworkResult result) {
                model.setOverseaInfoStr(JSON.toJSONString(result.getData()));
                historyStore.updateHistory(model, needSendMessage);
            }

            @Override
            public void onFailure(ErrorObject errorObject, String errorType) {
            }
        };
        new GetClipFuseInfoTask(callback, clipFuseInfoParameter).execute();
    }

    /**
     * Uploads the full-form local rows, after which the requester fetches history info whether the
     * upload succeeds or fails; with nothing local, the fetch happens directly.
     */
    public void syncLocalHistory() {
        List localHistory = historyStore.getPlayHistory();
        if (localHistory != null && localHistory.size() > 0) {
            String items = toHistoryItemsJson(localHistory, false);
            requester.addPlayHistory(items, null);
        } else {
            fetchHistoryInfo(0, false);
        }
    }

}
