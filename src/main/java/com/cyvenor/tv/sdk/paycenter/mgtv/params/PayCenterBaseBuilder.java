/*
 * Supplies the shared key names and fixed values for pay-center request parameters, plus the
 * mutable map that every params builder in this package writes into. Subclass builders add entries
 * through named setters. They then pass this same map to their params object's constructor, which
 * keeps the reference instead of copying it. Keys are plain strings, so two constants with the
 * same text address one map entry.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.params;

import java.util.HashMap;
import java.util.Map;

/**
 * Not abstract, but it has no build() of its own. Each subclass supplies the method that creates
 * its params type.
 */
public class PayCenterBaseBuilder {
    /**
     * The VALUE_ constants are fixed strings meant to sit beside matching KEY_ constants. This
     * class puts none of them into the map itself.
     */
    public static final String VALUE_INTERFACE_VERSION = "5";
    public static final String VALUE_DEFAULT_API_VERSION = "2.0";
    public static final String VALUE_OS = "android";
    public static final String VALUE_RET_JSON = "1";
    public static final String VALUE_INTEL_OTT = "intel-ott";
    public static final String VALUE_DEFAULT_MAC = "00000000-0000-0000-0000-000000000000";
    /**
     * Two QR-code purchase values and three action names follow. This class does not pair them
     * with each other.
     */
    public static final String VALUE_QRCODE_BUY = "2";
    public static final String VALUE_ACTION_LOGINANDPAY = "loginAndPay";
    public static final String VALUE_QRCODE_BUY_AND_LOGIN = "3";
    public static final String VALUE_ACTION_LOGIN = "login";
    public static final String VALUE_TYPE_LOGIN = "0";
    public static final String VALUE_ACTION_PAY = "pay";
    public static final String VALUE_DEFAULT_SCENE_CODE = "system";
    public static final String VALUE_OTT = "ott";
    public static final String VALUE_DEFAULT_PAY_CHANNEL = "googlepay";
    public static final String VALUE_NOTIFY_GOOGLE_CHANNEL_ID = "OTTGOOGLEPAY";
    /**
     * Two platform values, named for debug and release. The choice between them is made outside
     * this class.
     */
    public static final String VALUE_NOTIFY_GOOGLE_PLATFORM_DEBUG = "1040";
    public static final String VALUE_NOTIFY_GOOGLE_PLATFORM_RELEASE = "1036";
    /**
     * The KEY_ constants below are the map keys. Each setter in the subclasses writes under one of
     * them.
     */
    public static final String KEY_OS = "os";
    public static final String KEY_T = "t";
    public static final String KEY_MAC = "mac";
    public static final String KEY_IP = "ip";
    public static final String KEY_INVOKER = "invoker";
    public static final String KEY_TV_ID = "tv_id";
    public static final String KEY_SRC_PLAY_ID = "src_play_id";
    public static final String KEY_CUR_PLAY_ID = "cur_play_id";
    public static final String KEY_PART_ID = "part_id";
    public static final String KEY_ASSET_ID = "asset_id";
    public static final String KEY_TV_SRC_ID = "tv_src_id";
    public static final String KEY_SOURCE_ID = "source_id";
    public static final String KEY_UUID = "uuid";
    public static final String KEY_SEQ_ID = "seqid";
    public static final String KEY_TICKET = "ticket";
    public static final String KEY_DEF = "def";
    public static final String KEY_RET_JSON = "ret_json";
    public static final String KEY_PLATFORM = "platform";
    public static final String KEY_VIDEO_ID = "video_id";
    public static final String KEY_CHANNEL_ID = "channel_id";
    public static final String KEY_QUALITY = "quality";
    public static final String KEY_PURCHASE = "purchase";
    public static final String KEY_OS_TYPE = "os_type";
    public static final String KEY_BUY_TIME = "buy_time";
    public static final String KEY_PAY_ACCOUNT = "pay_account";
    public static final String KEY_API_VERSION = "api_version";
    public static final String KEY_SOURCE_UUID = "source_uuid";
    public static final String KEY_OS_PAY_DATA = "pay_data";
    public static final String KEY_REPORT_DATA = "report_data";
    /**
     * Same text as KEY_PCODE, so a put under either one replaces a value stored under the other.
     */
    public static final String KEY_OS_PAY_CODE = "pcode";
    public static final String KEY_PCODE = "pcode";
    public static final String KEY_OS_VERSION = "os_version";
    public static final String KEY_VERSION = "version";
    public static final String KEY_PAY_PARAMS_PASSPORT_PLATFORM = "passport_platform";
    public static final String KEY_ACTION = "action";

    public static final String KEY_CHANNEL_SRC_ID = "channel_src_id";
    public static final String KEY_COMPILATION_ID = "compilation_id";
    public static final String KEY_VOD_ID = "vod_id";
    public static final String KEY_VOUCHER_ID = "voucher_id";
    public static final String KEY_SCENE_CODE = "scene_code";
    public static final String KEY_PRODUCT_LEVEL = "product_level";
    public static final String KEY_PRODUCT_ID = "product_id";
    public static final String KEY_PRODUCT_TYPE = "product_type";
    public static final String KEY_QRCODE = "qrcode";
    /**
     * The text is the key itself, so changing the spelling changes which map entry is written.
     */
    public static final String KEY_SIGNATRUE = "signatrue";
    public static final String KEY_INTERFACE_VERSION = "interface_version";
    public static final String KEY_PAY_CHANNEL = "pay_channel";
    public static final String KEY_TARGET_DEVID = "target_devid";
    public static final String KEY_TARGET_PLATFORM = "target_platform";
    public static final String KEY_TARGET_VERSION = "target_version";
    /**
     * Protected and mutable so subclass setters can put into it. build() hands this same instance
     * onward, so setter calls made after build() also change a params object that was already
     * built.
     */
    protected Map<String, String> mRequestParams;

    /**
     * Copies the given entries into a fresh HashMap, so puts made later never touch the caller's
     * map. A null or empty argument gives an empty map. Subclass constructors that add base
     * entries run after this copy, so their values win over same-named entries passed in.
     */
    public PayCenterBaseBuilder(final HashMap<String, String> mapParams) {
        mRequestParams = new HashMap<String, String>();
        if (mapParams != null && mapParams.size() > 0) {
            mRequestParams.putAll(mapParams);
        }
    }
}
