/*
 * Extends BaseParameterWrapper directly and puts only the device id, under the key deviceid,
 * returning itself.
 */
package com.cyvenor.tv.lib.network.parameter;

import com.cyvenor.tv.base.network.BaseParameterWrapper;

import app.util2.DeviceInfo;

public class GuidParameter extends BaseParameterWrapper {
    private static final String DEVICE_ID = "deviceid";

    @Override
    public BaseParameterWrapper combineParams() {
        put(DEVICE_ID, DeviceInfo.getDeviceId());

        return this;
    }
}
