/*
 * Holds the app's configuration, taken from a config model whose single key/value entries are
 * turned into typed fields, and answers the rest of the app through getters and on/off checks.
 * Each constructor first parses the bundled asset api_config_default.json with defConfig true,
 * then applies the given model through the same initData path, so values for keys the model
 * carries replace the asset's. initData sends every single-key element through
 * initSingleConfigElement and replaces the per-API list, the per-type address list and the player
 * info. getPathInfo merges those two lists with the global retry and cache values. getSupport and
 * getSupportBeans overlay parsed capability entries on built-in defaults.
 */
package com.cyvenor.tv.adapter.config.net;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.ad2.FlavorFilter;
import com.cyvenor.tv.adapter.config.bean.SysPlayerInfo;
import com.cyvenor.tv.adapter.config.net.model.AboutPage;
import com.cyvenor.tv.adapter.config.net.model.ApiAddressElement;
import com.cyvenor.tv.adapter.config.net.model.ApiConfigModel;
import com.cyvenor.tv.adapter.config.net.model.ApiPathInfo;
import com.cyvenor.tv.adapter.config.net.model.CommonApiElement;
import com.cyvenor.tv.adapter.config.net.model.SingleConfigElement;
import com.cyvenor.tv.adapter.config.net.model.SupportBean;

import java.util.ArrayList;
import java.util.List;

import app.util2.AdCacheStore;
import app.util2.StringUtils;
import app.util2.ParseUtils;
import app.util2.IoUtils;

public class ApiConfigDataProvider {

    //key定义
    public static final String KEY_BUSINESS_ID = "business_id";
    /**
     * These keys are matched against SingleConfigElement.getConfigKey() in
     * initSingleConfigElement. A final field with a constant initializer is a constant variable in
     * Java, which is what lets these instance fields serve as switch case labels.
     */
    private final String KEY_BUSS_ID = "buss_id";
    private final String KEY_CAROUSEL_MEDIA_ID = "media_asset_id";
    private final String KEY_BACKYARD_CODE = "ott_preview_order";
    private final String KEY_VIDEO_LICENCE = "video_network_licence";
    private final String KEY_CLIENT_CACHE = "client_cache_second";
    private final String KEY_http_retry = "ott_http_retry";
    private final String KEY_FEEDBACK_URL = "userfeedback_qrcode_url";
    private final String KEY_SETTING_ABOUT_MGTV = "about_page_desc";
    private final String KEY_SETTING_ABOUT_MGTV_MULTI = "about_page_desc_multi";
    private final String KEY_SETTING_CONNECT_US = "about_page_phonenumber";
    private final String KEY_SETTING_CONNECT_EMAIL = "about_page_email";
    private final String KEY_SUPPORT = "ott_support_index_value";
    private final String KEY_CONFIG_CHECK_TIME = "ott_config_check_update_minute";
    private final String KEY_UPGRADE_CHECK_TIME = "ott_update_check_update_minute";
    private final String KEY_APP_BLACK_PACKNAMES = "os_app_black_packnames";
    private final String KEY_TURNPLAY_ROUTE_DOMAIN = "turnplay_route_domain";
    private final String KEY_APP_ID = "app_id";
    private final String KEY_CHILD_CHANNEL_ID = "children_app_video_channel_id";
    private final String KEY_MAC_AUTH_FAIL_EXPLAIN = "mac_auth_fail_explain";
    private final String KEY_DRM_ROOT_SWITCH = "ott_drm_rootplay_switch";
    private final String KEY_RECOMMEND_UPGRADE_TIME = "ott_launach_check_update_minute";
    private final String KEY_FTX_H5 = "ftx_activity_h5_url";
    private final String KEY_NEWS_AD_SWITCH = "youliao_ad_switch";
    private final String KEY_PARENT_SETTING_LIMIT_TIME = "children_app_playtime_all";
    private final String KEY_PARENT_SETTING_DESCRIPTION = "children_app_playtime_button_text";
    private final String KEY_OS_SYSSET_TEST_SPEED_URLS = "os_sysset_testspeed_urls";
    private final String KEY_OS_SYSSET_NETWORK_CHECK_SERVER_URLS = "os_sysset_networkcheck_server_urls";
    private final String KEY_OUTPLAY_DETAIL_CHANNELS = "ott_channel_outplaydetail_channels";
    private final String KEY_OS_SYSSET_NETWORK_CHECK__IPS = "os_sysset_networkcheck_ips";
    private final String KEY_JUMPKIND_PLAY_TEMPLATE = "ott_jumpkind_play_template";
    private final String KEY_OTT_APK_AUTO_START = "ott_apk_auto_start";
    private final String KEY_PAY_QRCODE_EXPIRE_SECOND = "ott_pay_qrcode_expire_second";
    private final String KEY_OS_HISTORY_WHITE_LIST = "os_playhistory_add_white_packname";//播放历史要创建的白名单应用的包名列表
    private final String KEY_OTT_APP_MESSAGE_SWITCH = "ott_out_open_message_switch";
    private final String KEY_OTT_BARRAGE_SWITCH = "ott_barrage_switch";
    private final String KEY_VIPMSG_DELAY_TIME = "ott_pay_vipmsg_delay_second";//VIP提示语延时工作模式
    private final String KEY_OS_CONTENT_REFRESH_TIME = "os_video_channel_refresh_second";
    private final String KEY_OS_PLAYLIST_MODULE_STYLE = "os_playlist_module_style";//播放历史的样式模式
    private final String KEY_OTT_MID_AD_SWITCH = "ott_middle_insert_ad_switch";
    private final String KEY_OTT_ABTEST_FIX_ABT = "abtest_fix_abt";
    private final String KEY_OTT_ACTIVITY_H5_STR = "ott_activity_h5_str";
    private final String KEY_OTT_EXTERNAL_POPUP_PLAN = "ott_external_popup_plan";
    private final String KEY_OTT_MAINPAGE_ENTER_TYPE = "ott_mainpage_enter_type";
    private final String KEY_SCREENSAVER_DELAY_TIME = "ott_screen_saver_second";
    private final String KEY_SCREENSAVER_SWITCH = "ott_screen_saver_force_switch";
    private final String KEY_OTT_ANTI_LEECH_SDK_SWITCH = "ott_anti_leech_sdk_switch";
    private final String KEY_PLAY_STOP_MAX_SECOND = "ott_play_stop_max_second";//发起cdn防盗链连接的时间
    private final String KEY_OUTER_JUMP_SHOW_TASK = "ott_apk_outerjump_popmission";//外跳弹出日任务
    private final String KEY_OTT_ORIGIN_AD_SWITCH = "ott_ad_original_switch";
    private final String KEY_OTT_APP_MESSAGE_TO_FRONT_AD = "ott_apk_outerjump_isplay_frontad";
    private final String KEY_OTT_H5_DOWNLOAD_SWITCH = "ott_apk_h5_download_switch";
    private final String KEY_REPORT_PV_ON_SERVICE_START = "ott_apk_self_startup_report_pv";
    private final String KEY_REPORT_PV_ON_OUTER_JUMP = "ott_apk_outerjump_report_pv";
    private final String KEY_AUTO_START_ENABLED = "ott_apk_auto_start_switch";
    private final String KEY_SCREEN_SAVER_ENABLED = "ott_screen_saver_ability_switch";
    private final String KEY_OTT_APP_P2P_DAY_WRITE_MAX = "ott_apk_p2p_write_max_memory";

