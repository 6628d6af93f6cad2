/*
 * Adapts a native P2P data-source SDK, reached through the EasyDataSourceManager singleton, to the
 * P2pManager contract. init loads the native library, gets the singleton and initializes it with
 * the callback object. createP2pTask and getP2pPath then stop the previous task, create and run a
 * new one, and return a local HTTP proxy URL for the player. Most other methods forward to the SDK
 * and pass its return code through checkP2pException, reporting any exception instead of
 * rethrowing it. State shared across calls is _taskHash, the single current task, and _isInited,
 * which gates task creation, clear and getP2pHash, so init must succeed before a task is created.
 */
package com.cyvenor.p2pmanager.Disunity;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.cyvenor.easydatasource.EasyDataSourceManager;
import com.cyvenor.easydatasource.jni.EasyTaskInfo;
import com.cyvenor.easydatasource.jni.OnEasyDataSourceCallBack;
import com.cyvenor.easydatasource.util.MGEasyDataLoader;
import com.cyvenor.p2pmanager.ICreateP2pTaskListener;
import com.cyvenor.p2pmanager.IInitP2PManagerListener;
import com.cyvenor.p2pmanager.MgtvP2p.MgtvP2pManager;
import com.cyvenor.p2pmanager.P2pManager;
import com.cyvenor.p2pmanager.model.P2pFlowInfo;

public class DisunityMgtvP2pManager extends P2pManager {

    private final String _TAG = "DisunityMgtvP2pManager";
    /**
     * Success code from initSDK; only this value sets _isInited in init.
     */
    private final int MGDS_OK = 0;

    private EasyDataSourceManager _mgP2pManager = null;
    /**
     * Becomes "" after a failed create and null after stopP2pTask stops this task; neither value
     * matches a real hash, so runTask and isCurP2pTask reject both.
     */
    private String _taskHash = "";
    /**
     * Set by init from the native library load; getVer returns null while it is false.
     */
    private boolean _isLoadSucc = false;
    /**
     * One instance reused by every queryP2pTaskInfo call.
     */
    private EasyTaskInfo _taskInfo = new EasyTaskInfo();

    @Override
    public void stopP2pTask(String p2pHash) {
        try {
            // The SDK result is only logged here, never passed to checkP2pException. If
            // _mgP2pManager is null (before init or after clear), the resulting exception is
            // caught and reported below.
            int result = _mgP2pManager.destoryP2PPlayer(p2pHash);
            // The tracked hash is cleared only if p2pHash is the current task. After this,
            // isCurP2pTask returns false and getP2pHash returns null.
            if (p2pHash != null && p2pHash.equals(_taskHash)) {
                _taskHash = null;
            }
            MgtvLog(_TAG, Log.DEBUG, "[stopP2pTask()]: taskHash = " + p2pHash + ",result" + result);
        } catch (Exception e) {
            reportException(getVer(), "[stopP2pTask()],detail:" + getErrDetail(e));
        }
    }

    @Override
    public String queryCdnIp(String p2pHash) {
        // A fresh object is used, so this query leaves the shared _taskInfo untouched. On failure,
        // cdnIP is returned as the fresh object holds it.
        EasyTaskInfo taskInfo = new EasyTaskInfo();
        try {
            checkP2pException("[queryCdnIp()]:", _mgP2pManager.queryTaskInfo(p2pHash, taskInfo));
        } catch (Exception e) {
            reportException(getVer(), "[queryCdnIp()],detail:" + getErrDetail(e));
        }
        return taskInfo.cdnIP;
    }

    /**
     * Accepted and ignored by this adapter.
     */
    @Override
    public void setVideoDuration(String p2pHash, int duration) {
    }

    /**
     * Accepted and ignored by this adapter.
     */
    @Override
    protected void setMaxDiskOneDay(int maxDiskOneDay) {
    }

