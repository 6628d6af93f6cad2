/*
 * Serializable holder of the all, common and special ticket counts, each kept as a string exactly
 * as set. Nothing here parses or checks the counts, so callers must convert them before doing any
 * arithmetic.
 */
package com.cyvenor.tv.adapter.userpay.userpayobserver;

import java.io.Serializable;

public class UserRemainTicketInfo implements Serializable {

    private String allCount;

    private String commonCount;

    private String specialCount;

    public String getAllCount() {
        return this.allCount;
    }

    public String getCommonCount() {
        return this.commonCount;
    }

    public String getSpecialCount() {
        return this.specialCount;
    }

    public void setAllCount(String allCount) {
        this.allCount = allCount;
    }

    public void setCommonCount(String commonCount) {
        this.commonCount = commonCount;
    }

    public void setSpecialCount(String specialCount) {
        this.specialCount = specialCount;
    }
}
