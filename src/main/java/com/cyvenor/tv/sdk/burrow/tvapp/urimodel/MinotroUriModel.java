/*
 * Models a jump that carries a channel id, a tag id and filter data. Each setter routes through
 * setValue, so the value lands both in its field and in the map, and onGetParams copies the three
 * fields into a MinotroJumpParams.
 */
package com.cyvenor.tv.sdk.burrow.tvapp.urimodel;

import androidx.annotation.NonNull;

import com.cyvenor.tv.sdk.burrow.tvapp.params.MinotroJumpParams;

public class MinotroUriModel extends BaseUriModel<MinotroJumpParams> {
    public static final String KEY_CHANNEL_ID = "channelId";
    public static final String KEY_TAG_ID = "tagId";
    /**
     * Filter data is carried as an opaque string and copied as is.
     */
    public static final String KEY_FILTER_DATA = "filterData";

    private String channelId;
    private String tagId;
    private String filterData;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String value) {
        setValue(KEY_CHANNEL_ID, value);
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String value) {
        setValue(KEY_TAG_ID, value);
    }

    public String getFilterData() {
        return filterData;
    }

    public void setFilterData(String value) {
        setValue(KEY_FILTER_DATA, value);
    }

    /**
     * At most one branch matches a key. The base call comes afterwards, so it still records from
     * and data and adds the map entry.
     */
    @Override
    public void setValue(String key, String value) {
        if (KEY_CHANNEL_ID.equals(key)) {
            channelId = value;
        } else if (KEY_TAG_ID.equals(key)) {
            tagId = value;
        } else if (KEY_FILTER_DATA.equals(key)) {
            filterData = value;
        }
        super.setValue(key, value);
    }

    @NonNull
    @Override
    MinotroJumpParams onGetParams() {
        MinotroJumpParams params = new MinotroJumpParams();
        params.setChannelId(channelId);
        params.setTagId(tagId);
        params.setFilterData(filterData);
        return params;
    }
}
