/*
 * Plain Serializable holder for one card entry, with seven String properties and no logic; every
 * field starts null and changes only through its setter. It shares icon, jumpKindValue, serviceId,
 * serviceName and uniCpId with UniServerItemBean, but has exchangeType and inputText where that
 * class has expire and salesText.
 */
package com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher;

import java.io.Serializable;

/**
 * Default Java serialization writes all seven fields, so renaming or retyping one changes the
 * serialized form.
 */
public class UniCardsItemBean implements Serializable{
    private String exchangeType;
    private String icon;
    private String inputText;
    private String jumpKindValue;
    private String serviceId;
    private String serviceName;
    private String uniCpId;

    public String getExchangeType() {
        return exchangeType;
    }

    public String getIcon() {
        return icon;
    }

    public String getInputText() {
        return inputText;
    }

    public String getJumpKindValue() {
        return jumpKindValue;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getUniCpId() {
        return uniCpId;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setInputText(String inputText) {
        this.inputText = inputText;
    }

    public void setJumpKindValue(String jumpKindValue) {
        this.jumpKindValue = jumpKindValue;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setUniCpId(String uniCpId) {
        this.uniCpId = uniCpId;
    }
}
