/*
 * Static facade over the configuration holders that ConfigManager's singleton returns: app info,
 * API config data, system player info and system config info. Most getters just forward one field.
 * Some combine a server value with a local setting or a fallback, as in the support string,
 * barrage, texture view and screen saver checks. The only state kept here is sSupport: getSupport
 * builds it lazily, updateSupport edits it, and clearData drops it so the next getSupport rebuilds
 * it from config. Every other getter calls ConfigManager.getInstance() again, so it reflects
 * whatever holder is current at call time.
 */
package com.cyvenor.tv.adapter.config.api;

import androidx.annotation.NonNull;

import com.cyvenor.tv.ad2.AdapterUtils;
import com.cyvenor.tv.adapter.config.bean.AppConfigInfo;
import com.cyvenor.tv.adapter.config.bean.SysConfigInfo;
import com.cyvenor.tv.adapter.config.bean.SysPlayerInfo;
import com.cyvenor.tv.adapter.config.net.ApiConfigDataProvider;
import com.cyvenor.tv.adapter.config.net.model.ApiPathInfo;
import com.cyvenor.tv.adapter.config.net.model.SupportBean;
import com.cyvenor.tv.adapter.config.setting.SettingConfigManager;

import java.net.URLDecoder;
import java.util.List;

import app.util2.AppUtils;
import app.util2.StringUtils;

import log.Logger;

/**
 * 服务端可配置内容
 */
public class ServerSideConfigs {

    private static final String CH_NUNAI = "NUNAI";
    private static final String TAG = "ServerSideConfigs";

    /**
     * Cached merged support flags. Null or empty means not built yet. updateSupport's edits live
     * only here, so they last until clearData resets this field.
     */
    private static String sSupport;
    /**
     * The two characters updateSupport writes into the support string: '1' when isShowNoMark is
     * true, '0' otherwise.
     */
    private static final char CHAR_0 = '0';
    private static final char CHAR_1 = '1';
    private static final char VALUE_YES = '1';

    public static String getAppType() {
        return getAppInfo().getAppType();
    }

    public static String getAppId() {
        return getData().getAppId();
    }

    public static String getBussId() {
        return getData().getBussId();
    }

    public static String getNetId() {
        return ConfigManager.getInstance().getNetId();
    }

    public static boolean isTestUser() {
        return ConfigManager.getInstance().isTestUser();
    }

    public static int getPlatform() {
        return getAppInfo().getPlatform();
    }

    public static String getOuterIp() {
        return ConfigManager.getInstance().getOuterIp();
    }

    public static String getDeviceId() {
        return getAppInfo().getDeviceId();
    }

    public static String getSolveLorVerName() {
        return getAppInfo().getSolveLorVerName();
    }

    public static String getAppVerName() {
        return getAppInfo().getAppVerName();
    }

    /**
     * 合并服务端配置的support位与本地support串，结果缓存到sSupport
     */
    public static String getSupport() {
        // The cache is reused only when non-empty, so an empty merged result is recomputed on
        // every call.
        if (!StringUtils.isEmpty(sSupport)) {
            return sSupport;
        }

        String configAndLocal = ConfigManager.getInstance().getSupport();
        List<SupportBean> supportBeans = getData().getSupportBeans();

        StringBuilder configSupportBuilder = new StringBuilder();
        // Concatenates every bean's value in list order; bean i lines up with character i of the
        // local string in the merge below.
        for (int i = 0; i < supportBeans.size(); i++) {
            configSupportBuilder.append(supportBeans.get(i).getV());
        }
        String configSupport = configSupportBuilder.toString();
        // With no local string the server-only result is returned without being cached, so later
        // calls rebuild it.
        if (configAndLocal == null) {
            Logger.debug(TAG, "getSupport configAndLocal:" + configSupport);
            return configSupport;
        }
        StringBuilder finalSupportResult = new StringBuilder();

        // For the overlapping positions, a bean flagged to use its default wins; otherwise the
        // local character wins. Example: beans "1","0","1" with flags true,false,true and local
        // "0110" give "1", '1', "1" for positions 0 to 2.
        int length = Math.min(supportBeans.size(), configAndLocal.length());
        SupportBean supportBean;
        for (int i = 0; i < length; i++) {
            supportBean = supportBeans.get(i);
            if (supportBean.getUseDefaultVaule()) {
                finalSupportResult.append(supportBean.getV());
            } else {
                finalSupportResult.append(configAndLocal.charAt(i));
            }
        }

        // Whichever side is longer supplies the tail. In the example above, the local string is
        // longer, so its remaining "0" is appended, giving "1110".
        if (supportBeans.size() < configAndLocal.length()) {
            finalSupportResult.append(configAndLocal.substring(length));
        } else if (supportBeans.size() > configAndLocal.length()) {
            for (int i = length; i < supportBeans.size(); i++) {
                supportBean = supportBeans.get(i);
                finalSupportResult.append(supportBean.getV());
            }
        } else {
            Logger.debug(TAG, "The length of settingSupport equals the length of configSupport.");
        }

        // Assigning here caches the merged string for the next calls.
        return sSupport = finalSupportResult.toString();
    }