    //value定义
    private final static String SEMICOLON = ";";
    /**
     * String flags are tested with equals. Checks written as !OFF_STR.equals(x) or !"0".equals(x)
     * treat null, meaning never configured, as on. Checks written as ON_STR.equals(x) treat null
     * as off.
     */
    public static final String OFF_STR = "0";
    public static final String ON_STR = "1";
    public static final int OFF_INT = 0;
    public static final int ON_INT = 1;
    /**
     * Used as the parse fallback for several int keys. For example, an unparsable
     * ott_drm_rootplay_switch leaves drmRootOn at -1, and isDrmRootOn then returns false.
     */
    public static final int DEF_INT = -1;

    /**
     * Passed as the parse default for the VIP message delay. getVipMsgDelayTime separately raises
     * any stored value below 1, including the 0 left when the key never arrives, to 1.
     */
    public final static int DEF_VIPMSG_DELAY_TIME = 1;
    public final static int DEF_OS_CONTENT_REFRESH_TIME = 43200;//默认内容刷新时间，12小时
    private final String STATUS_NEWS_AD_OPEN = ON_STR;//资讯居中运营位开关
    public static final String CONFIG_NEED_ENCRYPT = ON_STR;
    public static final String CONFIG_NO_NEED_ENCRYPT = OFF_STR;
    /**
     * isHotActivityEntranceMode compares the ott_mainpage_enter_type value against this string.
     */
    public static final String CONFIG_HOT_ACTIVITY_MODE = "2";//热点、活动模式配置 TYPE=2

    /**
     * Returned by getPlayStopLimitTime when playStopLimitTime is null or cannot be parsed as an
     * int.
     */
    public static final int DEF_PLAY_STOP_LIMIT_SECOND = 3600;//默认播放发起cdn防盗链连接的时间
    /**
     * Used only when the QR-code key is present but unparsable. If the key never arrives,
     * qrcodeExpireSecond stays at the int default 0.
     */
    public static final int DEF_QRCODE_EXPIRED_TIME = 600;//默认的二维码失效时间，600秒  10分钟

    /**
     * In getSupportBeans this index starts at value 0 with useDefaultVaule true, unless a parsed
     * entry replaces it.
     */
    public static final int SUPPRT_HDR10_VOD_INDEX = 16;//vod hdr10标志的index
    public static final int QUALITY_4K_INDEX = 3;//4k清晰度的index

    //配置项的个数
    private final int SUPPRT_SIZE = 19;
    /**
     * These are positions in the list built by getSupportBeans. That list always has at least
     * SUPPRT_SIZE (19) entries, so indexes 0 to 18 always exist.
     */
    private final int SUPPRT_DRM_VOD_INFO_INDEX = 2;//版权保护&会员点播：是否支持DRM
    private final int SUPPRT_H265_INFO_INDEX = 5;//查询是否支持H265
    private final int SUPPRT_DRM_INFO_INDEX = 9;//查询是否支持DRM点播 09 0否 1是
    private final int SUPPRT_DRM_LUNBO_INFO_INDEX = 10;//"查询是否支持DRM轮播": 10 0否 1是
    private final int SUPPRT_PAY_ABILITY_INDEX = 12;//查询是否支持付费轮播
    private final int SUPPRT_H265_LUNBO_INFO_INDEX = 14;//查询是否支持H265轮播 14 否 1是
    private final int SUPPRT_USE_IPV6_INDEX = 15;//IPv6开关
    private final int SUPPRT_FILTER_SINGLE_PAY_INDEX = 17;//查询是否支持单点付费
    private final int SUPPRT_MONSOON_VOD_INDEX = 18;

