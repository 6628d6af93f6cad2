/*
 * Builds report parameter objects from a channel item's position and content fields and sends each
 * one as a GET to the dispatcher url through ReportSender. reportSelect sends exactly the same
 * click report as reportClick.
 */
package channelreport;

import com.cyvenor.tv.sdk.reporter.http.parameter.ClickReportParams;
import com.cyvenor.tv.sdk.reporter.http.parameter.MFocusParams;

import app.report.ReportSender;
import app.report2.ReportUrls;

/**
 * Reports on the items of a channel page: a click or a selection as "mclick", a stay of focus as
 * "mfocus". Rows are vpos, items in a row hpos.
 */
public abstract class ChannelReporter {

    public static void reportClick(int vpos, int hpos, String mdata, String cid, String moduleId, String moduleType,
            String cpid, String cpn, String name, String contentId, String actionId, String jumpUri, String pay) {
        // Positions are sent as text, so row 2, item 5 gives "2" and "5"; the slots not covered by
        // this method's arguments get null.
        ClickReportParams params = new ClickReportParams(null, String.valueOf(vpos), String.valueOf(hpos), mdata, cid,
                null, null, moduleId, moduleType, cpid, cpn, name, contentId, actionId, jumpUri, pay);
        ReportSender.getInstance().sendGet(ReportUrls.ottDispatcherUrl, params);
    }

    public static void reportSelect(int vpos, int hpos, String mdata, String cid, String moduleId, String moduleType,
            String cpid, String cpn, String name, String contentId, String actionId, String jumpUri, String pay) {
        reportClick(vpos, hpos, mdata, cid, moduleId, moduleType, cpid, cpn, name, contentId, actionId, jumpUri, pay);
    }

    public static void reportStay(int vpos, int hpos, String mdata, String cid, String moduleId, String moduleType,
            String cpid, String cpn, String name) {
        // Unlike the click report, this takes no content id, action id, jump uri or pay, and mdata
        // is passed last.
        MFocusParams params = new MFocusParams(null, String.valueOf(vpos), String.valueOf(hpos), name, null, cid,
                null, null, moduleId, moduleType, cpid, cpn, null, null, null, mdata);
        ReportSender.getInstance().sendGet(ReportUrls.ottDispatcherUrl, params);
    }
}