    public static void updateSupport(int index, boolean isShowNoMark) {
        // Calling getSupport first builds the cache if needed, so the edit applies to the merged
        // string.
        StringBuilder sb = new StringBuilder(getSupport());
        // An index at or past the end is only logged and ignored; the string is never extended.
        if (sb.length() <= index) {
            Logger.warn(TAG, "deal updateSupport err,index:" + index + ",showCharOne:" + isShowNoMark);
            return;
        }
        char cv = sb.charAt(index);
        char newV = isShowNoMark ? CHAR_1 : CHAR_0;
        // The cache is rewritten only when the character actually changes, so repeating the same
        // call does nothing.
        if (newV != cv) {
            Logger.warn(TAG, "updateSupport,index:" + index + ",showCharOne:" + isShowNoMark);
            sb.setCharAt(index, newV);
            sSupport = sb.toString();
        }
    }

    /**
     * 获取可配置内容中的业务ID
     *
     * @return String
     */
    public static String getBusinessId() {
        return getData().getBusinessId();
    }

    public static String getSessionId() {
        return ConfigManager.getInstance().getGuid();
    }

    public static String getBackYardCode() {
        return getData().getBackYardCode();
    }

    public static String getChannelName() {
        return getAppInfo().getChannelName();
    }

    public static String getChildChannelId() {
        return getData().getChildChannelId();
    }

    public static String getBootChannelId() {
        return ConfigManager.getInstance().getBootChannelId();
    }

    public static boolean isMgtvOsApp() {
        // Decided by the app flavor check in AppUtils, not by any server value.
        return AppUtils.isNunaiFlavor();
    }

    public static String getActionSourceId() {
        return ConfigManager.getInstance().getAsid();
    }

    public static String getAbt() {
        return ConfigManager.getInstance().getAbt();
    }

    public static boolean isMatchAbt(String suitId, String abCode, boolean nullAsYes) {
        // Matches using both the server's fixed ABT list and the current ABT value from
        // ConfigManager; nullAsYes is handed on to AdapterUtils unchanged.
        return AdapterUtils.isMatchAbt(suitId, abCode, getData().getAbTestFixAbt(), ServerSideConfigs.getAbt(),
                nullAsYes);
    }

    public static boolean isMatchAbt(String suitId, String abCode) {
        // Defaults nullAsYes to true.
        return isMatchAbt(suitId, abCode, true);
    }

    /**
     * 异步获取ABT值
     */
    public static void getAbtSync(final SyncResultCallback<String> callback) {
        ConfigManager.getInstance().getAbtSync(callback);
    }

    /**
     * 获取ABT匹配结果
     */
    public static void getIsMatchAbtSync(final String suiteId, final String abCode,
            final SyncResultCallback<String> callback) {
        getIsMatchAbtSync(suiteId, abCode, callback, true);
    }