    @Override
    public int setBusinessSuuid(String p2pHash, String suuid) {
        int result = -1;
        try {
            // result is assigned before the check, so a code that makes checkP2pException throw is
            // still returned after the report. If the SDK call itself throws, -1 is returned.
            result = _mgP2pManager.setBusinessSuuid(p2pHash, suuid);
            checkP2pException("[setBusinessSuuid()]", result);
        } catch (Exception e) {
            reportException(getVer(), "[setBusinessSuuid()],detail:" + getErrDetail(e));
        }
        return result;
    }

    @Override
    public int setPlayerSuuid(String p2pHash, String suuid) {
        int result = -1;
        try {
            result = _mgP2pManager.setPlayerSuuid(p2pHash, suuid);
            checkP2pException("[setPlayerSuuid()]", result);
        } catch (Exception e) {
            reportException(getVer(), "[setPlayerSuuid()],detail:" + getErrDetail(e));
        }
        return result;
    }

    @Override
    public int setBusinessType(String p2pHash, int type) {
        int result = -1;
        try {
            result = _mgP2pManager.setBusinessType(p2pHash, type);
            checkP2pException("[setBusinessType()]", result);
        } catch (Exception e) {
            reportException(getVer(), "[setBusinessType()],detail:" + getErrDetail(e));
        }
        return result;
    }

    @Override
    public int setGlobalConfig(String config) {
        int result = -1;
        try {
            result = _mgP2pManager.setGlobalConfig(config);
            checkP2pException("[setGlobalConfig()]", result);
        } catch (Exception e) {

            reportException(getVer(), "[setGlobalConfig()],detail:" + getErrDetail(e));
        }
        return result;
    }


    /**
     * 此处直接调用创建P2P任务
     */
    @Override
    public void createP2pTask(String id, final String originUrl, final ICreateP2pTaskListener listener, int p2PType) {
        // Without a successful init, the listener gets an error and no SDK call is made.
        if (!_isInited) {
            MgtvLog(_TAG, Log.DEBUG, "[createP2pTask()]: createTask Without init!!! Make ICreateP2PTaskListener = null ");
            listener.onError("P2P not init!");
            return;
        }

        MgtvLog(_TAG, Log.DEBUG, "[createP2pTask()]: uniqueKey = "+id+",originUrl = "+originUrl);
        // A null result happens only when _mgP2pManager is null, and in that case the listener is
        // not called at all. Otherwise first is the proxy URL and second the task hash, or first
        // is null and second holds the error message.
        Pair<String, String> result = getP2pPath(id, originUrl, p2PType);
        if(result!=null) {
            if (result.first!=null) {
                listener.onSuccess(result.first, result.second);
            } else {
                listener.onError(result.second);
            }
        }
    }

    @Override
    public Pair<String, String> getP2pPath(String id, String originUrl, int p2PType) {
        // ret -1 表示失败、0表示成功、1表示任务完成
        int ret;
        try {

            if (_mgP2pManager != null) {
                MgtvLog(_TAG, Log.DEBUG, "[getP2pPath()]: pauseP2pTask(),taskHash = " + _taskHash);
                // Only one task is tracked, so the previous one is destroyed before a new one
                // replaces _taskHash.
                stopP2pTask(_taskHash);
                String result = _mgP2pManager.createP2PPlayer(id, originUrl, p2PType);
                // An empty string or either of these two strings counts as a failed create.
                // Passing -5 makes checkP2pException throw, so control jumps to the catch with a
                // message instead of reaching the proxy step.
                if (result.equals("") || result.equals("-10000") || result.equals("-10001")) {
                    _taskHash = "";
                    checkP2pException("[getP2pPath()]: createP2PPlayer(), res = :", -5);
                } else {
                    _taskHash = result;
                    ret = 0;
                    // The return value of this call is ignored.
                    _mgP2pManager.setBusinessType(_taskHash, 2);
                    checkP2pException("[getP2pPath()]: createP2PPlayer(), res = :", ret);
                }

                if(!_taskHash.equals("")){
                    // Must run after _taskHash is assigned, because the proxy path embeds the
                    // current hash.
                    String proxyUrl = transUrl2proxyUrl(originUrl);
                    // runTask checks that the hash still equals _taskHash before starting. Its
                    // result is only logged, so the proxy URL is returned even if the run fails.
                    int result2 = runTask(_taskHash, 0, 0, 0);
                    MgtvLog(_TAG, Log.DEBUG, "[getP2pPath()]: runTask(),result = " + result2 + "proxyUrl = " + proxyUrl+"; tashHash = "+_taskHash);
                    return new Pair<String, String>(proxyUrl,_taskHash);
                }else{
                    return new Pair<String, String>(null,_taskHash);
                }
            }
        } catch (P2pException e){
            // The P2pException message becomes the second element with a null first, which
            // createP2pTask turns into listener.onError.
            return new Pair<String, String>(null, e.getMessage());
        }
        return null;
    }

