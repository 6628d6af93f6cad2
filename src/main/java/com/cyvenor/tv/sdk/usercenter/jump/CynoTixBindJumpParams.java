/*
 * Page jump params that add one machineDays string to PageJumpParams, stored and returned as
 * given, with no parsing or check.
 */
package com.cyvenor.tv.sdk.usercenter.jump;

import app.jump4.PageJumpParams;

public class CynoTixBindJumpParams extends PageJumpParams {
    private String machineDays;

    public String getMachineDays() {
        return machineDays;
    }

    public void setMachineDays(String machineDays) {
        this.machineDays = machineDays;
    }
}
