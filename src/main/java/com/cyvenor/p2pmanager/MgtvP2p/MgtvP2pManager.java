package com.cyvenor.p2pmanager.MgtvP2p;

import android.content.Context;
import android.util.Pair;

import com.cyvenor.easydatasource.jni.EasyTaskInfo;
import com.cyvenor.easydatasource.jni.OnEasyDataSourceCallBack;
import com.cyvenor.p2pmanager.ICreateP2pTaskListener;
import com.cyvenor.p2pmanager.IInitP2PManagerListener;
import com.cyvenor.p2pmanager.P2pManager;
import com.cyvenor.p2pmanager.model.P2pFlowInfo;

import datasource.P2pSource;
import datasource.PlayerLibraryLoader;
import datasource.P2pManager2;
import datasource.DataRequest;
import datasource.PlayerInfo2;

public class MgtvP2pManager extends P2pManager {
    private final String _TAG = "MgtvP2pManager";
    /**
     * Return code the engine uses for success; getP2pPath and runTask compare against it, and
     * several methods return it unconditionally.
     */
    private final int MGDS_OK = 0;

    private P2pManager2 _mgP2pManager = null;
    /**
     * Hash of the single current task. An empty string means no task; stopP2pTask sets it to null,
     * so readers such as getP2pHash may see null as well as "".
     */
    private String _taskHash = "";
    private boolean _isLoadSucc = false;
    /**
     * One instance reused by every queryP2pTaskInfo call, so each returned object is overwritten
     * by the next query.
     */
    private EasyTaskInfo _taskInfo = new EasyTaskInfo();

    /**
     * Priorities passed to MgtvLog, ordered from most verbose (0) to none (5); the native
     * callback's levels are translated into these.
     */
    private static final int _logLevelVerbose = 0;
    private static final int _logLevelDebug = 1;
    private static final int _logLevelInfo = 2;
    private static final int _logLevelWarn = 3;
    private static final int _logLevelError = 4;
    private static final int _logLevelNone = 5;

    /**
     * Receives native log lines and task events once init has registered it with setCallback;
     * event callbacks only log, and onPreTaskCallBack ignores its arguments.
     */
    private OnEasyDataSourceCallBack _callBack = new OnEasyDataSourceCallBack() {
        @Override
        public void onLogCallback(int logLevel, String buf) {
            // map the native log level onto this class's log levels
            int priority = _logLevelDebug;
            // The native scale is shifted by one against this class's scale: native 0 logs as
            // debug (1), native 3 as error (4), native 4 as none (5), and native 5 wraps around to
            // verbose (0). Any other value keeps the debug default.
            switch (logLevel) {
                case 0:
                    priority = _logLevelDebug;
                    break;
                case 1:
                    priority = _logLevelInfo;
                    break;
                case 2:
                    priority = _logLevelWarn;
                    break;
                case 3:
                    priority = _logLevelError;
                    break;
                case 4:
                    priority = _logLevelNone;
                    break;
                case 5:
                    priority = _logLevelVerbose;
                    break;
                default:
                    break;
            }

            MgtvLog(_TAG, priority, "CallBack onLogCallback, buf=" + buf);
        }

        @Override
        public void onPreTaskCallBack(String taskHash, int curFn) { }

        @Override
        public void onSegmentDownloadResult(String taskHash, String segment_url, int errCode, int byteDownloaded) {
            MgtvLog(_TAG, _logLevelWarn, "CallBack onSegmentDownloadResult, taskHash=" + taskHash + ",uri=" + segment_url + ",code = " + errCode + ",provider = " + byteDownloaded);
        }

        @Override
        public void onBufferPoolInfo(String taskHash, String taskInfo) {
            MgtvLog(_TAG, _logLevelWarn, "CallBack onBufferPoolInfo, taskHash=" + taskHash + ",jsonInfo= " + taskInfo);
        }
    };