    @Override
    public void enableHttpsReport(boolean enabled) {
        try {
            _mgP2pManager.enableHttpsReport(enabled);
            MgtvLog(_TAG, Log.DEBUG, "[enableHttpsReport()]: enable = " + enabled);
        } catch (Exception e) {

            reportException(getVer(), "[enableHttpsReport()],detail:" + getErrDetail(e));
        }
    }

    @Override
    public void setLogLevel(int level) {
        try {
            _mgP2pManager.setLogLevel(level);
            MgtvLog(_TAG, Log.DEBUG, "[setGlobalConfig()]: level = " + level);
        } catch (Exception e) {
            reportException(getVer(), "[setLogLevel()],detail:" + getErrDetail(e));
        }
    }

    @Override
    public EasyTaskInfo queryP2pTaskInfo(String p2pHash) {
        // A null or empty hash returns null without calling the SDK.
        if (p2pHash == null || p2pHash.equals("")) {
            MgtvLog(_TAG, Log.DEBUG, "[queryP2pTaskInfo()]: taskHash = null ");
            return null;
        }
        try {
            // Results are written into the shared _taskInfo. Every caller gets the same object,
            // the next query overwrites it, and if this query fails the caller gets null.
            checkP2pException("[queryP2pTaskInfo()]:", _mgP2pManager.queryTaskInfo(p2pHash, _taskInfo));
        } catch (Exception e) {
            reportException(getVer(), "[queryP2pTaskInfo()],detail:" + getErrDetail(e));
            return null;
        }
        return _taskInfo;
    }

    @Override
    public int seekTask(String p2pHash, int offset) {
        int ret = -1;
        try {
            ret = _mgP2pManager.seekTask(p2pHash, offset);
            checkP2pException("[seekTask()]:", ret);
        } catch (Exception e) {

            reportException(getVer(), "[seekTask()],detail:" + getErrDetail(e));
        }
        return ret;
    }

    @Override
    public P2pFlowInfo getP2pFlowInfo(){
        // This adapter gives no flow statistics.
        return null;
    }

    @Override
    public int setPlayerBuffer(String p2pHash, int bufferSize) {
        int result = -1;
        try {
            // Unlike the other setters, the raw SDK code is returned without passing through
            // checkP2pException.
            result = _mgP2pManager.setPlayerBuffer(p2pHash, bufferSize);
        } catch (Exception e) {
            reportException(getVer(), "[setGlobalConfig()],detail:" + getErrDetail(e));
        }
        return result;
    }

    @Override
    public void notifyPlayError(int type, int errorType, String reason) {
        // Only reported; no SDK call is made.
        reportException(getVer(), "p2p播放出错,code:" + type + ",what:" + errorType + ",extra:" + reason);
    }

    @Override
    public void notifyPlayBuffer() {
    }

    @Override
    protected void startLog() {
        // Needs a non-null _mgP2pManager; clear calls this before it nulls the field.
        _mgP2pManager.enableLogCallback(true);
    }

    @Override
    protected void stopLog() {
        _mgP2pManager.enableLogCallback(false);
    }

