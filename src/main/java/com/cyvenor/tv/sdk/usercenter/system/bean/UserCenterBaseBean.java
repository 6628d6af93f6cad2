/*
 * Serializable base that holds the metadata of one user-center request for reporting: trace id,
 * request URL, raw response text, request method, error code and message, and a base parameter
 * wrapper. The fields are protected so subclasses can fill them directly. The accessors store and
 * return values as given, with no checks, and every field starts null.
 */
package com.cyvenor.tv.sdk.usercenter.system.bean;

import com.cyvenor.tv.base.network.BaseParameterWrapper;

import java.io.Serializable;

public class UserCenterBaseBean implements Serializable {
    protected String reportTraceId;//上报traceId
    protected String reportRequestUrl; //上报请求url
    /**
     * Raw response text, exactly as passed to setResponse.
     */
    protected String response;

    /**
     * Three strings declared on one line: request method, error code and error message, each with
     * its own getter and setter.
     */
    protected String mgtvUserCenterRequestMethod, mgtvUserCenterErrorCode, mgtvUserCenterErrorMsg;
    protected BaseParameterWrapper baseParameter;

    public BaseParameterWrapper getBaseParameter() {
        return baseParameter;
    }

    public String getMgtvUserCenterRequestMethod() {
        return mgtvUserCenterRequestMethod;
    }

    public String getReportTraceId() {
        return reportTraceId;
    }
    public String getReportRequestUrl() {
        return reportRequestUrl;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setBaseParameter(BaseParameterWrapper baseParameter) {
        this.baseParameter = baseParameter;
    }

    public void setReportTraceId(String reportTraceId) {
        this.reportTraceId = reportTraceId;
    }
    public void setReportRequestUrl(String reportRequestUrl) {
        this.reportRequestUrl = reportRequestUrl;
    }

    public void setMgtvUserCenterRequestMethod(String mgtvUserCenterRequestMethod) {
        this.mgtvUserCenterRequestMethod = mgtvUserCenterRequestMethod;
    }

    public String getResponse() {
        return response;
    }

    public String getMgtvUserCenterErrorCode() {
        return mgtvUserCenterErrorCode;
    }

    public String getMgtvUserCenterErrorMsg() {
        return mgtvUserCenterErrorMsg;
    }

    public void setMgtvUserCenterErrorCode(String mgtvUserCenterErrorCode) {
        this.mgtvUserCenterErrorCode = mgtvUserCenterErrorCode;
    }

    public void setMgtvUserCenterErrorMsg(String mgtvUserCenterErrorMsg) {
        this.mgtvUserCenterErrorMsg = mgtvUserCenterErrorMsg;
    }
}
