/*
 * Abstract base for user-center request parameters. It keeps the caller's map, defines the shared
 * key names and fixed values, and assembles the final set in combineParams: the parent wrapper's
 * step, then the setBaseParams hook, then putAllParams. Subclasses fill setBaseParams with their
 * fixed fields. Static helpers build JSON payloads that describe the device and a ticket,
 * encrypting the fields of the bind payload, and sign a small fixed field set with CryptoUtils.
 */
package com.cyvenor.tv.sdk.usercenter.system.params;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.lib.network.wapper.MgtvParameterWrapper;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.DataForMachineBindBean;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.MachineInfoSignBean;

import java.util.Map;
import java.util.TreeMap;

import app.util2.CryptoUtils;
import app.util2.DeviceInfo;

public abstract class UserCenterBaseParams extends MgtvParameterWrapper {
    /**
     * Stored by reference, not copied. The builders pass their own map, so writes made to the
     * builder after build are still seen here until combineParams runs. Null or empty is allowed
     * and adds nothing.
     */
    private Map<String, String> mapParams;
    /**
     * key
     */
    public static final String KEY_ACTION = "action";
    public static final String KEY_APPVERSION = "appversion";
    public static final String KEY_APP_ID = "app_id";
    public static final String KEY_CARD = "card";
    public static final String KEY_CHANNEL_ID = "channel_id";
    public static final String KEY_CLIP_ID = "clip_id";
    public static final String KEY_DEVICEID = "deviceid";
    public static final String KEY_DID = "did";
    public static final String KEY_DATA = "data";
    public static final String KEY_INTERFACE_VERSION = "interface_version";
    public static final String KEY_INVOKER = "invoker";
    public static final String KEY_IP = "ip";
    public static final String KEY_ITEM_SHOWNUM = "item_shownum";
    public static final String KEY_MAC = "mac";
    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_MOBILE_CODE = "mobilecode";
    public static final String KEY_OPENID = "openid";
    public static final String KEY_OPERATION = "operation";
    public static final String KEY_OS = "os";
    public static final String KEY_OS_TYPE = "os_type";
    public static final String KEY_OS_VERSION = "os_version";
    public static final String KEY_OSTYPE = "ostype";
    public static final String KEY_OTHER_USER_ID = "other_user_id";
    public static final String KEY_PAGE = "page";
    public static final String KEY_PAGE_NUM = "page_num";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_PLATFORM = "platform";
    public static final String KEY_PAY_PARAMS_PASSPORT_PLATFORM = "passport_platform";
    public static final String KEY_PL_ID = "pl_id";
    public static final String KEY_PRODUCT_TYPE = "product_type";
    public static final String KEY_RTYPE = "rtype";
    public static final String KEY_SF = "sf";
    public static final String KEY_SMSCODE = "smscode";
    public static final String KEY_SOURCE = "source";
    public static final String KEY_SRC = "src";
    /**
     * The leading underscore is part of the key name sent in requests.
     */
    public static final String KEY_SUPPORT = "_support";
    public static final String KEY_TICKET = "ticket";
    public static final String KEY_TIME_STAMP = "timestamp";
    public static final String KEY_TYPE = "type";
    public static final String KEY_TV_CHANNEL = "tv_channel";
    public static final String KEY_UESRNAME = "username";
    public static final String KEY_UID = "uid";
    public static final String KEY_UNI_CP_ID = "uni_cp_id";
    public static final String KEY_VIDEO_ID = "video_id";
    public static final String KEY_VCLASS_ID = "vclass_id";
    public static final String KEY_VIDEO_IMPORT_ID = "video_import_id";
    public static final String KEY_VERSION = "version";
    public static final String KEY_UUID = "uuid";
    public static final String KEY_ACCESS_TOKEN = "access_token";
    public static final String KEY_ACCESS_TOKEN_SECRET = "access_token_secret";
    public static final String KEY_SIGN = "sign";
    /**
     * The constant's name differs from its value "rcode"; UserWeChartLoginPollingParams stores its
     * polling code under it.
     */
    public static final String KEY_QRCODE = "rcode";
    public static final String KEY_T = "t";