    /**
     * Builds the proxy address from the engine's HTTP port and the current _taskHash, so it must
     * run after _taskHash is assigned. A null orgUrl gives "".
     */
    private String transUrl2proxyUrl(String orgUrl) {
        String ret = "";
        if (orgUrl != null) {
            ret = "http://127.0.0.1:" + _mgP2pManager.getHttpport() + "/mghttpagent/" + _taskHash;
            if (orgUrl.contains(".m3u8")) {
                ret += "/playlist.m3u8";
            }
        }
        return ret;
    }

    /**
     * Converts a native return code into either an exception or a log line. The codes -14 (SDK not
     * initialised), -12 (no such task), -6 (no such file) and -5 (parameter error) throw
     * P2pException with that reason. The codes 0 (set successfully), 1 (task finished) and -1
     * (failed) are logged, and every code that does not throw is returned unchanged.
     */
    @Override
    protected int checkP2pException(String tag, int ret) throws P2pException {
        if (ret == -14) {
            throw new P2pManager.P2pException("异常位置：" + tag + ", ret: " + ret + ", reason: sdk未初始化");
        } else if (ret == -12) {
            throw new P2pManager.P2pException("异常位置：" + tag + ", ret: " + ret + ", reason: 没有对应任务");
        } else if (ret == -6) {
            throw new P2pManager.P2pException("异常位置：" + tag + ", ret: " + ret + ", reason: 没有这个文件");
        } else if (ret == -5) {
            throw new P2pManager.P2pException("异常位置：" + tag + ", ret: " + ret + ", reason: 参数错误");
        }

        switch (ret) {
            case 0:
                MgtvLog(_TAG, _logLevelWarn, tag + " 设置成功");
                break;
            case 1:
                MgtvLog(_TAG, _logLevelWarn, tag + " 任务完成");
                break;
            case -1:
                MgtvLog(_TAG, _logLevelWarn, tag + " 失败");
                break;
            default:
                break;
        }

        return ret;
    }

    /**
     * Does nothing unless init succeeded. The flag is cleared first so later calls see an
     * uninitialised manager, and stopLog runs while the engine reference still exists because it
     * dereferences it.
     */
    @Override
    public void clear() {
        if (!_isInited) {
            MgtvLog(_TAG, _logLevelWarn, "[clear()]，_isInited = false");
            return;
        }

        _isInited = false;
        stopLog();

        if (_mgP2pManager != null) {
            MgtvLog(_TAG, _logLevelWarn, "[clear()]，unInitSDK()");
            _mgP2pManager.unInit();
            _mgP2pManager = null;
        }

        // mP2pFlowInfo is reset under the class lock, the same monitor other code would need to
        // hold when reading it consistently.
        synchronized (MgtvP2pManager.class) {
            mP2pFlowInfo = null;
        }
    }

    /**
     * Reports through cb rather than a return value, so cb must be non-null. If getP2pPath returns
     * null, which happens when no engine was obtained, neither onSuccess nor onError is called.
     */
    @Override
    public void createP2pTask(String filePath, String url, final ICreateP2pTaskListener cb, int type) {

        if (!_isInited) {
            MgtvLog(_TAG, _logLevelWarn, "[createP2pTask()]: createTask Without init!!! Make ICreateP2PTaskListener = null ");
            cb.onError("P2P not init!");
            return;
        }

        MgtvLog(_TAG, _logLevelWarn, "[createP2pTask()]: uniqueKey = " + filePath + ",originUrl = " + url);

        Pair<String, String> pair = getP2pPath(filePath, url, type);
        if (pair != null) {
            if (pair.first != null) {
                cb.onSuccess(pair.first, pair.second);
            } else {
                cb.onError(pair.second);
            }
        }
    }

    @Override
    public void enableHttpsReport(boolean enable) {
        try {
            _mgP2pManager.setHttpsReportEnabled(enable);
            MgtvLog(_TAG, _logLevelWarn, "[enableHttpsReport()]: enable = " + enable);
        } catch (Exception e) {
            reportException(getVer(), "[enableHttpsReport()],detail:" + getErrDetail(e));
        }
    }