    /**
     * 配置平台返回的api分类以及其下的配置列表
     * 单个api的完整配置请使用@method getPathInfo
     */
    private List<CommonApiElement> commonApiConfig;

    /**
     * 配置平台返回的api类型以及地址和加密开关信息
     */
    private List<ApiAddressElement> apiAddrConfig;

    /**
     * Copied as the retry count into every ApiPathInfo built by getPathInfo. It stays 0 until
     * ott_http_retry is seen.
     */
    private int httpRetry;
    private int vipMsgDelayTime;
    private String bussId;
    private String backYardCode;
    private int configCheckTime;
    private String settingAboutMgtv;
    private String settingAboutMgtvMulti;
    private String settingConnectUs;
    private String settingConnectEmail;
    /**
     * Parsed as a JSON array of SupportBean on every call to getSupport or getSupportBeans; the
     * result is not cached. A later config replaces the whole string.
     */
    private String supportJson;//"01,01,99,03,01,02,01,03,02,01,02,01,02,01,01,01,01"
    private String businessId;
    /**
     * Filled by ParseUtils.splitToList from the raw value. Each occurrence of the key replaces the
     * whole list; entries are never appended.
     */
    private List<String> appBlackPackNames;
    private int clientCache;
    private String videoLicence;
    private String macAuthFailExplain;//展示在mac地址授权的页面
    private String feedbackUrl;

    private String carouselMediaId;//轮播logo的assetId和Logo的位置
    private List<String> turnplayRouteDomains;
    private String appId;//配置项的appId
    private String childChannelId;//儿童小程序的频道id

    private int p2pDayWriteMax;//p2p单日内存写入最大值

    private String ftxH5Url;
    private String newsAdSwitch;//券中心资讯运营位广告开关
    private int parentSettingLimitTime;//家长管理页的观看限制时长
    private String parentSettingDescription;//家长管理页的时长描述，用户可设置的描述

    private String[] speedTestUrls;//测速接口的url
    private String[] serverCheckUrls;//服务器连通性检测的url
    private String[] outnetPingIps;//ping的ip
    private String outPlayDetailChannels;//外跳播放的detail无播放权限的频道类型集合

    private String ottJumpkindPlayTemplate;//jumpkind为1或2时的播放模板
    private String autoStartEnabled;//app自启动开关
    private String osHistoryWhiteList;//播放历史要创建的白名单应用的包名列表
    private String appMessageSwitch;//APP发送外部应用弹messge开关
    private String barrageSwitch;//弹幕开关

    /**
     * Starting from the default means a config without os_video_channel_refresh_second still
     * yields 43200 seconds.
     */
    private int osContentRefreshTime = DEF_OS_CONTENT_REFRESH_TIME;//主页内容刷新时间 默认 12小时
    private String osPlayHistoryModuleStyle;//播放历史模块显示模式

    /**
     * Stored in milliseconds, computed as minutes * 60 * 1000. For example, "30" becomes 1800000,
     * and an unparsable value gives -1 * 60000 = -60000.
     */
    private int recommendUpdateTime;//更新推荐间隔
    private String abTestFixAbt;//AB测试的abt
    private String h5EncryptKeyStr;//H5加密使用的秘钥串
    private String minoTroOrActivityEntrance;//片库or活动入口
    /**
     * Stored in milliseconds, computed as seconds * 1000 in int arithmetic before widening to
     * long. For example, "300" becomes 300000, and an unparsable value gives -1000.
     */
    private long screensaverDelayTime;//屏保延时时间
    private String screensaverSwitch;//屏保开关
    private String cdnAuthSwitch;//防盗链sdk开关
    private String playStopLimitTime;//发起cdn防盗链连接的时间
    private String screenSaverEnabled;//屏保能力开关

    private String outerJumpStartDailyTask;//外跳启动弹出日任务开关
    private String appMessagePlan;//app消息中心的配置变量，和明文水印是否开关
    private int upgradeCheckTime;//自动检查app升级周期
    /**
     * This and the other int switches initialized to 1 or -1 keep those values until their key
     * arrives, because they are only assigned in initSingleConfigElement.
     */
    private int mOriginAdSwitch = 1;
    private int midAdSwitch = 1;

    private String reportPVOnServiceStart;//app自启动时，是否触发PV上报
    private String reportPVOnOuterJump;//外跳时，是否触发PV上报
    /**
     * Stays 0 if the key never arrives. The 600-second default applies only to a present but
     * unparsable value.
     */
    private int qrcodeExpireSecond;//二维码失效的时间 额外存储起来
    private int drmRootOn = -1;//DRM点播免费开关  0 关 1开  默认为关闭
    private int appMessageFrontAdSwitch = 1;//外部应用跳转前置弹出广告判断是否满足频控条件 1开 0关
    private int h5DownloadSwitch = 1;//h5游戏包下载链路开关开关 0 关 1开