    /**
     * 通用值
     */
    public static final String PRODUCT_ID = "71203";
    public static final String VALUE_SRC = "intelmgtv";
    public static final String VALUE_OTT = "ott";
    public static final String VALUE_OS_TYPE = "android";
    public static final String VALUE_OS = "tvos";
    public static final String VALUE_SUPPORT_TO_PAY = "1";
    public static final String VALUE_OPERATION = "mobilecodelogin";
    /**
     * Preset under the smscode key by the login builders. Their smscode setters keep this preset
     * when they are given null or an empty string.
     */
    public static final String VALUE_SMSCODE = "86";
    public static final String VALUE_LOGIN_UUID = "mgtvmac";
    /**
     * UserCenterBaseVipParams sends this as the mac value when the device MAC is empty.
     */
    public static final String VALUE_DEFAULT_MAC = "00000000-0000-0000-0000-000000000000";
    public static final String VALUE_ACTION_LOGIN = "login";
    public static final String VALUE_INTERFACE_VERSION = "5";
    public static final int PAGE_SIZE = 5;

    /**
     * 调试拼接中的字段
     */
    public static final String PRE = "pre";
    /**
     * Sent as pre=1 by UserCenterBaseNucParams, only in debug mode.
     */
    public static final String PRE_OPEN = "1";

    public UserCenterBaseParams(Map<String, String> params) {
        this.mapParams = params;
    }

    /**
     * Order matters: setBaseParams writes the fixed fields before putAllParams adds the caller's
     * map. The concrete subclasses in this package override this method and leave out the super
     * call.
     */
    @Override
    public BaseParameterWrapper combineParams() {
        super.combineParams();
        setBaseParams();
        putAllParams();
        return this;
    }

    /**
     * Hook that adds nothing by default; subclasses put their fixed keys here.
     */
    protected void setBaseParams() {

    }

    protected void putAllParams() {
        // Null or empty maps are skipped, so only the parent step and base fields are sent.
        if (mapParams != null && mapParams.size() > 0) {
            putAll(mapParams);
        }
    }


    protected static String getSign(String data) {

        // A TreeMap iterates its keys in sorted order (_support, data, invoker, version), since
        // '_' sorts before lowercase letters.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put(UserCenterBaseParams.KEY_INVOKER, "ott");
        treeMap.put(UserCenterBaseParams.KEY_VERSION, ServerSideConfigs.getAppVerName());
        treeMap.put(KEY_DATA, data);
        treeMap.put(UserCenterBaseParams.KEY_SUPPORT, ServerSideConfigs.getSupport());
        String bindData = null;
        try {
            bindData = CryptoUtils.buildSignature(treeMap, "YOUR_SIGN_SECRET");
        } catch (Exception e) {
            e.printStackTrace();
            bindData = "";
        }
        return bindData;
    }

    /**
     * Serializes the raw MAC, ticket and device id to JSON with fastjson, with no encryption and
     * no normalization.
     */
    public static String getMachineInfoData(String ticket) {
        MachineInfoSignBean machineInfo = new MachineInfoSignBean();
        machineInfo.setMac(DeviceInfo.getMac());
        machineInfo.setTicket(ticket);
        machineInfo.setDeviceid(DeviceInfo.getDeviceId());
        String data = JSON.toJSONString(machineInfo);
        return data;
    }

    public static String getValueData(String uuid, String ticket) {
        DataForMachineBindBean dataForMachineBindBean = new DataForMachineBindBean();
        // Colons become hyphens and letters are upper-cased before encryption, for example
        // "a1:b2:c3" becomes "A1-B2-C3".
        dataForMachineBindBean.setDeviceid(getEncryptValue(DeviceInfo.getDeviceId().replace(":", "-").toUpperCase()));
        dataForMachineBindBean.setMac(getEncryptValue(DeviceInfo.getMac().replace(":", "-").toUpperCase()));
        dataForMachineBindBean.setTicket(ticket);
        // The uuid is encrypted exactly as given, while the ticket and product id go into the JSON
        // in plain form.
        dataForMachineBindBean.setUuid(getEncryptValue(uuid));
        dataForMachineBindBean.setProduct_id(PRODUCT_ID);
        String data = JSON.toJSONString(dataForMachineBindBean);
        return data;
    }

    /**
     * On a failure it prints the stack trace and returns an empty string, so the JSON field ends
     * up empty instead of the call throwing.
     */
    private static String getEncryptValue(String value) {
        String enValue = "";
        try {
            enValue = CryptoUtils.aesEncrypt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return enValue;
    }

}