    @Override
    public String getP2pHash() {
        if (!_isInited) {
            return null;
        }
        return _taskHash;
    }

    /**
     * Replaces the current task with a new one. It stops the old hash, splits vidDef into deviceId
     * and appVersion, asks the engine to create the task via getFileSize, and reads the new hash
     * from request.getExtraInfo(). It then tags the request with business type 2, stores it in
     * _taskMap and starts it. It returns (proxyUrl, hash) on success, (null, reason) when a
     * P2pException is caught, and null when there is no engine.
     */
    @Override
    public Pair<String, String> getP2pPath(String vidDef, String url, int type) {
        try {
            if (_mgP2pManager != null) {
                MgtvLog(_TAG, _logLevelWarn, "[getP2pPath()]: stopP2pTask(),taskHash = " + _taskHash);
                // Runs before the new request is built so the engine and _taskMap release the
                // previous task; it also sets _taskHash to null until the result below reassigns
                // it.
                stopP2pTask(_taskHash);
                DataRequest request = new DataRequest(url, type, null);
                Pair<String, String> pair = separateTheVidDef(vidDef);
                if (pair.first == null) {
                    MgtvLog(_TAG, _logLevelWarn, "[getP2pPath()]: vid_def is null");
                    return new Pair<>(null, "vid_def is null");
                } else {
                    request.deviceId = pair.first;
                    request.appVersion = pair.second;
                    request.filePath = vidDef;
                }
                int res = _mgP2pManager.getFileSize(request);
                if (res == MGDS_OK) {
                    _taskHash = request.getExtraInfo();
                } else {
                    _taskHash = "";
                    // Any non-zero result is reported as -5, which always throws, so the code
                    // below only runs when getFileSize succeeded.
                    checkP2pException("[getP2pPath()]: createP2PPlayer(), res = :", -5);
                }
                _mgP2pManager.setBusinessType2(request, 2);
                // runTask finds the request by this key, so the map entry must exist before
                // runTask is called below.
                _taskMap.put(request.getExtraInfo(), request);
                checkP2pException("[getP2pPath()]: createP2PPlayer(), res = :", res);
                if (!_taskHash.equals("")) {
                    String proxyUrl = transUrl2proxyUrl(url);
                    // Starts the task with stream type, last play time and cache duration all 0;
                    // its result is only logged, and the proxy URL is returned even if the start
                    // failed.
                    int playRes = runTask(_taskHash, 0, 0, 0);
                    MgtvLog(_TAG, _logLevelWarn, "[getP2pPath()]: runTask(),result = " + playRes + "proxyUrl = " + proxyUrl + "; tashHash = " + _taskHash);
                    return new Pair<>(proxyUrl, _taskHash);
                }
                return new Pair<>(null, _taskHash);
            }
        } catch (P2pException e) {
            return new Pair<>(null, e.getMessage());
        }
        return null;
    }

