/*
 * Keeps one instance for the process: it fetches the list once, caches it, and cycles through it
 * on a main-thread handler. setListener either hands over the cached current item at once or
 * starts the request. The success callback stores the list, resets the index, sends the first item
 * and schedules the rotation, and updateTask moves the index forward and schedules itself again.
 * clear drops the cache and stops the rotation, so the next listener fetches again.
 */
package com.cyvenor.tv.channel.data.manager;

import android.os.Handler;
import android.os.Looper;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.channel.data.bean.RecommendModel;
import com.cyvenor.tv.channel.data.request.HotActivityRecommendRequest;
import com.cyvenor.tv.netconfig.bean.RecommendContentDatas;

import java.util.List;

import log.Logger;
import network.params.PageParams;

/**
 * Recommended items of the hot activity entrance. The first listener starts the request; the
 * listener gets the first item once loaded, then the next item every recommend update interval
 * of the server config (none when that is 0).
 */
public class RecommendDataManager {

    private static final String TAG = "RecommendDataManager";

    private static RecommendDataManager instance;

    /**
     * Bound to the main looper, so updateTask and the listener calls it makes run on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private RecommendDataListener listener;
    private List<RecommendContentDatas> recommends;
    /**
     * Position of the item the listener shows now; it wraps around the list size.
     */
    private int index;
    /**
     * Stops a second setListener from starting another request while one is in flight; both
     * callbacks reset it.
     */
    private boolean requesting;

    private final Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            if (recommends == null || recommends.isEmpty()) {
                return;
            }
            // With three items the index runs 0, 1, 2, 0 and so on.
            index = (index + 1) % recommends.size();
            if (listener != null) {
                listener.onDataUpdated(recommends.get(index));
            }
            scheduleUpdate();
        }
    };

    public interface RecommendDataListener {
        void onDataLoaded(RecommendContentDatas data);

        void onDataUpdated(RecommendContentDatas data);
    }

    public static synchronized RecommendDataManager getInstance() {
        if (instance == null) {
            instance = new RecommendDataManager();
        }
        return instance;
    }

    public void setListener(RecommendDataListener l) {
        listener = l;
        // A listener that comes after loading gets the current item, not necessarily the first,
        // through onDataLoaded, and no new request is made.
        if (recommends != null && !recommends.isEmpty()) {
            l.onDataLoaded(recommends.get(index));
            return;
        }
        requestData();
    }

    public void clearListener() {
        listener = null;
    }

    /**
     * Drops the items and stops the updates; the next listener fetches again.
     */
    public void clear() {
        handler.removeCallbacks(updateTask);
        listener = null;
        recommends = null;
        index = 0;
    }

    private void requestData() {
        if (requesting) {
            return;
        }
        requesting = true;
        new HotActivityRecommendRequest(new ResponseCallback<RecommendModel>() {
            @Override
            public void onSuccess(NetworkResult<RecommendModel> result) {
                requesting = false;
                if (result == null || result.getData() == null) {
                    return;
                }
                List<RecommendContentDatas> list = result.getData().getContentDatas();
                // An empty answer leaves any earlier list and its rotation as they were.
                if (list == null || list.isEmpty()) {
                    return;
                }
                recommends = list;
                index = 0;
                if (listener != null) {
                    listener.onDataLoaded(recommends.get(index));
                }
                scheduleUpdate();
            }

            @Override
            public void onFailure(ErrorObject error, String msg) {
                requesting = false;
                Logger.error(TAG, "requestData onFailure:" + msg);
            }
        }, new PageParams()).execute();
    }

    private void scheduleUpdate() {
        // Removing first keeps at most one update pending, so repeated scheduling cannot speed up
        // the rotation.
        handler.removeCallbacks(updateTask);
        int interval = ServerSideConfigs.getRecommendUpdateTime();
        // A single item never changes, so it needs no timer; a non-positive interval turns the
        // rotation off.
        if (interval > 0 && recommends != null && recommends.size() > 1) {
            handler.postDelayed(updateTask, interval);
        }
    }
}
