/*
 * Request for the OTT feedback report endpoint, built on TimeoutRequest: it supplies the endpoint
 * path and turns the raw response into an OttFeedbackBaseModel.
 */
package app.feedback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.adapter.config.net.model.ApiPathInfo;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.ott.feedback.data.OttFeedbackBaseModel;

import app.network.FormParams;
import app.network.TimeoutRequest;
import app.ui.helper.ErrorMessageHelper;

public class OttFeedbackRequest extends TimeoutRequest {
    public OttFeedbackRequest(ResponseCallback callback, FormParams params) {
        super(callback, params);
    }

    @Override
    public OttFeedbackBaseModel parseData(String rawData) {
        // A parse failure returns a model carrying error code 2010205 and its mapped message
        // instead of null, so a malformed response still yields a model with the error set.
        try {
            return JSON.parseObject(rawData, new TypeReference<OttFeedbackBaseModel>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
            OttFeedbackBaseModel model = new OttFeedbackBaseModel();
            model.setErrCode("2010205");
            model.setErrMsg(ErrorMessageHelper.errorMessageFor("2010205"));
            return model;
        }
    }

    @Override
    public String getRequestPath() {
        ApiPathInfo server = ServerSideConfigs.getPathInfo("userfeedback_api_addr", "OTT/report");
        // Uses the first configured address followed by 'OTT/report'. With no config entry, a null
        // URL list or an empty one, the built-in fallback address is used.
        return (server == null || server.getUrl() == null || server.getUrl().size() <= 0) ? "http://report-server.example/OTT/report" : server.getUrl().get(0) + "OTT/report";
    }
}
