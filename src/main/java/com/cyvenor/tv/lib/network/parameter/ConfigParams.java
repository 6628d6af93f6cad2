/*
 * Builds the config request parameters: an optional configAppId plus CPU type, CPU manufacturer
 * and OS code from DeviceInfo, followed by the parent's parameters.
 */
package com.cyvenor.tv.lib.network.parameter;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.lib.network.wapper.MgtvParameterWrapper;

import app.util2.DeviceInfo;
import app.util2.StringUtils;

/**
 * description: 配置接口参数
 */

public class ConfigParams extends MgtvParameterWrapper {
    private static final String APP_CONFIG_ID_KEY = "configAppId";
    private static final String CPU_TYPE = "cpuType";
    private static final String CPU_MF = "cpuMf";
    private static final String OS_CODE = "osCode";
    private String mConfigAppId;

    @Override
    public BaseParameterWrapper combineParams() {
        // The id is added only after setConfigId gave a non-empty value; otherwise the key is left
        // out.
        if (!StringUtils.isEmpty(mConfigAppId)) {
            put(APP_CONFIG_ID_KEY, mConfigAppId);
        }
        put(CPU_TYPE, DeviceInfo.getCpuType());
        put(CPU_MF, DeviceInfo.getCpuManufacturer());
        put(OS_CODE, DeviceInfo.getOsCode());
        // The own entries are put before the parent combines, and the parent's result is returned.
        return super.combineParams();
    }

    public void setConfigId(String configId) {
        mConfigAppId = configId;
    }
}
