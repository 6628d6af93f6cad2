/*
 * Carries the data a CDN report needs after a CDN API call, typed by its fully qualified name;
 * getData returns it, or null before setData runs.
 */
package com.cyvenor.tv.live.data.model.eventModel;

import com.cyvenor.tv.base.core.event.BaseEvent;

public class CDNApiResultEvent extends BaseEvent {


    private com.cyvenor.tv.live.report.model.CDNF1ReportNeedData mCDNF1ReportNeedData;


    public void setData(com.cyvenor.tv.live.report.model.CDNF1ReportNeedData cdnF1ReportNeedData) {
        mCDNF1ReportNeedData = cdnF1ReportNeedData;
    }

    @Override
    public com.cyvenor.tv.live.report.model.CDNF1ReportNeedData getData() {
        return mCDNF1ReportNeedData;
    }
}