    public static void getIsMatchAbtSync(final String suiteId, final String abCode,
            final SyncResultCallback<String> callback, final boolean nullAsYes) {
        // Waits for the ABT value asynchronously, then runs the same match as isMatchAbt against
        // the value delivered.
        ConfigManager.getInstance().getAbtSync(new SyncResultCallback<String>() {
            @Override
            public void onResult(boolean isSuccess, String value) {
                // The isSuccess flag from getAbtSync is ignored. The value is matched whatever it
                // is, and the server config is read when the result arrives, not when the request
                // is made.
                boolean isMatch = AdapterUtils.isMatchAbt(suiteId, abCode, getData().getAbTestFixAbt(), value,
                        nullAsYes);
                // The caller's callback gets the match result in the success slot plus the raw ABT
                // value. A null callback means the result is computed and dropped.
                if (callback != null) {
                    callback.onResult(isMatch, value);
                }
            }
        });
    }

    public static String getHotfixPatchVersion() {
        return getAppInfo().getPatchVersion();
    }

    /**
     * MAC鉴权失败时的提示说明
     *
     * @return String
     */
    public static String getMacAuthFailExplain() {
        return getData().getMacAuthFailExplain();
    }

    /**
     * 获取外网ping的IP列表
     *
     * @return String[]
     */
    public static String[] getOutnetPingIps() {
        return getData().getOutnetPingIps();
    }

    public static String[] getSpeedTestUrls() {
        return getData().getSpeedTestUrls();
    }

    public static String getCarouselMediaId() {
        return getData().getCarouselMediaId();
    }

    public static List<String> getRetryDomainOfCarouselCDN() {
        return getData().getRetryDomainOfCarouselCDN();
    }

    public static String[] getServerCheckUrls() {
        return getData().getServerCheckUrls();
    }

    /**
     * H5文件校验值
     *
     * @return String
     */
    public static String getH5EncryptKeyStr() {
        return getData().getH5EncryptKeyStr();
    }

    /**
     * 是否允许下载H5的APK
     *
     * @return boolean
     */
    public static boolean getH5ApkDownEnable() {
        return getData().getH5DownloadSwitch();
    }

    public static String getParentSettingDescription() {
        return getData().getParentSettingDescription();
    }

    public static int getParentSettingLimitTime() {
        return getData().getParentSettingLimitTime();
    }

    public static String getSettingConnectEmail() {
        return getData().getSettingConnectEmail();
    }

    /**
     * The contact shown in the QQ row of the about page: the same configured value as the email.
     */
    public static String getSettingConnectQQ() {
        return getSettingConnectEmail();
    }

    public static String getSettingConnectUs() {
        return getData().getSettingConnectUs();
    }

    public static String getSettingAboutMgtv() {
        return getData().getSettingAboutMgtv();
    }

    public static String getSettingAboutMgtv(String key) {
        return getData().getSettingAboutMgtv(key);
    }

    // 播放
    public static boolean isScreenSaverEnable() {
        // Either the local setting or the server flag is enough to turn the screen saver on.
        return SettingConfigManager.getInstance().isScreenSaverEnable() || getData().isScreenSaverOn();
    }

    // 消息
    public static boolean isShowExternalMessage() {
        // Messages show when the server's message switch is on and the user keeps push on.
        return "1".equals(getData().getAppMessageSwitch())
                && SettingConfigManager.getInstance().isSettingPush();
    }

    public static long getScreenSaverDelayTime() {
        return getData().getScreensaverDelayTime();
    }

    /**
     * 播放页中途停留超时，弹出提示限制时间
     *
     * @return int
     */
    public static int getPlayStopLimitTime() {
        return getData().getPlayStopLimitTime();
    }

    @Deprecated
    public static boolean isDrmRootEnable() {
        if (getData().isDrmRootOn()) {
            return true;
        }
        return false;
    }

    @NonNull
    public static List<Float> getSpeedPlayList() {
        // Returns whatever list the player info holds; the annotation states the caller can expect
        // it to be non-null.
        return getSysPlayerInfo().getSpeedPlayList();
    }

    public static boolean isSelfPlayerEnable() {
        return getSysPlayerInfo().isSelfPlayerEnable();
    }

    public static boolean isSmallWindowsPlayEnable() {
        return getSysPlayerInfo().isSmallWindowsPlayEnable();
    }

    public static String getForcePlayer() {
        return getSysPlayerInfo().getForcePlayer();
    }

