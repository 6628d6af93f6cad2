/*
 * One voucher, Serializable, mixing string fields with int and boolean ones. amount, amount_limit,
 * begin_time and end_time are ints, so they read 0 when no value has been set, and a 0 cannot be
 * told apart from a real zero. addDesc likewise defaults to false. Each int holds at most
 * 2147483647, and this class does not state the units of the time fields.
 */
package com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher;

import java.io.Serializable;

public class UserVoucherItemBean implements Serializable {
    private String id;
    private String name;
    private int amount;
    private int amount_limit;
    private int begin_time;
    private int end_time;
    private String tips;
    private String des;
    /**
     * addDesc is only a stored flag here; nothing in this class reads it.
     */
    private boolean addDesc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getAmount_limit() {
        return amount_limit;
    }

    public void setAmount_limit(int amount_limit) {
        this.amount_limit = amount_limit;
    }

    public int getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(int begin_time) {
        this.begin_time = begin_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public boolean isAddDesc() {
        return addDesc;
    }

    public void setAddDesc(boolean addDesc) {
        this.addDesc = addDesc;
    }
}
