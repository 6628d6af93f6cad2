/*
 * Serializable holder for one service entry, with seven String properties, each behind a plain
 * getter and setter with no validation. Beside the icon, jump, service and uniCpId fields it
 * shares with UniCardsItemBean, it carries expire and salesText, which are kept as text and never
 * parsed here.
 */
package com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher;

import java.io.Serializable;

/**
 * Default serialization makes the field set the serialized form, so adding, removing or retyping a
 * field affects instances serialized earlier.
 */
public class UniServerItemBean implements Serializable{
    private String expire;

    private String icon;

    private String jumpKindValue;

    private String salesText;

    private String serviceId;

    private String serviceName;

    private String uniCpId;

    public String getExpire() {
        return expire;
    }

    public String getIcon() {
        return icon;
    }

    public String getJumpKindValue() {
        return jumpKindValue;
    }

    public String getSalesText() {
        return salesText;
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

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setJumpKindValue(String jumpKindValue) {
        this.jumpKindValue = jumpKindValue;
    }

    public void setSalesText(String salesText) {
        this.salesText = salesText;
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