    public static boolean isSoftPlayEnable() {
        return getSysPlayerInfo().isSoftPlayEnable();
    }

    public static int getDefaultPlayerType() {
        return getAppInfo().getDefaultPlayerType();
    }

    public static boolean isSpeedPlayEnable() {
        return getSysPlayerInfo().isSpeedPlayEnable();
    }

    public static boolean isCdnAuthOn() {
        return getData().isCdnAuthSwitchOn();
    }

    public static boolean isCanPlayH265WithSysPlayer() {
        // Only the exact string "1" enables it; null or any other value means false.
        return "1".equals(getSysPlayerInfo().getH265WithSysPlayer());
    }

    public static SysPlayerInfo getSysPlayerInfo() {
        return ConfigManager.getInstance().getSysPlayerInfo();
    }

    private static SysConfigInfo getSysConfigInfo() {
        return ConfigManager.getInstance().getSysConfigInfo();
    }

    private static AppConfigInfo getAppInfo() {
        return ConfigManager.getInstance().getAppConfigInfo();
    }

    /**
     * No caching here: each call fetches the API config holder from ConfigManager again.
     */
    private static ApiConfigDataProvider getData() {
        return ConfigManager.getInstance().getApiConfigInfo();
    }

    /**
     * 获取mac配置鉴权接口返回的授权码
     *
     * @return String
     */
    public static String getLicense() {
        return ConfigManager.getInstance().getLicense();
    }

    public static String getVideoLicence() {
        return getData().getVideoLicence();
    }

    public static String getFeedbackUrl() {
        return getData().getFeedbackUrl();
    }

    public static List<String> getAppBlackPackNames() {
        return getData().getAppBlackPackNames();
    }

    public static boolean isAppAutoStart() {
        return getData().isAppAutoStart();
    }

    public static int getConfigCheckTime() {
        return getData().getConfigCheckTime();
    }

    public static boolean isShowMessageSwitch() {
        return getAppInfo().isShowMessageSwitch();
    }

    /**
     * 自启动服务时是否上报pv
     */
    public static boolean reportPVOnServiceStart() {
        return getData().reportPVInAutoService();
    }

    public static boolean reportPVOnAppMessage() {
        return getData().reportPVInAppMessage();
    }

    public static boolean isOuterJumpShowTask() {
        return getData().isOuterJumpTaskOn();
    }

    // 开机自启-启动应用
    public static boolean autoStartEnabled() {
        return getData().autoStartEnabled();
    }

    public static boolean isAppMessagePlanWM() {
        return getData().isAppMessagePlanWM();
    }

    public static boolean isAppMessageFrontAdSkip() {
        // Skipping happens only when the server switch is exactly 0; any other number, negative
        // ones included, means no skip.
        return getData().getAppMessageFrontAdSwitch() == 0;
    }

    public static boolean screenSaverAbilityEnabled() {
        return getData().screenSaverAbilityEnabled();
    }

    public static boolean isDefaultAutoStartApp() {
        return getAppInfo().isAutoStartApp();
    }

    public static ApiPathInfo getPathInfo(String name, String key) {
        return getData().getPathInfo(name, key);
    }

    // region: 直播
    public static String getWanosAudioConfigUrl() {
        String temp = getSysPlayerInfo().getWanosAudioResource();
        // An empty resource is returned as is, whether null or "".
        if (StringUtils.isEmpty(temp)) {
            return temp;
        }

        // Without a '|', or with the bar as the last character, the whole string is returned
        // undecoded.
        int index = temp.indexOf("|");
        if (index >= 0 && index + 1 < temp.length()) {
            // The one-argument URLDecoder.decode uses the platform default charset and turns '+'
            // into a space.
            return URLDecoder.decode(temp.substring(index + 1));
        }

        return temp;
    }

    public static String getWanosAudioConfigMd5() {
        String temp = getSysPlayerInfo().getWanosAudioResource();
        // An empty resource yields "" rather than null, unlike the URL getter.
        if (StringUtils.isEmpty(temp)) {
            return "";
        }

        // No bar yields "". A leading bar yields "" too, since the substring before it is empty.
        int index = temp.indexOf("|");
        if (index >= 0 && index < temp.length()) {
            return temp.substring(0, index);
        }

        return "";
    }

