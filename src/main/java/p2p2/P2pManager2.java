/*
 * Bridges the player's data-source interface to the EasyDataSource P2P SDK through one
 * process-wide instance. A caller runs init first, then drives each DataRequest through a state
 * kept in its priority and extra-info fields: getFileSize creates the SDK task and stores its hash
 * (priority -1 to 1), getBufferedSize starts it (priority 0), getPlayUrl, writeData, setPlayMode
 * and getTaskInfo then act on that hash, and start2 destroys the task and sets priority back to
 * -1. unInit releases the SDK; init and unInit are synchronized and share the initialized flag.
 * SDK log messages come back through the logCallback field passed to initSDK.
 */
package p2p2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cyvenor.easydatasource.EasyDataSourceManager;
import com.cyvenor.easydatasource.jni.EasyTaskInfo;
import com.cyvenor.easydatasource.jni.OnEasyDataSourceCallBack;
import com.cyvenor.easydatasource.util.MGEasyDataLoader;

import java.util.concurrent.CopyOnWriteArrayList;

import com.cyvenor.easydatasource.util.PublicUtil;
import log.Logger;
import datasource.DataRequest;
import datasource.P2pSource;
import datasource.PlayerInfo2;
import p2p.UrlUtils;

public class P2pManager2 implements P2pSource {

    /**
     * Log tag used by the SDK callbacks below when they write to the Android log.
     */
    public final String tag = "mgtv_p2p";
    public final String sdkHash = "YOUR_SDK_HASH";

    private static P2pManager2 instance = null;
    private String cacheDirectory = null;
    private String dataDirectory = null;
    private int cacheSize = 0;
    private int httpPort = -1;
    private int maxConnections = 1;
    /**
     * Static copy-on-write list, so adds and removes from other threads need no external lock;
     * addNotifyListener keeps its entries unique.
     */
    private static CopyOnWriteArrayList<NotifyCallback> listeners = new CopyOnWriteArrayList();
    /**
     * Last seek position in whole seconds; only setPlayMode reads and writes it, to drop a
     * repeated seek to the same second.
     */
    private int lastTimepointSec = 0;
    private String dnsServer = null;

    /**
     * True only after initSDK returned a non-negative result; init and unInit read and clear it
     * while holding the instance lock.
     */
    private boolean initialized = false;

    private NotifyCallback callback = null;


    private P2pManager2() {
    }

    /**
     * SDK calls report success as any value of zero or above, so 0 and positive codes both count
     * as success.
     */
    private boolean isSuccess(int res) {
        return res >= 0;
    }

    /**
     * The unsynchronized null check avoids locking on the common path, and createInstance checks
     * again under the class lock so only one object is built.
     */
    public static P2pManager2 getInstance() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    /**
     * Clears the configuration that init copied in, setting the port to 0 rather than its initial
     * -1; maxConnections keeps its value.
     */
    private void resetState() {
        cacheDirectory = null;
        dataDirectory = null;
        cacheSize = 0;
        httpPort = 0;
        dnsServer = null;
    }

    // Nothing to configure before the SDK is initialised.
    private void setupSdkConfig() {
    }

    private static synchronized void createInstance() {
        if (instance == null) {
            instance = new P2pManager2();
        }
    }

