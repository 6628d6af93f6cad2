/*
 * Sends message show and click reports as POST requests to the dispatcher url, and maps a
 * message's ab value to the code that the close view uses as its action source id.
 */
package com.cyvenor.tv.message;

import app.report.ReportSender;
import app.report2.ReportUrls;
import app.util2.StringUtils;

public abstract class MessageReporter {

    /**
     * The two report methods send the same fields, with cpn fixed to EGT, and differ only in the
     * act value.
     */
    public static void reportClick(int msgid, String ext) {
        MessageReportParameter.Builder builder = new MessageReportParameter.Builder();
        //actkey/msgidkey/cpidkey/cpnkey/extkey
        builder.setAct(MessageReportParameter.ACT_CLICK_VALUE);
        builder.setMsgId(String.valueOf(msgid));
        builder.setCpn("EGT");
        builder.setExt(ext);
        ReportSender.getInstance().sendPost(ReportUrls.ottDispatcherUrl, builder.build(), true);
    }

    public static void reportShow(int msgid, String ext) {
        MessageReportParameter.Builder builder = new MessageReportParameter.Builder();
        //actkey/msgidkey/cpidkey/cpnkey/extkey
        builder.setAct(MessageReportParameter.ACT_SHOW_VALUE);
        builder.setMsgId(String.valueOf(msgid));
        builder.setCpn("EGT");
        builder.setExt(ext);
        ReportSender.getInstance().sendPost(ReportUrls.ottDispatcherUrl, builder.build(), true);
    }

    /**
     * A yields 2002 and B yields 2003; an empty value or any other value yields 2001. The
     * comparison is case-sensitive, so "a" gives 2001.
     */
    public static String getErrorCodeForAb(String abValue) {
        if (StringUtils.isEmpty(abValue)) {
            return "2001";
        } else if ("A".equals(abValue)) {
            return "2002";
        } else if ("B".equals(abValue)) {
            return "2003";
        } else {
            return "2001";
        }
    }
}
