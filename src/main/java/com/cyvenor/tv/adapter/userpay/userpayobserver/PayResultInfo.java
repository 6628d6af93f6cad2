/*
 * Plain holder that pairs a pay result code with a unique number string; no value is checked or
 * derived here.
 */
package com.cyvenor.tv.adapter.userpay.userpayobserver;

public class PayResultInfo {
    private String uniqueNum;

    private int paySucResult;

    public int getPaySucResult() {
        return this.paySucResult;
    }

    public String getUniqueNum() {
        return this.uniqueNum;
    }

    public void setPaySucResult(int paySucResult) {
        this.paySucResult = paySucResult;
    }

    public void setUniqueNum(String uniqueNum) {
        this.uniqueNum = uniqueNum;
    }
}
