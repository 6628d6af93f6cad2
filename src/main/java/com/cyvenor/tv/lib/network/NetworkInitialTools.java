/*
 * Runs the startup sequence that fetches API config, negotiates encryption and authenticates, then
 * reports one outcome to a StartTaskCallback. Control passes init → initApiConfig → onGetApiConfig
 * → initEncrypt → initAppAuth → onStartTaskCallback, each step started from the previous step's
 * response callback. Missing or unparsable server config falls back to the locally cached config,
 * and a failed auth request falls back to auth info cached within 30 days; a failed encryption
 * request ends the run. The static isDoneStartTask flag makes later init calls report success at
 * once until resetStartTaskState clears it.
 */
package com.cyvenor.tv.lib.network;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.adapter.config.api.ConfigManager;
import com.cyvenor.tv.adapter.config.bean.NetAuthConfigInfo;
import com.cyvenor.tv.adapter.config.net.ApiConfigDataProvider;
import com.cyvenor.tv.adapter.config.net.model.ApiConfigModel;
import com.cyvenor.tv.adapter.config.setting.config.BackGardenManager;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.base.network.security.model.EncryptInfoModel;
import com.cyvenor.tv.lib.network.model.AuthModel;
import com.cyvenor.tv.lib.network.parameter.AuthParams;
import com.cyvenor.tv.lib.network.parameter.ConfigParams;
import com.cyvenor.tv.lib.network.parameter.EncryptParameter;
import com.cyvenor.tv.lib.network.request.AuthRequest;
import com.cyvenor.tv.lib.network.request.ConfigRequest;
import com.cyvenor.tv.lib.network.request.EncryptRequest;

import java.util.UUID;

import app.security.SecurityConfig;
import app.util2.AdCacheStore;
import app.util2.DateUtils;
import app.util2.HandlerUtils;
import app.util2.StringUtils;
import app.util2.TaskExecutors;

import log.Logger;

/**
 * Description : 启动过程初始化工具类
 */
public class NetworkInitialTools {
    private static final String TAG = "NetworkCenter";

    /**
     * Error code put on every ServerErrorObject built by reportServerError.
     */
    private static final String APP_START_OTT_ERROR_CODE = "2010204";
    private static final String AUTH_INFO_KEY = "auth_info_key";
    //缓存30天
    private static final long AUTH_INFO_CACHE_TIME = 30L * 24 * 60 * 60 * 1000;

    /**
     * Config id sent with the config request; it must be set through setAppConfigId before init,
     * and stays null otherwise.
     */
    private static String mAppConfigId;
    /**
     * True once a run has ended in success; init then skips all requests.
     */
    private static boolean isDoneStartTask;

    static {
        // Runs once, when the class is first used, and starts a background load of the cached
        // config into ConfigManager independent of any init call.
        LocalConfigUtil.readLocalConfig(new LocalConfigUtil.Callback() {
            @Override
            public void onResult(final ApiConfigDataProvider apiConfigDataProvider) {
                Logger.info(TAG, "use local api config info.");
                ConfigManager.getInstance().initNetCommConfig(apiConfigDataProvider);
            }
        });
    }

    /**
     * 初始化后花园配置后执行启动流程
     *
     * @param callBack 启动结果回调
     */
    public static void init(StartTaskCallback callBack) {
        // BackGardenManager is initialised first, then the run starts with no reporter and no init
        // listener.
        BackGardenManager.getInstance().init();
        init(callBack, null, null);
    }

    private static void initApiConfig(final StartTaskCallback callback,
            final IStartTaskErrorReporter errorReporter) {
        ConfigParams params = new ConfigParams();
        params.setConfigId(mAppConfigId);
        new ConfigRequest(new ResponseCallback() {

            @Override
            public void onFailure(ErrorObject errorObject, String msg) {
                Logger.info(TAG, "config request failure, reason:" + msg);
                reportError(errorObject, errorReporter);
                onGetApiConfig(null, callback, errorReporter);
            }

            @Override
            public void onSuccess(NetworkResult networkResult) {
                // A result whose cache key is not "0" is reported as a server error, yet its data
                // is still used as the config.
                if (!"0".equals(networkResult.getCacheKey())) {
                    reportServerError(networkResult, errorReporter);
                }
                onGetApiConfig((String) networkResult.getData(), callback, errorReporter);
            }
        }, params).execute();
    }

