/*
 * Static factory and abstract base for P2P backends. Callers first pass the remote JSON config to
 * setRemoteConfigJson, which sets the backend type from rootSwitch and picks uniform or
 * non-uniform classes from useUniformP2p. getInstance then builds the matching subclass. The
 * shared static state is read and written under the class lock. Subclasses implement the task
 * lifecycle, and the base class adds helpers: report forwarding to the listener, a map from hash
 * to DataRequest, and vid_def parsing.
 */
package com.cyvenor.p2pmanager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.cyvenor.easydatasource.jni.EasyTaskInfo;
import com.cyvenor.p2pmanager.Disunity.DisunityMgtvP2pManager;
import com.cyvenor.p2pmanager.Disunity.DisunityYfP2pManager;
import com.cyvenor.p2pmanager.MgtvP2p.MgtvP2pManager;
import com.cyvenor.p2pmanager.model.P2pFlowInfo;
import com.cyvenor.p2pmanager.model.P2pRemoteCfg;

import java.util.HashMap;

import datasource.DataRequest;
import datasource.P2pManager2;

/**
 * 芒果 P2P 对外包装层。
 * <p>
 * 所有 P2P 操作的统一入口，根据远端开关配置自动选择底层 P2P 实现（芒果 P2P 或云帆 P2P），
 * 外部代码统一调用此类的方法，无需感知底层 P2P 类型。
 * <p>
 * 也是 OTT版本可以调用的api
 */
public abstract class P2pManager {

    /**
     * 芒果 P2P
     */
    final static int MGP2P_MANAGER = 1;

    /**
     * 云帆 P2P
     */
    final static int YFP2P_MANAGER = 0;

    /**
     * 当前 P2P 类型，取自远端配置的 rootSwitch
     **/
    protected static int p2pType;
    /**
     * Stays null until setRemoteConfigJson runs, so the static getters fall back to 0.
     */
    protected static P2pRemoteCfg remoteCfg;
    /**
     * When true, getInstance builds YfP2pManager or MgtvP2pManager and sets the P2pManager2 mode;
     * when false, it builds the Disunity classes.
     */
    private static boolean useUniformP2p = false;
    /**
     * 回源流量统计数据类
     */
    protected P2pFlowInfo mP2pFlowInfo;

    /**
     * sdk需要 ，ott 监听上报函数
     **/
    protected IInitP2PManagerListener _OTTsysListener = null;

    /**
     * sdk需要， 记录 p2p 是否已初始化
     **/
    protected boolean _isInited = false;

    /**
     * Keyed by p2p hash and read or pruned by getImgoTaskByTaskHash and popImgoTaskFromTaskMap.
     */
    protected HashMap<String, DataRequest> _taskMap = new HashMap<>();
    public static P2pManager instance;
    /**
     * Holds the last non-empty config string, written before parsing, so it is kept even when
     * parsing fails.
     */
    protected static String remoteConfigJson = "";

    public static int getFlowReportMode() {
        synchronized (P2pManager.class) {
            if (remoteCfg == null) {
                return 0;
            }
            return remoteCfg.getFlowReportMode();
        }
    }

    /**
     * Returns -1 while no instance exists, even if a config has already set p2pType.
     */
    public static int getP2pType() {
        synchronized (P2pManager.class) {
            if (instance == null) {
                return -1;
            }
            return p2pType;
        }
    }

    public static int getTurnP2PSwitch() {
        synchronized (P2pManager.class) {
            if (remoteCfg == null) {
                return 0;
            }
            return remoteCfg.getTurnP2PSwitch();
        }
    }

