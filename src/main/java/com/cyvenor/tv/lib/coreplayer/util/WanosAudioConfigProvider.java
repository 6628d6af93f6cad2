/*
 * Loads a Wanos audio configuration and delivers its bytes to every waiting callback on the main
 * thread. getConfigFile registers the callback and, unless a load is already running, starts
 * loadFromFile on a background executor. loadFromFile uses the file in the app's files directory
 * only when its MD5 matches the value from PlayerConfigHolder. Otherwise it deletes that file and
 * downloads from the configured URL, and the downloaded body must pass the same MD5 check. Every
 * outcome ends in onLoadFinished, which clears the loading flag and hands the result, or null on
 * failure, to the queued callbacks.
 */
package com.cyvenor.tv.lib.coreplayer.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkRequest;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import app.util2.AppContextHolder;
import app.util2.FileUtils;
import app.util2.HandlerUtils;
import app.util2.Md5Util;
import app.util2.StringUtils;
import app.util2.TaskExecutors;

import player2.PlayerConfigHolder;

import log.Logger;

/**
 * Wanos音频配置文件管理类
 */
public enum WanosAudioConfigProvider {
    INSTANCE;
    private static final String TAG = "WanosAudioConfigProvider";
    private static final String CONFIG_FILE_NAME = "wanos_config.dat";
    /**
     * Callbacks waiting for the current load, emptied after each delivery. Because this is a set,
     * registering the same callback twice still yields a single call.
     */
    private final Set<ConfigFileCallback> mCallbacks = new HashSet<>();
    /**
     * True from the start of a load until onLoadFinished. It is volatile because it is reset
     * outside the synchronized method.
     */
    private volatile boolean mIsLoading = false;

    /**
     * A null callback still starts a load; its result then reaches only callbacks registered by
     * other calls.
     */
    public synchronized void getConfigFile(@Nullable ConfigFileCallback callback) {
        if (callback != null) {
            mCallbacks.add(callback);
        }
        // The flag is set while a load is running. During one, a new request just queues its
        // callback and receives the result of the load already running.
        if (mIsLoading) {
            Logger.w(TAG, "getConfigFile but it is loading");
            return;
        }
        mIsLoading = true;
        TaskExecutors.execute(new Runnable() {
            @Override
            public void run() {
                loadFromFile();
            }
        });
    }

    /**
     * A callback removed before the delivery runnable executes is left out of that dispatch.
     */
    public void removeCallback(@NonNull ConfigFileCallback callback) {
        mCallbacks.remove(callback);
    }

    @WorkerThread
    private void loadFromFile() {
        final Context context = AppContextHolder.getAppContext();
        if (context != null) {
            // This is the same path getConfigFromRemote writes to, so a downloaded file is reused
            // by later loads.
            String path = context.getFilesDir().getAbsolutePath() + File.separator + CONFIG_FILE_NAME;
            File file = new File(path);
            if (file.exists()) {
                String md5 = Md5Util.fileMd5(file);
                // The cached file is used only when its MD5 equals the configured checksum. An
                // empty read falls through to the download below instead of delivering nothing.
                if (TextUtils.equals(md5, PlayerConfigHolder.getWanosAudioConfigMd5())) {
                    Logger.d(TAG, "config file is cached, md5:" + md5);
                    String fileString = FileUtils.readFileToString(file.getAbsolutePath());
                    if (!StringUtils.isEmpty(fileString)) {
                        onLoadFinished(fileString.getBytes());
                        return;
                    }
                } else {
                    // A file whose MD5 no longer matches is deleted before the download starts.
                    file.delete();
                    Logger.i(TAG, "md5 changed, remove it.");
                }
            }
        }
        // Reached when there is no context, no file, a mismatched file, or an empty read.
        getConfigFromRemote();
    }

    @WorkerThread
    private void getConfigFromRemote() {
        //配置文件网络地址
        final String url = PlayerConfigHolder.getWanosAudioConfigUrl();
        // Without a URL the load ends at once with a null result.
        if (StringUtils.isEmpty(url)) {
            onLoadFinished(null);
            return;
        }
        mIsLoading = true;
        new NetworkRequest(new ResponseCallback() {
            @Override
            public void onFailure(ErrorObject errorObject, String responseBody) {
                onLoadFinished(null);
            }

            @Override
            public void onSuccess(final NetworkResult result) {
                if (result.getData() != null) {
                    String config = (String) result.getData();
                    String newMd5 = Md5Util.md5Hex(config);
                    Logger.i(TAG, "getConfigFromRemote md5 is:" + newMd5 + " ,remote md5 is:" + PlayerConfigHolder.getWanosAudioConfigMd5());
                    // The downloaded body must hash to the configured MD5. If it does not,
                    // callbacks get null and nothing is written to disk.
                    if (TextUtils.equals(newMd5, PlayerConfigHolder.getWanosAudioConfigMd5())) {
                        // Delivers first and writes the file afterwards on a separate task, so
                        // callbacks do not wait for disk I/O.
                        onLoadFinished(config.getBytes());
                        TaskExecutors.execute(new Runnable() {
                            @Override
                            public void run() {
                                Context context = AppContextHolder.getAppContext();
                                if (context != null) {
                                    String path = context.getFilesDir().getAbsolutePath() + File.separator + CONFIG_FILE_NAME;
                                    FileUtils.writeStringToFile((String) result.getData(), path);
                                }
                            }
                        });
                    } else {
                        Logger.w(TAG, "getConfigFromRemote md5 check failed");
                        onLoadFinished(null);
                    }
                } else {
                    onLoadFinished(null);
                }

            }
        }, new BaseParameterWrapper()) {
            @Override
            public String getRequestPath() {
                return url;
            }

            @Override
            public String parseData(String data) {
                return data;
            }
        }.execute();
    }

    /**
     * Clears the flag on the calling thread, then runs each queued callback on the main thread and
     * empties the set, so each registration receives at most one result.
     */
    private void onLoadFinished(final byte[] config) {
        mIsLoading = false;
        HandlerUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mCallbacks.size() > 0) {
                    for (Iterator<ConfigFileCallback> iterator = mCallbacks.iterator(); iterator.hasNext();) {
                        ConfigFileCallback callback = iterator.next();
                        callback.onConfigLoaded(config);
                    }
                    mCallbacks.clear();
                }
            }
        });
    }

    /**
     * Receives the config bytes, or null when no URL is set, the request fails, the body is null,
     * or the MD5 check fails.
     */
    public interface ConfigFileCallback {
        /**
         * 配置文件加载回调
         * @param config 配置文件的字节数据
         */
        void onConfigLoaded(@Nullable byte[] config);
    }
}