    /**
     * Returns null after reporting with version "-1" when the engine call fails, including when
     * init never obtained an engine because the library did not load.
     */
    @Override
    public String getVer() {
        try {
            return _mgP2pManager.getVersion();
        } catch (final Exception e) {
            reportException("-1", "getVerError,detail:" + getErrDetail(e));
            e.printStackTrace();
        } catch (final Throwable e) {
            reportException("-1", "getVerThrowable,detail:" + getErrDetail(e));
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns (initRet, versionCode). initRet is -10000 with the loader's message as versionCode
     * when the native library fails to load; otherwise it is the engine's init result with an
     * empty versionCode. sendOnLoad is notified in every case, and _isInited becomes true only for
     * result 0.
     */
    @Override
    public Pair<Integer, String> init(IInitP2PManagerListener cb, String cachePath, String configPath, int maxDiskCacheSize, int reserve, Context context) {
        _OTTsysListener = cb;
        Pair<Boolean, String> loadPair = PlayerLibraryLoader.getLoader(1);
        int initRet = -1;
        String versionCode = "";
        _isLoadSucc = loadPair.first;
        if (!_isLoadSucc) {
            initRet = -10000;
            versionCode = loadPair.second;
        }
        MgtvLog("MgtvP2pManager", 3, "[MgtvP2pManager()]: _isLoadSucc = " + _isLoadSucc);
        if(_isLoadSucc) {
            _mgP2pManager = P2pManager2.getInstance();
            if (_mgP2pManager != null) {
                _mgP2pManager.setLogCallbackEnabled(true);
                _mgP2pManager.setCallback(_callBack);
            }
            try {
                // The engine's config fields carry the cache path, config path, disk cache size,
                // the remote memory percentage and the remote JSON under these field names.
                P2pSource.P2pConfig p2pConifg = new P2pSource.P2pConfig();
                p2pConifg.cookie = cachePath;
                p2pConifg.userAgent = configPath;
                p2pConifg.priority = maxDiskCacheSize;
                p2pConifg.level = P2pManager.remoteCfg.getCacheMemMaxPct();
                p2pConifg.token = P2pManager.remoteConfigJson;
                initRet = _mgP2pManager.init(p2pConifg, context);
                MgtvLog("MgtvP2pManager", 3, "[initPara]: result = " + initRet + "; cachePath = " + cachePath + "; configPath = " + configPath + "; maxDiskCacheSize = " + maxDiskCacheSize + "MB" +
                        "; remoteConfigJson = " + P2pManager.remoteConfigJson);
                if (initRet == 0) {
                    _isInited = true;
                }
            } catch (final Exception e) {
                reportException(getVer(), "initError,detail:" + getErrDetail(e));
            }
        }
        sendOnLoad(String.valueOf(initRet), getVer(), _isInited, maxDiskCacheSize);
        return new Pair<>(initRet, versionCode);
    }

    /**
     * Null-safe on the argument; after stopP2pTask the current hash is null, so nothing matches.
     */
    @Override
    public boolean isCurP2pTask(String taskHash) {
        return taskHash != null && taskHash.equals(_taskHash);
    }

    @Override
    public void notifyPlayBuffer() {
       
    }

    @Override
    public void notifyPlayError(int event, int extrainfo1, String extrainfo2) {
        reportException(getVer(), "p2p播放出错,code:" + event + ",what:" + extrainfo1 + ",extra:" + extrainfo2);
    }

    /**
     * Returns the localPath of the engine's task info as the CDN address, or null when the lookup
     * fails or yields nothing.
     */
    @Override
    public String queryCdnIp(String taskHash) {
        PlayerInfo2 playerInfo = null;
        try {
            DataRequest request = getImgoTaskByTaskHash(taskHash);
            playerInfo = _mgP2pManager.getTaskInfo(request);
            checkP2pException("[queryCdnIp()]:", MGDS_OK);
        } catch (Exception e) {
            reportException(getVer(), "[queryCdnIp()],detail:" + getErrDetail(e));
        }
        return playerInfo == null ? null : playerInfo.localPath;
    }

    /**
     * An empty hash returns null; otherwise the shared _taskInfo is returned even on failure. When
     * the engine returns no info, the object still holds the previous query's values.
     */
    @Override
    public EasyTaskInfo queryP2pTaskInfo(String taskHash) {
        if (taskHash.equals("")) {
            MgtvLog(_TAG, _logLevelWarn, "[queryP2pTaskInfo()]: taskHash = null ");
            return null;
        }

        PlayerInfo2 playerInfo;
        try {
            DataRequest request = getImgoTaskByTaskHash(taskHash);
            playerInfo = _mgP2pManager.getTaskInfo(request);
            // Engine fields are copied positionally into EasyTaskInfo fields with different names,
            // for example title becomes taskHash and localPath becomes cdnIP.
            if (playerInfo != null) {
                _taskInfo.taskHash = playerInfo.title;
                _taskInfo.taskType = playerInfo.width;
                _taskInfo.taskState = playerInfo.height;
                _taskInfo.cdnIP = playerInfo.localPath;
                _taskInfo.dSuuid = playerInfo.audioCodec;
                _taskInfo.isBCDNEnable = playerInfo.isLive;
                _taskInfo.byteSpeedForCDN = playerInfo.bitrate;
                _taskInfo.byteSpeedForP2P = playerInfo.duration;
                _taskInfo.byteRtSpeedForCDN = playerInfo.position;
                _taskInfo.byteRtSpeedForP2p = playerInfo.cacheSize;
                _taskInfo.byteFromP2P = playerInfo.startOffset;
                _taskInfo.byteFromCDN = playerInfo.endOffset;
                _taskInfo.byteFromPCDN = playerInfo.speed;
                _taskInfo.byteToP2P = playerInfo.timestamp;
                _taskInfo.poolDuration = playerInfo.retries;
                _taskInfo.swarmId = playerInfo.name;
                _taskInfo.shareRatio = playerInfo.tag;
                _taskInfo.peerId = playerInfo.info;
                _taskInfo.peerConInfo = playerInfo.message;
            }
            checkP2pException("[queryP2pTaskInfo()]:", MGDS_OK);
        } catch (Exception e) {
            reportException(getVer(), "[queryP2pTaskInfo()],detail:" + getErrDetail(e));
        }
        return _taskInfo;
    }

    /**
     * Returns -1 unless taskHash is the current non-empty hash. The three play parameters are
     * passed by storing them in the request's retryCount, statusCode and errorCode fields before
     * getBufferedSize.
     */
    public int runTask(String taskHash, int streamType, int lastPlayerTime, int cacheDuration) {
        if (taskHash.equals("") || !taskHash.equals(_taskHash)) {
            return -1;
        }
        DataRequest request = _taskMap.get(taskHash);
        int res;
        request.retryCount = streamType;
        request.statusCode = lastPlayerTime;
        request.errorCode = cacheDuration;
        res = _mgP2pManager.getBufferedSize(request);
        // A failed start drops the request from _taskMap, so later lookups for this hash no longer
        // find it.
        if (res != MGDS_OK) {
            _taskMap.remove(taskHash);
        }
        return res;
    }

    /**
     * time is multiplied by 1000 before reaching the engine, so 30 is sent as 30000. MGDS_OK is
     * returned even when the call fails.
     */
    @Override
    public int seekTask(String taskHash, int time) {
        try {
            DataRequest request = getImgoTaskByTaskHash(taskHash);
            _mgP2pManager.setPlayMode(request, time * 1000, true);
        } catch (Exception e) {
            reportException(getVer(), "[seekTask()],detail:" + getErrDetail(e));
        }
        return MGDS_OK;
    }

    /**
     * suuid is used as the task hash to find the request. The result is -1 if the lookup or engine
     * call throws; otherwise it is the engine code, after checkP2pException has had a chance to
     * throw for known error codes.
     */
    @Override
    public int setBusinessSuuid(String suuid, String businessSuuid) {
        int res = -1;
        try {
            DataRequest request = getImgoTaskByTaskHash(suuid);
            res = _mgP2pManager.setBusinessSuuid2(request, businessSuuid);
            checkP2pException("[setBusinessSuuid()]", res);
        } catch (Exception e) {
            reportException(getVer(), "[setBusinessSuuid()],detail:" + getErrDetail(e));
        }
        return res;
    }

    /**
     * Same flow as setBusinessSuuid, but it forwards kind through setBusinessType2; getP2pPath
     * calls the same engine method with 2 for every new task.
     */
    @Override
    public int setBusinessType(String suuid, int kind) {
        int res = -1;
        try {
            DataRequest request = getImgoTaskByTaskHash(suuid);
            res = _mgP2pManager.setBusinessType2(request, kind);
            checkP2pException("[setBusinessType()]", res);
        } catch (Exception e) {
            reportException(getVer(), "[setBusinessType()],detail:" + getErrDetail(e));
        }
        return res;
    }

    /**
     * Forwards the JSON string to the engine and returns its code, or -1 if it throws.
     */
    @Override
    public int setGlobalConfig(String jsConfig) {
        int res = -1;
        try {
            res = _mgP2pManager.setGlobalConfig2(jsConfig);
            checkP2pException("[setGlobalConfig()]", res);
        } catch (Exception e) {
            reportException(getVer(), "[setGlobalConfig()],detail:" + getErrDetail(e));
        }
        return res;
    }

    /**
     * Passes the level straight to the engine without translating it to this class's log scale.
     */
    @Override
    public void setLogLevel(final int level) {
        try {
            _mgP2pManager.setLogLevel2(level);
            MgtvLog(_TAG, _logLevelWarn, "[setGlobalConfig()]: level = " + level);
        } catch (final Exception e) {
            reportException(getVer(), "[setLogLevel()],detail:" + getErrDetail(e));
        }
    }

    @Override
    protected void setMaxDiskOneDay(int value) {

    }

    /**
     * The hash lookup result is not used; the speed goes to the engine as a percentage truncated
     * to int, so 1.5 becomes 150 and 0.333 becomes 33. It always returns MGDS_OK.
     */
    @Override
    public int setP2pPlaySpeed(String taskHash, float speeds) {
        try {
            getImgoTaskByTaskHash(taskHash);
            _mgP2pManager.setPlaySpeed((int) (speeds * 100));
            checkP2pException("[setP2pPlaySpeed()]:", MGDS_OK);
        } catch (Exception e) {
            reportException(getVer(), "[setP2pPlaySpeed()],detail:" + getErrDetail(e));
        }
        return MGDS_OK;
    }

    /**
     * Unlike its siblings, this does not pass the engine result through checkP2pException, so
     * error codes are returned rather than thrown.
     */
    @Override
    public int setPlayerBuffer(String taskHash, int bufferLenMs) {
        int res = -1;
        try {
            DataRequest request = getImgoTaskByTaskHash(taskHash);
            res = _mgP2pManager.setPlayerBuffer2(request, bufferLenMs);

        } catch (final Exception e) {
            reportException(getVer(), "[setGlobalConfig()],detail:" + getErrDetail(e));
        }
        return res;
    }

    @Override
    public int setPlayerSuuid(String taskHash, String suuid) {
        int res = -1;
        try {
            DataRequest request = getImgoTaskByTaskHash(taskHash);
            res = _mgP2pManager.setPlayerSuuid2(request, suuid);
            checkP2pException("[setPlayerSuuid()]", res);
        } catch (Exception e) {
            reportException(getVer(), "[setPlayerSuuid()],detail:" + getErrDetail(e));
        }
        return res;
    }

    @Override
    public void setVideoDuration(String taskHash, int duration) {

    }

    /**
     * Both log toggles dereference _mgP2pManager, so they only work after init has obtained the
     * engine.
     */
    @Override
    protected void startLog() {
        _mgP2pManager.setLogCallbackEnabled(true);
    }

    @Override
    protected void stopLog() {
        _mgP2pManager.setLogCallbackEnabled(false);
    }

    /**
     * Calls the engine's start2 on the task's request, clears the current hash to null and removes
     * the request from the map. The map size is logged; any exception is reported and leaves the
     * state partly updated.
     */
    @Override
    public void stopP2pTask(String taskHash) {
        try {
            DataRequest request = getImgoTaskByTaskHash(taskHash);
            _mgP2pManager.start2(request);
            _taskHash = null;
            int mapSize = popImgoTaskFromTaskMap(taskHash);
            MgtvLog(_TAG, _logLevelWarn, "[stopP2pTask()]: taskHash = " + taskHash + ",mapSize = " + mapSize);
        } catch (Exception e) {
            reportException(getVer(), "[stopP2pTask()],detail:" + getErrDetail(e));
        }
    }

    /**
     * Always returns null here; clear resets the inherited mP2pFlowInfo separately.
     */
    @Override
    public P2pFlowInfo getP2pFlowInfo() {
        return null;
    }
}