    /**
     * Returns null unless the request has a created SDK task (priority not -1, hash present) and a
     * source URL, then queries the SDK by that hash.
     */
    @Override
    public PlayerInfo2 getTaskInfo(DataRequest task) {
        if (task == null || task.getPriority() == -1 || task.getExtraInfo() == null || UrlUtils.isNull(task.orgUrl)) {
            return null;
        }
        PlayerInfo2 playerInfo = new PlayerInfo2();
        // queryTaskInfo fills this object in place; its values are then copied into PlayerInfo2
        // fields chosen by the assignments below, not by each target field's name.
        EasyTaskInfo easyTaskInfo = new EasyTaskInfo();
        EasyDataSourceManager.instance().queryTaskInfo(task.getExtraInfo(), easyTaskInfo);
        // getBytes uses the platform default charset; title carries the same hash as a String.
        playerInfo.buffer = easyTaskInfo.taskHash.getBytes();//taskHash
        playerInfo.flag = (byte) easyTaskInfo.taskState;//task state 任务状态
        playerInfo.localPath = easyTaskInfo.cdnIP;//服务器ip
        playerInfo.title = easyTaskInfo.taskHash;
        playerInfo.width = easyTaskInfo.taskType;//p2p 类型
        playerInfo.height = easyTaskInfo.taskState;//任务状态
        playerInfo.codec = easyTaskInfo.cdnIP;//服务器ip
        playerInfo.audioCodec = easyTaskInfo.dSuuid;

        // From here the CDN and P2P speeds, byte counters, pool duration and swarm and peer data
        // are carried in PlayerInfo2 fields named for other things, so readers must follow this
        // mapping.
        playerInfo.isLive = easyTaskInfo.isBCDNEnable;
        playerInfo.bitrate = easyTaskInfo.byteSpeedForCDN;
        playerInfo.duration = easyTaskInfo.byteSpeedForP2P;
        playerInfo.position = easyTaskInfo.byteRtSpeedForCDN;
        playerInfo.cacheSize = easyTaskInfo.byteRtSpeedForP2p;
        playerInfo.startOffset = easyTaskInfo.byteFromP2P;
        playerInfo.endOffset = easyTaskInfo.byteFromCDN;
        playerInfo.speed = easyTaskInfo.byteFromPCDN;
        playerInfo.timestamp = easyTaskInfo.byteToP2P;
        playerInfo.retries = easyTaskInfo.poolDuration;
        playerInfo.name = easyTaskInfo.swarmId;
        playerInfo.tag = easyTaskInfo.shareRatio;
        playerInfo.info = easyTaskInfo.peerId;
        playerInfo.message = easyTaskInfo.peerConInfo;
        return playerInfo;

    }

    /**
     * Starts the SDK task rather than measuring a size: it calls runP2PPlayer with the request's
     * hash, retry count, status code and error code and returns that result.
     */
    @Override
    public int getBufferedSize(DataRequest task) {
        // -1 means no task has been created; an empty source URL returns 0 without touching the
        // SDK.
        if (task == null || task.getPriority() == -1 || task.getExtraInfo() == null) {
            return -1;
        }
        if (UrlUtils.isNull(task.orgUrl)) {
            return 0;
        }
        int res = EasyDataSourceManager.instance().runP2PPlayer(task.getExtraInfo(), task.retryCount, task.statusCode, task.errorCode);
        // Only a result of exactly 0 counts here; dataSize is then pushed as the file duration and
        // flags as the priority, each only when positive, and priority 0 marks the request as
        // running.
        if (res == 0) {
            if (task.dataSize > 0) {
                EasyDataSourceManager.instance().setFileDuration(task.getExtraInfo(), task.dataSize);
            }
            if (task.flags > 0) {
                EasyDataSourceManager.instance().setPriority(task.getExtraInfo(), task.flags);
            }

            task.setPriority(0);
        }
        Logger.log("[MGTVP2pMgr runTask] RunTask hash:" + task.getExtraInfo());
        return res;
    }

    /**
     * Builds the local proxy URL for the task hash from the port the SDK reports, not the httpPort
     * field set by init; an invalid request yields an empty string.
     */
    @Override
    public String getPlayUrl(DataRequest task) {
        if (task == null || task.getPriority() == -1 || task.getExtraInfo() == null) {
            return "";
        }

        return EasyDataSourceManager.instance().getLocalProxyPath(task.getExtraInfo(), this.getHttpport());
    }

