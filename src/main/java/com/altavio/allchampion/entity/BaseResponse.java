package com.altavio.allchampion.entity;

/**
 * Common frame of every answer of the game server: a result code ("0000" is success) and a
 * message. Answers that carry data extend it.
 */
public class BaseResponse<T> {

    public static final String SUCCESS_CODE = "0000";

    private String resultCode;
    private String resultMsg;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public boolean isSuccess() {
        return SUCCESS_CODE.equals(resultCode);
    }
}
