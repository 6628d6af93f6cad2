/*
 * Adapts the P2pManager2 singleton to the P2pManager API. init loads the player library,
 * configures and initializes the SDK and registers callbacks; createP2pTask and getP2pPath then
 * turn a source URL into a play URL plus a task hash. Only one task is current: getP2pPath first
 * stops the task in _taskHash, then records the new hash in _taskHash and in the inherited
 * _taskMap, and later calls pass hashes to getImgoTaskByTaskHash. SDK notifications arrive on
 * mCallBack, which reports HTTP errors and collects flow statistics that getP2pFlowInfo hands out
 * and resets. clear() drops the SDK instance, so init must run again before new tasks.
 */
package com.cyvenor.p2pmanager;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.cyvenor.easydatasource.jni.EasyTaskInfo;
import com.cyvenor.easydatasource.jni.OnEasyDataSourceCallBack;
import com.cyvenor.p2pmanager.model.P2pErrInfo;
import com.cyvenor.p2pmanager.model.P2pFlowInfo;

import datasource.DataRequest;
import datasource.P2pManager2;
import datasource.P2pSource;
import datasource.PlayerInfo2;
import datasource.PlayerLibraryLoader;

public class YfP2pManager extends P2pManager {
    private final String _TAG = "YfP2pManager";
    /**
     * Set in the constructor and again in init, and nulled by clear(); most methods check it for
     * null and return early or report an error.
     */
    private P2pManager2 _yfP2pManager = null;
    /**
     * Hash of the current task. It starts as the empty string, becomes the SDK hash after a
     * successful getP2pPath, and stopP2pTask sets it to null.
     */
    private String _taskHash = "";


    private OnEasyDataSourceCallBack _mgp2pCb;

    /**
     * Result of the library load in init; it decides whether the SDK is initialized at all.
     */
    private boolean isLoadSucc;

