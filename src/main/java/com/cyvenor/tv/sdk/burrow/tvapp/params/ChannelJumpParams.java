/*
 * Carries a vclassId, a title and a pageType for a channel page jump on top of PageJumpParams;
 * each is a plain string with no checks and stays null until set.
 */
package com.cyvenor.tv.sdk.burrow.tvapp.params;

import app.jump4.PageJumpParams;

public class ChannelJumpParams extends PageJumpParams {
    private String vclassId;
    private String title;
    private String pageType;

    public String getVclassId() {
        return vclassId;
    }

    public void setVclassId(String vclassId) {
        this.vclassId = vclassId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }
}
