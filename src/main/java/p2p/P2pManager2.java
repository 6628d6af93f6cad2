/*
 * Provides one shared instance that keeps each task's state on the DataRequest itself, in its
 * priority and extraInfo. init must succeed before getFileSize can create tasks. A task then goes
 * through getFileSize, getBufferedSize and start2. Notify callbacks are only stored and removed
 * here.
 */
package p2p;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

import datasource.DataRequest;
import datasource.P2pSource;
import datasource.PlayerInfo2;

/**
 * The source of P2P mode 0: no P2P at all. A task plays from its original URL through no proxy,
 * and no data passes through here. A task's priority is -1 until it is created, 1 once created
 * and 0 while it runs.
 */
public class P2pManager2 implements P2pSource {
    /**
     * Created lazily inside the synchronized getInstance.
     */
    private static P2pManager2 instance;

    /**
     * Copy-on-write, so adding and removing listeners never disturbs code that is iterating over
     * them.
     */
    private final CopyOnWriteArrayList<NotifyCallback> listeners = new CopyOnWriteArrayList<>();
    private NotifyCallback notifyCallback;
    /**
     * Set by init and cleared by unInit; only getFileSize checks it.
     */
    private boolean initialized = false;

    protected P2pManager2() {
    }

    public static synchronized P2pManager2 getInstance() {
        if (instance == null) {
            instance = new P2pManager2();
        }
        return instance;
    }

    @Override
    public synchronized int init(P2pConfig p2pConfig, Context context) {
        if (p2pConfig == null) {
            return -1;
        }
        initialized = true;
        return 0;
    }

    /** Creates the task; 0 when it could be, -1 without a task or URL. */
    @Override
    public int getFileSize(DataRequest dataRequest) {
        if (!initialized || dataRequest == null || UrlUtils.isNull(dataRequest.orgUrl)) {
            return -1;
        }
        // Only a task not yet created moves to 1, so calling again on a running task leaves it at
        // 0.
        if (dataRequest.getPriority() == -1) {
            // extraInfo holds the original URL, which getTaskInfo later reports as the title.
            dataRequest.setExtraInfo(dataRequest.orgUrl);
            dataRequest.setPriority(1);
        }
        return 0;
    }

    /** Runs a created task; 0 on success. */
    @Override
    public int getBufferedSize(DataRequest dataRequest) {
        // Example: -1, then getFileSize gives 1, getBufferedSize gives 0, and start2 gives -1
        // again. A task at -1 cannot run.
        if (dataRequest == null || dataRequest.getPriority() == -1) {
            return -1;
        }
        dataRequest.setPriority(0);
        return 0;
    }

    /** Stops the task. */
    @Override
    public void start2(DataRequest dataRequest) {
        if (dataRequest == null) {
            return;
        }
        // Resetting both makes getPlayUrl return "" and getTaskInfo return null.
        dataRequest.setPriority(-1);
        dataRequest.setExtraInfo(null);
    }

    @Override
    public String getPlayUrl(DataRequest dataRequest) {
        // A created or running task plays its orgUrl unchanged.
        return dataRequest == null || dataRequest.getPriority() == -1 ? "" : dataRequest.orgUrl;
    }

    @Override
    public PlayerInfo2 getTaskInfo(DataRequest dataRequest) {
        if (dataRequest == null || dataRequest.getPriority() == -1) {
            return null;
        }
        PlayerInfo2 info = new PlayerInfo2();
        info.title = dataRequest.getExtraInfo();
        info.url = dataRequest.orgUrl;
        // The state is the priority: 1 for created, 0 for running.
        info.state = dataRequest.getPriority();
        return info;
    }

    @Override
    public int getCacheStatus(DataRequest dataRequest) {
        // Returns -2 only for a null request.
        return dataRequest == null ? -2 : 0;
    }

    @Override
    public String getVersion() {
        return "direct";
    }

    /** No proxy listens. */
    @Override
    public int getHttpport() {
        return 0;
    }

    /** No data passes through: the player reads the URL itself. */
    @Override
    public long writeData(DataRequest dataRequest, String orgUrl, byte[] data, long position, long size,
                          long[] newPosAndToRead, int[] errorAndCancel) {
        // Returns -1 on every call and leaves newPosAndToRead and errorAndCancel unchanged.
        return -1;
    }

    @Override
    public void setPlayMode(DataRequest dataRequest, int type, boolean isPlay) {
    }

    @Override
    public void setPlaySpeed(int playSpeed) {
    }

    @Override
    public void setBitrate(DataRequest dataRequest, int moveRate) {
    }

    @Override
    public int startLog() {
        return 0;
    }

    @Override
    public int stopLog() {
        return 0;
    }

    @Override
    public void setNotifyListener(NotifyCallback p2pNotify) {
        // A single callback kept apart from the listener list; unInit drops both.
        notifyCallback = p2pNotify;
    }

    @Override
    public void addNotifyListener(NotifyCallback p2pNotify) {
        // Null and duplicate listeners are ignored.
        if (p2pNotify != null && !listeners.contains(p2pNotify)) {
            listeners.add(p2pNotify);
        }
    }

    @Override
    public void removeNotifyListener(NotifyCallback p2pNotify) {
        listeners.remove(p2pNotify);
    }

    @Override
    public synchronized void unInit() {
        // After this, getFileSize fails until init runs again, while tasks already created keep
        // their state.
        initialized = false;
        listeners.clear();
        notifyCallback = null;
    }
}
