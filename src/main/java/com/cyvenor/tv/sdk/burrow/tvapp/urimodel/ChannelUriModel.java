/*
 * Models a jump to a channel page. The setters for the class id, page type and title go through
 * setValue, which stores each value in its field and, through the base class, in the map;
 * onGetParams copies the three fields into a ChannelJumpParams.
 */
package com.cyvenor.tv.sdk.burrow.tvapp.urimodel;

import androidx.annotation.NonNull;

import com.cyvenor.tv.sdk.burrow.tvapp.params.ChannelJumpParams;

public class ChannelUriModel extends BaseUriModel<ChannelJumpParams> {

    public final static String KEY_V_CLASS_ID = "vclassId";
    public final static String KEY_PAGE_TYPE = "pageType";
    public final static String KEY_TITLE = "title";

    private String vclassId;
    private String pageType;
    private String title;

    public String getVclassId() {
        return vclassId;
    }

    public void setVclassId(String value) {
        setValue(KEY_V_CLASS_ID, value);
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String value) {
        setValue(KEY_PAGE_TYPE, value);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        setValue(KEY_TITLE, value);
    }

    /**
     * Checks this model's three keys first and always passes the pair on, so keys it does not
     * recognise still reach the map and the base class fields.
     */
    @Override
    public void setValue(String key, String value) {
        if (KEY_V_CLASS_ID.equals(key)) {
            vclassId = value;
        } else if (KEY_PAGE_TYPE.equals(key)) {
            pageType = value;
        } else if (KEY_TITLE.equals(key)) {
            title = value;
        }
        super.setValue(key, value);
    }

    @Override
    @NonNull
    ChannelJumpParams onGetParams() {
        ChannelJumpParams params = new ChannelJumpParams();
        params.setVclassId(vclassId);
        params.setPageType(pageType);
        params.setTitle(title);
        return params;
    }
}