    /**
     * Passed to initSDK in init; every handler only logs or ignores its input.
     */
    private OnEasyDataSourceCallBack _callBack = new OnEasyDataSourceCallBack() {

        @Override
        public void onPreTaskCallBack(String st, int createResult) {

        }

        @Override
        public void onSegmentDownloadResult(String taskHash, String segId, int result, int downloadType) {
            MgtvLog(_TAG, Log.DEBUG, "CallBack onSegmentDownloadResult, taskHash=" + taskHash + ",uri=" + segId + ",code = " + result + ",provider = " + downloadType);
        }


        // SDK回调的日志级别
        private static final int _logLevelVerbose = 0;
        private static final int _logLevelDebug = 1;
        private static final int _logLevelInfo = 2;
        private static final int _logLevelWarn = 3;
        private static final int _logLevelError = 4;
        private static final int _logLevelNone = 5;

        @Override
        public void onLogCallback(int logLevel, String strLogBuf) {
            // 将SDK日志级别转换为MgtvLog使用的级别
            int level = 1;
            // Each SDK level from 0 to 4 maps to itself plus one, and none (5) maps to 0. Example:
            // a warn entry (3) is logged at level 4. Any other value keeps the default of 1.
            switch (logLevel) {
                case _logLevelVerbose:
                    level = 1;
                    break;
                case _logLevelDebug:
                    level = 2;
                    break;
                case _logLevelInfo:
                    level = 3;
                    break;
                case _logLevelWarn:
                    level = 4;
                    break;
                case _logLevelError:
                    level = 5;
                    break;
                case _logLevelNone:
                    level = 0;
                    break;
            }
            MgtvLog(_TAG, level, "CallBack onLogCallback, buf=" + strLogBuf);
        }

        @Override
        public void onBufferPoolInfo(String taskhash, String bufferPoolInfo) {
            MgtvLog(_TAG, Log.DEBUG, "CallBack onBufferPoolInfo, taskHash=" + taskhash + ",jsonInfo= " + bufferPoolInfo);
        }
    };

    @Override
    public Pair<Integer, String> init(IInitP2PManagerListener initListener, String rootDir, String url, int maxStorageSize, int storageType, Context context) {
        // The listener is stored before loading, so it is kept even when the load or SDK init
        // fails.
        _OTTsysListener = initListener;
        // 返回值最终结果
        int result = -1;
        String reason = "";

        // LoadLibraryResult：加载so后的返回值，first为是否加载成功，second为失败原因
        Pair<Boolean, String> LoadLibraryResult = MGEasyDataLoader.loadLibrary2();
        _isLoadSucc = LoadLibraryResult.first;

        if (!_isLoadSucc) {
            // The reason is filled only on this path; on every other path the returned reason is
            // "".
            result = -10000;
            reason = LoadLibraryResult.second;
        }
        MgtvLog(_TAG, Log.DEBUG, "[MgtvP2pManager()]: _isLoadSucc = " + _isLoadSucc);

        // 调用sdk初始化接口
        if (_isLoadSucc) {
            _mgP2pManager = EasyDataSourceManager.instance();
            if(_mgP2pManager!=null){
                // Log callbacks are enabled before initSDK, so messages from SDK init can reach
                // onLogCallback.
                _mgP2pManager.enableLogCallback(true);
            }

            try {
                // The cache memory share and config JSON come from inherited state. If instance()
                // returned null, the exception is caught below and result stays -1.
                result = _mgP2pManager.initSDK(rootDir, url, maxStorageSize, remoteCfg.getCacheMemMaxPct(), remoteConfigJson, _callBack);
                MgtvLog(_TAG, Log.DEBUG, "[initPara]: result = " + result + "; cachePath = " + rootDir + "; configPath = " + url + "; maxDiskCacheSize = " + maxStorageSize + "MB; remoteConfigJson = " + remoteConfigJson);
                if (result == MGDS_OK) {
                    _isInited = true;
                }
            } catch (Exception e) {
                reportException(getVer(), "getVerError,detail:" + getErrDetail(e));
            }
        }
        // The load result is reported whether or not init succeeded.
        sendOnLoad(String.valueOf(result), getVer(), _isInited, maxStorageSize);
        return new Pair<Integer, String>(result, reason);
    }

