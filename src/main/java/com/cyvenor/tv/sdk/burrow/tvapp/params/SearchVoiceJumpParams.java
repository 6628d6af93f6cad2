/*
 * Carries the search key of a voice search jump on top of PageJumpParams; null until set.
 */
package com.cyvenor.tv.sdk.burrow.tvapp.params;

import app.jump4.PageJumpParams;

public class SearchVoiceJumpParams extends PageJumpParams {
    private String searchKey;

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }
}
