/*
 * Holds the launch details of a jump target: package, jump kind, launch mode and a URI string that
 * getUri parses on demand.
 */
package com.cyvenor.tv.oversea.minotro.entity;

import android.net.Uri;

import app.util2.StringUtils;

public class JumpKindEntity {
    private String appName;
    private String appPkgName;
    private String appVerCode;
    private String jumpKind;
    private String optionList;
    private String uri;
    /**
     * Stays -1 until setLaunchMode is called.
     */
    private int launchMode = -1;

    public String getAppPkgName() {
        return appPkgName;
    }

    public String getJumpKind() {
        return jumpKind;
    }

    public int getLaunchMode() {
        return launchMode;
    }

    /**
     * 获得原始uri
     */
    public String getOriginUri() {
        return uri;
    }
    /**
     * 获得uri
     */
    public Uri getUri() {
        // A null or empty string gives null rather than an empty Uri; any other string is parsed
        // again on each call.
        return (StringUtils.isEmpty(uri) ? null : Uri.parse(uri));
    }

    public void setJumpKind(String jumpKind) {
        this.jumpKind = jumpKind;
    }

    public void setLaunchMode(int launchMode) {
        this.launchMode = launchMode;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
