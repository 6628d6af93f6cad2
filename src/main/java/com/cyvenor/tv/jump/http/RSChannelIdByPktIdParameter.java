/*
 * Carries one packet id into the request parameters: combineParams adds it under the "packet_id"
 * key, then lets the parent build the final parameter set.
 */
package com.cyvenor.tv.jump.http;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.lib.network.wapper.MgtvParameterWrapper;

public class RSChannelIdByPktIdParameter extends MgtvParameterWrapper {
    private String packetId;
    private static final String PACKET_ID = "packet_id";

    public RSChannelIdByPktIdParameter(String pktId) {
        this.packetId = pktId;
    }

    @Override
    public BaseParameterWrapper combineParams() {
        put(PACKET_ID, packetId);
        return super.combineParams();
    }
}
