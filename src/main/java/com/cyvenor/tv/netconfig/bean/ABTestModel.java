package com.cyvenor.tv.netconfig.bean;

/**
 * Response of GetABTestRequest: the A/B test group string.
 */
public class ABTestModel {
    private String abt;

    public String getAbt() {
        return abt;
    }

    public void setAbt(String abt) {
        this.abt = abt;
    }
}
