/*
 * Holds one config entry as key and value strings, set and read without checks, so either may be
 * null.
 */
package com.cyvenor.tv.adapter.config.net.model;

/**
 * 单配置信息：一个键值对
 */
public class SingleConfigElement {
    private String configKey;
    /**
     * The value stays a string, and callers convert it.
     */
    private String configValue;

    public String getConfigKey() {
        return configKey;
    }

    public String getConfigValue() {
        return configValue;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }
}
