/*
 * Models a voice search jump carrying one search key, which setValue stores in its field and in
 * the map and onGetParams copies into a SearchVoiceJumpParams.
 */
package com.cyvenor.tv.sdk.burrow.tvapp.urimodel;

import androidx.annotation.NonNull;

import com.cyvenor.tv.sdk.burrow.tvapp.params.SearchVoiceJumpParams;

public class SearchVoiceUriModel extends BaseUriModel<SearchVoiceJumpParams> {

    public static final String KEY_SEARCH_KEY = "searchKey";

    private String searchKey;

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String value) {
        setValue(KEY_SEARCH_KEY, value);
    }

    /**
     * The key string is the same one SearchResultUriModel uses for its typed search key.
     */
    @Override
    public void setValue(String key, String value) {
        if (KEY_SEARCH_KEY.equals(key)) {
            searchKey = value;
        }
        super.setValue(key, value);
    }

    @NonNull
    @Override
    SearchVoiceJumpParams onGetParams() {
        SearchVoiceJumpParams params = new SearchVoiceJumpParams();
        params.setSearchKey(searchKey);
        return params;
    }
}
