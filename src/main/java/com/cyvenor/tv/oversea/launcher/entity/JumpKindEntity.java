/*
 * Describes a launch target: package name, jump kind, a launch mode that starts at -1, and a URI
 * kept as a raw string.
 */
package com.cyvenor.tv.oversea.launcher.entity;

import android.net.Uri;

import app.util2.StringUtils;

public class JumpKindEntity {

    private String appName;
    private String appPkgName;

    private String appVerCode;
    private String uri = null;
    private int launchMode = -1;
    private String jumpKind;
    private String optionList;

    public void setAppPkgName(final String pkgName) {
        appPkgName = pkgName;
    }

    public String getAppPkgName() {
        return appPkgName;
    }

    public String getJumpKind() {
        return jumpKind;
    }

    public void setJumpKind(String jumpKind) {
        this.jumpKind = jumpKind;
    }

    public void setLaunchMode(final int mode) {
        launchMode = mode;
    }

    public int getLaunchMode() {
        return launchMode;
    }

    public void setUri(final String url) {
        uri = url;
    }

    public String getOriginUri() {
        return uri;
    }

    /**
     * Parses the stored string on every call and returns null when StringUtils.isEmpty reports it
     * empty; getOriginUri returns the raw string instead.
     */
    public Uri getUri() {
        return StringUtils.isEmpty(uri) ? null : Uri.parse(uri);
    }
}
