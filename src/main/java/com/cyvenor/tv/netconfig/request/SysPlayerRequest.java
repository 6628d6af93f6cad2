/*
 * Describes the player-configuration request by giving an endpoint path and API type key. The
 * response is typed as SysPlayerInfo and is parsed by the base class, since there is no parseData
 * override.
 */
package com.cyvenor.tv.netconfig.request;

import com.cyvenor.tv.adapter.config.bean.SysPlayerInfo;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;

public class SysPlayerRequest extends MgtvRequestWrapper<SysPlayerInfo> {

    public SysPlayerRequest(ResponseCallback responseCallback,
            BaseParameterWrapper parameterWrapper) {
        super(responseCallback, parameterWrapper);
    }

    @Override
    public String getApiName() {
        return "inott/start/getPlayerConfig";
    }

    @Override
    public String getApiType() {
        return "in_ott_api_addr";
    }

}
