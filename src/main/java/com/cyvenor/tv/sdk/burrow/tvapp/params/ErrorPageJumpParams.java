/*
 * Carries what an error page needs: the uri, the error object and the server error object, all
 * kept as strings, plus a flag marking a burrow error. Values are stored and returned as given
 * with no checks, so unset strings stay null and the flag stays false.
 */
package com.cyvenor.tv.sdk.burrow.tvapp.params;

import app.jump4.PageJumpParams;

/**
 * 错误页面跳转参数
 */
public class ErrorPageJumpParams extends PageJumpParams {
    private String uri;
    private String errorObject;
    private boolean isBurrowError;
    private String serverErrorObject;

    public String getErrorObject() {
        return errorObject;
    }

    public String getServerErrorObject() {
        return serverErrorObject;
    }

    public String getUri() {
        return uri;
    }

    public boolean isBurrowError() {
        return isBurrowError;
    }

    public void setErrorObject(String errorObject) {
        this.errorObject = errorObject;
    }

    public void setIsBurrowError(boolean isBurrowError) {
        this.isBurrowError = isBurrowError;
    }

    public void setServerErrorObject(String serverErrorObject) {
        this.serverErrorObject = serverErrorObject;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
