/*
 * requestData first looks in ChannelPageCache and only sends ChannelPageRequest on a miss. On
 * success the data is cached with the current time and handed on by deliver; any failure sets
 * failed, so resume asks again. deliver posts the look event and gives the page a copy of the
 * module list. Every call into the page is guarded by isAlive, which checks the activity through a
 * weak reference and the page that release sets to null.
 */
package com.cyvenor.tv.channel.fragment;

import android.app.Activity;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.channel.cache.page.ChannelPageCache;
import com.cyvenor.tv.channel.data.bean.ChannelDataModel;
import com.cyvenor.tv.channel.data.bean.ChannelModuleListBean;
import com.cyvenor.tv.channel.data.event.ChannelSubPageDataEvent;
import com.cyvenor.tv.channel.data.params.ChannelPageParams;
import com.cyvenor.tv.channel.data.request.ChannelPageRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.util2.EventBusHelper;
import log.Logger;

/**
 * Loads the modules of one channel for its page. A page already loaded comes from
 * ChannelPageCache while its load time is held there. A failed load is tried again on the next
 * resume; after release no answer reaches the page. The page's title, back image and title
 * colour go out on the event bus for the screen that shows the channel.
 */
public class ChannelPresenter {

    private static final String TAG = "ChannelPresenter";

    /**
     * Weak, so a pending request does not keep a closed activity in memory.
     */
    private final WeakReference<Activity> activityRef;
    private ChannelPage page;
    private String vClassId;
    private boolean requesting;
    private boolean failed;

    public ChannelPresenter(Activity activity, ChannelPage page) {
        this.activityRef = new WeakReference<>(activity);
        this.page = page;
    }

    public void requestData(final String vClassId) {
        // Stored before the guard, so even a call dropped while a request runs changes the id that
        // resume will retry.
        this.vClassId = vClassId;
        if (page == null || requesting) {
            return;
        }

        ChannelDataModel cached = ChannelPageCache.getInstance().getPage(vClassId);
        // A cached page is used only when its stored time is positive; otherwise it is fetched
        // again.
        if (cached != null && ChannelPageCache.getInstance().getTimeStamp(vClassId) > 0) {
            Logger.info(TAG, "requestData from cache, vClassId = " + vClassId);
            deliver(cached);
            return;
        }

        requesting = true;
        ChannelPageParams params = new ChannelPageParams();
        params.setVclassID(vClassId);
        new ChannelPageRequest(new ResponseCallback<ChannelDataModel>() {
            @Override
            public void onSuccess(NetworkResult<ChannelDataModel> result) {
                // Cleared first, so that every outcome, including null data, allows the next
                // request.
                requesting = false;
                ChannelDataModel data = result == null ? null : result.getData();
                if (data == null) {
                    onLoadFailed("channel data is null");
                    return;
                }
                // Clearing the mark stops resume from fetching a page that has since loaded.
                failed = false;
                // The stored time is now, so the check above treats this page as cached from now
                // on.
                ChannelPageCache.getInstance().putPage(vClassId, data, System.currentTimeMillis());
                deliver(data);
            }

            @Override
            public void onFailure(ErrorObject error, String msg) {
                requesting = false;
                Logger.error(TAG, "requestData onFailure : " + msg);
                onLoadFailed(msg);
            }
        }, params).execute();
    }

    public void resume() {
        if (failed && vClassId != null) {
            requestData(vClassId);
        }
    }

    public void release() {
        page = null;
    }

    private void onLoadFailed(String msg) {
        // The failure is recorded even when the page is gone and cannot be told.
        failed = true;
        if (isAlive()) {
            page.onLoadFailed(msg);
        }
    }

    private void deliver(ChannelDataModel data) {
        if (!isAlive()) {
            return;
        }
        // The event goes out before the modules reach the page, so the screen's title and
        // background are set first.
        EventBusHelper.post(new ChannelSubPageDataEvent(data.getTitle(), data.getBgImgUrl(), data.getFontColor()));
        ArrayList<ChannelModuleListBean> modules = data.getModuleList();
        // A copy, so the page can change its list without touching the cached model; a null list
        // stays null.
        page.onModulesLoaded(modules == null ? null : new ArrayList<>(modules), data.getBgImgUrl());
    }

    private boolean isAlive() {
        Activity activity = activityRef.get();
        // An activity that is finishing counts as gone, just like one that has been collected.
        return page != null && activity != null && !activity.isFinishing();
    }
}
