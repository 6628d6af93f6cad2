/*
 * Wraps the local play-history database. The package-private constructor opens the shared helper,
 * builds the DAO and subscribes to the event bus, and close releases the helper and unsubscribes.
 * Every read or write checks the DAO first, so if its creation failed, reads return null and
 * writes do nothing. Clears and deletions post a "localPlayHistoryChanged" message so listeners
 * can refresh, while updates post it only when asked. Server history replies arriving on the bus
 * replace local rows, and a missing reply clears everything.
 */
package app.playhistory;

import com.cyvenor.tv.sdk.history.bean.EventMessageBean.PlayHistoryDataMessage;
import com.cyvenor.tv.sdk.history.bean.PlayHistoryModel;
import com.cyvenor.tv.sdk.history.bean.PlayHistoryResponseModel;
import com.cyvenor.tv.sdk.history.database.PlayHistoryDao;

import java.util.List;

import app.util2.AppContextHolder;
import app.util2.EventBusHelper;

import history2.PlayHistoryDbHelper;

import org.greenrobot.eventbus.Subscribe;

public class PlayHistoryLocalStore {

    private PlayHistoryDao dao;

    private PlayHistoryDbHelper dbHelper;


    PlayHistoryLocalStore() {
        dbHelper = PlayHistoryDbHelper.getInstance(AppContextHolder.getAppContext());

        if (dbHelper != null) {
            // A failed DAO init is logged and leaves dao null, which turns every later operation
            // into a no-op or a null return.
            try {
                dao = PlayHistoryDao.init(dbHelper);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Registration is what lets onUpdateHistoryEvent receive the requester's replies; close
        // undoes it.
        EventBusHelper.register(this);
    }

    private void postLocalChangedEvent() {
        PlayHistoryDataMessage localChangedMessage = new PlayHistoryDataMessage();
        localChangedMessage.setTag("localPlayHistoryChanged");
        EventBusHelper.post(localChangedMessage);
    }

    void clearAll() {
        if (dao != null) {
            dao.clear();
            postLocalChangedEvent();
        }
    }

    void close() {
        if (dbHelper != null) {
            dbHelper.close();
        }

        dbHelper = null;
        EventBusHelper.unregister(this);
    }

    void deleteById(int vid) {
        if (dao != null) {
            dao.delete(vid);
            postLocalChangedEvent();
        }
    }

    /**
     * Returns the DAO's raw list, or null without a DAO; the manager sends these rows when
     * requesting history info, and getPlayHistory's rows when uploading.
     */
    List getAllHistory() {
        if (dao != null) {
            return dao.getAllPlayHistory();
        }
        return null;
    }

    List getPlayHistory() {
        if (dao != null) {
            return dao.getPlayHistory();
        }
        return null;
    }

    PlayHistoryModel queryById(int vid) {
        if (dao != null) {
            return dao.query(vid);
        }
        return null;
    }

    PlayHistoryModel queryByPid(int pid) {
        if (dao != null) {
            return dao.queryForPid(pid);
        }
        return null;
    }

    /**
     * needSendMessage lets a caller update without notifying; fetchClipFuseInfo passes its own
     * flag through.
     */
    void updateHistory(PlayHistoryModel model, boolean needSendMessage) {
        if (dao != null) {
            dao.update(model);
            if (needSendMessage) {
                postLocalChangedEvent();
            }
        }
    }

    /**
     * Handles both reply tags the same way, whether the message came from a server reply or from
     * the manager having no local rows.
     */
    @Subscribe
    public void onUpdateHistoryEvent(PlayHistoryDataMessage data) {
        if (data == null) {
            return;
        }
        if ("getPlayHistoryCallback".equals(data.getTag()) || "getHistoryInfoCallback".equals(data.getTag())) {
            PlayHistoryResponseModel model = (PlayHistoryResponseModel) data.getData();
            // A null model comes from a failed fetch or from an empty local list; either wipes
            // local history, and clearAll posts its own change event.
            if (model == null || model.getData() == null) {
                clearAll();
                return;
            }
            List<PlayHistoryModel> history = model.getData().getPlayList();
            if (history == null) {
                clearAll();
                return;
            }
            // updateList failures are only logged, and the change event is still posted
            // afterwards.
            try {
                if (dao != null) {
                    dao.updateList(history);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            postLocalChangedEvent();
        }
    }

}
