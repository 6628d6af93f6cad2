/*
 * Carries the result of an upgrade check: a state code, main and backup package links, an update
 * type, a description, a version, and multicast and channel details. Interpretation happens in
 * getUpdateType, isNeedUpdate and isForceUpdate. Only state 0 means an update is needed, and type,
 * compared with the force and manual constants, decides how it is applied. The other getters and
 * setters only read and write fields.
 */
package com.cyvenor.tv.upgrade.model;

/**
 * 升级信息实体类
 */
public class UpgradeInfo {

    /**
     * 强制更新
     */
    private static final String TYPE_FORCE = "force";

    /**
     * 手动更新
     */
    private static final String TYPE_MANUAL = "manual";

    /**
     * 平台接口返回的更新状态
     */
    private int state = -1;

    /**
     * 更新包地址
     */
    private String url;

    /**
     * 备用更新包地址
     */
    private String url_backup;

    /**
     * 更新类型 更新状态的具体类型
     */
    private String type;

    /**
     * app更新提示文
     */
    private String desc;

    /**
     * 版本信息
     */
    private String ver;

    /**
     * 运营商信息
     */
    private String operators;

    /**
     * 更新时间
     */
    private String update_time;

    /**
     * 组播服务pid
     */
    private String multicast_pid;

    /**
     * 组播服务地址
     */
    private String multicast_url;

    /**
     * 升级的通道号
     */
    private String upgrade_passage;

    /**
     * apk的md5值
     */
    private String apkmd5;

    public String getApkmd5() {
        return apkmd5;
    }

    public String getDesc() {
        return desc;
    }

    public String getMulticast_pid() {
        return multicast_pid;
    }

    public String getMulticast_url() {
        return multicast_url;
    }

    public String getOperators() {
        return operators;
    }

    /**
     * Returns -1 until setState is called, which isNeedUpdate and getUpdateType both treat as no
     * update.
     */
    public int getState() {
        return state;
    }

    public String getType() {
        return type;
    }

    /**
     * 获取更新的类型
     *
     * @return 需要更新时强制更新返回3，手动更新返回2，其他情况返回1
     */
    public int getUpdateType() {
        // Only state 0 can yield 2 or 3; any other state returns 1 without looking at type.
        if (state == 0) {
            // The constant is the receiver of equals, so a null type fails both checks and returns
            // 1 instead of throwing. Example: state 0 with type "force" gives 3, with "manual"
            // gives 2, and with anything else 1.
            if (TYPE_FORCE.equals(type)) {
                return 3;
            } else if (TYPE_MANUAL.equals(type)) {
                return 2;
            }
        }

        return 1;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getUpgrade_passage() {
        return upgrade_passage;
    }

    public String getUrl() {
        return url;
    }

    /**
     * getUrlBackup and getUrl_backup return the same field.
     */
    public String getUrlBackup() {
        return url_backup;
    }

    public String getUrl_backup() {
        return url_backup;
    }

    public String getVer() {
        return ver;
    }

    /**
     * 判断是否是强制更新
     *
     * @return 强制更新返回true, 否则返回false
     */
    public boolean isForceUpdate() {
        // Unlike getUpdateType, this ignores state, so a "force" type answers true even when state
        // is not 0.
        return TYPE_FORCE.equals(type);
    }

    /**
     * 判断是否需要更新
     *
     * @return 需要更新返回true, 否则返回false
     */
    public boolean isNeedUpdate() {
        // Same test as the first branch of getUpdateType; the default state -1 gives false.
        return (state == 0) ? true : false;
    }

    public void setApkmd5(String apkmd5) {
        this.apkmd5 = apkmd5;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setMulticast_pid(String multicast_pid) {
        this.multicast_pid = multicast_pid;
    }

    public void setMulticast_url(String multicast_url) {
        this.multicast_url = multicast_url;
    }

    public void setOperators(String operators) {
        this.operators = operators;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setUpgrade_passage(String upgrade_passage) {
        this.upgrade_passage = upgrade_passage;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrl_backup(String url_backup) {
        this.url_backup = url_backup;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String toString() {
        // Lists every field in declaration order, including both package links.
        return "UpdateInfo{" +
                "state=" + state +
                ", url='" + url + '\'' +
                ", url_backup='" + url_backup + '\'' +
                ", type='" + type + '\'' +
                ", desc='" + desc + '\'' +
                ", ver='" + ver + '\'' +
                ", operators='" + operators + '\'' +
                ", update_time='" + update_time + '\'' +
                ", multicast_pid='" + multicast_pid + '\'' +
                ", multicast_url='" + multicast_url + '\'' +
                ", upgrade_passage='" + upgrade_passage + '\'' +
                ", apkmd5='" + apkmd5 + '\'' +
                '}';
    }
}