    /**
     * 获取渠道视频播放配置是否打开。频道接口会根据渠道使用各自渠道配置，频道详情接口会根据这个字段判断是否使用播放器播放视频，1：播放 0：不播放。
     *
     * @return boolean
     */
    public static boolean isChannelVideoPlayOpen() {
        return getSysPlayerInfo().isChannelVideoPlayOpen();
    }

    /**
     * 1：使用默认的布局显示播放器。默认使用0
     * 2：使用Texture显示播放器
     *
     * @return boolean
     */
    public static boolean isTextureViewEnable() {
        // The app-level view type overrides the player setting: 1 forces false, 2 forces true, and
        // any other value falls through to the player info flag.
        switch (getAppInfo().getDefaultPlayerViewType()) {
            case 1:
                return false;
            case 2:
                return true;
        }
        return getSysPlayerInfo().isTextureViewEnable();
    }
    // endregion

    // region: P2P
    public static boolean isVodP2PEnable() {
        return getSysConfigInfo().isVodP2PEnable();
    }

    public static boolean isLiveP2PEnable() {
        return getSysConfigInfo().isLiveP2PEnable();
    }

    public static boolean isCarouselP2PEnable() {
        return getSysConfigInfo().isCarouselP2PEnable();
    }

    public static int getRecommendUpdateTime() {
        return getData().getRecommendUpdateTime();
    }

    public static String getOutPlayTemplate() {
        return getData().getOttJumpkindPlayTemplate();
    }

    public static String getOutPlayDetailChannels() {
        return getData().getOutPlayeDetailChannels();
    }

    public static int getP2PCacheSize() {
        return getSysConfigInfo().getCacheSize();
    }

    public static float getP2PCachePercent() {
        return getSysConfigInfo().getCachePercent();
    }

    /**
     * 广告配置，1：播放 0：不播放
     *
     * @return boolean true:播放 false:不播放
     */
    public static boolean isOriginAdEnable() {
        // Any nonzero switch, negative included, counts as enabled.
        return getData().getOriginAdSwitch() != 0;
    }

    public static boolean isNewsAdOpen() {
        return getData().isNewsAdOpen();
    }

    /**
     * 中插广告 1：播放 0：不播放
     *
     * @return boolean true:播放 false:不播放
     */
    public static boolean isMidAdEnable() {
        // Same rule as isOriginAdEnable: any nonzero switch value enables mid-roll ads.
        return getData().getMidAdSwitch() != 0;
    }

    public static boolean isHotActivityEntranceMode() {
        return getData().isHotActivityEntranceMode();
    }

    public static int getOsContentRefreshTime() {
        return getData().getOsContentRefreshTime();
    }

    public static String getOsPlayHistoryModuleStyle() {
        return getData().getOsPlayHistoryModuleStyle();
    }

    public static String getOsHistoryWhiteList() {
        return getData().getOsHistoryWhiteList();
    }

    /**
     * VIP消息延迟展示时间
     *
     * @return int
     */
    public static int getVipMsgDelayTime() {
        return getData().getVipMsgDelayTime();
    }

    public static boolean isBarrageEnable() {
        // The server barrage switch decides when it is "1" or "0". Null, empty or any other string
        // falls back to the system config flag.
        final String YES = "1";
        final String NO = "0";

        if (YES.equals(getData().getBarrageSwitch())) {
            return true;
        } else if (NO.equals(getData().getBarrageSwitch())) {
            return false;
        }
        return getSysConfigInfo().isBarrageEnable();
    }

    public static int getP2pDayMaxSize() {
        return getData().getP2pDayMaxSize();
    }

    // 二维码过期时间s
    public static int getQrcodeExpireSecond() {
        return getData().getQrcodeExpireSecond();
    }

    //清除配置数据
    public static void clearData() {
        // Only the support cache is held in this class, so this is all that needs resetting. The
        // next getSupport rebuilds it from config and discards any updateSupport edits.
        sSupport = null;
    }

    // 云控检查更新时间
    public static int getUpgradeCheckInterval() {
        return getData().getUpgradeCheckTime();
    }
    // endregion
}
