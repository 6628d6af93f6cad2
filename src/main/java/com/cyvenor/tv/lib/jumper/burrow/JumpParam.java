package com.cyvenor.tv.lib.jumper.burrow;

/**
 * One app that can take a jump: package, version code, name and the uri to open. fastjson fills
 * the optionList entries through the setters.
 */
public class JumpParam {
    private String appPkgName;
    private String appVerCode;
    private String appName;
    private String uri;

    public JumpParam() {
    }

    public JumpParam(String appPkgName, String appVerCode, String appName, String uri) {
        this.appPkgName = appPkgName;
        this.appVerCode = appVerCode;
        this.appName = appName;
        this.uri = uri;
    }

    public String getAppPkgName() {
        return appPkgName;
    }

    public String getAppVerCode() {
        return appVerCode;
    }

    public String getAppName() {
        return appName;
    }

    public String getUri() {
        return uri;
    }

    public void setAppPkgName(String appPkgName) {
        this.appPkgName = appPkgName;
    }

    public void setAppVerCode(String appVerCode) {
        this.appVerCode = appVerCode;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