    /**
     * Receives SDK notifications once init has passed it to setNotifyListener. A message that
     * fails to parse leaves the parsed object null, so nothing is reported or stored, but the raw
     * message is still logged.
     */
    private P2pSource.NotifyCallback mCallBack = new P2pSource.NotifyCallback() {
        @Override
        public void onNotify(int nCode, int nIdentify, String jMessage) {
            switch (nCode) {
                case 18117: // HTTP_ERROR
                    P2pErrInfo errInfo = null;
                    try {
                        errInfo = JSON.parseObject(jMessage, P2pErrInfo.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (errInfo != null) {
                        // The error type's absolute value is offset into a separate code range:
                        // error_type -3 and 3 both become 100003.
                        int code = 100000 + Math.abs(errInfo.getError_type());
                        String msg = errInfo.getError_code();
                        sendOnP2pErrorReport(getVer(), code, msg);
                    }
                    MgtvLog(_TAG, Log.DEBUG, "CallBack HTTP_ERROR, buf=" + jMessage);
                    break;
                case 19212: // FLOW_INFO
                    P2pFlowInfo flowInfo = null;
                    try {
                        flowInfo = JSON.parseObject(jMessage, P2pFlowInfo.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Flow reports may arrive while getP2pFlowInfo reads and resets the same
                    // field, so the merge is done under the class lock.
                    synchronized (YfP2pManager.class) {
                        if (flowInfo != null) {
                            // The first report since the last reset is stored as is; later reports
                            // pass their CDN and P2P sizes to the add methods of that stored
                            // object.
                            if (mP2pFlowInfo == null) {
                                mP2pFlowInfo = flowInfo;
                            } else {
                                mP2pFlowInfo.addCdnDownSize(flowInfo.getCdn_down_size());
                                mP2pFlowInfo.addP2pDownSize(flowInfo.getP2p_down_size());
                            }
                        }
                    }
                    MgtvLog(_TAG, Log.DEBUG, "CallBack FLOW_INFO, buf=" + jMessage);
                    break;
                case 18718: // P2P_LOG
                    MgtvLog(_TAG, Log.DEBUG, "CallBack P2P_LOG, buf=" + jMessage);
                    break;
                default:
                    MgtvLog(_TAG, Log.DEBUG, "CallBack OTHER, id=" + nCode + " buf=" + jMessage);
                    break;

            }
        }
    };

    @Override
    public void enableHttpsReport(boolean isSupport) {

    }

    /**
     * Takes the SDK singleton so that version and log calls work before init.
     */
    protected YfP2pManager() {
        _yfP2pManager = P2pManager2.getInstance();
    }

    private boolean isM3U8(String sourceUrl) {
        if (sourceUrl == null || sourceUrl.equals(""))
            return false;
        Uri uri = Uri.parse(sourceUrl);
        if (uri == null) {
            return false;
        }
        String path = uri.getPath();
        return path != null && path.toLowerCase().endsWith(".m3u8");

    }

    /**
     * Registers a callback whose four methods all have empty bodies, so these SDK events are
     * received and ignored.
     */
    private void setMGTVP2PCallBack() {
        _mgp2pCb = new OnEasyDataSourceCallBack() {
            @Override
            public void onLogCallback(int level, String info) {

            }

            @Override
            public void onBufferPoolInfo(String hash, String buffers) {

            }

            @Override
            public void onPreTaskCallBack(String locationUrl, int retCode) {

            }

            @Override
            public void onSegmentDownloadResult(String locationUrl, String sourceUrl, int result, int failCode) {


            }

        };
        if (_yfP2pManager != null) {
            _yfP2pManager.setCallback(_mgp2pCb);
        }
    }

    /**
     * Turns the known negative SDK codes (-1, -5, -12, -13, -14, -17, -19, -20, -21) into a
     * P2pException that carries the location and a reason. Codes 0 and 1 are only logged, and any
     * other code, such as -2 or 7, is returned unchanged without an exception, so callers must
     * still test the value.
     */
    @Override
    protected int checkP2pException(String location, int retCode) throws P2pException {
        //一些已知的错误码检查
        if (retCode == -5) {
            throw new P2pException("异常位置：" + location + ", ret: " + retCode + ", reason: 参数不合法，参数为空");
        } else if (retCode == -13) {
            throw new P2pException("异常位置：" + location + ", ret: " + retCode + ", reason: 配置目录或缓存目录无法创建，app需要申请访问磁盘权限");
        } else if (retCode == -12) {
            throw new P2pException("异常位置：" + location + ", ret: " + retCode + ", reason: 没有hash对应的任务");
        } else if (retCode == -17) {
            throw new P2pException("异常位置：" + location + ", ret: " + retCode + ", reason: 启用本地http代理时绑定端口失败，需要app申请访问网络权限");
        } else if (retCode == -1) {
            throw new P2pException("异常位置：" + location + ", ret: " + retCode + ", reason: 创建任务失败，其他原因");
        } else if (retCode == -14) {
            throw new P2pException("异常位置：" + location + ", ret: " + retCode + ", reason: sdk未初始化");
        } else if (retCode == -19) {
            throw new P2pException("异常位置：" + location + ", ret: " + retCode + ", reason: 认证失败，无法创建任务");
        } else if (retCode == -20) {
            throw new P2pException("异常位置：" + location + ", ret: " + retCode + ", reason: 认证失败，当前用户数已经超过购买套餐的上限，无法创建任务");
        } else if (retCode == -21) {
            throw new P2pException("异常位置：" + location + ", ret: " + retCode + ", reason: orgUrlStr中的域名不在白名单中，无法创建任务，白名单由客户在云帆加速提供的页面添加");
        } else if (retCode == 0) {
            MgtvLog(_TAG, Log.DEBUG, location + " 设置成功!");
        } else if (retCode == 1) {
            MgtvLog(_TAG, Log.DEBUG, location + " 创建任务成功，且已经缓存完成!");
        }
        return retCode;
    }

    /***
     * 清除P2P
     */
    @Override
    public void clear() {
        // A second clear(), or a clear() before init, returns here and leaves the instance
        // untouched.
        if (!_isInited) {
            MgtvLog(_TAG, Log.DEBUG, "[clear()]，_isInited = false");
            return;
        }
        _isInited = false;


        // stopLog runs before the instance is nulled, because it returns early once _yfP2pManager
        // is null.
        stopLog();
        MgtvLog(_TAG, Log.DEBUG, "[clear()]，unInitSDK()");
        if (_yfP2pManager != null) {
            _yfP2pManager.unInit();
            _yfP2pManager = null;
        }
        synchronized (P2pManager.class) {
            mP2pFlowInfo = null;
        }


    }

    @Override
    public void createP2pTask(String originUrl, String key, ICreateP2pTaskListener listener, int newMaxdisk) {
        // The listener is dereferenced here without a null check, so callers must pass one.
        if (!_isInited) {
            MgtvLog(_TAG, Log.DEBUG, "[createP2pTask()]: createTask Without init!!! Make ICreateP2PTaskListener = null ");
            listener.onError("P2P not init!");
            return;
        }
        MgtvLog(_TAG, Log.DEBUG, "[createP2pTask()]: uniqueKey = " + originUrl + ",originUrl = " + key + ",dnsPro = " + newMaxdisk);
        Pair<String, String> pathInfo = getP2pPath(originUrl, key, newMaxdisk);
        // getP2pPath always returns a pair whose first item is the play URL on success or null on
        // failure, with the second item holding the hash or the error text.
        if (pathInfo != null && pathInfo.first != null) {
            listener.onSuccess(pathInfo.first, pathInfo.second);
        } else if (pathInfo != null) {
            listener.onError(pathInfo.second);
        }
    }

    /**
     * 获取p2p flow info
     *
     * @return p2p flow info
     */
    @Override
    public P2pFlowInfo getP2pFlowInfo() {
        // Takes the statistics collected since the last call and resets the field, so each report
        // is handed out once. A second call with no new FLOW_INFO in between returns null.
        P2pFlowInfo fpiCopy = mP2pFlowInfo;
        synchronized (YfP2pManager.class) {
            mP2pFlowInfo = null;
        }
        return fpiCopy;
    }

    /***
     *获取-p2p任务Hash
     */
    @Override
    public String getP2pHash() {
        return _taskHash;
    }


    /**
     * @param orgUrlStr 任务唯一标识
     * @param locationUrlStr 原始url
     * @param dnsPro     dns信息
     * @return 转换后url与任务hash；失败时url为null，第二项为错误信息
     */
    @Override
    public Pair<String, String> getP2pPath(String orgUrlStr, String locationUrlStr, int dnsPro) {
        // url stays null on every failure path, which is how callers tell failure from success.
        String url = null;
        String hash = "";
        Pair<String, String> vidRate;
        try {
            if (_yfP2pManager == null) {
                return new Pair(url, "getP2pPath instance is null");
            }
            MgtvLog(_TAG, Log.DEBUG, "[getP2pPath()]: stopP2pTask(),taskHash = " + _taskHash + ",dnsPro = " + dnsPro);
            // The previous task is stopped before the new one is created; this also sets _taskHash
            // to null, so if creation fails no task is current.
            stopP2pTask(_taskHash);

            DataRequest dataRequest = new DataRequest(locationUrlStr, dnsPro, null);

            // The pair from separateTheVidDef supplies deviceId (first) and appVersion (second); a
            // null first item ends the call with an error pair.
            vidRate = separateTheVidDef(orgUrlStr);
            if (vidRate.first != null) {
                dataRequest.deviceId = vidRate.first;
            } else {
                MgtvLog(_TAG, Log.DEBUG, "[getP2pPath()]: vid_def is null");
                return new Pair(url, "vid_def is null");
            }
            dataRequest.appVersion = vidRate.second;
            dataRequest.filePath = orgUrlStr;

            // getFileSize returns the creation status. Known error codes throw into the catch
            // below, and 0 or 1 continue; any other status gives "JCreateTask fail".
            int taskStatus = _yfP2pManager.getFileSize(dataRequest);
            checkP2pException("JCreateTask", taskStatus);
            if (taskStatus == 0 || taskStatus == 1) {
                // The hash comes back in the request's extra info; it is stored in _taskMap before
                // getPlayUrl, which reads the request back from the map by that hash.
                hash = dataRequest.getExtraInfo();
                _taskHash = hash;
                _taskMap.put(hash, dataRequest);
                int runStatus = _yfP2pManager.getBufferedSize(dataRequest);
                checkP2pException("JRunTask", runStatus);
                url = _yfP2pManager.getPlayUrl(_taskMap.get(hash));
                MgtvLog(_TAG, Log.DEBUG, String.format("[p2p创建在线视频任务] 原始url: %s，转换后url: %s", locationUrlStr, url));
            } else
                return new Pair(url, "JCreateTask fail");
        } catch (P2pException e) {
            return new Pair(url, e.getMessage());
        }

        return new Pair(url, hash);
    }

    /***
     *获取版本号
     */
    @Override
    public String getVer() {
        // Returns null when the call throws. After clear() the instance is null, so the resulting
        // NullPointerException is reported here and null is returned.
        String ver = null;
        try {
            ver = _yfP2pManager.getVersion();
        } catch (Exception e) {
            reportException("-1", "getVerError,detail:" + getErrDetail(e));
            e.printStackTrace();
        } catch (Throwable throwable) {
            reportException("-1", "getVerThrowable,detail:" + getErrDetail(throwable));
            throwable.printStackTrace();
        }
        return ver;
    }

    @Override
    public void setLogLevel(int logLevel) {

    }

    /***
     *初始化
     */
    @Override
    public Pair<Integer, String> init(IInitP2PManagerListener initP2PManagerListener, String cacheDir, String p2pDir, int maxDiskCacheSize, int maxDiskOneDay, Context context) {
        // The library load result decides the path: on failure initError becomes -10000 with the
        // loader's message, and the SDK is never initialized.
        _OTTsysListener = initP2PManagerListener;
        int initError = -1;
        String msg = "";
        Pair<Boolean, String> result = PlayerLibraryLoader.getLoader(2);
        isLoadSucc = result.first;
        MgtvLog(_TAG, Log.DEBUG, "[loadRes]: result = " + result.first + "  result string = " + result.second);


        if (!isLoadSucc) {
            MgtvLog(_TAG, Log.DEBUG, "loaded failed");
            initError = -10000;
            msg = result.second;
        }
        // clear() drops the SDK instance, so an init after it takes the instance again.
        _yfP2pManager = P2pManager2.getInstance();
        // The callback is registered even when loading failed.
        setMGTVP2PCallBack();

        // 初始化p2p
        if (isLoadSucc) {
            MgtvLog(_TAG, Log.DEBUG, "cacehPath = " + cacheDir + "configPath = " + p2pDir);
            // With a null directory the SDK init is skipped, so initError stays -1 and _isInited
            // is not set.
            if (cacheDir != null && p2pDir != null) {
                MgtvLog(_TAG, Log.DEBUG, "LoadSucc try to init");
                P2pSource.P2pConfig p2pConfig = new P2pSource.P2pConfig();
                // The SDK config receives p2pDir as userAgent, cacheDir as cookie,
                // maxDiskCacheSize as priority and maxDiskOneDay as retryCount.
                p2pConfig.userAgent = p2pDir;
                p2pConfig.cookie = cacheDir;
                p2pConfig.priority = maxDiskCacheSize;
                p2pConfig.retryCount = maxDiskOneDay;
                try {
                    initError = _yfP2pManager.init(p2pConfig, context);
                    MgtvLog(_TAG, Log.DEBUG, "init = " + initError);

                    // The notify listener is set before the result check, so it stays registered
                    // even when checkP2pException throws.
                    _yfP2pManager.setNotifyListener(mCallBack);
                    initError = checkP2pException("JInit", initError);

                    // Reached only when checkP2pException did not throw, so codes it passes
                    // through, such as 0 or 1, all mark the manager initialized.
                    _isInited = true;
                    MgtvLog(_TAG, Log.DEBUG, "[initPara]: result = " + initError + "; cachePath = " + cacheDir + "; configPath = " + p2pDir +
                            "; maxDiskCacheSize = " + maxDiskCacheSize + "MB"
                            + "; maxDiskOneDay = " + maxDiskOneDay + "MB");
                } catch (P2pException e) {
                    reportException(getVer(), "initError,detail:" + getErrDetail(e));
                }

            }
        }
        // The load report is sent on every path, including load failure and init exceptions.
        sendOnLoad(String.valueOf(initError), getVer(), _isInited, maxDiskCacheSize);

        // msg holds text only when the library failed to load; SDK init errors show only in the
        // code.
        return new Pair(initError, msg);
    }

    @Override
    public boolean isCurP2pTask(String taskHash) {
        // Null-safe comparison; after stopP2pTask _taskHash is null, so this returns false for any
        // hash until a new task is created.
        if (taskHash != null && taskHash.equals(_taskHash))
            return true;
        return false;
    }

    @Override
    public void notifyPlayBuffer() {

    }

    @Override
    public void notifyPlayError(int extra, int what, String msg) {
        reportException(getVer(), "p2p播放出错,code:" + extra + ",what:" + what + ",extra:" + msg);

    }

    /**
     * 查询cdn ip
     *
     * @param taskHash 任务hash
     * @return cdn ip
     */
    @Override
    public String queryCdnIp(String taskHash) {
        // A null hash or a missing instance returns null without reporting.
        try {
            if (taskHash == null || _yfP2pManager == null) {
                return null;
            }
            DataRequest task = getImgoTaskByTaskHash(taskHash);
            PlayerInfo2 info = _yfP2pManager.getTaskInfo(task);
            // A null task info is raised as code -12, whose exception is caught below, reported,
            // and turned into a null result.
            if (info == null) {
                checkP2pException("queryCdnIp", -12);
            } else {
                checkP2pException("queryCdnIp", 0);
            }
            return info.localPath;
        } catch (P2pException e) {
            reportException(getVer(), e.getMessage());
            return null;
        }
    }

    @Override
    public EasyTaskInfo queryP2pTaskInfo(String hash) {
        return null;
    }

    @Override
    public int seekTask(String videoOffset, int taskHash) {
        if (videoOffset == null || taskHash < 0) {
            return -1;
        }
        try {
            DataRequest task = getImgoTaskByTaskHash(videoOffset);
            // videoOffset is used as the task hash to find the request, and the int taskHash
            // parameter is passed to setPlayMode.
            _yfP2pManager.setPlayMode(task, taskHash, true);
            checkP2pException("[seekTask()]:", 0);
        } catch (Exception e) {
            reportException(getVer(), "[seekTask()],detail:" + e.getMessage());
        }
        return -1;
    }

    @Override
    public int setBusinessSuuid(String taskHash, String suuid) {
        return 0;
    }

    @Override
    public int setBusinessType(String taskHash, int businessType) {
        return 0;
    }

    @Override
    public int setGlobalConfig(String config) {
        return 0;
    }

    @Override
    public int setP2pPlaySpeed(String locationUrl, float playSpeed) {
        try {
            if (locationUrl == null || _yfP2pManager == null) {
                return -1;
            }
            // The speed is truncated to an int, so 1.5 becomes 1 and 0.75 becomes 0.
            _yfP2pManager.setPlaySpeed((int) playSpeed);
            checkP2pException("[setP2pPlaySpeed()]:", 0);
        } catch (P2pException e) {
            reportException(getVer(), e.getMessage());
            return -1;
        }
        return 0;
    }

    @Override
    public void setVideoDuration(String originUrl, int totalTime) {
        // For m3u8 sources no duration is set; for other sources totalTime goes to setBitrate for
        // the current task.
        if (isM3U8(originUrl)) {
            MgtvLog(_TAG, Log.DEBUG, "[p2p设置影片时长] 视频格式为m3u8，不需要设置时长");
            return;
        }
        MgtvLog(_TAG, Log.DEBUG, "[p2p设置影片时长] duration:" + totalTime);
        if (_yfP2pManager != null) {
            DataRequest task = getImgoTaskByTaskHash(_taskHash);
            _yfP2pManager.setBitrate(task, totalTime);
        }
    }

    @Override
    public int setPlayerBuffer(String taskHash, int throughput) {
        return 0;
    }

    @Override
    public int setPlayerSuuid(String taskHash, String key) {
        return 0;
    }

    @Override
    protected void setMaxDiskOneDay(int newMaxdisk) {

    }

    @Override
    protected void startLog() {
        // Does nothing before the instance exists or after clear(); any Exception or Throwable
        // from the SDK is reported and not thrown on.
        if (_yfP2pManager == null) {
            return;
        }
        try {
            _yfP2pManager.startLog();
        } catch (Exception e) {
            reportException(getVer(), "startLogError,detail:" + getErrDetail(e));
            e.printStackTrace();
        } catch (Throwable throwable) {
            reportException(getVer(), "startLogThrowable,detail:" + getErrDetail(throwable));
            throwable.printStackTrace();
        }
    }

    @Override
    protected void stopLog() {

        if (_yfP2pManager == null) {
            return;
        }
        try {
            _yfP2pManager.stopLog();
        } catch (Exception e) {
            reportException(getVer(), "stopLogError,detail:" + getErrDetail(e));
            e.printStackTrace();
        } catch (Throwable throwable) {
            reportException(getVer(), "stopLogThrowable,detail:" + getErrDetail(throwable));
            throwable.printStackTrace();
        }
    }

    /***
     *停止p2p任务
     */
    @Override
    public void stopP2pTask(String oldTaskHash) {
        // Nothing happens for a null hash or a missing instance.
        if (oldTaskHash == null || _yfP2pManager == null) {
            return;
        }

        DataRequest task = getImgoTaskByTaskHash(oldTaskHash);
        // start2 is called on the request found for oldTaskHash, and then the current hash is
        // cleared whether or not it matched oldTaskHash.
        _yfP2pManager.start2(task);
        _taskHash = null;
        // The task is removed from _taskMap by its hash; the returned count is only logged.
        int mapSize = popImgoTaskFromTaskMap(oldTaskHash);
        MgtvLog(_TAG, Log.DEBUG, "[stopP2pTask()]: taskHash = " + oldTaskHash + ",mapSize = " + mapSize);
    }

}
