/*
 * Sends the two history network requests and turns their callbacks into event-bus messages or
 * follow-up calls. Adding history always ends by asking the manager for fresh history info, so an
 * upload is followed by a fetch whatever its outcome. Fetch replies are posted with the
 * "getHistoryInfoCallback" tag, carrying the response on success and the error on failure, and the
 * local store picks them up.
 */
package app.playhistory;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkRequest;
import com.cyvenor.tv.sdk.history.bean.EventMessageBean.PlayHistoryDataMessage;
import com.cyvenor.tv.sdk.history.bean.PlayHistoryResponseModel;
import com.cyvenor.tv.sdk.history.request.PlayHistoryV2AddRequest;
import com.cyvenor.tv.sdk.history.request.PlayHistoryV2GetHistoryInfoRequest;

import app.network.params.PlayListFilterParameter;
import app.network.params.PlayListParameter;
import app.util2.EventBusHelper;

import history.PlayHistoryCallback;

public class PlayHistoryRequester {

    PlayHistoryRequester() {
    }

    /**
     * Packs tag, data and error into one message; on a failed fetch the data is null, which the
     * local store treats as empty history.
     */
    private void postHistoryMessage(String tag, Object data, ErrorObject errorObject) {
        PlayHistoryDataMessage message = new PlayHistoryDataMessage();
        message.setTag(tag);
        message.setData(data);
        message.setErrorObject(errorObject);
        EventBusHelper.post(message);
    }

    /**
     * The manager passes null for playIds. Both outcomes call back into the manager singleton,
     * whose fetch reads the local rows again through loadHistory.
     */
    void addPlayHistory(String videoIds, String playIds) {
        PlayListParameter param = new PlayListParameter(videoIds, playIds);
        PlayHistoryCallback callback = new PlayHistoryCallback() {
            @Override
            public String getCallbackTag() {
                return "PlayHistoryV2AddRequest";
            }

            @Override
            public void onHistoryLoaded(PlayHistoryResponseModel model) {
                PlayHistoryManager.getInstance().fetchHistoryInfo(0, false);
            }

            @Override
            public void onRequestFailed(ErrorObject error) {
                PlayHistoryManager.getInstance().fetchHistoryInfo(0, false);
            }
        };
        new PlayHistoryV2AddRequest(callback, param).execute(NetworkRequest.HttpMethod.POST, false);
    }

    void fetchHistoryInfo(String items, final int isFilter) {
        PlayListFilterParameter halfParam = new PlayListFilterParameter(items, isFilter);
        PlayHistoryCallback callback = new PlayHistoryCallback() {
            @Override
            public String getCallbackTag() {
                return "PlayHistoryV2GetHistoryInfoRequest";
            }

            @Override
            public void onHistoryLoaded(PlayHistoryResponseModel model) {
                // The caller's filter value is copied onto the response, so the posted model
                // carries the filter it was requested with.
                model.setIsFilter(isFilter);
                postHistoryMessage("getHistoryInfoCallback", model, null);
            }

            @Override
            public void onRequestFailed(ErrorObject error) {
                postHistoryMessage("getHistoryInfoCallback", null, error);
            }
        };
        new PlayHistoryV2GetHistoryInfoRequest(callback, halfParam).execute(NetworkRequest.HttpMethod.POST, false);
    }


}
