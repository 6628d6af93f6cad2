/*
 * Keeps the API path config used when the server config cannot be had. readLocalConfig parses the
 * on-disk cache on a new thread into a static provider, and getApiPathInfoFromLocal answers
 * lookups from that provider. writeToCache replaces the file with newer config text. Reading and
 * writing hold the same class monitor, so a read never runs while writeToCache is writing the
 * file.
 */
package com.cyvenor.tv.lib.network;

import com.cyvenor.tv.adapter.config.bean.ApiConfigDefaultData;
import com.cyvenor.tv.adapter.config.net.ApiConfigDataProvider;
import com.cyvenor.tv.adapter.config.net.model.ApiPathInfo;

import java.io.File;

import app.util2.AppContextHolder;
import app.util2.FileUtils;
import app.util2.StringUtils;
import app.util2.TaskExecutors;

/**
 *Description : 启动过程如果请求失败需要加载本地Api Config信息工具类
 */
public class LocalConfigUtil {

    private static final String TAG = "LocalConfigUtil";
    
    //本地默认Api Info的Cache file Name
    private static final String FILE_NAME = "server_config";
    /**
     * Fixed once, at class load, under the app cache directory.
     */
    private static final String CACHE_ADDRESS = AppContextHolder.getAppContext().getCacheDir().toString() + File.separator
            + FILE_NAME;

    private static final String API_CONFIG_FILE_NAME = "api_config_default.json";

    private static ApiConfigDataProvider apiConfigDataProvider;
    private static String mLocalData;
    
    /**
     * 加载本地Api Info完成回调接口
     */
    public interface Callback {
        
        void onResult(ApiConfigDataProvider apiConfigDataProvider);
    }
    
    /**
     *获取默认的Api信息
     * @param path 接口路径
     * @param sysId 系统id
     * @return ApiPathInfo
     */
    public static ApiPathInfo getApiPathInfoFromLocal(String path, String sysId) {
        // Returns null until a readLocalConfig thread has stored a provider.
        if (apiConfigDataProvider != null) {
            return apiConfigDataProvider.getPathInfo(path, sysId);
        }
        return null;
    }

    /**
     * Static synchronized, so it holds the same LocalConfigUtil.class lock as the write block in
     * writeToCache.
     */
    private static synchronized String readCache() {
         return FileUtils.readFileToString(CACHE_ADDRESS);
    }

    
    /**
     * 初始化本地默认的Api Info数据
     * @param callback 加载完成回调
     */
    public static void readLocalConfig(final Callback callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
               String cacheData = readCache();
               ApiConfigDataProvider dataProvider = new ApiConfigDefaultData().getLocalApiConfig(cacheData);
               apiConfigDataProvider = dataProvider;
               if (callback != null) {
                   // Called on the worker thread started above, not on the caller's thread.
                   callback.onResult(dataProvider);
               }
            }
        });
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.start();
    }
    
    /**
     * 更新本地Api Info信息缓存
     * @param content 内容
     */
    public static void writeToCache(final String content) {
        // Empty content is dropped, so a blank reply never wipes the cached config.
        if (StringUtils.isEmpty(content)) {
          return;
        }
        TaskExecutors.postToMain(new Runnable() {
            
            @Override
            public void run() {
                // Same monitor as readCache, so a read and a write never overlap.
                synchronized (LocalConfigUtil.class) {
                    FileUtils.writeStringToFile(content, CACHE_ADDRESS);
                }
            }
        });
    }

}
