/*
 * Defines the app-message request for the MgtvRequestWrapper base, giving it an endpoint path and
 * API type key. The response is typed as AppMessageModel.
 */
package com.cyvenor.tv.message.http;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;

public class GetAppMessageRequest extends MgtvRequestWrapper<AppMessageModel> {

    public GetAppMessageRequest(ResponseCallback responseCallback,
            BaseParameterWrapper parameterWrapper) {
        super(responseCallback, parameterWrapper);
    }

    @Override
    public String getApiName() {
        return "inott/message/getAppOutsideMessage";
    }

    @Override
    public String getApiType() {
        // This type key is shared with the AB-test, screen-saver and player-config requests.
        return "in_ott_api_addr";
    }
}
