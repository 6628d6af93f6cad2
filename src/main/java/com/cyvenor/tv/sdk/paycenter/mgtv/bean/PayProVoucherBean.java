/*
 * Holds a voucher as a string id and an int amount; amount starts at 0 when unset, so a real 0
 * can't be told apart from a missing value.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.bean;

import java.io.Serializable;

public class PayProVoucherBean implements Serializable {
    private String id;
    private int amount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
