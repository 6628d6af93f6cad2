package com.altavio.allchampion.http;

/**
 * Answer of the pay server to a pay code request: err 0 and the code in msg.
 */
public class QrcodeResponseBean {
    private int err;
    private QrcodeBean msg;

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public QrcodeBean getMsg() {
        return msg;
    }

    public void setMsg(QrcodeBean msg) {
        this.msg = msg;
    }

    public static class QrcodeBean {
        private String url;
        private String qrcode;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }
    }
}
