/*
 * Builds a paged video list request that carries its own common fields: user uuid and token, OS
 * and app version, device details, a support value, a per-instance session id and a fixed source.
 * The video id, an optional page number and a fixed page size of 20 follow. The session id is
 * created once in the constructor, so every combine on one instance sends the same sid, and getSid
 * returns that value.
 */
package com.cyvenor.tv.channel.data.params;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.adapter.userpay.UserPayManager;
import app.util2.AppContextHolder;
import com.cyvenor.tv.base.core.DeviceUtils;
import com.cyvenor.tv.base.network.BaseParameterWrapper;

public class PearVideoListParams extends BaseParameterWrapper {

    private static final String VID = "vid";
    private static final String PAGE_NUM = "pageNum";
    private static final String PAGE_SIZE = "pageSize";
    private static final int VALUE_PAGE_SIZE = 20;
    private static final String UUID = "uuid";
    private static final String TOKEN = "token";
    private static final String OS_TYPE = "osType";
    private static final String VALUE_OS_TYPE = "android";
    private static final String OS_VERSION = "osVersion";
    private static final String APP_VERSION = "appVersion";
    private static final String PHONE_TYPE = "phoneType";
    private static final String DEVICE = "device";
    private static final String DID = "did";
    private static final String SUPPORT = "_support";
    private static final String SID = "sid";
    private static final String SYMBOL_CROSSBAR = "-";
    private static final String SRC = "src";
    private static final String VALUE_SRC = "noah";
    private static final String VERSION_CODE = "versionCode";

    private String mVid = null;
    private String mSid = null;
    private int mPageNum = 0;

    public PearVideoListParams() {
        // Delegates with no video id and page 0, so the pageNum key is omitted from the request.
        this(null, 0);
    }

    @Override
    public BaseParameterWrapper combineParams() {
        //[S]公有参数
        put(UUID, UserPayManager.getInstance().getUuid());
        put(TOKEN, UserPayManager.getInstance().getToken());
        put(OS_TYPE, VALUE_OS_TYPE);
        put(OS_VERSION, DeviceUtils.getOsVersion());
        put(APP_VERSION, DeviceUtils.getAppVersionName(AppContextHolder.getContext()));
        put(PHONE_TYPE, DeviceUtils.getPhoneType());
        put(DEVICE, DeviceUtils.getDeviceName());
        put(DID, DeviceUtils.getDid());
        put(SUPPORT, ServerSideConfigs.getSupport());
        // The sid is generated in the constructor rather than per call, so it stays constant
        // across repeated combineParams calls on the same instance.
        put(SID, mSid);
        put(SRC, VALUE_SRC);
        put(VERSION_CODE, DeviceUtils.getVersionCode());
        //[E]

        put(VID, mVid);
        // A page number of 0 or below leaves pageNum out entirely, while pageSize is always 20.
        if (mPageNum > 0) {
            put(PAGE_NUM, mPageNum);
        }
        put(PAGE_SIZE, VALUE_PAGE_SIZE);

        return super.combineParams();
    }

    public String getSid() {
        return mSid;
    }

    /**
     * Stores the video id and page number, then generates the session id once.
     */
    public PearVideoListParams(String vid, int pageNum) {
        this.mVid = vid;
        this.mPageNum = pageNum;
        mSid = java.util.UUID.randomUUID().toString();
        // A random UUID string has 36 characters, including four hyphens; removing them leaves 32
        // hexadecimal characters.
        mSid = mSid.replaceAll(SYMBOL_CROSSBAR, "");
    }
}
