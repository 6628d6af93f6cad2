/*
 * Declares the request that fetches the feedback menu, with the response typed as OttFeedbackInfo.
 * It supplies only the API path and an API type key. Sending the call and delivering the result to
 * the callback are left to MgtvRequestWrapper.
 */
package com.cyvenor.tv.ott.feedback.http.request;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;
import com.cyvenor.tv.ott.feedback.data.OttFeedbackInfo;

public class OttFeedbackInfoRequest extends MgtvRequestWrapper<OttFeedbackInfo> {

    public OttFeedbackInfoRequest(ResponseCallback<OttFeedbackInfo> callback, BaseParameterWrapper parameterWrapper) {
        super(callback, parameterWrapper);
    }

    @Override
    public String getApiName() {
        return "inott/feedback/getUserFeedBackList";
    }

    @Override
    public String getApiType() {
        return "in_ott_api_addr";
    }
}