    /**
     * Reads up to bytesToRead bytes of filePath for the task into buff through readDataDirect,
     * which fills in bytesRead and sets flag[0].
     */
    @Override
    public long writeData(DataRequest task, String filePath, byte[] buff, long bytesToRead, long timeout, long[] bytesRead, int[] flag) {

        long res = 0;
        // A null request returns -2 before the SDK is called.
        if (task == null) {
            return -2;
        }

        // Map the SDK's read results to the codes the player expects.
        res = EasyDataSourceManager.instance().readDataDirect(task.getExtraInfo(), filePath, buff, bytesToRead, timeout, bytesRead, flag);
        // -31 becomes -555 and -32 becomes -6, both with flag 0; a 0 with a non-null buffer
        // becomes -1 with flag 1, so an SDK 0 reaches the player as -1; any other value passes
        // through unchanged.
        if (res == -31) {
            flag[0] = 0;
            res = -555;
        } else if (res == -32) {
            flag[0] = 0;
            res = -6;
        } else if (res == 0 && buff != null) {
            flag[0] = 1;
            res = -1;
        }

        return res;
    }

    /**
     * Adds to the shared static list, ignoring null and any listener already present, so
     * registering twice leaves one entry.
     */
    @Override
    public void addNotifyListener(NotifyCallback listener) {
        if (listener == null) {
            return;
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }

    }

    /**
     * Returns -1 for a null config; otherwise returns the SDK result, where a non-negative value
     * marks the manager initialized.
     */
    @Override
    public synchronized int init(P2pConfig p2pConfig, Context inst) {

        if (p2pConfig == null) {
            return -1;
        }

        // Re-initialising first clears state and releases the running SDK, so initSDK is not
        // called on top of an initialized instance.
        if (initialized) {
            this.resetState();
            EasyDataSourceManager.instance().unInitSDK();
            initialized = false;
        }

        // Config fields are reused as carriers: userAgent supplies the cache directory, cookie the
        // data directory, mode the cache size, priority the HTTP port, level the connection limit
        // and token the DNS server.
        this.cacheDirectory = p2pConfig.userAgent;
        this.dataDirectory = p2pConfig.cookie;
        this.cacheSize = p2pConfig.mode;
        this.httpPort = p2pConfig.priority;
        this.maxConnections = p2pConfig.level;
        this.dnsServer = p2pConfig.token;


        // The loader runs before the first SDK call in init.
        MGEasyDataLoader.loadLibrary();
        setupSdkConfig();

        // The data directory is passed before the cache directory; logCallback is already set
        // because field initializers run during construction.
        int res = EasyDataSourceManager.instance().initSDK(this.dataDirectory, this.cacheDirectory, this.httpPort, this.maxConnections, this.dnsServer, this.logCallback);

        if (isSuccess(res)) {
            initialized = true;
        }

        Logger.log("[MGTVP2pMgr init] res:" + res);
        return res;


    }

    /**
     * Destroys the SDK task for this request and clears the SDK's current task hash, then sets
     * priority -1 and drops the hash so getFileSize can create the task again; invalid requests
     * are ignored.
     */
    @Override
    public void start2(DataRequest task) {
        if (task == null || task.getPriority() == -1 || task.getExtraInfo() == null || UrlUtils.isNull(task.orgUrl)) {
            return;
        }
        Logger.log("[MGTVP2pMgr deleteTask] task.getStrHash():" + task.getExtraInfo());
        EasyDataSourceManager.instance().destoryP2PPlayer(task.getExtraInfo());
        EasyDataSourceManager.instance().setTaskHash("");
        task.setPriority(-1);
        task.setExtraInfo(null);
    }


    /**
     * Stores a single callback and replaces any earlier one; it is separate from the listener
     * list.
     */
    @Override
    public void setNotifyListener(NotifyCallback notifyCallback) {
        callback = notifyCallback;
    }

