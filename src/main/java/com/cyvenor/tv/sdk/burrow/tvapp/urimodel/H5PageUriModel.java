/*
 * Models a jump to a web page: the url set here is kept in its field and in the map, and
 * onGetParams puts it into an H5PageJumpParams.
 */
package com.cyvenor.tv.sdk.burrow.tvapp.urimodel;

import androidx.annotation.NonNull;

import com.cyvenor.tv.sdk.burrow.tvapp.params.H5PageJumpParams;

public class H5PageUriModel extends BaseUriModel<H5PageJumpParams> {

    public static final String KEY_URL = "url";

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        setValue(KEY_URL, value);
    }


    /**
     * Any key other than url falls through to the base class unchanged.
     */
    @Override
    public void setValue(String key, String value) {
        if (KEY_URL.equals(key)) {
            url = value;
        }
        super.setValue(key, value);
    }

    @Override
    @NonNull
    H5PageJumpParams onGetParams() {
        H5PageJumpParams params = new H5PageJumpParams();
        params.setUrl(url);
        return params;
    }
}
