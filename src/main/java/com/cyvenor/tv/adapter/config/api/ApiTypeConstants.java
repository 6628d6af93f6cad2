/*
 * Holds string keys that name API address entries, plus a process-wide flag that records whether
 * HTTPS is needed.
 */
package com.cyvenor.tv.adapter.config.api;

public class ApiTypeConstants {
    /**
     * Look keys up by their string value, because constant names do not always echo it. For
     * example, API_TYPE_API_ADDR is "liveapi_api_addr" and API_TYPE_DYNAMIC_ENTRY is
     * "aaa_vip_api_addr".
     */
    public static final String API_TYPE_AAA = "aaa_api_addr";
    public static final String API_TYPE_AAA_PAY = "aaa_pay_api_addr";
    public static final String API_TYPE_ACTIVITIES = "in_ott_task_api_addr";
    public static final String API_TYPE_AD = "ad_api_addr";
    public static final String API_TYPE_API_ADDR = "liveapi_api_addr";
    public static final String API_TYPE_DYNAMIC_ENTRY = "aaa_vip_api_addr";
    public static final String API_TYPE_FAC = "fac_ott_api_addr";
    /**
     * API_TYPE_FEEDBACK and FEEDBACK_API_TYPE are two distinct keys ("support_api_addr" and
     * "userfeedback_api_addr"), so the two are not interchangeable.
     */
    public static final String API_TYPE_FEEDBACK = "support_api_addr";
    public static final String API_TYPE_HISTORY = "history_api_addr";
    public static final String API_TYPE_INOTT_PAY = "in_ott_pay_addr";
    public static final String API_TYPE_IN_OTT_SEARCH = "in_ott_search_api_addr";
    public static final String API_TYPE_ODIN_CHANNEL = "odin_channel_api_addr";
    public static final String API_TYPE_ODIN_VOD = "odin_vod_api_addr";
    public static final String API_TYPE_ODIN_VOD_COMM = "odin_vod_com_api_addr";
    public static final String API_TYPE_ODIN_VOD_V2 = "odin_vod_v2_api_addr";
    public static final String API_TYPE_MINOTRO = "minotro_api_addr";
    public static final String API_TYPE_PROVIDER = "provider_api_addr";
    public static final String API_TYPE_PROXY_OTT = "in_ott_api_addr";
    public static final String API_TYPE_PROXY_OTT_HISTORY = "in_ott_history_addr";
    public static final String API_TYPE_PROXY_OTT_REC = "in_ott_recommend_api_addr";
    public static final String API_TYPE_RECOMMEND = "recommend_api_addr";
    public static final String API_TYPE_SEARCH = "search_api_addr";
    public static final String API_TYPE_SHORT_VIDEO_RECOMMEND = "shortvideo_api_addr";
    public static final String API_TYPE_UPGC = "upgc_api_addr";
    public static final String API_TYPE_UPGRADE = "appupdate_api_addr";
    public static final String API_TYPE_USER_PAY = "nuc_api_addr";
    public static final String API_TYPE_VIPACT = "aaa_vipact_api_addr";
    public static final String FEEDBACK_API_TYPE = "userfeedback_api_addr";
    /**
     * Static and shared by all callers; it is false until setIsNeedHttps is called. It is a plain
     * field, not volatile, so no cross-thread visibility guarantee applies.
     */
    private static boolean isNeedHttps;

    public static void setIsNeedHttps(boolean needHttps) {
        isNeedHttps = needHttps;
    }

    public static boolean isNeedHttps() {
        return isNeedHttps;
    }
}