    /**
     * Only the exact string "1" counts as on; null or any other text is off.
     * screenSaverAbilityEnabled is the reverse: it is on unless the value is "0".
     */
    public boolean isScreenSaverOn() {
        return "1".equals(screensaverSwitch);
    }

    /**
     * 解析平台返回的单个配置项
     **/
    public void initSingleConfigElement(SingleConfigElement elt, boolean defConfig) {
        // Applying an element overwrites whatever an earlier call stored for the same key. That is
        // how values from the passed model replace the asset defaults. An element with an empty
        // key is skipped, and an unknown key falls into default and is dropped.
        String key = elt.getConfigKey();
        String value = elt.getConfigValue();
        if (StringUtils.isEmpty(key)) {
            return;
        }

        switch (key) {
            case KEY_BUSS_ID:
                bussId = value;
                return;
            case KEY_CAROUSEL_MEDIA_ID:
                //存储轮播模式的MediaID
                carouselMediaId = value;
                return;
            case KEY_BACKYARD_CODE:
                backYardCode = value;
                return;
            case KEY_VIDEO_LICENCE:
                videoLicence = value;
                return;
            case KEY_FEEDBACK_URL:
                feedbackUrl = value;
                return;
            case KEY_http_retry:
                httpRetry = ParseUtils.parseInt(value);
                return;
            case KEY_CONFIG_CHECK_TIME:
                configCheckTime = ParseUtils.parseInt(value);
                return;
            case KEY_UPGRADE_CHECK_TIME:
                upgradeCheckTime = ParseUtils.parseInt(value);
                return;
            case KEY_SETTING_ABOUT_MGTV:
                settingAboutMgtv = value;
                return;
            case KEY_SETTING_ABOUT_MGTV_MULTI:
                settingAboutMgtvMulti = value;
                return;
            case KEY_SETTING_CONNECT_US:
                settingConnectUs = value;
                return;
            case KEY_SETTING_CONNECT_EMAIL:
                settingConnectEmail = value;
                return;
            case KEY_SUPPORT:
                //支持能力属性查询
                supportJson = value;
                return;
            case KEY_APP_BLACK_PACKNAMES:
                //app黑名单
                appBlackPackNames = ParseUtils.splitToList(value);
                return;
            case KEY_BUSINESS_ID:
                businessId = value;
                return;
            case KEY_CLIENT_CACHE:
                clientCache = ParseUtils.parseInt(value);
                return;
            case KEY_MAC_AUTH_FAIL_EXPLAIN:
                macAuthFailExplain = value;
                return;
            case KEY_DRM_ROOT_SWITCH://点播DRM免费开关
                // An unparsable or missing value becomes -1, which isDrmRootOn treats as off.
                drmRootOn = ParseUtils.parseIntOrDefault(value, DEF_INT);
                return;
            case KEY_TURNPLAY_ROUTE_DOMAIN://轮播出错时切换的域名
                turnplayRouteDomains = ParseUtils.splitToList(value);
                return;
            case KEY_APP_ID:
                appId = value;
                return;
            case KEY_CHILD_CHANNEL_ID:
                childChannelId = value;
                return;
            case KEY_FTX_H5:
                ftxH5Url = value;
                return;
            case KEY_NEWS_AD_SWITCH:
                newsAdSwitch = value;
                return;
            case KEY_PARENT_SETTING_LIMIT_TIME:
                parentSettingLimitTime = ParseUtils.parseIntOrDefault(value, DEF_INT);
                return;
            case KEY_PARENT_SETTING_DESCRIPTION:
                parentSettingDescription = value;
                return;
            case KEY_OS_SYSSET_TEST_SPEED_URLS:
                if (!StringUtils.isEmpty(value)) {
                    // Splits on ";", so "a;b" gives ["a","b"], and String.split drops trailing
                    // empty pieces, so "a;b;" gives the same. An empty value returns before
                    // assigning, so the array from an earlier config, such as the asset defaults,
                    // stays in place.
                    speedTestUrls = value.split(SEMICOLON);
                }
                return;
            case KEY_OS_SYSSET_NETWORK_CHECK_SERVER_URLS:
                if (!StringUtils.isEmpty(value)) {
                    // Same rule as the speed-test URLs: split on ";", and an empty value keeps the
                    // previous array.
                    serverCheckUrls = value.split(SEMICOLON);
                }
                return;
            case KEY_OS_SYSSET_NETWORK_CHECK__IPS:
                if (!StringUtils.isEmpty(value)) {
                    // Same rule again: split on ";", and an empty value keeps the previous array.
                    outnetPingIps = value.split(SEMICOLON);
                }
                return;
            case KEY_OUTPLAY_DETAIL_CHANNELS:
                outPlayDetailChannels = value;
                return;
            case KEY_JUMPKIND_PLAY_TEMPLATE:
                ottJumpkindPlayTemplate = value;
                return;
            // This value is written to AdCacheStore under the key string itself, not to a field.
            // It is written only when defConfig is false, so loading the bundled asset never
            // writes it, while a model applied with defConfig false does. isAppAutoStart reads the
            // stored value back.
            case KEY_OTT_APK_AUTO_START:
                //只有非默认配置才写入自启动配置
                if (!defConfig) {
                    AdCacheStore.put(null, KEY_OTT_APK_AUTO_START, ParseUtils.parseIntOrDefault(value, DEF_INT));
                }
                return;
            case KEY_AUTO_START_ENABLED:
                autoStartEnabled = value;
                return;
            case KEY_OS_HISTORY_WHITE_LIST:
                osHistoryWhiteList = value;
                return;
            case KEY_OTT_APP_MESSAGE_SWITCH:
                appMessageSwitch = value;
                return;
            case KEY_OTT_ANTI_LEECH_SDK_SWITCH:
                cdnAuthSwitch = value;
                return;
            case KEY_OTT_BARRAGE_SWITCH:
                barrageSwitch = value;
                return;
            case KEY_VIPMSG_DELAY_TIME:
                // An unparsable value becomes 1. A parsed 0 or a negative value is still stored,
                // and the getter raises it to 1.
                vipMsgDelayTime = ParseUtils.parseIntOrDefault(value, DEF_VIPMSG_DELAY_TIME);
                return;
            case KEY_PAY_QRCODE_EXPIRE_SECOND:
                qrcodeExpireSecond = ParseUtils.parseIntOrDefault(value, DEF_QRCODE_EXPIRED_TIME);
                return;
            case KEY_OS_CONTENT_REFRESH_TIME:
                osContentRefreshTime = ParseUtils.parseIntOrDefault(value, DEF_OS_CONTENT_REFRESH_TIME);
                return;
            case KEY_OS_PLAYLIST_MODULE_STYLE:
                osPlayHistoryModuleStyle = value;
                return;
            case KEY_OTT_MID_AD_SWITCH:
                // An unparsable value becomes 1, the same as the field's initial value, so the
                // mid-roll ad switch only goes off on an explicit parseable value such as 0.
                midAdSwitch = ParseUtils.parseIntOrDefault(value, 1);
                return;
            case KEY_OTT_ABTEST_FIX_ABT:
                abTestFixAbt = value;
                return;
            case KEY_RECOMMEND_UPGRADE_TIME:
                recommendUpdateTime = ParseUtils.parseIntOrDefault(value, DEF_INT) * 60 * 1000;
                return;
            case KEY_OTT_ACTIVITY_H5_STR:
                h5EncryptKeyStr = value;
                return;
            case KEY_OTT_MAINPAGE_ENTER_TYPE:
                minoTroOrActivityEntrance = value;
                return;
            case KEY_SCREENSAVER_DELAY_TIME:
                screensaverDelayTime = ParseUtils.parseIntOrDefault(value, DEF_INT) * 1000;
                return;
            case KEY_SCREENSAVER_SWITCH:
                screensaverSwitch = value;
                return;
            case KEY_PLAY_STOP_MAX_SECOND:
                playStopLimitTime = value;
                return;
            case KEY_OTT_EXTERNAL_POPUP_PLAN:
                appMessagePlan = value;
                return;
            case KEY_OUTER_JUMP_SHOW_TASK:
                outerJumpStartDailyTask = value;
                return;
            case KEY_OTT_ORIGIN_AD_SWITCH:
                mOriginAdSwitch = ParseUtils.parseIntOrDefault(value, 1);
                return;
            case KEY_OTT_APP_MESSAGE_TO_FRONT_AD:
                appMessageFrontAdSwitch = ParseUtils.parseIntOrDefault(value, 1);
                return;
            case KEY_OTT_H5_DOWNLOAD_SWITCH:
                h5DownloadSwitch = ParseUtils.parseIntOrDefault(value, 1);
                return;
            case KEY_REPORT_PV_ON_SERVICE_START:
                reportPVOnServiceStart = value;
                return;
            case KEY_REPORT_PV_ON_OUTER_JUMP:
                reportPVOnOuterJump = value;
                return;
            case KEY_SCREEN_SAVER_ENABLED:
                screenSaverEnabled = value;
                return;
            case KEY_OTT_APP_P2P_DAY_WRITE_MAX:
                p2pDayWriteMax = ParseUtils.parseInt(value);
                return;
            // Keys not listed above change no state, so new platform keys are ignored until a case
            // is added here.
            default:
                //任何其他的配置直接丢弃
                break;
        }
    }

