/*
 * Serializable base for the response beans. It holds the error code and message, the request URL,
 * trace id, request method and request parameter wrapper, and the raw response text. Subclasses
 * add their parsed payload fields, so code holding a `PayCenterBaseBean` reference can read status
 * and request details whatever the concrete type is. Every field is set only through its setter;
 * nothing here derives one value from another.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.bean;

import com.cyvenor.tv.base.network.BaseParameterWrapper;

import java.io.Serializable;

/**
 * Java serialization of a bean also needs `BaseParameterWrapper` to be serializable, because
 * `baseParameter` is not transient.
 */
public class PayCenterBaseBean implements Serializable {
    /**
     * The error code and message are strings that stay null until set.
     */
    protected String mgtvPayCenterErrorCode;

    protected String mgtvPayCenterErrorMsg;

    /**
     * 上报请求Url
     */
    protected String reportRequestUrl;

    /**
     * 上报traceid
     */
    protected String reportTraceId;

    /**
     * 请求内容
     */
    protected BaseParameterWrapper baseParameter;

    /**
     * The request method is kept as a plain string next to the URL and trace id.
     */
    protected String mgtvPayCenterRequestMethod;

    /**
     * 返回内容
     */
    protected String response;

    public BaseParameterWrapper getBaseParameter() {
        return baseParameter;
    }

    public String getMgtvPayCenterErrorCode() {
        return mgtvPayCenterErrorCode;
    }

    public String getMgtvPayCenterErrorMsg() {
        return mgtvPayCenterErrorMsg;
    }

    public String getMgtvPayCenterRequestMethod() {
        return mgtvPayCenterRequestMethod;
    }

    public String getReportRequestUrl() {
        return reportRequestUrl;
    }

    public String getReportTraceId() {
        return reportTraceId;
    }

    public String getResponse() {
        return response;
    }

    public void setBaseParameter(BaseParameterWrapper baseParameter) {
        this.baseParameter = baseParameter;
    }

    public void setMgtvPayCenterErrorCode(String mgtvPayCenterErrorCode) {
        this.mgtvPayCenterErrorCode = mgtvPayCenterErrorCode;
    }

    public void setMgtvPayCenterErrorMsg(String mgtvPayCenterErrorMsg) {
        this.mgtvPayCenterErrorMsg = mgtvPayCenterErrorMsg;
    }

    public void setMgtvPayCenterRequestMethod(String mgtvPayCenterRequestMethod) {
        this.mgtvPayCenterRequestMethod = mgtvPayCenterRequestMethod;
    }

    public void setReportRequestUrl(String reportRequestUrl) {
        this.reportRequestUrl = reportRequestUrl;
    }

    public void setReportTraceId(String reportTraceId) {
        this.reportTraceId = reportTraceId;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    @Override
    public String toString() {
        // Prints every field of this base class, including `baseParameter` through its own
        // `toString`. Subclasses that override `toString` replace this output rather than adding
        // to it.
        return "PayCenterBaseBean{" +
                "mgtvPayCenterErrorCode='" + mgtvPayCenterErrorCode + '\'' +
                ", mgtvPayCenterErrorMsg='" + mgtvPayCenterErrorMsg + '\'' +
                ", reportRequestUrl='" + reportRequestUrl + '\'' +
                ", reportTraceId='" + reportTraceId + '\'' +
                ", baseParameter=" + baseParameter +
                ", mgtvPayCenterRequestMethod='" + mgtvPayCenterRequestMethod + '\'' +
                ", response='" + response + '\'' +
                '}';
    }
}
