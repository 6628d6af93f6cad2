/*
 * Gathers the values used to fill in an H5 page address: the url plus app and device details. App
 * version name, license, net id and the encrypt key string are copied from ServerSideConfigs when
 * the object is built. Mac address and package name are looked up on first read and then cached.
 */
package com.cyvenor.tv.sdk.burrow.tvapp.params;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;

import app.util2.AppContextHolder;
import app.util2.AppUtils;
import app.util2.DeviceInfo;

import app.jump4.PageJumpParams;

/**
 * H5页面地址填充参数
 */
public class H5PageJumpParams extends PageJumpParams {
    private String url;
    private String macAddress;
    private String netId;
    private String appVerName;
    private String packageName;
    private String license;
    private String h5EncryptKeyStr;

    public H5PageJumpParams(String url) {
        // Runs the no-argument constructor first, so the server-side values are filled before the
        // url is stored.
        this();
        setUrl(url);
    }

    public H5PageJumpParams() {
        setAppVerName(ServerSideConfigs.getAppVerName());
        setLicense(ServerSideConfigs.getLicense());
        setNetId(ServerSideConfigs.getNetId());
        setH5EncryptKeyStr(ServerSideConfigs.getH5EncryptKeyStr());
    }

    /**
     * 应用版本名称
     *
     * @return
     */
    public String getAppVerName() {
        return appVerName;
    }

    public String getH5EncryptKeyStr() {
        return h5EncryptKeyStr;
    }

    public String getLicense() {
        return license;
    }

    public String getMacAddress() {
        // Looked up once and reused; if the lookup yields null, it is tried again on the next
        // call.
        if (macAddress == null) {
            macAddress = DeviceInfo.getMacAddress();
        }
        return macAddress;
    }

    public String getNetId() {
        return netId;
    }

    /**
     * 获取包名
     *
     * @return
     */
    public String getPackageName() {
        // Uses the same lazy caching as getMacAddress, with the application context from
        // AppContextHolder; neither value has a setter.
        if (packageName == null) {
            packageName = AppUtils.getPackageName(AppContextHolder.getAppContext());
        }
        return packageName;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 设置应用版本名称
     *
     * @param appVerName
     */
    public void setAppVerName(String appVerName) {
        this.appVerName = appVerName;
    }

    public void setH5EncryptKeyStr(String h5EncryptKeyStr) {
        this.h5EncryptKeyStr = h5EncryptKeyStr;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setNetId(String netId) {
        this.netId = netId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
