package com.cyvenor.tv.live.http.parameter;

import com.cyvenor.tv.base.network.BaseParameter;

/**
 * Extends BaseParameter directly, not the Mgtv wrapper, so only artistId is added here.
 */
public class GiftParameter extends BaseParameter {
    private final String ARTIST_ID = "artistId";
    private String mArtistId;
    public GiftParameter(String artistId) {
        mArtistId = artistId;
    }

    @Override
    public BaseParameter combineParams() {
        put(ARTIST_ID, mArtistId);
        return super.combineParams();
    }
}