    /**
     * 设置p2p远端配置
     **/
    public static synchronized int setRemoteConfigJson(String config) {
        // A config equal to the empty string skips parsing and leaves this default object in
        // place, so rootSwitch and useUniformP2p come from its defaults.
        remoteCfg = new P2pRemoteCfg();
        if (!config.equals("")) {
            remoteConfigJson = config;
            try {
                remoteCfg = JSON.parseObject(config, P2pRemoteCfg.class);
            } catch (Exception e) {
                // On a parse failure the method returns early, so useUniformP2p and p2pType keep
                // their previous values while remoteCfg has already been replaced by the default.
                return -1;
            }
        }
        //假如是1， 走统一的p2p逻辑  不假如是0，1 走原有p2p逻辑
        useUniformP2p = remoteCfg.getUseUniformP2p() == 1 ? true : false;
        // Returned to the caller, and read by getInstance: 0 selects the Yf backend and 1 the Mgtv
        // backend.
        p2pType = remoteCfg.getRootSwitch();
        return p2pType;
    }

    public static P2pManager getInstance() {
        synchronized (P2pManager.class) {
            // The instance is rebuilt on every call until its _isInited flag is true, so a caller
            // must initialise the object it received before the next getInstance call, or that
            // object is replaced.
            if (instance == null || (instance != null && instance._isInited == false)) {
                if (!useUniformP2p) {
                    // A p2pType other than 0 or 1 matches no case, so the previous instance,
                    // possibly null, is returned unchanged. Because p2pType defaults to 0, a call
                    // before any config selects the Yf class.
                    switch (P2pManager.p2pType) {
                        case YFP2P_MANAGER:
                            instance = new DisunityYfP2pManager();
                            break;
                        case MGP2P_MANAGER:
                            instance = new DisunityMgtvP2pManager();
                    }
                } else {
                    switch (P2pManager.p2pType) {
                        case YFP2P_MANAGER:
                            P2pManager2.getInstance().setP2pMode(2);
                            instance = new YfP2pManager();
                            break;
                        case MGP2P_MANAGER:
                            P2pManager2.getInstance().setP2pMode(1);
                            instance = new MgtvP2pManager();
                    }
                }
            }

            return instance;
        }
    }

    /**
     * This is an inner, non-static class, so it can only be created through an enclosing
     * P2pManager instance, for example inside checkP2pException.
     */
    public class P2pException extends Exception {
        public P2pException(String errMsg) {
            super(errMsg);
        }
    }

    /**
     * 检查 P2P 异常
     *
     * @throws P2pException
     */
    abstract protected int checkP2pException(String kbps, int type) throws P2pException;

    /**
     * SDK版本的初始化接口
     */
    abstract public Pair<Integer, String> init(IInitP2PManagerListener onSysListen, String appKey,
                                               String YfUserId, int mHardversion, int mImgoVersion, Context context);

    /**
     * 创建并启动p2p任务
     *
     * @param vid:视频ID
     * @param q：码率
     */
    abstract public void createP2pTask(String vid, String q, ICreateP2pTaskListener listen, int mVideoDuration);

    /**
     * 停止p2p任务
     *
     * @param taskHash:任务hash码
     */
    abstract public void stopP2pTask(String taskHash);

    /**
     * 查询p2p任务状态
     *
     * @param taskHash:任务hash码
     */
    public abstract EasyTaskInfo queryP2pTaskInfo(String taskHash);

    /**
     * 获取 P2P 播放地址
     *
     * @param vid    视频id
     * @param q      码率
     * @param engine p2p引擎
     */
    abstract public Pair<String, String> getP2pPath(String vid, String q, int engine);

    /**
     * 给指定任务赋值suuid
     *
     * @param taskHash
     * @param suuid
     */
    abstract public int setPlayerSuuid(String taskHash, String suuid);

    /**
     * 设置P2P全局参数
     */
    abstract public int setGlobalConfig(String value);

    /**
     * 设置业务类型
     *
     * @param taskHash
     * @param businessType
     */
    abstract public int setBusinessType(String taskHash, int businessType);

    /**
     * 播放器通知SDK发生卡顿
     */
    abstract public void notifyPlayBuffer();


    /**
     * 设置业务 suuid
     *
     * @param taskHash
     * @param suuid
     */
    abstract public int setBusinessSuuid(String taskHash, String suuid);

    /**
     * 播放器通知SDK播放出错
     */
    abstract public void notifyPlayError(int taskHash, int vid, String videoDef);

