/*
 * Carries one channel id for a recommendation request. setCid stores it, and combineParams puts it
 * under key c before the parent wrapper combines the rest.
 */
package com.cyvenor.tv.channel.data.params;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.lib.network.wapper.MgtvParameterWrapper;

public class ChannelRecommendParams extends MgtvParameterWrapper {

    private String mCid;

    private static final String C_ID = "c";

    @Override
    public BaseParameterWrapper combineParams() {
        // Put unconditionally, so if setCid was never called, put receives null.
        put(C_ID, mCid);
        return super.combineParams();
    }

    public void setCid(String cid) {
        this.mCid = cid;
    }

}