    /**
     * Scans the address list in order and returns the first element whose apiType equals the
     * request. Returns null when the list is absent or nothing matches.
     */
    private ApiAddressElement getApiAddrElement(@NonNull String apiType) {
        if (apiAddrConfig == null) {
            return null;
        }

        for (ApiAddressElement element : apiAddrConfig) {
            String elementApiType = element.getApiType();
            if (isMatch(elementApiType, apiType)) {
                return element;
            }
        }
        return null;
    }

    /**
     * Matching is an exact, case-sensitive equals. Because key is non-null, a null elementKey
     * never matches.
     */
    private boolean isMatch(String elementKey, @NonNull String key) {
        boolean flag = false;
        if (key.equals(elementKey)) {
            flag = true;
        }
        return flag;
    }

    /**
     * Returns the first per-API element whose type and name both match exactly, or null when the
     * list is absent or nothing matches.
     */
    private CommonApiElement getCommElement(@NonNull String apiType, @NonNull String apiName) {
        if (commonApiConfig == null) {
            return null;
        }

        for (CommonApiElement ele : commonApiConfig) {
            String type = ele.getApiType();
            String name = ele.getApiName();
            if (isMatch(type, apiType) && isMatch(name, apiName)) {
                return ele;
            }
        }
        return null;
    }

