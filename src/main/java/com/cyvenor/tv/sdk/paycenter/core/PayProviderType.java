/*
 * Enum of pay providers, each pairing a system key with handler and fetcher class names.
 * `PayCenter` resolves one of them with `forSystem` and loads its fetcher class by name.
 */
package com.cyvenor.tv.sdk.paycenter.core;

import app.util2.StringUtils;

public enum PayProviderType {
    MGTV_PAY("MGTV", "com.cyvenor.tv.sdk.paycenter.mgtv.MgtvPayHandlerImpl",
            "com.cyvenor.tv.sdk.paycenter.mgtv.MgtvInfoFetcherImpl");
    private String systemName;
    private String handlerClassName;
    private String fetcherClassName;

    PayProviderType(String name, String handlerClassName, String fetcherClassName) {
        this.systemName = name;
        this.handlerClassName = handlerClassName;
        this.fetcherClassName = fetcherClassName;
    }

    /**
     * 筛选具体支付系统
     * @param key
     * @return
     */
    protected static PayProviderType forSystem(String key) {
        for (PayProviderType type : PayProviderType.values()) {
            // An empty or null key matches nothing, so the method returns null. Keys are compared
            // with exact, case-sensitive `equals`.
            if(!StringUtils.isEmpty(key) && type.getSystemName().equals(key)) {
                return type;
            }
        }
        return null;
    }

    protected String getFetcherClassName() {
        return fetcherClassName;
    }

    public String getSystemName() {
        return systemName;
    }
}
