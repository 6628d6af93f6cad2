/*
 * Builds the form for a feedback upload: combineParams puts device, app, user and network details,
 * a random guid, the log file and the question and sub-type ids from the constructor into the form
 * and returns itself as the wrapper. The constructor only stores values, so combineParams must run
 * before the form holds anything.
 */
package feedback;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.base.network.BaseParameterWrapper;

import app.network.FormParams;
import app.userpay.UserPayManager;
import app.util2.AppContextHolder;
import app.util2.DeviceInfo;
import app.util2.NetworkUtils;

/**
 * 用户反馈请求参数处理类
 */
public class FeedbackParams extends FormParams{
    private static final String DEVICE_ID ="deviceId";
    //应用版本
    private static final String VERSION = "appVersion";
    //设备生产商
    private static final String MF = "company";
    //设备型号
    private static final String MOD = "model";
    private static final String UID = "uid";
    //设备cpu信息
    private static final String CPU_INFO = "cpuInfo";
    //操作系统平台类型，值为 Android。
    private static final String PLATFORM = "platformType";
    //操作系统平台版本号
    private static final String PLATFORM_VER = "platformVersion";
    //网络类型
    private static final String NETWORK_TYPE = "networkType";
    //播放历史
    private static final String PLAY_HISTORY = "playHistory";
    //账号信息
    private static final String ACCOUNT = "account";
    //guid
    private static final String GUID = "guid";

    //log信息
    private static final String LOG = "log";
    private static final String QUESTION_INFO = "questionInfo";
    //二级标签ID
    private static final String SUB_TYPE = "subType";

    private static final String APP_LOG = "appLog";

    private String mMainType;

    private String mFeedbackId;

    private String mSubTypeId;

    private String mFilePath;

    /**
     * Math.random is in [0, 1), so (1 + r * 9) * 100000 lies in [100000, 1000000) and truncates to
     * six digits; r = 0.5 gives 550000. Values can repeat between calls.
     */
    private String getGUID() {
        int min = 100000;
        double max = 9.0D;
        //产生随机数
        double s = (1.0D + Math.random() * max) * min;
        return String.valueOf((int) s);
    }

    @Override
    public BaseParameterWrapper combineParams() {

        put(DEVICE_ID, DeviceInfo.getDeviceId());
        put(VERSION, ServerSideConfigs.getAppVerName());
        put(MF, DeviceInfo.getManufacturer());
        put(MOD, DeviceInfo.getModel());
        put(UID, UserPayManager.getInstance().getUuidOrMac());
        put(CPU_INFO, DeviceInfo.getCpuInfo());
        put(PLATFORM, "Android");
        put(PLATFORM_VER, DeviceInfo.getOsVersion());
        // The numeric network type is sent as its decimal string.
        put(NETWORK_TYPE, String.valueOf(NetworkUtils.getNetworkType2(AppContextHolder.getAppContext())));
        put(PLAY_HISTORY, "");
        put(ACCOUNT, "");
        put(GUID, getGUID());
        // The log path goes in as a file part under appLog, not as a string field.
        putFile(APP_LOG, mFilePath);
        put(QUESTION_INFO, mFeedbackId);
        put(SUB_TYPE,mSubTypeId);
        return this;
    }
    /**
     * id becomes the subType value and uploadLog the path of the attached file.
     */
    public FeedbackParams(final String mainType, String feedbackId, String id, String uploadLog) {
        this.mMainType = mainType;
        this.mFeedbackId = feedbackId;
        this.mSubTypeId = id;
        this.mFilePath = uploadLog;
    }
}
