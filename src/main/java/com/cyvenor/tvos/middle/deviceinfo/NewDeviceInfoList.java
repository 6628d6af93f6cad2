/*
 * Holder for the parsed device list. The getter returns the stored list itself, which is null
 * until set, and toString prints each entry through that entry's own toString.
 */
package com.cyvenor.tvos.middle.deviceinfo;

import java.util.List;

/**
 * The whole of device_config.json: its "device_configs" array, one NewDeviceInfo per model.
 */
public class NewDeviceInfoList {
    private List<NewDeviceInfo> device_configs;

    public List<NewDeviceInfo> getDevice_configs() {
        return device_configs;
    }

    public void setDevice_configs(List<NewDeviceInfo> device_configs) {
        this.device_configs = device_configs;
    }

    @Override
    public String toString() {
        return "NewDeviceInfoList{" +
                "device_configs=" + device_configs +
                '}';
    }
}
