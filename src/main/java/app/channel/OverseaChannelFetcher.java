/*
 * Runs a ChannelInfoTask with default parameters and turns its network callback into
 * RequestListener calls. A result whose cache key is "0" counts as success when it carries data.
 * Any other non-null key becomes the error code, with the cache tag as the message. A transport
 * failure or a null result or key reports code -1. Each callback path calls exactly one listener
 * method.
 */
package app.channel;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.oversea.http.RequestListener;
import com.cyvenor.tv.oversea.http.parameter.OverseaBaseParameter;
import com.cyvenor.tv.oversea.launcher.entity.ChannelEntity;
import com.cyvenor.tv.oversea.launcher.task.ChannelInfoTask;

public class OverseaChannelFetcher implements ChannelFetcher {
    @Override
    public void fetchChannel(final RequestListener listener) {
        OverseaBaseParameter param = new OverseaBaseParameter();
        ChannelInfoTask task = new ChannelInfoTask(new ResponseCallback() {

            @Override
            public void onFailure(ErrorObject result, String msg) {
                // The error object is serialized with fastjson only for the debug log.
                Log.d("OverseaChannelModel", "fetchChannelData:onFailure: result:" + JSON.toJSONString(result) + "  msg:" + msg);
                listener.onFailed("request onFailure:" + msg, -1);

            }

            @Override
            public void onSuccess(NetworkResult result) {
                // The cache key "0" is the only value treated as success; a null result or key
                // falls through to the final branch.
                if (result != null && result.getCacheKey() != null && result.getCacheKey().equals("0")) {
                    if (result.getData() != null && !((ChannelEntity) result.getData()).equals("{}")) {
                        listener.onSuccess((ChannelEntity) result.getData());
                    } else {
                        listener.onFailed("fetchChannelData:onFailure:result==null", -1);
                    }
                } else if (result != null && result.getCacheKey() != null) {
                    // A non-numeric key cannot take this branch without parseInt throwing. For
                    // example, key "12" with tag "bad request" becomes onFailed("bad request",
                    // 12).
                    listener.onFailed(result.getCacheTag(), Integer.parseInt(result.getCacheKey()));
                } else {
                    listener.onFailed("result is Null", -1);
                }
            }
        }, param);
        task.execute();
    }
}
