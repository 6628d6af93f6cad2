/*
 * Holds the facts about one install for later reporting: the version before upgrading, the version
 * installed, whether the update was forced, which fetch of upgrade information it came from, and
 * the update id. It is a plain mutable holder with a no-argument constructor, a full constructor,
 * getters and setters for every field, and a toString that lists each field by name.
 */
package com.cyvenor.tv.upgrade.model;

/**
 * 上报安装成功失败的类
 */
public class ReportInstallSaveBean {
    /**
     * 上次软件包版本
     */
    private String lastPkgVer;

    /**
     * 升级成功后的包版本
     */
    private String instPkgVer;

    /**
     * apk的更新方式
     */
    private boolean isForce;

    /**
     * 获取升级信息的计数(第N次获取升级信息)
     */
    private int count;

    /**
     * 该apk的更新id
     */
    private String upid;

    public ReportInstallSaveBean() {
    }

    /**
     * Parameters are not in field order: curPkg, the last argument, becomes lastPkgVer.
     */
    public ReportInstallSaveBean(String instPkgVer, boolean isForce, int count, String upid,String curPkg) {
        this.instPkgVer = instPkgVer;
        this.isForce = isForce;
        this.count = count;
        this.upid = upid;
        this.lastPkgVer = curPkg;
    }

    public int getCount() {
        return count;
    }

    public String getInstPkgVer() {
        return instPkgVer;
    }

    public String getLastPkgVer() {
        return lastPkgVer;
    }

    public String getUpid() {
        return upid;
    }

    public boolean isForce() {
        return isForce;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setForce(boolean isForce) {
        this.isForce = isForce;
    }

    public void setInstPkgVer(String instPkgVer) {
        this.instPkgVer = instPkgVer;
    }

    public void setLastPkgVer(String lastPkgVer) {
        this.lastPkgVer = lastPkgVer;
    }

    public void setUpid(String upid) {
        this.upid = upid;
    }

    @Override
    public String toString() {
        return "ReportInstallSaveBean{" +
                "lastPkgVer='" + lastPkgVer + '\'' +
                ", instPkgVer='" + instPkgVer + '\'' +
                ", isForce=" + isForce +
                ", count=" + count +
                ", upid='" + upid + '\'' +
                '}';
    }
}
