/*
 * Carries an id and a url for a banner ad jump on top of PageJumpParams; both are plain strings,
 * null until set.
 */
package com.cyvenor.tv.sdk.burrow.tvapp.params;

import app.jump4.PageJumpParams;

public class BannerAdJumpParams extends PageJumpParams {
    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