    /**
     * Creates the SDK task when the request has none. Returns -1 for null, 0 for an empty source
     * URL, 0 once a valid hash is stored (priority set to 1), and -1 otherwise.
     */
    @Override
    public int getFileSize(DataRequest task) {
        if (task == null) {
            return -1;
        }
        if (UrlUtils.isNull(task.orgUrl)) {
            return 0;
        }

        // Only a request at priority -1 creates a task; a request that already has one goes
        // straight to the hash check and returns 0 again.
        if (task.getPriority() == -1) {
            String hostPath = task.hostPath;
            // The key URL built from hostPath and p2pType is kept in filePath and passed with the
            // source URL and domain to createP2PPlayer, whose return value becomes the task hash.
            String localHost = PublicUtil.getKeyUrl(hostPath, String.valueOf(task.p2pType));
            task.filePath = localHost;
            task.setExtraInfo(EasyDataSourceManager.instance().createP2PPlayer(task.filePath, task.orgUrl, task.domain));
            // The index hash, backup URLs and business suuid are set only when non-empty; the
            // business type is always set.
            if (!TextUtils.isEmpty(task.playId)) {
                Logger.log("[MGTVP2pMgr createTask] setIndexesFileHash:" + task.playId);
                EasyDataSourceManager.instance().setIndexesFileHash(task.getExtraInfo(), task.playId);
            }
            if (!TextUtils.isEmpty(task.suuid)) {
                Logger.log("[MGTVP2pMgr createTask] setBackupUrlJson:" + task.suuid);
                EasyDataSourceManager.instance().setBackupUrlJson(task.getExtraInfo(), task.suuid);
            }
            if (!TextUtils.isEmpty(task.businessSuuid)) {
                Logger.log("[MGTVP2pMgr createTask] setBusinessSuuid:" + task.businessSuuid);
                EasyDataSourceManager.instance().setBusinessSuuid(task.getExtraInfo(), task.businessSuuid);
            }
            EasyDataSourceManager.instance().setBusinessType(task.getExtraInfo(), task.businessType);
        }

        Logger.log("mgtv_p2pmOrgUrl:" + task.orgUrl);
        Logger.log("mgtv_p2pmKeyUrl:" + task.filePath);
        Logger.log("mgtv_p2pmHash:" + task.buffer);
        Logger.log("mgtv_p2pmReferer:" + task.referer);
        Logger.log("mgtv_p2pdnsPro:" + task.domain);
        // res starts at 0, so the outcome rests only on the hash: an empty hash or either of the
        // two rejected strings fails.
        int res = 0;
        String hash = task.getExtraInfo();
        if (isSuccess(res) && !TextUtils.isEmpty(hash) && !"-10000".equals(hash) && !"-10001".equals(hash))
        {
            task.setPriority(1);
            Logger.log("[MGTVP2pMgr createTask] CreateTask hash:" + task.getExtraInfo());
            res = 0;
        } else {
            Logger.log("mgtv_p2pcreateTask failed. res" + res);
            res = -1;
        }
        return res;

    }

    /**
     * Converts a percentage to a multiplier, so 150 gives 1.5f, and applies it to the SDK's
     * current task hash rather than to a specific request.
     */
    @Override
    public void setPlaySpeed(int speedPercent) {
        float playSpeed = (float) speedPercent / 100.0f;
        Logger.log("[MGTVP2pMgr setPlaySpeed] playSpeed: " + speedPercent + "  speed: " + playSpeed);
        EasyDataSourceManager.instance().setPlaySpeed(EasyDataSourceManager.instance().getTaskHash(), playSpeed);
    }

    @Override
    public int startLog() {
        return 0;
    }

    @Override
    public int stopLog() {
        return 0;
    }

