package com.cyvenor.tv.live.http.parameter;

import com.cyvenor.tv.base.network.BaseParameterWrapper;

/**
 * Extends BaseParameterWrapper directly, not the Mgtv wrapper, so only artistId is added here.
 */
public class GiftParameter extends BaseParameterWrapper {
    private final String ARTIST_ID = "artistId";
    private String mArtistId;
    public GiftParameter(String artistId) {
        mArtistId = artistId;
    }

    @Override
    public BaseParameterWrapper combineParams() {
        put(ARTIST_ID, mArtistId);
        return super.combineParams();
    }
}
