/*
 * Builds the key/value parameters for message show and click reports on top of CommonReportParams.
 * The builder collects the values, and the private constructor writes all six keys, with bid
 * always set to a fixed value.
 */
package com.cyvenor.tv.message;

import com.cyvenor.tv.sdk.reporter.http.parameter.CommonReportParams;

/**
 * 消息展示、点击上报参数
 */
public class MessageReportParameter extends CommonReportParams {
    public static final String ACT_CLICK_VALUE = "msgc";
    public static final String ACT_SHOW_VALUE = "msgs";

    private String actKey = "act";
    private String bidKey = "bid";
    private String msgidKey = "msgid";
    private String extKey = "ext";
    private String cpidKey = "cpid";
    private String cpnKey = "cpn";

    private static final String BID_VALUE = "3.1.27";

    private MessageReportParameter(final String act, final String msgid, final String ext, final String cpid, final String cpn) {
        //私有化构造函数,使得该类型只能通过内部类Builder来创建
        put(actKey, act);
        put(bidKey, BID_VALUE);
        put(msgidKey, msgid);
        put(extKey, ext);
        put(cpidKey, cpid);
        put(cpnKey, cpn);
    }

    /**
     * There is no setter for cpId, so the cpid key is always written through put as an empty
     * string.
     */
    public static class Builder {
        private String act;
        private String msgId;
        private String ext;
        private String cpId;
        private String cpn;

        public Builder setAct(String act) {
            this.act = act;
            return this;
        }


        public MessageReportParameter build() {
            return new MessageReportParameter(act, msgId, ext, cpId, cpn);
        }

        public Builder setCpn(String cpn) {
            this.cpn = cpn;
            return this;
        }

        public Builder setExt(String ext) {
            this.ext = ext;
            return this;
        }

        public Builder setMsgId(String msgId) {
            this.msgId = msgId;
            return this;
        }
    }


    /**
     * Replaces null with an empty string, so every key is present in the report even when the
     * builder left its value unset.
     */
    public String put(String key, String value) {
        if (value == null) {
            value = "";
        }
        return super.put(key, value);
    }


}
