/*
 * Holds a jump target as a raw uri string plus a jump kind and a launch mode; getUri gives a
 * parsed Uri and getOriginUri gives the raw string.
 */
package com.cyvenor.tv.oversea.search.entity;

import android.net.Uri;

import app.util2.StringUtils;

public class JumpKindEntity {
    private String uri; // 跳转uri
    private String jumpKind; // 跳转类型
    private String appPkgName; // 第三方应用包名
    private String appName; // 第三方应用名称
    private String appVerCode; // 第三方应用版本号
    private String optionList; // 推荐启动参数
    /**
     * Stays -1 until setLaunchMode is called.
     */
    private int launchMode = -1; // 启动模式

    /**
     * Returns null for a null or empty string instead of parsing it.
     */
    public Uri getUri() {
        if (!StringUtils.isEmpty(uri)) {
            return Uri.parse(uri);
        }
        return null;
    }

    public String getJumpKind() {
        return jumpKind;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setJumpKind(String jumpKind) {
        this.jumpKind = jumpKind;
    }

    public String getAppPkgName() {
        return appPkgName;
    }

    public int getLaunchMode() {
        return launchMode;
    }

    public String getOriginUri() {
        return uri;
    }

    public void setLaunchMode(int launchMode) {
        this.launchMode = launchMode;
    }
}
