/*
 * Holds one display item as two strings, n and c, read and written through plain getters and
 * setters with no checks.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.bean;

import java.io.Serializable;

public class PayCenterShowInfoItemBean implements Serializable {
    private String n;
    private String c;

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }
}