    private static void initAppAuth(final StartTaskCallback callBack,
            final IStartTaskErrorReporter errorReporter) {
        new AuthRequest(new ResponseCallback() {

            @Override
            public void onFailure(final ErrorObject errorObject, final String msg) {
                Logger.info(TAG, "auth request failure, reason:" + msg);

                reportError(errorObject, errorReporter);

                TaskExecutors.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        // Auth info cached by an earlier successful run lets startup succeed
                        // without the server, if it is under 30 days old.
                        final NetAuthConfigInfo authInfo = readAuthInfoFromCache();
                        if (authInfo != null) {
                            ConfigManager.getInstance().initNetAuthConfig(authInfo);
                            onStartTaskCallback(callBack, null);
                        } else {
                            // With no usable cache, the caller gets the original request error.
                            HandlerUtils.getMainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callBack != null) {
                                        callBack.onRequestFailure(errorObject, msg);
                                    }
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void onSuccess(NetworkResult networkResult) {
                // Unlike the config and encrypt steps, a cache key other than "0" here ends the
                // run as a start-task failure.
                if (!"0".equals(networkResult.getCacheKey())) {
                    ServerErrorObject serverErrorObject = reportServerError(networkResult, errorReporter);
                    onStartTaskCallback(callBack, serverErrorObject);
                    return;
                }
                AuthModel authModel = (AuthModel) networkResult.getData();
                Logger.debug(TAG, "get auth info:" + authModel);
                if (authModel == null) {
                    Logger.error(TAG, "auth authModel is null");
                    // Forces server code "-1" into the report, since the reply itself carried "0".
                    networkResult.setCacheKey("-1");
                    ServerErrorObject serverErrorObject = reportServerError(networkResult, errorReporter);
                    onStartTaskCallback(callBack, serverErrorObject);
                    return;
                }
                if (StringUtils.isEmpty(authModel.getLicense())) {
                    Logger.error(TAG, "auth license is null");
                    networkResult.setCacheKey("-1");
                    ServerErrorObject serverErrorObject = reportServerError(networkResult, errorReporter);
                    onStartTaskCallback(callBack, serverErrorObject);
                    return;
                }
                NetAuthConfigInfo info = new NetAuthConfigInfo();
                info.setIp(authModel.getIp());
                info.setLicense(authModel.getLicense());
                info.setNetId(authModel.getNetId());
                info.setTestUser(authModel.getIsWithin());

                ConfigManager.getInstance().initNetAuthConfig(info);
                // Stored so that a later failed auth request can reuse it through
                // readAuthInfoFromCache.
                writeAuthInfo2Cache(info);
                onStartTaskCallback(callBack, null);
                // The timer starts only after a live auth success, not on the cached fallback.
                TimeHandler.getInstance().startTimer();
            }
        }, new AuthParams()).execute();
    }

    private static void initEncrypt(final StartTaskCallback callback,
            final IStartTaskErrorReporter errorReporter) {
        new EncryptRequest(new ResponseCallback() {
            @Override
            public void onFailure(ErrorObject errorObject, String msg) {
                Logger.info(TAG, "encrypt request failure,msg:" + msg);
                reportError(errorObject, errorReporter);
                // No fallback here: an encryption failure ends the run.
                if (callback != null) {
                    callback.onRequestFailure(errorObject, msg);
                }
            }

            @Override
            public void onSuccess(NetworkResult networkResult) {
                if (!"0".equals(networkResult.getCacheKey())) {
                    reportServerError(networkResult, errorReporter);
                }
                EncryptInfoModel encryptInfoModel = (EncryptInfoModel) networkResult.getData();
                Logger.debug(TAG, "get encyrpt info:" + encryptInfoModel);
                // A null model skips loading encryption info, but auth still follows.
                if(encryptInfoModel!=null){
                    SecurityConfig.loadEncryptInfo(encryptInfoModel);
                }
               initAppAuth(callback, errorReporter);
            }
        }, new EncryptParameter()).execute();
    }

    public static boolean isInitSuc() {
        return isDoneStartTask;
    }

    private static void onGetApiConfig(final String dataStr, final StartTaskCallback callBack,
            final IStartTaskErrorReporter errorReporter) {
        Logger.debug(TAG, "get api config info:" + dataStr);
        if (!StringUtils.isEmpty(dataStr)) {
            Logger.info(TAG, "use server api config info.");
            // Set just before initEncrypt. An exception thrown by initEncrypt or writeToCache then
            // does not also start the local fallback, which would run encryption and auth a second
            // time.
            boolean encryptStarted = false;
            try {
                ApiConfigModel configModel = JSON.parseObject(dataStr, ApiConfigModel.class);
                ApiConfigDataProvider provider = new ApiConfigDataProvider(configModel, false);
                ConfigManager.getInstance().initNetCommConfig(provider);
                encryptStarted = true;
                initEncrypt(callBack, errorReporter);
                // Reached only after the text has parsed, so unparsable config never replaces the
                // cache.
                LocalConfigUtil.writeToCache(dataStr);
            } catch (Exception e) {
                e.printStackTrace();
                if (!encryptStarted) {
                    useLocalConfig(callBack, errorReporter);
                }
            }
        } else {
            // Null or empty config text, including the null passed after a failed request, goes
            // straight to the cached config.
            useLocalConfig(callBack, errorReporter);
        }

    }

    private static void useLocalConfig(final StartTaskCallback callBack,
            final IStartTaskErrorReporter errorReporter) {
        LocalConfigUtil.readLocalConfig(new LocalConfigUtil.Callback() {
            @Override
            public void onResult(final ApiConfigDataProvider apiConfigDataProvider) {
                Logger.info(TAG, "use local api config info.");
                ConfigManager.getInstance().initNetCommConfig(apiConfigDataProvider);
                // The local path also continues to encryption, so the rest of the sequence is the
                // same either way.
                initEncrypt(callBack, errorReporter);
            }
        });
    }

    private static void onStartTaskCallback(final StartTaskCallback callBack,
            final ServerErrorObject errorObject) {
        // With no callback, a success marks the run done at once; a failure leaves the flag unset,
        // so the next init retries.
        if (callBack == null) {
            if (errorObject == null) {
                isDoneStartTask = true;
            }
            return;
        }
        HandlerUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (errorObject != null) {
                    callBack.onStartTaskFailure(errorObject);
                } else {
                    callBack.onSuccess(null);
                    // Set only after onSuccess runs on the main handler, so an init call made
                    // before then still starts a new run.
                    isDoneStartTask = true;
                }

            }
        });
    }

    private static NetAuthConfigInfo readAuthInfoFromCache() {
        String value = AdCacheStore.get(null, AUTH_INFO_KEY, null);
        NetAuthConfigInfo info = null;
        if (!StringUtils.isEmpty(value)) {
            try {
                info = JSON.parseObject(value, NetAuthConfigInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Accepts entries no older than AUTH_INFO_CACHE_TIME, 30 × 24 × 60 × 60 × 1000 =
        // 2,592,000,000 ms. The L suffix keeps that product a long, since it exceeds the int
        // maximum of 2,147,483,647. An entry 31 days old (2,678,400,000 ms) yields null, as does
        // missing or unparsable JSON.
        if (info != null && DateUtils.systemTime() - info.getCacheTimestamp() <= AUTH_INFO_CACHE_TIME) {
            return info;
        }
        return null;
    }

    private static void reportError(ErrorObject errorObject,
            IStartTaskErrorReporter errorReporter) {
        // A null error object or a null reporter is ignored.
        if (errorObject != null && errorReporter != null) {
            errorReporter.onReportError(errorObject);
        }
    }

    private static ServerErrorObject reportServerError(NetworkResult networkResult,
            IStartTaskErrorReporter errorReporter) {
        ServerErrorObject.Builder builder = new ServerErrorObject.Builder();
        // Fields come from the NetworkResult as follows: cache tag as message, url as request url,
        // cache key as server code, redirect url as trace id, and content type as response.
        builder.buildErrorMessage(networkResult.getCacheTag());
        // The method is always recorded as "get".
        builder.buildRequestMethod("get");
        builder.buildRequestUrl(networkResult.getUrl());
        builder.buildServerCode(networkResult.getCacheKey());
        builder.buildErrorCode(APP_START_OTT_ERROR_CODE);
        builder.buildTraceId(networkResult.getRedirectUrl());
        builder.buildResponse(networkResult.getContentType());

        // Returned even when no reporter is set, so callers can pass it on to onStartTaskFailure.
        ServerErrorObject errorObject = builder.build();

        if (errorReporter != null) {
            errorReporter.onReportServerError(errorObject);
        }
        return errorObject;
    }

    public static void resetStartTaskState() {
        // Clears the done flag, so the next init runs the full sequence again.
        isDoneStartTask = false;
    }

    public static void setAppConfigId(final String appConfigId) {
        mAppConfigId = appConfigId;
    }

    private static void writeAuthInfo2Cache(final NetAuthConfigInfo configInfo) {
        if (configInfo == null) {
            return;
        }
        // Stamped before posting, so the cache age counts from this success.
        configInfo.setCacheTimestamp(DateUtils.systemTime());
        TaskExecutors.postToMain(new Runnable() {
            @Override
            public void run() {
                AdCacheStore.put(null, AUTH_INFO_KEY, JSON.toJSONString(configInfo));
            }
        });
    }

    /**
     * 执行启动流程
     *
     * @param callBack    启动结果回调
     * @param initListener 初始化接口，可为空
     */
    public static void init(StartTaskCallback callBack, OnAppInitListener initListener) {
        // Same as the three-argument form, with no reporter.
        init(callBack, null, initListener);
    }

    /**
     * 执行启动请求流程
     *
     * @param callback 启动结果回调
     * @param reporter 错误上报回调，可为空
     */
    public static void init(StartTaskCallback callback, IStartTaskErrorReporter reporter) {
        // Already done: success with a null result is delivered synchronously on the caller's
        // thread, and no request is made.
        if (isDoneStartTask) {
            if (callback != null) {
                callback.onSuccess(null);
            }
            return;
        }
        // A fresh GUID is generated for each run that gets this far.
        String guid = UUID.randomUUID().toString();

        Logger.info(TAG, "guid=" + guid);

        ConfigManager.getInstance().initNetGuid(guid);
        initApiConfig(callback, reporter);
    }

    /**
     * 先执行app初始化，再执行启动流程
     *
     * @param callBack     开机任务结果回调
     * @param reporter     错误上报回调，可为空
     * @param initListener 初始化接口，可为空
     */
    public static void init(StartTaskCallback callBack, IStartTaskErrorReporter reporter,
            OnAppInitListener initListener) {

        // The listener's initialisation runs synchronously, before any start request is sent.
        if (initListener != null) {
            // app初始化在发起启动请求之前执行
            initListener.initAppIfNotInitialized();
        }
        NetworkInitialTools.init(callBack, reporter);

    }

}