    @Override
    public void clear() {
        if (!_isInited) {
            MgtvLog(_TAG, Log.DEBUG, "[clear()]，_isInited = false");
            return;
        }

        // The flag is cleared first, so later createP2pTask calls fail fast even while teardown is
        // in progress.
        _isInited = false;
        // Order matters: stopLog uses _mgP2pManager and must run before the field is nulled.
        stopLog();
        if (_mgP2pManager != null) {
            MgtvLog(_TAG, Log.DEBUG, "[clear()]，unInitSDK()");
            _mgP2pManager.unInitSDK();
            _mgP2pManager = null;
        }

        // Takes the MgtvP2pManager class lock, so this write is serialized with any code that
        // synchronizes on that same class object.
        synchronized (MgtvP2pManager.class) {
            mP2pFlowInfo = null;
        }
    }

    public int runTask(String taskHash, int offset, int duration, int callbackInterval) {
        // ret 表示结果，不等于0表示失败
        int ret = -1;
        // An empty hash, or one that is not the current task, returns -1 without calling the SDK.
        if (taskHash.equals("") || !taskHash.equals(_taskHash))
            return ret;
        ret = _mgP2pManager.runP2PPlayer(taskHash, offset, duration, callbackInterval);

        return ret;
    }

    @Override
    public int setP2pPlaySpeed(String taskHash, float speed) {
        int ret = -1;
        try {
            ret = _mgP2pManager.setPlaySpeed(taskHash, speed);
            checkP2pException("[setP2pPlaySpeed()]:", ret);
        } catch (Exception e) {
            reportException(getVer(), "[setP2pPlaySpeed()],detail:" + getErrDetail(e));
        }
        return ret;
    }

    @Override
    public String getVer() {
        // No SDK call is attempted unless the native library loaded.
        if (!_isLoadSucc) {
            return null;
        }
        String version = null;
        try {
            version = _mgP2pManager.getSdkVersion();
        } catch (Exception e) {
            // Reports with "-1" rather than getVer(), since calling getVer() here would re-enter
            // this method.
            reportException("-1", "getVerError,detail:" + getErrDetail(e));
            e.printStackTrace();
        } catch (Throwable th) {
            reportException("-1", "getVerThrowable,detail:" + getErrDetail(th));
            th.printStackTrace();
        }
        return version;
    }

    @Override
    public boolean isCurP2pTask(String taskHash) {
        // A null argument never matches, even when _taskHash is null after a stop.
        if (taskHash != null && taskHash.equals(_taskHash)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected int checkP2pException(String exceptionPos, int ret) throws P2pException {
        // Codes -6, -5, -12 and -14 throw. Codes -1, 0 and 1 only log, and any other code passes
        // through silently. Example: ret -12 throws with "没有对应任务" as the reason.
        switch (ret) {
            case -6:
                throw new P2pException("异常位置：" + exceptionPos + ", ret: " + ret + ", reason: 没有这个文件");
            case -5:
                throw new P2pException("异常位置：" + exceptionPos + ", ret: " + ret + ", reason: 参数错误");
            case -12:
                throw new P2pException("异常位置：" + exceptionPos + ", ret: " + ret + ", reason: 没有对应任务");
            case -14:
                throw new P2pException("异常位置：" + exceptionPos + ", ret: " + ret + ", reason: sdk未初始化");
            case -1:
                MgtvLog(_TAG, Log.DEBUG, exceptionPos + " 失败");
                break;
            case 0:
                MgtvLog(_TAG, Log.DEBUG, exceptionPos + " 设置成功");
                break;
            case 1:
                MgtvLog(_TAG, Log.DEBUG, exceptionPos + " 任务完成");
                break;
        }
        return ret;
    }

    @Override
    public String getP2pHash() {
        // Returns null when not initialized, even if a hash is still tracked. When initialized,
        // the value may be "" after a failed create or null after a stop.
        if (_isInited) {
            return _taskHash;
        } else {
            return null;
        }
    }

    // 拼接http链接
    private String transUrl2proxyUrl(String url) {
        String proxyUrl = "";
        if (url != null) {
            proxyUrl = "http://127.0.0.1:" + _mgP2pManager.getHttpport() + "/mghttpagent/" + _taskHash;
            if (url.contains(".m3u8")) {
                proxyUrl += "/playlist.m3u8";
            }
        }
        return proxyUrl;
    }

}