    /**
     * 根据api类型和名称获取地址、加密、缓存和重试配置
     */
    public ApiPathInfo getPathInfo(String apiType,String apiName) {
        // Without a type neither list can be searched, so null is returned rather than a partial
        // result.
        if(StringUtils.isEmpty(apiType)){
            return null;
        }

        ApiPathInfo rs = new ApiPathInfo();
        CommonApiElement commElement = null;
        // With an empty name only the type-level address entry is consulted, and apiName is left
        // unset on the result.
        if(!StringUtils.isEmpty(apiName)){
            commElement = getCommElement(apiType, apiName);
            rs.setApiName(apiName);
        }

        ApiAddressElement addrElement = getApiAddrElement(apiType);
        if(commElement != null){
            List<String> urls = commElement.getUrl();
            List<String> realUrls = new ArrayList<>();

            // Blank entries are removed from the per-API URL list. For example, ["", "u1"] becomes
            // ["u1"].
            if(urls != null && urls.size() > 0){
                for(String temp : urls){
                    if(!StringUtils.isEmpty(temp)){
                        realUrls.add(temp);
                    }
                }
            }

            // Per-API URLs are used only if at least one non-empty entry remains. Otherwise
            // rs.getUrl() stays unset, and the type-level URL is used further down.
            if(urls != null && realUrls.size() > 0){
                rs.setUrl(realUrls);
            }
            // A missing or unparsable cacheSecond becomes -1, which the check near the end
            // replaces with the client-wide cache time.
            String cacheSecondStr = commElement.getCacheSecond();
            rs.setCacheSecond(ParseUtils.parseIntOrDefault(cacheSecondStr, -1));
        }

        // The encryption flag comes only from the type-level entry. When rs.getUrl() is still
        // null, that entry's URL list is used as it is, without removing blanks.
        if(addrElement != null){
            rs.setIsEncrypt(addrElement.getIsEncrypt());
            if(rs.getUrl() == null){
                rs.setUrl(addrElement.getUrl());
            }
        }
        // Retry is always the global value. There is no per-API retry override.
        rs.setRetryCount(getHttpRetry());

        // This also catches an explicit 0 and the -1 parse fallback. For example, a cacheSecond of
        // "0" with client_cache_second "300" yields 300.
        if(rs.getCacheSecond() <= 0){
            rs.setCacheSecond(getClientCache());
        }

        return rs;

    }

    //------------------------平台返回的常规接口------------------------------

    public List<String> getAppBlackPackNames() {
        return appBlackPackNames;
    }

