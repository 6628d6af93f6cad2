/*
 * Models a jump to search results carrying a typed search key and a voice search key. There is no
 * dedicated params type: onGetParams packs both keys into a fastjson JSONObject and sets it on a
 * plain PageJumpParams.
 */
package com.cyvenor.tv.sdk.burrow.tvapp.urimodel;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import app.jump4.PageJumpParams;

public class SearchResultUriModel extends BaseUriModel<PageJumpParams> {

    /**
     * Private keys, used both for the map and as the entry names inside the JSON object.
     */
    private static final String KEY_SEARCH_VOICE_KEY = "searchVoiceKey";
    private static final String KEY_SEARCH_KEY = "searchKey";

    private String searchKey;
    private String searchVoiceKey;

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String value) {
        setValue(KEY_SEARCH_KEY, value);
    }

    public String getSearchVoiceKey() {
        return searchVoiceKey;
    }

    public void setSearchVoiceKey(String value) {
        setValue(KEY_SEARCH_VOICE_KEY, value);
    }

    @Override
    public void setValue(String key, String value) {
        if (KEY_SEARCH_KEY.equals(key)) {
            searchKey = value;
        } else if (KEY_SEARCH_VOICE_KEY.equals(key)) {
            searchVoiceKey = value;
        }
        super.setValue(key, value);
    }

    @NonNull
    @Override
    PageJumpParams onGetParams() {
        PageJumpParams params = new PageJumpParams();
        // The JSON entry names match the map keys, so setSearchKey("news") yields an object whose
        // searchKey entry is "news".
        JSONObject object = new JSONObject();
        try {
            object.put(KEY_SEARCH_KEY, searchKey);
            object.put(KEY_SEARCH_VOICE_KEY, searchVoiceKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setObj(object);
        return params;
    }
}
