/*
 * Drives the play-history screen. It finds the history layout and its loading view inside a given
 * root view, asks the shared PlayHistoryManager for history after a short delay, and receives
 * results and delete requests as event-bus messages on the main thread. Deleted items are reported
 * outward right away but only collected here. release then hands them to the manager in one batch,
 * unregisters from the bus, detaches the layout's data observer and cancels any pending refresh.
 * Callers construct it, call showLoading to start the first load, forward key events, and must
 * call release when the screen goes away.
 */
package app.history;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.cyvenor.tv.history.R;
import com.cyvenor.tv.history.view.PlayHistoryLayout;
import com.cyvenor.tv.lib.function.view.MgtvLoadingView;
import com.cyvenor.tv.sdk.history.bean.EventMessageBean.PlayHistoryDataMessage;
import com.cyvenor.tv.sdk.history.bean.PlayHistoryDataModel;
import com.cyvenor.tv.sdk.history.bean.PlayHistoryModel;
import com.cyvenor.tv.sdk.history.bean.PlayHistoryResponseModel;

import java.util.ArrayList;
import java.util.List;

import app.util2.EventBusHelper;
import app.util2.HandlerUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.playhistory.PlayHistoryManager;
import app.history2.PlayHistorySync;
import app.launch.LaunchBuilder;
import app.history3.HistoryOperatorManager;

import log.Logger;

public class PlayHistoryController {

    private Context context;

    private PlayHistoryManager historyPresenter;

    private PlayHistoryLayout historyLayout;
    private MgtvLoadingView loadingView;
    private View rootView;

    /**
     * PlayHistoryModel items deleted while this screen is open, held until release passes them to
     * deleteHistories in a single call.
     */
    private List deletedItems = new ArrayList<>();

    /**
     * Views are looked up before registering on the event bus, so historyLayout and loadingView
     * are already set when the first message can be delivered.
     */
    public PlayHistoryController(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;

        historyPresenter = PlayHistoryManager.getInstance();
        HistoryOperatorManager.init(context, "0");

        findViews();
        EventBusHelper.register(this);

    }

    private void findViews() {
        historyLayout = rootView.findViewById(R.id.ott_history_content);
        if (historyLayout != null) {
            loadingView = historyLayout.getLoadingView();
        }
    }

    public void release() {
        if (deletedItems.size() > 0 && historyPresenter != null) {
            historyPresenter.deleteHistories(deletedItems);
        }

        EventBusHelper.unregister(this);

        if (historyLayout != null) {
            historyLayout.unregisterDataObserver();
        }

        HandlerUtils.getMainHandler().removeCallbacks(refreshRunnable);

    }

    public void showLoading() {
        if (null != loadingView) {
            loadingView.show();
        }

        // The load itself starts 100 ms later through refreshRunnable. release removes that same
        // runnable if it has not yet run.
        HandlerUtils.getMainHandler().postDelayed(refreshRunnable, 100);
    }

    /**
     * Consumes only a Back key-down while the layout is in delete mode, which it switches off.
     * Every other key, and Back outside delete mode, returns false so the caller handles it.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                // Back leaves delete mode first
                if (historyLayout.getDeleteStatus()) {
                    historyLayout.setDeleteStatus(false);
                    return true;
                }
            }
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayHistoryEvent(PlayHistoryDataMessage eventMessage) {
        // The spinner is hidden for every message, including ones ignored below.
        if (null != loadingView) {
            loadingView.hide();
        }

        if (eventMessage == null || null == eventMessage.getTag()) {
            return;
        }
        Object data = eventMessage.getData();

        String tag = eventMessage.getTag();
        switch (tag) {
            // Both callback tags carry a PlayHistoryResponseModel and are handled identically.
            case "getHistoryInfoCallback":
            case "getPlayHistoryCallback":
                PlayHistoryResponseModel responseModel = (PlayHistoryResponseModel) data;

                if (historyLayout != null) {
                    historyLayout.registerDataObserver();
                }
                // A null response clears the shown list through setHistoryData2(null, 0).
                if (responseModel == null) {
                    if (historyLayout != null) {
                        historyLayout.setHistoryData2(null, 0);
                        return;
                    }
                }
                // A response with null data changes nothing beyond registering the observer.
                if (responseModel != null && responseModel.getData() != null) {
                    PlayHistoryDataModel historyModel = responseModel.getData();
                    if (historyLayout == null) {
                        return;
                    }
                    // Load-more pages are appended to what is already shown. Any other response
                    // replaces the list.
                    if (responseModel.isLoadMore()) {
                        historyLayout.appendHistoryData(historyModel, responseModel.getIsFilter());
                    } else {
                        historyLayout.setHistoryData2(historyModel, responseModel.getIsFilter());
                    }
                }
                break;
            case "deletePlayHistory":
                if (eventMessage.getData() == null) {
                    return;
                }
                PlayHistoryModel toDeleteItem = (PlayHistoryModel) eventMessage.getData();
                // The deletion is broadcast at once. When the item has a positive pid, that pid is
                // also sent to HistoryOperatorManager as the video id; a pid of 0 or less skips
                // that step. The item is then only queued for release.
                PlayHistorySync.sendDeleteBroadcast(toDeleteItem);

                LaunchBuilder builder = new LaunchBuilder();
                int removeId = toDeleteItem.getPid();
                if (removeId > 0) {
                    Logger.info(getTag(), "delete OS history : id " + removeId);
                    builder.setVideoId("" + removeId);
                    HistoryOperatorManager.getInstance().onStart(builder.build());
                }

                deletedItems.add(toDeleteItem);

                break;
            default:
                break;
        }

    }

    private String getTag() {
        return "PlayHistoryUIController";
    }

    /**
     * Kept in a field so that removeCallbacks in release matches the exact instance posted by
     * showLoading.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            historyPresenter.loadHistory(0, false, 1);
        }
    };

}