    public String getAbTestFixAbt() {
        return abTestFixAbt;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppMessageSwitch() {
        return appMessageSwitch;
    }

    public String getBackYardCode() {
        return backYardCode;
    }

    public String getBarrageSwitch() {
        return barrageSwitch;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getBussId() {
        return bussId;
    }

    public String getCarouselMediaId() {
        return carouselMediaId;
    }

    public String getChildChannelId() {
        return childChannelId;
    }

    public int getClientCache() {
        return clientCache;
    }

    public int getConfigCheckTime() {
        return configCheckTime;
    }

    public String getFeedbackUrl() {
        return feedbackUrl;
    }

    public int getHttpRetry() {
        return httpRetry;
    }

    public int getMidAdSwitch() {
        return midAdSwitch;
    }

    public int getOriginAdSwitch() {
        return mOriginAdSwitch;
    }

    public String getOsHistoryWhiteList() {
        return osHistoryWhiteList;
    }

    public String getOttJumpkindPlayTemplate() {
        return ottJumpkindPlayTemplate;
    }

    public String getOutPlayeDetailChannels() {
        return outPlayDetailChannels;
    }

    public String[] getOutnetPingIps() {
        return outnetPingIps;
    }

    public int getP2pDayMaxSize() {
        return p2pDayWriteMax;
    }

    public long getScreensaverDelayTime() {
        return screensaverDelayTime;
    }

    public String[] getServerCheckUrls() {
        return serverCheckUrls;
    }

    public String getFtxH5() {
        return ftxH5Url;
    }

    public String getVideoLicence() {
        return videoLicence;
    }

    public String getH5EncryptKeyStr() {
        return h5EncryptKeyStr;
    }

    public boolean isCdnAuthSwitchOn() {
        return !"0".equals(cdnAuthSwitch);
    }

    public int getQrcodeExpireSecond() {
        return qrcodeExpireSecond;
    }

    public String getMacAuthFailExplain() {
        return macAuthFailExplain;
    }

    public String getOsPlayHistoryModuleStyle() {
        return osPlayHistoryModuleStyle;
    }

    public int getOsContentRefreshTime(){
        return osContentRefreshTime;
    }

    public int getPlayStopLimitTime() {
        return ParseUtils.parseIntOrDefault(playStopLimitTime, DEF_PLAY_STOP_LIMIT_SECOND);
    }

    public int getRecommendUpdateTime() {
        return recommendUpdateTime;
    }

    public List<String> getRetryDomainOfCarouselCDN() {
        return turnplayRouteDomains;
    }

    public String getSettingAboutMgtv() {
        return settingAboutMgtv;
    }

    public String getSettingConnectEmail() {
        return settingConnectEmail;
    }

    public String getSettingConnectUs() {
        return settingConnectUs;
    }

    public String[] getSpeedTestUrls() {
        return speedTestUrls;
    }

    /**
     * Builds a list of at least 19 capability entries. It first sets the built-in defaults for
     * each index, then replaces indexes that the JSON supplies.
     */
    private List<SupportBean> getSupportBeans(String supportJson) {
        //默认配置，没有的项都是关闭态
        List<SupportBean> list = null;
        try {
            // A null, empty or malformed string leaves list null (errors are only printed), so
            // only the defaults are returned.
            list = JSON.parseArray(supportJson, SupportBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //这里用最大size 和  开始已有数组里边的size 取大值，index就用到了最大的，避免越界
        int supportMaxSize = Math.max(SUPPRT_SIZE, getSupportMaxSize(list));
        List<SupportBean> supportBeans = new ArrayList<>(supportMaxSize);
        for (int i = 0; i < supportMaxSize; i++) {
            SupportBean bean = new SupportBean();
            bean.setI(i);
            switch (i) {
                case SUPPRT_FILTER_SINGLE_PAY_INDEX:
                    bean.setUseDefaultVaule(true);
                    bean.setV(0);
                    break;
                case SUPPRT_PAY_ABILITY_INDEX:
                    bean.setUseDefaultVaule(true);
                    bean.setV(1);
                    break;
                case SUPPRT_HDR10_VOD_INDEX:
                    bean.setUseDefaultVaule(true);
                    //默认开关关闭
                    bean.setV(0);
                    break;
                case SUPPRT_USE_IPV6_INDEX:
                    bean.setUseDefaultVaule(true);
                    //默认开关关闭
                    bean.setV(0);
                    break;
                case SUPPRT_H265_INFO_INDEX:
                    bean.setUseDefaultVaule(true);
                    //默认支持h265
                    bean.setV(1);
                    break;
                case SUPPRT_H265_LUNBO_INFO_INDEX:
                    bean.setUseDefaultVaule(true);
                    //默认支持h265
                    bean.setV(1);
                    break;
                // The three DRM indexes get v 1 only when FlavorFilter.isSupportDrm() is true.
                // Otherwise the bean is added exactly as freshly constructed, apart from its
                // index.
                case SUPPRT_DRM_INFO_INDEX://查询是否支持DRM点播
                    if (FlavorFilter.isSupportDrm()) {
                        bean.setUseDefaultVaule(true);
                        bean.setV(1);
                    }
                    break;
                case SUPPRT_DRM_LUNBO_INFO_INDEX://轮播drm
                    if (FlavorFilter.isSupportDrm()) {
                        bean.setUseDefaultVaule(true);
                        bean.setV(1);
                    }
                    break;
                case SUPPRT_MONSOON_VOD_INDEX://点播默认给支持的能力点
                    bean.setUseDefaultVaule(true);
                    bean.setV(1);
                    break;
                case SUPPRT_DRM_VOD_INFO_INDEX://付费会员点播默认是支持DRM的
                    if (FlavorFilter.isSupportDrm()) {
                        bean.setUseDefaultVaule(true);
                        bean.setV(1);
                    }
                    break;
                // Every index not named in a case is off and marked as having no default.
                default:
                    bean.setUseDefaultVaule(false);
                    bean.setV(0);
                    break;
            }
            supportBeans.add(bean);
        }
        //如果有被重新给值的属性，需要替换旧对象
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                SupportBean bean = list.get(i);
                if (bean != null) {
                    if (bean.getI() < supportBeans.size()) {
                        bean.setUseDefaultVaule(true);
                        supportBeans.set(bean.getI(), bean);
                    }
                }
            }
        }
        return supportBeans;
    }

    /**
     * Appends each entry's value in index order with no separator, so single-digit values give one
     * character per index. With no JSON and DRM supported, the result is "0010010001101010001".
     */
    private String getSupportByJs(String supportJson) {
        List<SupportBean> supportBeans = getSupportBeans(supportJson);
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < supportBeans.size(); i++) {
            stringBuilder.append(supportBeans.get(i).getV());
        }
        return stringBuilder.toString();
    }

    /**
     * Returns the highest parsed index plus one, but never less than 19. A null list, or one
     * holding only null entries (max stays -1, then becomes 0), gives 19. A highest index of 20
     * gives 21.
     */
    private int getSupportMaxSize(List<SupportBean> list) {
        if (list == null) {
            return SUPPRT_SIZE;
        }
        int max = -1;
        for (SupportBean supportBean : list) {
            if (supportBean != null) {
                if (supportBean.getI() > max) {
                    max = supportBean.getI();
                }
            }
        }
        max += 1;
        return Math.max(max, SUPPRT_SIZE);
    }

    public String getSupport() {
        return getSupportByJs(supportJson);
    }

    @NonNull
    public List<SupportBean> getSupportBeans(){
        return  getSupportBeans(supportJson);
    }

    private SysPlayerInfo mSysPlayerInfo;//系统播放器配置信息

    /**
     * When no player info was loaded, a new default instance is returned on every call and is
     * never stored.
     */
    public SysPlayerInfo getSysPlayerInfo() {
        if (mSysPlayerInfo == null) {//为空，得给个默认配置
            return new SysPlayerInfo();
        }
        return mSysPlayerInfo;
    }

    public int getUpgradeCheckTime(){
        return upgradeCheckTime;
    }

    public int getParentSettingLimitTime(){
        return parentSettingLimitTime;
    }

    public String getParentSettingDescription(){
        return parentSettingDescription;
    }

    public boolean isHotActivityEntranceMode() {
        return CONFIG_HOT_ACTIVITY_MODE.equals(minoTroOrActivityEntrance);
    }

    public boolean isNewsAdOpen() {
        return STATUS_NEWS_AD_OPEN.equals(newsAdSwitch);
    }

    /**
     * null, meaning never configured, counts as enabled; only "0" disables.
     */
    public boolean autoStartEnabled() {
        return !"0".equals(autoStartEnabled);
    }

    /**
     * True only when the persisted value is exactly 1. If no value was ever stored, the read falls
     * back to -1 and returns false.
     */
    public boolean isAppAutoStart() {
        return AdCacheStore.getInt(null, KEY_OTT_APK_AUTO_START, DEF_INT) == ON_INT;
    }

    public boolean screenSaverAbilityEnabled() {
        return !"0".equals(screenSaverEnabled);
    }

    public boolean isOuterJumpTaskOn() {
        return ON_STR.equals(outerJumpStartDailyTask);
    }

    public boolean isAppMessagePlanWM() {
        return ON_STR.equals(appMessagePlan);
    }

    /**
     * Raises values below 1, including the 0 left when the key never arrives, to 1 second.
     */
    public int getVipMsgDelayTime() {
        if (vipMsgDelayTime < 1) {
            return 1;
        }
        return vipMsgDelayTime;
    }

    public boolean reportPVInAutoService() {
        return !OFF_STR.equals(reportPVOnServiceStart);
    }

    public boolean reportPVInAppMessage() {
        return !OFF_STR.equals(reportPVOnOuterJump);
    }
    
    public boolean isDrmRootOn(){
        return drmRootOn == 1;
    }
    
    public int getAppMessageFrontAdSwitch(){
        return appMessageFrontAdSwitch;
    }

    /**
     * Only 1 counts as on. The field starts at 1, and an unparsable value also becomes 1.
     */
    public boolean getH5DownloadSwitch() {
        return ON_INT == h5DownloadSwitch;
    }

    /**
     * @param abroadId 要匹配的abroadId
     * @return 对应的设置内容描述，找不到时返回空串
     */
    public String getSettingAboutMgtv(String abroadId) {
        // Parses the multi-language JSON on every call and returns the aboutDesc of the first
        // entry whose abroadId matches exactly. That desc may itself be null. A parse failure or
        // no match returns "".
        if (TextUtils.isEmpty(abroadId)) {
            return "";
        }
        try {
            List<AboutPage> aboutPageList = JSON.parseArray(settingAboutMgtvMulti, AboutPage.class);
            if (aboutPageList != null) {
                for (int i = 0; i < aboutPageList.size(); i++) {
                    AboutPage item = aboutPageList.get(i);
                    if (item != null && abroadId.equals(item.getAbroadId())) {
                        return item.getAboutDesc();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 代码中对外提供配置数据的抽象层
     */
    public ApiConfigDataProvider(ApiConfigModel model) {
        //先加载内置的默认配置
        try {
            // The bundled defaults are applied first with defConfig true, so the auto-start value
            // is not persisted from them. A missing asset or a parse error is printed and ignored,
            // and the model is still applied.
            byte[] bytes = IoUtils.readAssetBytes("api_config_default.json");
            if (null != bytes && bytes.length > 0) {
                // Uses the platform default charset, which is UTF-8 on Android.
                String json = new String(bytes);
                initData(JSON.parseObject(json, ApiConfigModel.class),true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null model leaves only the asset values in place.
        if (model == null) {
            return;
        }
        // Applied with defConfig false, so an ott_apk_auto_start entry in the model is persisted.
        initData(model);
    }

    /**
     * Works the same as the single-argument constructor, except the caller chooses defConfig for
     * the model. That flag changes only whether ott_apk_auto_start is persisted.
     */
    public ApiConfigDataProvider(ApiConfigModel model, boolean defConfig) {
        //先加载内置的默认配置
        try {
            byte[] bytes = IoUtils.readAssetBytes("api_config_default.json");
            if (null != bytes && bytes.length > 0) {
                String json = new String(bytes);
                initData(JSON.parseObject(json, ApiConfigModel.class),true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (model == null) {
            return;
        }
        initData(model,defConfig);
    }

    private void initData(ApiConfigModel model) {
        initData(model, false);
    }

    /**
     * The order matters: single keys are applied one by one and keep values for keys the model
     * omits, but the three assignments at the end replace the lists and player info outright.
     */
    private void initData(ApiConfigModel model, boolean defConfig) {
        if (model == null) {
            return;
        }
        List<SingleConfigElement> singleKeyConfig = model.getSingleKeyConfig();
        if (singleKeyConfig != null) {
            for (SingleConfigElement element : singleKeyConfig) {
                initSingleConfigElement(element, defConfig);
            }
        }
        // These are assigned even when the model returns null, so a model without these lists
        // clears those from the asset. getPathInfo then falls back to retry and client cache only,
        // and getSysPlayerInfo returns a default.
        commonApiConfig = model.getCommonApiConfig();
        apiAddrConfig = model.getApiAddr();
        mSysPlayerInfo = model.getSysPlayer();
    }
}
