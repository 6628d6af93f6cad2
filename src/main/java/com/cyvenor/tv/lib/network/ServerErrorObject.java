/*
 * Holds the details of one failed server request for reporting. Instances come only from
 * Builder.build, because the constructor is private; the builder collects the eleven values
 * through chained calls, and build copies them into a new object. After that, the object can still
 * be changed through its setters. getRequestDomain derives the host from the stored URL on each
 * call.
 */
package com.cyvenor.tv.lib.network;

import com.cyvenor.tv.base.network.BaseParameterWrapper;

import app.util2.StringUtils;
import app.util2.UriUtils;

/**
 * 上报服务器的错误
 */
public class ServerErrorObject {

    /**
     * Each build method stores its argument and returns this, so calls chain; a value never set
     * stays null in the result.
     */
    public static class Builder {
        /**
         * Maximum number of characters that buildResponse keeps from a response.
         */
        private static final int RESPONSE_LIMIT_SIZE = 500;
        private String errorCode;
        private String errorMessage;
        private String fpa;
        private String fpid;
        private String fpn;
        private String requestMethod;
        /**
         * Kept as the wrapper object itself, not serialised.
         */
        private BaseParameterWrapper requestParam;
        private String requestUrl;
        private String response;
        private String serverCode;
        private String traceId;

        /**
         * Copies the current values into a new object, so one builder can produce several objects,
         * and later builder calls do not change objects already built. The request parameter is
         * copied as a reference, not cloned.
         */
        public ServerErrorObject build() {
            ServerErrorObject errorObject = new ServerErrorObject();
            errorObject.serverCode = serverCode;
            errorObject.errorCode = errorCode;
            errorObject.requestUrl = requestUrl;
            errorObject.errorMessage = errorMessage;
            errorObject.traceId = traceId;
            errorObject.requestMethod = requestMethod;
            errorObject.requestParam = requestParam;
            errorObject.response = response;
            errorObject.fpn = fpn;
            errorObject.fpa = fpa;
            errorObject.fpid = fpid;
            return errorObject;
        }

        public Builder buildErrorCode(final String errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public Builder buildErrorMessage(final String errorMessage) {
            this.errorMessage = errorMessage;
            return this;
        }

        public Builder buildFpa(final String fpa) {
            this.fpa = fpa;
            return this;
        }

        public Builder buildFpid(final String fpid) {
            this.fpid = fpid;
            return this;
        }

        public Builder buildFpn(final String fpn) {
            this.fpn = fpn;
            return this;
        }

        public Builder buildRequestMethod(final String requestMethod) {
            this.requestMethod = requestMethod;
            return this;
        }

        public Builder buildRequestUrl(final String requestUrl) {
            this.requestUrl = requestUrl;
            return this;
        }

        public Builder buildResponse(final String response) {
            // Example: a 1200-character response keeps only its first 500 characters; a response
            // of 500 characters or fewer, an empty one or null is stored unchanged.
            if (!StringUtils.isEmpty(response) && response.length() > RESPONSE_LIMIT_SIZE) { // 服务器返回的数据进行裁剪
                this.response = response.substring(0, RESPONSE_LIMIT_SIZE);
            } else {
                this.response = response;
            }
            return this;
        }

        /**
         * Stores the wrapper by reference.
         */
        public Builder buildRquestParam(final BaseParameterWrapper requestParam) {
            this.requestParam = requestParam;
            return this;
        }

        public Builder buildServerCode(final String serverCode) {
            this.serverCode = serverCode;
            return this;
        }

        public Builder buildTraceId(final String traceId) {
            this.traceId = traceId;
            return this;
        }
    }

    private String errorCode;
    private String errorMessage;
    private String fpa;
    private String fpid;
    private String fpn;
    private String requestMethod;
    private BaseParameterWrapper requestParam;
    private String requestUrl;
    private String response;
    private String serverCode;
    private String traceId;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getFpa() {
        return fpa;
    }

    public String getFpid() {
        return fpid;
    }

    public String getFpn() {
        return fpn;
    }

    /**
     * Parsed from requestUrl on each call rather than stored, so it follows later setRequestUrl
     * changes.
     */
    public String getRequestDomain() {
        return UriUtils.getHost(requestUrl);
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public BaseParameterWrapper getRequestParam() {
        return requestParam;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getResponse() {
        return response;
    }

    public String getServerCode() {
        return serverCode;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setErrorCode(final String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(final String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setFpa(final String fpa) {
        this.fpa = fpa;
    }

    public void setFpid(final String fpid) {
        this.fpid = fpid;
    }

    public void setFpn(final String fpn) {
        this.fpn = fpn;
    }

    public void setRequestMethod(final String requestMethod) {
        this.requestMethod = requestMethod;
    }

    public void setRequestParam(final BaseParameterWrapper requestParam) {
        this.requestParam = requestParam;
    }

    public void setRequestUrl(final String requestUrl) {
        this.requestUrl = requestUrl;
    }

    /**
     * Unlike buildResponse, stores the text without the 500-character cut.
     */
    public void setResponse(final String response) {
        this.response = response;
    }

    public void setServerCode(final String serverCode) {
        this.serverCode = serverCode;
    }

    public void setTraceId(final String traceId) {
        this.traceId = traceId;
    }

    /**
     * Same effect as setErrorCode.
     */
    public void updateErrorCode(final String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Private, so Builder.build is the only way to create instances.
     */
    private ServerErrorObject() {
    }
}
