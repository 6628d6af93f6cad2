/*
 * Holds an install-result report for an upgrade: the aver1 string and an int result code, with the
 * three known codes kept as public constants.
 */
package com.cyvenor.tv.upgrade.report.body;

public class UpgradeInstBody {

    public static final int INSTALL_SUCCESS = 1;
    public static final int INSTALL_FAILED = 2;
    public static final int INSTALL_TIMEOUT = 3;
    private int install;
    private String aver1;

    /**
     * 升级安装结果
     *
     * @param install 安装结果(1:成功 ; 2:失败; 3:超时;)
     */
    public UpgradeInstBody(String aver1, int install) {
        // The code is stored as given; nothing checks it against INSTALL_SUCCESS, INSTALL_FAILED
        // or INSTALL_TIMEOUT, and setInstall skips that check too.
        this.install = install;
        this.aver1 = aver1;
    }

    public String getAver1() {
        return aver1;
    }

    public int getInstall() {
        return install;
    }

    public void setAver1(String aver1) {
        this.aver1 = aver1;
    }

    public void setInstall(int install) {
        this.install = install;
    }
}
