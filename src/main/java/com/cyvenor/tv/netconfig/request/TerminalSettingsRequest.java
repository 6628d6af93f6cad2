/*
 * Describes the terminal-settings request with its own endpoint path and API type key. It
 * overrides parsing so that the response text maps directly onto TerminalSettingsModel.
 */
package com.cyvenor.tv.netconfig.request;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;
import com.cyvenor.tv.netconfig.bean.TerminalSettingsModel;

public class TerminalSettingsRequest extends MgtvRequestWrapper<TerminalSettingsModel> {

    public TerminalSettingsRequest(ResponseCallback responseCallback,
            BaseParameterWrapper parameterWrapper) {
        super(responseCallback, parameterWrapper);
    }

    @Override
    public String getApiName() {
        return "terminal/settings";
    }

    @Override
    public String getApiType() {
        // This key differs from the in-ott and the two odin vod keys used by the other requests
        // here.
        return "odin_channel_api_addr";
    }

    /**
     * Uses fastjson's parseObject on the full response string; a mismatch in JSON shape surfaces
     * from this call.
     */
    @Override
    public TerminalSettingsModel parseData(String data) {
        return JSON.parseObject(data, TerminalSettingsModel.class);
    }
}
