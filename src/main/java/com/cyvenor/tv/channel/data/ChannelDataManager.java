package com.cyvenor.tv.channel.data;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.sdk.reporter.http.parameter.PageViewParams;

import java.util.List;

import app.channel.jump.CdnPenetrateUtils;
import app.report.ErrorReporter;
import app.report.ReportSender;
import app.report2.ReportUrls;
import log.Logger;

/**
 * Report data of the channel pages: the page the user came from, the channel and the module the
 * last click came from, and the page view, stay, error and url reports built from them.
 */
public class ChannelDataManager {

    private static ChannelDataManager instance;

    private String fromPageName;
    private String fromPageArea;
    private String fromPageId;
    private String referChannelId;
    private String referModuleId;
    private String referPosition;
    private String vClassId;

    public static synchronized ChannelDataManager getInstance() {
        if (instance == null) {
            instance = new ChannelDataManager();
        }
        return instance;
    }

    public void setFromPageName(String fromPageName) {
        this.fromPageName = fromPageName;
    }

    public void setFromPageArea(String fromPageArea) {
        this.fromPageArea = fromPageArea;
    }

    public void setFromPageId(String fromPageId) {
        this.fromPageId = fromPageId;
    }

    public void setReferChannelId(String referChannelId) {
        this.referChannelId = referChannelId;
    }

    public void setReferModuleId(String referModuleId) {
        this.referModuleId = referModuleId;
    }

    public void setReferPosition(String referPosition) {
        this.referPosition = referPosition;
    }

    public void setVClassId(String vClassId) {
        this.vClassId = vClassId;
    }

    /**
     * Page view of a page; a first or boot load goes as lot 1, a later one as lot 2.
     */
    public void reportPageView(String cpn, String cpid, long time, boolean firstLoad) {
        sendPageView(cpn, cpid, time, firstLoad);
    }

    /**
     * Page view of a page the user returns to: lot 2, otherwise lot 1.
     */
    public void reportPv(String cpn, String cpid, long time, boolean isReturn) {
        sendPageView(cpn, cpid, time, !isReturn);
    }

    public void reportPageStay(String cpn, String cpid, long duration, boolean firstLoad) {
        sendPageView(cpn, cpid, duration, firstLoad);
    }

    /**
     * Stay on a channel page: the view type is the page name, the channel id the page id.
     */
    public void reportDuration(String viewType, String vClassId, long duration, boolean firstEnter) {
        sendPageView(viewType, vClassId, duration, firstEnter);
    }

    public void reportError(String tag, ErrorObject errorObject, ServerErrorObject serverErrorObject) {
        if (errorObject != null) {
            errorObject.setErrorTag(fromPageName);
            errorObject.setExtraInfo(fromPageId);
        }
        if (serverErrorObject != null) {
            serverErrorObject.setFpn(fromPageName);
            serverErrorObject.setFpid(fromPageId);
            serverErrorObject.setFpa(fromPageArea);
        }
        ErrorReporter.getInstance().reportError(tag, errorObject, serverErrorObject);
    }

    public void reportUrls(List urls) {
        CdnPenetrateUtils.sendRequests(urls);
    }

    public void sendReport(List urls) {
        CdnPenetrateUtils.sendRequests(urls);
    }

    /**
     * Sends the show report urls of content that has been exposed.
     */
    public void reportContentExposure(List urls) {
        CdnPenetrateUtils.sendRequests(urls);
    }

    private void sendPageView(String cpn, String cpid, long time, boolean firstLoad) {
        Logger.d("ChannelDataManager", "page view cpn = " + cpn + ", cpid = " + cpid + ", time = " + time);
        PageViewParams.Builder builder = new PageViewParams.Builder();
        builder.setCpn(cpn).setCpid(cpid);
        builder.setFpn(fromPageName).setFpa(fromPageArea).setFpid(fromPageId);
        builder.setCid(vClassId).setFpos(referPosition);
        builder.setStaytime(String.valueOf(time)).setLot(firstLoad ? PageViewParams.VALUE_LOT_1 : PageViewParams.VALUE_LOT_2);
        ReportSender.getInstance().sendGet(ReportUrls.ottDispatcherUrl, builder.build());
    }
}
