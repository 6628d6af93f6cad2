/*
 * One order entry, Serializable, with payTime, price, cName and pName kept as raw strings. price
 * is text, not a number, so sums or comparisons need the caller to parse it.
 */
package com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher;

import java.io.Serializable;

public class UserOrderItemBean implements Serializable {
    private String payTime;
    private String price;

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
    /**
     * Java does not care that these fields come after the methods; the accessors use a lowercase
     * letter after get, as in getcName.
     */
    private String cName;
    private String pName;

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }
}