    /**
     * Always clears the configuration and the initialized flag; the SDK is released only if init
     * had succeeded.
     */
    @Override
    public synchronized void unInit() {
        this.resetState();
        if (initialized) {
            // Mode 1 releases the SDK synchronously, otherwise on a background thread.
            if (datasource.P2pManager2.getInstance().getDefaultMode() == 1) {
                EasyDataSourceManager.instance().unInitSDK();
            } else {
                // A named thread lets the release run without blocking the caller.
                new Thread("EasyData-unInit") {
                    @Override
                    public void run() {
                        EasyDataSourceManager.instance().unInitSDK();
                    }
                }.start();
            }
        }

        // Logged before the flag is cleared, so the message shows whether the SDK had been
        // initialized.
        Logger.log("[MGTVP2pMgr unInit] mHasInit:" + initialized);
        initialized = false;
    }

    /**
     * Passed to initSDK. Only log messages are forwarded, to Logger and to the callback held by
     * datasource.P2pManager2; segment, buffer-pool and pre-task events are only written to the
     * Android log under tag.
     */
    private OnEasyDataSourceCallBack logCallback = new OnEasyDataSourceCallBack() {
        @Override
        public void onLogCallback(int logLv, String str) {

            Logger.log(str);

            datasource.P2pManager2.getInstance().getCallback().onLogCallback(logLv, str);
        }

        @Override
        public void onSegmentDownloadResult(String strBlockHash, String strToken, int bSucc, int dwDlcSize) {
            //片段下载结果
            Log.d(tag, "onSegmentDownloadResult:" + strBlockHash + "    " + strToken + "    " + bSucc + "    " + dwDlcSize);

        }

        @Override
        public void onBufferPoolInfo(String strBufferStatus, String strCDNBitrateDist) {


            Log.d(tag, "onBufferPoolInfo:" + strBufferStatus + "    " + strCDNBitrateDist);
        }

        @Override
        public void onPreTaskCallBack(String strTaskHash, int dwCallBackReason) {
            Log.d(tag, "onPreTaskCallBack:" + strTaskHash + "    callBackReason:" + dwCallBackReason);
        }
    };

    /**
     * Queried from the SDK on each call, so it returns what the SDK reports, not the httpPort
     * field.
     */
    @Override
    public int getHttpport() {
        return EasyDataSourceManager.instance().getHttpport();
    }

    @Override
    public String getVersion() {
        return EasyDataSourceManager.instance().getSdkVersion();
    }

    /**
     * Null is ignored; removing a listener that is not present leaves the list unchanged.
     */
    @Override
    public void removeNotifyListener(NotifyCallback listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener);

    }

    /**
     * Returns -2 for a null request and 0 for any other, without consulting the SDK.
     */
    @Override
    public int getCacheStatus(DataRequest task) {
        if (task == null) {
            return -2;
        }

        return 0;
    }

    /**
     * Acts only on seeks for a created task; buff is a position in milliseconds, turned into whole
     * seconds by integer division.
     */
    @Override
    public void setPlayMode(DataRequest task, int buff, boolean bSeek) {
        if (task == null || task.getPriority() == -1 || task.getExtraInfo() == null) {//不存在
            return;
        }
        if (!bSeek) {
            return;
        }
        int msToSec = buff / 1000;
        // A second seek to the same second is dropped and the stored value reset to 0. For 12345
        // then 12800 ms, the first seeks to 12 and the second is skipped; a third call at 12900 ms
        // seeks to 12 again.
        if (lastTimepointSec == msToSec) {//ms转s
            Logger.log("[MGTVP2pMgr setPlayingTimepoint] return timepoint: " + buff + ", time: " + msToSec + "，bSeek: " + bSeek);
            lastTimepointSec = 0;
            return;
        }
        lastTimepointSec = msToSec;


        Logger.log("[MGTVP2pMgr setPlayingTimepoint] timepoint: " + buff + ", time: " + msToSec + "，bSeek: " + bSeek);
        // UnsatisfiedLinkError is caught so a missing native method does not end playback; it is
        // only printed.
        try {
            EasyDataSourceManager.instance().seekTask(task.getExtraInfo(), msToSec);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setBitrate(DataRequest task, int bitrate) {
        if (task == null || task.getPriority() == -1 || task.getExtraInfo() == null) {
            return;
        }
    }

}
