/*
 * Request parameters for fetching a live room's control config: combineParams puts the artist id
 * and a room value joined from the room flag and key.
 */
package com.cyvenor.tv.live.http.parameter;

import com.cyvenor.tv.base.network.BaseParameterWrapper;

public class LiveControlConfigFetchParameter extends BaseParameterWrapper {
    private final String ARTISTID = "artistId";
    private final String ROOM = "room";
    private String mArtistId;
    private String mRoomFlag;
    private String mRoomKey;
    public LiveControlConfigFetchParameter(String artistId, String roomFlag, String roomKey) {
        mArtistId = artistId;
        mRoomFlag = roomFlag;
        mRoomKey = roomKey;
    }

    @Override
    public BaseParameterWrapper combineParams() {
        put(ARTISTID, mArtistId);
        // Flag "a" and key "12" give "a-12"; Java string concatenation turns a null part into the
        // text "null".
        put(ROOM, mRoomFlag + "-" + mRoomKey);
        return super.combineParams();
    }
}
