/*
 * Sends a feedback report as form parameters to a fixed URL through TimeoutRequest. parseData
 * turns the JSON reply into an OttFeedbackBaseModel wrapping an OttFeedbackResultModel. If parsing
 * throws, it returns an empty model carrying error code "2010205" and that code's message instead
 * of throwing.
 */
package com.cyvenor.tv.ott.feedback.http.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.ott.feedback.data.OttFeedbackBaseModel;
import com.cyvenor.tv.ott.feedback.data.OttFeedbackResultModel;

import app.network.FormParams;
import app.network.TimeoutRequest;

import app.ui.helper.ErrorMessageHelper;

public class OttFeedbackReportRequest extends TimeoutRequest {


    public OttFeedbackReportRequest(ResponseCallback<OttFeedbackBaseModel<OttFeedbackResultModel>> iResultListener, FormParams params) {
        super(iResultListener, params);
    }

    @Override
    public OttFeedbackBaseModel<OttFeedbackResultModel> parseData(final String json) {
        OttFeedbackBaseModel result;
        try {
            // The anonymous subclass keeps the full generic type, so fastjson builds the nested
            // result model rather than a raw map.
            TypeReference<OttFeedbackBaseModel<OttFeedbackResultModel>> reference =  new TypeReference<OttFeedbackBaseModel<OttFeedbackResultModel>>() {};
            result = JSON.parseObject(json, reference);
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback path: the caller gets an error model it can read like a server reply, not
            // an exception.
            result = new OttFeedbackBaseModel();
            result.setErrCode("2010205");
            result.setErrMsg(ErrorMessageHelper.errorMessageFor("2010205"));
        }
        return result;
    }

    @Override
    public String getRequestPath() {
        return "https://support.api.example/OTT/report";
    }
}