    /**
     * 查询 CDN IP
     *
     * @param p2pHash p2p hash
     */
    abstract public String queryCdnIp(String p2pHash);


    /**
     * 视频进行seek
     *
     * @param numMS 毫秒
     */
    abstract public int seekTask(String p2pHash, int numMS);

    /**
     * 获取回源流量统计数据
     */
    public abstract P2pFlowInfo getP2pFlowInfo();

    /**
     * 设置 P2P 播放速度
     *
     * @param taskHash
     * @param p2pPlaySpeedDelta
     */
    abstract public int setP2pPlaySpeed(String taskHash, float p2pPlaySpeedDelta);

    /**
     * 给播放器缓存buffer大小
     *
     * @param taskHash
     * @param playerBuffer　缓存的大小
     */
    abstract public int setPlayerBuffer(String taskHash, int playerBuffer);


    /**
     * 更新视频时长到SDK
     */
    public abstract void setVideoDuration(String p2pHash, int mDuration);

    /**
     * 设置存活时长
     */
    protected abstract void setMaxDiskOneDay(int time);

    //基础常规方法
    public abstract void clear();

    abstract public String getVer();

    abstract public void enableHttpsReport(boolean value);

    abstract public boolean isCurP2pTask(String path);

    public abstract void setLogLevel(int config);

    protected abstract void startLog();
    protected abstract void stopLog();
    public abstract String getP2pHash();

    /**
     * Each forwarding helper below does nothing while _OTTsysListener is null, so reports made
     * before a listener is assigned are dropped.
     */
    protected void reportException(String pageName, String msg) {
        if (_OTTsysListener != null) {
            _OTTsysListener.reportP2pException(pageName, msg);
        }
    }

    protected void MgtvLog(String tag, int level, String msg) {
        if (_OTTsysListener != null) {
            _OTTsysListener.P2pLog(tag, level, msg);
        }
    }


    /**
     * Uses only the cause's toString, not t's own message; it yields null when t is null or has no
     * cause.
     */
    protected String getErrDetail(Throwable t) {
        String errMsg;
        if (t != null && t.getCause() != null) {
            errMsg = t.getCause().toString();
        } else {
            errMsg = null;
        }
        return errMsg;
    }


    protected void sendOnLoad(String did, String errorName, boolean isLimited, int timeLen) {
        if (_OTTsysListener != null) {
            _OTTsysListener.sendOnLoadP2pReport(did, errorName, isLimited, timeLen);
        }
    }

    /**
     * Returns null when the hash is absent or the map is empty.
     */
    protected DataRequest getImgoTaskByTaskHash(String p2pHash) {
        if (_taskMap.size() > 0 && _taskMap.containsKey(p2pHash)) {
            return _taskMap.get(p2pHash);
        }
        return null;
    }

    /**
     * Removes the entry if present and returns how many tasks remain, for example 0 after the last
     * task is popped.
     */
    protected int popImgoTaskFromTaskMap(String p2pHash) {
        if (_taskMap.size() > 0 && _taskMap.containsKey(p2pHash)) {
            _taskMap.remove(p2pHash);
        }
        return _taskMap.size();
    }

    protected void sendOnP2pErrorReport(String p2pHash, int ottError, String moduleError) {
        if (_OTTsysListener != null) {
            _OTTsysListener.sendOnP2pErrorReport(p2pHash, ottError, moduleError);
        }
    }

    /**
     * Splits "123_hd" into ("123","hd"). "a_b_c" has three parts and "123_" splits to one part, so
     * both return a pair of nulls, as empty input does.
     */
    protected Pair<String, String> separateTheVidDef(String vidDef) {
        // 格式为 {vid}_{def}
        if (TextUtils.isEmpty(vidDef)) {
            return new Pair<>(null, null);
        }
        String[] strTemp = vidDef.split("_");
        if (strTemp.length != 2) {
            return new Pair<>(null, null);
        }
        return new Pair<>(strTemp[0], strTemp[1]);
    }
}
