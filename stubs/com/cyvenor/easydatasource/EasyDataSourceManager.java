// Stand-in for the easydatasource P2P SDK's native entry (com.cyvenor.easydatasource.EasyDataSourceManager,
// a thin layer over libmgds.so), which no registry serves. It keeps tasks in memory and has no P2P
// network and no local proxy behind it: a task's play path is its original URL, and no data is read
// through it.
package com.cyvenor.easydatasource;

import com.cyvenor.easydatasource.jni.EasyTaskInfo;
import com.cyvenor.easydatasource.jni.OnEasyDataSourceCallBack;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EasyDataSourceManager {

    private static final int OK = 0;
    private static final int ERR_NOT_INIT = -1;
    private static final int ERR_NO_TASK = -2;

    private static final EasyDataSourceManager INSTANCE = new EasyDataSourceManager();

    private static class Task {
        final String hash;
        final String url;
        int type;
        int state = 0;
        String playerSuuid = "";
        String businessSuuid = "";
        int businessType;
        int playerBuffer;
        int fileDuration;
        int priority;
        float speed = 1.0f;
        int offsetSec;

        Task(String hash, String url) {
            this.hash = hash;
            this.url = url;
        }
    }

    private final Map<String, Task> tasks = new ConcurrentHashMap<>();
    private boolean inited = false;
    private OnEasyDataSourceCallBack callback;
    private boolean logCallbackEnabled = false;
    private boolean httpsReportEnabled = false;
    private int logLevel = 0;
    private String globalConfig = "";
    private String taskHash = "";

    public static EasyDataSourceManager instance() {
        return INSTANCE;
    }

    public synchronized int initSDK(String rootDir, String cacheDir, int arg1, int arg2, String config, OnEasyDataSourceCallBack callBack) {
        callback = callBack;
        inited = true;
        log(2, "initSDK root=" + rootDir);
        return OK;
    }

    public synchronized int unInitSDK() {
        tasks.clear();
        inited = false;
        taskHash = "";
        return OK;
    }

    public String getSdkVersion() {
        return "stand-in";
    }

    /** No local proxy listens in this stand-in. */
    public int getHttpport() {
        return 0;
    }

    public String createP2PPlayer(String id, String url, String type) {
        return createP2PPlayer(id, url, 0);
    }

    public synchronized String createP2PPlayer(String id, String url, int type) {
        if (!inited || url == null) {
            return "";
        }
        String hash = Integer.toHexString((id + "|" + url).hashCode());
        Task task = new Task(hash, url);
        task.type = type;
        tasks.put(hash, task);
        taskHash = hash;
        if (callback != null) {
            callback.onPreTaskCallBack(hash, OK);
        }
        return hash;
    }

    public int destoryP2PPlayer(String hash) {
        return tasks.remove(hash) != null ? OK : ERR_NO_TASK;
    }

    public int runP2PPlayer(String hash, int offset, int duration, int interval) {
        Task task = tasks.get(hash);
        if (task == null) {
            return ERR_NO_TASK;
        }
        task.offsetSec = offset;
        task.state = 1;
        return OK;
    }

    public int queryTaskInfo(String hash, EasyTaskInfo info) {
        Task task = hash == null ? null : tasks.get(hash);
        if (task == null || info == null) {
            return ERR_NO_TASK;
        }
        info.taskHash = task.hash;
        info.taskType = task.type;
        info.taskState = task.state;
        info.dSuuid = task.playerSuuid;
        return OK;
    }

    /** The task's original URL: there is no proxy to go through. */
    public String getLocalProxyPath(String hash, int port) {
        Task task = hash == null ? null : tasks.get(hash);
        return task == null ? "" : task.url;
    }

    /** No P2P data is held here, so nothing is read. */
    public long readDataDirect(String hash, String path, byte[] buffer, long size, long timeout, long[] bytesRead, int[] flag) {
        if (bytesRead != null && bytesRead.length > 0) {
            bytesRead[0] = 0;
        }
        return tasks.containsKey(hash) ? 0 : ERR_NO_TASK;
    }

    public int seekTask(String hash, int offset) {
        Task task = tasks.get(hash);
        if (task == null) {
            return ERR_NO_TASK;
        }
        task.offsetSec = offset;
        return OK;
    }

    public int setPlaySpeed(String hash, float speed) {
        Task task = tasks.get(hash);
        if (task == null) {
            return ERR_NO_TASK;
        }
        task.speed = speed;
        return OK;
    }

    public int setPlayerBuffer(String hash, int size) {
        Task task = tasks.get(hash);
        if (task == null) {
            return ERR_NO_TASK;
        }
        task.playerBuffer = size;
        return OK;
    }

    public int setPlayerSuuid(String hash, String suuid) {
        Task task = tasks.get(hash);
        if (task == null) {
            return ERR_NO_TASK;
        }
        task.playerSuuid = suuid;
        return OK;
    }

    public int setBusinessSuuid(String hash, String suuid) {
        Task task = tasks.get(hash);
        if (task == null) {
            return ERR_NO_TASK;
        }
        task.businessSuuid = suuid;
        return OK;
    }

    public int setBusinessType(String hash, int type) {
        Task task = tasks.get(hash);
        if (task == null) {
            return ERR_NO_TASK;
        }
        task.businessType = type;
        return OK;
    }

    public int setFileDuration(String hash, int duration) {
        Task task = tasks.get(hash);
        if (task == null) {
            return ERR_NO_TASK;
        }
        task.fileDuration = duration;
        return OK;
    }

    public int setPriority(String hash, int priority) {
        Task task = tasks.get(hash);
        if (task == null) {
            return ERR_NO_TASK;
        }
        task.priority = priority;
        return OK;
    }

    public int setIndexesFileHash(String hash, String fileHash) {
        return tasks.containsKey(hash) ? OK : ERR_NO_TASK;
    }

    public int setBackupUrlJson(String hash, String json) {
        return tasks.containsKey(hash) ? OK : ERR_NO_TASK;
    }

    public int setGlobalConfig(String config) {
        if (!inited) {
            return ERR_NOT_INIT;
        }
        globalConfig = config;
        return OK;
    }

    public String getTaskHash() {
        return taskHash;
    }

    public void setTaskHash(String hash) {
        taskHash = hash;
    }

    public void enableHttpsReport(boolean enable) {
        httpsReportEnabled = enable;
    }

    public void enableLogCallback(boolean enable) {
        logCallbackEnabled = enable;
    }

    public void setLogLevel(int level) {
        logLevel = level;
    }

    private void log(int level, String text) {
        if (logCallbackEnabled && callback != null && level >= logLevel) {
            callback.onLogCallback(level, text);
        }
    }
}
