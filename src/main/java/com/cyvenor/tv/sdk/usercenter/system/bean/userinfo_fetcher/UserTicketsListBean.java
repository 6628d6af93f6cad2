/*
 * Groups a coupon list with three count fields, all bound from snake_case JSON keys through
 * fastjson @JSONField. The counts are strings, so any arithmetic or comparison needs parsing by
 * the caller.
 */
package com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyvenor.tv.sdk.usercenter.system.bean.UserCenterBaseBean;

import java.util.ArrayList;

public class UserTicketsListBean extends UserCenterBaseBean {

    /**
     * The fields have package-private access, so classes in this package can read or write them
     * directly without going through the accessors.
     */
    @JSONField(name = "all_count")
    String allCount;
    @JSONField(name = "common_count")
    String commonCount;
    /**
     * Declared as ArrayList rather than List, so the setter accepts only that concrete type.
     */
    @JSONField(name = "coupon_list")
    ArrayList<UserTicketsBean> couponList;
    @JSONField(name = "special_count")
    String specialCount;

    public String getAllCount() {
        return allCount;
    }

    public String getCommonCount() {
        return commonCount;
    }

    public ArrayList<UserTicketsBean> getCouponList() {
        return couponList;
    }

    public String getSpecialCount() {
        return specialCount;
    }

    public void setAllCount(String allCount) {
        this.allCount = allCount;
    }

    public void setCommonCount(String commonCount) {
        this.commonCount = commonCount;
    }

    public void setCouponList(ArrayList<UserTicketsBean> couponList) {
        this.couponList = couponList;
    }

    public void setSpecialCount(String specialCount) {
        this.specialCount = specialCount;
    }
}
