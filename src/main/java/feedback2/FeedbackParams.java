/*
 * Builds the form body of a feedback upload. The body holds device and app details, a random
 * number under the guid key, the chosen question and sub-type ids, and a log file attached from
 * the given path. All values are read when combineParams runs, not when the object is constructed.
 */
package feedback2;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.base.network.BaseParameterWrapper;

import app.network.FormParams;
import app.userpay.UserPayManager;
import app.util2.AppContextHolder;
import app.util2.AppUtils;
import app.util2.DeviceInfo;
import app.util2.NetworkUtils;
import app.util2.StringUtils;

public class FeedbackParams  extends FormParams {

    private static final String DEVICE_ID = "deviceId";
    private static final String VERSION = "appVersion";
    private static final String MF = "company";
    private static final String MOD = "model";
    private static final String UID = "uid";
    private static final String CPU_INFO = "cpuInfo";
    private static final String PLATFORM = "platformType";
    private static final String PLATFORM_VER = "platformVersion";
    private static final String NETWORK_TYPE = "networkType";
    private static final String PLAY_HISTORY = "playHistory";
    private static final String ACCOUNT = "account";
    private static final String GUID = "guid";
    private static final String LOG = "log";
    private static final String APP_LOG = "appLog";
    private static final String QUESTION_INFO = "questionInfo";
    private static final String SUB_TYPE = "subType";
    private String mMainType;
    private String mFeedbackId;
    private String mSubTypeId;
    private String mFilePath;

    /**
     * feedbackId is sent as questionInfo, subTypeId as subType, and filePath as the appLog file.
     */
    public FeedbackParams(String mainType,String feedbackId,String subTypeId,String filePath) {
        this.mMainType = mainType;
        this.mFeedbackId = feedbackId;
        this.mSubTypeId = subTypeId;
        this.mFilePath = filePath;
    }

    private String getGUID() {
        // Yields a six-digit number from 100000 to 999999. For example, a random value of 0.5
        // gives (1 + 4.5) * 100000 = 550000.
        return String.valueOf((int) ((1 + Math.random() * 9) * 100000));
    }

    @Override
    public BaseParameterWrapper combineParams() {
        put(DEVICE_ID, DeviceInfo.getDeviceId());
        // A non-empty server-side version name is used first. Otherwise the app's own cached
        // version name is used.
        if (!StringUtils.isEmpty(ServerSideConfigs.getAppVerName())) {
            put(VERSION, ServerSideConfigs.getAppVerName());
        } else {
            put(VERSION, AppUtils.getVersionNameCached(AppContextHolder.getAppContext(),true));
        }
        put(MF, DeviceInfo.getManufacturer());
        put(MOD, DeviceInfo.getModel());
        put(UID, UserPayManager.getInstance().getUuidOrMac());
        put(CPU_INFO, DeviceInfo.getCpuInfo());
        put(PLATFORM, "Android");
        put(PLATFORM_VER, DeviceInfo.getOsVersion());
        // The network type is read from the app context at call time and sent as its string form.
        put(NETWORK_TYPE, String.valueOf(NetworkUtils.getNetworkType2(AppContextHolder.getAppContext())));
        // Play history and account are always sent as empty strings.
        put(PLAY_HISTORY, "");
        put(ACCOUNT, "");
        put(GUID, getGUID());
        putFile(APP_LOG, mFilePath);
        put(QUESTION_INFO,mFeedbackId);
        put(SUB_TYPE,mSubTypeId);
        // Returns itself, because the request object also serves as the parameter wrapper.
        return this;
    }
}
