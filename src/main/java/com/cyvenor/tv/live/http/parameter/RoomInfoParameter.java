/*
 * Request parameters for room info: combineParams puts the lid string and the type number given to
 * the constructor, then the parent's combineParams builds the result.
 */
package com.cyvenor.tv.live.http.parameter;

import com.cyvenor.tv.base.network.BaseParameterWrapper;

public class RoomInfoParameter extends BaseParameterWrapper {

    private final String LID = "lid";
    private final String TYPE = "type";
    private String mLid;
    private int mType;

    public RoomInfoParameter(String lid, int type) {
        mLid = lid;
        mType = type;
    }

    @Override
    public BaseParameterWrapper combineParams() {
        this.put(LID, mLid);
        this.put(TYPE, mType);
        return super.combineParams();
    }
}
