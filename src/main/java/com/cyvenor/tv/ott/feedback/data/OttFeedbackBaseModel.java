package com.cyvenor.tv.ott.feedback.data;

/**
 * Answer of the feedback report server: an error code ("0" when the report was taken), its
 * message and the payload.
 */
public class OttFeedbackBaseModel<T> {

    private static final String CODE_OK = "0";

    private String errCode;
    private String errMsg;
    private T data;

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isRealOk() {
        return CODE_OK.equals(errCode);
    }

    @Override
    public String toString() {
        return "OttFeedbackBaseModel{errCode='" + errCode + "', errMsg='" + errMsg + "', data=" + data + "}";
    }
}
