/*
 * Response bean for the notification call, holding `errno`, `errmsg`, `sign` and `data` strings
 * besides the inherited base fields.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.bean;

/**
 * $ 谷歌支付通知
 *
 */
public class PayCenterNotifyGoogleBean extends PayCenterBaseBean {

    /**
     * `errno` and `errmsg` are separate from the inherited `mgtvPayCenterErrorCode` and
     * `mgtvPayCenterErrorMsg`; each pair is set independently.
     */
    private String errno;

    private String errmsg;

    private String sign;

    private String data;

    public String getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getErrno() {
        return errno;
    }

    public String getSign() {
        return sign;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setErrno(String errno) {
        this.errno = errno;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public String toString() {
        // Prints only its own four fields, with `sign` and `data` in full.
        return "PayCenterNotifyGoogleBean{" +
                "errno='" + errno + '\'' +
                ", errmsg='" + errmsg + '\'' +
                ", sign='" + sign + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
